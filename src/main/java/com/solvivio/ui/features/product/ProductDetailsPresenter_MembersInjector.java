/*
 * Injects a user service, session, analytics object and remote-config repository into the fields
 * of an existing ProductDetailsPresenter under Dagger's MembersInjector contract. The four
 * providers are held from construction. Each injectMembers call draws one value from each provider
 * in the order shown and assigns it to the matching field, so those fields cannot be private.
 * Nothing is cached here, so whether calls reuse instances depends on the providers.
 */
package com.solvivio.ui.features.product;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsPresenter_MembersInjector implements MembersInjector<ProductDetailsPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  public ProductDetailsPresenter_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  /**
   * Static factory that builds the same object as the constructor but returns the interface type;
   * its arguments must be passed in the constructor's order.
   */
  public static MembersInjector<ProductDetailsPresenter> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    return new ProductDetailsPresenter_MembersInjector(userServiceProvider, sessionProvider, analyticsProvider, firebaseRemoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailsPresenter instance) {
    // Rejects a null target before any of the four providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
