/*
 * Supplies Android's LocationManager by passing the EazeApplication from the held provider into
 * the static EazeApplicationModule.providesLocationManager; create builds a new factory per
 * provider.
 */
package com.solvivio.application.dagger;

import android.location.LocationManager;

import com.solvivio.application.EazeApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EazeApplicationModule_ProvidesLocationManagerFactory
    implements Factory<LocationManager> {
  /**
   * Read on every get, so the application is never cached here.
   */
  private final Provider<EazeApplication> applicationProvider;

  public EazeApplicationModule_ProvidesLocationManagerFactory(
      Provider<EazeApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {
    // Calls the module with the current application, and a null LocationManager is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesLocationManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh factory for each provider given, since this factory is not stateless.
   */
  public static Factory<LocationManager> create(Provider<EazeApplication> applicationProvider) {
    return new EazeApplicationModule_ProvidesLocationManagerFactory(applicationProvider);
  }
}
