/*
 * Reads a value of type T from a token reader and writes one to a writer.
 */
package json;

import stream.JsonTokenReader;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonTokenReader reader);

    public abstract void write(com.google.gson.stream.b_2 writer, T t);
}
