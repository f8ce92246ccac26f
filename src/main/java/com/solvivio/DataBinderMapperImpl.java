/*
 * Creates Android data binding objects for this app's layouts from an inflated view and its layout
 * resource id, and answers reverse lookups from a view tag to a layout id and from a binding field
 * number to a field name. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to get a local
 * number from 1 to 37, and that number picks a switch case. The case checks that the view's tag
 * equals the expected tag string before it builds the binding. The tag strings accepted in
 * getDataBinder are the same keys that InnerLayoutIdLookup maps back to layout ids, so the two
 * tables must be edited together. All tables are static, filled once in static initializers and
 * only read afterwards in the shown code.
 */
package com.solvivio;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.solvivio.databinding.ActivityProductDetailsBindingImpl;
import com.solvivio.databinding.CartPromoViewBindingImpl;
import com.solvivio.databinding.DlgNoShopBindingImpl;
import com.solvivio.databinding.ItemCartCheckoutBindingImpl;
import com.solvivio.databinding.LayoutQtyPickerBindingImpl;
import com.solvivio.databinding.LayoutQtyPickerProductBindingImpl;
import com.solvivio.databinding.LocationPickerLayoutBindingImpl;
import com.solvivio.databinding.OrderEtaStepperBindingImpl;
import com.solvivio.databinding.PreferencesAccountBindingImpl;
import com.solvivio.databinding.PreferencesPasswordBindingImpl;
import com.solvivio.databinding.ProductCardLayoutBindingImpl;
import com.solvivio.databinding.ProductDetailsBindingImpl;
import com.solvivio.databinding.RowCreditCardBindingImpl;
import com.solvivio.databinding.SoftwareLicensesLayoutBindingImpl;
import com.solvivio.databinding.SupportDialogBindingImpl;
import com.solvivio.databinding.ViewAddPaymentBindingImpl;
import com.solvivio.databinding.ViewArticleBindingImpl;
import com.solvivio.databinding.ViewBlogContentMainBindingImpl;
import com.solvivio.databinding.ViewCartBottomNavBindingImpl;
import com.solvivio.databinding.ViewCartDetailsBindingImpl;
import com.solvivio.databinding.ViewCheckoutBindingImpl;
import com.solvivio.databinding.ViewEarnCreditBindingImpl;
import com.solvivio.databinding.ViewLoginBindingImpl;
import com.solvivio.databinding.ViewMedicalCardBindingImpl;
import com.solvivio.databinding.ViewMenuBindingImpl;
import com.solvivio.databinding.ViewMenuGroupBindingImpl;
import com.solvivio.databinding.ViewOfflineFirstBindingImpl;
import com.solvivio.databinding.ViewOfflineSecondBindingImpl;
import com.solvivio.databinding.ViewOrderCancelBindingImpl;
import com.solvivio.databinding.ViewOrderEtaBindingImpl;
import com.solvivio.databinding.ViewOrderRateBindingImpl;
import com.solvivio.databinding.ViewPaymentMethodsBindingImpl;
import com.solvivio.databinding.ViewShopBindingImpl;
import com.solvivio.databinding.ViewSignupConfirmIdBindingImpl;
import com.solvivio.databinding.ViewSignupPhoneBindingImpl;
import com.solvivio.databinding.ViewSignupSmsBindingImpl;
import com.solvivio.databinding.ViewSignupVerificationConfirmationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five lookup methods of DataBinderMapper and keeps no instance state, so every instance
 * answers the same way from the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 37 with no gaps and no zero, because SparseIntArray.get returns 0
   * for an absent key and getDataBinder treats any value not above 0 as an unknown layout. Adding
   * a layout needs the next free number here, a put in the static block below and a matching
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 1;

  private static final int LAYOUT_CARTPROMOVIEW = 2;

  private static final int LAYOUT_DLGNOSHOP = 3;

  private static final int LAYOUT_ITEMCARTCHECKOUT = 4;

  private static final int LAYOUT_LAYOUTQTYPICKER = 5;

  private static final int LAYOUT_LAYOUTQTYPICKERPRODUCT = 6;

  private static final int LAYOUT_LOCATIONPICKERLAYOUT = 7;

  private static final int LAYOUT_ORDERETASTEPPER = 8;

  private static final int LAYOUT_PREFERENCESACCOUNT = 9;

  private static final int LAYOUT_PREFERENCESPASSWORD = 10;

  private static final int LAYOUT_PRODUCTCARDLAYOUT = 11;

  private static final int LAYOUT_PRODUCTDETAILS = 12;

  private static final int LAYOUT_ROWCREDITCARD = 13;

  private static final int LAYOUT_SOFTWARELICENSESLAYOUT = 14;

  private static final int LAYOUT_SUPPORTDIALOG = 15;

  private static final int LAYOUT_VIEWADDPAYMENT = 16;

  private static final int LAYOUT_VIEWARTICLE = 17;

  private static final int LAYOUT_VIEWBLOGCONTENTMAIN = 18;

  private static final int LAYOUT_VIEWCARTBOTTOMNAV = 19;

  private static final int LAYOUT_VIEWCARTDETAILS = 20;

  private static final int LAYOUT_VIEWCHECKOUT = 21;

  private static final int LAYOUT_VIEWEARNCREDIT = 22;

  private static final int LAYOUT_VIEWLOGIN = 23;

  private static final int LAYOUT_VIEWMEDICALCARD = 24;

  private static final int LAYOUT_VIEWMENU = 25;

  private static final int LAYOUT_VIEWMENUGROUP = 26;

  private static final int LAYOUT_VIEWOFFLINEFIRST = 27;

  private static final int LAYOUT_VIEWOFFLINESECOND = 28;

  private static final int LAYOUT_VIEWORDERCANCEL = 29;

  private static final int LAYOUT_VIEWORDERETA = 30;

  private static final int LAYOUT_VIEWORDERRATE = 31;

  private static final int LAYOUT_VIEWPAYMENTMETHODS = 32;

  private static final int LAYOUT_VIEWSHOP = 33;

  private static final int LAYOUT_VIEWSIGNUPCONFIRMID = 34;

  private static final int LAYOUT_VIEWSIGNUPPHONE = 35;

  private static final int LAYOUT_VIEWSIGNUPSMS = 36;

  /**
   * The highest local number, equal to the count of layouts and to the initial capacity given to
   * both layout tables.
   */
  private static final int LAYOUT_VIEWSIGNUPVERIFICATIONCONFIRMATION = 37;

  /**
   * Maps an R.layout resource id to the local number above; its initial capacity of 37 matches the
   * number of put calls, so the array does not need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id is put once, so no later put overwrites an earlier one; a repeated key
    // would keep only the last number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_promo_view, LAYOUT_CARTPROMOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_no_shop, LAYOUT_DLGNOSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_checkout, LAYOUT_ITEMCARTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qty_picker, LAYOUT_LAYOUTQTYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qty_picker_product, LAYOUT_LAYOUTQTYPICKERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_picker_layout, LAYOUT_LOCATIONPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_eta_stepper, LAYOUT_ORDERETASTEPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_account, LAYOUT_PREFERENCESACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_password, LAYOUT_PREFERENCESPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_card_layout, LAYOUT_PRODUCTCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_details, LAYOUT_PRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_credit_card, LAYOUT_ROWCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.software_licenses_layout, LAYOUT_SOFTWARELICENSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_dialog, LAYOUT_SUPPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_payment, LAYOUT_VIEWADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_article, LAYOUT_VIEWARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blog_content_main, LAYOUT_VIEWBLOGCONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_bottom_nav, LAYOUT_VIEWCARTBOTTOMNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_details, LAYOUT_VIEWCARTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout, LAYOUT_VIEWCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_earn_credit, LAYOUT_VIEWEARNCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login, LAYOUT_VIEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_medical_card, LAYOUT_VIEWMEDICALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu, LAYOUT_VIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_group, LAYOUT_VIEWMENUGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_offline_first, LAYOUT_VIEWOFFLINEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_offline_second, LAYOUT_VIEWOFFLINESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_cancel, LAYOUT_VIEWORDERCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_eta, LAYOUT_VIEWORDERETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_rate, LAYOUT_VIEWORDERRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_methods, LAYOUT_VIEWPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shop, LAYOUT_VIEWSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup_confirm_id, LAYOUT_VIEWSIGNUPCONFIRMID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup_phone, LAYOUT_VIEWSIGNUPPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup_sms, LAYOUT_VIEWSIGNUPSMS);
    // This last entry pairs with case LAYOUT_VIEWSIGNUPVERIFICATIONCONFIRMATION and with the final
    // key of InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signup_verification_confirmation, LAYOUT_VIEWSIGNUPVERIFICATIONCONFIRMATION);
  }

  /**
   * Builds the binding for a single root view: resource id to local number, null tag check, switch
   * on the local number, exact tag comparison, then construction with the given component and
   * view. Returns null when the resource id is not in the table, and throws when the id is known
   * but the tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id never put in the table the lookup yields 0, for example the id of a layout without
    // data binding, which skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found, so views of layouts this mapper does not
      // handle are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown as an unchecked RuntimeException instead of returning null, so a tagless view of
        // a known layout stops the caller rather than yielding a missing binding.
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in a return or a throw, so none falls through to the next one. Example:
      // layoutId R.layout.view_login gives local number 23, the LAYOUT_VIEWLOGIN case compares the
      // tag with layout/view_login_0, and a view tagged that way yields a new
      // ViewLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
          // equals is called on the string literal, so a tag of any type can be compared; a tag
          // that is not a String, such as an Integer, fails the test and leads to the throw below.
          if ("layout/activity_product_details_0".equals(tag)) {
            return new ActivityProductDetailsBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch can be traced, for example a view
          // tagged layout/cart_promo_view_0 passed together with the activity_product_details id.
          throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTPROMOVIEW: {
          if ("layout/cart_promo_view_0".equals(tag)) {
            return new CartPromoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_promo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGNOSHOP: {
          if ("layout/dlg_no_shop_0".equals(tag)) {
            return new DlgNoShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_no_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARTCHECKOUT: {
          if ("layout/item_cart_checkout_0".equals(tag)) {
            return new ItemCartCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQTYPICKER: {
          if ("layout/layout_qty_picker_0".equals(tag)) {
            return new LayoutQtyPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qty_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQTYPICKERPRODUCT: {
          if ("layout/layout_qty_picker_product_0".equals(tag)) {
            return new LayoutQtyPickerProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qty_picker_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPICKERLAYOUT: {
          if ("layout/location_picker_layout_0".equals(tag)) {
            return new LocationPickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERETASTEPPER: {
          if ("layout/order_eta_stepper_0".equals(tag)) {
            return new OrderEtaStepperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_eta_stepper is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESACCOUNT: {
          if ("layout/preferences_account_0".equals(tag)) {
            return new PreferencesAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferences_account is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESPASSWORD: {
          if ("layout/preferences_password_0".equals(tag)) {
            return new PreferencesPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferences_password is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCARDLAYOUT: {
          if ("layout/product_card_layout_0".equals(tag)) {
            return new ProductCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_card_layout is invalid. Received: " + tag);
        }
        // product_details and activity_product_details are separate layouts with local numbers 12
        // and 1, different tags and different binding classes, so a view of one is rejected in the
        // other's case.
        case  LAYOUT_PRODUCTDETAILS: {
          if ("layout/product_details_0".equals(tag)) {
            return new ProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCREDITCARD: {
          if ("layout/row_credit_card_0".equals(tag)) {
            return new RowCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SOFTWARELICENSESLAYOUT: {
          if ("layout/software_licenses_layout_0".equals(tag)) {
            return new SoftwareLicensesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for software_licenses_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTDIALOG: {
          if ("layout/support_dialog_0".equals(tag)) {
            return new SupportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDPAYMENT: {
          if ("layout/view_add_payment_0".equals(tag)) {
            return new ViewAddPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWARTICLE: {
          if ("layout/view_article_0".equals(tag)) {
            return new ViewArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLOGCONTENTMAIN: {
          if ("layout/view_blog_content_main_0".equals(tag)) {
            return new ViewBlogContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blog_content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARTBOTTOMNAV: {
          if ("layout/view_cart_bottom_nav_0".equals(tag)) {
            return new ViewCartBottomNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cart_bottom_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARTDETAILS: {
          if ("layout/view_cart_details_0".equals(tag)) {
            return new ViewCartDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cart_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHECKOUT: {
          if ("layout/view_checkout_0".equals(tag)) {
            return new ViewCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEARNCREDIT: {
          if ("layout/view_earn_credit_0".equals(tag)) {
            return new ViewEarnCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_earn_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGIN: {
          if ("layout/view_login_0".equals(tag)) {
            return new ViewLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDICALCARD: {
          if ("layout/view_medical_card_0".equals(tag)) {
            return new ViewMedicalCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_medical_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENU: {
          if ("layout/view_menu_0".equals(tag)) {
            return new ViewMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUGROUP: {
          if ("layout/view_menu_group_0".equals(tag)) {
            return new ViewMenuGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOFFLINEFIRST: {
          if ("layout/view_offline_first_0".equals(tag)) {
            return new ViewOfflineFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_offline_first is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOFFLINESECOND: {
          if ("layout/view_offline_second_0".equals(tag)) {
            return new ViewOfflineSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_offline_second is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERCANCEL: {
          if ("layout/view_order_cancel_0".equals(tag)) {
            return new ViewOrderCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERETA: {
          if ("layout/view_order_eta_0".equals(tag)) {
            return new ViewOrderEtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_eta is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERRATE: {
          if ("layout/view_order_rate_0".equals(tag)) {
            return new ViewOrderRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYMENTMETHODS: {
          if ("layout/view_payment_methods_0".equals(tag)) {
            return new ViewPaymentMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_payment_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHOP: {
          if ("layout/view_shop_0".equals(tag)) {
            return new ViewShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNUPCONFIRMID: {
          if ("layout/view_signup_confirm_id_0".equals(tag)) {
            return new ViewSignupConfirmIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_confirm_id is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNUPPHONE: {
          if ("layout/view_signup_phone_0".equals(tag)) {
            return new ViewSignupPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNUPSMS: {
          if ("layout/view_signup_sms_0".equals(tag)) {
            return new ViewSignupSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_sms is invalid. Received: " + tag);
        }
        // Last case; a new layout adds another case after it with its local number, tag string and
        // binding class.
        case  LAYOUT_VIEWSIGNUPVERIFICATIONCONFIRMATION: {
          if ("layout/view_signup_verification_confirmation_0".equals(tag)) {
            return new ViewSignupVerificationConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signup_verification_confirmation is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids missing from INTERNAL_LAYOUT_ID_LOOKUP or for a local number with no case;
    // the caller cannot tell these two apart from the null alone.
    return null;
  }

  /**
   * Form for several root views. For a known id only the tag of the first view is checked, and no
   * layout has a case here, so the method returns null for every input; the only other outcome is
   * the RuntimeException for a null tag on views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null array and an empty array are treated alike and return null before the layout id is
    // looked up, so no tag rule applies to them.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same rule as the single-view form: only ids in the table, whose local numbers are above 0,
    // lead to the tag check.
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot go out of bounds because the length check has already returned
      // for an empty array; a null first element would still throw NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id through InnerLayoutIdLookup; a null tag and
   * an unknown tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer, so
    // the map is filled on the first getLayoutId call with a non-null tag rather than when this
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Returning tmpVal directly would throw NullPointerException on unboxing for an unknown tag,
    // so the conditional turns that case into 0. Example: layout/view_menu_0 returns
    // R.layout.view_menu, while layout/view_menu_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding field number to its name through InnerBrLookup; numbers outside 0 to 70 give
   * null because SparseArray.get returns null for absent keys. Example: 20 gives presenter and 71
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns, in a new list on each call, one further mapper from the
   * com.android.databinding.library.baseAdapters package; the list capacity of 1 matches that
   * single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table for binding fields; as a nested static class it is initialized
   * only when sKeys is first read, which in this file happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 70 are filled with no gaps, 71 entries in all; the initial capacity only sizes the
     * backing arrays and does not limit what can be stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(72);

    static {
      // Entry 0 holds _all; entries 1 to 70 hold field names, one per number.
      sKeys.put(0, "_all");
      sKeys.put(1, "cvcVisibility");
      sKeys.put(2, "totalText");
      sKeys.put(3, "clickable");
      sKeys.put(4, "savePaymentEnabled");
      sKeys.put(5, "brandWithFormFactorText");
      sKeys.put(6, "cbdMeasure");
      sKeys.put(7, "cashVisibility");
      sKeys.put(8, "productName");
      sKeys.put(9, "promoText");
      sKeys.put(10, "tagIcon");
      sKeys.put(11, "price");
      sKeys.put(12, "bonusSavings");
      sKeys.put(13, "speciesColor");
      sKeys.put(14, "text");
      sKeys.put(15, "creditText");
      sKeys.put(16, "credit");
      sKeys.put(17, "brand");
      sKeys.put(18, "cartviewmodel");
      sKeys.put(19, "thcMeasure");
      sKeys.put(20, "presenter");
      // Names are case-sensitive: viewmodel at 21 and viewModel at 27, like speciesColor at 13 and
      // speciescolor at 32, are separate entries, so each number returns exactly the spelling
      // stored for it.
      sKeys.put(21, "viewmodel");
      sKeys.put(22, "tax");
      sKeys.put(23, "textColor");
      sKeys.put(24, "inPersonPaymentVisibility");
      sKeys.put(25, "itemTotal");
      sKeys.put(26, "creditVisibility");
      sKeys.put(27, "viewModel");
      sKeys.put(28, "showTaxesFees");
      sKeys.put(29, "cardPadding");
      sKeys.put(30, "bonusSavingsVisibility");
      sKeys.put(31, "creditAmountFormatted");
      sKeys.put(32, "speciescolor");
      sKeys.put(33, "leftIcon");
      sKeys.put(34, "veteranDiscountVisibility");
      sKeys.put(35, "description");
      sKeys.put(36, "tagText");
      sKeys.put(37, "listCtaText");
      sKeys.put(38, "creditDebitVisibility");
      sKeys.put(39, "title");
      sKeys.put(40, "promo");
      sKeys.put(41, "inviteCreditVisibility");
      sKeys.put(42, "creditCardVisibility");
      sKeys.put(43, "total");
      sKeys.put(44, "orderProgressText");
      sKeys.put(45, "speciesName");
      sKeys.put(46, "subtype");
      sKeys.put(47, "patient");
      sKeys.put(48, "subtotalText");
      sKeys.put(49, "imageUrl");
      sKeys.put(50, "numItemsText");
      sKeys.put(51, "cbdVisibility");
      sKeys.put(52, "speciesVisibility");
      sKeys.put(53, "elevation");
      sKeys.put(54, "delivery");
      sKeys.put(55, "inPersonCreditVisibility");
      sKeys.put(56, "thcVisibility");
      sKeys.put(57, "textSize");
      sKeys.put(58, "taxText");
      sKeys.put(59, "bonusSavingsText");
      sKeys.put(60, "deliveryText");
      sKeys.put(61, "dividerVisibility");
      sKeys.put(62, "speciesIcon");
      sKeys.put(63, "promoVisibility");
      sKeys.put(64, "addButtonColor");
      sKeys.put(65, "veteranDiscount");
      sKeys.put(66, "itemTotalColor");
      sKeys.put(67, "tagVisibility");
      sKeys.put(68, "taxInfoVisibility");
      sKeys.put(69, "noCreditTitleVisibility");
      // The last key is 70, so any larger number passed to convertBrIdToString returns null.
      sKeys.put(70, "debitVisibility");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the tag a view of that layout must
   * carry and each value is its resource id. Like InnerBrLookup, it is built on the first read of
   * sKeys, here from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 37 in all, covering the same layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is layout/ plus the layout name plus _0 and must match the literal in the
      // matching getDataBinder case character for character; a key spelled differently would make
      // getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_product_details_0", com.solvivio.R.layout.activity_product_details);
      sKeys.put("layout/cart_promo_view_0", com.solvivio.R.layout.cart_promo_view);
      sKeys.put("layout/dlg_no_shop_0", com.solvivio.R.layout.dlg_no_shop);
      sKeys.put("layout/item_cart_checkout_0", com.solvivio.R.layout.item_cart_checkout);
      sKeys.put("layout/layout_qty_picker_0", com.solvivio.R.layout.layout_qty_picker);
      sKeys.put("layout/layout_qty_picker_product_0", com.solvivio.R.layout.layout_qty_picker_product);
      sKeys.put("layout/location_picker_layout_0", com.solvivio.R.layout.location_picker_layout);
      sKeys.put("layout/order_eta_stepper_0", com.solvivio.R.layout.order_eta_stepper);
      sKeys.put("layout/preferences_account_0", com.solvivio.R.layout.preferences_account);
      sKeys.put("layout/preferences_password_0", com.solvivio.R.layout.preferences_password);
      sKeys.put("layout/product_card_layout_0", com.solvivio.R.layout.product_card_layout);
      sKeys.put("layout/product_details_0", com.solvivio.R.layout.product_details);
      sKeys.put("layout/row_credit_card_0", com.solvivio.R.layout.row_credit_card);
      sKeys.put("layout/software_licenses_layout_0", com.solvivio.R.layout.software_licenses_layout);
      sKeys.put("layout/support_dialog_0", com.solvivio.R.layout.support_dialog);
      sKeys.put("layout/view_add_payment_0", com.solvivio.R.layout.view_add_payment);
      sKeys.put("layout/view_article_0", com.solvivio.R.layout.view_article);
      sKeys.put("layout/view_blog_content_main_0", com.solvivio.R.layout.view_blog_content_main);
      sKeys.put("layout/view_cart_bottom_nav_0", com.solvivio.R.layout.view_cart_bottom_nav);
      sKeys.put("layout/view_cart_details_0", com.solvivio.R.layout.view_cart_details);
      sKeys.put("layout/view_checkout_0", com.solvivio.R.layout.view_checkout);
      sKeys.put("layout/view_earn_credit_0", com.solvivio.R.layout.view_earn_credit);
      sKeys.put("layout/view_login_0", com.solvivio.R.layout.view_login);
      sKeys.put("layout/view_medical_card_0", com.solvivio.R.layout.view_medical_card);
      sKeys.put("layout/view_menu_0", com.solvivio.R.layout.view_menu);
      sKeys.put("layout/view_menu_group_0", com.solvivio.R.layout.view_menu_group);
      sKeys.put("layout/view_offline_first_0", com.solvivio.R.layout.view_offline_first);
      sKeys.put("layout/view_offline_second_0", com.solvivio.R.layout.view_offline_second);
      sKeys.put("layout/view_order_cancel_0", com.solvivio.R.layout.view_order_cancel);
      sKeys.put("layout/view_order_eta_0", com.solvivio.R.layout.view_order_eta);
      sKeys.put("layout/view_order_rate_0", com.solvivio.R.layout.view_order_rate);
      sKeys.put("layout/view_payment_methods_0", com.solvivio.R.layout.view_payment_methods);
      sKeys.put("layout/view_shop_0", com.solvivio.R.layout.view_shop);
      sKeys.put("layout/view_signup_confirm_id_0", com.solvivio.R.layout.view_signup_confirm_id);
      sKeys.put("layout/view_signup_phone_0", com.solvivio.R.layout.view_signup_phone);
      sKeys.put("layout/view_signup_sms_0", com.solvivio.R.layout.view_signup_sms);
      // Final entry; together with the last put in the outer static block and the last switch
      // case, it completes the three places where each layout must be listed.
      sKeys.put("layout/view_signup_verification_confirmation_0", com.solvivio.R.layout.view_signup_verification_confirmation);
    }
  }
}
