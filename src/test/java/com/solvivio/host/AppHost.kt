package com.solvivio.host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.arch.persistence.room.RoomDatabase
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessagingService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.application.firebase.EazeFirebaseMessagingService
import com.solvivio.ui.features.cart.CartDatabase
import com.solvivio.ui.features.preferences.NotificationPreferences
import com.solvivio.ui.widget.AppRatingDialog
import com.solvivio.ui.widget.StarRatingView
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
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
    /** The text of every snackbar shown, in order. */
    val snackbars = ArrayList<String>()
    /** Every screen (activity) the app has opened, in order. */
    val opened = ArrayList<Class<out Activity>>()
    private var lastToast: CharSequence? = null
    private var lastSnackbar: View? = null
    /** How many of [snackbars] the screen has printed. */
    private var snackbarsPrinted = 0
    /** The permission request the person has refused (by going back). */
    private var refused: Any? = null
    private var pendingScan: Started? = null
    private var pendingScanIntent: Intent? = null
    private var pendingPick: Pair<Started?, Intent>? = null
    /** The shadow's record of started activities is the device's, whichever activity is asked. */
    private var anyActivity: Activity? = null

    private class Started(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Started?) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    val top: Activity get() = stack.last().activity

    init {
        BackendServer.ensureStarted()
        routeHttps(app.getString(com.solvivio.R.string.outside_api_base_url))
        HostGeocoder.state = null
        // Granted when the app is installed, as Android grants a manifest's normal permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE)
        // Each test is a new app process on a device; Segment's record of clients made in earlier ones goes.
        ReflectionHelpers.getStaticField<MutableList<String>>(com.segment.analytics.Analytics::class.java, "INSTANCES").clear()
        // The cart database is opened once per process too.
        ReflectionHelpers.getStaticField<RoomDatabase?>(CartDatabase::class.java, "INSTANCE")?.close()
        ReflectionHelpers.setStaticField(CartDatabase::class.java, "INSTANCE", null)
        // The device has a mail app, so an app that asks which app sends email finds one.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND, "message/rfc822").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Each test is a new app process: so are the app's process-wide objects (the session, notification settings, the rating prompt's analytics).
        for ((name, fresh) in listOf<Pair<String, () -> Any>>("session" to { Session() }, "notificationPreferences" to { NotificationPreferences() })) {
            ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(EazeApplicationModule::class.java, "$name\$delegate"), "_value", fresh())
        }
        EazeApplication.graph.inject(AppRatingDialog)
    }

    /** Another app (a browser's link, a notification) opens the app with this intent. */
    fun open(intent: Intent): Activity {
        start(intent, -1, null)
        settle()
        return top
    }

    /** Starts the app from its launcher entry, as the home screen does. */
    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun start(intent: Intent, requestCode: Int, caller: Started?) {
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return
        if (component?.className == CardIOActivity::class.java.name) {
            pendingScan = caller
            pendingScanIntent = intent
            outside.add(intent)
            return
        }
        if (intent.action == Intent.ACTION_GET_CONTENT) pendingPick = caller to intent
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
        // Under a see-through screen (an overlay such as the place picker) the one below is paused but stays started.
        stack.lastOrNull()?.let { below ->
            below.controller.pause()
            if (!isTranslucent(component)) below.controller.stop().also { below.stopped = true }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        opened.add(type)
        stack.add(Started(Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup(), requestCode, caller))
        anyActivity = top
    }

    private fun isTranslucent(component: ComponentName): Boolean {
        val theme = app.packageManager.getActivityInfo(component, 0).themeResource
        if (theme == 0) return false
        val values = app.resources.newTheme().apply { applyStyle(theme, true) }.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        return values.getBoolean(0, false).also { values.recycle() }
    }

    private fun destroy(started: Started) {
        val controller = started.controller
        if (!started.activity.isDestroyed) controller.pause().stop().destroy()
    }

    /** A person opens the app in California and logs in with an existing account; returns the screen reached. */
    @JvmOverloads
    fun signIn(email: String, password: String, latitude: Double = 37.8044, longitude: Double = -122.2712): Activity {
        openLogin(latitude, longitude)
        tap("link_switcher")
        type("input_email", email)
        type("input_password", password)
        tap("btn_login")
        return top
    }

    /** Runs the main looper and waits until the app's background calls have settled. */
    fun settle(maxMillis: Long = 20000) {
        val begin = System.currentTimeMillis()
        var quietSince = begin
        while (System.currentTimeMillis() - begin < maxMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Nothing is drawn here, so the per-frame step that drawing gives scrolls and slides (a drawer opening) is run by hand.
            for (root in roots()) for (view in shown(root)) {
                view.computeScroll()
                // Snackbars go by on their own; each one seen is kept for a test to read.
                if (view is TextView && idName(view) == "snackbar_text" && view !== lastSnackbar) snackbars.add(view.text.toString()).also { lastSnackbar = view }
            }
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
            if (caller.stopped) caller.controller.restart()
            caller.controller.resume()
            caller.stopped = false
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // ---- what a person sees and does

    private fun roots(): List<View> {
        val dialogs = shownDialogs().map { it.window!!.decorView }
        return dialogs.reversed() + listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView)
    }

    /** The dialogs shown over the top screen, oldest first (those of screens below it are hidden with them). */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        dialog.isShowing && (context !is Activity || context === stack.lastOrNull()?.activity)
    }.distinct()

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
            if (view.id == View.NO_ID || view.id <= 0) null
            else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    /** One line per shown view that has an id or text: id, kind, text and state. */
    fun screen(): String {
        val out = StringBuilder()
        if (stack.isEmpty()) return "(no activity: the app has closed)\n"
        out.append("== ").append(top.javaClass.simpleName).append(top.title?.let { " \"$it\"" } ?: "").append('\n')
        for (root in roots()) for (view in shown(root)) {
            val id = idName(view)
            val text = (view as? TextView)?.let { if (it.text.isNullOrEmpty()) it.hint?.let { h -> "hint: $h" } else it.text.toString() }
                    ?: view.contentDescription?.takeIf { view.isClickable }?.let { "label: $it" } // e.g. the toolbar's menu button
            // Layout containers and pictures are left out: what shows is text, fields and what can be tapped.
            if (text.isNullOrEmpty() && view !is EditText && view !is Checkable && view !is StarRatingView && !(view.isClickable && id != null)) continue
            out.append("  ").append(id ?: "-").append(' ').append(view.javaClass.simpleName)
            if (!text.isNullOrEmpty()) out.append(" \"").append(text.replace("\n", " / ")).append('"')
            if (!view.isEnabled) out.append(" [disabled]")
            if (view is Checkable) out.append(if (view.isChecked) " [checked]" else " [unchecked]")
            ((view as? TextView)?.error)?.let { out.append(" [error: ").append(it).append(']') }
            out.append('\n')
        }
        pendingPermission()?.let { out.append("  (the app asks for ").append(it.requestedPermissions.joinToString()).append(": grant, or go back)\n") }
        while (snackbarsPrinted < snackbars.size) out.append("  snackbar \"").append(snackbars[snackbarsPrinted++]).append("\"\n")
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) { out.append("  toast \"").append(it).append("\"\n"); lastToast = it } }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        for (n in notifications) out.append("  notification \"").append(n.extras.getCharSequence("android.text")).append("\"\n")
        while (outside.isNotEmpty()) out.append("  -> outside: ").append(describe(outside.removeAt(0))).append('\n')
        return out.toString()
    }

    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString,
            intent.getStringExtra(Intent.EXTRA_TEXT), intent.component?.className).joinToString(" ")

    /** The text of the shown text view [target] (see [find]). */
    fun text(target: String): String = (find(target) as TextView).text.toString()

    /** Finds a shown view by id name or by its text, topmost window first. */
    fun find(target: String): View? {
        for (root in roots()) {
            val views = shown(root)
            views.firstOrNull { idName(it) == target }?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.equals(target, true) == true }?.let { return it }
            views.firstOrNull { it.isClickable && it.contentDescription?.toString()?.equals(target, true) == true }?.let { return it }
            views.firstOrNull { (it as? EditText)?.hint?.toString()?.equals(target, true) == true }?.let { return it }
        }
        return null
    }

    fun tap(target: String) {
        if (target == "notification") return openNotification()
        var view = find(target)
        if (view == null && tapLink(target)) return
        // Further down a list: the person scrolls to it.
        for (page in 1..10) if (view == null && scrollOnce()) view = find(target)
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
        while (!view!!.isClickable && view.parent is View) {
            // A row of a list (settings, a dialog's choices) is tapped through its list.
            (view.parent as? AdapterView<*>)?.let { list ->
                val position = list.getPositionForView(view)
                list.performItemClick(view, position, list.getItemIdAtPosition(position))
                settle()
                return
            }
            view = view.parent as View
        }
        tap(view)
    }

    /** Taps the link (a clickable span) whose text is [target], inside a shown text. */
    private fun tapLink(target: String): Boolean {
        for (root in roots()) for (view in shown(root)) {
            val text = (view as? TextView)?.text as? Spanned ?: continue
            val link = text.getSpans(0, text.length, ClickableSpan::class.java)
                    .firstOrNull { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString().equals(target, true) } ?: continue
            link.onClick(view)
            settle()
            return true
        }
        return false
    }

    /** The person scrolls the list on screen down by most of its height. */
    fun scroll() {
        scrollOnce()
        settle()
    }

    private fun scrollOnce(): Boolean {
        for (root in roots()) {
            val list = shown(root).lastOrNull { (it is AbsListView || it is RecyclerView) && it.canScrollVertically(1) } ?: continue
            if (list is AbsListView) list.scrollListBy(list.height * 3 / 4) else list.scrollBy(0, list.height * 3 / 4)
            shadowOf(Looper.getMainLooper()).idle()
            return true
        }
        return false
    }

    /** Picks the entry [item] in the dropdown (spinner) [target], or taps the [item]th (from 1) of a row of choices (stars). */
    fun pick(target: String, item: String) {
        val row = find(target)
        if (row is ViewGroup && row !is AdapterView<*> && item.toIntOrNull() != null) return tap(row.getChildAt(item.toInt() - 1))
        val list = row as? AdapterView<*> ?: throw IllegalArgumentException("no dropdown called $target")
        val position = (0 until list.count).firstOrNull { list.getItemAtPosition(it).toString().equals(item, true) }
                ?: throw IllegalArgumentException("$target has no entry $item")
        list.setSelection(position)
        settle()
    }

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Taps the icon at the end of the field [target] (e.g. the card field's scan icon), on its upper part. */
    fun tapIcon(target: String) {
        val field = find(target) as? TextView ?: throw IllegalArgumentException("no field called $target")
        val icon = field.compoundDrawablesRelative[2] ?: throw IllegalArgumentException("$target has no icon")
        val x = field.width - field.paddingEnd - icon.bounds.width() / 2f
        val y = field.compoundPaddingTop + (field.height - field.compoundPaddingTop - field.compoundPaddingBottom - icon.bounds.height()) / 2f + icon.bounds.height() / 4f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        settle()
    }

    /** Lets [seconds] pass on the device as they pass in real time (timers and polling run), then settles. */
    fun pass(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(200)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            follow()
        }
        settle()
    }

    fun type(target: String, text: String) {
        val field = find(target) as? EditText ?: throw IllegalArgumentException("no field called $target")
        field.requestFocus()
        // Typing drops the error the field shows, as a key that changes a TextView's text does on a device.
        field.error = null
        field.setText(text)
        settle()
    }

    fun back() {
        // Back on the permission prompt refuses the permission, and the app is told so.
        pendingPermission()?.let { request ->
            refused = request
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            return settle()
        }
        // A shown dialog takes the back key first, as on a device.
        val dialog = shownDialogs().lastOrNull()
        // Android's Activity.onBackPressed pops the activity's (framework) fragment back stack first; Robolectric's only finishes.
        @Suppress("DEPRECATION")
        if (dialog != null) dialog.onBackPressed()
        else if (top.fragmentManager.backStackEntryCount == 0 || !top.fragmentManager.popBackStackImmediate()) top.onBackPressed()
        settle()
    }

    // ---- the device's part

    /** The top screen's permission request that the person has neither granted nor refused. */
    private fun pendingPermission() = stack.lastOrNull()?.let { shadowOf(it.activity).lastRequestedPermission }
            ?.takeIf { it !== refused && top.checkSelfPermission(it.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED }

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

    /** The backend stops answering (the app's calls time out) or answers again. */
    fun backendAnswers(answering: Boolean) {
        BackendServer.ensureStarted().setAnswering(answering)
        if (answering) settle()
    }

    /** Runs [stalled] while the backend doesn't answer, then lets it answer again. */
    fun whileBackendStalls(stalled: () -> Unit) {
        backendAnswers(false)
        try {
            stalled()
        } finally {
            backendAnswers(true)
        }
    }

    /** The person turns the device: the top screen is made again for the other orientation, as Android does on a configuration change. */
    fun rotate() {
        val config = Configuration(top.resources.configuration)
        config.orientation = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        stack.last().controller.configurationChange(config).visible()
        anyActivity = top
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

    /** Hands back the picture the person picks in the gallery to the screen that asked for one. */
    fun pickPicture(file: java.io.File) {
        val (caller, request) = pendingPick ?: throw IllegalStateException("no picture was asked for")
        shadowOf(caller!!.activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        pendingPick = null
        settle()
    }

    /** The person leaves the app (for a web page or another app) and comes back to it. */
    fun returnToApp() {
        stack.last().controller.pause().stop()
        stack.last().controller.restart().resume()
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

    companion object {
        /**
         * The device's outside HTTPS traffic (libraries that open URLs themselves, like Segment's) goes to the
         * backend stand-in as the app's own outside calls do: https://host/path?q -> <outside base>host/path?q.
         * Installed once per JVM (the factory can be set only once).
         */
        fun routeHttps(outsideBase: String) {
            try {
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        override fun openConnection(u: URL): URLConnection =
                                URL(outsideBase + u.host + u.path + (u.query?.let { "?$it" } ?: "")).openConnection()
                    }
                }
            } catch (alreadySet: Error) {
                // set by an earlier test in this JVM
            }
        }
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
