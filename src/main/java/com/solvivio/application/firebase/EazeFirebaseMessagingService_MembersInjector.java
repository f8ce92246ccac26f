/*
 * Fills the injectable fields of an EazeFirebaseMessagingService from five Dagger providers. The
 * providers are stored once, through the constructor or create. Each injectMembers call asks every
 * provider for a value with get() and writes it straight into the matching field, so those fields
 * cannot be private. Because get() runs on every call, whether two injected services share an
 * instance depends on how each provider is scoped.
 */
package com.solvivio.application.firebase;

import android.content.SharedPreferences;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EazeFirebaseMessagingService_MembersInjector implements MembersInjector<EazeFirebaseMessagingService> {
  private final Provider<Session> sessionProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public EazeFirebaseMessagingService_MembersInjector(Provider<Session> sessionProvider, Provider<UserService> userServiceProvider, Provider<OrderService> orderServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Analytics> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that only wraps the constructor, so callers can hold the result as a plain
   * MembersInjector without naming this class.
   */
  public static MembersInjector<EazeFirebaseMessagingService> create(Provider<Session> sessionProvider, Provider<UserService> userServiceProvider, Provider<OrderService> orderServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Analytics> analyticsProvider) {  
      return new EazeFirebaseMessagingService_MembersInjector(sessionProvider, userServiceProvider, orderServiceProvider, sharedPreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EazeFirebaseMessagingService instance) {
    // Rejects null before any provider is asked, so a bad call triggers no get() on any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
