/*
 * Checks the push-messaging path. After sign-in, a new-token intent delivered to the messaging
 * service must register that token on the server. A pushed message must then post exactly one
 * notification with its text, and tapping it must open the order-tracking screen.
 */
package com.solvivio.application.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.solvivio.host.AppHost
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class EazeFirebaseMessagingServiceTest {

    private val host = AppHost()

    @Test
    fun aNewTokenIsRegisteredForTheUserAndAMessagePostsTheOrderNotificationThatOpensTracking() {
        host.signIn("pat@example.com", "delivery1")
        // nanoTime makes the token unique, so a registration left by an earlier test cannot pass
        // this check.
        val token = "token" + System.nanoTime()
        Robolectric.buildService(EazeFirebaseMessagingService::class.java,
                Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token)).create().startCommand(0, 1)
        host.settle()
        assertEquals(true, BackendServer.ensureStarted().pushEnabled(901, token))

        host.push("Your order is on its way")
        val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("Your order is on its way", notifications.allNotifications.single().extras.getCharSequence("android.text").toString())
        host.tap("notification")
        // Menu screens are skipped, so the check looks at the last other screen the app opened.
        assertEquals(OrderEtaActivity::class.java, host.opened.last { it != EazeMenuActivity::class.java })
    }
}
