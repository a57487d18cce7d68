/*
 * Chooses once, at class load, how reflective members are made accessible, based on the Java major
 * version.
 */
package reflection;

import java.lang.reflect.AccessibleObject;

import com.google.gson.internal.JavaVersion;

public abstract class AccessibleHelper {
    // Implementation chosen by platform version
    public static final AccessibleHelper IMPL = (JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessibleHelper() : new FeedTypeToken());

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
