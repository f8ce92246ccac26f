// Stand-in for Google Places' autocomplete widget: starts PlaceAutocompleteActivity and reads the place it returns.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;

    static final String EXTRA_PLACE_ID = "place_id";

    public static Place getPlace(Context context, Intent intent) {
        final String id = intent.getStringExtra(EXTRA_PLACE_ID);
        return new Place() {
            @Override
            public String getId() {
                return id;
            }
        };
    }

    /** Every mode opens the same picker. */
    public static class IntentBuilder {
        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity) {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }
}
