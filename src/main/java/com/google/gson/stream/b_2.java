/*
 * JsonWriter subclass whose V writes a JSON null and returns the writer for chaining, rethrowing
 * any IOException as the unchecked JsonIOException so callers need no throws clause.
 */
package com.google.gson.stream;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;

/**
 * The bundle's JSON writer (json.TypeAdapter writes to it): Gson's JsonWriter with V(), the
 * nullValue() that throws no checked exception; a failed write becomes a JsonIOException.
 */
public class b_2 extends JsonWriter {
    public b_2(Writer out) {
        super(out);
    }

    public b_2 V() {
        try {
            nullValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }
}
