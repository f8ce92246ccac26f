/*
 * Full-screen dialog shown when there is no shop. It fills its title, body and button text from
 * remote config values, records on the session that it was shown, and opens a product URL outside
 * the app when the button is tapped. Each view, tap and dismiss is tracked as either an onboarding
 * or a shop-on-web event, chosen by the current showOnboarding value.
 */
package com.solvivio.ui.features.noshop

import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.TextView

import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.firebase.FirebaseRemoteConfigRepository
import com.solvivio.ui.widget.FullScreenDialogFragment

import javax.inject.Inject

class NoShopDialogFragment : FullScreenDialogFragment() {
    /**
     * Public
     */

    companion object {
        /**
         * Argument key for the URL the button opens; when it is absent, the default URL is kept.
         */
        const val KEY_PRODUCT_URL = "product_url"
    }
    /**
     * Dependency Injection
     */

    @Inject lateinit var session: Session

    @Inject
    lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
    @Inject lateinit var analytics: Analytics

    /**
     * Lifecycle
     */

    override val layout: Int get() {
        return R.layout.dlg_no_shop
    }

    init {
        // Injection runs at construction, so session, the repository and analytics are set before
        // onViewCreated uses them.
        EazeApplication.graph.inject(this)
    }

    /**
     * Initization
     */
    private var url = "https://www.store.example"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = this@NoShopDialogFragment
        // Each observer is bound to this fragment's lifecycle and rewrites its text whenever the
        // remote value changes; a null value leaves the text empty.
        firebaseRemoteConfigRepository.noShopTitle.observe(owner, object : Observer<String?> {
            override fun onChanged(title: String?) {
                this@NoShopDialogFragment.view!!.findViewById<TextView>(R.id.noshop_title)!!.text = title
            }
        })
        firebaseRemoteConfigRepository.noShopBody.observe(owner, object : Observer<String?> {
            override fun onChanged(body: String?) {
                this@NoShopDialogFragment.view!!.findViewById<TextView>(R.id.noshop_body)!!.text = body
            }
        })
        firebaseRemoteConfigRepository.noShopCta.observe(owner, object : Observer<String?> {
            override fun onChanged(cta: String?) {
                this@NoShopDialogFragment.view!!.findViewById<AppCompatButton>(R.id.noshop_cta)!!.text = cta }
        })
        // An unset showOnboarding counts as false, so a null value, for example, logs
        // ShopOnWebView.
        analytics.trackEvent(if (firebaseRemoteConfigRepository.showOnboarding.value ?: false ) Events.OnboardingView() else Events.ShopOnWebView())
        session.setShownNoShop()
        url = arguments?.getString(KEY_PRODUCT_URL) ?: "https://www.store.example"
        view.findViewById<AppCompatButton>(R.id.noshop_cta)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                analytics.trackEvent(if (firebaseRemoteConfigRepository.showOnboarding.value ?: false ) Events.OnboardingTap() else Events.ShopOnWebTap())
                // url is read when the button is tapped, so it holds either the argument value or
                // the default.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        })
    }

    /**
     * Cleanup
     */

    override fun onCloseDialog() {
        analytics.trackEvent(if (firebaseRemoteConfigRepository.showOnboarding.value ?: false ) Events.OnboardingDismiss() else Events.ShopOnWebDismiss())
    }
}
