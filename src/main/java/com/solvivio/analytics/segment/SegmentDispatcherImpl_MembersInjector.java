/*
 * Dagger member injection for SegmentDispatcherImpl. The Session provider passed in at
 * construction is kept and queried once on each injectMembers call, so each instance gets whatever
 * that provider yields at that moment.
 */
package com.solvivio.analytics.segment;

import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Fills the session field of an existing SegmentDispatcherImpl. */
public final class SegmentDispatcherImpl_MembersInjector
    implements MembersInjector<SegmentDispatcherImpl> {
  private final Provider<Session> sessionProvider;

  public SegmentDispatcherImpl_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SegmentDispatcherImpl> create(Provider<Session> sessionProvider) {
    return new SegmentDispatcherImpl_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SegmentDispatcherImpl instance) {
    // A null target fails here, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
