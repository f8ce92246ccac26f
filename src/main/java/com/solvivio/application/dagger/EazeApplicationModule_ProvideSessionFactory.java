/*
 * Supplies Session from the static EazeApplicationModule.provideSession on every get; create
 * returns the single shared instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.application.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideSessionFactory implements Factory<Session> {
  /**
   * Stateless, so one object serves all callers.
   */
  private static final EazeApplicationModule_ProvideSessionFactory INSTANCE =
      new EazeApplicationModule_ProvideSessionFactory();

  @Override
  public Session get() {
    // No caching: each get calls the module, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideSession(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create() {
    return INSTANCE;
  }
}
