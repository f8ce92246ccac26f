/*
 * Supplies UserService from the static EazeApplicationModule.provideUserService on each get;
 * create returns one shared stateless instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.api.service.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideUserServiceFactory
    implements Factory<UserService> {
  /**
   * Holds nothing, so reuse through create is harmless.
   */
  private static final EazeApplicationModule_ProvideUserServiceFactory INSTANCE =
      new EazeApplicationModule_ProvideUserServiceFactory();

  @Override
  public UserService get() {
    // The module is called on every get, and a null return is turned into NullPointerException.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideUserService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create() {
    return INSTANCE;
  }
}
