/*
 * Fills the six dependency fields of an EazeMenuActivity that already exists, taking each value
 * from its own Provider at the moment of injection. A caller builds the injector once, through
 * create or the constructor, which only store the providers. It then calls injectMembers on each
 * activity instance, and nothing is resolved until that call. The activity's fields are written
 * directly by name, so they must stay non-private and visible to this class in the same package.
 */
package com.solvivio.ui.features.menu;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;
import com.solvivio.ui.features.preferences.NotificationPreferences;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EazeMenuActivity_MembersInjector implements MembersInjector<EazeMenuActivity> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers and never calls them, so building the injector asks for no
   * dependency; a null provider is not checked here and would only fail once injectMembers reaches
   * its field.
   */
  public EazeMenuActivity_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider) {  
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.picassoProvider = picassoProvider;
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as the MembersInjector
   * interface so callers depend only on injectMembers.
   */
  public static MembersInjector<EazeMenuActivity> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider) {  
      return new EazeMenuActivity_MembersInjector(userServiceProvider, sessionProvider, notificationPreferencesProvider, picassoProvider, firebaseRemoteConfigRepositoryProvider, analyticsProvider);
  }

  /**
   * Writes the fields one after another in a fixed order; if a provider throws, the fields before
   * it keep their new values and the later ones stay unchanged.
   */
  @Override
  public void injectMembers(EazeMenuActivity instance) {
    // Rejects a null target before any provider is asked for a value, so a bad call leaves every
    // provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so injecting two activities asks each provider twice; whether
    // both receive the same object depends on how that provider is bound.
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
