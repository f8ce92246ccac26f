/*
 * Fills a PaymentActivity's session field from a stored Dagger provider. Each injectMembers call
 * calls get on that provider, and a null activity throws NullPointerException before the provider
 * is asked.
 */
package com.solvivio.ui;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<Session> sessionProvider;

  public PaymentActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<Session> sessionProvider) {
    return new PaymentActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
