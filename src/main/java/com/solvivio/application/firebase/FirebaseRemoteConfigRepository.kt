package com.solvivio.application.firebase

import android.arch.lifecycle.MutableLiveData
import android.util.Log

import com.solvivio.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.reactivex.Observable

/**
 * Exposes Remote Config values as LiveData. It starts with the XML defaults and refreshes once a
 * fetch is activated.
 */
class FirebaseRemoteConfigRepository {

    private val TAG = FirebaseRemoteConfigRepository::class.java.simpleName
    private val instance: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val feeTitleAndDescriptionLiveData = MutableLiveData<Pair<String, String>>()
    val isShoppable = MutableLiveData<Boolean>()
    val addToCartText = MutableLiveData<String>()
    val showOnboarding = MutableLiveData<Boolean>()
    val noShopTitle = MutableLiveData<String>()
    val noShopBody = MutableLiveData<String>()
    val noShopCta = MutableLiveData<String>()

    /**
     * Initialization
     *
     * Set our configSetting and default XML file to reference for fetching and updating our Remote Configs.
     * Then fetch and activate any new update and initialize our values.
     */
    fun init() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // About every hour
                .build()
        instance.setConfigSettingsAsync(configSettings)
        // Defaults must be set before the first updateValues call so that it reads XML values.
        instance.setDefaults(R.xml.remote_config_defaults)

        // Initialize values from default XML file
        updateValues()

        /**
         * Listen for any updates and update values as needed
         */
        getFetchAndActivateObservable().subscribe({
            // A result of false means nothing new was activated. Values are pushed again either
            // way.
            Log.d(TAG, "Fetch successful, result = ${it.result}")
            updateValues()
        }, {
            Log.d(TAG, "Fetch failed: ${it.message}")
        })
    }


    /**
     * Emits the finished task once, then completes. On failure only the error reaches the
     * subscriber. Task listeners added without an executor run on the main thread, as updateValues
     * needs.
     */
    private fun getFetchAndActivateObservable(): Observable<Task<Boolean>> = Observable.create {
        instance.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                it.onNext(task)
            } else {
                it.onError(Throwable(task.exception))
            }
            it.onComplete()
        }
    }

    /**
     *
     * Once new updates have been fetched and activated, set values to their respective MutableLiveData streams.
     *
     */
    private fun updateValues() {
        feeTitleAndDescriptionLiveData.value = getFeeTitleAndDescription()
        // A key missing from both the remote values and the defaults reads as false here, or as an
        // empty string for getString.
        isShoppable.value = instance.getBoolean("is_shoppable")
        addToCartText.value = instance.getString("add_cart_text")
        showOnboarding.value = instance.getBoolean("show_onboarding")
        noShopTitle.value = instance.getString("noshop_title")
        noShopBody.value = instance.getString("noshop_body")
        noShopCta.value = instance.getString("noshop_cta")
    }

    /**
     * @TODO ensure that we cannot return null for our title and body here
     *
     * Fee Title and Description
     *
     * Return a Pair of our fee title and fee description strings.
     */

    private fun getFeeTitleAndDescription(): Pair<String, String> {
        val feeTitle = instance.getString("fee_title")
        val feeDescription = instance.getString("fee_description")
        return Pair(feeTitle, feeDescription)
    }

}
