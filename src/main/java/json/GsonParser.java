/*
 * Holds one configured Gson and forwards parsing and writing to it.
 */
package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The bundle's Gson: a wrapper over the real com.google.gson.Gson (final, so wrapped, not
 * extended). new GsonParser() has Gson's defaults; the long constructor is the one
 * json.GsonBuilder.create() calls, its settings handed to a real GsonBuilder. Of the factory
 * lists only real Gson factories (such as the date adapters' ones) can be registered; the
 * bundle's json.TypeAdapterFactory has no place in a real Gson.
 */
public final class GsonParser {
    private final Gson gson;

    public GsonParser() {
        this.gson = new Gson();
    }

    public GsonParser(Excluder excluder, FieldNamingStrategy fieldNamingStrategy, Map<Type, InstanceCreator<?>> instanceCreators,
                      boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableJson,
                      boolean htmlSafe, boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
                      LongSerializationPolicy longSerializationPolicy, String datePattern, int dateStyle, int timeStyle,
                      List<TypeAdapterFactory> builderFactories, List<TypeAdapterFactory> builderHierarchyFactories,
                      List factoriesToBeAdded) {
        // Naming strategy and long policy always pass through; the settings below change the
        // builder only when they differ from Gson's defaults.
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder()
                .setFieldNamingStrategy(fieldNamingStrategy)
                .setLongSerializationPolicy(longSerializationPolicy);
        // Each instance creator is registered as a type adapter, which GsonBuilder accepts for
        // InstanceCreator values.
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeySerialization) {
            builder.enableComplexMapKeySerialization();
        }
        if (generateNonExecutableJson) {
            builder.generateNonExecutableJson();
        }
        // Gson escapes HTML by default, so only a false htmlSafe needs a call.
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (lenient) {
            builder.setLenient();
        }
        if (serializeSpecialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        // A null pattern leaves Gson's default date handling.
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        }
        // Entries that are not com.google.gson.TypeAdapterFactory are skipped without error.
        for (Object factory : factoriesToBeAdded) {
            if (factory instanceof com.google.gson.TypeAdapterFactory) {
                builder.registerTypeAdapterFactory((com.google.gson.TypeAdapterFactory) factory);
            }
        }
        this.gson = builder.create();
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Same as fromJson; the result is cast to T where it is assigned, so a type mismatch throws
     * there.
     */
    public <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
