/*
 * Calls setAccessible(true) directly, so any SecurityException reaches the caller unwrapped,
 * unlike the Java 9 variant.
 */
package reflection;

import java.lang.reflect.AccessibleObject;

/**
 * AccessibleHelper for Java versions before 9 (Android reports 6): plain setAccessible.
 */
public final class LegacyAccessibleHelper extends AccessibleHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
