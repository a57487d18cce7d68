/*
 * Wraps another adapter so that a JSON null reads as Java null and a Java null is written as a
 * JSON null, without either reaching the delegate.
 */
package json;

import stream.JsonTokenReader;

public class NullSafeTypeAdapter extends TypeAdapter<Object> {

    public final TypeAdapter delegate;
    public NullSafeTypeAdapter(TypeAdapter adapter) {

        this.delegate = adapter;
    }

    @Override
    public Object read(JsonTokenReader reader) {
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            // The null token is consumed so the reader moves past it before returning.
            reader.nextNull();
            return null;
        }
        return this.delegate.read(reader);
    }

    @Override
    public void write(com.google.gson.stream.b_2 writer, Object value) {
        if (value == null) {
            writer.V();
        } else {
            this.delegate.write(writer, value);
        }
    }
}
