/*
 * Supplies a LocationRequest by handing the EazeApplication from contextProvider to the static
 * EazeApplicationModule.providesLocationRequest; create makes a new factory for each provider.
 */
package com.solvivio.application.dagger;

import com.solvivio.application.EazeApplication;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EazeApplicationModule_ProvidesLocationRequestFactory
    implements Factory<LocationRequest> {
  /**
   * Despite its name, this provider yields the EazeApplication itself, fetched on each get.
   */
  private final Provider<EazeApplication> contextProvider;

  public EazeApplicationModule_ProvidesLocationRequestFactory(
      Provider<EazeApplication> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRequest get() {
    // A new call to the module on every get; a null request throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesLocationRequest(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRequest> create(Provider<EazeApplication> contextProvider) {
    return new EazeApplicationModule_ProvidesLocationRequestFactory(contextProvider);
  }
}
