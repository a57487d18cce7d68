// Working replacement of Firebase Realtime Database (not served by any registry): the tree is read from a JSON file
// named by the system property firebase.database.json (default stubs/firebase-database.json); only the members the app calls.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    /** The setting naming the JSON file that holds the database tree. */
    public static final String JSON_PROPERTY = "firebase.database.json";
    public static final String DEFAULT_JSON = "stubs/firebase-database.json";
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The file the tree is read from, as the setting names it now. */
    public static File jsonFile() {
        return new File(System.getProperty(JSON_PROPERTY, DEFAULT_JSON));
    }

    /** Reads the whole tree afresh from the file, as Firebase's plain values (Map, List, String, Long, Double, Boolean). */
    Object readTree() throws Exception {
        String text = new String(Files.readAllBytes(jsonFile().toPath()), StandardCharsets.UTF_8);
        // Only a JSON object may sit at the root; an array or bare value throws, unlike Firebase,
        // whose root may hold any value.
        return toValue(new JSONObject(text));
    }

    static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = toValue(object.opt(key));
                if (value != null) map.put(key, value);
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.opt(i)));
            return list;
        }
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Float || json instanceof Double) {
            double d = ((Number) json).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        return json;
    }
}
