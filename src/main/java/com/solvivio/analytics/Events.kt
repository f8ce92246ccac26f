/*
 * Defines each concrete analytics event as a class nested in one object, and each class returns a
 * fixed dotted name from getEventName. Classes built with a map return that same map from
 * getParameters, while the rest inherit the interface default of a new empty map. The map is a var
 * held by reference, so replacing or mutating it changes what later calls report. Instances keep
 * no other state, and two pairs of classes share one event name.
 */
package com.solvivio.analytics

/**
 * Events for use with any analytics dispatcher.
 */
object Events {

    /**
     * Pairs with NotificationFailure under the Notification prefix; neither carries parameters.
     */
    class NotificationSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "Notification.Success"
        }

    }

    class NotificationFailure : AnalyticsEvent {

        override fun getEventName(): String {
            return "Notification.Failure"
        }

    }

    /**
     * First of three AppRater events whose names differ only in the last segment: View, Accept and
     * Decline.
     */
    class AppRaterShown : AnalyticsEvent {

        override fun getEventName(): String {
            return "AppRater.View"
        }
    }

    class AppRaterAccepted : AnalyticsEvent {

        override fun getEventName(): String {
            return "AppRater.Accept"
        }
    }

    class AppRaterDeclined : AnalyticsEvent {

        override fun getEventName(): String {
            return "AppRater.Decline"
        }
    }

    /**
     * Reports Buds.Send, the same name as SharePromoCodeWithIntent, so the supplied map is the
     * only thing a dispatcher receives that sets the two apart.
     */
    class SharePromoCode(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "Buds.Send"
        }

        /**
         * Returns the held map itself rather than a copy; an empty map yields an event with no
         * parameters.
         */
        override fun getParameters(): Map<String, String> {
            return map
        }
    }

    /**
     * Uses the same Buds.Send name as SharePromoCode, but with the inherited empty parameters.
     */
    class SharePromoCodeWithIntent : AnalyticsEvent {

        override fun getEventName(): String {
            return "Buds.Send"
        }
    }

    /**
     * Uses the Buds prefix like the share events, differing only in the Copy segment.
     */
    class CopyPromoCode : AnalyticsEvent {

        override fun getEventName(): String {
            return "Buds.Copy"
        }
    }

    class SliderDrawerPress(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "SliderDrawer.Press"
        }

        /**
         * Passes on unchanged whatever map the drawer press was built with, or was later assigned.
         */
        override fun getParameters(): Map<String, String> {
            return map
        }

    }

    /**
     * Carries no parameters, so a dispatcher sees only the name for a denied lookup.
     */
    class LocationLookupDenied : AnalyticsEvent {

        override fun getEventName(): String {
            return "LocationLookup.Denied"
        }

    }

    class VerificationIdSubmit : AnalyticsEvent {

        override fun getEventName(): String {
            return "Verification.Id.Submit"
        }
    }


    class PhoneVerificationSubmit : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.VerificationCode.Submit"
        }
    }


    /**
     * Reports Signup.VerificationCode.Success, identical to SignupVerificationSuccess, so
     * dispatchers see the two classes as one event.
     */
    class PhoneVerificationSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.VerificationCode.Success"
        }
    }


    /**
     * The name's last segment is ConfirmationError, not Failure or Fail as in the other failure
     * events here.
     */
    class PhoneVerificationFailure : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.VerificationCode.ConfirmationError"
        }
    }


    class PhoneVerificationResend : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.VerificationCode.ResendCode"
        }
    }

    class SignupBasicInfo : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.BasicInfo.Submit"
        }
    }

    class SignupPhoneNumberSubmit : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.PhoneNumber.Submit"
        }
    }

    class SignupStateIdUpload : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.StateId.Upload"
        }
    }

    class SignupStateIdConfirmUpload : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.StateId.ConfirmUpload"
        }
    }

    class SignupStateIdCancelUpload : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.StateId.CancelUpload"
        }
    }

    class SignupSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.Success"
        }
    }

    /**
     * Uses the same name string as PhoneVerificationSuccess, so either class produces the same
     * tracked event.
     */
    class SignupVerificationSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "Signup.VerificationCode.Success"
        }
    }

    /**
     * Unregister results nest one level below the Notification prefix, which keeps them apart from
     * the plain Success and Failure names.
     */
    class NotificationUnregisterSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "Notification.Unregister.Success"
        }
    }

    class NotificationUnregisterFailure : AnalyticsEvent {

        override fun getEventName(): String {
            return "Notification.Unregister.Failure"
        }
    }

    //
    // Conversion Funnel Instrumentation
    //

    class MenuView(var map: Map<String, String>) : AnalyticsEvent {

        /**
         * Menu views carry a caller-supplied map, unlike the address tap that follows.
         */
        override fun getEventName(): String {
            return "Menu.View"
        }

        override fun getParameters(): Map<String, String> {
            return map
        }
    }

    class MenuAddressTap : AnalyticsEvent {

        override fun getEventName(): String {
            return "Menu.Address.Tap"
        }
    }

    class ProductDetailView(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "ProductDetail.View"
        }

        override fun getParameters(): Map<String, String> {
            return map
        }

    }

    /**
     * Named under the Cart prefix, while the apply tap that follows uses a Promo prefix instead.
     */
    class CartAddPromoTap : AnalyticsEvent {
        override fun getEventName(): String {
            return "Cart.AddPromo.Tap"
        }
    }

    class CartPromoApplyTap : AnalyticsEvent {
        override fun getEventName(): String {
            return "Promo.Apply.Tap"
        }
    }

    class CheckoutView: AnalyticsEvent {
        override fun getEventName(): String {
            return "Checkout.View"
        }
    }

    /**
     * Checkout.Success and Checkout.Success.First are separate names, so a first order reported
     * with CheckoutSuccessFirst is not also counted as Checkout.Success unless both are tracked.
     */
    class CheckoutSuccess(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "Checkout.Success"
        }

        override fun getParameters(): Map<String, String> {
            return map
        }

    }

    class CheckoutSuccessFirst(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "Checkout.Success.First"
        }

        override fun getParameters(): Map<String, String> {
            return map
        }

    }

    class SelectPaymentMethodAddCardTap : AnalyticsEvent {

        override fun getEventName(): String {
            return "SelectPaymentMethod.AddCard.Tap"
        }

    }

    class SelectPaymentMethodSaveTap : AnalyticsEvent {

        override fun getEventName(): String {
            return "SelectPaymentMethod.Save.Tap"
        }

    }

    class AddPaymentMethodAddCardSuccess : AnalyticsEvent {

        override fun getEventName(): String {
            return "AddPaymentMethod.AddCard.Success"
        }

    }

    class AddPaymentMethodAddCardFail : AnalyticsEvent {

        override fun getEventName(): String {
            return "AddPaymentMethod.AddCard.Fail"
        }

    }


    /**
     * Dispatchers receive ProductDetail.ShopOnWeb.Tap for this class, so lookups by event name
     * must use that string, not the class name.
     */
    class AddProductToCart : AnalyticsEvent {

        override fun getEventName(): String {
            return "ProductDetail.ShopOnWeb.Tap"
        }
    }

    class CartViewEvent : AnalyticsEvent {
        override fun getEventName(): String {
            return "Cart.View"
        }
    }

    class MarketingDialogViewEvent : AnalyticsEvent {
        override fun getEventName(): String {
            return "MarketingDialog.View"
        }
    }

    class MarketingDialogAcceptEvent : AnalyticsEvent {
        override fun getEventName(): String {
            return "MarketingDialog.Accept"
        }
    }

    class MarketingDialogDeclineEvent : AnalyticsEvent {
        override fun getEventName(): String {
            return "MarketingDialog.Decline"
        }
    }

    /**
     * Carries a caller-supplied map that getParameters returns as is.
     */
    class PaymentMethodSelect(var map: Map<String, String>) : AnalyticsEvent {

        override fun getEventName(): String {
            return "PaymentMethod.Select"
        }

        override fun getParameters(): Map<String, String> {
            return map
        }

    }

    /**
     * First of three Modal.ShopOnWeb events ending in View, Tap and Dismiss; none carries
     * parameters.
     */
    class ShopOnWebView : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Modal.ShopOnWeb.View"
        }
    }

    class ShopOnWebTap : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Modal.ShopOnWeb.Tap"
        }
    }

    class ShopOnWebDismiss : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Modal.ShopOnWeb.Dismiss"
        }
    }

    /**
     * The Onboarding trio repeats the ShopOnWeb View, Tap and Dismiss segments and differs from
     * the modal trio only in the first segment.
     */
    class OnboardingView : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Onboarding.ShopOnWeb.View"
        }
    }

    class OnboardingTap : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Onboarding.ShopOnWeb.Tap"
        }
    }

    /**
     * Last of the onboarding trio; like the other events without a map, it reports an empty
     * parameter map.
     */
    class OnboardingDismiss : AnalyticsEvent {
        override fun getEventName(): String {
            return  "Onboarding.ShopOnWeb.Dismiss"
        }
    }

}
