/*
 * Thin static layer over Firebase Analytics: every helper builds an optional Bundle and ends in
 * the three-argument logEvent, which fetches the FirebaseAnalytics instance for the given context
 * on each call. The enums supply event, screen and purchase-step names through name(), so the
 * constant text is what gets reported. Screen views and completed purchases use Firebase's
 * predefined SCREEN_VIEW and PURCHASE events and parameter keys; every other event is custom.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics: events, screens and purchase steps, all sent to Firebase Analytics.
 */
public final class Analytics {
    private Analytics() {
    }

    /** Events logged by name. */
    public enum Event {
        /**
         * logEvent sends name() unchanged, so these lower-case constants are the reported event
         * names, and renaming one renames the event.
         */
        start,
        goto_set_code_tutorial, direct_set_code_without_tutorial, success_set_code,
        skip_permission, success_permission,
        reached_home_fragment,
        home_menu, home_share, home_menu_recovery_key, home_menu_unlimited, home_menu_feedback, home_menu_about,
        home_menu_faq, home_menu_reset_password,
        home_watcher_switch, home_start_on_boot_checkbox, home_use_as_screenlock_checkbox,
        home_activate_and_close_button, home_remove_protected_app_button,
        home_add_protected_recycler_head_button, home_add_protected_recycler_tail_button,
        home_close_app_card_extension, home_clear_app_card_extension_search_field,
        home_app_card_corner_icon_open, home_app_card_corner_icon_close,
        home_virality_card_corner_icon_open, home_virality_card_corner_icon_close,
        home_friend_share, home_friend_tutorial, home_friend_demo,
        on_checked, on_unchecked,
        added, removed,
        shared,
        success, moved_to_confirm, failed_to_confirm, aborted_on_set_screen, aborted_on_confirm_screen,
        dialog_open, dialog_expand, dialog_cancel, key_success, key_failed,
        email_not_registered, email_send_success, email_no_internet, email_send_failed,
        on_protected_app_purchase, on_screen_lock_purchase, on_unlimited_purchase
    }

    /** Screens, by their fragment. */
    public enum Screen {
        /**
         * trackScreen puts name() into the screen name and appends a detail after an underscore.
         */
        BootFragment, OnBoardPwdFragment, OnBoardRecovFragment, OnBoardPermFragment, HomeFragment, RulesFragment, Rule,
        RecoveryFragment, AboutFragment, FAQFragment, FeedbackFragment
    }

    /** Steps of a purchase. */
    public enum PurchaseEvent {
        /**
         * logPurchaseEvent uses name() as the event name itself, e.g. an event called PURCHASED,
         * with the product in the sku parameter.
         */
        PRESENT_OFFER, CANCELLED, PURCHASED, PENDING, ERROR_UNSPECIFIED_STATE
    }

    public static void logEvent(Context context, String name, Bundle params) {
        // Every overload ends here; a null params Bundle logs the event without parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public static void logEvent(Context context, String name) {
        logEvent(context, name, null);
    }

    public static void logEvent(Context context, Event event) {
        logEvent(context, event.name(), null);
    }

    public static void logEvent(Context context, Event event, Object value) {
        Bundle params = new Bundle();
        // String.valueOf never throws: null becomes the text null and other objects their
        // toString(), e.g. Boolean true is logged as true under the value key.
        params.putString("value", String.valueOf(value));
        logEvent(context, event.name(), params);
    }

    public static void trackScreen(Activity activity, Screen screen) {
        trackScreen(activity, screen, null);
    }

    /** detail (may be null) names the screen's item, e.g. the rule a rule page shows. */
    public static void trackScreen(Activity activity, Screen screen, String detail) {
        Bundle params = new Bundle();
        // Example: Screen.Rule with detail 3 gives Rule_3, and with a null detail just Rule.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, detail == null ? screen.name() : screen.name() + "_" + detail);
        // The class is the hosting activity's simple name, not the fragment the screen is named
        // after.
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        logEvent(activity, FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /** sku: the product (a protect level or a subscription). */
    public static void logPurchaseEvent(Context context, PurchaseEvent event, Enum<?> sku) {
        Bundle params = new Bundle();
        // sku must not be null, because name() is called on it; the parameter holds the constant's
        // exact name.
        params.putString("sku", sku.name());
        logEvent(context, event.name(), params);
    }

    /** "prefix_name", or "prefix_name_suffix" when a suffix is given. */
    public static String buildName(String prefix, String name, String suffix) {
        // Example: (home, menu, null) gives home_menu and (home, menu, open) gives home_menu_open;
        // a null prefix or name would appear as the text null.
        return prefix + "_" + name + (suffix == null ? "" : "_" + suffix);
    }

    /** The revenue of a completed purchase: its product, order and price. */
    public static void logPurchase(Context context, Purchase purchase, SkuDetails skuDetails) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, purchase.getSku());
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.getOrderId());
        // Dividing the micros as a double keeps the fraction: 1_990_000 becomes 1.99, in the
        // currency set on the next line.
        params.putDouble(FirebaseAnalytics.Param.VALUE, skuDetails.getPriceAmountMicros() / 1_000_000.0);
        params.putString(FirebaseAnalytics.Param.CURRENCY, skuDetails.getPriceCurrencyCode());
        logEvent(context, FirebaseAnalytics.Event.PURCHASE, params);
    }
}
