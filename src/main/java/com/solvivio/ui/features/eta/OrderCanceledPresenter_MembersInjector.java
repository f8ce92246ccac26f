/*
 * Gives an order-canceled presenter its session by calling the stored provider once for each
 * injectMembers call. The presenter's session field must not be private for the direct write to
 * compile.
 */
package com.solvivio.ui.features.eta;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCanceledPresenter_MembersInjector implements MembersInjector<OrderCanceledPresenter> {
  private final Provider<Session> sessionProvider;

  public OrderCanceledPresenter_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<OrderCanceledPresenter> create(Provider<Session> sessionProvider) {
    return new OrderCanceledPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(OrderCanceledPresenter instance) {
    // Null is rejected before the provider is asked for a session.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
