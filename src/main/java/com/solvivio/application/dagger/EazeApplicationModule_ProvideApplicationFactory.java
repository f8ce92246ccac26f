/*
 * Supplies the EazeApplication from the static EazeApplicationModule.provideApplication on each
 * get; one stateless shared instance is returned by create.
 */
package com.solvivio.application.dagger;

import com.solvivio.application.EazeApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideApplicationFactory
    implements Factory<EazeApplication> {
  /**
   * Keeps no fields, so one instance is enough for every caller.
   */
  private static final EazeApplicationModule_ProvideApplicationFactory INSTANCE =
      new EazeApplicationModule_ProvideApplicationFactory();

  @Override
  public EazeApplication get() {
    // Calls the module again on each get, with no caching, and turns a null result into
    // NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EazeApplication> create() {
    return INSTANCE;
  }
}
