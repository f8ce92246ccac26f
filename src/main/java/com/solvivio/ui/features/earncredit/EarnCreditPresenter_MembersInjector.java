/*
 * Injects an earn-credit presenter with a session, a user service and analytics, pulled from three
 * providers that are stored at construction. The create factory forwards to the constructor in the
 * same argument order. injectMembers writes the presenter's fields directly on each call and asks
 * every provider anew each time, so the providers' scoping decides whether presenters share these
 * objects.
 */
package com.solvivio.ui.features.earncredit;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarnCreditPresenter_MembersInjector implements MembersInjector<EarnCreditPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public EarnCreditPresenter_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EarnCreditPresenter> create(
      Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new EarnCreditPresenter_MembersInjector(sessionProvider, userServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EarnCreditPresenter instance) {
    // A null target fails here before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in order. A provider that throws leaves the earlier fields assigned
    // and the later ones untouched.
    instance.session = sessionProvider.get();
    instance.userService = userServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
