/*
 * Dagger members injector that fills a presenter's user service and session from two providers,
 * calling get on each every time injectMembers runs.
 */
package com.solvivio.ui.features.blog.presenter;

import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills two fields of an existing ArticleListPresenter by direct assignment. */
public final class ArticleListPresenter_MembersInjector implements MembersInjector<ArticleListPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  public ArticleListPresenter_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ArticleListPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider) {
    return new ArticleListPresenter_MembersInjector(userServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ArticleListPresenter instance) {
    // A null target fails here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // userService is set before session, so a throwing session provider leaves only userService
    // filled.
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
  }
}
