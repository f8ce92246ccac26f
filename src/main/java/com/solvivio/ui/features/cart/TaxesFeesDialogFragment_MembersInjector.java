/*
 * Dagger members injector with a single dependency: each injectMembers call takes a value from the
 * remote config repository provider and assigns it to the dialog fragment's field.
 */
package com.solvivio.ui.features.cart;

import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Sets the remote config repository on an existing TaxesFeesDialogFragment. */
public final class TaxesFeesDialogFragment_MembersInjector
    implements MembersInjector<TaxesFeesDialogFragment> {
  /**
   * The only provider kept; it is not queried until injection.
   */
  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  public TaxesFeesDialogFragment_MembersInjector(
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  public static MembersInjector<TaxesFeesDialogFragment> create(
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {
    return new TaxesFeesDialogFragment_MembersInjector(firebaseRemoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(TaxesFeesDialogFragment instance) {
    // A null fragment throws before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct write, so the field must stay reachable from this package.
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
