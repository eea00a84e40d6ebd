// Stand-in for the Firebase Realtime Database SDK (not served here): one JSON tree, read from the
// file named by the system property firebase.database.file (default stubs/firebase.json).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private JsonElement root;
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** One tree stands for every database URL. */
    public static FirebaseDatabase getInstance(String url) {
        return getInstance();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Reads the tree file again and tells every listener. */
    public synchronized void reload() {
        String file = System.getProperty("firebase.database.file", "stubs/firebase.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new DatabaseException("Cannot read " + file + ": " + e.getMessage());
        }
        for (DatabaseReference.Registration r : new ArrayList<>(registrations)) r.fire();
    }

    /** A fresh start (for a test): drops the listeners and reads the tree file again. */
    public synchronized void reset() {
        registrations.clear();
        reload();
    }

    synchronized JsonElement read(String path) {
        if (root == null) reload();
        JsonElement node = root;
        for (String key : DatabaseReference.keys(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    synchronized void write(String path, JsonElement value) {
        if (root == null) reload();
        List<String> keys = DatabaseReference.keys(path);
        if (keys.isEmpty()) {
            root = value;
        } else {
            if (!root.isJsonObject()) root = new JsonObject();
            JsonObject parent = root.getAsJsonObject();
            for (String key : keys.subList(0, keys.size() - 1)) {
                JsonElement child = parent.get(key);
                if (child == null || !child.isJsonObject()) parent.add(key, child = new JsonObject());
                parent = child.getAsJsonObject();
            }
            // Removing a key leaves its parent in place even when the parent is empty, so it still
            // exists, whereas in the real database a node with no children does not exist.
            if (value.isJsonNull()) parent.remove(keys.get(keys.size() - 1));
            else parent.add(keys.get(keys.size() - 1), value);
        }
        // Every listener at, above or below the path hears the write even when its value is
        // unchanged, whereas the real SDK raises no event for unchanged data.
        for (DatabaseReference.Registration r : new ArrayList<>(registrations)) {
            if (r.path.startsWith(path) || path.startsWith(r.path)) r.fire();
        }
    }
}
