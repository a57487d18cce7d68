/*
 * Bridges this package's JSON tree to Gson. read parses through Gson's JsonParser and converts the
 * Gson tree with fromGson. write walks this package's tree recursively into a writer. Gson types
 * are fully qualified because this package has its own classes with the same names.
 */
package json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import stream.JsonTokenReader;

/**
 * Reads and writes trees of this package's elements (JsonElement.toString writes through it):
 * objects, arrays, primitives and null.
 */
public final class JsonElementTypeAdapter extends TypeAdapter<JsonElement> {
    public static final JsonElementTypeAdapter JSON_ELEMENT = new JsonElementTypeAdapter();

    @Override
    public JsonElement read(JsonTokenReader reader) {
        return fromGson(JsonParser.parseReader(reader));
    }

    @Override
    public void write(com.google.gson.stream.b_2 writer, JsonElement element) {
        try {
            // Both a Java null and JsonNull are written as JSON null.
            if (element == null || element instanceof JsonNull) {
                writer.nullValue();
            } else if (element instanceof JsonPrimitive) {
                // Numbers and booleans keep their JSON types; any other value is written as a
                // string.
                Object value = ((JsonPrimitive) element).value;
                if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value((Boolean) value);
                } else {
                    writer.value((String) value);
                }
            } else if (element instanceof JsonArray) {
                writer.beginArray();
                // Nested arrays and objects are written by recursing into write.
                for (JsonElement item : (JsonArray) element) {
                    write(writer, item);
                }
                writer.endArray();
            } else {
                // Every element that is not null, a primitive or an array is taken as an object of
                // members.
                writer.beginObject();
                for (Map.Entry<String, JsonElement> member : ((ResponseBody2) element).members.entrySet()) {
                    writer.name(member.getKey());
                    write(writer, member.getValue());
                }
                writer.endObject();
            }
        } catch (IOException e) {
            // write declares no IOException, so the checked exception is rethrown unchecked.
            throw new JsonIOException(e);
        }
    }

    /**
     * Mirrors write: null, primitive, array, then object, recursing into children.
     */
    private static JsonElement fromGson(com.google.gson.JsonElement element) {
        if (element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonPrimitive()) {
            com.google.gson.JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return new JsonPrimitive(primitive.getAsBoolean());
            }
            // A number keeps the Number object Gson gives; a primitive that is neither boolean nor
            // number is a string.
            return primitive.isNumber() ? new JsonPrimitive(primitive.getAsNumber()) : new JsonPrimitive(primitive.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
                array.elements.add(fromGson(item));
            }
            return array;
        }
        // Members are copied in Gson's entry order.
        ResponseBody2 object = new ResponseBody2();
        for (Map.Entry<String, com.google.gson.JsonElement> member : element.getAsJsonObject().entrySet()) {
            object.members.put(member.getKey(), fromGson(member.getValue()));
        }
        return object;
    }
}
