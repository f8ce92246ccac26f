/*
 * Declares a Dagger subcomponent that fills the @Inject fields of the app's screen presenters.
 * BasePresenter builds one per presenter by extending the application graph with UiModule, so
 * presenters see the parent's bindings plus anything UiModule adds. A presenter's injected fields
 * stay unset until the matching inject method is called with that presenter. Adding a presenter
 * that needs injection means adding an inject overload here for its exact class.
 */
package com.solvivio.ui.dagger

import com.solvivio.ui.features.blog.presenter.ArticleDetailPresenter
import com.solvivio.ui.features.blog.presenter.ArticleListPresenter
import com.solvivio.ui.features.cart.CartPresenter
import com.solvivio.ui.features.cart.CartPromoPresenter
import com.solvivio.ui.features.checkout.CheckoutPresenter
import com.solvivio.ui.features.earncredit.EarnCreditPresenter
import com.solvivio.ui.features.eta.OrderCanceledPresenter
import com.solvivio.ui.features.eta.OrderEtaPresenter
import com.solvivio.ui.features.eta.OrderRatePresenter
import com.solvivio.ui.features.login.LoginPresenter
import com.solvivio.ui.features.medicalcard.MedicalCardPresenter
import com.solvivio.ui.features.menu.EazeMenuPresenter
import com.solvivio.ui.features.menu.groups.EazeMenuGroupPresenter
import com.solvivio.ui.features.offline.OfflinePresenter
import com.solvivio.ui.features.payment.AddPaymentPresenter
import com.solvivio.ui.features.payment.PaymentMethodsPresenter
import com.solvivio.ui.features.preferences.AccountPresenter
import com.solvivio.ui.features.preferences.PasswordPresenter
import com.solvivio.ui.features.product.ProductDetailsPresenter
import com.solvivio.ui.features.signup.SignupIdConfirmationPresenter
import com.solvivio.ui.features.signup.SignupIdentificationPresenter
import com.solvivio.ui.features.signup.SignupPresenter
import com.solvivio.ui.features.signup.verification.SignupSMSPresenter
import com.solvivio.ui.features.signup.verification.SignupVerifyPhonePresenter
import dagger.Subcomponent

@UiScope
@Subcomponent(modules = arrayOf(UiModule::class))
interface UiComponent {
    /**
     * Dagger injects by the declared parameter type, so passing a subclass of a listed presenter
     * fills only the fields declared up to that type, not the subclass's own.
     */
    fun inject(articleListPresenter: ArticleListPresenter)
    fun inject(articleDetailPresenter: ArticleDetailPresenter)
    fun inject(loginPresenter: LoginPresenter)
    fun inject(signupPresenter: SignupPresenter)
    fun inject(signupIdentificationPresenter: SignupIdentificationPresenter)
    fun inject(signupIdConfirmationPresenter: SignupIdConfirmationPresenter)
    fun inject(signupVerifyPhonePresenter: SignupVerifyPhonePresenter)
    fun inject(signupSMSPresenter: SignupSMSPresenter)
    fun inject(accountPresenter: AccountPresenter)
    fun inject(passwordPresenter: PasswordPresenter)
    fun inject(medicalCardPresenter: MedicalCardPresenter)
    fun inject(orderEtaPresenter: OrderEtaPresenter)
    fun inject(earnCreditPresenter: EarnCreditPresenter)
    fun inject(paymentMethodsPresenter: PaymentMethodsPresenter)
    fun inject(addPaymentPresenter: AddPaymentPresenter)
    fun inject(eazeMenuPresenter: EazeMenuPresenter)
    fun inject(eazeMenuGroupPresenter: EazeMenuGroupPresenter)
    fun inject(productDetailsPresenter: ProductDetailsPresenter)
    fun inject(cartPresenter: CartPresenter)
    fun inject(cartPromoPresenter: CartPromoPresenter)
    fun inject(checkoutPresenter: CheckoutPresenter)
    fun inject(orderRatePresenter: OrderRatePresenter)
    fun inject(orderCanceledPresenter: OrderCanceledPresenter)
    fun inject(offlinePresenter: OfflinePresenter)
}
