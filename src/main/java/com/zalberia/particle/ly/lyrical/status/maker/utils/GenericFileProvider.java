/*
 * Subclass of androidx FileProvider that adds nothing, so it serves files exactly as FileProvider
 * does under its own class name.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
