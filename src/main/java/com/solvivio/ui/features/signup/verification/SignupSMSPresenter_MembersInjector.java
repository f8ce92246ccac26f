/*
 * Injects a session, user service and analytics object into an existing SignupSMSPresenter by
 * assigning its fields directly, under Dagger's MembersInjector contract. Unlike the other signup
 * injectors, the constructor and create take the session provider first, so callers must pass the
 * providers in that order.
 */
package com.solvivio.ui.features.signup.verification;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupSMSPresenter_MembersInjector implements MembersInjector<SignupSMSPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public SignupSMSPresenter_MembersInjector(Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SignupSMSPresenter> create(Provider<Session> sessionProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new SignupSMSPresenter_MembersInjector(sessionProvider, userServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignupSMSPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the same session, user service, analytics order as the constructor
    // parameters, and each provider is read once per call.
    instance.session = sessionProvider.get();
    instance.userService = userServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
