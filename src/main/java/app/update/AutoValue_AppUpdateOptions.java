/*
 * Immutable value holding an update type and an asset-pack deletion flag, with string, equality
 * and hash methods built from those two fields.
 */
package app.update;

/** The value class AutoValue generates for AppUpdateOptions. */
final class AutoValue_AppUpdateOptions extends AppUpdateOptions {
  private final int appUpdateType;
  private final boolean assetPackDeletionAllowed;

  AutoValue_AppUpdateOptions(int appUpdateType, boolean assetPackDeletionAllowed) {
    this.appUpdateType = appUpdateType;
    this.assetPackDeletionAllowed = assetPackDeletionAllowed;
  }

  @Override
  public int getAppUpdateType() {
    return appUpdateType;
  }

  @Override
  public boolean isAssetPackDeletionAllowed() {
    return assetPackDeletionAllowed;
  }

  @Override
  public String toString() {
    return "AppUpdateOptions{appUpdateType=" + appUpdateType + ", assetPackDeletionAllowed=" + assetPackDeletionAllowed + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Equality accepts any AppUpdateOptions and compares through its getters, so another
    // implementation with the same two values counts as equal.
    if (!(o instanceof AppUpdateOptions)) return false;
    AppUpdateOptions that = (AppUpdateOptions) o;
    return appUpdateType == that.getAppUpdateType() && assetPackDeletionAllowed == that.isAssetPackDeletionAllowed();
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than XOR and may wrap in int; 1231 and 1237 are
    // Boolean.hashCode's values for true and false.
    return (appUpdateType ^ 1000003) * 1000003 ^ (assetPackDeletionAllowed ? 1231 : 1237);
  }
}
