/*
 * Turns a value of type T into a JSON tree element, given its declared type and a serialization
 * context.
 */
package json;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    JsonElement serialize(T t, Type type, com.google.gson.JsonSerializationContext categoryListFragment);
}
