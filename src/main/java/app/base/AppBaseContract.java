/*
 * Declares no members; implementers take on FullscreenAdListener's callbacks through it.
 */
package app.base;

import adlistener.FullscreenAdListener;

public interface AppBaseContract extends FullscreenAdListener {
}
