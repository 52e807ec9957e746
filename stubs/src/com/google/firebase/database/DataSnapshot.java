// Stand-in for Firebase Realtime Database: a small local database serving a JSON file; not the real library.
package com.google.firebase.database;

/** A node's key and value as read; values map to classes by field name with Gson. */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return value == null ? null : FirebaseDatabase.GSON.<T>fromJson(FirebaseDatabase.GSON.toJsonTree(value), typeIndicator.getType());
    }
}
