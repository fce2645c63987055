/*
 * Resolves a layout resource id and its inflated root view to the binding object for that layout.
 * A static table turns each of the 31 R.layout ids into a small number from 1 to 31. getDataBinder
 * looks the id up, requires a tag on the root view, and in a switch on that number builds the
 * binding class only when the tag equals the expected string, throwing otherwise; ids outside the
 * table give null. The view-array overload checks the first view's tag and returns null, and
 * collectDependencies adds the AndroidX base adapters mapper. Adding a layout takes a constant, a
 * put and a case kept in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ListItemAppProtectedCardBindingImpl;
import app.ui.binding.ListItemAppSelectableCardBindingImpl;
import app.ui.binding.ListItemButtonBindingImpl;
import app.ui.binding.IncludeCardAppManagementBindingImpl;
import app.ui.binding.ListItemCodeBindingImpl;
import app.ui.binding.DialogDefaultBindingImpl;
import app.ui.binding.ListItemDigitBindingImpl;
import app.ui.binding.FragmentBootBindingImpl;
import app.ui.binding.FragmentFaqBindingImpl;
import app.ui.binding.FragmentFeedbackBindingImpl;
import app.ui.binding.FragmentAboutBindingImpl;
import app.ui.binding.FragmentHomeBindingImpl;
import app.ui.binding.FragmentUnlimitedBindingImpl;
import app.ui.binding.IncludeHeaderBindingImpl;
import app.ui.binding.IncludeCardViralityBindingImpl;
import app.ui.binding.IncludeSubscriptionManagementBindingImpl;
import app.ui.binding.FragmentOnboardingPasswordBindingImpl;
import app.ui.binding.FragmentOnboardingPermissionObjectBindingImpl;
import app.ui.binding.ActivityPasswordBindingImpl;
import app.ui.binding.DialogBuyOrSubscribeBindingImpl;
import app.ui.binding.FragmentOnboardingPermissionBindingImpl;
import app.ui.binding.IncludeSubscriptionPanelBindingImpl;
import app.ui.binding.IncludeCardDebugBindingImpl;
import app.ui.binding.DialogRecoveryBindingImpl;
import app.ui.binding.FragmentOnboardingRecoveryBindingImpl;
import app.ui.binding.FragmentRecoveryBindingImpl;
import app.ui.binding.FragmentRulesObjectBindingImpl;
import app.ui.binding.FragmentRulesBindingImpl;
import app.ui.binding.IncludeCardSecuritySettingsBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.DialogSubscriptionBindingImpl;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The numbers start at 1 because SparseIntArray.get returns 0 for a missing key: a layout given
   * 0 would look unknown to the > 0 test, and getDataBinder would return null for it instead of a
   * binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Each number must be unique: if two layouts shared one, both would land in the same case, and
   * the layout whose tag is not that case's string would always throw IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYPASSWORD = 2;

  /**
   * Dialog layouts take 3 to 6. The numbers follow the alphabetical order of the layout names, as
   * the cases do, but only uniqueness matters to the lookup.
   */
  private static final int LAYOUT_DIALOGBUYORSUBSCRIBE = 3;

  private static final int LAYOUT_DIALOGDEFAULT = 4;

  private static final int LAYOUT_DIALOGRECOVERY = 5;

  private static final int LAYOUT_DIALOGSUBSCRIPTION = 6;

  /**
   * Fragment layouts take 7 to 19.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 7;

  private static final int LAYOUT_FRAGMENTBOOT = 8;

  private static final int LAYOUT_FRAGMENTFAQ = 9;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTONBOARDINGPASSWORD = 12;

  private static final int LAYOUT_FRAGMENTONBOARDINGPERMISSION = 13;

  private static final int LAYOUT_FRAGMENTONBOARDINGPERMISSIONOBJECT = 14;

  private static final int LAYOUT_FRAGMENTONBOARDINGRECOVERY = 15;

  private static final int LAYOUT_FRAGMENTRECOVERY = 16;

  private static final int LAYOUT_FRAGMENTRULES = 17;

  private static final int LAYOUT_FRAGMENTRULESOBJECT = 18;

  private static final int LAYOUT_FRAGMENTUNLIMITED = 19;

  /**
   * Include layouts take 20 to 26.
   */
  private static final int LAYOUT_INCLUDECARDAPPMANAGEMENT = 20;

  private static final int LAYOUT_INCLUDECARDDEBUG = 21;

  private static final int LAYOUT_INCLUDECARDSECURITYSETTINGS = 22;

  private static final int LAYOUT_INCLUDECARDVIRALITY = 23;

  private static final int LAYOUT_INCLUDEHEADER = 24;

  private static final int LAYOUT_INCLUDESUBSCRIPTIONMANAGEMENT = 25;

  private static final int LAYOUT_INCLUDESUBSCRIPTIONPANEL = 26;

  /**
   * List item layouts take 27 to 31.
   */
  private static final int LAYOUT_LISTITEMAPPPROTECTEDCARD = 27;

  private static final int LAYOUT_LISTITEMAPPSELECTABLECARD = 28;

  private static final int LAYOUT_LISTITEMBUTTON = 29;

  private static final int LAYOUT_LISTITEMCODE = 30;

  /**
   * 31 is the highest number and equals the initial SparseIntArray capacity below. A new layout
   * would take 32; the array grows past its capacity on its own, so the capacity is only a sizing
   * hint.
   */
  private static final int LAYOUT_LISTITEMDIGIT = 31;

  // Maps layout resource ids to the internal layout numbers used by the switch below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // The keys are the app's R.layout ids, and only the number on the right is fixed here. A
    // layout left out of this block gets 0 from the lookup and null from getDataBinder, even
    // though its case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.dialog_buy_or_subscribe, LAYOUT_DIALOGBUYORSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.dialog_default, LAYOUT_DIALOGDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.dialog_recovery, LAYOUT_DIALOGRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.dialog_subscription, LAYOUT_DIALOGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_boot, LAYOUT_FRAGMENTBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_onboarding_password, LAYOUT_FRAGMENTONBOARDINGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_onboarding_permission, LAYOUT_FRAGMENTONBOARDINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_onboarding_permission_object, LAYOUT_FRAGMENTONBOARDINGPERMISSIONOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_onboarding_recovery, LAYOUT_FRAGMENTONBOARDINGRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_recovery, LAYOUT_FRAGMENTRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_rules, LAYOUT_FRAGMENTRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_rules_object, LAYOUT_FRAGMENTRULESOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.fragment_unlimited, LAYOUT_FRAGMENTUNLIMITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_card_app_management, LAYOUT_INCLUDECARDAPPMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_card_debug, LAYOUT_INCLUDECARDDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_card_security_settings, LAYOUT_INCLUDECARDSECURITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_card_virality, LAYOUT_INCLUDECARDVIRALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_header, LAYOUT_INCLUDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_subscription_management, LAYOUT_INCLUDESUBSCRIPTIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.include_subscription_panel, LAYOUT_INCLUDESUBSCRIPTIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.list_item_app_protected_card, LAYOUT_LISTITEMAPPPROTECTEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.list_item_app_selectable_card, LAYOUT_LISTITEMAPPSELECTABLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.list_item_button, LAYOUT_LISTITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.list_item_code, LAYOUT_LISTITEMCODE);
    // put replaces the value for a key already present, so if two lines named the same R.layout
    // id, only the later number would be kept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalmenix.android.spylock.R.layout.list_item_digit, LAYOUT_LISTITEMDIGIT);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. Example: the id
   * of activity_main maps to 1, the root view's tag must equal layout/activity_main_0, and the
   * result is a new ActivityMainBindingImpl built over that view with the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table the lookup gives 0, so the whole block is skipped and the method
    // ends with null; an unknown layout raises no exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; tags on child views play no part in choosing the
      // binding.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout known to the table whose root has no tag fails here, before the switch, with a
        // plain RuntimeException rather than IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every number from 1 to 31 has a case, and each case either
      // returns or throws, so the return null after the switch is reachable only by a number with
      // no case.
      switch(localizedLayoutId) {
        // Each binding class is named after its layout, here activity_main to
        // ActivityMainBindingImpl. Keep each tag string and class together when editing.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The literal comes first in equals, so a tag that is not a String yields false instead
          // of throwing ClassCastException. Any mismatch, such as layout/activity_main_1 or an
          // Integer tag, ends here with the tag's text in the message.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUYORSUBSCRIBE: {
          if("layout/dialog_buy_or_subscribe_0".equals(tag)) {
            return new DialogBuyOrSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_or_subscribe is invalid. Received: " + tag);
        }
        // Tag matching is exact and case-sensitive, so a tag that differs only in letter case,
        // like Layout/dialog_default_0, is rejected.
        case  LAYOUT_DIALOGDEFAULT: {
          if("layout/dialog_default_0".equals(tag)) {
            return new DialogDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_default is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOVERY: {
          if("layout/dialog_recovery_0".equals(tag)) {
            return new DialogRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIPTION: {
          if("layout/dialog_subscription_0".equals(tag)) {
            return new DialogSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOT: {
          if("layout/fragment_boot_0".equals(tag)) {
            return new FragmentBootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPASSWORD: {
          if("layout/fragment_onboarding_password_0".equals(tag)) {
            return new FragmentOnboardingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_password is invalid. Received: " + tag);
        }
        // fragment_onboarding_permission and fragment_onboarding_permission_object have separate
        // cases and tags. Because equals needs the whole string, a view tagged
        // layout/fragment_onboarding_permission_object_0 that is passed with this layout's id
        // throws instead of binding.
        case  LAYOUT_FRAGMENTONBOARDINGPERMISSION: {
          if("layout/fragment_onboarding_permission_0".equals(tag)) {
            return new FragmentOnboardingPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPERMISSIONOBJECT: {
          if("layout/fragment_onboarding_permission_object_0".equals(tag)) {
            return new FragmentOnboardingPermissionObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_permission_object is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGRECOVERY: {
          if("layout/fragment_onboarding_recovery_0".equals(tag)) {
            return new FragmentOnboardingRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVERY: {
          if("layout/fragment_recovery_0".equals(tag)) {
            return new FragmentRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recovery is invalid. Received: " + tag);
        }
        // As with the permission pair, fragment_rules and fragment_rules_object share a prefix but
        // not a tag, so the id passed in must belong to the same layout as the view.
        case  LAYOUT_FRAGMENTRULES: {
          if("layout/fragment_rules_0".equals(tag)) {
            return new FragmentRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRULESOBJECT: {
          if("layout/fragment_rules_object_0".equals(tag)) {
            return new FragmentRulesObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rules_object is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLIMITED: {
          if("layout/fragment_unlimited_0".equals(tag)) {
            return new FragmentUnlimitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlimited is invalid. Received: " + tag);
        }
        // The include layouts from 20 to 26 are matched the same way. An included layout is bound
        // with its own id and its own root tag, so passing the tag of the layout that includes it
        // throws.
        case  LAYOUT_INCLUDECARDAPPMANAGEMENT: {
          if("layout/include_card_app_management_0".equals(tag)) {
            return new IncludeCardAppManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_app_management is invalid. Received: " + tag);
        }
        // Changing include_card_debug's variables means changing IncludeCardDebugBindingImpl too.
        case  LAYOUT_INCLUDECARDDEBUG: {
          if("layout/include_card_debug_0".equals(tag)) {
            return new IncludeCardDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECARDSECURITYSETTINGS: {
          if("layout/include_card_security_settings_0".equals(tag)) {
            return new IncludeCardSecuritySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_security_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECARDVIRALITY: {
          if("layout/include_card_virality_0".equals(tag)) {
            return new IncludeCardViralityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_virality is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHEADER: {
          if("layout/include_header_0".equals(tag)) {
            return new IncludeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBSCRIPTIONMANAGEMENT: {
          if("layout/include_subscription_management_0".equals(tag)) {
            return new IncludeSubscriptionManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_subscription_management is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESUBSCRIPTIONPANEL: {
          if("layout/include_subscription_panel_0".equals(tag)) {
            return new IncludeSubscriptionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_subscription_panel is invalid. Received: " + tag);
        }
        // The list item layouts, 27 to 31, go through this same path one view at a time, so every
        // item binding built pays for a lookup and a tag comparison.
        case  LAYOUT_LISTITEMAPPPROTECTEDCARD: {
          if("layout/list_item_app_protected_card_0".equals(tag)) {
            return new ListItemAppProtectedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_app_protected_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAPPSELECTABLECARD: {
          if("layout/list_item_app_selectable_card_0".equals(tag)) {
            return new ListItemAppSelectableCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_app_selectable_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBUTTON: {
          if("layout/list_item_button_0".equals(tag)) {
            return new ListItemButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCODE: {
          if("layout/list_item_code_0".equals(tag)) {
            return new ListItemCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDIGIT: {
          if("layout/list_item_digit_0".equals(tag)) {
            return new ListItemDigitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_digit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id the table does not hold; null tells the caller this mapper has no
    // binding for that layout.
    return null;
  }

  /**
   * Overload for a layout whose root is several views; only views[0] is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup, so views[0] below is never
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for an unknown id skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view lacks a tag throws here, as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from an array, so every path that does not throw ends in null, for
    // known and unknown ids alike.
    return null;
  }

  /**
   * Returns the further mappers to consult along with this one: a single AndroidX base adapters
   * mapper, created afresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
