/*
 * Supplies an Analytics instance to an existing AppRatingDialog under Dagger's MembersInjector
 * contract. Unlike the field-assigning injectors, injectMembers goes through the dialog's
 * setAnalytics method, so whatever that setter does runs on every injection.
 */
package com.solvivio.ui.widget;

import com.solvivio.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRatingDialog_MembersInjector implements MembersInjector<AppRatingDialog> {
  private final Provider<Analytics> analyticsProvider;

  public AppRatingDialog_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppRatingDialog> create(Provider<Analytics> analyticsProvider) {
    return new AppRatingDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AppRatingDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setAnalytics(analyticsProvider.get());
  }
}
