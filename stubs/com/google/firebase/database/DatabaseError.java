// Stand-in for Firebase Realtime Database's error; the local data file never cancels a read, so nothing makes one here.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
