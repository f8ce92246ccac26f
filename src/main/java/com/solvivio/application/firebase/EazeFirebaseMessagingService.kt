/*
 * Receives Firebase Cloud Messaging callbacks: it registers refreshed push tokens for the
 * signed-in user and shows incoming notification messages. onCreate fills the injected fields, and
 * both callbacks rely on them. Incoming messages go to Iterable first. Any other message with a
 * non-empty notification body becomes a system notification that opens OrderEtaActivity. After
 * showing it, the service broadcasts ORDER_UPDATE.
 */
package com.solvivio.application.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.support.v4.app.NotificationCompat

import com.solvivio.R
import com.solvivio.analytics.Analytics
import com.solvivio.analytics.Events
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.ui.OrderEtaActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService

import javax.inject.Inject

class EazeFirebaseMessagingService : FirebaseMessagingService() {

    val TAG = EazeFirebaseMessagingService::class.java.simpleName
    val NOTIFICATION_ID = 420
    val CHANNEL_ID = "EazeNotifications"

    companion object {
        val EVENT_ORDER_UPDATE = "ORDER_UPDATE"
    }

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var analytics: Analytics

    override fun onNewToken(refreshedToken: String?) {
        super.onNewToken(refreshedToken)

        // A token is registered only when a user is signed in and the "NOTIFICATIONS" preference
        // is true (a missing preference counts as true). The outcome is only reported to
        // analytics; nothing retries.
        if (session.hasUser() && sharedPreferences.getBoolean("NOTIFICATIONS", true))
            userService.registerDeviceForPush(session.user?.id!!, refreshedToken)
                .subscribe({
                    analytics.trackEvent(Events.NotificationSuccess())
                }, {
                    analytics.trackEvent(Events.NotificationFailure())
                })
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // If messages are coming from Iterable.
        if (IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage))
            // The Iterable helper returns true when it consumed the message, so the message is not
            // shown a second time here.
            return
        // A message without a notification body, such as a data-only message, produces nothing.
        if (remoteMessage?.notification?.body.isNullOrEmpty()) {
            return
        }

        val body = remoteMessage?.notification?.body ?: ""
        sendNotification(body)
    }

    /**
     * This class's only caller passes no image, so the BigTextStyle branch is the one taken.
     */
    private fun sendNotification(bodyContent: String, image: Bitmap? = null) {
        val intent = Intent(this, OrderEtaActivity::class.java).apply {
            // SINGLE_TOP reuses an OrderEtaActivity already on top of the stack instead of
            // stacking a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 and flags 0 give every notification the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        val notifBuilder = NotificationCompat.Builder(this)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Timings are in milliseconds: wait 400, vibrate 200, then pause 0.
        val vibratePattern = longArrayOf(400, 200, 0)

        // Builds notification channels for support on devices running Android O or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.order_eta_channel_name)
            val channelDescription = getString(R.string.order_eta_channel_desc)
            val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = channelDescription
            }

            // Creating a channel whose ID already exists does not add a duplicate, so repeating
            // this for every message is harmless.
            notificationManager.createNotificationChannel(channel)

            notifBuilder.setChannelId(CHANNEL_ID)
        }

        val style = if (image == null) {
            NotificationCompat.BigTextStyle().bigText(bodyContent)
        } else {
            NotificationCompat.BigPictureStyle().bigPicture(image).setBigContentTitle(bodyContent)
        }

        notifBuilder.setSmallIcon(R.drawable.ic_notif).setColor(resources.getColor(R.color.colorPrimary))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(bodyContent)
            .setStyle(style)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setLights(Color.argb(255, 0, 170, 232), 500, 500)
            .setVibrate(vibratePattern)
            .build()

        // The fixed ID means each new notification replaces the previous one rather than adding
        // another.
        notificationManager.notify(NOTIFICATION_ID, notifBuilder.build())

        sendBroadcast(Intent(EVENT_ORDER_UPDATE))
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must run here, before any callback, because reading an unset lateinit field
        // throws.
        EazeApplication.graph.inject(this)
    }
}
