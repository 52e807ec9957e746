// Stand-in for Firebase Realtime Database: a small local database serving a JSON file; not the real library.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A path in the local database; writes and listeners go to the database that made it. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** A reference below this one; the path may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** The last path segment, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A child with a new unique key; keys of later pushes sort after earlier ones. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /** Stores the object (converted by Gson field names) at this path; null removes the node. */
    public void setValue(Object value) {
        database.write(path, value == null ? null : FirebaseDatabase.toTree(FirebaseDatabase.GSON.toJsonTree(value)));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(path, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }
}
