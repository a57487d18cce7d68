package app.update;

import androidx.annotation.NonNull;

/**
 * Immutable settings for one update request: the update type and whether asset pack deletion is
 * allowed.
 */
public abstract class AppUpdateOptions {
  /** Returns the update type allowed by this instance of AppUpdateOptions. */
  public abstract int getAppUpdateType();

  /** Returns whether asset pack deletion is allowed by this instance of AppUpdateOptions. */
  public abstract boolean isAssetPackDeletionAllowed();

  /** Returns options for the given update type with asset pack deletion not allowed. */
  @NonNull
  public static AppUpdateOptions newOptions(int appUpdateType) {
    Integer updateType = appUpdateType;
    Boolean assetPackDeletionAllowed = Boolean.FALSE;
    // Both values are set just above, so this check always passes and the exception below is not
    // reached from here.
    if (updateType != null && assetPackDeletionAllowed != null) {
      int updateTypeValue = updateType;
      boolean assetPackDeletionAllowedValue = assetPackDeletionAllowed;
      return new AutoValue_AppUpdateOptions(updateTypeValue, assetPackDeletionAllowedValue);
    }
    StringBuilder missing = new StringBuilder();
    if (updateType == null) {
      missing.append(" appUpdateType");
    }
    if (assetPackDeletionAllowed == null) {
      missing.append(" allowAssetPackDeletion");
    }
    String properties = String.valueOf(missing);
    // 28 is the length of "Missing required properties:".
    int capacity = properties.length() + 28;
    String message =
        new StringBuilder(capacity)
            .append("Missing required properties:")
            .append(properties)
            .toString();
    throw new IllegalStateException(message);
  }
}
