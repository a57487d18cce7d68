// Stand-in for the Play Core in-app update internals the app's AppUpdateManagerFactory builds on (not served by any registry):
// only the members it calls. No update is ever available.
package component;

import android.app.Activity;
import android.content.pm.PackageInfo;

import app.update.AppUpdateInfo;
import app.update.AppUpdateManager;
import app.update.ManagerModule;
import inject.ValueProvider;
import install.InstallStateUpdatedListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Provides an update manager that finds no update: availability 1 (UPDATE_NOT_AVAILABLE), no flow starts. */
public class AppUpdateComponent {
    public final ValueProvider appUpdateManagerProvider;

    public AppUpdateComponent(final ManagerModule module) {
        final AppUpdateManager manager = new AppUpdateManager() {
            @Override
            public Task getAppUpdateInfo() {
                int versionCode = 0;
                try {
                    PackageInfo info = module.context.getPackageManager().getPackageInfo(module.context.getPackageName(), 0);
                    versionCode = info.versionCode;
                } catch (Exception ignored) {
                }
                return Tasks.forResult(new AppUpdateInfo(module.context.getPackageName(), versionCode, 1, 0, null, 0,
                        0, 0, 0, 0, null, null, null, null));
            }

            @Override
            public boolean startUpdateFlow(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                // Always false whatever info says, where the real call opens the update screen
                // when info allows the type.
                return false;
            }

            @Override
            public Task completeUpdate() {
                // Succeeds at once and installs nothing.
                return Tasks.forResult(null);
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }
        };
        appUpdateManagerProvider = () -> manager;
    }
}
