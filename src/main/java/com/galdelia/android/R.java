package com.galdelia.android;

public final class R {

    public static final class attr {

        public static final int buttonSize = 2130903148;
        public static final int circleCrop = 2130903190;
        public static final int colorScheme = 2130903221;
        public static final int font = 2130903354;
        public static final int fontProviderAuthority = 2130903356;
        public static final int fontProviderCerts = 2130903357;
        public static final int fontProviderFetchStrategy = 2130903358;
        public static final int fontProviderFetchTimeout = 2130903359;
        public static final int fontProviderPackage = 2130903360;
        public static final int fontProviderQuery = 2130903361;
        public static final int fontStyle = 2130903362;
        public static final int fontWeight = 2130903364;
        public static final int imageAspectRatio = 2130903397;
        public static final int imageAspectRatioAdjust = 2130903398;
        public static final int scopeUris = 2130903601;

    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130968576;

    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 2131034183;
        public static final int common_google_signin_btn_text_dark_default = 2131034184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034185;
        public static final int common_google_signin_btn_text_dark_focused = 2131034186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034187;
        public static final int common_google_signin_btn_text_light = 2131034188;
        public static final int common_google_signin_btn_text_light_default = 2131034189;
        public static final int common_google_signin_btn_text_light_disabled = 2131034190;
        public static final int common_google_signin_btn_text_light_focused = 2131034191;
        public static final int common_google_signin_btn_text_light_pressed = 2131034192;
        public static final int common_google_signin_btn_tint = 2131034193;
        public static final int notification_action_color_filter = 2131034325;
        public static final int notification_icon_bg_color = 2131034326;
        public static final int notification_material_background_media_default_color = 2131034327;
        public static final int primary_text_default_material_dark = 2131034342;
        public static final int ripple_material_light = 2131034349;
        public static final int secondary_text_default_material_dark = 2131034355;
        public static final int secondary_text_default_material_light = 2131034356;

    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099764;
        public static final int compat_button_inset_vertical_material = 2131099765;
        public static final int compat_button_padding_horizontal_material = 2131099766;
        public static final int compat_button_padding_vertical_material = 2131099767;
        public static final int compat_control_corner_material = 2131099768;
        public static final int notification_action_icon_size = 2131100008;
        public static final int notification_action_text_size = 2131100009;
        public static final int notification_big_circle_margin = 2131100010;
        public static final int notification_content_margin_start = 2131100011;
        public static final int notification_large_icon_height = 2131100012;
        public static final int notification_large_icon_width = 2131100013;
        public static final int notification_main_column_padding_top = 2131100014;
        public static final int notification_media_narrow_margin = 2131100015;
        public static final int notification_right_icon_size = 2131100016;
        public static final int notification_right_side_padding_top = 2131100017;
        public static final int notification_small_icon_background_padding = 2131100018;
        public static final int notification_small_icon_size_as_large = 2131100019;
        public static final int notification_subtext_size = 2131100020;
        public static final int notification_top_pad = 2131100021;
        public static final int notification_top_pad_large_text = 2131100022;

    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 2131165317;
        public static final int common_google_signin_btn_icon_dark = 2131165318;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165319;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165320;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165321;
        public static final int common_google_signin_btn_icon_disabled = 2131165322;
        public static final int common_google_signin_btn_icon_light = 2131165323;
        public static final int common_google_signin_btn_icon_light_focused = 2131165324;
        public static final int common_google_signin_btn_icon_light_normal = 2131165325;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165326;
        public static final int common_google_signin_btn_text_dark = 2131165327;
        public static final int common_google_signin_btn_text_dark_focused = 2131165328;
        public static final int common_google_signin_btn_text_dark_normal = 2131165329;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165330;
        public static final int common_google_signin_btn_text_disabled = 2131165331;
        public static final int common_google_signin_btn_text_light = 2131165332;
        public static final int common_google_signin_btn_text_light_focused = 2131165333;
        public static final int common_google_signin_btn_text_light_normal = 2131165334;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165335;
        public static final int googleg_disabled_color_18 = 2131165361;
        public static final int googleg_standard_color_18 = 2131165362;
        public static final int notification_action_background = 2131165427;
        public static final int notification_bg = 2131165428;
        public static final int notification_bg_low = 2131165429;
        public static final int notification_bg_low_normal = 2131165430;
        public static final int notification_bg_low_pressed = 2131165431;
        public static final int notification_bg_normal = 2131165432;
        public static final int notification_bg_normal_pressed = 2131165433;
        public static final int notification_icon_background = 2131165434;
        public static final int notification_template_icon_bg = 2131165435;
        public static final int notification_template_icon_low_bg = 2131165436;
        public static final int notification_tile_bg = 2131165437;
        public static final int notify_panel_notification_icon_bg = 2131165438;

    }

    public static final class id {

        public static final int action0 = 2131296301;
        public static final int action_container = 2131296311;
        public static final int action_divider = 2131296313;
        public static final int action_image = 2131296319;
        public static final int action_text = 2131296328;
        public static final int actions = 2131296329;
        public static final int adjust_height = 2131296334;
        public static final int adjust_width = 2131296335;
        public static final int async = 2131296347;
        public static final int auto = 2131296348;
        public static final int blocking = 2131296365;
        public static final int cancel_action = 2131296384;
        public static final int chronometer = 2131296399;
        public static final int dark = 2131296434;
        public static final int end_padder = 2131296471;
        public static final int forever = 2131296504;
        public static final int icon = 2131296530;
        public static final int icon_group = 2131296531;
        public static final int icon_only = 2131296532;
        public static final int info = 2131296537;
        public static final int italic = 2131296540;
        public static final int light = 2131296546;
        public static final int line1 = 2131296547;
        public static final int line3 = 2131296548;
        public static final int media_actions = 2131296557;
        public static final int none = 2131296615;
        public static final int normal = 2131296616;
        public static final int notification_background = 2131296617;
        public static final int notification_main_column = 2131296618;
        public static final int notification_main_column_container = 2131296619;
        public static final int right_icon = 2131296679;
        public static final int right_side = 2131296680;
        public static final int standard = 2131296746;
        public static final int status_bar_latest_event_content = 2131296753;
        public static final int text = 2131296782;
        public static final int text2 = 2131296783;
        public static final int time = 2131296797;
        public static final int title = 2131296798;
        public static final int wide = 2131296849;

    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361801;
        public static final int status_bar_notification_info_maxnum = 2131361814;

    }

    public static final class layout {

        public static final int notification_action = 2131492982;
        public static final int notification_action_tombstone = 2131492983;
        public static final int notification_media_action = 2131492984;
        public static final int notification_media_cancel_action = 2131492985;
        public static final int notification_template_big_media = 2131492986;
        public static final int notification_template_big_media_custom = 2131492987;
        public static final int notification_template_big_media_narrow = 2131492988;
        public static final int notification_template_big_media_narrow_custom = 2131492989;
        public static final int notification_template_custom_big = 2131492990;
        public static final int notification_template_icon_group = 2131492991;
        public static final int notification_template_lines_media = 2131492992;
        public static final int notification_template_media = 2131492993;
        public static final int notification_template_media_custom = 2131492994;
        public static final int notification_template_part_chronometer = 2131492995;
        public static final int notification_template_part_time = 2131492996;

    }

    public static final class string {

        public static final int common_google_play_services_enable_button = 2131820602;
        public static final int common_google_play_services_enable_text = 2131820603;
        public static final int common_google_play_services_enable_title = 2131820604;
        public static final int common_google_play_services_install_button = 2131820605;
        public static final int common_google_play_services_install_text = 2131820606;
        public static final int common_google_play_services_install_title = 2131820607;
        public static final int common_google_play_services_notification_channel_name = 2131820608;
        public static final int common_google_play_services_notification_ticker = 2131820609;
        public static final int common_google_play_services_unknown_issue = 2131820610;
        public static final int common_google_play_services_unsupported_text = 2131820611;
        public static final int common_google_play_services_update_button = 2131820612;
        public static final int common_google_play_services_update_text = 2131820613;
        public static final int common_google_play_services_update_title = 2131820614;
        public static final int common_google_play_services_updating_text = 2131820615;
        public static final int common_google_play_services_wear_update_text = 2131820616;
        public static final int common_open_on_phone = 2131820617;
        public static final int common_signin_button_text = 2131820618;
        public static final int common_signin_button_text_long = 2131820619;
        public static final int status_bar_notification_info_overflow = 2131820932;

    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131886447;
        public static final int TextAppearance_Compat_Notification_Info = 2131886448;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886449;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886450;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886451;
        public static final int TextAppearance_Compat_Notification_Media = 2131886452;
        public static final int TextAppearance_Compat_Notification_Time = 2131886453;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886454;
        public static final int TextAppearance_Compat_Notification_Title = 2131886455;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886456;
        public static final int Widget_Compat_NotificationActionContainer = 2131886684;
        public static final int Widget_Compat_NotificationActionText = 2131886685;

    }

    public static final class styleable {

        public static final int[] FontFamily = {2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903354, 2130903362, 2130903363, 2130903364, 2130903768};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] LoadingImageView = {2130903190, 2130903397, 2130903398};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130903148, 2130903221, 2130903601};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

    }
}
