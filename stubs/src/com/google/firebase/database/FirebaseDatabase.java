// Stand-in for Firebase Realtime Database: a small local database serving a JSON file; not the real library.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * One process-wide JSON tree held in memory, loaded from the file named by the system property
 * {@code firebase.database.file} (empty when unset or missing). The tree is never changed in
 * place: a write copies the maps along its path, so old subtrees stay valid for the listeners'
 * diffs and snapshots. Listeners are called on the main looper after the registering call returns.
 */
public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";

    static final Gson GSON = new Gson();

    /** Firebase's key order: integer keys first, by value, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean intA = isIntegerKey(a), intB = isIntegerKey(b);
        if (intA && intB) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        return intA != intB ? (intA ? -1 : 1) : a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastPushMillis;
    private int pushCounter;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load(System.getProperty(FILE_PROPERTY)));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    @SuppressWarnings("deprecation")
    private static Object load(String fileName) {
        if (fileName == null || !new File(fileName).isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8)) {
            return toTree(new JsonParser().parse(reader));
        } catch (IOException e) {
            throw new DatabaseException("Cannot read " + fileName + ": " + e.getMessage());
        }
    }

    /** Turns Gson's tree into sorted maps, lists, strings, longs, doubles and booleans; empty nodes become null. */
    static Object toTree(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toTree(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notIntegral) {
            return number.doubleValue();
        }
    }

    /** The direct children of a node in key order (a list's children are keyed by index). */
    static TreeMap<String, Object> children(Object node) {
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    children.put(String.valueOf(i), list.get(i));
                }
            }
        }
        return children;
    }

    private static boolean isIntegerKey(String key) {
        return key.matches("0|[1-9]\\d{0,9}");
    }

    private static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (node == null) {
                return null;
            }
            node = children(node).get(key);
        }
        return node;
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = children(node);
        Object child = put(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    synchronized Object read(List<String> path) {
        return get(root, path);
    }

    /**
     * Each write changes only the in-memory tree and the JSON file is never written back, so,
     * unlike Firebase, whose writes are sent to the server and stay there, nothing written here
     * outlives the process or reaches any other process.
     */
    void write(List<String> path, Object value) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            root = put(root, path, 0, value);
            for (Registration registration : registrations) {
                if (registration.listener instanceof ChildEventListener) {
                    diff(registration, get(oldRoot, registration.path), get(root, registration.path), events);
                }
            }
        }
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    /** Queues added, changed and removed events for the direct children that differ. */
    private void diff(Registration registration, Object oldNode, Object newNode, List<Runnable> events) {
        TreeMap<String, Object> before = children(oldNode), after = children(newNode);
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                events.add(childEvent(registration, listener -> listener.onChildRemoved(snapshot)));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            Object old = before.get(entry.getKey());
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previousKey = previous;
            if (old == null) {
                events.add(childEvent(registration, listener -> listener.onChildAdded(snapshot, previousKey)));
            } else if (old != entry.getValue() && !old.equals(entry.getValue())) {
                events.add(childEvent(registration, listener -> listener.onChildChanged(snapshot, previousKey)));
            }
            previous = entry.getKey();
        }
    }

    private Runnable childEvent(Registration registration, Consumer<ChildEventListener> call) {
        return () -> {
            if (isRegistered(registration)) {
                call.accept((ChildEventListener) registration.listener);
            }
        };
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushMillis);
        pushCounter = now == lastPushMillis ? pushCounter + 1 : 0;
        lastPushMillis = now;
        // The key is a dash, the 13-digit millisecond time and a 6-digit counter, all digits (for
        // example 1000 ms with counter 0 gives -0000000001000000000), whereas Firebase push keys
        // are 20 characters that encode the time followed by random characters.
        return String.format("-%013d%06d", now, pushCounter);
    }

    /**
     * No security rules are checked, so onCancelled is never called on value or child listeners
     * here, while Firebase calls it when the server refuses a read, such as when permission is
     * denied.
     */
    void addValueListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        synchronized (this) {
            registrations.add(registration);
        }
        mainHandler.post(() -> {
            Object value;
            synchronized (this) {
                if (!registrations.remove(registration)) {
                    return;
                }
                value = get(root, path);
            }
            listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value));
        });
    }

    void addChildListener(List<String> path, ChildEventListener listener) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Registration registration = new Registration(path, listener);
            registrations.add(registration);
            diff(registration, null, get(root, path), events);
        }
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    synchronized void removeListener(Object listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    private static final class Registration {
        final List<String> path;
        final Object listener;

        Registration(List<String> path, Object listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
