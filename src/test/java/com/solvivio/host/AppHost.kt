package com.solvivio.host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import com.solvivio.application.firebase.EazeFirebaseMessagingService
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.time.Duration
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

/**
 * The host's part, as Android and a person with a phone would do it: starts the app's activities
 * from the intents it sends, hands results back, waits for its background work, and lets a person
 * read the screen, tap, type and go back. Intents for the outside world are recorded, not opened.
 */
class AppHost {

    val app: Context get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Started>()
    val outside = ArrayList<Intent>()
    private var lastToast: CharSequence? = null
    private var pendingScan: Started? = null
    private var pendingScanIntent: Intent? = null
    /** The shadow's record of started activities is the device's, whichever activity is asked. */
    private var anyActivity: Activity? = null

    private class Started(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Started?) {
        val activity: Activity get() = controller.get()
    }

    val top: Activity get() = stack.last().activity

    init {
        BackendServer.ensureStarted()
        HostGeocoder.state = null
        // Each test is a new app process on a device; Segment's record of clients made in earlier ones goes.
        ReflectionHelpers.getStaticField<MutableList<String>>(com.segment.analytics.Analytics::class.java, "INSTANCES").clear()
        // Granted when the app is installed, as Android grants a manifest's normal permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE)
    }

    /** Starts the app from its launcher entry, as the home screen does. */
    fun launch(): Activity {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1, null)
        settle()
        return top
    }

    private fun start(intent: Intent, requestCode: Int, caller: Started?) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return
        if (component?.className == CardIOActivity::class.java.name) {
            pendingScan = caller
            pendingScanIntent = intent
            outside.add(intent)
            return
        }
        if (component == null || component.packageName != app.packageName ||
                Class.forName(component.className).let { !Activity::class.java.isAssignableFrom(it) }) {
            outside.add(intent)
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) destroy(stack.removeAt(stack.size - 1))
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.activity.componentName == component }
            if (index >= 0) while (stack.size > index) destroy(stack.removeAt(stack.size - 1))
        }
        stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        stack.add(Started(Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup(), requestCode, caller))
        anyActivity = top
    }

    private fun destroy(started: Started) {
        val controller = started.controller
        if (!started.activity.isDestroyed) controller.pause().stop().destroy()
    }

    /** Runs the main looper and waits until the app's background calls have settled. */
    fun settle(maxMillis: Long = 20000) {
        val begin = System.currentTimeMillis()
        var quietSince = begin
        while (System.currentTimeMillis() - begin < maxMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            follow()
            if (BackendServer.ensureStarted().busy()) quietSince = System.currentTimeMillis()
            if (System.currentTimeMillis() - quietSince > 800) break
            Thread.sleep(50)
        }
        follow()
    }

    private fun follow() {
        while (true) {
            // Every start is logged twice (with and without its request code); take one, drop the other.
            val next = shadowOf(anyActivity ?: break).nextStartedActivityForResult ?: break
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            start(next.intent, next.requestCode, stack.lastOrNull())
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.isNotEmpty() && stack.last().activity.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val result = shadowOf(done.activity)
            destroy(done)
            val caller = stack.lastOrNull() ?: break
            if (done.requestCode >= 0 && caller === done.caller) {
                shadowOf(caller.activity).receiveResult(done.activity.intent, result.resultCode, result.resultIntent)
            }
            caller.controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // ---- what a person sees and does

    private fun roots(): List<View> {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return dialogs.reversed() + listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView)
    }

    private fun shown(root: View): List<View> {
        val views = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            views.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return views
    }

    private fun idName(view: View): String? =
            if (view.id == View.NO_ID || view.id < 0) null
            else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    /** One line per shown view that has an id or text: id, kind, text and state. */
    fun screen(): String {
        val out = StringBuilder()
        if (stack.isEmpty()) return "(no activity: the app has closed)\n"
        out.append("== ").append(top.javaClass.simpleName).append(top.title?.let { " \"$it\"" } ?: "").append('\n')
        for (root in roots()) for (view in shown(root)) {
            val id = idName(view)
            val text = (view as? TextView)?.let { if (it.text.isNullOrEmpty()) it.hint?.let { h -> "hint: $h" } else it.text.toString() }
            // Layout containers and pictures are left out: what shows is text, fields and what can be tapped.
            if (text.isNullOrEmpty() && view !is EditText && view !is Checkable && !(view.isClickable && id != null)) continue
            out.append("  ").append(id ?: "-").append(' ').append(view.javaClass.simpleName)
            if (!text.isNullOrEmpty()) out.append(" \"").append(text.replace("\n", " / ")).append('"')
            if (!view.isEnabled) out.append(" [disabled]")
            if (view is Checkable) out.append(if (view.isChecked) " [checked]" else " [unchecked]")
            ((view as? TextView)?.error)?.let { out.append(" [error: ").append(it).append(']') }
            out.append('\n')
        }
        shadowOf(top).lastRequestedPermission?.takeIf { top.checkSelfPermission(it.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED }
                ?.let { out.append("  (the app asks for ").append(it.requestedPermissions.joinToString()).append(": grant, or go back)\n") }
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) { out.append("  toast \"").append(it).append("\"\n"); lastToast = it } }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        for (n in notifications) out.append("  notification \"").append(n.extras.getCharSequence("android.text")).append("\"\n")
        while (outside.isNotEmpty()) out.append("  -> outside: ").append(describe(outside.removeAt(0))).append('\n')
        return out.toString()
    }

    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString,
            intent.getStringExtra(Intent.EXTRA_TEXT), intent.component?.className).joinToString(" ")

    /** Finds a shown view by id name or by its text, topmost window first. */
    fun find(target: String): View? {
        for (root in roots()) {
            val views = shown(root)
            views.firstOrNull { idName(it) == target }?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.equals(target, true) == true }?.let { return it }
        }
        return null
    }

    fun tap(target: String) {
        if (target == "notification") return openNotification()
        var view = find(target)
        if (view == null) {
            val menu = shadowOf(top).optionsMenu
            val item = (0 until (menu?.size() ?: 0)).map { menu!!.getItem(it) }.firstOrNull {
                it.title?.toString().equals(target, true) || idName(View(app).apply { id = it.itemId }) == target
            }
            if (item != null || target == "home") {
                shadowOf(top).clickMenuItem(item?.itemId ?: android.R.id.home)
                settle()
                return
            }
            throw IllegalArgumentException("nothing shown called $target")
        }
        while (!view!!.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    fun type(target: String, text: String) {
        val field = find(target) as? EditText ?: throw IllegalArgumentException("no field called $target")
        field.requestFocus()
        field.setText(text)
        settle()
    }

    fun back() {
        top.onBackPressed()
        settle()
    }

    // ---- the device's part

    /** The person allows location when the app asks. */
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val request = shadowOf(top).lastRequestedPermission
        if (request != null && Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions) {
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        settle()
    }

    /** Where the device is, and the state the device's geocoder names for it. */
    fun setLocation(latitude: Double, longitude: Double, state: String) {
        HostGeocoder.state = state
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            val location = Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(manager).setProviderEnabled(provider, true)
            shadowOf(manager).simulateLocation(location)
        }
        settle()
    }

    /** Hands a scanned card back to the screen that opened the card scanner. */
    fun scanCard(number: String, month: Int, year: Int) {
        val caller = pendingScan ?: throw IllegalStateException("no card scan was asked for")
        val data = Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, CreditCard(number, month, year, "", "", ""))
        shadowOf(caller.activity).receiveResult(pendingScanIntent, CardIOActivity.RESULT_CARD_INFO, data)
        pendingScan = null
        settle()
    }

    /** A push message with a notification body arrives, as the messaging service receives it. */
    fun push(text: String) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setClass(app, EazeFirebaseMessagingService::class.java)
                .putExtra("gcm.notification.body", text)
        Robolectric.buildService(EazeFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        settle()
    }

    private fun openNotification() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.lastOrNull() ?: throw IllegalArgumentException("no notification")
        manager.cancelAll()
        notification.contentIntent.send()
        settle()
    }

    /** The device's geocoder: it names the state the host was told the device is in. */
    @Implements(Geocoder::class)
    class HostGeocoder {
        companion object {
            var state: String? = null
        }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
                listOfNotNull(state?.let { s -> Address(Locale.US).apply { adminArea = s; setLatitude(latitude); setLongitude(longitude) } })
    }
}
