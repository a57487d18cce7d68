// Working replacement of Firebase Realtime Database (not served by any registry): the tree is read from a JSON file
// named by the system property firebase.database.json (default stubs/firebase-database.json); only the members the app calls.
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
