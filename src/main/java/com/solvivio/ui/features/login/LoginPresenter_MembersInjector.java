/*
 * Injects a login presenter with a session, notification preferences, a user service and analytics
 * from four providers that are kept since construction. The create factory forwards its arguments
 * to the constructor in the same order. Each injectMembers call checks for a null target and then
 * asks every provider again, so whether two presenters see the same preferences or session depends
 * on how those providers are scoped.
 */
package com.solvivio.ui.features.login;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;
import com.solvivio.ui.features.preferences.NotificationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public LoginPresenter_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<Analytics> analyticsProvider) {
    // The argument order matches the constructor's parameters, and the distinct provider types
    // stop a swap from compiling.
    return new LoginPresenter_MembersInjector(sessionProvider, notificationPreferencesProvider, userServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // The null guard runs before any get, so a null presenter triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in sequence. If a later provider throws, the session and any earlier
    // fields are already replaced while the rest remain unchanged.
    instance.session = sessionProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.userService = userServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
