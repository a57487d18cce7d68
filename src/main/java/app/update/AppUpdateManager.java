package app.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import install.InstallStateUpdatedListener;
import com.google.android.gms.tasks.Task;

/**
 * Entry point for checking, starting and completing app updates and for watching install state.
 */
public interface AppUpdateManager {
  /**
   * Request information about available app updates.
   *
   * @return a {@link Task} containing the update availability info.
   */
  @NonNull
  Task getAppUpdateInfo();

  /**
   * Starts an update flow to update the app.
   *
   * @param appUpdateInfo the result returned by {@link #getAppUpdateInfo()}.
   * @param appUpdateType the update type to start.
   * @param activity the activity that receives the result when the update flow completes.
   * @param requestCode the request code that is provided with the result when the update flow
   *     completes.
   * @return {@code true} if the app update flow could be presented to the user successfully.
   */
  boolean startUpdateFlow(
      @NonNull AppUpdateInfo appUpdateInfo,
      int appUpdateType,
      @NonNull Activity activity,
      int requestCode)
      throws IntentSender.SendIntentException;

  /** Request to complete a flexible update. */
  @NonNull
  Task completeUpdate();

  /** Registers a listener to receive state updates from the App Update Manager. */
  void registerListener(@NonNull InstallStateUpdatedListener listener);

  /** Unregisters a previously registered listener. */
  void unregisterListener(@NonNull InstallStateUpdatedListener listener);
}
