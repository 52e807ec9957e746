// Stand-in for Firebase Realtime Database: a small local database serving a JSON file; not the real library.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
