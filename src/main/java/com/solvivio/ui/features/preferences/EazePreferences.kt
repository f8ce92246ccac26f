/*
 * Builds the settings screen: the activity inserts a toolbar above its content area and loads the
 * nested preference fragment, the only fragment name it accepts. The fragment injects the session,
 * shared preferences, notification preferences and the user service, inflates the preference XML
 * and wires each row to an action: account screens, a browser tab, chat, the dialer or the legal
 * fragment. The push and marketing switches call the user service. Their Rx subscriptions collect
 * in one CompositeDisposable, created in onCreate and disposed in onDestroy. onResume restarts the
 * app when the session has no user and refreshes the account row.
 */
package com.solvivio.ui.features.preferences

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceCategory
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toolbar
import com.solvivio.R
import com.solvivio.analytics.Events
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.launchChromeTab
import com.solvivio.ui.restartApp
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.snackbar
import com.solvivio.util.LinkUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.zopim.android.sdk.prechat.ZopimChatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class EazePreferences: PreferenceActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The content view's parent is cast to LinearLayout, which throws if it is any other
        // layout. Adding at index 0 places the toolbar above the content.
        val root = findViewById<View>(android.R.id.content).parent as LinearLayout
        val toolbar = LayoutInflater.from(this).inflate(R.layout.layout_toolbar, root, false) as Toolbar
        root.addView(toolbar, 0)
        toolbar.setNavigationOnClickListener { finish() }

        // Because replace is used, any fragment already in the content area is swapped out rather
        // than stacked under the new one.
        fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, EazePreferencesFragment())
                .commit()
    }

    /**
     * PreferenceActivity asks this before instantiating a fragment by name. Only the exact fully
     * qualified class name of EazePreferencesFragment passes.
     */
    override fun isValidFragment(fragmentName: String): Boolean {
        return EazePreferencesFragment::class.java.name.equals(fragmentName)
    }

    class EazePreferencesFragment : PreferenceFragment() {
        companion object {

            /**
             * Key for the push switch's state in sharedPreferences. It reads as true when nothing
             * has been stored yet.
             */
            const val PREF_NOTIFICATIONS = "NOTIFICATIONS"
            const val EAZE_TOS_URL = "https://www.company.example/terms-of-service"
            const val EAZE_PRIVACY_POLICY_URL = "https://www.company.example/privacy-policy"
            const val EAZE_LICENSED_DISPENSARIES_URL = "https://www.company.example/licensed-retailers"

        }

        /**
         * Assigned in onCreate and read again in onResume. Being lateinit, any access before
         * onCreate throws.
         */
        private lateinit var accountPreference: Preference
        /**
         * Holds every subscription started by the switch listeners. It must exist before those
         * listeners fire, and it is disposed in onDestroy.
         */
        private lateinit var compositeDisposable: CompositeDisposable

        @Inject
        lateinit var session: Session

        @Inject
        lateinit var sharedPreferences: SharedPreferences

        @Inject
        lateinit var notificationPreferences: NotificationPreferences

        @Inject
        lateinit var userService: UserService

        /**
         * Fetched on first use and then cached for the fragment's lifetime. It can be null, which
         * the marketing path checks.
         */
        private val deviceToken by lazy { FirebaseInstanceId.getInstance().token }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Injection must run before any of the injected fields below are read.
            EazeApplication.graph.inject(this)

            compositeDisposable = CompositeDisposable()
            addPreferencesFromResource(R.xml.preference_screen)

            // Keys passed to findPreference must match those declared in R.xml.preference_screen.
            accountPreference = findPreference("account_pref_email")
            accountPreference.title = session.user?.displayName
            accountPreference.summary = session.user?.email
            accountPreference.setOnPreferenceClickListener {
                val intent = Intent(activity, AccountPreferenceActivity::class.java)
                intent.putExtra(AccountPreferenceActivity.KEY_SCREEN, AccountPreferenceActivity.EXTRA_ACCOUNT)
                activity.startActivity(intent)
                true
            }

            val passwordPreference: Preference = findPreference("account_pref_password")
            passwordPreference.setOnPreferenceClickListener {
                val intent = Intent(activity, AccountPreferenceActivity::class.java)
                intent.putExtra(AccountPreferenceActivity.KEY_SCREEN, AccountPreferenceActivity.EXTRA_PASSWORD)
                activity.startActivity(intent)
                true
            }

            val allSettingsPreference: Preference = findPreference("prefs_all_settings_title")
            allSettingsPreference.setOnPreferenceClickListener {
                // With no user, an empty token is passed. Without a current delivery place, the
                // default menu location's id is used, and the !! throws if that id is null.
                val authToken = session.user?.xAuthToken ?: ""
                val urlWithSSO = LinkUtils.getProfileUrlWithSSO(
                        authToken,
                        EazeApplication.instance.appInfo,
                        session.currentDeliveryPlaceId ?: DefaultMenuLocationType.PLACE_ID.id!!)
                activity.launchChromeTab(urlWithSSO)
                true
            }

            val notificationPreference: SwitchPreference = findPreference("prefs_notification_switch") as SwitchPreference

            // The switch starts from the stored value, defaulting to on.
            notificationPreference.isChecked = sharedPreferences.getBoolean(PREF_NOTIFICATIONS, true)
            // A change listener runs before the switch flips, so the stored value is the negation
            // of isChecked, which is the new state. For example, turning the switch off: isChecked
            // is true, false is stored and the device is unregistered.
            notificationPreference.setOnPreferenceChangeListener { _, _ ->
                sharedPreferences.edit().putBoolean(PREF_NOTIFICATIONS, !notificationPreference.isChecked).apply()

                // isChecked still holds the state from before this change
                if (notificationPreference.isChecked) {
                    // Unregistering needs a user id.
                    if (session.user?.id != null) {
                        compositeDisposable += userService.unregisterDeviceForPush(session.user?.id!!, deviceToken)
                                .subscribe(
                                        { EazeApplication.instance.analytics.trackEvent(Events.NotificationUnregisterSuccess()) },
                                        { EazeApplication.instance.analytics.trackEvent(Events.NotificationUnregisterFailure()) }
                                )
                        // Returning here skips the registration call below, and true lets the
                        // switch change.
                        return@setOnPreferenceChangeListener true
                    }
                }
                // Switching on registers a freshly read Firebase token, not the cached
                // deviceToken.
                compositeDisposable += userService.registerDeviceForPush(session.user?.id!!, FirebaseInstanceId.getInstance().token)
                        .subscribe(
                                { EazeApplication.instance.analytics.trackEvent(Events.NotificationSuccess()) },
                                { EazeApplication.instance.analytics.trackEvent(Events.NotificationFailure()) }
                        )
                true
            }

            val marketingNotificationPreference: SwitchPreference = findPreference("prefs_marketing_notif_switch") as SwitchPreference

            // The marketing switch mirrors the flag kept by notificationPreferences.
            marketingNotificationPreference.isChecked = notificationPreferences.shouldShowPromoNotifs()
            // A click listener runs after the switch has already toggled, so isChecked here is the
            // new state. A false value means the user just turned marketing notifications off.
            marketingNotificationPreference.setOnPreferenceClickListener {
                // The stored flag is flipped first and restored below if the server call fails.
                notificationPreferences.toggleShowPromoNotifs()
                if (!marketingNotificationPreference.isChecked) {
                    if (session.user?.id != null) {
                        showProgressDialog()
                        // Unregisters with the Iterable API key, sending an empty token when none
                        // is cached.
                        compositeDisposable += userService.unregisterDeviceWithIterable(
                                getString(R.string.iterable_api_key),
                                deviceToken ?: ""
                        ).subscribe({ response ->
                                    dismissProgressDialog()
                                    // A successful response needs no further work. An unsuccessful
                                    // one turns the switch and the stored flag back on and shows
                                    // an error snackbar.
                                    when (response.isSuccessful) {
                                        true -> return@subscribe
                                        false -> {
                                            marketingNotificationPreference.isChecked = true
                                            notificationPreferences.setShowPromoNotifs(true)

                                            view.snackbar(R.string.iterable_unregister_err)
                                        }
                                    }
                                }
                                ) { error ->
                                    marketingNotificationPreference.isChecked = true
                                    notificationPreferences.setShowPromoNotifs(true)

                                    dismissProgressDialog()
                                    view.snackbar(error.message ?: getString(R.string.snackbar_api_error_message))
                                }
                        // Returning here keeps the registration path below from running for a
                        // switch being turned off.
                        return@setOnPreferenceClickListener true
                    }
                }
                // Registration needs both an email and a cached token. Without them no request is
                // sent, yet the flag stays toggled.
                if (session.user?.email != null && deviceToken != null) {
                    showProgressDialog()
                    compositeDisposable += userService.registerDeviceForIterable(
                            getString(R.string.iterable_api_key),
                            session.user?.email!!,
                            deviceToken!!,
                            getString(R.string.iterable_integration_name)
                    ).subscribe({ response ->
                                dismissProgressDialog()
                                when (response.isSuccessful) {
                                    true -> return@subscribe
                                    false -> {
                                        // Failed registration turns the switch and flag back off,
                                        // keeping the UI in step with the server.
                                        marketingNotificationPreference.isChecked = false
                                        notificationPreferences.setShowPromoNotifs(false)

                                        view.snackbar(R.string.iterable_register_err)
                                    }
                                }
                            }
                            ) { error ->
                                marketingNotificationPreference.isChecked = false
                                notificationPreferences.setShowPromoNotifs(false)

                                dismissProgressDialog()
                                view.snackbar(error.message ?: getString(R.string.snackbar_api_error_message))
                            }
                }
                // Returning true marks the click as handled.
                true
            }

            val liveChatPreference: Preference = findPreference("support_live_chat")
            liveChatPreference.setOnPreferenceClickListener {
                startActivity(Intent(activity, ZopimChatActivity::class.java))
                true
            }

            val callPreference: Preference = findPreference("support_call_center")
            callPreference.setOnPreferenceClickListener {
                // ACTION_DIAL opens the dialer with the support number filled in and does not
                // place the call itself.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.eaze_support_phone))))
                true
            }

            val legalPreference: Preference = findPreference("prefs_legal")
            legalPreference.setOnPreferenceClickListener {
                // The legal screen replaces the content area and is pushed on the back stack, so
                // Back returns here.
                activity.fragmentManager.beginTransaction()
                        .replace(android.R.id.content, LegalPreferences())
                        .addToBackStack(LegalPreferences::class.java.simpleName)
                        .commit()
                true
            }

            // The debug row is removed from the support category on every creation, so it never
            // shows on this screen.
            val sdkPreference = findPreference("prefs_debug")
            val category = findPreference("prefs_category_support")
            (category as PreferenceCategory).removePreference(sdkPreference)
        }

        override fun onResume() {
            super.onResume()
            // restartApp does not stop this method, so the account row is still refreshed
            // afterwards with whatever the session holds.
            if (!session.hasUser()) {
                activity.restartApp()
            }
            // Refreshed on every resume, so edits made in AccountPreferenceActivity show up on
            // return.
            accountPreference.title = session.user?.displayName
            accountPreference.summary = session.user?.email
        }

        override fun onDestroy() {
            // Disposing before the superclass call stops pending callbacks from touching the view
            // or the dialog after destruction.
            compositeDisposable.dispose()
            super.onDestroy()
        }
    }
}
