// Stand-in for Google Places' autocomplete screen: the person types an address, picks one of the places the backend's geocoding answers, and the place id comes back as the result.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Searches GET {outside_api_base_url}maps.googleapis.com/maps/api/geocode/json?address=..., the geocoding API as the
 * app's own outside calls reach it (the app's string resource outside_api_base_url), and lists results[].formatted_address;
 * tapping one returns its place_id.
 */
public class PlaceAutocompleteActivity extends Activity {
    private EditText query;
    private TextView status;
    private LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose a place");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setHint("Search for an address");
        query.setSingleLine(true);
        root.addView(query);

        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching waits for this tap, where the real widget suggests places while the
                // person types.
                search(query.getText().toString().trim());
            }
        });
        root.addView(search);

        status = new TextView(this);
        root.addView(status);

        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(results);
        root.addView(scroll);

        setContentView(root);
    }

    private void search(final String address) {
        if (address.isEmpty()) {
            return;
        }
        results.removeAllViews();
        status.setText("Searching...");
        final String base = getString(getResources().getIdentifier("outside_api_base_url", "string", getPackageName()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray found = null;
                String error = null;
                try {
                    // One Geocoding API request per search, not the Places autocomplete service
                    // the real screen uses; the query is URL-encoded as UTF-8.
                    URL url = new URL(base + "maps.googleapis.com/maps/api/geocode/json?address=" + URLEncoder.encode(address, "UTF-8"));
                    found = new JSONObject(get(url)).optJSONArray("results");
                } catch (Exception e) {
                    error = e.toString();
                }
                final JSONArray places = found != null ? found : new JSONArray();
                final String message = error != null ? "Search failed: " + error : places.length() == 0 ? "No places found." : "";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(places, message);
                    }
                });
            }
        }).start();
    }

    private void show(JSONArray places, String message) {
        status.setText(message);
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            final String id = place != null ? place.optString("place_id", null) : null;
            if (id == null) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(place.optString("formatted_address", id));
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result carries only the place id; the real screen's intent yields a full
                    // Place with name, address and coordinates.
                    setResult(RESULT_OK, new Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_ID, id));
                    finish();
                }
            });
            results.addView(row);
        }
    }

    private static String get(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
