/*
 * Supplies EazeLocationManager from the static EazeApplicationModule.providesEazeLocationManager
 * on each get; create always returns the same stateless instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.util.EazeLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvidesEazeLocationManagerFactory
    implements Factory<EazeLocationManager> {
  /**
   * Without fields there is nothing to vary per caller, so one instance suffices.
   */
  private static final EazeApplicationModule_ProvidesEazeLocationManagerFactory INSTANCE =
      new EazeApplicationModule_ProvidesEazeLocationManagerFactory();

  @Override
  public EazeLocationManager get() {
    // Each get calls the module method again; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.providesEazeLocationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EazeLocationManager> create() {
    return INSTANCE;
  }
}
