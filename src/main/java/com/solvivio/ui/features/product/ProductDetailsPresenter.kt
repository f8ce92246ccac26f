/*
 * Presenter for the product details screen: it fills in the product image, tag and toolbar title,
 * wires up a cart control and records a product-view analytics event. When the remote config
 * shoppable flag is on, every quantity change goes through the observable currentQty, which passes
 * the value to the view's view model and rearranges the cart buttons on the main thread, while the
 * add, update and remove handlers write to the shared CartViewModel. When the flag is off, adding
 * opens a product link outside the app instead. The model and compositeDisposable must be assigned
 * before initializeCart runs.
 */
package com.solvivio.ui.features.product

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.model.MenuInfo
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.cart.CartItem
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.showInterstitial
import com.solvivio.ui.widget.product.ProductCardTagType
import com.solvivio.util.LinkUtils
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlin.properties.Delegates

class ProductDetailsPresenter(view: ProductDetailsView) : BasePresenter<ProductDetailsView>(view) {

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    @Inject
    lateinit var analytics: Analytics

    /**
     * All four keys start as empty strings so the event always carries every key; initializeCart
     * overwrites them from the model.
     */
    private val eventData: MutableMap<String, String> = mutableMapOf("product_id" to "", "brand" to "", "price" to "", "name" to "")

    @Inject
    lateinit var userService: UserService

    /**
     * Assigned only in initializeCart and only while shoppable, so it must be set before
     * onRemoveItem or onUpdateCart run.
     */
    private lateinit var cartViewModel: CartViewModel

    /**
     * The caller must assign this before initializeCart, which adds the cart subscription to it.
     */
    lateinit var compositeDisposable: CompositeDisposable

    lateinit var model: MenuInfo.MenuProduct
    /**
     * Starts at -1, so the first real value, such as 3 loaded from the cart, always counts as a
     * change and redraws the cart controls.
     */
    var currentQty: Int by Delegates.observable(-1) { _, oldValue, newValue ->
        with(view.activity as ProductDetailsActivity) {
            if (newValue != oldValue) {
                view.viewModel?.setQuantity(newValue)
                // Posting to a Handler on the main looper keeps the binding updates on the UI
                // thread, whichever thread assigned currentQty.
                view.context!!.mainLooper.run {
                    Handler(this).post {
                        binding.cartBtnCta.isEnabled = true
                        binding.cartBtnCta.text = view.context!!.getString(R.string.cart_btn_cta_enabled)
                        binding.cartBtnQty.text = String.format(view.context!!.getString(R.string.cart_qty_label), newValue)
                        // Leaving a quantity below 1 means the item has just appeared in the cart.
                        // For example -1 to 3 on load, or -1 to 1 after adding, shows the quantity
                        // container with the CTA disabled, because nothing differs from the cart
                        // yet. A later change such as 3 to 4 keeps the CTA enabled so the user can
                        // save it.
                        if (oldValue < 1) {
                            binding.productDetailsCartBtn.visibility = View.GONE
                            binding.cartBtnContainer.visibility = View.VISIBLE
                            binding.cartBtnCta.isEnabled = false
                            binding.cartBtnCta.text = view.context!!.getString(R.string.cart_btn_cta_disabled)
                        }
                        // Above 1 the user can step down with reduce; at exactly 1 only remove is
                        // offered, so decrement never goes below 1 through these buttons.
                        if (newValue > 1) {
                            binding.cartBtnRemove.visibility = View.GONE
                            binding.cartBtnReduce.visibility = View.VISIBLE
                        }
                        if (newValue == 1) {
                            binding.cartBtnRemove.visibility = View.VISIBLE
                            binding.cartBtnReduce.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    init {
        // Injection runs in init, so the @Inject fields are set before any other method is called.
        component.inject(this)
    }

    fun initializeCart() {
        if (isShoppable()) {
            cartViewModel = ViewModelProviders.of(view.context as AppCompatActivity).get(CartViewModel::class.java)
            // Each emission for this product id copies the stored quantity into currentQty, which
            // redraws the controls.
            val disposable = cartViewModel.getCartItemById(model.id!!).subscribe(
                    { item: CartItem ->
                        currentQty = item.qty
                    },
                    { _: Throwable ->
                        // errors are ignored
                    }
            )
            compositeDisposable.plusAssign(disposable)
            view.dataBinding.cartviewmodel = cartViewModel
        }

        // Nullable model values become empty strings, so every event value is a non-null string.
        eventData["product_id"] = if (model.id != null) model.id.toString() else ""

        eventData["brand"] = model.brand?.name ?: ""

        eventData["price"] = if (model.price != null) model.price.toString() else ""

        eventData["name"] = model.name

        analytics.trackEvent(Events.ProductDetailView(eventData))
    }

    /**
     * Does nothing unless the hosting activity is a ProductDetailsActivity. A missing tag type
     * falls back to the default label, and an unknown label falls back to the default icon.
     */
    fun loadProductImage() {
        if (view.activity is ProductDetailsActivity) {
            val productDetailsActivity = view.activity as ProductDetailsActivity
            Picasso.with(view.context).load(model.photoUrl).into(productDetailsActivity.findViewById<ImageView>(R.id.product_details_image))
            model.tag?.let { menuTag ->

                val tag = ProductCardTagType.getTagForLabel(menuTag.tagType
                        ?: ProductCardTagType.TAG_DEFAULT.label)
                val tagIcon = tag?.icon ?: ProductCardTagType.TAG_DEFAULT.icon
                val drawable = productDetailsActivity.getDrawable(tagIcon)
                // setCompoundDrawables draws a drawable at its set bounds, so the icon is sized
                // here to a square of tag_drawable_dimen.
                drawable.setBounds(0, 0,
                        productDetailsActivity.resources.getDimensionPixelSize(R.dimen.tag_drawable_dimen),
                        productDetailsActivity.resources.getDimensionPixelSize(R.dimen.tag_drawable_dimen))
                productDetailsActivity.findViewById<AppCompatTextView>(R.id.product_details_tag).setText(menuTag.text)
                productDetailsActivity.findViewById<AppCompatTextView>(R.id.product_details_tag).setCompoundDrawables(drawable, null, null, null)
                productDetailsActivity.findViewById<AppCompatTextView>(R.id.product_details_tag).setCompoundDrawablePadding(productDetailsActivity.resources.getDimensionPixelSize(R.dimen.drawable_padding))
            }

        }
    }

    fun setToolbarTitle() {
        (view.activity as ProductDetailsActivity).toolbarTitle = model.name
    }

    /**
     * The shoppable branch animates the button into the quantity control. The non-shoppable branch
     * builds a sign-on product link, using an empty token when no user is present and the default
     * place when no delivery place is set. The add-to-cart event is tracked in both branches.
     */
    fun onClickAddToCart(view: View) {
        if (isShoppable()) {
            val productDetailsActivity = view.context as ProductDetailsActivity

            // btnView is null for views that are not Buttons, so onAnimationStart clears text and
            // icons only on a real Button.
            val btnView = if (view is Button) view else null

            val addCartItem = AnimationUtils.loadAnimation(view.context, R.anim.add_cart_in)
            addCartItem.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Setting quantity 1 after the animation triggers the currentQty observer,
                    // which shows the remove button and the disabled CTA.
                    currentQty = 1
                    productDetailsActivity.binding.productDetailsCartBtn.visibility = View.GONE
                    productDetailsActivity.binding.cartBtnContainer.visibility = View.VISIBLE
                    val animQtyFadeIn = AnimationUtils.loadAnimation(view.context, R.anim.fade_in)
                    animQtyFadeIn.duration = 250
                    productDetailsActivity.binding.cartBtnQtyContainer.startAnimation(animQtyFadeIn)
                }

                override fun onAnimationStart(animation: Animation?) {
                    btnView?.text = ""
                    btnView?.setCompoundDrawables(null, null, null, null)
                }

            })
            view.startAnimation(addCartItem)

            // The cart write with quantity 1 happens right away; it does not wait for the
            // animation to end.
            cartViewModel.insertOrUpdate(CartItem(model.id!!, 1, model.price!!, model.catalogItemId!!, model.photoUrl, model.brand?.name, model.name, model.maxQuantity))
        } else {
            val url = LinkUtils.getProductLinkWithSSO(model.id.toString(), session.user?.xAuthToken
                    ?: "", EazeApplication.instance.appInfo, session.currentDeliveryPlaceId
                    ?: DefaultMenuLocationType.PLACE_ID.id!!)
            // While the no-shop notice has not been shown, the in-app interstitial handles the
            // link; afterwards the link opens through an ACTION_VIEW intent.
            if (!session.isShownNoShop()) {
                this.view.showInterstitial(url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                view.context.startActivity(intent)
            }
        }
        analytics.trackEvent(Events.AddProductToCart())

    }

    /**
     * Increments only while below maxQuantity. A null maxQuantity counts as no room, so the labels
     * always shake. For example, with a max of 5 and a quantity of 5, the user gets the shake and
     * haptic feedback instead of a 6.
     */
    fun onIncrementQty(view: View) {
        val productDetailsActivity = view.context as ProductDetailsActivity
        if (model.maxQuantity != null && currentQty < model.maxQuantity!!) {
            currentQty += 1
        } else {
            // HapticFeedbackConstants.CONTEXT_CLICK exists only from API 23, hence the version
            // check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }
            val shakeAnim = AnimationUtils.loadAnimation(view.context, R.anim.shake)
            productDetailsActivity.binding.cartBtnQty.startAnimation(shakeAnim)
            productDetailsActivity.binding.cartBtnLabel.startAnimation(shakeAnim)
        }
    }

    fun onDecrementQty(view: View) {
        // Changes only the local quantity; the cart is written when onUpdateCart runs.
        currentQty -= 1
    }

    /**
     * Removes the product from the cart, then leaves the screen.
     */
    fun onRemoveItem(view: View) {
        cartViewModel.remove(model.id!!)
        this.view.activity?.onBackPressed()
    }

    /**
     * Saves the locally adjusted currentQty to the cart, then leaves the screen.
     */
    fun onUpdateCart(view: View) {
        cartViewModel.insertOrUpdate(CartItem(model.id!!, currentQty, model.price!!, model.catalogItemId, model.photoUrl, model.brand?.name, model.name, model.maxQuantity))
        this.view.activity?.onBackPressed()
    }

    /**
     * Comparing with true makes a null flag value count as not shoppable.
     */
    private fun isShoppable(): Boolean = firebaseRemoteConfigRepository.isShoppable.value == true
}
