package reflection;

import java.lang.reflect.AccessibleObject;

import platform.AndroidVersion;

public abstract class AccessibleHelper {
    // Implementation chosen by platform version
    public static final AccessibleHelper IMPL = (AndroidVersion.SDK_INT < 9 ? new LegacyAccessibleHelper() : new FeedTypeToken());

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
