/*
 * Extension functions that let presenters, Conductor controllers, activities and fragments show
 * dialogs, snackbars, custom tabs and keyboard or system-UI changes without reaching for the
 * activity themselves. Presenter and controller variants check that their context or activity is
 * an AppCompatActivity and forward to the activity version; otherwise they do nothing. The
 * progress dialog's show and dismiss calls find each other only through the shared
 * PROGRESS_DIALOG_NAME fragment tag. populateCartBottomNav subscribes to the cart stream and
 * returns its Disposable, which the caller owns.
 */
package com.solvivio.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.BindingAdapter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.customtabs.CustomTabsIntent
import android.support.design.widget.Snackbar
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.application.EazeApplication
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.BaseView
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartItem
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.features.cart.TaxesFeesDialogFragment
import com.solvivio.ui.features.noshop.NoShopDialogFragment
import com.solvivio.ui.features.preferences.PromoPermissionDialogFragment
import com.solvivio.ui.features.support.SupportDialog
import com.solvivio.ui.widget.ProgressDialogFragment
import com.solvivio.ui.widget.ProgressDialogFragmentNoCompat
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Passed as the Snackbar duration in place of the LENGTH constants, so Snackbar reads it as
 * milliseconds: 4000 ms.
 */
const val HELLA_LONG = 4000

/**
 * A null or non-AppCompatActivity context fails the is-check, so the call is silently skipped.
 */
fun BasePresenter<out BaseView>.showProgressDialog() {
    if (view.getContext() is AppCompatActivity) {
        (view.getContext() as AppCompatActivity).showProgressDialog()
    }
}

fun BasePresenter<out BaseView>.dismissProgressDialog() {
    if (view.getContext() is AppCompatActivity) {
        (view.getContext() as AppCompatActivity).dismissProgressDialog()
    }
}

/**
 * getActivity() is null while the controller is detached, and then nothing is shown.
 */
fun Controller.showProgressDialog() {
    if (getActivity() is AppCompatActivity) {
        (getActivity() as AppCompatActivity).showProgressDialog()
    }
}

fun Controller.dismissProgressDialog() {
    if (getActivity() is AppCompatActivity) {
        (getActivity() as AppCompatActivity).dismissProgressDialog()
    }
}


/**
 * Show and dismiss use this tag for both the support and the framework fragment managers, so
 * dismiss finds the dialog whichever show added it.
 */
const val PROGRESS_DIALOG_NAME = "progress_dialog"

/**
 * Any existing tagged dialog is not checked for, so two calls add two fragments under one tag;
 * dismissProgressDialog removes only the one findFragmentByTag returns. commitAllowingStateLoss
 * lets the add run after onSaveInstanceState without throwing.
 */
fun AppCompatActivity.showProgressDialog() {
     supportFragmentManager.beginTransaction()
        .add(ProgressDialogFragment(), PROGRESS_DIALOG_NAME)
        .commitAllowingStateLoss()
}
/**
 * It is added with no tag, so it cannot be looked up later by tag. It slides up on entry and fades
 * on exit.
 */
fun AppCompatActivity.showPromoPermissionsDialog() {
       supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.slide_up,R.anim.fade_out)
        .add(PromoPermissionDialogFragment(), null)
        .commitAllowingStateLoss()
}

/**
 * A null priceInfo leaves the fragment with no arguments bundle at all. Otherwise the info is
 * stored under "PRICE_INFO".
 */
fun Controller.showTaxesFeesDialog(priceInfo: OrderInfo.PriceInfo?) {
    if (getActivity() is AppCompatActivity) {
        val fragment = TaxesFeesDialogFragment()
        if(priceInfo!=null){
            val arguments = Bundle()
            arguments.putParcelable("PRICE_INFO",priceInfo)
            fragment.arguments=arguments
        }

        (getActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_up,R.anim.slide_down)
            .add(fragment, null)
            .commitAllowingStateLoss()

    }
}
/**
 * The url reaches NoShopDialogFragment only as the "product_url" string argument.
 */
fun AppCompatActivity.showInterstitial(url:String) {
    val fragment = NoShopDialogFragment()
    val arguments=Bundle()
    arguments.putString("product_url",url)
    fragment.arguments=arguments
    supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_up,R.anim.slide_down)
            .add(fragment, null)
            .commitAllowingStateLoss()
}
fun Controller.showInterstitial(url:String){
    if (getActivity() is AppCompatActivity) {
        (getActivity() as AppCompatActivity).showInterstitial(url)
    }
}

/**
 * Like the other untagged dialogs, this one cannot be dismissed by tag from here.
 */
fun Controller.showSupportDialog(){
    if (getActivity() is AppCompatActivity) {
        (getActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up,R.anim.slide_down)
                .add(SupportDialog(), null)
                .commitAllowingStateLoss()
    }
}

/**
 * Calling this when no dialog was shown is harmless, because the tag lookup returns null and
 * nothing is dismissed.
 */
fun AppCompatActivity.dismissProgressDialog() {
    // A show that is still pending is carried out first, so that it can be found and dismissed.
    if (!supportFragmentManager.isDestroyed) supportFragmentManager.executePendingTransactions()
    supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_NAME)?.let {
        (it as DialogFragment).dismissAllowingStateLoss()
    }
}

/**
 * This is the framework-fragment counterpart, using the non-compat dialog under the same tag.
 */
fun android.app.Fragment.showProgressDialog() {
    fragmentManager.beginTransaction()
            .add(ProgressDialogFragmentNoCompat(), PROGRESS_DIALOG_NAME)
            .commitAllowingStateLoss()
}

fun android.app.Fragment.dismissProgressDialog() {
    // This follows the same flush-then-find order as the support version.
    if (!fragmentManager.isDestroyed) fragmentManager.executePendingTransactions()
    fragmentManager.findFragmentByTag(PROGRESS_DIALOG_NAME)?.let {
        (it as android.app.DialogFragment).dismissAllowingStateLoss()
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while gone() removes it from layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Both overloads replace any click listener already set; this one takes a Runnable for callers
 * without Kotlin lambdas.
 */
fun View.onClicked(action: Runnable) {
    setOnClickListener { action.run() }
}

fun View.onClicked(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * The tab uses the primary toolbar color and slide animations, and passes a referrer header from
 * appInfo through the browser headers extra as a Bundle.
 */
fun AppCompatActivity.launchChromeTab(url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(this.resources.getColor(R.color.colorPrimary))
    val headers = Bundle()
    headers.putString("referrer", EazeApplication.instance.appInfo)
    builder.enableUrlBarHiding()
    builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
    builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    val customTabsIntent = builder.build()
    customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false)
    customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

/**
 * This body is the same as the other two; Kotlin picks the most specific receiver, so an
 * AppCompatActivity resolves to the first.
 */
fun Activity.launchChromeTab(url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(this.resources.getColor(R.color.colorPrimary))
    val headers = Bundle()
    headers.putString("referrer", EazeApplication.instance.appInfo)
    builder.enableUrlBarHiding()
    builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
    builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    val customTabsIntent = builder.build()
    customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false)
    customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

fun Context.launchChromeTab(url: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(this.resources.getColor(R.color.colorPrimary))
    val headers = Bundle()
    headers.putString("referrer", EazeApplication.instance.appInfo)
    builder.enableUrlBarHiding()
    builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
    builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    val customTabsIntent = builder.build()
    customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false)
    customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

/**
 * A call with only a Throwable resolves to the one-argument overload below, which needs no
 * default, so the retry version is reached only when retry is passed. The snackbar stays until
 * dismissed; a null message is shown as the text "null".
 */
fun View.snackbar(throwable: Throwable, retry: () -> Unit = {}) {
    Snackbar.make(this, throwable.message.toString(), Snackbar.LENGTH_INDEFINITE)
            .setAction(this.resources.getString(R.string.snackbar_retry)) { retry() }.show()
}

fun View.snackbar(throwable: Throwable) {
    Snackbar.make(this, throwable.message.toString(), HELLA_LONG).show()
}

fun View.snackbar(message: String) {
    Snackbar.make(this, message, HELLA_LONG).show()
}

/**
 * Snackbar resolves the string resource itself.
 */
fun View.snackbar(@StringRes message: Int) {
    Snackbar.make(this, message, HELLA_LONG).show()
}

/**
 * It calls setRoot, so the controller replaces the router's whole backstack rather than sitting on
 * top of it. Both directions fade.
 */
fun Router.pushControllerWithTransition(view: Controller) {
    setRoot(
            RouterTransaction.with(view)
                    .pushChangeHandler(FadeChangeHandler())
                    .popChangeHandler(FadeChangeHandler())
    )
}

// Sets a light status bar using the cloud white color
fun View.setLightStatusBar(activity: Activity) {
    setStatusBarColor(this, activity, R.color.eaze_cloud_white)
}

// Use the flag for status bar colors for android 6.0+ devices
fun setStatusBarColor(view: View, activity: Activity, @ColorRes colorRes: Int) {
    // Below API 23 neither the light flag nor the color is applied, so the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The flag is ORed in, so other system UI flags already set are kept.
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val window = activity.window
        window.statusBarColor = activity.resources.getColor(colorRes)
    }
}

/**
 * With an AppCompatActivity receiver this more specific overload wins and the activity is not
 * finished, unlike the Activity version.
 */
fun AppCompatActivity.restartApp() {
    val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
    // CLEAR_TOP closes activities above the launcher activity if it is already in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
}

fun Activity.restartApp() {
    val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    finish()
}

fun Activity.hideSoftKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view, an unattached new View supplies the token.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun Activity.showSoftKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This toggles the keyboard rather than only showing it, so with the keyboard already up the
    // call can hide it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

/**
 * Show a modal dialog with a message and single button. Retries are supported if needed.
 */
fun Activity.showModalDialog(@StringRes title: Int, @StringRes body: Int, @StringRes positiveButton: Int, retry: () -> Unit = {}) {
    // It is not cancelable, so only the button closes it, running retry, which is a no-op by
    // default.
    val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(body)
            .setCancelable(false)
            .setPositiveButton(positiveButton, { di: DialogInterface, i: Int -> retry() })
            .create()

    dialog.show()
    // Must call show() prior to fetching text view
    dialog.findViewById<TextView>(android.R.id.message)!!.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Show the bottom nav view or hide it depending on how much is in the cart
 *
 * @return the Disposable of the cart subscription
 */
fun populateCartBottomNav(cartBottomNavView: CartBottomNavView?, cartViewModel: CartViewModel): Disposable {
    // The label is set once, before any cart emission arrives.
    cartBottomNavView?.setLabel(R.string.menu_view_cart)
    // Each emitted list recomputes the totals; the caller must dispose the returned subscription.
    return cartViewModel.getCartObservable()
            .subscribe(object : Consumer<List<CartItem>> {
                override fun accept(cartItemList: List<CartItem>) {
                    if (!cartItemList.isEmpty()) {
                        // Go through to get the total quantity and price and show the cart button view
                        var totalQuantity = 0
                        // Price is summed as qty times price in Ints; for example, items (qty 2,
                        // price 5) and (qty 1, price 3) give quantity 3 and price 13.
                        var totalPrice = 0
                        for (item in cartItemList) {
                            totalQuantity += item.qty
                            totalPrice += item.qty * item.price
                        }

                        // A non-empty list whose quantities all sum to 0 still hides the view.
                        if (totalQuantity > 0) {
                            // There is atleast one item
                            cartBottomNavView?.visibility = View.VISIBLE
                            cartBottomNavView?.setQty(totalQuantity)
                            cartBottomNavView?.setTotalPriceDollars(totalPrice)
                        } else {
                            // The cart is probably not present anymore so hide because we have nothing
                            cartBottomNavView?.visibility = View.GONE
                        }
                    } else {
                        cartBottomNavView?.visibility = View.GONE
                    }
                }
            }, object : Consumer<Throwable> {
                // A stream error hides the bar, and no further cart updates arrive on this
                // subscription.
                override fun accept(e: Throwable) {
                    cartBottomNavView?.visibility = View.GONE
                }
            })
}

/**
 * When the view has no context, the application's resources are used instead, so a color is still
 * returned.
 */
fun BasePresenter<out BaseView>.getColor(@ColorRes id: Int): Int = (view.getContext()?.resources ?: EazeApplication.instance.resources).getColor(id)

//TODO: These methods only work for activities. We need to find a way to hide/show system UI from other components as well.
fun Activity.hideSystemUi() {
    val view = this.window?.decorView
    view?.let {
        // Assignment replaces every earlier flag; sticky immersive lets swipes reveal the bars
        // only briefly.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
fun Activity.showSystemUi() {
    val view = this.window?.decorView
    view?.let {
        // Setting 0 also clears the light status bar flag set by setStatusBarColor.
        view.systemUiVisibility = 0
    }
}
fun Activity.launchShareIntent(message: String, subject: String? = null) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, message)
    // A null or empty subject adds no subject extra.
    if (subject != null && subject.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    intent.type = "text/plain"
    // The intent starts directly, with no chooser.
    startActivity(intent)
}

/**
 * Data binding calls this for the imageUrl attribute; Picasso loads the image asynchronously into
 * the view.
 */
@BindingAdapter("imageUrl")
fun ImageView.setImageUrl(url: String) {
    Picasso.with(context).load(url).into(this)
}
