/*
 * Fills an EazeController's analytics field from a stored Dagger provider when injectMembers runs.
 * create only wraps the provider, and a null controller throws NullPointerException before the
 * provider's get is called.
 */
package com.solvivio.ui.features;

import com.solvivio.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EazeController_MembersInjector implements MembersInjector<EazeController> {
  private final Provider<Analytics> analyticsProvider;

  public EazeController_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EazeController> create(Provider<Analytics> analyticsProvider) {
    return new EazeController_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(EazeController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
