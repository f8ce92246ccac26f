/*
 * Sets the session field of a NotificationPreferences object from a stored provider; the same type
 * also appears as a dependency in the activity and fragment injectors in this package tree.
 */
package com.solvivio.ui.features.preferences;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferences_MembersInjector
    implements MembersInjector<NotificationPreferences> {
  private final Provider<Session> sessionProvider;

  public NotificationPreferences_MembersInjector(Provider<Session> sessionProvider) {  
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NotificationPreferences> create(
      Provider<Session> sessionProvider) {  
      return new NotificationPreferences_MembersInjector(sessionProvider);
  }

  /**
   * Only session is assigned, so a NotificationPreferences used before injection has no session
   * from this path.
   */
  @Override
  public void injectMembers(NotificationPreferences instance) {
    // A null target is refused before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
