/*
 * Describes one update offer and picks the pending intent that launches an update of a requested
 * type. getPendingIntent uses the flexible intents for type 0 and the immediate intents for type
 * 1. It prefers the primary intent and uses the fallback intent only when
 * meetsStalenessRequirement holds. isUpdateTypeAllowed asks the same lookup with default options
 * and checks for a non-null result. All fields are final except installPending.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppUpdateInfo {
  public final int updateAvailability;
  public final int updatePriority;
  public final int installStatus;
  /**
   * Compared with staleElapsedMillis in meetsStalenessRequirement; the fallback intents become
   * eligible once elapsed time reaches this threshold.
   */
  public final long staleThresholdMillis;
  public final long staleElapsedMillis;
  @Nullable public final PendingIntent immediatePendingIntent;
  @Nullable public final PendingIntent flexiblePendingIntent;
  @Nullable public final PendingIntent immediateFallbackPendingIntent;
  @Nullable public final PendingIntent flexibleFallbackPendingIntent;
  public boolean installPending = false;

  /** Returns {@code true} if the update type passed in parameter is allowed for this update. */
  public boolean isUpdateTypeAllowed(int appUpdateType) {
    // newOptions passes false for asset pack deletion, so meetsStalenessRequirement is false here
    // and only the primary intents can make a type allowed through this method.
    return getPendingIntent(AppUpdateOptions.newOptions(appUpdateType)) != null;
  }

  /**
   * Returns the pending intent for the update type from the AppUpdateOptions, or {@code null} if
   * that update type is not allowed for this update.
   */
  @Nullable
  public final PendingIntent getPendingIntent(@NonNull AppUpdateOptions options) {
    // Type 0 selects the flexible intents and type 1 the immediate ones; any other value skips
    // both branches and ends in null.
    if (options.getAppUpdateType() == 0) {
      if (flexiblePendingIntent != null) {
        return flexiblePendingIntent;
      } else if (meetsStalenessRequirement(options)) {
        return flexibleFallbackPendingIntent;
      } else {
        return null;
      }
    } else if (options.getAppUpdateType() == 1) {
      if (immediatePendingIntent != null) {
        return immediatePendingIntent;
      } else if (meetsStalenessRequirement(options)) {
        return immediateFallbackPendingIntent;
      }
    }
    // Reached for type 1 when there is no primary intent and the staleness check fails, and for
    // every type other than 0 or 1.
    return null;
  }

  public AppUpdateInfo(
      @NonNull String packageName,
      int versionCode,
      int updateAvailability,
      int updatePriority,
      @Nullable Integer clientVersionStalenessDays,
      int installStatus,
      long bytesDownloaded,
      long totalBytesToDownload,
      long staleThresholdMillis,
      long staleElapsedMillis,
      @Nullable PendingIntent immediatePendingIntent,
      @Nullable PendingIntent flexiblePendingIntent,
      @Nullable PendingIntent immediateFallbackPendingIntent,
      @Nullable PendingIntent flexibleFallbackPendingIntent) {
    this.updateAvailability = updateAvailability;
    this.updatePriority = updatePriority;
    this.installStatus = installStatus;
    this.staleThresholdMillis = staleThresholdMillis;
    this.staleElapsedMillis = staleElapsedMillis;
    this.immediatePendingIntent = immediatePendingIntent;
    this.flexiblePendingIntent = flexiblePendingIntent;
    this.immediateFallbackPendingIntent = immediateFallbackPendingIntent;
    this.flexibleFallbackPendingIntent = flexibleFallbackPendingIntent;
  }

  /**
   * Both conditions must hold; equal elapsed and threshold values pass because the comparison is
   * <=.
   */
  public final boolean meetsStalenessRequirement(AppUpdateOptions options) {
    return options.isAssetPackDeletionAllowed() && staleThresholdMillis <= staleElapsedMillis;
  }
}
