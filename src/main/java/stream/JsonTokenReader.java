/*
 * Subclasses Gson's JsonReader and overrides only peek and nextNull; each calls the parent and
 * rethrows any IOException, including malformed JSON, as an unchecked JsonIOException that keeps
 * the cause.
 */
package stream;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * The bundle's JSON reader (json.TypeAdapter reads from it): Gson's JsonReader whose peek() and
 * nextNull() throw no checked exception; a failed read becomes a JsonIOException.
 */
public class JsonTokenReader extends JsonReader {
    public JsonTokenReader(Reader in) {
        super(in);
    }

    /**
     * Dropping throws IOException is allowed because an override may declare fewer checked
     * exceptions; the other read methods still throw it.
     */
    @Override
    public JsonToken peek() {
        try {
            return super.peek();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    @Override
    public void nextNull() {
        try {
            super.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
