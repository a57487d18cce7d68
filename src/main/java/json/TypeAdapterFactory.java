/*
 * Produces an adapter for the requested type token, given the parser asking for it.
 */
package json;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(GsonParser gson, TypeToken<T> typeToken);
}
