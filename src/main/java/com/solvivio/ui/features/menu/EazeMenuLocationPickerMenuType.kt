package com.solvivio.ui.features.menu

import android.support.v7.widget.RecyclerView
import android.util.Log

import com.bluelinelabs.conductor.Controller
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.ui.PlaceAutocomplete

/**
 * The location picker displays only text and does not have any sub menu items. It displays the
 * given address, and when clicked opens the place autocomplete picker.
 */
class EazeMenuLocationPickerMenuType(
        var addressText: String,
        val controller: Controller
) : EazeMenuType {
    private val TAG: String = EazeMenuLocationPickerMenuType::class.java.simpleName

    override fun getItemViewType(): Int = EazeMenuType.MENU_TYPE_LOCATION_PICKER

    /**
     * addressText is mutable, but a new value only appears after this item is bound again.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val locationPickerVH = (viewHolder as EazeMenuViewHolderFactory.EazeMenuLocationPickerViewHolder)
        locationPickerVH.locationText.text = addressText

        locationPickerVH.locationContainer.setOnClickListener {
            // If Play Services is missing or needs repair, the failure is only logged and the
            // click does nothing.
            try {
                val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                        .build(controller.activity)
                // The picked place comes back to this controller's onActivityResult.
                controller.startActivityForResult(intent, EazeMenuPresenter.PLACE_AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: GooglePlayServicesRepairableException) {
                Log.w(TAG, e.message)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Log.w(TAG, e.message)
            }
        }

    }

}
