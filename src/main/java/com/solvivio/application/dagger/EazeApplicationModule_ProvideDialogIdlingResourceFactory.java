/*
 * Supplies a CountingIdlingResource from the static
 * EazeApplicationModule.provideDialogIdlingResource on each get; create always returns the one
 * shared stateless instance.
 */
package com.solvivio.application.dagger;

import android.support.test.espresso.idling.CountingIdlingResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideDialogIdlingResourceFactory
    implements Factory<CountingIdlingResource> {
  /**
   * Stateless, so sharing this object among callers is harmless.
   */
  private static final EazeApplicationModule_ProvideDialogIdlingResourceFactory INSTANCE =
      new EazeApplicationModule_ProvideDialogIdlingResourceFactory();

  @Override
  public CountingIdlingResource get() {
    // No caching here: each get calls the module method, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideDialogIdlingResource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountingIdlingResource> create() {
    return INSTANCE;
  }
}
