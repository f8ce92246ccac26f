/*
 * Dagger members injector that writes an order service, a session and an analytics instance, each
 * from its own provider, into a promo presenter on every injectMembers call.
 */
package com.solvivio.ui.features.cart;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills three fields of an existing CartPromoPresenter by direct assignment. */
public final class CartPromoPresenter_MembersInjector implements MembersInjector<CartPromoPresenter> {
  /**
   * Each provider is stored as passed; nothing is resolved until injectMembers.
   */
  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public CartPromoPresenter_MembersInjector(
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.orderServiceProvider = orderServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CartPromoPresenter> create(
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    // Same as calling the constructor with these three providers.
    return new CartPromoPresenter_MembersInjector(orderServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CartPromoPresenter instance) {
    // Throws before any get call when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in declaration order; a failure partway leaves the later fields unset.
    instance.orderService = orderServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
