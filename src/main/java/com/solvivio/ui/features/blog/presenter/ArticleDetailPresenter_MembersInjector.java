/*
 * Dagger members injector that, on each injectMembers call, asks each of three providers for a
 * value and writes it into the matching presenter field; create and the public constructor build
 * the same object.
 */
package com.solvivio.ui.features.blog.presenter;

import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills three fields of an existing ArticleDetailPresenter by direct assignment. */
public final class ArticleDetailPresenter_MembersInjector implements MembersInjector<ArticleDetailPresenter> {
  /**
   * Kept unresolved: get is called per injection, so whether presenters share one service depends
   * on how the provider is bound.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<Session> sessionProvider;

  public ArticleDetailPresenter_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ArticleDetailPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<Session> sessionProvider) {
    return new ArticleDetailPresenter_MembersInjector(userServiceProvider, orderServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ArticleDetailPresenter instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider's get throws, earlier fields stay set and later
    // ones stay unset. Direct writes need the fields visible to this package.
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.session = sessionProvider.get();
  }
}
