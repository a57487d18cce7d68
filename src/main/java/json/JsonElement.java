/*
 * Base type for JSON tree nodes. It offers a checked cast to a primitive and a toString that
 * writes the node out as JSON text.
 */
package json;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        // Any other node, such as an array or a null node, fails here and includes its JSON text
        // in the message.
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    @Override
    public String toString() {
        try {
            // keeps the IOException handler below legal, nothing in this block declares it
            if (false) {
                throw (IOException) null;
            }
            StringWriter stringWriter = new StringWriter();
            com.google.gson.stream.b_2 jsonWriter = new com.google.gson.stream.b_2(stringWriter);
            jsonWriter.setLenient(true);
            JsonElementTypeAdapter.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter never throws IOException, so reaching this handler is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
