/*
 * Declares the app-wide Dagger component, which builds its object graph from EazeApplicationModule
 * and fills the @Inject members of classes created outside Dagger, such as activities, fragments,
 * services and the application itself. Each such class must have the matching inject method called
 * on it before its injected fields are read. The plus method opens a UI-level child graph that
 * adds UiModule's bindings on top of these.
 */
package com.solvivio.application.dagger

import com.solvivio.analytics.segment.SegmentDispatcherImpl
import com.solvivio.api.ServiceWrapper
import com.solvivio.api.util.AddAuthTokenInterceptor
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.EazeFirebaseMessagingService
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.PaymentActivity
import com.solvivio.ui.dagger.UiComponent
import com.solvivio.ui.dagger.UiModule
import com.solvivio.ui.features.EazeController
import com.solvivio.ui.features.cart.TaxesFeesDialogFragment
import com.solvivio.ui.features.checkout.CheckoutActivity
import com.solvivio.ui.features.init.CheckLocationActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import com.solvivio.ui.features.noshop.NoShopDialogFragment
import com.solvivio.ui.features.preferences.AccountPreferenceActivity
import com.solvivio.ui.features.preferences.DebugPreferencesFragment
import com.solvivio.ui.features.preferences.EazePreferences
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.ui.features.preferences.PromoPermissionDialogFragment
import com.solvivio.ui.features.product.ProductDetailsActivity
import com.solvivio.ui.widget.AppRatingDialog
import com.solvivio.util.EazeLocationManager

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [EazeApplicationModule::class])
interface EazeApplicationComponent {

    fun inject(segmentDispatcherImpl: SegmentDispatcherImpl)

    fun inject(serviceWrapper: ServiceWrapper)

    fun inject(addAuthTokenInterceptor: AddAuthTokenInterceptor)

    fun inject(application: EazeApplication)

    fun inject(session: Session)

    fun inject(eazeFirebaseMessagingService: EazeFirebaseMessagingService)

    fun inject(conductorActivity: ConductorActivity)

    fun inject(orderEtaActivity: OrderEtaActivity)

    fun inject(paymentActivity: PaymentActivity)

    fun inject(eazeController: EazeController)

    fun inject(taxesFeesDialog: TaxesFeesDialogFragment)

    fun inject(checkoutActivity: CheckoutActivity)

    fun inject(checkLocationActivity: CheckLocationActivity)

    fun inject(eazeMenuActivity: EazeMenuActivity)

    fun inject(noShopDialogFragment: NoShopDialogFragment)

    fun inject(accountPreferenceActivity: AccountPreferenceActivity)

    fun inject(debugPreferencesFragment: DebugPreferencesFragment)

    fun inject(eazePreferencesFragment: EazePreferences.EazePreferencesFragment)

    fun inject(notificationPreferences: NotificationPreferences)

    fun inject(promoPermissionDialogFragment: PromoPermissionDialogFragment)

    fun inject(productDetailsActivity: ProductDetailsActivity)

    fun inject(appRatingDialog: AppRatingDialog)

    fun inject(eazeLocationManager: EazeLocationManager)

    /**
     * Taking UiModule and returning UiComponent makes this a subcomponent factory, and the
     * operator modifier lets callers write component + uiModule; the child graph can use every
     * binding of this component.
     */
    operator fun plus(uiModule: UiModule): UiComponent

}
