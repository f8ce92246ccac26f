/*
 * Equips a location-check activity with analytics, a session, a location manager and a location
 * service, taken from four providers that are stored at construction. The static create factory
 * mirrors the constructor's parameter order. injectMembers rejects a null activity and then
 * assigns each field from a fresh get on its provider. Reuse of these objects across activities
 * therefore follows each provider's binding scope.
 */
package com.solvivio.ui.features.init;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.application.Session;
import com.solvivio.util.EazeLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLocationActivity_MembersInjector implements MembersInjector<CheckLocationActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<EazeLocationManager> eazeLocationManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public CheckLocationActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Session> sessionProvider,
      Provider<EazeLocationManager> eazeLocationManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.eazeLocationManagerProvider = eazeLocationManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<CheckLocationActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<Session> sessionProvider,
      Provider<EazeLocationManager> eazeLocationManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    // Each provider has its own type argument, so passing them in the wrong order is a compile
    // error.
    return new CheckLocationActivity_MembersInjector(analyticsProvider, sessionProvider, eazeLocationManagerProvider, locationServiceProvider);
  }

  @Override
  public void injectMembers(CheckLocationActivity instance) {
    // No provider is called when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow the declared field order. An exception from one provider leaves the
    // earlier fields set and the later ones unset.
    instance.analytics = analyticsProvider.get();
    instance.session = sessionProvider.get();
    // The location manager comes from a separate provider from the location service, so each is
    // resolved on its own.
    instance.eazeLocationManager = eazeLocationManagerProvider.get();
    instance.locationService = locationServiceProvider.get();
  }
}
