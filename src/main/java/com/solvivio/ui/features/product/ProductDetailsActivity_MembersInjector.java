/*
 * Fills the remote-config repository field of an already-built ProductDetailsActivity under
 * Dagger's MembersInjector contract. The provider is kept from construction, and each
 * injectMembers call asks it for a value and writes it straight into the activity's field, which
 * therefore cannot be private.
 */
package com.solvivio.ui.features.product;

import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector implements MembersInjector<ProductDetailsActivity> {
  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  public ProductDetailsActivity_MembersInjector(
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  public static MembersInjector<ProductDetailsActivity> create(
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    return new ProductDetailsActivity_MembersInjector(firebaseRemoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    // Checking first means a null target throws before the provider is asked for anything, because
    // Java evaluates the right-hand side before failing on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
