/*
 * Runs the main signed-in screen: a navigation-drawer activity whose content area is a Conductor
 * router, with a collapsing toolbar that hosted controllers drive through the
 * CartBottomNavActivity and CollapsibleToolbarHelper overrides. onCreate injects dependencies and
 * sends sessions without a user back through restartApp. It then builds the toolbar and drawer
 * header, registers the device for push, and picks the first controller from intent extras or the
 * deep link path. Drawer taps push more controllers onto the same router or start other
 * activities, and logout clears the cart before signing out. Rx subscriptions started here go into
 * one CompositeDisposable that onDestroy disposes.
 */
package com.solvivio.ui.features.menu

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events.NotificationFailure
import com.solvivio.analytics.Events.NotificationSuccess
import com.solvivio.analytics.Events.SliderDrawerPress
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.CartBottomNavActivity
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.UserSessionActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.pushControllerWithTransition
import com.solvivio.ui.restartApp
import com.solvivio.ui.showInterstitial
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.showPromoPermissionsDialog
import com.solvivio.ui.snackbar
import com.solvivio.ui.features.blog.presenter.ArticleListView
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartRepository
import com.solvivio.ui.features.earncredit.EarnCreditView
import com.solvivio.ui.features.menu.EazeMenuArticleCardsType.EazeMenuArticleCardModel
import com.solvivio.ui.features.preferences.EazePreferences
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.ui.widget.AppRatingDialog
import com.solvivio.ui.widget.CircleTransform
import com.solvivio.util.CollapsibleToolbarHelper
import com.solvivio.util.LinkUtils
import com.solvivio.util.getFormattedPrice
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_menu_drawer.*

import retrofit2.Response

/**
 * Besides the drawer listener, this activity is the toolbar and cart host that controllers in its
 * router reach through the two interfaces, so those overrides must keep working while any
 * controller is shown.
 */
class EazeMenuActivity : UserSessionActivity(),
        NavigationView.OnNavigationItemSelectedListener,
        CartBottomNavActivity,
        CollapsibleToolbarHelper {

    /**
     * Any non-null string under this extra means the launch came from a push; onCreate then opens
     * OrderEtaActivity instead of pushing a root controller.
     */
    val PUSH_DATA = "messageType"

    /**
     * Extra keys for callers: EXTRA_IS_REFERRAL is a boolean that routes the first screen to
     * EarnCreditView, and EXTRA_CREDITS is a double read by initDrawerHeader.
     */
    companion object {
        val EXTRA_IS_REFERRAL = "IS_REFERRAL"
        val EXTRA_CREDITS = "CREDITS"
    }

    /**
     * Assigned in initToolbar; setBackAffordance dereferences it with !!, so it may only be called
     * after onCreate has passed the session check.
     */
    var toggle: ActionBarDrawerToggle? = null
    /**
     * Makes only the first collapseToolbar call skip the animation, so the first screen opens
     * already collapsed and later collapses animate.
     */
    private var hasInitiallyLoaded = false
    lateinit var router: Router
    /**
     * Assigned in onCreate before the early return for a missing user, so onDestroy can always
     * dispose it without hitting an uninitialized lateinit.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Backing field for promoString; kept only in memory, so it is lost when the activity is
     * destroyed.
     */
    private var promoCode: String? = null
    var hasAddedArticles = false
    val items = ArrayList<EazeMenuType>()

    @Inject lateinit var session: Session
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var userService: UserService
    @Inject lateinit var notificationPreferences: NotificationPreferences
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    /**
     * The order matters: the layout must exist before the router attaches to controller_container,
     * and injection must finish before session is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_drawer)
        EazeApplication.graph.inject(this)
        // Passing savedInstanceState lets Conductor restore the controller back stack, which is
        // why the first controller is only pushed when the router has no root.
        router = Conductor.attachRouter(this, controller_container, savedInstanceState)
        compositeDisposable = CompositeDisposable()

        // Without a user the rest of setup would read session.user, so the app restarts and this
        // activity finishes before any of it runs.
        if (!session.hasUser()) {
            restartApp()
            finish()
            return
        }

        initToolbar()
        initDrawerHeader()

        // register the FCM token for push notifications
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        // The token can be null before Firebase has issued one; it is sent as is.
        val token = firebaseInstanceId.token
        if (session.hasUser()) {
            session.user?.id?.let {
                // Success and failure are only tracked in analytics; no retry happens and nothing
                // is shown to the user.
                compositeDisposable += userService.registerDeviceForPush(session.user?.id!!, token)
                        .subscribe(
                                { response ->
                                    analytics.trackEvent(NotificationSuccess())
                                },
                                { error ->
                                    analytics.trackEvent(NotificationFailure())
                                })
            }
        }

        val extras = intent.extras
        val intentData = intent.data
        // The first path segment names the deep link target, e.g. segments ["groups", "x"] give
        // "groups"; a link with no path gives null and skips both lookups below.
        val product =
                if (intentData != null &&
                        !intentData.pathSegments.isNullOrEmpty())
                    intentData.pathSegments[0]
                else null
        var productId: String? = null
        if (product != null && intentData != null ) {
            // Read for any non-null first segment, so a product query parameter wins over a group
            // slug later when both are present.
            productId = intentData.getQueryParameter(getString(R.string.deeplink_query_product))
        }
        var groupSlug: String? = null
        // A group slug is taken only when the first segment equals the deeplink_groups string and
        // a second one exists: ["groups", "x"] gives "x", ["groups"] leaves it null.
        if (product != null && product == getString(R.string.deeplink_groups)) {
            val productPathEndSize = intentData?.pathSegments?.size ?: 0
            if (productPathEndSize >= 2)
                groupSlug = intentData?.pathSegments?.get(1)
        }

        // First screen, by priority: push extra, referral flag, product id, group slug, then the
        // plain menu. On the push path no controller is pushed here.
        if (!router.hasRootController()) {
            if (extras?.getString(PUSH_DATA) != null) {
                startActivity(Intent(this, OrderEtaActivity::class.java))
            } else if (extras != null && extras.getBoolean(EXTRA_IS_REFERRAL, false)) {
                // Sets the title the same way the drawer's Earn Credit entry does before pushing
                // the same controller.
                toolbar.title = resources?.getString(R.string.earn_credit)
                router.pushControllerWithTransition(EarnCreditView())
            } else if (!productId.isNullOrEmpty()) {
                router.pushControllerWithTransition(EazeMenuView(Bundle().apply {
                    putString(EazeMenuView.KEY_PRODUCT, productId)
                }))
            } else if (groupSlug.isNullOrEmpty().not()) {
                router.pushControllerWithTransition(EazeMenuView(Bundle().apply {
                    putString(EazeMenuView.KEY_GROUP, groupSlug)
                }))
            } else {
                router.pushControllerWithTransition(EazeMenuView())
            }
        }

        // Only an explicit false takes the promo branch; a null value goes to the interstitial
        // branch like true. The promo dialog appears only until it has been asked once.
        if (firebaseRemoteConfigRepository.showOnboarding.value == false) {
            if (!notificationPreferences.isAskedShowPromo()) {
                showPromoPermissionsDialog()
            }
        } else {
            if (!session.isShownNoShop()) {
                // With no user the token falls back to an empty string, and without a current
                // delivery place the default place id is used for the link.
                val xAuthToken = session.user?.xAuthToken ?: ""
                val appInfo = EazeApplication.instance.appInfo
                val locationId = session.currentDeliveryPlaceId
                        ?: DefaultMenuLocationType.PLACE_ID.id!!
                showInterstitial(LinkUtils.getUrlWithSSO(xAuthToken, appInfo, locationId))
            }
        }

        // These run on every create, including recreations with a restored back stack.
        updateTermsOfService()
        AppRatingDialog.showPromptIfRequired(this)
    }

    /**
     * Shows a non-cancelable agreement dialog only when the user's flag is present and false; a
     * null flag skips the check entirely.
     */
    private fun updateTermsOfService() {
        val user = session.user
        val isLegalAgreementAccepted: Boolean?
        if (user?.isAgreementAccepted != null) {
            isLegalAgreementAccepted = session.user?.isAgreementAccepted
            if (!isLegalAgreementAccepted!!) {
                val dialog = AlertDialog.Builder(this)
                        .setTitle(R.string.updated_tos_title)
                        .setMessage(R.string.updated_tos_text)
                        .setCancelable(false)
                        .setPositiveButton(R.string.updated_tos_i_agree) { _, _ ->
                            showProgressDialog()
                            // The local flag is set and persisted only after the server accepts;
                            // on failure the error is shown and the terms are asked again at the next
                            // start. The subscription is disposed in onDestroy.
                            compositeDisposable += userService.acceptUpdatedTermsOfService()
                                    .subscribe({ response: Response<Void> ->
                                        session.user!!.isAgreementAccepted = true
                                        // Persisting the user keeps the accepted flag across
                                        // restarts, so the dialog does not return on the next
                                        // start.
                                        session.saveUser(session.user!!)
                                        dismissProgressDialog()
                                    }, { error ->
                                        dismissProgressDialog()
                                        findViewById<View>(android.R.id.content).snackbar(error)
                                    })
                        }
                        .create()
                dialog.show()

                // The message view exists only once the dialog is shown, so this lookup must
                // follow show(); the movement method makes links in the terms text tappable.
                val messageTextView = dialog.findViewById<TextView>(android.R.id.message)!!
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun firebaseTestFun() {
        val database = FirebaseDatabase.getInstance()
        val myRef = database.getReference("featured-articles")
        myRef.addValueEventListener(object: ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w("dev_user", "Failed to read value.", databaseError.toException())
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val value = dataSnapshot.children
                val blogSlugs = ArrayList<String>()
                for (slug in value) {
                    blogSlugs.add(slug.getValue(String::class.java)!!)
                }
                Log.d("dev_user", "Value is: " + value)
                val blogArticles = ArrayList<EazeMenuArticleCardModel>()
                for (slug in blogSlugs) {
                    userService.getGoopArticleBySlug(slug)
                            .subscribe(
                                    { response ->
                                        val articleData = response[0]
                                        val articleImage = articleData.articleImage
                                        val articleTitle = articleData.title.rendered
                                        val articleDescription = articleData.excerpt.rendered
                                        val articleId = articleData.id
                                        val articleCardModel = EazeMenuArticleCardModel(
                                                slug,
                                                articleImage,
                                                articleTitle,
                                                articleDescription,
                                                articleId
                                        )
                                        blogArticles.add(articleCardModel)
                                    },
                                    { error ->
                                        Log.d("dev_user", "error")
                                    }
                            )
                }
                if (!blogSlugs.isEmpty() && !hasAddedArticles) {
                    items.add(0, EazeMenuArticleCardsType(blogArticles))
                }
            }
        })
    }

    /**
     * Wires the toolbar to the drawer, styles the expanded title and installs the listener that
     * recolors the navigation icon while the app bar scrolls.
     */
    private fun initToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toggle = ActionBarDrawerToggle(
                this,
                drawer_layout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        // ActionBarDrawerToggle calls this only while the drawer indicator is disabled, i.e. after
        // setBackAffordance, so the arrow then acts as back.
        toggle!!.setToolbarNavigationClickListener {
            onBackPressed()
        }

        drawer_layout.addDrawerListener(toggle!!)
        // Matches the icon to the drawer's current open or closed state, which matters when the
        // activity is recreated with the drawer open.
        toggle!!.syncState()

        nav_view.setNavigationItemSelectedListener(this)

        collapsing_toolbar.setExpandedTitleColor(resources.getColor(android.R.color.white))
        collapsing_toolbar.setExpandedTitleTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL))

        setToolbarOffsetListener()
    }

    /**
     * Fills header view 0 of the drawer with the user's name, email and photo, and adds a credit
     * badge to the Earn Credit entry when the intent carries credits.
     */
    private fun initDrawerHeader() {
        if (session.hasUser()) {
            val navigationView = findViewById<NavigationView>(R.id.nav_view)

            val customerNameTextView = navigationView.getHeaderView(0).findViewById<TextView>(R.id.txt_customer_name)
            customerNameTextView?.text = session.user?.displayName

            val customerEmailTextView = navigationView.getHeaderView(0).findViewById<TextView>(R.id.txt_customer_email)
            customerEmailTextView?.text = session.user?.email

            if (session.hasUser() && !session.user?.photoUrl.isNullOrEmpty()) {
                val imageView = navigationView.getHeaderView(0).findViewById<ImageView>(R.id.imageView)
                picasso.setIndicatorsEnabled(false)
                // The photo is cropped to a circle, and the launcher icon shows while loading or
                // when it fails.
                picasso.load(session.user?.photoUrl)
                        .transform(CircleTransform())
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into(imageView)
            }

            // A missing extra reads as 0.0 and shows no badge; the 0.01 threshold means e.g. 0.005
            // is hidden while 12.5 is shown as a formatted price.
            val eazeBucksCredits = intent?.getDoubleExtra(EXTRA_CREDITS, 0.0)
            eazeBucksCredits?.let {
                if (it >= 0.01) {
                    // The action view of this menu item must be a LinearLayout or the cast throws.
                    val earnCreditsMenuItem = nav_view.menu.findItem(R.id.nav_earn_credit).actionView as LinearLayout
                    earnCreditsMenuItem.gravity = Gravity.CENTER_VERTICAL
                    // With attachToRoot true, inflate returns the LinearLayout itself, so the
                    // label lookup searches the whole action view.
                    val creditsTextView = LayoutInflater.from(this)
                            .inflate(R.layout.capsule_text, earnCreditsMenuItem, true)
                            .findViewById<TextView>(R.id.text_label)
                    creditsTextView.text = getFormattedPrice(it)
                }
            }
        }
    }

    /**
     * Controllers get the back press first; only when the router has nothing to pop does the
     * activity's default behavior, finishing it, run.
     */
    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Each screen entry pushes a new controller on top of the stack without clearing it, so back
     * walks through earlier choices. Returning true marks the item selected and closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_earn_credit -> {
                toolbar.title = item.title
                analytics.trackEvent(SliderDrawerPress(
                        mutableMapOf("type" to "EarnCredit")
                ))
                router.pushControllerWithTransition(EarnCreditView())
            }
            R.id.nav_learn_explore -> {
                toolbar.title = item.title
                analytics.trackEvent(SliderDrawerPress(
                        mutableMapOf("type" to "Blog")
                ))
                router.pushControllerWithTransition(ArticleListView())
            }
            R.id.nav_home -> {
                toolbar.title = ""
                analytics.trackEvent(SliderDrawerPress(
                        mutableMapOf("type" to "Shop")
                ))
                router.pushControllerWithTransition(EazeMenuView())
            }
            R.id.nav_logout -> {
                // Signing out waits for the cart to clear; then analytics, push unregistration,
                // sign-out and the jump to ConductorActivity run in that order.
                CartRepository().clear()
                        .subscribe {
                            analytics.trackEvent(SliderDrawerPress(
                                    mutableMapOf("type" to "Logout")
                            ))
                            // A failed unregistration is not shown: this screen has closed by then.
                            userService.unregisterDeviceWithIterable(
                                    getString(R.string.iterable_api_key), FirebaseInstanceId.getInstance().token ?: "")
                                    .subscribe({ }, { })
                            session.signOut()
                            val intent = Intent(this, ConductorActivity::class.java)
                            startActivity(intent)
                            // Finishing removes this screen from the back stack, so back from the
                            // signed-out screen cannot return here.
                            finish()
                        }
            }
            R.id.nav_settings -> {
                analytics.trackEvent(SliderDrawerPress(
                        mutableMapOf("type" to "Settings")
                ))
                val intent = Intent(this, EazePreferences::class.java)
                startActivity(intent)
            }
            R.id.nav_help -> {
                analytics.trackEvent(SliderDrawerPress(
                        mutableMapOf("type" to "Help")
                ))
                launchChromeTab("https://support.example/hc/en-us/requests/new")
                // Returning false leaves the item unselected and skips closeDrawer below, so the
                // drawer stays open behind the browser tab.
                return false
            }
        }

        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The String call resolves to the setTitle override below, so the text goes to the collapsing
     * toolbar rather than the activity title.
     */
    fun setToolbarTitle(@StringRes titleRes: Int) {
        val title = getString(titleRes)
        setTitle(title)
    }

    // CartBottomNavActivity Interface
    override val cartBottomNavView: CartBottomNavView get() {
        // Resolved through the synthetic view binding of activity_menu_drawer on every read.
        return view_cart_bottom_nav
    }

    override var promoString: String?
        get() {
            return promoCode
        }
        set(promo) {
            promoCode = promo
        }

    override fun hasUser(): Boolean {
        return session.hasUser()
    }

    /**
     * The first call collapses without animation and later calls animate; dragging is turned off
     * so the user cannot pull the header open.
     */
    override fun collapseToolbar() {
        app_bar_layout.setExpanded(false, hasInitiallyLoaded)
        if (!hasInitiallyLoaded) {
            hasInitiallyLoaded = true
        }

        setAppBarDraggable(false)
    }

    override fun setTitle(title: String) {
        collapsing_toolbar.title = title
    }

    /**
     * A null or empty URL clears the image, so a header image left by a previous controller does
     * not stay visible.
     */
    override fun setToolbarImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            Picasso.with(this).load(imageUrl).into(expanded_header_image)
        } else {
            expanded_header_image.setImageDrawable(null)
        }
    }

    /**
     * Always animates, unlike collapseToolbar, and re-enables dragging that collapseToolbar turned
     * off.
     */
    override fun expandToolbar() {
        app_bar_layout.setExpanded(true, true)
        setAppBarDraggable(true)
    }

    /**
     * Creates an AppBarLayout.Behavior when the layout has none, then replaces the drag callback
     * on each call; the callback keeps the captured isDraggable value.
     */
    private fun setAppBarDraggable(isDraggable: Boolean) {
        val appBarLayoutParams = app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams
        if (appBarLayoutParams.behavior == null) {
            appBarLayoutParams.behavior = AppBarLayout.Behavior()
        }

        val behavior = appBarLayoutParams.behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return isDraggable
            }
        })
    }

    /**
     * Disabling the drawer indicator shows the up arrow and routes taps to the listener set in
     * initToolbar; nothing in this activity turns the indicator back on.
     */
    override fun setBackAffordance() {
        toggle!!.isDrawerIndicatorEnabled = false
    }

    override fun setSubtitle(subtitle: String) {
        collapsing_toolbar.findViewById<AppCompatTextView>(R.id.toolbar_subtitle).text = subtitle
    }

    /**
     * overlayColor is a color resource id, not an ARGB value, since it is resolved through
     * resources; null clears the overlay to transparent.
     */
    override fun setOverlayColor(overlayColor: Int?) {
        if (overlayColor != null) {
            expanded_header_overlay.setBackgroundColor(resources.getColor(overlayColor))
        } else {
            expanded_header_overlay.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * verticalOffset is 0 when expanded and minus totalScrollRange when fully collapsed. With a
     * range of 300, an offset of -300 sums to 0 and the icon turns thunder; any other offset keeps
     * it white.
     */
    private fun setToolbarOffsetListener() {
        app_bar_layout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (scrollRange == -1) {
                    // The range is measured once on the first callback and reused for every later
                    // offset.
                    scrollRange = app_bar_layout.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    toolbar.navigationIcon?.setColorFilter(resources.getColor(R.color.thunder), PorterDuff.Mode.SRC_ATOP)
                } else {
                    toolbar.navigationIcon?.setColorFilter(resources.getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP)
                }
            }
        })
    }

    override fun onDestroy() {
        // Disposing before super stops pending push registration and terms calls from reaching
        // views of a destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

}
