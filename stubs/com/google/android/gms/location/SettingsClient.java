// Stand-in for Google Play services' SettingsClient: checks with Android's LocationManager that a provider the requests need is on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** High accuracy needs GPS on; any other priority needs some provider on. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean needsGps = false;
        for (LocationRequest r : request.requests) {
            needsGps |= r.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean satisfied = needsGps ? gps : gps || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return satisfied
                ? Tasks.forResult(new LocationSettingsResponse())
                : Tasks.<LocationSettingsResponse>forException(new IllegalStateException("Location settings are not satisfied"));
    }
}
