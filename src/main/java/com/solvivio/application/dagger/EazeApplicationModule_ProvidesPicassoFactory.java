/*
 * Supplies Picasso from the static EazeApplicationModule.providesPicasso on every get; create
 * returns one shared stateless instance.
 */
package com.solvivio.application.dagger;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvidesPicassoFactory implements Factory<Picasso> {
  /**
   * Stateless, so reuse across callers is harmless.
   */
  private static final EazeApplicationModule_ProvidesPicassoFactory INSTANCE =
      new EazeApplicationModule_ProvidesPicassoFactory();

  @Override
  public Picasso get() {
    // No caching in this factory: each get calls the module, and null becomes
    // NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesPicasso(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create() {
    return INSTANCE;
  }
}
