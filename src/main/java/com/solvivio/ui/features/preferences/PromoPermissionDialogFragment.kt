/*
 * Shows a full-screen dialog asking the user to opt in to promotional notifications, and records
 * analytics events when it is viewed, accepted or declined. Accepting registers the device's
 * Firebase token and the session user's email through UserService, and declining unregisters the
 * token. The result of each call decides the stored promo preference. Dependencies are injected in
 * onCreate, before any view callback uses them. System UI is hidden once the activity exists and
 * shown again when the dialog is dismissed.
 */
package com.solvivio.ui.features.preferences

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.hideSystemUi
import com.solvivio.ui.showSystemUi
import com.solvivio.ui.snackbar
import com.google.firebase.iid.FirebaseInstanceId
import javax.inject.Inject

class PromoPermissionDialogFragment : DialogFragment() {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var notificationPreferences: NotificationPreferences
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userService: UserService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads analytics, session and
        // userService, because reading a lateinit field before it is set throws.
        EazeApplication.graph.inject(this)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog_Window)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notif_dlg_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackEvent(Events.MarketingDialogViewEvent())

        getView()!!.findViewById<Button>(R.id.promo_permission_accept).setOnClickListener {
            analytics.trackEvent(Events.MarketingDialogAcceptEvent())

            val email = session.user?.email
            val deviceToken = FirebaseInstanceId.getInstance().token

            // A null or empty value on either side takes the error path: for example, a session
            // with no user gives a null email, so no registration call is made and the dialog
            // closes with a snackbar.
            if (email.isNullOrEmpty() || deviceToken.isNullOrEmpty()) {
                view.snackbar(R.string.iterable_register_err)
                dismiss()
            } else {
                val iterableApiKey = getString(R.string.iterable_api_key)
                val iterableIntegrationName = getString(R.string.iterable_integration_name)

                userService.registerDeviceForIterable(
                        iterableApiKey,
                        email!!,
                        deviceToken!!,
                        iterableIntegrationName
                ).subscribe(
                        { response ->
                            if (response.isSuccessful) {
                                // Promo notifications are turned on only when the response reports
                                // isSuccessful; an unsuccessful response and an error callback
                                // both store false.
                                notificationPreferences.setShowPromoNotifs(true)
                                dismiss()
                            } else {
                                notificationPreferences.setShowPromoNotifs(false)
                                view.snackbar(R.string.iterable_register_err)
                                dismiss()
                            }
                        },
                        { error ->
                            notificationPreferences.setShowPromoNotifs(false)
                            view.snackbar(R.string.iterable_register_err)
                            dismiss()
                        })
            }
        }

        getView()!!.findViewById<ImageButton>(R.id.promo_permission_deny).setOnClickListener {
            analytics.trackEvent(Events.MarketingDialogDeclineEvent())

            val deviceToken = FirebaseInstanceId.getInstance().token

            // With no device token, a decline tap only tracks the event: no call is made and
            // nothing dismisses the dialog.
            deviceToken?.let {
                val iterableApiKey = getString(R.string.iterable_api_key)
                userService.unregisterDeviceWithIterable(iterableApiKey, deviceToken)
                        .subscribe(
                                { response ->
                                    notificationPreferences.setShowPromoNotifs(false)
                                    dismiss()
                                },
                                {
                                    view.snackbar(R.string.iterable_unregister_err)
                                    dismiss()
                                }
                        )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hidden here once the activity is attached, and restored in onDismiss.
        activity?.let { it.hideSystemUi() }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Restores the system UI hidden in onActivityCreated before the base class finishes
        // dismissing the dialog.
        activity?.let { it.showSystemUi() }
        super.onDismiss(dialog)
    }
}
