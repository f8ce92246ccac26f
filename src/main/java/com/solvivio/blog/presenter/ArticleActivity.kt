/*
 * Hosts one blog article screen. onCreate inflates the drawer layout, sets the toolbar with an up
 * arrow, attaches a Conductor router to the controller container, and then reads the article id,
 * slug and overlay colour from the launching intent. The router gets an ArticleDetailView root
 * only when it has none, so a router restored from saved state keeps its existing stack. Back
 * presses from the hardware key or the toolbar home item go to the router first, and the activity
 * finishes only when the router has nothing left to pop. Controllers reach the activity through
 * the toolbar collapse, title, cart view and promo string members.
 */
package com.solvivio.blog.presenter

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.R
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.ui.CartBottomNavActivity
import com.solvivio.ui.features.blog.presenter.ArticleDetailView
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.setLightStatusBar
import com.solvivio.util.CollapsibleToolbarHelper
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

class ArticleActivity : AppCompatActivity(), CollapsibleToolbarHelper, CartBottomNavActivity {

    private var mArticleSlug: String? = null
    private var mOverlayColor: Int = 0
    private var mArticleId: Int = 0
    private var promoCode: String? = null

    companion object {
        val EXTRA_IMAGE_URL = "IMAGE_URL"
        val EXTRA_OVERLAY_COLOR = "OVERLAY_COLOR"
        val EXTRA_ARTICLE_TITLE = "ARTICLE_TITLE"
        val EXTRA_ARTICLE_ID = "ARTICLE_ID"
        val EXTRA_ARTICLE_SLUG = "ARTICLE_SLUG"
    }

    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drawer)
        val toolbar: Toolbar = findViewById(R.id.toolbar_drawer)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This must run before setupArticleView, which uses router. Passing savedInstanceState
        // lets Conductor rebuild its backstack after the activity is recreated.
        router = Conductor.attachRouter(this, findViewById<ChangeHandlerFrameLayout>(R.id.controller_container_drawer), savedInstanceState)
        setupArticleView()
        toolbar.setLightStatusBar(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupArticleView() {
        mArticleId = intent.getIntExtra(EXTRA_ARTICLE_ID, 0)
        mOverlayColor = intent.getIntExtra(EXTRA_OVERLAY_COLOR, 0)
        mArticleSlug = intent.getStringExtra(EXTRA_ARTICLE_SLUG)
        // An extra of 0, whether missing or passed as zero, leaves the overlay's layout background
        // unchanged.
        if (mOverlayColor != 0) {
            findViewById<View>(R.id.article_image_overlay).setBackgroundColor(mOverlayColor)
        }
        if (!router.hasRootController()) {
            // Only id and slug are set, so every other model field stays null. A missing id
            // arrives as 0.
            val view = ArticleDetailView.newInstance(BlogArticleModel(id = mArticleId, slug = mArticleSlug))
            router.setRoot(RouterTransaction.with(view))
        }
    }

    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun collapseToolbar() {
        findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, true)
    }

    override val cartBottomNavView: CartBottomNavView get() {
        return findViewById(R.id.view_cart_bottom_nav)
    }

    override fun setTitle(title: String) {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = title
    }

    /**
     * Backed by promoCode, which lives only as long as this activity instance.
     */
    override var promoString: String?
        get() {
            return promoCode
        }
        set(promo) {
            promoCode = promo
        }
}
