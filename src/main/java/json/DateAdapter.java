/*
 * Converts dates to and from JSON strings with one DateFormat built from the two style ints. write
 * emits null for a null value and the formatted text otherwise. read consumes a null token, or
 * parses a string and rebuilds the Date as the requested subtype.
 */
package json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Date adapter that GsonBuilder.create() adds for Date, Timestamp and java.sql.Date when both
 * styles are set: dates are written and read as text in the given DateFormat styles (US locale).
 */
public final class DateAdapter<T extends Date> extends com.google.gson.TypeAdapter<T> {
    private final Class<T> dateType;
    private final DateFormat format;

    public DateAdapter(Class<T> dateType, int dateStyle, int timeStyle) {
        this.dateType = dateType;
        // The US locale keeps the text the same whatever the device locale is.
        this.format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // DateFormat keeps mutable state, so each format and parse locks it in case the adapter
        // serves several threads.
        synchronized (format) {
            out.value(format.format(value));
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A JSON null is consumed and gives a null date.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        Date date;
        try {
            synchronized (format) {
                date = format.parse(text);
            }
        } catch (ParseException e) {
            // An unparseable string surfaces as JsonSyntaxException carrying the text, wrapping
            // the ParseException.
            throw new JsonSyntaxException(text, e);
        }
        // Subtypes are rebuilt from the parsed millisecond value, so the cast to dateType
        // succeeds.
        if (dateType == Timestamp.class) {
            return dateType.cast(new Timestamp(date.getTime()));
        }
        if (dateType == java.sql.Date.class) {
            return dateType.cast(new java.sql.Date(date.getTime()));
        }
        return dateType.cast(date);
    }
}
