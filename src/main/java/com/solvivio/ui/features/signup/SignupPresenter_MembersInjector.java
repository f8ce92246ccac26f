/*
 * Injects a user service, session and analytics object into an existing SignupPresenter by
 * assigning its fields directly, under Dagger's MembersInjector contract. The providers passed to
 * the constructor or to create are kept for the injector's lifetime. Each injectMembers call reads
 * them once per field, in user service, session, analytics order.
 */
package com.solvivio.ui.features.signup;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupPresenter_MembersInjector implements MembersInjector<SignupPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public SignupPresenter_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SignupPresenter> create(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new SignupPresenter_MembersInjector(userServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignupPresenter instance) {
    // Guarding first keeps a null presenter from triggering any provider call, since Java would
    // evaluate the right-hand side before failing on the null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
