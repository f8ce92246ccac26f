package com.solvivio.ui.features.menu

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.solvivio.R
import com.solvivio.api.model.MenuInfo
import com.solvivio.api.model.PlaceInfo
import com.solvivio.ui.dismissProgressDialog

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class EazeMenuPresenter(private val placeIds: List<String?>,
                        private val screenName: String,
                        private val sampleMenu: SampleMenu? = null,
                        private val analyticsService: AnalyticsService,
                        private val activity: EazeActivity,
                        private val view: EazeMenuView,
                        private val eazeService: EazeService,
                        private val localDb: LocalDbInterface,
                        private val cartViewModel: CartViewModel) {
  private var currentDeliveryPlaceId: String? = null

  private var savedRecyclerLayoutState: Parcelable? = null
  private var adapter: EazeMenuAdapter? = null

  private val isShowingSampleMenu: Boolean
    get() = sampleMenu != null

  /**
   * Each read builds a new handler.
   */
  private val sampleMenuCallback: EazeMenuProductCarouselType.SampleMenuCallback
    get() = SampleMenuClickHandler(view)

  /**
   * Each read builds a new callback. The list is added over content_frame and put on the back
   * stack, so Back returns to the menu.
   */
  private val menuGroupCallback: EazeProductHeaderTextMenuType.ProductHeaderCallback
    get() = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
      override fun onClickProductHeader(headerId: String, title: String?, description: String?) {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left,
            R.anim.exit_to_right).add(
            R.id.content_frame,
            ProductListFragment.newInstance(headerId, title, description))
                .addToBackStack("frgProdList")
                .commit()
      }
    }

  private fun isShoppable(): Boolean {
    val placeId = currentDeliveryPlaceId
    // Treats a null place as shoppable, since none has been chosen yet, while an empty id is not:
    // null gives true, "" gives false, "abc" gives true.
    return placeId == null || placeId.length != 0
  }

  private inner class PlaceInfoConsumer internal constructor(private val placeId: String) :
      Consumer<PlaceInfo> {

    @SuppressLint("RestrictedApi")
    override fun accept(placeInfo: PlaceInfo) {
      // Stays false when the place has no depots, so such a place counts as out of zone.
      var inServiceZone = false
      for (depot in placeInfo.depots) {
        val menuIndex = depot.primaryMenu
        // Depots whose primary menu is "SHIPPING", in any case, never count toward the service
        // zone. A null primary menu does not equal "SHIPPING", so that depot is checked.
        if ("SHIPPING" != menuIndex?.toUpperCase()) {
          if (depotIds.contains(depot.id)) {
            inServiceZone = true
            break
          }
        }
      }
      when {
        // The street-address check comes first, and in that branch currentDeliveryPlaceId is never
        // updated.
        !placeInfo.isStreetAddr -> {
          val snackbar = Snackbar.make(view.view!!, R.string.menu_street_addr, Snackbar.LENGTH_LONG)
          snackbar.setAction(android.R.string.ok, StreetAddressActionListener(this@EazeMenuPresenter))
          snackbar.show()
        }
        // With a non-empty cart the new place is set only after the user confirms. Cancel keeps
        // the previous place.
        !inServiceZone && isShoppable() -> {
          cartViewModel.cartObservable.subscribe(
              Consumer { value ->
                if (!value.isEmpty()) {
                  AlertDialog.Builder(view.context!!)
                      .setTitle(R.string.menu_clear_cart_title)
                      .setMessage(R.string.menu_clear_cart_msg)
                      .setPositiveButton(android.R.string.ok) { _, _ ->
                        currentDeliveryPlaceId = placeId
                      }
                      .setNegativeButton(android.R.string.cancel, ClearCartCancelListener)
                      .show()
                } else {
                  currentDeliveryPlaceId = placeId
                }
              },
              Consumer { view.onError(it as Exception) })
        }
        else -> {
          currentDeliveryPlaceId = placeId
        }
      }
    }
  }

  private object ClearCartCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
  }

  private class StreetAddressActionListener internal constructor(
      private val presenter: EazeMenuPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
      presenter.showLocationPicker()
    }
  }

  private inner class ShowMenuItemsConsumer internal constructor(
      private val items: ArrayList<Any>,
      private val footerWarning: Ref.ObjectRef<StringBuffer>) : Consumer<MenuInfo> {

    override fun accept(menuInfo: MenuInfo) {
      dismissProgressDialog()
      eventData["menu_name"] = menuInfo.name.toString()
      for (group in menuInfo.groups!!) {
        // Groups without products add neither a header nor a carousel.
        if (!group.products!!.isEmpty()) {
          val headerTextModel = EazeProductHeaderTextMenuType.EazeProductHeaderTextModel(
              group.name!!, group.description ?: "", group.id!!, group.products.size)
          val callback: EazeProductHeaderTextMenuType.ProductHeaderCallback
          if (isShowingSampleMenu) {
            callback = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
              override fun onClickProductHeader(groupId: String, title: String?, description: String?) {
                sampleMenuCallback.onSampleItemClick()
              }
            }
          } else {
            callback = menuGroupCallback
          }
          items.add(EazeProductHeaderTextMenuType(headerTextModel, callback))

          // Carousel taps go to the location prompt while on the sample menu or with no delivery
          // place (null or empty). Otherwise the carousel gets no callback.
          items.add(EazeMenuProductCarouselType(group.products!!,
              if (isShowingSampleMenu || currentDeliveryPlaceId.isNullOrEmpty())
                sampleMenuCallback
              else null))
        }
      }
      // Added after all groups so the warning is the last row, and only when a warning was
      // collected.
      if (footerWarning.element != null) {
        items.add(EazeMenuWarningType(footerWarning.element.toString()))
      }
      view.dataBinding.menuList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
      adapter = EazeMenuAdapter(items)
      view.dataBinding.menuList.adapter = adapter
      // Runs after the adapter is attached so the saved scroll position applies to the new rows.
      if (savedRecyclerLayoutState != null) {
        view.dataBinding.menuList.layoutManager?.onRestoreInstanceState(savedRecyclerLayoutState)
      }
    }
  }

  internal inner class SampleMenuClickHandler(private val view: EazeMenuView) :
      EazeMenuProductCarouselType.SampleMenuCallback {
    override fun onSampleItemClick() {
      AlertDialog.Builder(view.context!!)
          .setTitle(R.string.menu_set_location_title)
          .setMessage(R.string.menu_set_location_msg)
          .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
          .setPositiveButton(android.R.string.ok) { _, _ ->
            showLocationPicker()
          }
          .show()
    }
  }

  private object OutOfServiceAreaDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }
  }
}
