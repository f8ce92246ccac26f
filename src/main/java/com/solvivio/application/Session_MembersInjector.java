/*
 * Fills the sharedPreferences field of an existing Session from the held SharedPreferences
 * provider; create is a static shortcut for the constructor, and each injectMembers call asks the
 * provider again.
 */
package com.solvivio.application;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Session_MembersInjector implements MembersInjector<Session> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public Session_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<Session> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new Session_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(Session instance) {
    // A null Session fails here with NullPointerException, so the provider is never touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so sharedPreferences must stay visible within this package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
