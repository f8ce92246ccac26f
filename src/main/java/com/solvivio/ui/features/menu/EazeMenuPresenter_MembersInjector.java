/*
 * Fills the eight dependency fields of an EazeMenuPresenter after the presenter has been created,
 * combining user, order and location services with session, analytics, location manager, network
 * information and remote config. The constructor and create only keep the providers, and
 * injectMembers pulls one value from each and writes it straight into the presenter's
 * package-visible fields. Because the values are read at injection time, the presenter holds
 * whatever each provider supplied then, and this class never refreshes them later.
 */
package com.solvivio.ui.features.menu;

import android.net.NetworkInfo;

import com.solvivio.analytics.Analytics;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.application.Session;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;
import com.solvivio.util.EazeLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EazeMenuPresenter_MembersInjector implements MembersInjector<EazeMenuPresenter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<EazeLocationManager> eazeLocationManagerProvider;

  private final Provider<NetworkInfo> networkInfoProvider;

  private final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  /**
   * Keeps the eight providers as given, in the same order the fields are later filled; no provider
   * is called while the injector is being built.
   */
  public EazeMenuPresenter_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider, Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<EazeLocationManager> eazeLocationManagerProvider,
      Provider<NetworkInfo> networkInfoProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {  
    this.userServiceProvider = userServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.eazeLocationManagerProvider = eazeLocationManagerProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.firebaseRemoteConfigRepositoryProvider = firebaseRemoteConfigRepositoryProvider;
  }

  /**
   * Static factory with the same positional argument order as the constructor; callers must pass
   * the providers in this order, because the arguments are forwarded unchanged.
   */
  public static MembersInjector<EazeMenuPresenter> create(Provider<UserService> userServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<EazeLocationManager> eazeLocationManagerProvider,
      Provider<NetworkInfo> networkInfoProvider,
      Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider) {  
      return new EazeMenuPresenter_MembersInjector(userServiceProvider, orderServiceProvider, locationServiceProvider, sessionProvider, analyticsProvider, eazeLocationManagerProvider, networkInfoProvider, firebaseRemoteConfigRepositoryProvider);
  }

  /**
   * Assigns all eight fields in a fixed sequence, from userService through
   * firebaseRemoteConfigRepository; an exception from one provider stops the sequence and leaves
   * the later fields as they were.
   */
  @Override
  public void injectMembers(EazeMenuPresenter instance) {
    // Fails fast on a null presenter, before any of the eight providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.eazeLocationManager = eazeLocationManagerProvider.get();
    // The NetworkInfo stored here is the object the provider returned at injection time; any later
    // change in connectivity reaches the presenter only if that object or another path updates it.
    instance.networkInfo = networkInfoProvider.get();
    instance.firebaseRemoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get();
  }
}
