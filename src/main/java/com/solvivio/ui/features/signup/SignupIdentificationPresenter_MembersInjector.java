/*
 * Sets the session field of an existing SignupIdentificationPresenter under Dagger's
 * MembersInjector contract, calling get() on the stored provider once for every injectMembers
 * call.
 */
package com.solvivio.ui.features.signup;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupIdentificationPresenter_MembersInjector implements MembersInjector<SignupIdentificationPresenter> {
  private final Provider<Session> sessionProvider;

  public SignupIdentificationPresenter_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SignupIdentificationPresenter> create(
      Provider<Session> sessionProvider) {
    return new SignupIdentificationPresenter_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SignupIdentificationPresenter instance) {
    // A null presenter throws here, before the session provider is consulted, and carries a
    // clearer message than a bare field-write failure would.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
