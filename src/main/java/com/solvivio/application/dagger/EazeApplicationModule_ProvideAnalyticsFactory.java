/*
 * Supplies Analytics by calling the static EazeApplicationModule.provideAnalytics on every get,
 * rejecting a null result; one stateless instance serves all callers.
 */
package com.solvivio.application.dagger;

import com.solvivio.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  /**
   * Holds no state, so create can return this single object.
   */
  private static final EazeApplicationModule_ProvideAnalyticsFactory INSTANCE =
      new EazeApplicationModule_ProvideAnalyticsFactory();

  @Override
  public Analytics get() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create() {
    return INSTANCE;
  }
}
