/*
 * Fills the two injected fields of an already built EazeLocationManager from its providers. create
 * only wraps the two providers. Each injectMembers call asks each provider for a value and writes
 * it straight into the instance's fields, so those fields cannot be private.
 */
package com.solvivio.util;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Sets the location client and the location request on an existing EazeLocationManager. */
public final class EazeLocationManager_MembersInjector
    implements MembersInjector<EazeLocationManager> {
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  public EazeLocationManager_MembersInjector(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationRequestProvider = locationRequestProvider;
  }

  public static MembersInjector<EazeLocationManager> create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new EazeLocationManager_MembersInjector(
        fusedLocationProviderClientProvider, locationRequestProvider);
  }

  @Override
  public void injectMembers(EazeLocationManager instance) {
    // Checked first, so no provider is asked for a value when there is nothing to inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether that gives new objects depends on how the
    // providers are bound.
    instance.fusedLocationProviderClient = fusedLocationProviderClientProvider.get();
    instance.locationRequest = locationRequestProvider.get();
  }
}
