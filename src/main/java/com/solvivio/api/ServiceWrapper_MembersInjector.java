/*
 * Fills the session field of an existing ServiceWrapper from the held Session provider; create and
 * the constructor build the same injector, and each injectMembers call asks the provider again.
 */
package com.solvivio.api;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceWrapper_MembersInjector implements MembersInjector<ServiceWrapper> {
  private final Provider<Session> sessionProvider;

  public ServiceWrapper_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ServiceWrapper> create(Provider<Session> sessionProvider) {
    return new ServiceWrapper_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ServiceWrapper instance) {
    // A null target fails here with NullPointerException before the provider is asked for a
    // Session.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment needs session to stay visible from this package.
    instance.session = sessionProvider.get();
  }
}
