/*
 * Supplies LocationService from the static EazeApplicationModule.provideLocationService on every
 * get; create returns the single shared instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.api.service.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideLocationServiceFactory
    implements Factory<LocationService> {
  /**
   * Carries no state, which lets create reuse this object.
   */
  private static final EazeApplicationModule_ProvideLocationServiceFactory INSTANCE =
      new EazeApplicationModule_ProvideLocationServiceFactory();

  @Override
  public LocationService get() {
    // The module method runs again on each get; a null return is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideLocationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create() {
    return INSTANCE;
  }
}
