/*
 * Dagger members injector for the cart presenter: it holds five providers and, on each
 * injectMembers call, asks every one for a value and writes it straight into the matching field.
 */
package com.solvivio.ui.features.cart;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills five fields of an existing CartPresenter by direct assignment. */
public final class CartPresenter_MembersInjector implements MembersInjector<CartPresenter> {
  /**
   * Providers stay unresolved until injection, so building this injector creates none of the
   * services.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public CartPresenter_MembersInjector(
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

  /**
   * Static factory returning the same object the public constructor builds; the argument order
   * must match the constructor's.
   */
  public static MembersInjector<CartPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new CartPresenter_MembersInjector(userServiceProvider, orderServiceProvider, locationServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CartPresenter instance) {
    // Null is rejected up front, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is user, order, location, session, analytics; a throwing provider leaves the fields
    // before it set and those after it untouched. Direct writes need these fields to stay visible
    // to this package.
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
