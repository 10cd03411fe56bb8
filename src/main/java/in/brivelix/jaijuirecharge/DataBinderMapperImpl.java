/*
 * Maps Android layout resource ids to typed binding objects for the app's 37 layouts, as a
 * DataBinderMapper for the data binding library. The static layoutIdCodes table turns a resource
 * id into a small code from 1 to 37. getDataBinder then checks the root view's tag against the
 * exact tag string expected for that layout and constructs the matching *BindingImpl. Ids missing
 * from the table yield null, and collectDependencies returns the base adapters library's mapper as
 * the one dependency. Two nested tables hold tag-to-id entries and a single 0-to-"_all" entry.
 */
package in.brivelix.jaijuirecharge;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import in.brivelix.jaijuirecharge.databinding.ActivityAddBenefiaryBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceRequestBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceReverseBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceTransferBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceTransferReportBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityCommissionStructureBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityDownlineListBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityElectricityBillBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityElectricityBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityForgetBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityLastfiveBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityMainBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityMoneyTxReportBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityPinBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityProfileBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityReportReceiptBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivitySearchNumber2BindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityStockRequestBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityTransferBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityWalletTransferBindingImpl;
import in.brivelix.jaijuirecharge.databinding.AllReportLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.AppBarLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.AppBarMainBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ChangeLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.DistributerLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.DownListitemBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ElectricityOnFailurelayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ElectricityOnSuccesslayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.ForgotLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.FragmentAboutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.LoginActivityBindingImpl;
import in.brivelix.jaijuirecharge.databinding.NewActivityDayreportBindingImpl;
import in.brivelix.jaijuirecharge.databinding.NewActivitySearchmobileBindingImpl;
import in.brivelix.jaijuirecharge.databinding.NewUserSignupBindingImpl;
import in.brivelix.jaijuirecharge.databinding.OwnerLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.RetailerLayoutBindingImpl;
import in.brivelix.jaijuirecharge.databinding.UserActivationLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout needs entries that agree with one another: its code in layoutIdCodes, a switch case
 * with that code in the single-view getDataBinder, and its "layout/<name>_0" tag, which appears
 * both in that case and in InnerLayoutIdLookup. Adding or renaming a layout means changing all of
 * them together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to code table; capacity 37 equals the number of puts below. SparseIntArray.get
   * returns 0 for an absent key, so codes start at 1 and 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIdCodes = new SparseIntArray(37);
  static {
    // Codes follow the layout names in alphabetical order, so the switch below reads in the same
    // order. Within this class the numbers only need to be unique, positive and equal to their
    // case labels.
    layoutIdCodes.put(R.layout.activity_add_benefiary, 1);
    layoutIdCodes.put(R.layout.activity_balance_request, 2);
    layoutIdCodes.put(R.layout.activity_balance_reverse, 3);
    layoutIdCodes.put(R.layout.activity_balance_transfer, 4);
    layoutIdCodes.put(R.layout.activity_balance_transfer_report, 5);
    layoutIdCodes.put(R.layout.activity_commission_structure, 6);
    layoutIdCodes.put(R.layout.activity_downline_list, 7);
    layoutIdCodes.put(R.layout.activity_electricity, 8);
    layoutIdCodes.put(R.layout.activity_electricity_bill, 9);
    layoutIdCodes.put(R.layout.activity_forget, 10);
    layoutIdCodes.put(R.layout.activity_lastfive, 11);
    // Codes are positions in this table, not resource ids, so they stay in the range 1 to 37
    // whatever values R assigns to the layouts.
    layoutIdCodes.put(R.layout.activity_main, 12);
    layoutIdCodes.put(R.layout.activity_money_tx_report, 13);
    layoutIdCodes.put(R.layout.activity_pin, 14);
    layoutIdCodes.put(R.layout.activity_profile, 15);
    layoutIdCodes.put(R.layout.activity_report_receipt, 16);
    layoutIdCodes.put(R.layout.activity_search_number2, 17);
    layoutIdCodes.put(R.layout.activity_stock_request, 18);
    layoutIdCodes.put(R.layout.activity_transfer, 19);
    layoutIdCodes.put(R.layout.activity_wallet_transfer, 20);
    layoutIdCodes.put(R.layout.all_report_layout, 21);
    layoutIdCodes.put(R.layout.app_bar_layout, 22);
    layoutIdCodes.put(R.layout.app_bar_main, 23);
    layoutIdCodes.put(R.layout.change_layout, 24);
    layoutIdCodes.put(R.layout.distributer_layout, 25);
    layoutIdCodes.put(R.layout.down_listitem, 26);
    layoutIdCodes.put(R.layout.electricity_on_failurelayout, 27);
    layoutIdCodes.put(R.layout.electricity_on_successlayout, 28);
    layoutIdCodes.put(R.layout.forgot_layout, 29);
    layoutIdCodes.put(R.layout.fragment_about, 30);
    layoutIdCodes.put(R.layout.login_activity, 31);
    layoutIdCodes.put(R.layout.new_activity_dayreport, 32);
    layoutIdCodes.put(R.layout.new_activity_searchmobile, 33);
    layoutIdCodes.put(R.layout.new_user_signup, 34);
    layoutIdCodes.put(R.layout.owner_layout, 35);
    layoutIdCodes.put(R.layout.retailer_layout, 36);
    // Last code is 37. A new layout would take 38 and would also need a case 38 in getDataBinder;
    // otherwise it would match no case and the lookup would return null.
    layoutIdCodes.put(R.layout.user_activation_layout, 37);
  }
  /**
   * Returns the binding for a single-root layout. The id is first mapped to its code, then the
   * root view's tag is verified, and only then is a binding built around component and view. The
   * result is null for ids not in layoutIdCodes; a known id with a missing or mismatched tag
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, such as a layout this mapper does not list, reads back as 0.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // All codes lie between 1 and 37, so this test alone separates handled layouts from the rest;
    // no tag is read for the latter.
    if(localizedLayoutId > 0) {
      // The tag is read once before any case is chosen because every case needs it. Each case
      // compares it with equals on a string literal, so a non-String tag simply fails the match.
      final Object tag = view.getTag();
      // A null tag cannot identify the layout, so it is rejected with a RuntimeException rather
      // than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per code, and each case either returns a new binding or throws. Control
      // reaches the final return null only when no case matches.
      switch(localizedLayoutId) {
        // Every case follows this shape. The tag "layout/activity_add_benefiary_0" gives an
        // ActivityAddBenefiaryBindingImpl, while any other tag, even
        // "layout/activity_add_benefiary_1", throws with that tag in the message.
        case  1: {
          // The comparison is exact, trailing _0 included. The binding class is picked by the
          // code, and the tag only confirms that the view belongs to that layout.
          if ("layout/activity_add_benefiary_0".equals(tag)) {
            return new ActivityAddBenefiaryBindingImpl(component, view);
          }
          // Throwing here stops a view whose tag names another layout from being wrapped in this
          // binding class.
          throw new IllegalArgumentException("The tag for activity_add_benefiary is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_balance_request_0".equals(tag)) {
            return new ActivityBalanceRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_request is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_balance_reverse_0".equals(tag)) {
            return new ActivityBalanceReverseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_reverse is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_balance_transfer_0".equals(tag)) {
            return new ActivityBalanceTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_transfer is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_balance_transfer_report_0".equals(tag)) {
            return new ActivityBalanceTransferReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_transfer_report is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_commission_structure_0".equals(tag)) {
            return new ActivityCommissionStructureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commission_structure is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_downline_list_0".equals(tag)) {
            return new ActivityDownlineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downline_list is invalid. Received: " + tag);
        }
        // Codes 8 and 9 share the activity_electricity prefix, but their full tag strings differ,
        // so each case accepts only its own layout.
        case  8: {
          if ("layout/activity_electricity_0".equals(tag)) {
            return new ActivityElectricityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electricity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_electricity_bill_0".equals(tag)) {
            return new ActivityElectricityBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electricity_bill is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_lastfive_0".equals(tag)) {
            return new ActivityLastfiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lastfive is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_money_tx_report_0".equals(tag)) {
            return new ActivityMoneyTxReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_tx_report is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_pin maps to 14 in the table, and a root tagged
        // "layout/activity_pin_0" returns an ActivityPinBindingImpl. A root tagged
        // "layout/activity_main_0" reaching this case throws with "Received:
        // layout/activity_main_0".
        case  14: {
          if ("layout/activity_pin_0".equals(tag)) {
            return new ActivityPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_report_receipt_0".equals(tag)) {
            return new ActivityReportReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_receipt is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_search_number2_0".equals(tag)) {
            return new ActivitySearchNumber2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_number2 is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_stock_request_0".equals(tag)) {
            return new ActivityStockRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_request is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_wallet_transfer_0".equals(tag)) {
            return new ActivityWalletTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_transfer is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/all_report_layout_0".equals(tag)) {
            return new AllReportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_report_layout is invalid. Received: " + tag);
        }
        // app_bar_layout and app_bar_main have separate codes, 22 and 23, with distinct tags and
        // binding classes.
        case  22: {
          if ("layout/app_bar_layout_0".equals(tag)) {
            return new AppBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/change_layout_0".equals(tag)) {
            return new ChangeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_layout is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/distributer_layout_0".equals(tag)) {
            return new DistributerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for distributer_layout is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/down_listitem_0".equals(tag)) {
            return new DownListitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for down_listitem is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/electricity_on_failurelayout_0".equals(tag)) {
            return new ElectricityOnFailurelayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for electricity_on_failurelayout is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/electricity_on_successlayout_0".equals(tag)) {
            return new ElectricityOnSuccesslayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for electricity_on_successlayout is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/forgot_layout_0".equals(tag)) {
            return new ForgotLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_layout is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        // login_activity does not start with activity_, yet its tag still follows the same rule as
        // every other case: "layout/" plus the layout file name plus "_0".
        case  31: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/new_activity_dayreport_0".equals(tag)) {
            return new NewActivityDayreportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_dayreport is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/new_activity_searchmobile_0".equals(tag)) {
            return new NewActivitySearchmobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_searchmobile is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/new_user_signup_0".equals(tag)) {
            return new NewUserSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_signup is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/owner_layout_0".equals(tag)) {
            return new OwnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for owner_layout is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/retailer_layout_0".equals(tag)) {
            return new RetailerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retailer_layout is invalid. Received: " + tag);
        }
        // This is the highest code, and it must stay equal to the value stored in layoutIdCodes
        // for user_activation_layout.
        case  37: {
          if ("layout/user_activation_layout_0".equals(tag)) {
            return new UserActivationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activation_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts absent from layoutIdCodes, or for a code with no case; callers then get
    // null.
    return null;
  }

  /**
   * Variant that takes several root views; only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same code table as the single-view method, so unknown ids read as 0.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // Codes come from the same 1 to 37 set, so layouts handled by the single-view method are
    // recognised here too.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every path that passes the tag check ends at the return below.
      switch(localizedLayoutId) {
      }
    }
    // The method therefore returns null for every input that does not throw.
    return null;
  }

  /**
   * Lists the mappers this one depends on; here there is exactly one, from the base adapters
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call. The library mapper is named by its full package
    // because it shares the simple name DataBinderMapperImpl with this class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of getDataBinder's tag check, mapping each "layout/<name>_0" tag string to
   * its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 37 matches the put count and the size of layoutIdCodes. Each key equals the tag
     * string tested in the switch case for the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);
    static {
      // Keys carry the same _0 suffix the switch compares against. A tag changed here but not in
      // its case would make the two tables disagree.
      sKeys.put("layout/activity_add_benefiary_0", R.layout.activity_add_benefiary);
      sKeys.put("layout/activity_balance_request_0", R.layout.activity_balance_request);
      sKeys.put("layout/activity_balance_reverse_0", R.layout.activity_balance_reverse);
      sKeys.put("layout/activity_balance_transfer_0", R.layout.activity_balance_transfer);
      sKeys.put("layout/activity_balance_transfer_report_0", R.layout.activity_balance_transfer_report);
      sKeys.put("layout/activity_commission_structure_0", R.layout.activity_commission_structure);
      sKeys.put("layout/activity_downline_list_0", R.layout.activity_downline_list);
      sKeys.put("layout/activity_electricity_0", R.layout.activity_electricity);
      sKeys.put("layout/activity_electricity_bill_0", R.layout.activity_electricity_bill);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_lastfive_0", R.layout.activity_lastfive);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_money_tx_report_0", R.layout.activity_money_tx_report);
      sKeys.put("layout/activity_pin_0", R.layout.activity_pin);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_report_receipt_0", R.layout.activity_report_receipt);
      sKeys.put("layout/activity_search_number2_0", R.layout.activity_search_number2);
      sKeys.put("layout/activity_stock_request_0", R.layout.activity_stock_request);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/activity_wallet_transfer_0", R.layout.activity_wallet_transfer);
      sKeys.put("layout/all_report_layout_0", R.layout.all_report_layout);
      sKeys.put("layout/app_bar_layout_0", R.layout.app_bar_layout);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/change_layout_0", R.layout.change_layout);
      sKeys.put("layout/distributer_layout_0", R.layout.distributer_layout);
      sKeys.put("layout/down_listitem_0", R.layout.down_listitem);
      sKeys.put("layout/electricity_on_failurelayout_0", R.layout.electricity_on_failurelayout);
      sKeys.put("layout/electricity_on_successlayout_0", R.layout.electricity_on_successlayout);
      sKeys.put("layout/forgot_layout_0", R.layout.forgot_layout);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/new_activity_dayreport_0", R.layout.new_activity_dayreport);
      sKeys.put("layout/new_activity_searchmobile_0", R.layout.new_activity_searchmobile);
      sKeys.put("layout/new_user_signup_0", R.layout.new_user_signup);
      sKeys.put("layout/owner_layout_0", R.layout.owner_layout);
      sKeys.put("layout/retailer_layout_0", R.layout.retailer_layout);
      sKeys.put("layout/user_activation_layout_0", R.layout.user_activation_layout);
    }
  }

  /**
   * Maps integer ids to names; only id 0 is present.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 with a single put, so one slot stays free.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
    }
  }
}
