/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package com.amazon.device.ads;

import java.util.Date;

public final class FinalRenderDoneRunnable
{   public static long currentTime() {
        return new Date().getTime();
    }
}
