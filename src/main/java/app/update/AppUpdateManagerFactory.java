package app.update;

import android.content.Context;

import androidx.annotation.NonNull;

import builder.ComponentBuilder;
import component.AppUpdateComponent;
import inject.ValueProvider;

/** Factory class for the creation of {@link AppUpdateManager} instances. */
public final class AppUpdateManagerFactory {

  /**
   * Returns an {@link AppUpdateManager} instance from the shared component, creating the component
   * on first use.
   */
  @NonNull
  public static AppUpdateManager create(@NonNull Context context) {
    AppUpdateComponent component;
    // The lock on this class makes concurrent first calls build a single shared component.
    synchronized (Mystique2FunctionsKt.class) {
      if (Mystique2FunctionsKt.instance == null) {
        Context applicationContext;
        // Prefers the application context so the shared component does not hold on to the caller's
        // context; the given context is used only if that is null.
        ManagerModule module =
            (ManagerModule)
                (new ComponentBuilder(1).module =
                    new ManagerModule(
                        (applicationContext = context.getApplicationContext()) != null
                            ? applicationContext
                            : context,
                        0));
        Mystique2FunctionsKt.instance = new AppUpdateComponent(module);
      }
      component = Mystique2FunctionsKt.instance;
    }
    // Every call after the first gets its manager from the same component.
    return (AppUpdateManager) ((ValueProvider) component.appUpdateManagerProvider).get();
  }
}
