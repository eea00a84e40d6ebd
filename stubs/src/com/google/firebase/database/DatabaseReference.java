// Stand-in for the Firebase Realtime Database SDK (not served here): a path in the one JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = String.join("/", keys(path));
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return keys;
    }

    /** The listener hears the current value, then every change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        synchronized (database) {
            database.registrations.add(registration);
        }
        registration.fire();
        return listener;
    }

    /** The listener hears no more changes. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            // This drops the listener at every path, not only at this location as the real SDK
            // does.
            database.registrations.removeIf(registration -> registration.listener == listener);
        }
    }

    /** The current value, at once. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(database.read(path)));
    }

    /** Writes a value (Boolean, String, Number, Map or List; null removes) and tells the listeners. */
    public Task<Void> setValue(Object value) {
        database.write(path, new Gson().toJsonTree(value));
        // The task is complete at once, whereas the real task completes only when the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void fire() {
            DataSnapshot snapshot = new DataSnapshot(database.read(path));
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        }
    }
}
