/*
 * Fills a checkout activity's session and order service fields from two providers that are kept
 * from construction onward. A caller builds the injector with create or the constructor and then
 * passes each activity to injectMembers. Every call asks both providers again, so whether
 * activities share objects depends on how those providers are bound.
 */
package com.solvivio.ui.features.checkout;

import com.solvivio.api.service.order.OrderService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<OrderService> orderServiceProvider;

  public CheckoutActivity_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<OrderService> orderServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.orderServiceProvider = orderServiceProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<Session> sessionProvider,
      Provider<OrderService> orderServiceProvider) {
    return new CheckoutActivity_MembersInjector(sessionProvider, orderServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // The null check runs before any provider is touched, so a null target costs no lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes mean the target fields must not be private in the activity.
    instance.session = sessionProvider.get();
    instance.orderService = orderServiceProvider.get();
  }
}
