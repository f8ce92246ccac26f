/*
 * Keeps the signed-in user, the active order id, the delivery place and address, a debug place id,
 * the chosen card id, a staging flag and two prompt flags in the injected SharedPreferences, and
 * caches only the user in memory. The preferences come from EazeApplication.graph in init, so a
 * Session can be built only after EazeApplication.onCreate. Every method locks the instance, and
 * the user getter locks it explicitly, so calls from several threads run one at a time. Some
 * writes use commit, which blocks until the value is stored; others use apply, which writes in the
 * background.
 */
package com.solvivio.application

import android.content.SharedPreferences
import com.crashlytics.android.Crashlytics
import com.solvivio.api.model.User
import com.solvivio.util.FileUtils
import com.google.gson.Gson
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import javax.inject.Inject

class Session {

    /**
     * These strings are the stored preference keys; renaming one leaves values saved under the old
     * key unreadable.
     */
    private val KEY_USER: String = "mUser"
    private val KEY_ORDER_ID: String = "orderId"
    private val KEY_CURRENT_DELIVERY_PLACEID: String =  "delivery_placeid"
    private val KEY_CURRENT_DELIVERY_ADDRESS: String = "delivery_address"
    private val KEY_CURRENT_DEBUG_DELIVERY_PLACEID: String = "debug_delivery_placeid"
    private val KEY_EXTERNAL_CC_ID: String = "external_cc_id"
    private val KEY_USE_STAGING: String = "use_staging"
    private val KEY_SKIP_RATING = "skip_rating"
    private val KEY_SHOWN_NOSHOP = "shown_noshop"

    /**
     * Filled lazily by user, replaced by saveUser and reset by signOut.
     */
    private var mUser: User? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    init {
        // Throws if EazeApplication.onCreate has not yet assigned graph.
        EazeApplication.graph.inject(this)
    }

    val user: User? get() {
        synchronized(this) {
            // Only a non-null user is cached, so while nobody is signed in, every read goes back
            // to SharedPreferences.
            if (mUser == null) {
                val userJson: String? = sharedPreferences.getString(KEY_USER, "")
                // The empty default means that a missing key and a stored empty string both leave
                // mUser null.
                if (!userJson.isNullOrEmpty()) {
                    mUser = Gson().fromJson(userJson, User::class.java)
                }
            }
            return mUser
        }
    }

    @Synchronized
    fun hasUser(): Boolean {
        return user != null
    }

    @Synchronized
    fun signOut() {
        // clear removes every key, not just the user, so the order id, staging flag, debug place
        // id and prompt flags also return to their defaults.
        sharedPreferences.edit().clear().commit()
        mUser = null

        val cacheDir = EazeApplication.instance.cacheDir
        FileUtils.deleteDirectoryTree(cacheDir)
    }

    @Synchronized
    fun saveUser(user : User) {
        // Runs even when id is null, passing null as the identifier.
        Crashlytics.setUserIdentifier(user.id?.toString())
        sharedPreferences.edit().putString(KEY_USER, Gson().toJson(user)).commit()
        mUser = user

        // Analytics identify and the Zopim visitor info are set only for a user with an id; the
        // user is saved either way.
        if (user.id != null) {
            EazeApplication.instance.analytics.identify()
            ZopimChat.setVisitorInfo(VisitorInfo.Builder()
                    .name(user.displayName)
                    .email(user.email)
                    .phoneNumber(user.mobilePhone)
                    .build());
        }
    }

    @Synchronized
    fun saveOrderId(orderId : Int) {
        sharedPreferences.edit().putInt(KEY_ORDER_ID, orderId).commit()
    }

    @Synchronized
    fun clearOrderId() {
        // Zero is written rather than the key being removed; hasOrderId treats zero, and any
        // negative id, as no order.
        sharedPreferences.edit().putInt(KEY_ORDER_ID, 0).commit()
    }

    @Synchronized
    fun getOrderId(): Int {
        return sharedPreferences.getInt(KEY_ORDER_ID, 0)
    }

    @Synchronized
    fun hasOrderId(): Boolean {
        return getOrderId() > 0
    }

    @Synchronized
    fun saveCurrentDeliveryPlaceId(placeId: String?) {
        sharedPreferences.edit().putString(KEY_CURRENT_DELIVERY_PLACEID, placeId).apply()
    }

    val currentDeliveryPlaceId: String? @Synchronized get() {
        getDebugDeliveryPlaceId()?.let { return it }

        // A saved debug place id wins. Returns "" when neither is saved, while the debug place id
        // and card id return null.
        return sharedPreferences.getString(KEY_CURRENT_DELIVERY_PLACEID, "")
    }

    @Synchronized
    fun saveCurrentDeliveryAddress(address: String) {
        sharedPreferences.edit().putString(KEY_CURRENT_DELIVERY_ADDRESS, address).apply()
    }

    val currentDeliveryAddress: String? @Synchronized get() {
        // Returns "" rather than null when no address has been saved.
        return sharedPreferences.getString(KEY_CURRENT_DELIVERY_ADDRESS, "")
    }

    @Synchronized
    fun saveDebugDeliveryPlaceId(placeId: String) {
        sharedPreferences.edit().putString(KEY_CURRENT_DEBUG_DELIVERY_PLACEID, placeId).apply()
    }

    @Synchronized
    fun getDebugDeliveryPlaceId(): String? {
        return sharedPreferences.getString(KEY_CURRENT_DEBUG_DELIVERY_PLACEID, null)
    }

    @Synchronized
    fun saveSelectedCreditCardId(externalId: String) {
        sharedPreferences.edit().putString(KEY_EXTERNAL_CC_ID, externalId).apply()
    }

    @Synchronized
    fun getSelectedCreditCardId(): String? {
        return sharedPreferences.getString(KEY_EXTERNAL_CC_ID, null)
    }

    @Synchronized
    fun setUseStaging(shouldUseStaging: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_USE_STAGING, shouldUseStaging).commit()
    }

    @Synchronized
    fun shouldUseStaging(): Boolean {
        return sharedPreferences.getBoolean(KEY_USE_STAGING, false)
    }

    @Synchronized
    fun setSkipOrder(deliveryOrderId: Int) {
        sharedPreferences.edit().putInt(KEY_SKIP_RATING, deliveryOrderId).apply()
    }

    @Synchronized
    fun getSkipOrder(): Int {
        // Returns -1 when nothing has been saved under this key.
        return sharedPreferences.getInt(KEY_SKIP_RATING, -1)
    }

    @Synchronized
    fun setShownNoShop(shown: Boolean = true) {
        sharedPreferences.edit().putBoolean(KEY_SHOWN_NOSHOP, shown).apply()
    }

    @Synchronized
    fun isShownNoShop(): Boolean {
        return sharedPreferences.getBoolean(KEY_SHOWN_NOSHOP, false)
    }


}
