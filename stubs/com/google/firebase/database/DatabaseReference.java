// Working replacement of Firebase Realtime Database (not served by any registry): the tree is read from a JSON file
// named by the system property firebase.database.json (default stubs/firebase-database.json); only the members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Only outer slashes are trimmed and nothing is validated, unlike Firebase, which throws
        // on characters such as '.' or '#'.
        String clean = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? clean : path + "/" + clean);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Reads the node from the file and answers once, later on the main looper, as Firebase does. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        final DatabaseError error;
        DataSnapshot read = null;
        DatabaseError failed = null;
        try {
            read = new DataSnapshot(getKey(), valueAt(database.readTree()));
        } catch (Exception e) {
            failed = new DatabaseError(DatabaseError.DISCONNECTED, String.valueOf(e));
        }
        snapshot = read;
        error = failed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) listener.onCancelled(error);
            else listener.onDataChange(snapshot);
        });
    }

    /** The file is read once per listener; later changes to it are not pushed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    /**
     * Does nothing: an answer already posted still arrives, whereas Firebase stops calling a
     * removed listener.
     */
    public void removeEventListener(ValueEventListener listener) {}

    private Object valueAt(Object root) {
        Object node = root;
        if (path.isEmpty()) return node;
        for (String part : path.split("/")) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(part);
            } else if (node instanceof List && part.matches("\\d+") && Integer.parseInt(part) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(part));
            } else {
                return null;
            }
        }
        return node;
    }
}
