/*
 * Fills the session, analytics and remote config fields of a NoShopDialogFragment that already
 * exists. The injector keeps three providers from construction and only calls them inside
 * injectMembers, writing each result straight into a package-visible field of the fragment. Each
 * fragment instance needs its own injectMembers call; nothing here runs automatically when the
 * fragment is created.
 */
package com.solvivio.ui.features.noshop;

import com.solvivio.analytics.Analytics;
import com.solvivio.application.Session;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoShopDialogFragment_MembersInjector implements MembersInjector<NoShopDialogFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  /**
   * Stores the three providers without resolving them, so creating the injector has no effect on
   * the objects they supply.
   */
  public NoShopDialogFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {  
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  public static MembersInjector<NoShopDialogFragment> create(Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {  
      return new NoShopDialogFragment_MembersInjector(sessionProvider, analyticsProvider, firebaseRemoteConfigRepositoryProvider);
  }

  /**
   * Writes session, then analytics, then remote config; if one provider throws, the earlier fields
   * stay set and the rest are left untouched.
   */
  @Override
  public void injectMembers(NoShopDialogFragment instance) {
    // A null fragment is refused before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched fresh on every call, so injecting the same fragment twice replaces each
    // field with whatever the providers return the second time.
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
