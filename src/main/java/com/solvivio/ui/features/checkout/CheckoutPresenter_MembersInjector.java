/*
 * Supplies a checkout presenter with its five collaborators, taken from providers that are
 * captured once at construction. The static create factory and the public constructor take the
 * providers in the same order. injectMembers then assigns the presenter's fields one by one on
 * each call. Each call fetches a value from every provider again, so any sharing between
 * presenters comes from each provider's own binding scope and not from this class.
 */
package com.solvivio.ui.features.checkout;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutPresenter_MembersInjector implements MembersInjector<CheckoutPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public CheckoutPresenter_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CheckoutPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    // The arguments are passed in the constructor's parameter order. Because every provider has a
    // different type argument, swapping two of them fails to compile instead of wiring the wrong
    // service.
    return new CheckoutPresenter_MembersInjector(userServiceProvider, orderServiceProvider, locationServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckoutPresenter instance) {
    // Rejecting null first means no provider is queried for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in sequence. If a provider throws partway through, the fields set before
    // it keep their new values and the later ones stay as they were.
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
