/*
 * Fills the session field of an existing AddAuthTokenInterceptor from the held Session provider;
 * create is a static shortcut for the constructor, and each injectMembers call asks the provider
 * again.
 */
package com.solvivio.api.util;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAuthTokenInterceptor_MembersInjector
    implements MembersInjector<AddAuthTokenInterceptor> {
  private final Provider<Session> sessionProvider;

  public AddAuthTokenInterceptor_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AddAuthTokenInterceptor> create(Provider<Session> sessionProvider) {
    return new AddAuthTokenInterceptor_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(AddAuthTokenInterceptor instance) {
    // Rejects a null target with NullPointerException before any Session is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The interceptor gets whatever Session the provider returns at this moment.
    instance.session = sessionProvider.get();
  }
}
