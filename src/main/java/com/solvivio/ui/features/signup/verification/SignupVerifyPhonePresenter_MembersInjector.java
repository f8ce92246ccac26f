/*
 * Injects a user service, session and analytics object into an existing SignupVerifyPhonePresenter
 * under Dagger's MembersInjector contract. The providers are fixed at construction. Each
 * injectMembers call reads every provider once and assigns the results to the presenter's fields,
 * which must be visible within this package.
 */
package com.solvivio.ui.features.signup.verification;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupVerifyPhonePresenter_MembersInjector implements MembersInjector<SignupVerifyPhonePresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public SignupVerifyPhonePresenter_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that mirrors the constructor with the same parameter order and returns the
   * MembersInjector interface.
   */
  public static MembersInjector<SignupVerifyPhonePresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new SignupVerifyPhonePresenter_MembersInjector(userServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignupVerifyPhonePresenter instance) {
    // Failing here on null means none of the three providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
