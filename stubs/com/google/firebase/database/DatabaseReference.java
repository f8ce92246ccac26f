// Stand-in for Firebase Realtime Database's reference: a path into the local data file, read once per listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseReference {
    private final JSONObject root;
    private final String path;

    DatabaseReference(JSONObject root, String path) {
        this.root = root;
        this.path = path;
    }

    /** The data never changes here, so the listener hears once, on the main thread, as the real client's first answer. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final DataSnapshot snapshot = read();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
        return listener;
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
