// Stand-in for Firebase Realtime Database's reference: a path into the local data file, read once per listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final JSONObject root;
    private final String path;
    /** Listeners added and not yet removed: only these hear the answer. */
    private final Set<ValueEventListener> listening = new HashSet<>();

    DatabaseReference(JSONObject root, String path) {
        this.root = root;
        this.path = path;
    }

    /** The data never changes here, so the listener hears once, on the main thread, as the real client's first answer. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final DataSnapshot snapshot = read();
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listening.contains(listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    private DataSnapshot read() {
        Object node = root;
        String key = null;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            key = segment;
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(segment);
            } else if (node instanceof JSONArray && segment.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(segment));
            } else {
                node = null;
            }
        }
        return new DataSnapshot(key, node);
    }
}
