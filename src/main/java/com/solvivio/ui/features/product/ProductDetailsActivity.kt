/*
 * Shows a single product's details in a Conductor-hosted screen under a collapsing toolbar. On a
 * fresh start, onCreate builds the root ProductDetailsView from the product in the intent extra.
 * After recreation it reuses the restored root, so the activity binding and the controller share
 * the same presenter. Both bind the same activity-scoped ProductDetailsViewModel. The toolbar
 * title appears only when the app bar is fully collapsed, and the cart button text follows remote
 * config.
 */
package com.solvivio.ui.features.product

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.Toolbar
import android.transition.ChangeBounds
import android.view.View
import android.widget.Button

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.R
import com.solvivio.api.model.MenuInfo
import com.solvivio.application.EazeApplication
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.databinding.ActivityProductDetailsBinding
import com.solvivio.ui.UserSessionActivity
import com.solvivio.ui.setLightStatusBar

import javax.inject.Inject

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class ProductDetailsActivity : UserSessionActivity() {
    @Inject
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    companion object {
        /**
         * Intent extra key for the MenuInfo.MenuProduct parcelable, read only when the router has
         * no root yet.
         */
        const val EXTRA_CATALOG_ITEM = "CATALOG_ITEM"
    }

    lateinit var binding: ActivityProductDetailsBinding
    lateinit var router: Router
    /**
     * Read by the offset listener when the app bar fully collapses, so it must be assigned by
     * then; reading an unassigned lateinit property throws.
     */
    lateinit var toolbarTitle: String

    val addBtnText = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EazeApplication.graph.inject(this)

        window.sharedElementEnterTransition = ChangeBounds().setDuration(150)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The navigation icon goes through onBackPressed so the router can pop a controller before
        // the activity finishes.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }

        })
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Left blank so the collapsing toolbar's own title decides what is shown.
        supportActionBar?.title = ""
        findViewById<Toolbar>(R.id.toolbar).setLightStatusBar(this)
        // Show the title only once the app bar is fully collapsed
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Tracks whether the title is currently shown, so the blank title is set once per
            // expand rather than on every offset change.
            var isShow: Boolean = true
            // -1 means not yet measured; the real range is read on the first callback, once layout
            // has happened.
            var scrollRange: Int = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = findViewById<AppBarLayout>(R.id.app_bar_layout).totalScrollRange
                }
                // verticalOffset runs from 0 down to minus the scroll range; with a range of 300,
                // an offset of -300 sums to 0, meaning fully collapsed, so the title is shown.
                if (scrollRange + verticalOffset == 0) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setTitle(toolbarTitle)
                    isShow = true
                } else if (isShow) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setTitle(" ")
                    isShow = false
                }
            }

        })
        // Scoped to this activity, so the controller receives this same instance at its own
        // ViewModelProviders lookup.
        binding.viewmodel = ViewModelProviders.of(this).get(ProductDetailsViewModel::class.java)

        router = Conductor.attachRouter(this, binding.root.findViewById<ChangeHandlerFrameLayout>(R.id.controller_container), savedInstanceState)
        // After recreation the router restores its controllers from savedInstanceState, so the
        // root is built from the intent extra only on a fresh start; otherwise the binding takes
        // the restored root's presenter.
        if (!router.hasRootController()) {
            val item: MenuInfo.MenuProduct = intent.getParcelableExtra(EXTRA_CATALOG_ITEM)
            val controller = ProductDetailsView.newInstance(item)
            binding.presenter = controller.presenter
            router.setRoot(RouterTransaction.with(controller))
        } else {
            // Assumes the root is a ProductDetailsView; any other controller type throws
            // ClassCastException.
            binding.presenter = (router.backstack.first().controller() as ProductDetailsView).presenter
        }

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        firebaseRemoteConfigRepository.addToCartText.observe(this, Observer {
            findViewById<Button>(R.id.product_details_cart_btn).setText(it)
        })
    }

    override fun hasUser() = true

    override fun onBackPressed() {
        // Finishes the activity only when the router has no controller left to pop.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

}
