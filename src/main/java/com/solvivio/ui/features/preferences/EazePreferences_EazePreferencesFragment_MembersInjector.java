/*
 * Fills four fields of the fragment nested inside EazePreferences: session, SharedPreferences,
 * NotificationPreferences and user service. The injector keeps one provider per field and only
 * calls them when injectMembers is applied to a fragment instance. The fields are written
 * directly, so they must stay visible to this class, which sits in the same package as the
 * enclosing EazePreferences.
 */
package com.solvivio.ui.features.preferences;

import android.content.SharedPreferences;

import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The target is the nested type EazePreferences.EazePreferencesFragment, so the injector depends
 * on that class staying reachable by its qualified name.
 */
public final class EazePreferences_EazePreferencesFragment_MembersInjector
    implements MembersInjector<EazePreferences.EazePreferencesFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Stores the four providers in the order the fields are later filled; none is called here.
   */
  public EazePreferences_EazePreferencesFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider) {  
    this.sessionProvider = sessionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Static factory that forwards the providers to the constructor unchanged, in the same order,
   * and returns the result as a MembersInjector.
   */
  public static MembersInjector<EazePreferences.EazePreferencesFragment> create(
      Provider<Session> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<UserService> userServiceProvider) {  
      return new EazePreferences_EazePreferencesFragment_MembersInjector(sessionProvider, sharedPreferencesProvider, notificationPreferencesProvider, userServiceProvider);
  }

  /**
   * Writes session, sharedPreferences, notificationPreferences and userService in that order; an
   * exception from one provider leaves the later fields unset.
   */
  @Override
  public void injectMembers(EazePreferences.EazePreferencesFragment instance) {
    // Fails before any provider runs when the fragment is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    // Whether this SharedPreferences is the same object other classes receive depends entirely on
    // how the provider is bound, since it is fetched fresh on every injection.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
