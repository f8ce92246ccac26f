/*
 * Fills the user service, session, notification preferences and analytics fields of a
 * PromoPermissionDialogFragment that already exists. The injector is built with four providers and
 * resolves none of them until injectMembers is called on a fragment. That method then reads each
 * provider once and writes the values into the fragment's package-visible fields.
 * NotificationPreferences reaching the fragment here is itself the target of a separate injector
 * that sets its session.
 */
package com.solvivio.ui.features.preferences;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoPermissionDialogFragment_MembersInjector implements MembersInjector<PromoPermissionDialogFragment> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only keeps the four providers; none of them is called while the injector is built.
   */
  public PromoPermissionDialogFragment_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<Analytics> analyticsProvider) {  
    this.userServiceProvider = userServiceProvider;
    this.sessionProvider = sessionProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory taking the providers in constructor order and passing them through unchanged.
   */
  public static MembersInjector<PromoPermissionDialogFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<Session> sessionProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<Analytics> analyticsProvider) {  
      return new PromoPermissionDialogFragment_MembersInjector(userServiceProvider, sessionProvider, notificationPreferencesProvider, analyticsProvider);
  }

  /**
   * Assigns userService, session, notificationPreferences and analytics in that order; a provider
   * that throws leaves the fields after it unassigned.
   */
  @Override
  public void injectMembers(PromoPermissionDialogFragment instance) {
    // A null fragment is refused before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls every provider again, so the fragment receives whatever object each
    // binding yields at that moment.
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.notificationPreferences = notificationPreferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
