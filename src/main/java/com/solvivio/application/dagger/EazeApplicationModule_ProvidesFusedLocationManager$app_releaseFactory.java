/*
 * Supplies a FusedLocationProviderClient by passing the EazeApplication from the held provider
 * into the static module method of the same name. Because it keeps that provider, create builds a
 * new factory each time instead of sharing one.
 */
package com.solvivio.application.dagger;

import com.solvivio.application.EazeApplication;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EazeApplicationModule_ProvidesFusedLocationManager$app_releaseFactory
    implements Factory<FusedLocationProviderClient> {
  /**
   * Source of the application passed to the module method; it is read again on every get.
   */
  private final Provider<EazeApplication> applicationProvider;

  public EazeApplicationModule_ProvidesFusedLocationManager$app_releaseFactory(
      Provider<EazeApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The application is fetched first, then the module runs; a null client throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesFusedLocationManager$app_release(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a separate factory bound to the given provider.
   */
  public static Factory<FusedLocationProviderClient> create(
      Provider<EazeApplication> applicationProvider) {
    return new EazeApplicationModule_ProvidesFusedLocationManager$app_releaseFactory(
        applicationProvider);
  }
}
