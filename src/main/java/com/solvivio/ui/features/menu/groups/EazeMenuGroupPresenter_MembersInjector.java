/*
 * Supplies the single OrderService field of an EazeMenuGroupPresenter, reading it from the stored
 * provider each time injectMembers runs on a presenter.
 */
package com.solvivio.ui.features.menu.groups;

import com.solvivio.api.service.order.OrderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EazeMenuGroupPresenter_MembersInjector
    implements MembersInjector<EazeMenuGroupPresenter> {
  private final Provider<OrderService> orderServiceProvider;

  public EazeMenuGroupPresenter_MembersInjector(Provider<OrderService> orderServiceProvider) {  
    this.orderServiceProvider = orderServiceProvider;
  }

  public static MembersInjector<EazeMenuGroupPresenter> create(
      Provider<OrderService> orderServiceProvider) {  
      return new EazeMenuGroupPresenter_MembersInjector(orderServiceProvider);
  }

  @Override
  public void injectMembers(EazeMenuGroupPresenter instance) {
    // A null presenter is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per injection: separate presenters each trigger their own call, and the binding
    // decides whether they share an instance.
    instance.orderService = orderServiceProvider.get();
  }
}
