/*
 * Builds and wires the dependency graph for the whole app, then fills the injectable fields of
 * activities, services, fragments, dialogs and presenters on request. Builder takes one module,
 * build() checks it, and the constructor runs initialize() once to create every provider and
 * members injector. Providers must exist before the injectors that capture them, so the order of
 * assignments matters. Each inject method hands its target to a prebuilt injector that pulls
 * values from the providers. plus() opens a child component for presenters that reuses this
 * component's providers, so memoized objects such as Session are shared across both.
 */
package com.solvivio.application.dagger;

import android.content.SharedPreferences;
import android.net.NetworkInfo;

import com.solvivio.analytics.Analytics;
import com.solvivio.analytics.segment.SegmentDispatcherImpl;
import com.solvivio.analytics.segment.SegmentDispatcherImpl_MembersInjector;
import com.solvivio.api.ServiceWrapper;
import com.solvivio.api.ServiceWrapper_MembersInjector;
import com.solvivio.api.service.location.LocationService;
import com.solvivio.api.service.order.OrderService;
import com.solvivio.api.service.user.UserService;
import com.solvivio.api.util.AddAuthTokenInterceptor;
import com.solvivio.api.util.AddAuthTokenInterceptor_MembersInjector;
import com.solvivio.application.EazeApplication;
import com.solvivio.application.Session;
import com.solvivio.application.Session_MembersInjector;
import com.solvivio.application.firebase.EazeFirebaseMessagingService;
import com.solvivio.application.firebase.EazeFirebaseMessagingService_MembersInjector;
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository;
import com.solvivio.ui.ConductorActivity;
import com.solvivio.ui.ConductorActivity_MembersInjector;
import com.solvivio.ui.OrderEtaActivity;
import com.solvivio.ui.OrderEtaActivity_MembersInjector;
import com.solvivio.ui.PaymentActivity;
import com.solvivio.ui.PaymentActivity_MembersInjector;
import com.solvivio.ui.dagger.UiComponent;
import com.solvivio.ui.dagger.UiModule;
import com.solvivio.ui.features.EazeController;
import com.solvivio.ui.features.EazeController_MembersInjector;
import com.solvivio.ui.features.blog.presenter.ArticleDetailPresenter;
import com.solvivio.ui.features.blog.presenter.ArticleDetailPresenter_MembersInjector;
import com.solvivio.ui.features.blog.presenter.ArticleListPresenter;
import com.solvivio.ui.features.blog.presenter.ArticleListPresenter_MembersInjector;
import com.solvivio.ui.features.cart.CartPresenter;
import com.solvivio.ui.features.cart.CartPresenter_MembersInjector;
import com.solvivio.ui.features.cart.CartPromoPresenter;
import com.solvivio.ui.features.cart.CartPromoPresenter_MembersInjector;
import com.solvivio.ui.features.cart.TaxesFeesDialogFragment;
import com.solvivio.ui.features.cart.TaxesFeesDialogFragment_MembersInjector;
import com.solvivio.ui.features.checkout.CheckoutActivity;
import com.solvivio.ui.features.checkout.CheckoutActivity_MembersInjector;
import com.solvivio.ui.features.checkout.CheckoutPresenter;
import com.solvivio.ui.features.checkout.CheckoutPresenter_MembersInjector;
import com.solvivio.ui.features.earncredit.EarnCreditPresenter;
import com.solvivio.ui.features.earncredit.EarnCreditPresenter_MembersInjector;
import com.solvivio.ui.features.eta.OrderCanceledPresenter;
import com.solvivio.ui.features.eta.OrderCanceledPresenter_MembersInjector;
import com.solvivio.ui.features.eta.OrderEtaPresenter;
import com.solvivio.ui.features.eta.OrderEtaPresenter_MembersInjector;
import com.solvivio.ui.features.eta.OrderRatePresenter;
import com.solvivio.ui.features.eta.OrderRatePresenter_MembersInjector;
import com.solvivio.ui.features.init.CheckLocationActivity;
import com.solvivio.ui.features.init.CheckLocationActivity_MembersInjector;
import com.solvivio.ui.features.login.LoginPresenter;
import com.solvivio.ui.features.login.LoginPresenter_MembersInjector;
import com.solvivio.ui.features.medicalcard.MedicalCardPresenter;
import com.solvivio.ui.features.medicalcard.MedicalCardPresenter_MembersInjector;
import com.solvivio.ui.features.menu.EazeMenuActivity;
import com.solvivio.ui.features.menu.EazeMenuActivity_MembersInjector;
import com.solvivio.ui.features.menu.EazeMenuPresenter;
import com.solvivio.ui.features.menu.EazeMenuPresenter_MembersInjector;
import com.solvivio.ui.features.menu.groups.EazeMenuGroupPresenter;
import com.solvivio.ui.features.menu.groups.EazeMenuGroupPresenter_MembersInjector;
import com.solvivio.ui.features.noshop.NoShopDialogFragment;
import com.solvivio.ui.features.noshop.NoShopDialogFragment_MembersInjector;
import com.solvivio.ui.features.offline.OfflinePresenter;
import com.solvivio.ui.features.payment.AddPaymentPresenter;
import com.solvivio.ui.features.payment.AddPaymentPresenter_MembersInjector;
import com.solvivio.ui.features.payment.PaymentMethodsPresenter;
import com.solvivio.ui.features.payment.PaymentMethodsPresenter_MembersInjector;
import com.solvivio.ui.features.preferences.AccountPreferenceActivity;
import com.solvivio.ui.features.preferences.AccountPresenter;
import com.solvivio.ui.features.preferences.AccountPresenter_MembersInjector;
import com.solvivio.ui.features.preferences.DebugPreferencesFragment;
import com.solvivio.ui.features.preferences.DebugPreferencesFragment_MembersInjector;
import com.solvivio.ui.features.preferences.EazePreferences;
import com.solvivio.ui.features.preferences.EazePreferences_EazePreferencesFragment_MembersInjector;
import com.solvivio.ui.features.preferences.NotificationPreferences;
import com.solvivio.ui.features.preferences.NotificationPreferences_MembersInjector;
import com.solvivio.ui.features.preferences.PasswordPresenter;
import com.solvivio.ui.features.preferences.PasswordPresenter_MembersInjector;
import com.solvivio.ui.features.preferences.PromoPermissionDialogFragment;
import com.solvivio.ui.features.preferences.PromoPermissionDialogFragment_MembersInjector;
import com.solvivio.ui.features.product.ProductDetailsActivity;
import com.solvivio.ui.features.product.ProductDetailsActivity_MembersInjector;
import com.solvivio.ui.features.product.ProductDetailsPresenter;
import com.solvivio.ui.features.product.ProductDetailsPresenter_MembersInjector;
import com.solvivio.ui.features.signup.SignupIdConfirmationPresenter;
import com.solvivio.ui.features.signup.SignupIdConfirmationPresenter_MembersInjector;
import com.solvivio.ui.features.signup.SignupIdentificationPresenter;
import com.solvivio.ui.features.signup.SignupIdentificationPresenter_MembersInjector;
import com.solvivio.ui.features.signup.SignupPresenter;
import com.solvivio.ui.features.signup.SignupPresenter_MembersInjector;
import com.solvivio.ui.features.signup.verification.SignupSMSPresenter;
import com.solvivio.ui.features.signup.verification.SignupSMSPresenter_MembersInjector;
import com.solvivio.ui.features.signup.verification.SignupVerifyPhonePresenter;
import com.solvivio.ui.features.signup.verification.SignupVerifyPhonePresenter_MembersInjector;
import com.solvivio.ui.widget.AppRatingDialog;
import com.solvivio.ui.widget.AppRatingDialog_MembersInjector;
import com.solvivio.util.EazeLocationManager;
import com.solvivio.util.EazeLocationManager_MembersInjector;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Holds the application-wide graph as provider and injector fields, filled once in initialize().
 * Nothing outside this class can construct it except through Builder, and no field is reassigned
 * after construction.
 */
public final class DaggerEazeApplicationComponent implements EazeApplicationComponent {
  /**
   * Memoized Session provider: the first get() creates the Session and later calls return that
   * same object. It is captured by more injectors than any other provider here, in both this
   * component and UiComponentImpl.
   */
  private Provider<Session> provideSessionProvider;

  /**
   * Memoized like the Session provider, so every injector that asks for NotificationPreferences
   * receives the same object.
   */
  private Provider<NotificationPreferences> providesNotificationPreferencesProvider;

  /**
   * Shared UserService provider. Most screen and presenter injectors capture it, so all of them
   * talk to one service object.
   */
  private Provider<UserService> provideUserServiceProvider;

  /**
   * Memoized remote-config repository. The conductor, menu and product screens, the taxes and
   * no-shop dialogs, and two presenters all read from the same instance.
   */
  private Provider<FirebaseRemoteConfigRepository>
      providesFirebaseRemoteConfigRepositoryProvider;

  /**
   * Built once in initialize() and reused for every ConductorActivity, so each injection pulls
   * values from the same four providers.
   */
  private MembersInjector<ConductorActivity> conductorActivityMembersInjector;

  private Provider<OrderService> provideOrderServiceProvider;

  private MembersInjector<OrderEtaActivity> orderEtaActivityMembersInjector;

  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;

  private MembersInjector<ProductDetailsActivity>
      productDetailsActivityMembersInjector;

  /**
   * Memoized application provider. It is the root input for the SharedPreferences, fused location
   * client, location request and NetworkInfo providers, all of which take it as an argument.
   */
  private Provider<EazeApplication> provideApplicationProvider;

  /**
   * Derived from provideApplicationProvider and memoized, so Session, the messaging service and
   * the preferences fragment all share one SharedPreferences object.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private MembersInjector<EazeFirebaseMessagingService>
      eazeFirebaseMessagingServiceMembersInjector;

  private MembersInjector<Session> sessionMembersInjector;

  private MembersInjector<AddAuthTokenInterceptor>
      addAuthTokenInterceptorMembersInjector;

  private MembersInjector<EazePreferences.EazePreferencesFragment>
      eazePreferencesFragmentMembersInjector;

  /**
   * A separately memoized EazeLocationManager is handed out through this provider. Its own
   * injectable fields are filled only when something calls inject(EazeLocationManager).
   */
  private Provider<EazeLocationManager> providesEazeLocationManagerProvider;

  private Provider<LocationService> provideLocationServiceProvider;

  private MembersInjector<CheckLocationActivity>
      checkLocationActivityMembersInjector;

  private Provider<Picasso> providesPicassoProvider;

  private MembersInjector<EazeMenuActivity> eazeMenuActivityMembersInjector;

  private MembersInjector<CheckoutActivity> checkoutActivityMembersInjector;

  private MembersInjector<DebugPreferencesFragment>
      debugPreferencesFragmentMembersInjector;

  private MembersInjector<ServiceWrapper> serviceWrapperMembersInjector;

  /**
   * Name kept exactly as its factory spells it, including the dollar sign. The client it yields is
   * built from the application provider.
   */
  private Provider<FusedLocationProviderClient>
      providesFusedLocationManager$app_releaseProvider;

  private Provider<LocationRequest> providesLocationRequestProvider;

  private MembersInjector<EazeLocationManager> eazeLocationManagerMembersInjector;

  private MembersInjector<SegmentDispatcherImpl> segmentDispatcherImplMembersInjector;

  private MembersInjector<EazeController> eazeControllerMembersInjector;

  private MembersInjector<PromoPermissionDialogFragment>
      promoPermissionDialogFragmentMembersInjector;

  private MembersInjector<NotificationPreferences>
      notificationPreferencesMembersInjector;

  private MembersInjector<TaxesFeesDialogFragment> taxesFeesDialogFragmentMembersInjector;

  private MembersInjector<NoShopDialogFragment> noShopDialogFragmentMembersInjector;

  private MembersInjector<AppRatingDialog> appRatingDialogMembersInjector;

  /**
   * Unlike most providers here, this one is not wrapped in SingleCheck, so every get() asks its
   * factory again rather than reusing a stored object.
   */
  private Provider<NetworkInfo> provideNetworkInfoProvider;

  /**
   * Private so that Builder.build() is the only path in, which guarantees the module check has
   * already run before initialize() reads builder.eazeApplicationModule.
   */
  private DaggerEazeApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder. The caller must set the module before build(), or build()
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each create() call receives the current value of the
   * provider fields passed to it. If a provider were assigned after an injector that uses it, that
   * injector would hold null and fail on its first injectMembers call.
   */
  private void initialize(final Builder builder) {
    // SingleCheck.provider memoizes: the first get() calls the factory and caches the result, and
    // later calls return the cached object. Under concurrent first calls the factory may run more
    // than once.
    this.provideSessionProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideSessionFactory.create());
    this.providesNotificationPreferencesProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesNotificationPreferencesFactory.create());
    this.provideUserServiceProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideUserServiceFactory.create());
    this.providesFirebaseRemoteConfigRepositoryProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesFirebaseRemoteConfigRepositoryFactory.create());
    // Example trace: inject(ConductorActivity) calls get() on these four providers. The first such
    // call creates the Session; a later inject(OrderEtaActivity) gets the same Session from the
    // same provider.
    this.conductorActivityMembersInjector =
        ConductorActivity_MembersInjector.create(
            provideSessionProvider,
            providesNotificationPreferencesProvider,
            provideUserServiceProvider,
            providesFirebaseRemoteConfigRepositoryProvider);
    // Must be assigned before orderEtaActivityMembersInjector on the next statement, which
    // captures it.
    this.provideOrderServiceProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideOrderServiceFactory.create());
    this.orderEtaActivityMembersInjector =
        OrderEtaActivity_MembersInjector.create(
            provideUserServiceProvider, provideOrderServiceProvider, provideSessionProvider);
    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(provideSessionProvider);
    this.productDetailsActivityMembersInjector =
        ProductDetailsActivity_MembersInjector.create(providesFirebaseRemoteConfigRepositoryProvider);
    // Assigned ahead of providesSharedPreferencesProvider, the fused location provider, the
    // location request provider and the NetworkInfo provider, since each takes it as an argument.
    this.provideApplicationProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideApplicationFactory.create());
    // Reads provideApplicationProvider, so this assignment depends on the previous statement
    // having already run.
    this.providesSharedPreferencesProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesSharedPreferencesFactory.create(
                provideApplicationProvider));
    this.provideAnalyticsProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideAnalyticsFactory.create());
    // The analytics and SharedPreferences providers used here are created just above. Moving this
    // statement earlier would pass null fields into the injector.
    this.eazeFirebaseMessagingServiceMembersInjector =
        EazeFirebaseMessagingService_MembersInjector.create(
            provideSessionProvider,
            provideUserServiceProvider,
            provideOrderServiceProvider,
            providesSharedPreferencesProvider,
            provideAnalyticsProvider);
    // Nothing passed to the Session factory supplies SharedPreferences. That field reaches a
    // Session only through inject(Session), which uses this injector.
    this.sessionMembersInjector =
        Session_MembersInjector.create(providesSharedPreferencesProvider);
    this.addAuthTokenInterceptorMembersInjector =
        AddAuthTokenInterceptor_MembersInjector.create(provideSessionProvider);
    this.eazePreferencesFragmentMembersInjector =
        EazePreferences_EazePreferencesFragment_MembersInjector.create(
            provideSessionProvider,
            providesSharedPreferencesProvider,
            providesNotificationPreferencesProvider,
            provideUserServiceProvider);
    // The factory receives no providers. The manager's location client and request are supplied
    // separately by eazeLocationManagerMembersInjector.
    this.providesEazeLocationManagerProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesEazeLocationManagerFactory.create());
    this.provideLocationServiceProvider =
        SingleCheck.provider(EazeApplicationModule_ProvideLocationServiceFactory.create());
    // This injector needs four providers, including the location manager and location service
    // providers assigned just above it.
    this.checkLocationActivityMembersInjector =
        CheckLocationActivity_MembersInjector.create(
            provideAnalyticsProvider,
            provideSessionProvider,
            providesEazeLocationManagerProvider,
            provideLocationServiceProvider);
    // Memoized image loader, captured only by the menu activity injector.
    this.providesPicassoProvider =
        SingleCheck.provider(EazeApplicationModule_ProvidesPicassoFactory.create());
    this.eazeMenuActivityMembersInjector =
        EazeMenuActivity_MembersInjector.create(
            provideUserServiceProvider,
            provideSessionProvider,
            providesNotificationPreferencesProvider,
            providesPicassoProvider,
            providesFirebaseRemoteConfigRepositoryProvider,
            provideAnalyticsProvider);
    this.checkoutActivityMembersInjector =
        CheckoutActivity_MembersInjector.create(provideSessionProvider, provideOrderServiceProvider);
    this.debugPreferencesFragmentMembersInjector =
        DebugPreferencesFragment_MembersInjector.create(provideSessionProvider);
    this.serviceWrapperMembersInjector =
        ServiceWrapper_MembersInjector.create(provideSessionProvider);
    // Built from the application provider and memoized, so every injected EazeLocationManager
    // shares one FusedLocationProviderClient.
    this.providesFusedLocationManager$app_releaseProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesFusedLocationManager$app_releaseFactory.create(
                provideApplicationProvider));
    // Also built from the application provider. Both location providers must exist before the next
    // statement creates the location manager injector.
    this.providesLocationRequestProvider =
        SingleCheck.provider(
            EazeApplicationModule_ProvidesLocationRequestFactory.create(provideApplicationProvider));
    // Fills an EazeLocationManager with the shared location client and request. This runs only
    // when inject(EazeLocationManager) is called, not when providesEazeLocationManagerProvider
    // creates one.
    this.eazeLocationManagerMembersInjector =
        EazeLocationManager_MembersInjector.create(
            providesFusedLocationManager$app_releaseProvider, providesLocationRequestProvider);
    this.segmentDispatcherImplMembersInjector =
        SegmentDispatcherImpl_MembersInjector.create(provideSessionProvider);
    this.eazeControllerMembersInjector =
        EazeController_MembersInjector.create(provideAnalyticsProvider);
    this.promoPermissionDialogFragmentMembersInjector =
        PromoPermissionDialogFragment_MembersInjector.create(
            provideUserServiceProvider,
            provideSessionProvider,
            providesNotificationPreferencesProvider,
            provideAnalyticsProvider);
    // NotificationPreferences is both provided as a memoized object and injectable. Its Session
    // field is set only through inject(NotificationPreferences).
    this.notificationPreferencesMembersInjector =
        NotificationPreferences_MembersInjector.create(provideSessionProvider);
    this.taxesFeesDialogFragmentMembersInjector =
        TaxesFeesDialogFragment_MembersInjector.create(providesFirebaseRemoteConfigRepositoryProvider);
    this.noShopDialogFragmentMembersInjector =
        NoShopDialogFragment_MembersInjector.create(
            provideSessionProvider, provideAnalyticsProvider, providesFirebaseRemoteConfigRepositoryProvider);
    this.appRatingDialogMembersInjector =
        AppRatingDialog_MembersInjector.create(provideAnalyticsProvider);
    // The only binding that receives the module instance stored in Builder. Every other factory is
    // created without it, so this is the one place build()'s module check protects directly.
    this.provideNetworkInfoProvider =
        EazeApplicationModule_ProvideNetworkInfoFactory.create(
            builder.eazeApplicationModule, provideApplicationProvider);
  }

  /**
   * Kept to satisfy the component interface: the no-op injector sets nothing, so the application
   * gets no fields from this call.
   */
  @Override
  public void inject(EazeApplication application) {
    MembersInjectors.<EazeApplication>noOp().injectMembers(application);
  }

  /**
   * Each inject override delegates to the injector built in initialize(). Calling it before
   * construction is impossible, because the constructor runs initialize() first.
   */
  @Override
  public void inject(ConductorActivity conductorActivity) {
    conductorActivityMembersInjector.injectMembers(conductorActivity);
  }

  @Override
  public void inject(OrderEtaActivity orderEtaActivity) {
    orderEtaActivityMembersInjector.injectMembers(orderEtaActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  @Override
  public void inject(ProductDetailsActivity productDetailsActivity) {
    productDetailsActivityMembersInjector.injectMembers(productDetailsActivity);
  }

  @Override
  public void inject(EazeFirebaseMessagingService eazeFirebaseMessagingService) {
    eazeFirebaseMessagingServiceMembersInjector.injectMembers(eazeFirebaseMessagingService);
  }

  /**
   * Must be called on the shared Session for it to receive SharedPreferences. The Session provider
   * does not inject it on creation.
   */
  @Override
  public void inject(Session session) {
    sessionMembersInjector.injectMembers(session);
  }

  @Override
  public void inject(AddAuthTokenInterceptor addAuthTokenInterceptor) {
    addAuthTokenInterceptorMembersInjector.injectMembers(addAuthTokenInterceptor);
  }

  @Override
  public void inject(EazePreferences.EazePreferencesFragment eazePreferencesFragment) {
    eazePreferencesFragmentMembersInjector.injectMembers(eazePreferencesFragment);
  }

  /**
   * Like inject(EazeApplication), this uses a no-op injector, so the activity receives no
   * dependencies from this component.
   */
  @Override
  public void inject(AccountPreferenceActivity accountPreferenceActivity) {
    MembersInjectors.<AccountPreferenceActivity>noOp().injectMembers(accountPreferenceActivity);
  }

  @Override
  public void inject(CheckLocationActivity checkLocationActivity) {
    checkLocationActivityMembersInjector.injectMembers(checkLocationActivity);
  }

  @Override
  public void inject(EazeMenuActivity eazeMenuActivity) {
    eazeMenuActivityMembersInjector.injectMembers(eazeMenuActivity);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    checkoutActivityMembersInjector.injectMembers(checkoutActivity);
  }

  @Override
  public void inject(DebugPreferencesFragment debugPreferencesFragment) {
    debugPreferencesFragmentMembersInjector.injectMembers(debugPreferencesFragment);
  }

  @Override
  public void inject(ServiceWrapper serviceWrapper) {
    serviceWrapperMembersInjector.injectMembers(serviceWrapper);
  }

  /**
   * Supplies the location client and request to a manager instance. Call it on the object returned
   * by providesEazeLocationManagerProvider if that object needs them.
   */
  @Override
  public void inject(EazeLocationManager eazeLocationManager) {
    eazeLocationManagerMembersInjector.injectMembers(eazeLocationManager);
  }

  @Override
  public void inject(SegmentDispatcherImpl segmentDispatcher) {
    segmentDispatcherImplMembersInjector.injectMembers(segmentDispatcher);
  }

  @Override
  public void inject(EazeController eazeController) {
    eazeControllerMembersInjector.injectMembers(eazeController);
  }

  @Override
  public void inject(PromoPermissionDialogFragment promoPermissionDialogFragment) {
    promoPermissionDialogFragmentMembersInjector.injectMembers(promoPermissionDialogFragment);
  }

  @Override
  public void inject(NotificationPreferences notificationPreferences) {
    notificationPreferencesMembersInjector.injectMembers(notificationPreferences);
  }

  @Override
  public void inject(TaxesFeesDialogFragment taxesFeesDialogFragment) {
    taxesFeesDialogFragmentMembersInjector.injectMembers(taxesFeesDialogFragment);
  }

  @Override
  public void inject(NoShopDialogFragment noShopDialogFragment) {
    noShopDialogFragmentMembersInjector.injectMembers(noShopDialogFragment);
  }

  @Override
  public void inject(AppRatingDialog appRatingDialog) {
    appRatingDialogMembersInjector.injectMembers(appRatingDialog);
  }

  /**
   * Each call builds a new child with fresh presenter injectors. The providers they capture are
   * this component's fields, so memoized objects stay shared with the parent and with every other
   * child.
   */
  @Override
  public UiComponent plus(UiModule uiModule) {
    return new UiComponentImpl(uiModule);
  }

  /**
   * Collects the one required module before construction. build() may be called more than once;
   * each call creates a separate graph with its own memoized objects.
   */
  public static final class Builder {
    private EazeApplicationModule eazeApplicationModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if eazeApplicationModule was never set. The message is built
     * from the module's canonical class name followed by "must be set".
     */
    public EazeApplicationComponent build() {
      if (eazeApplicationModule == null) {
        throw new IllegalStateException(EazeApplicationModule.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerEazeApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than later in build(). Returns this, so calls can be chained.
     */
    public Builder eazeApplicationModule(EazeApplicationModule eazeApplicationModule) {
      this.eazeApplicationModule = Preconditions.checkNotNull(eazeApplicationModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so its initialize() reads the enclosing component's provider fields
   * directly instead of copying them. It adds no providers of its own and only builds presenter
   * injectors.
   */
  private final class UiComponentImpl implements UiComponent {
    /**
     * Checked for null in the constructor and held for the child's lifetime.
     */
    private final UiModule uiModule;

    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private MembersInjector<EarnCreditPresenter> earnCreditPresenterMembersInjector;

    private MembersInjector<ArticleListPresenter> articleListPresenterMembersInjector;

    private MembersInjector<SignupPresenter> signupPresenterMembersInjector;

    private MembersInjector<AddPaymentPresenter> addPaymentPresenterMembersInjector;

    private MembersInjector<SignupSMSPresenter> signupSMSPresenterMembersInjector;

    private MembersInjector<MedicalCardPresenter> medicalCardPresenterMembersInjector;

    private MembersInjector<SignupIdentificationPresenter>
        signupIdentificationPresenterMembersInjector;

    private MembersInjector<SignupVerifyPhonePresenter> signupVerifyPhonePresenterMembersInjector;

    private MembersInjector<SignupIdConfirmationPresenter>
        signupIdConfirmationPresenterMembersInjector;

    private MembersInjector<OrderEtaPresenter> orderEtaPresenterMembersInjector;

    private MembersInjector<ArticleDetailPresenter> articleDetailPresenterMembersInjector;

    private MembersInjector<OrderRatePresenter> orderRatePresenterMembersInjector;

    private MembersInjector<OrderCanceledPresenter> orderCanceledPresenterMembersInjector;

    private MembersInjector<AccountPresenter> accountPresenterMembersInjector;

    private MembersInjector<PasswordPresenter> passwordPresenterMembersInjector;

    private MembersInjector<ProductDetailsPresenter> productDetailsPresenterMembersInjector;

    private MembersInjector<EazeMenuPresenter> eazeMenuPresenterMembersInjector;

    private MembersInjector<CartPresenter> cartPresenterMembersInjector;

    private MembersInjector<CartPromoPresenter> cartPromoPresenterMembersInjector;

    private MembersInjector<CheckoutPresenter> checkoutPresenterMembersInjector;

    private MembersInjector<PaymentMethodsPresenter> paymentMethodsPresenterMembersInjector;

    private MembersInjector<EazeMenuGroupPresenter> eazeMenuGroupPresenterMembersInjector;

    /**
     * Checks the module before initialize(), so a null UiModule throws NullPointerException and no
     * injectors are built.
     */
    private UiComponentImpl(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      initialize();
    }

    /**
     * The outer component's providers are all assigned before any child exists, because plus()
     * needs a constructed parent. That makes the order of statements here free of the constraint
     * in the outer initialize().
     */
    private void initialize() {
      // Captures the same provider objects as the outer component. A login presenter and
      // ConductorActivity therefore see one Session and one UserService.
      this.loginPresenterMembersInjector =
          LoginPresenter_MembersInjector.create(
              provideSessionProvider,
              providesNotificationPreferencesProvider,
              provideUserServiceProvider,
              provideAnalyticsProvider);
      this.earnCreditPresenterMembersInjector =
          EarnCreditPresenter_MembersInjector.create(
              provideSessionProvider, provideUserServiceProvider, provideAnalyticsProvider);
      this.articleListPresenterMembersInjector =
          ArticleListPresenter_MembersInjector.create(
              provideUserServiceProvider, provideSessionProvider);
      this.signupPresenterMembersInjector =
          SignupPresenter_MembersInjector.create(
              provideUserServiceProvider, provideSessionProvider, provideAnalyticsProvider);
      // Pairs the shared Session and OrderService with analytics for the add-payment presenter.
      this.addPaymentPresenterMembersInjector =
          AddPaymentPresenter_MembersInjector.create(
              provideSessionProvider, provideOrderServiceProvider, provideAnalyticsProvider);
      this.signupSMSPresenterMembersInjector =
          SignupSMSPresenter_MembersInjector.create(
              provideSessionProvider, provideUserServiceProvider, provideAnalyticsProvider);
      this.medicalCardPresenterMembersInjector =
          MedicalCardPresenter_MembersInjector.create(
              provideSessionProvider, provideUserServiceProvider);
      this.signupIdentificationPresenterMembersInjector =
          SignupIdentificationPresenter_MembersInjector.create(provideSessionProvider);
      this.signupVerifyPhonePresenterMembersInjector =
          SignupVerifyPhonePresenter_MembersInjector.create(
              provideUserServiceProvider, provideSessionProvider, provideAnalyticsProvider);
      this.signupIdConfirmationPresenterMembersInjector =
          SignupIdConfirmationPresenter_MembersInjector.create(
              provideUserServiceProvider, provideSessionProvider, provideAnalyticsProvider);
      // Gets the user, order, Session and analytics providers. The OrderEtaActivity injector in
      // the parent receives the first three of these as well, but not analytics.
      this.orderEtaPresenterMembersInjector =
          OrderEtaPresenter_MembersInjector.create(
              provideUserServiceProvider,
              provideOrderServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider);
      this.articleDetailPresenterMembersInjector =
          ArticleDetailPresenter_MembersInjector.create(
              provideUserServiceProvider, provideOrderServiceProvider, provideSessionProvider);
      this.orderRatePresenterMembersInjector =
          OrderRatePresenter_MembersInjector.create(provideOrderServiceProvider, provideSessionProvider);
      this.orderCanceledPresenterMembersInjector =
          OrderCanceledPresenter_MembersInjector.create(provideSessionProvider);
      this.accountPresenterMembersInjector =
          AccountPresenter_MembersInjector.create(provideSessionProvider, provideUserServiceProvider);
      this.passwordPresenterMembersInjector =
          PasswordPresenter_MembersInjector.create(provideUserServiceProvider);
      this.productDetailsPresenterMembersInjector =
          ProductDetailsPresenter_MembersInjector.create(
              provideUserServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider,
              providesFirebaseRemoteConfigRepositoryProvider);
      // The only injector in either component that receives provideNetworkInfoProvider. Because
      // that provider is not memoized, each injection may get a different NetworkInfo object.
      this.eazeMenuPresenterMembersInjector =
          EazeMenuPresenter_MembersInjector.create(
              provideUserServiceProvider,
              provideOrderServiceProvider,
              provideLocationServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider,
              providesEazeLocationManagerProvider,
              provideNetworkInfoProvider,
              providesFirebaseRemoteConfigRepositoryProvider);
      // Cart, checkout and payment-method injectors all capture the location service provider, so
      // they share one LocationService object with the menu presenter.
      this.cartPresenterMembersInjector =
          CartPresenter_MembersInjector.create(
              provideUserServiceProvider,
              provideOrderServiceProvider,
              provideLocationServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider);
      this.cartPromoPresenterMembersInjector =
          CartPromoPresenter_MembersInjector.create(
              provideOrderServiceProvider, provideSessionProvider, provideAnalyticsProvider);
      this.checkoutPresenterMembersInjector =
          CheckoutPresenter_MembersInjector.create(
              provideUserServiceProvider,
              provideOrderServiceProvider,
              provideLocationServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider);
      this.paymentMethodsPresenterMembersInjector =
          PaymentMethodsPresenter_MembersInjector.create(
              provideOrderServiceProvider,
              provideLocationServiceProvider,
              provideSessionProvider,
              provideAnalyticsProvider);
      // Receives only the order service provider, the smallest set among the menu presenters.
      this.eazeMenuGroupPresenterMembersInjector =
          EazeMenuGroupPresenter_MembersInjector.create(provideOrderServiceProvider);
    }

    /**
     * Child inject methods follow the parent's pattern: delegate to the injector built in this
     * child's initialize().
     */
    @Override
    public void inject(LoginPresenter loginPresenter) {
      loginPresenterMembersInjector.injectMembers(loginPresenter);
    }

    /**
     * Uses a no-op injector, so OfflinePresenter gets no fields from this call. It is the only
     * presenter in this child handled this way.
     */
    @Override
    public void inject(OfflinePresenter offlinePresenter) {
      MembersInjectors.<OfflinePresenter>noOp().injectMembers(offlinePresenter);
    }

    @Override
    public void inject(EarnCreditPresenter earnCreditPresenter) {
      earnCreditPresenterMembersInjector.injectMembers(earnCreditPresenter);
    }

    @Override
    public void inject(ArticleListPresenter articleListPresenter) {
      articleListPresenterMembersInjector.injectMembers(articleListPresenter);
    }

    @Override
    public void inject(SignupPresenter signupPresenter) {
      signupPresenterMembersInjector.injectMembers(signupPresenter);
    }

    @Override
    public void inject(AddPaymentPresenter addPaymentPresenter) {
      addPaymentPresenterMembersInjector.injectMembers(addPaymentPresenter);
    }

    @Override
    public void inject(SignupSMSPresenter signupSMSPresenter) {
      signupSMSPresenterMembersInjector.injectMembers(signupSMSPresenter);
    }

    @Override
    public void inject(MedicalCardPresenter medicalCardPresenter) {
      medicalCardPresenterMembersInjector.injectMembers(medicalCardPresenter);
    }

    @Override
    public void inject(SignupIdentificationPresenter signupIdentificationPresenter) {
      signupIdentificationPresenterMembersInjector.injectMembers(signupIdentificationPresenter);
    }

    @Override
    public void inject(SignupVerifyPhonePresenter signupVerifyPhonePresenter) {
      signupVerifyPhonePresenterMembersInjector.injectMembers(signupVerifyPhonePresenter);
    }

    @Override
    public void inject(SignupIdConfirmationPresenter signupIdConfirmationPresenter) {
      signupIdConfirmationPresenterMembersInjector.injectMembers(signupIdConfirmationPresenter);
    }

    @Override
    public void inject(OrderEtaPresenter orderEtaPresenter) {
      orderEtaPresenterMembersInjector.injectMembers(orderEtaPresenter);
    }

    @Override
    public void inject(ArticleDetailPresenter articleDetailPresenter) {
      articleDetailPresenterMembersInjector.injectMembers(articleDetailPresenter);
    }

    @Override
    public void inject(OrderRatePresenter orderRatePresenter) {
      orderRatePresenterMembersInjector.injectMembers(orderRatePresenter);
    }

    @Override
    public void inject(OrderCanceledPresenter orderCanceledPresenter) {
      orderCanceledPresenterMembersInjector.injectMembers(orderCanceledPresenter);
    }

    @Override
    public void inject(AccountPresenter accountPresenter) {
      accountPresenterMembersInjector.injectMembers(accountPresenter);
    }

    @Override
    public void inject(PasswordPresenter passwordPresenter) {
      passwordPresenterMembersInjector.injectMembers(passwordPresenter);
    }

    /**
     * Receives the same remote-config repository instance as ProductDetailsActivity in the parent,
     * since both capture one memoized provider.
     */
    @Override
    public void inject(ProductDetailsPresenter productDetailsPresenter) {
      productDetailsPresenterMembersInjector.injectMembers(productDetailsPresenter);
    }

    @Override
    public void inject(EazeMenuPresenter eazeMenuPresenter) {
      eazeMenuPresenterMembersInjector.injectMembers(eazeMenuPresenter);
    }

    @Override
    public void inject(CartPresenter cartPresenter) {
      cartPresenterMembersInjector.injectMembers(cartPresenter);
    }

    @Override
    public void inject(CartPromoPresenter cartPromoPresenter) {
      cartPromoPresenterMembersInjector.injectMembers(cartPromoPresenter);
    }

    @Override
    public void inject(CheckoutPresenter checkoutPresenter) {
      checkoutPresenterMembersInjector.injectMembers(checkoutPresenter);
    }

    @Override
    public void inject(PaymentMethodsPresenter paymentMethodsPresenter) {
      paymentMethodsPresenterMembersInjector.injectMembers(paymentMethodsPresenter);
    }

    /**
     * Injects only the order service. Different UiComponentImpl instances hold separate injectors
     * but feed it the same OrderService.
     */
    @Override
    public void inject(EazeMenuGroupPresenter eazeMenuGroupPresenter) {
      eazeMenuGroupPresenterMembersInjector.injectMembers(eazeMenuGroupPresenter);
    }
  }
}
