package component;

/**
 * The in-app update component (written from its caller app/update/Mystique2FunctionsKt: type only).
 */
public class AppUpdateComponent {
}
