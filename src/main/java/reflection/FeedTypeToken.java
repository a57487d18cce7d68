/*
 * Tries setAccessible(true) once; a SecurityException is rethrown as an unchecked JsonIOException
 * that names the member and keeps the original cause.
 */
package reflection;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;

/**
 * AccessibleHelper for Java 9 and later: setAccessible, with a refusal reported as a
 * JsonIOException naming the member.
 */
public final class FeedTypeToken extends AccessibleHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (SecurityException e) {
            throw new JsonIOException("Gson couldn't modify fields for " + accessibleObject, e);
        }
    }
}
