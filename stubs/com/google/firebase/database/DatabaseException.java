// Working replacement of Firebase Realtime Database (not served by any registry): the tree is read from a JSON file
// named by the system property firebase.database.json (default stubs/firebase-database.json); only the members the app calls.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
