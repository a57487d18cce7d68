package com.zalberia.particle.ly.lyrical.status.maker;

import org.robolectric.annotation.Config;

/**
 * The start command at SDK 28 (see the README): the status saver's tabs scan the status folders
 * only below API 29.
 */
@Config(sdk = 28)
public class StartWalk28 extends StartWalk {
}
