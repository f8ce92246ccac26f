/*
 * Supplies OrderService from the static EazeApplicationModule.provideOrderService on each get;
 * create hands back one shared stateless instance.
 */
package com.solvivio.application.dagger;

import com.solvivio.api.service.order.OrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EazeApplicationModule_ProvideOrderServiceFactory
    implements Factory<OrderService> {
  /**
   * No fields, so a single instance serves every request for the factory.
   */
  private static final EazeApplicationModule_ProvideOrderServiceFactory INSTANCE =
      new EazeApplicationModule_ProvideOrderServiceFactory();

  @Override
  public OrderService get() {
    // Each get calls the module anew; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        EazeApplicationModule.provideOrderService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderService> create() {
    return INSTANCE;
  }
}
