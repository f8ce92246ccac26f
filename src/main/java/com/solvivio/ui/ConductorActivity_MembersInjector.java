/*
 * Fills the injectable fields of a ConductorActivity from four Dagger providers: session,
 * notification preferences, user service and remote config repository. create and the constructor
 * only store the providers, and nothing is fetched until injectMembers runs. injectMembers calls
 * get once on each provider per call and assigns the result straight to the matching field. The
 * activity must be non-null, and injecting the same instance again replaces all four fields with
 * whatever the providers return at that time.
 */
package com.solvivio.ui;

import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;
import com.solvivio.ui.features.preferences.NotificationPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConductorActivity_MembersInjector implements MembersInjector<ConductorActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  public ConductorActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  public static MembersInjector<ConductorActivity> create(
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    return new ConductorActivity_MembersInjector(
        sessionProvider,
        notificationPreferencesProvider,
        userServiceProvider,
        firebaseRemoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(ConductorActivity instance) {
    // Rejecting null up front throws before any provider's get is called, so no dependency is
    // obtained for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.userService = userServiceProvider.get();
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
