/*
 * Supplies FirebaseRemoteConfigRepository from the static
 * EazeApplicationModule.providesFirebaseRemoteConfigRepository on every get; create returns the
 * one shared instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvidesFirebaseRemoteConfigRepositoryFactory
    implements Factory<FirebaseRemoteConfigRepository> {
  /**
   * Stateless, so the same object is handed to every caller of create.
   */
  private static final EazeApplicationModule_ProvidesFirebaseRemoteConfigRepositoryFactory
      INSTANCE = new EazeApplicationModule_ProvidesFirebaseRemoteConfigRepositoryFactory();

  @Override
  public FirebaseRemoteConfigRepository get() {
    // No result is kept between calls: the module method runs on each get, and a null return
    // becomes NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesFirebaseRemoteConfigRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfigRepository> create() {
    return INSTANCE;
  }
}
