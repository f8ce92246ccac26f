// Stand-in for Google Places' Place: the id of a place the backend knows (see ui.PlaceAutocompleteActivity).
package com.google.android.gms.location.places;

public interface Place {
    String getId();
}
