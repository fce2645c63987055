/*
 * Defines one flat table of 605 public static final int constants, each a distinct name bound to a
 * distinct value, for other code to use as fixed identifiers. The values run consecutively from
 * 2131296256 to 2131296860 in declaration order. The names are sorted by character code, so a
 * name's place in that sort alone fixes its number. There is no behavior, shared state or call
 * order: every member is a compile-time constant read directly. Java copies such constants into
 * each referencing class when that class compiles, so a changed value reaches callers only once
 * they are recompiled.
 */
package app.binding;

/**
 * Declared final, so it cannot be subclassed, and it has no methods, so the only use is reading
 * fields as ViewIds.NAME. Subtracting ALT from any constant gives its zero-based position in the
 * list. For example, aboutFragment - ALT = 2131296267 - 2131296256 = 11, and yearly_then - ALT =
 * 604, the last of 605.
 */
public final class ViewIds {
    /**
     * Lowest value in the table. The highest, yearly_then at 2131296860, is still 16186787 below
     * Integer.MAX_VALUE (2147483647), so every constant is a positive int and the difference
     * between any two of them fits easily in an int.
     */
    public static final int ALT = 2131296256;

    /**
     * Suppose a name that sorts between ALT and BOTTOM_END were inserted while keeping the
     * plus-one rule. The new name would take 2131296257, and BOTTOM_END and all 603 constants
     * after it would move up by one. A class compiled against the old numbers keeps using them
     * until it is rebuilt.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    public static final int CTRL = 2131296259;

    /**
     * Sits among the capitalized names because uppercase letters have lower character codes than
     * lowercase ones. So FAQFragment is 2131296260 while feedbackFragment is 2131296496: names
     * that look related need not have nearby values.
     */
    public static final int FAQFragment = 2131296260;

    public static final int FUNCTION = 2131296261;

    public static final int META = 2131296262;

    public static final int SHIFT = 2131296263;

    public static final int SYM = 2131296264;

    public static final int TOP_END = 2131296265;

    /**
     * Closes the eleven names that start with a capital letter, ALT through TOP_START, at
     * 2131296256 to 2131296266. The lowercase names start right after, with aboutFragment at
     * 2131296267.
     */
    public static final int TOP_START = 2131296266;

    public static final int aboutFragment = 2131296267;

    public static final int accessibility_action_clickable_span = 2131296268;

    /**
     * Starts 32 constants numbered 0 to 31 in their names, with values 2131296269 to 2131296300.
     * They follow string order, not numeric order: _0, _1, _10 through _19, _2, _20 through _29,
     * _3, _30, _31, then _4 through _9. So the number in a name is not an offset from _0. Here _2
     * is 2131296281, while _0 + 2 = 2131296271, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296269;

    public static final int accessibility_custom_action_1 = 2131296270;

    public static final int accessibility_custom_action_10 = 2131296271;

    public static final int accessibility_custom_action_11 = 2131296272;

    public static final int accessibility_custom_action_12 = 2131296273;

    public static final int accessibility_custom_action_13 = 2131296274;

    public static final int accessibility_custom_action_14 = 2131296275;

    public static final int accessibility_custom_action_15 = 2131296276;

    public static final int accessibility_custom_action_16 = 2131296277;

    public static final int accessibility_custom_action_17 = 2131296278;

    public static final int accessibility_custom_action_18 = 2131296279;

    public static final int accessibility_custom_action_19 = 2131296280;

    public static final int accessibility_custom_action_2 = 2131296281;

    public static final int accessibility_custom_action_20 = 2131296282;

    public static final int accessibility_custom_action_21 = 2131296283;

    public static final int accessibility_custom_action_22 = 2131296284;

    public static final int accessibility_custom_action_23 = 2131296285;

    public static final int accessibility_custom_action_24 = 2131296286;

    public static final int accessibility_custom_action_25 = 2131296287;

    public static final int accessibility_custom_action_26 = 2131296288;

    public static final int accessibility_custom_action_27 = 2131296289;

    public static final int accessibility_custom_action_28 = 2131296290;

    public static final int accessibility_custom_action_29 = 2131296291;

    public static final int accessibility_custom_action_3 = 2131296292;

    public static final int accessibility_custom_action_30 = 2131296293;

    public static final int accessibility_custom_action_31 = 2131296294;

    public static final int accessibility_custom_action_4 = 2131296295;

    public static final int accessibility_custom_action_5 = 2131296296;

    public static final int accessibility_custom_action_6 = 2131296297;

    public static final int accessibility_custom_action_7 = 2131296298;

    public static final int accessibility_custom_action_8 = 2131296299;

    public static final int accessibility_custom_action_9 = 2131296300;

    /**
     * action0 (2131296301) comes before action_bar (2131296302) because the digit '0' (code 48)
     * sorts below '_' (code 95). The same rule puts chip1, chip2 and chip3 (2131296395 to
     * 2131296397) after chip but before chip_group (2131296398).
     */
    public static final int action0 = 2131296301;

    public static final int action_bar = 2131296302;

    public static final int action_bar_activity_content = 2131296303;

    public static final int action_bar_container = 2131296304;

    public static final int action_bar_root = 2131296305;

    public static final int action_bar_spinner = 2131296306;

    public static final int action_bar_subtitle = 2131296307;

    public static final int action_bar_title = 2131296308;

    /**
     * Names of the form action_A_to_B run from here to
     * action_onboardingRecoveryFragment_to_onboardingPermissionFragment at 2131296327. Plain names
     * matching their parts, such as bootFragment (2131296366) and homeFragment (2131296528), are
     * declared elsewhere in the list. Nothing in the values links such a pair; any relation
     * between them exists only in the spelling of the names.
     */
    public static final int action_bootFragment_to_homeFragment = 2131296309;

    public static final int action_bootFragment_to_onboardingPasswordFragment = 2131296310;

    public static final int action_container = 2131296311;

    public static final int action_context_bar = 2131296312;

    public static final int action_divider = 2131296313;

    public static final int action_homeFragment_to_FAQFragment = 2131296314;

    public static final int action_homeFragment_to_aboutFragment = 2131296315;

    public static final int action_homeFragment_to_feedbackFragment = 2131296316;

    public static final int action_homeFragment_to_recoveryFragment = 2131296317;

    public static final int action_homeFragment_to_unlimitedFragment = 2131296318;

    public static final int action_image = 2131296319;

    public static final int action_menu_divider = 2131296320;

    public static final int action_menu_presenter = 2131296321;

    public static final int action_mode_bar = 2131296322;

    public static final int action_mode_bar_stub = 2131296323;

    public static final int action_mode_close_button = 2131296324;

    public static final int action_onboardingPasswordFragment_to_onboardingRecoveryFragment = 2131296325;

    public static final int action_onboardingPermissionFragment_to_homeFragment = 2131296326;

    public static final int action_onboardingRecoveryFragment_to_onboardingPermissionFragment = 2131296327;

    public static final int action_text = 2131296328;

    public static final int actions = 2131296329;

    public static final int activate_and_close_button = 2131296330;

    public static final int activate_and_close_card = 2131296331;

    public static final int activity_chooser_view_content = 2131296332;

    public static final int add = 2131296333;

    public static final int adjust_height = 2131296334;

    public static final int adjust_width = 2131296335;

    public static final int alertTitle = 2131296336;

    public static final int all = 2131296337;

    /**
     * Each constant here is a constant expression and no two share a value, so any of them can
     * appear together as case labels in one switch. A value duplicated between two names would
     * make such a switch fail to compile, which makes the distinct, consecutive numbering worth
     * keeping when names are added.
     */
    public static final int always = 2131296338;

    public static final int app_card = 2131296339;

    public static final int app_card_content = 2131296340;

    public static final int app_count = 2131296341;

    public static final int app_delete_button = 2131296342;

    public static final int app_icon = 2131296343;

    public static final int app_label = 2131296344;

    public static final int app_layout = 2131296345;

    public static final int app_lock_icon = 2131296346;

    public static final int async = 2131296347;

    public static final int auto = 2131296348;

    public static final int automatic = 2131296349;

    public static final int back_button = 2131296350;

    public static final int back_icon = 2131296351;

    public static final int barrier = 2131296352;

    public static final int beginning = 2131296353;

    /**
     * Starts eleven names beginning with below_, values 2131296354 to 2131296364. Sharing inner
     * words with names such as button_recycler (2131296378) and code_recycler (2131296410) does
     * not make their values adjacent, because only the leading characters decide the sort.
     */
    public static final int below_button_recycler_image = 2131296354;

    public static final int below_code_recycler_image = 2131296355;

    public static final int below_code_recycler_text = 2131296356;

    public static final int below_code_recycler_tutorial = 2131296357;

    public static final int below_digit_recycler_image = 2131296358;

    public static final int below_digit_recycler_text = 2131296359;

    public static final int below_digit_recycler_tutorial = 2131296360;

    public static final int below_tutorial_button_recycler_tutorial = 2131296361;

    public static final int below_tutorial_code_recycler_image = 2131296362;

    public static final int below_tutorial_code_recycler_text = 2131296363;

    public static final int below_tutorial_code_recycler_tutorial = 2131296364;

    public static final int blocking = 2131296365;

    public static final int bootFragment = 2131296366;

    public static final int bottom = 2131296367;

    public static final int box_count = 2131296368;

    public static final int browser_actions_header_text = 2131296369;

    public static final int browser_actions_menu_item_icon = 2131296370;

    public static final int browser_actions_menu_item_text = 2131296371;

    public static final int browser_actions_menu_items = 2131296372;

    public static final int browser_actions_menu_view = 2131296373;

    public static final int button = 2131296374;

    public static final int buttonPanel = 2131296375;

    public static final int button_bottom = 2131296376;

    public static final int button_image = 2131296377;

    public static final int button_recycler = 2131296378;

    public static final int button_top = 2131296379;

    /**
     * buy_button, buy_guideline, buy_image and buy_section take 2131296380 to 2131296383. The
     * subscribe_ names with the same stems come much later, for example subscribe_button at
     * 2131296757. An offset worked out inside one group does not carry over to the other.
     */
    public static final int buy_button = 2131296380;

    public static final int buy_guideline = 2131296381;

    public static final int buy_image = 2131296382;

    public static final int buy_section = 2131296383;

    public static final int cancel_action = 2131296384;

    public static final int cancel_button = 2131296385;

    public static final int card_bottom = 2131296386;

    public static final int card_top = 2131296387;

    public static final int center = 2131296388;

    public static final int center_horizontal = 2131296389;

    public static final int center_vertical = 2131296390;

    public static final int chains = 2131296391;

    public static final int checkbox = 2131296392;

    public static final int checked = 2131296393;

    public static final int chip = 2131296394;

    public static final int chip1 = 2131296395;

    public static final int chip2 = 2131296396;

    public static final int chip3 = 2131296397;

    public static final int chip_group = 2131296398;

    public static final int chronometer = 2131296399;

    public static final int clean_billing_debug_button = 2131296400;

    public static final int clean_sharedpref_debug_button = 2131296401;

    public static final int clear_button = 2131296402;

    public static final int clear_text = 2131296403;

    public static final int clip_horizontal = 2131296404;

    public static final int clip_vertical = 2131296405;

    public static final int close_area = 2131296406;

    public static final int close_button = 2131296407;

    public static final int code_bottom = 2131296408;

    public static final int code_image = 2131296409;

    public static final int code_recycler = 2131296410;

    public static final int code_top = 2131296411;

    public static final int collapseActionView = 2131296412;

    public static final int com_facebook_body_frame = 2131296413;

    public static final int com_facebook_button_xout = 2131296414;

    public static final int com_facebook_device_auth_instructions = 2131296415;

    public static final int com_facebook_fragment_container = 2131296416;

    public static final int com_facebook_login_fragment_progress_bar = 2131296417;

    public static final int com_facebook_smart_instructions_0 = 2131296418;

    public static final int com_facebook_smart_instructions_or = 2131296419;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296420;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296421;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296422;

    public static final int confirm_button = 2131296423;

    public static final int confirmation_code = 2131296424;

    public static final int constraintLayout = 2131296425;

    public static final int container = 2131296426;

    public static final int content = 2131296427;

    public static final int contentPanel = 2131296428;

    public static final int coordinator = 2131296429;

    public static final int corner_action_icon = 2131296430;

    public static final int custom = 2131296431;

    public static final int customPanel = 2131296432;

    public static final int cut = 2131296433;

    public static final int dark = 2131296434;

    public static final int dataBinding = 2131296435;

    public static final int date_picker_actions = 2131296436;

    public static final int debug_card = 2131296437;

    public static final int debug_card_content = 2131296438;

    public static final int decor_content_parent = 2131296439;

    public static final int default_activity_button = 2131296440;

    public static final int demo_button = 2131296441;

    public static final int design_bottom_sheet = 2131296442;

    public static final int design_menu_item_action_area = 2131296443;

    public static final int design_menu_item_action_area_stub = 2131296444;

    public static final int design_menu_item_text = 2131296445;

    public static final int design_navigation_view = 2131296446;

    public static final int dialog_button = 2131296447;

    public static final int dialog_default_always_visible_text = 2131296448;

    public static final int dialog_default_checkBox = 2131296449;

    public static final int dialog_default_expanded_text = 2131296450;

    public static final int dialog_default_more_info_text = 2131296451;

    /**
     * The stems bottom, image, recycler and top appear in the same order after button_ (2131296376
     * to 2131296379), code_ (2131296408 to 2131296411) and digit_ (2131296452 to 2131296455). So
     * code_X - button_X = 32 and digit_X - code_X = 44 for each stem. For example, digit_top
     * 2131296455 - code_top 2131296411 = 44. These gaps hold only while no new name sorts between
     * the groups.
     */
    public static final int digit_bottom = 2131296452;

    public static final int digit_image = 2131296453;

    public static final int digit_recycler = 2131296454;

    public static final int digit_top = 2131296455;

    public static final int dimensions = 2131296456;

    public static final int direct = 2131296457;

    public static final int disableHome = 2131296458;

    public static final int display_always = 2131296459;

    public static final int divider = 2131296460;

    public static final int divider_left = 2131296461;

    public static final int divider_right = 2131296462;

    public static final int divider_text = 2131296463;

    public static final int dropdown_menu = 2131296464;

    public static final int edit_query = 2131296465;

    public static final int email_field = 2131296466;

    public static final int email_layout = 2131296467;

    public static final int email_text = 2131296468;

    public static final int emergency_button = 2131296469;

    public static final int end = 2131296470;

    public static final int end_padder = 2131296471;

    public static final int enterAlways = 2131296472;

    public static final int enterAlwaysCollapsed = 2131296473;

    public static final int errorButton = 2131296474;

    public static final int errorMessage = 2131296475;

    public static final int errorPanel = 2131296476;

    public static final int errorTitle = 2131296477;

    public static final int exitUntilCollapsed = 2131296478;

    public static final int expand_activities_button = 2131296479;

    public static final int expanded_menu = 2131296480;

    /**
     * Eleven names begin with extension, values 2131296481 to 2131296491. The bare extension comes
     * first because a string sorts before any longer string it is a prefix of; the ten extension_
     * names then follow in character order.
     */
    public static final int extension = 2131296481;

    public static final int extension_arrow = 2131296482;

    public static final int extension_arrow_icon = 2131296483;

    public static final int extension_arrow_text = 2131296484;

    public static final int extension_chip_group = 2131296485;

    public static final int extension_chip_scroll = 2131296486;

    public static final int extension_clear_search_field = 2131296487;

    public static final int extension_clear_search_icon = 2131296488;

    public static final int extension_empty_text = 2131296489;

    public static final int extension_recycler = 2131296490;

    public static final int extension_search_field = 2131296491;

    public static final int fade = 2131296492;

    public static final int fake_button = 2131296493;

    public static final int fake_icon = 2131296494;

    public static final int feature_table = 2131296495;

    public static final int feedbackFragment = 2131296496;

    public static final int fill = 2131296497;

    public static final int fill_horizontal = 2131296498;

    public static final int fill_vertical = 2131296499;

    public static final int filled = 2131296500;

    public static final int fitToContents = 2131296501;

    public static final int fixed = 2131296502;

    public static final int floating = 2131296503;

    public static final int forever = 2131296504;

    public static final int fragment_container_view_tag = 2131296505;

    public static final int ghost_view = 2131296506;

    public static final int ghost_view_holder = 2131296507;

    public static final int glide_custom_view_target_tag = 2131296508;

    public static final int go_unlimited_button = 2131296509;

    public static final int gone = 2131296510;

    public static final int goto_overlay = 2131296511;

    public static final int goto_usagestats = 2131296512;

    public static final int grant_button = 2131296513;

    public static final int grant_info = 2131296514;

    public static final int granted_image = 2131296515;

    public static final int group_divider = 2131296516;

    public static final int groups = 2131296517;

    public static final int guid_id = 2131296518;

    public static final int guid_info = 2131296519;

    public static final int header = 2131296520;

    public static final int header_area = 2131296521;

    public static final int header_container = 2131296522;

    public static final int header_text = 2131296523;

    public static final int help_button = 2131296524;

    public static final int hideable = 2131296525;

    public static final int home = 2131296526;

    public static final int homeAsUp = 2131296527;

    /**
     * homeFragment (2131296528) and home_fragment (2131296529) differ only in spelling but are
     * separate constants with separate values. Using one where the other is expected gives a
     * different int and no compile error.
     */
    public static final int homeFragment = 2131296528;

    public static final int home_fragment = 2131296529;

    public static final int icon = 2131296530;

    public static final int icon_group = 2131296531;

    public static final int icon_only = 2131296532;

    public static final int ifRoom = 2131296533;

    public static final int image = 2131296534;

    public static final int image_bottom = 2131296535;

    public static final int image_top = 2131296536;

    public static final int info = 2131296537;

    public static final int inline = 2131296538;

    public static final int invisible = 2131296539;

    public static final int italic = 2131296540;

    public static final int item_touch_helper_previous_elevation = 2131296541;

    public static final int labeled = 2131296542;

    public static final int large = 2131296543;

    public static final int largeLabel = 2131296544;

    public static final int left = 2131296545;

    public static final int light = 2131296546;

    public static final int line1 = 2131296547;

    public static final int line3 = 2131296548;

    public static final int listMode = 2131296549;

    public static final int list_item = 2131296550;

    public static final int main_action = 2131296551;

    public static final int main_action_side = 2131296552;

    public static final int main_image = 2131296553;

    public static final int manage_button = 2131296554;

    public static final int manage_text = 2131296555;

    public static final int masked = 2131296556;

    public static final int media_actions = 2131296557;

    public static final int menu_about = 2131296558;

    public static final int menu_faq = 2131296559;

    public static final int menu_feedback = 2131296560;

    public static final int menu_icon = 2131296561;

    public static final int menu_recovery_key = 2131296562;

    public static final int menu_reset_code = 2131296563;

    public static final int menu_unlimited = 2131296564;

    public static final int message = 2131296565;

    public static final int messenger_send_button = 2131296566;

    public static final int middle = 2131296567;

    public static final int mini = 2131296568;

    public static final int month_grid = 2131296569;

    public static final int month_navigation_bar = 2131296570;

    public static final int month_navigation_fragment_toggle = 2131296571;

    public static final int month_navigation_next = 2131296572;

    public static final int month_navigation_previous = 2131296573;

    public static final int month_title = 2131296574;

    /**
     * The monthly_ names (2131296575 to 2131296581) and the yearly_ names (2131296854 to
     * 2131296860) share the same seven suffixes in the same order. So yearly_X - monthly_X = 279
     * for every suffix; for example, yearly_price 2131296857 - monthly_price 2131296578 = 279.
     */
    public static final int monthly_button = 2131296575;

    public static final int monthly_free_trial = 2131296576;

    public static final int monthly_header = 2131296577;

    public static final int monthly_price = 2131296578;

    public static final int monthly_section = 2131296579;

    public static final int monthly_subprice = 2131296580;

    public static final int monthly_then = 2131296581;

    /**
     * Twenty mtrl_ names take 2131296582 to 2131296601. The eight mtrl_calendar_ names come first,
     * then mtrl_card_checked_layer_id, mtrl_child_content_container and
     * mtrl_internal_children_alpha_tag, then the nine mtrl_picker_ names, all in character order.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296582;

    public static final int mtrl_calendar_days_of_week = 2131296583;

    public static final int mtrl_calendar_frame = 2131296584;

    public static final int mtrl_calendar_main_pane = 2131296585;

    public static final int mtrl_calendar_months = 2131296586;

    public static final int mtrl_calendar_selection_frame = 2131296587;

    public static final int mtrl_calendar_text_input_frame = 2131296588;

    public static final int mtrl_calendar_year_selector_frame = 2131296589;

    public static final int mtrl_card_checked_layer_id = 2131296590;

    public static final int mtrl_child_content_container = 2131296591;

    public static final int mtrl_internal_children_alpha_tag = 2131296592;

    public static final int mtrl_picker_fullscreen = 2131296593;

    public static final int mtrl_picker_header = 2131296594;

    public static final int mtrl_picker_header_selection_text = 2131296595;

    public static final int mtrl_picker_header_title_and_selection = 2131296596;

    public static final int mtrl_picker_header_toggle = 2131296597;

    public static final int mtrl_picker_text_input_date = 2131296598;

    public static final int mtrl_picker_text_input_range_end = 2131296599;

    public static final int mtrl_picker_text_input_range_start = 2131296600;

    public static final int mtrl_picker_title_text = 2131296601;

    public static final int multiply = 2131296602;

    /**
     * The four nav_ names (2131296603 to 2131296606) precede the three navigation_ names
     * (2131296607 to 2131296609) because '_' (95) is below 'i' (105). So nav_host_fragment_main
     * and navigation_main are three apart, not neighbors.
     */
    public static final int nav_controller_view_tag = 2131296603;

    public static final int nav_host_fragment_container = 2131296604;

    public static final int nav_host_fragment_main = 2131296605;

    public static final int nav_host_fragment_rules = 2131296606;

    public static final int navigation_header_container = 2131296607;

    public static final int navigation_main = 2131296608;

    public static final int navigation_rules = 2131296609;

    public static final int never = 2131296610;

    public static final int never_display = 2131296611;

    public static final int next_button = 2131296612;

    public static final int next_icon = 2131296613;

    public static final int noScroll = 2131296614;

    public static final int none = 2131296615;

    public static final int normal = 2131296616;

    public static final int notification_background = 2131296617;

    public static final int notification_main_column = 2131296618;

    public static final int notification_main_column_container = 2131296619;

    public static final int off = 2131296620;

    public static final int on = 2131296621;

    public static final int onAttachStateChangeListener = 2131296622;

    public static final int onDateChanged = 2131296623;

    public static final int on_off_switch = 2131296624;

    public static final int onboardingPasswordFragment = 2131296625;

    public static final int onboardingPermissionFragment = 2131296626;

    public static final int onboardingRecoveryFragment = 2131296627;

    public static final int open_graph = 2131296628;

    public static final int outline = 2131296629;

    public static final int overlay_screen = 2131296630;

    public static final int overlay_text = 2131296631;

    public static final int packed = 2131296632;

    public static final int page = 2131296633;

    public static final int pager = 2131296634;

    public static final int parallax = 2131296635;

    public static final int parent = 2131296636;

    public static final int parentPanel = 2131296637;

    public static final int parent_matrix = 2131296638;

    public static final int password_canvas = 2131296639;

    public static final int password_card = 2131296640;

    public static final int password_card_content = 2131296641;

    public static final int password_layout = 2131296642;

    public static final int password_toggle = 2131296643;

    public static final int peekHeight = 2131296644;

    public static final int percent = 2131296645;

    public static final int pin = 2131296646;

    /**
     * progressBar (2131296647), progressBarPanel, progressBarTable and progress_bar (2131296650)
     * are four distinct constants. Capital 'B' (66) sorts below '_' (95), so all the camelCase
     * forms come before progress_bar. Picking the wrong spelling silently gives another int.
     */
    public static final int progressBar = 2131296647;

    public static final int progressBarPanel = 2131296648;

    public static final int progressBarTable = 2131296649;

    public static final int progress_bar = 2131296650;

    public static final int progress_circular = 2131296651;

    public static final int progress_horizontal = 2131296652;

    public static final int protected_onboarding_bottom_icon = 2131296653;

    public static final int protected_onboarding_bottom_text = 2131296654;

    public static final int protected_onboarding_container = 2131296655;

    public static final int protected_onboarding_guideline = 2131296656;

    public static final int protected_onboarding_top_icon = 2131296657;

    public static final int protected_onboarding_top_text = 2131296658;

    public static final int protected_recycler = 2131296659;

    public static final int query_subs_purchase_info = 2131296660;

    public static final int radio = 2131296661;

    public static final int recoveryFragment = 2131296662;

    /**
     * The word recovery also appears inside other names: menu_recovery_key is 2131296562,
     * send_recovery_email is 2131296721, and recovery_dialog_send_email_button is 2131296670. Only
     * the leading word decides where a name sorts, so the 13 values from here to 2131296675 hold
     * just the names starting with recovery_.
     */
    public static final int recovery_container = 2131296663;

    public static final int recovery_dialog_email_success = 2131296664;

    public static final int recovery_dialog_expansion = 2131296665;

    public static final int recovery_dialog_forgot_code = 2131296666;

    public static final int recovery_dialog_guid = 2131296667;

    public static final int recovery_dialog_instruction = 2131296668;

    public static final int recovery_dialog_no_recovery_email = 2131296669;

    public static final int recovery_dialog_send_email_button = 2131296670;

    public static final int recovery_key = 2131296671;

    public static final int recovery_key_field = 2131296672;

    public static final int recovery_key_layout = 2131296673;

    public static final int recovery_top = 2131296674;

    public static final int recovery_why = 2131296675;

    public static final int reset_code_to_fifteen = 2131296676;

    public static final int reset_to_first_run_debug_button = 2131296677;

    public static final int right = 2131296678;

    public static final int right_icon = 2131296679;

    public static final int right_side = 2131296680;

    public static final int rounded = 2131296681;

    public static final int row_index_key = 2131296682;

    public static final int rule_image = 2131296683;

    public static final int rule_text = 2131296684;

    public static final int rulesFragment = 2131296685;

    public static final int rules_area = 2131296686;

    public static final int rules_button = 2131296687;

    public static final int save_button = 2131296688;

    public static final int save_icon = 2131296689;

    public static final int save_non_transition_alpha = 2131296690;

    public static final int save_overlay_view = 2131296691;

    public static final int scale = 2131296692;

    public static final int screen = 2131296693;

    public static final int screenlock = 2131296694;

    public static final int screenlock_info = 2131296695;

    public static final int screenlock_info_button = 2131296696;

    public static final int screenlock_switch = 2131296697;

    public static final int screenlock_text = 2131296698;

    public static final int scroll = 2131296699;

    public static final int scrollIndicatorDown = 2131296700;

    public static final int scrollIndicatorUp = 2131296701;

    /**
     * scrollView (2131296702), scrollViewTable (2131296703) and scroll_view (2131296704) show the
     * ordering rule. 'V' (86) is below '_' (95), so both camelCase names come first. scrollable
     * (2131296705) follows, since 'a' (97) is above '_'. Before them, scroll itself (2131296699)
     * leads, as the shortest prefix.
     */
    public static final int scrollView = 2131296702;

    public static final int scrollViewTable = 2131296703;

    public static final int scroll_view = 2131296704;

    public static final int scrollable = 2131296705;

    public static final int search_badge = 2131296706;

    public static final int search_bar = 2131296707;

    public static final int search_button = 2131296708;

    public static final int search_close_btn = 2131296709;

    public static final int search_edit_frame = 2131296710;

    public static final int search_go_btn = 2131296711;

    public static final int search_mag_icon = 2131296712;

    public static final int search_plate = 2131296713;

    public static final int search_src_text = 2131296714;

    public static final int search_voice_btn = 2131296715;

    public static final int secondary_action = 2131296716;

    public static final int security_card = 2131296717;

    public static final int security_card_content = 2131296718;

    public static final int select_dialog_listview = 2131296719;

    public static final int selected = 2131296720;

    public static final int send_recovery_email = 2131296721;

    public static final int share_button = 2131296722;

    public static final int share_icon = 2131296723;

    public static final int shortcut = 2131296724;

    public static final int showCustom = 2131296725;

    public static final int showHome = 2131296726;

    public static final int showTitle = 2131296727;

    public static final int side_left = 2131296728;

    public static final int side_right = 2131296729;

    public static final int skip = 2131296730;

    public static final int skipCollapsed = 2131296731;

    public static final int slide = 2131296732;

    public static final int small = 2131296733;

    public static final int smallLabel = 2131296734;

    public static final int snackbar_action = 2131296735;

    public static final int snackbar_text = 2131296736;

    public static final int snap = 2131296737;

    public static final int snapMargins = 2131296738;

    public static final int spacer = 2131296739;

    public static final int split_action_bar = 2131296740;

    public static final int spread = 2131296741;

    public static final int spread_inside = 2131296742;

    public static final int src_atop = 2131296743;

    public static final int src_in = 2131296744;

    public static final int src_over = 2131296745;

    public static final int standard = 2131296746;

    public static final int start = 2131296747;

    /**
     * startonboot and screenlock each have a bare name followed by _info, _info_button, _switch
     * and _text in that order. So startonboot_X - screenlock_X = 54 for each of the five. For
     * example, startonboot_switch 2131296751 - screenlock_switch 2131296697 = 54.
     */
    public static final int startonboot = 2131296748;

    public static final int startonboot_info = 2131296749;

    public static final int startonboot_info_button = 2131296750;

    public static final int startonboot_switch = 2131296751;

    public static final int startonboot_text = 2131296752;

    public static final int status_bar_latest_event_content = 2131296753;

    public static final int stretch = 2131296754;

    public static final int submenuarrow = 2131296755;

    public static final int submit_area = 2131296756;

    public static final int subscribe_button = 2131296757;

    public static final int subscribe_guideline = 2131296758;

    public static final int subscribe_image = 2131296759;

    public static final int subscribe_section = 2131296760;

    public static final int subscribe_text = 2131296761;

    public static final int subscription_management = 2131296762;

    public static final int subscription_panel = 2131296763;

    public static final int subtitle = 2131296764;

    public static final int success_image = 2131296765;

    public static final int success_message = 2131296766;

    public static final int switch_off_text = 2131296767;

    public static final int switch_on_text = 2131296768;

    public static final int tabMode = 2131296769;

    public static final int tab_layout = 2131296770;

    public static final int table_header = 2131296771;

    /**
     * Eight tag_ names take consecutive values 2131296772 to 2131296779. The
     * accessibility_custom_action_ names, which share a word with several of them, sit near the
     * start of the lowercase block, at least 472 lower.
     */
    public static final int tag_accessibility_actions = 2131296772;

    public static final int tag_accessibility_clickable_spans = 2131296773;

    public static final int tag_accessibility_heading = 2131296774;

    public static final int tag_accessibility_pane_title = 2131296775;

    public static final int tag_screen_reader_focusable = 2131296776;

    public static final int tag_transition_group = 2131296777;

    public static final int tag_unhandled_key_event_manager = 2131296778;

    public static final int tag_unhandled_key_listeners = 2131296779;

    public static final int test_checkbox_android_button_tint = 2131296780;

    public static final int test_checkbox_app_button_tint = 2131296781;

    public static final int text = 2131296782;

    public static final int text2 = 2131296783;

    public static final int textEnd = 2131296784;

    public static final int textSpacerNoButtons = 2131296785;

    public static final int textSpacerNoTitle = 2131296786;

    public static final int textStart = 2131296787;

    public static final int textWatcher = 2131296788;

    public static final int text_input_end_icon = 2131296789;

    public static final int text_input_start_icon = 2131296790;

    public static final int textinput_counter = 2131296791;

    public static final int textinput_error = 2131296792;

    public static final int textinput_helper_text = 2131296793;

    public static final int textinput_placeholder = 2131296794;

    public static final int textinput_prefix_text = 2131296795;

    public static final int textinput_suffix_text = 2131296796;

    public static final int time = 2131296797;

    public static final int title = 2131296798;

    public static final int titleDividerNoCustom = 2131296799;

    public static final int title_template = 2131296800;

    public static final int title_top = 2131296801;

    public static final int toggle_code_click_area = 2131296802;

    public static final int toggle_code_visibility = 2131296803;

    public static final int top = 2131296804;

    public static final int topPanel = 2131296805;

    public static final int top_text_bottom = 2131296806;

    public static final int touch_outside = 2131296807;

    public static final int train_help_button = 2131296808;

    public static final int train_rules_button = 2131296809;

    public static final int train_set_code_button = 2131296810;

    public static final int transition_current_scene = 2131296811;

    public static final int transition_layout_save = 2131296812;

    public static final int transition_position = 2131296813;

    public static final int transition_scene_layoutid_cache = 2131296814;

    public static final int transition_transform = 2131296815;

    public static final int try_button = 2131296816;

    /**
     * Fourteen tutorial_ names take 2131296817 to 2131296830.
     * below_tutorial_code_recycler_tutorial (2131296364) and tutorial_code_recycler (2131296821)
     * share words but are 457 apart, because the leading word decides the sort.
     */
    public static final int tutorial_bottom_text = 2131296817;

    public static final int tutorial_button = 2131296818;

    public static final int tutorial_card_bottom = 2131296819;

    public static final int tutorial_card_top = 2131296820;

    public static final int tutorial_code_recycler = 2131296821;

    public static final int tutorial_code_text = 2131296822;

    public static final int tutorial_header = 2131296823;

    public static final int tutorial_layout = 2131296824;

    public static final int tutorial_next_button = 2131296825;

    public static final int tutorial_next_middle_button = 2131296826;

    public static final int tutorial_previous_button = 2131296827;

    public static final int tutorial_recycler_bottom = 2131296828;

    public static final int tutorial_recycler_top = 2131296829;

    public static final int tutorial_title = 2131296830;

    public static final int unchecked = 2131296831;

    public static final int uniform = 2131296832;

    public static final int unknown = 2131296833;

    public static final int unlabeled = 2131296834;

    /**
     * unlimitedFragment (2131296835) comes before unlimited_icon (2131296836) because 'F' (70) is
     * below '_' (95). The name action_homeFragment_to_unlimitedFragment, which mentions it, has
     * the unrelated value 2131296318.
     */
    public static final int unlimitedFragment = 2131296835;

    public static final int unlimited_icon = 2131296836;

    public static final int unlimited_logo = 2131296837;

    public static final int unlimited_section = 2131296838;

    public static final int unlimited_text = 2131296839;

    public static final int up = 2131296840;

    public static final int useLogo = 2131296841;

    public static final int view_offset_helper = 2131296842;

    /**
     * Each X_card_content is exactly X_card + 1 because X_card is a prefix of it and no name sorts
     * between them. This holds for app_card (2131296339 and 2131296340), debug_card,
     * password_card, security_card and virality_card (2131296843 and 2131296844).
     */
    public static final int virality_card = 2131296843;

    public static final int virality_card_content = 2131296844;

    public static final int visible = 2131296845;

    public static final int visible_removing_fragment_view_tag = 2131296846;

    public static final int webView = 2131296847;

    public static final int web_card = 2131296848;

    public static final int wide = 2131296849;

    public static final int withText = 2131296850;

    public static final int withinBounds = 2131296851;

    public static final int wrap = 2131296852;

    public static final int wrap_content = 2131296853;

    /**
     * The yearly_ names end the table, and yearly_then at 2131296860 is the highest value. A new
     * name sorting after it would take 2131296861 and shift no other constant, unlike an insertion
     * anywhere earlier in the list.
     */
    public static final int yearly_button = 2131296854;

    public static final int yearly_free_trial = 2131296855;

    public static final int yearly_header = 2131296856;

    public static final int yearly_price = 2131296857;

    public static final int yearly_section = 2131296858;

    public static final int yearly_subprice = 2131296859;

    public static final int yearly_then = 2131296860;
}
