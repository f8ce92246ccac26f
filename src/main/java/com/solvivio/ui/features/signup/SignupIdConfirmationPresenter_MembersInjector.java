/*
 * Injects a user service, session and analytics object into the fields of an existing
 * SignupIdConfirmationPresenter under Dagger's MembersInjector contract. The three providers are
 * stored once, and every injectMembers call asks each provider for a value and writes it directly
 * to the presenter's fields. Those fields must therefore be reachable from this package.
 */
package com.solvivio.ui.features.signup;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupIdConfirmationPresenter_MembersInjector implements MembersInjector<SignupIdConfirmationPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  public SignupIdConfirmationPresenter_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns the interface type so callers depend only on MembersInjector; the parameters follow
   * the constructor's order.
   */
  public static MembersInjector<SignupIdConfirmationPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider) {
    return new SignupIdConfirmationPresenter_MembersInjector(userServiceProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignupIdConfirmationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
