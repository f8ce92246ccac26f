/*
 * Supplies the one session field of a DebugPreferencesFragment, reading it from the stored
 * provider each time injectMembers runs on a fragment.
 */
package com.solvivio.ui.features.preferences;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPreferencesFragment_MembersInjector
    implements MembersInjector<DebugPreferencesFragment> {
  private final Provider<Session> sessionProvider;

  public DebugPreferencesFragment_MembersInjector(Provider<Session> sessionProvider) {  
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DebugPreferencesFragment> create(
      Provider<Session> sessionProvider) {  
      return new DebugPreferencesFragment_MembersInjector(sessionProvider);
  }

  /**
   * Assigns only session; the fragment must be injected before it reads that field, because
   * nothing else here sets it.
   */
  @Override
  public void injectMembers(DebugPreferencesFragment instance) {
    // A null fragment is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
