/*
 * Dagger factory for SharedPreferences. Each get() takes the application from its provider and
 * passes it to EazeApplicationModule.providesSharedPreferences, so every call runs the module
 * method again.
 */
package com.solvivio.application.dagger;

import android.content.SharedPreferences;

import com.solvivio.application.EazeApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Depends on the application, so create() builds a new factory each time. Memoizing is left to the
 * component's SingleCheck.
 */
public final class EazeApplicationModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  /**
   * Queried on each get(), not at construction.
   */
  private final Provider<EazeApplication> applicationProvider;

  public EazeApplicationModule_ProvidesSharedPreferencesFactory(
      Provider<EazeApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null result.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(Provider<EazeApplication> applicationProvider) {
    return new EazeApplicationModule_ProvidesSharedPreferencesFactory(applicationProvider);
  }
}
