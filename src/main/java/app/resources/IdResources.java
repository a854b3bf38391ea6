/*
 * Holds integer identifiers for named items as public static final int fields of one class, with
 * no methods and no other state. The fields come in two groups: most get their value in their own
 * declaration, and the rest are declared blank and get their value in the static initializer at
 * the end. Across both groups the values rise strictly in declaration order, and no two fields
 * share a value. The declarations follow the ASCII order of the names, so uppercase letters sort
 * before '_' and '_' sorts before lowercase letters. Callers read a field by name and pass the
 * number on, and nothing here maps a number back to a name.
 */
package app.resources;

/**
 * Every field is static, so an instance carries no state. No constructor is declared, so Java
 * supplies the default public one.
 */
public final class IdResources {
    /**
     * Because this field has a constant initializer, it is a constant variable. Classes that read
     * it are compiled with the literal 2131230726 in place of the field, so they keep the old
     * number after a change here until they are recompiled themselves. The same holds for every
     * field below that has an initializer.
     */
    public static final int accept_cookies = 2131230726;
    /**
     * Declared without a value, so it is not a constant variable even though it is final. It gets
     * 2131230727 in the static initializer. Other classes read the field at run time, and that
     * first read can trigger initialization of this class. Unlike accept_cookies, it cannot be
     * used as a switch case label or an annotation element value. Every blank field in this class
     * behaves the same way.
     */
    public static final int accountInformationTile;
    /**
     * The two groups interleave in value. Here accept_cookies is 2131230726, the blank
     * accountInformationTile is 2131230727 and this field is 2131230728, so the rising order holds
     * only when both groups are read together.
     */
    public static final int action0 = 2131230728;
    public static final int action_bar = 2131230729;
    public static final int action_bar_activity_content = 2131230730;
    public static final int action_bar_container = 2131230731;
    public static final int action_bar_root = 2131230732;
    public static final int action_bar_spinner = 2131230733;
    public static final int action_bar_subtitle = 2131230734;
    public static final int action_bar_title = 2131230735;
    public static final int action_container = 2131230736;
    public static final int action_context_bar = 2131230737;
    public static final int action_divider = 2131230738;
    public static final int action_image = 2131230739;
    /**
     * action_image is 2131230739 and this field is 2131230741, and no field here holds 2131230740.
     * Because of such gaps, a value cannot be found by adding an offset to a neighbour's value.
     */
    public static final int action_menu_divider = 2131230741;
    public static final int action_menu_presenter = 2131230742;
    public static final int action_mode_bar = 2131230743;
    public static final int action_mode_bar_stub = 2131230744;
    public static final int action_mode_close_button = 2131230745;
    /**
     * action_text (2131230747) comes before actionbutton (2131230748) because '_' (95) is lower
     * than 'b' (98). That byte order of names decides where each field sits and so which value it
     * gets.
     */
    public static final int action_text = 2131230747;
    public static final int actionbutton = 2131230748;
    public static final int actions = 2131230749;
    public static final int activity_chooser_view_content = 2131230750;
    public static final int add = 2131230751;
    /**
     * Blank, and placed between add (2131230751) and adjust_height (2131230768) with 2131230762.
     * The values from 2131230752 to 2131230761 belong to no field here.
     */
    public static final int addressCountryFlag;
    public static final int addressHeader;
    /**
     * addressLine1Label and addressLine1Value are 2131230764 and 2131230765. A Label name sorts
     * just before its Value name because 'L' is lower than 'V', so such pairs sit next to each
     * other in value unless another name falls between them.
     */
    public static final int addressLine1Label;
    public static final int addressLine1Value;
    public static final int addressLine2Label;
    public static final int addressLine2Value;
    public static final int adjust_height = 2131230768;
    public static final int adjust_width = 2131230769;
    public static final int airport_list = 2131230775;
    public static final int airport_switch = 2131230777;
    public static final int alertTitle = 2131230778;
    public static final int alert_message = 2131230779;
    public static final int alert_title = 2131230780;
    public static final int app_logo = 2131230785;
    /**
     * The arr_ fields occupy 2131230791 to 2131230798. The matching dep_ fields further down do
     * not sit at one fixed distance from them (see dep_airport_city).
     */
    public static final int arr_airport_city = 2131230791;
    public static final int arr_airport_code = 2131230792;
    public static final int arr_airport_divider = 2131230793;
    public static final int arr_airport_icon = 2131230794;
    public static final int arr_date_view = 2131230795;
    public static final int arr_day_view = 2131230796;
    public static final int arr_empty = 2131230797;
    public static final int arr_month_year_view = 2131230798;
    public static final int arrival_container = 2131230802;
    public static final int arrow_view = 2131230804;
    public static final int async = 2131230805;
    public static final int auto = 2131230806;
    /**
     * The five auto_complete_ fields are blank and hold 2131230807 to 2131230811 without a gap,
     * right after auto at 2131230806. auto sorts first because a name that is a prefix of another
     * comes before it.
     */
    public static final int auto_complete_arrow;
    public static final int auto_complete_image;
    public static final int auto_complete_label;
    public static final int auto_complete_selector_container;
    public static final int auto_complete_view;
    public static final int award_miles_label;
    public static final int award_miles_value;
    /**
     * The ba-prefixed fields run without a gap from 2131230814 to 2131230820, and back_btn follows
     * at 2131230821. Uppercase 'A' (65) sorts before lowercase 'c' (99), so baAddressCountryFlag
     * precedes back_btn even though both start with "ba".
     */
    public static final int baAddressCountryFlag;
    public static final int baCityLabel;
    public static final int baCityValue;
    public static final int baCountryLabel;
    public static final int baCountryValue;
    public static final int baStateLabel;
    public static final int baStateValue;
    public static final int back_btn = 2131230821;
    public static final int balance_layout;
    public static final int billingAddressHeader;
    public static final int blocking = 2131230835;
    public static final int bottom = 2131230850;
    public static final int bottomStrip = 2131230854;
    public static final int bottom_navigation = 2131230856;
    public static final int bottom_space = 2131230857;
    public static final int browser_actions_header_text = 2131230858;
    public static final int browser_actions_menu_item_icon = 2131230859;
    public static final int browser_actions_menu_item_text = 2131230860;
    public static final int browser_actions_menu_items = 2131230861;
    public static final int browser_actions_menu_view = 2131230862;
    public static final int buttonPanel = 2131230866;
    public static final int cancel_action = 2131230882;
    public static final int cardFreqFlyerNumber;
    public static final int cardName;
    public static final int caret_icon = 2131230888;
    public static final int center = 2131230889;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230907;
    public static final int cityLabel;
    public static final int cityValue;
    public static final int claimMissingMilesTile;
    public static final int claim_miles;
    public static final int clear_icon = 2131230914;
    public static final int clear_search = 2131230915;
    public static final int code = 2131230919;
    public static final int collapsibleContent;
    public static final int comma_view = 2131230923;
    public static final int connector = 2131230931;
    public static final int consentEStatementLabel;
    public static final int consentEStatementValue;
    public static final int consentEmailLabel;
    public static final int consentEmailValue;
    /**
     * contactDetailsLayout has an inline value (2131230936), while the next field,
     * contactDetailsTile, is blank (2131230937). Names alone do not tell which group a field
     * belongs to, and so they do not tell whether it is a compile-time constant.
     */
    public static final int contactDetailsLayout = 2131230936;
    public static final int contactDetailsTile;
    public static final int container = 2131230938;
    public static final int container_profile_data;
    public static final int content = 2131230941;
    public static final int contentPanel = 2131230942;
    public static final int cookie_content = 2131230952;
    /**
     * The cookie_ fields follow spelling, not the number words. cookie_five is 2131230953,
     * cookie_four 2131230954, cookie_header 2131230955, cookie_one 2131230956, cookie_three
     * 2131230957, cookie_title 2131230958 and cookie_two 2131230959. Sorting them by value yields
     * five, four, one, three, two.
     */
    public static final int cookie_five = 2131230953;
    public static final int cookie_four = 2131230954;
    public static final int cookie_header = 2131230955;
    public static final int cookie_one = 2131230956;
    public static final int cookie_three = 2131230957;
    public static final int cookie_title = 2131230958;
    public static final int cookie_two = 2131230959;
    public static final int coordinator = 2131230960;
    public static final int count = 2131230963;
    public static final int counterText = 2131230965;
    public static final int countryLabel;
    public static final int countryOfIssueLabel;
    public static final int countryOfIssueValue;
    public static final int countryValue;
    public static final int current_location = 2131230974;
    public static final int current_tier;
    public static final int custom = 2131230976;
    /**
     * customCardDesc (2131230982) precedes custom_header_container (2131230990) because 'C' (67)
     * is lower than '_' (95). The shorter custom (2131230976) comes before both because it is a
     * prefix of each.
     */
    public static final int customCardDesc = 2131230982;
    public static final int customCardImage = 2131230983;
    public static final int customCardLayout = 2131230984;
    public static final int customCardTextLayout = 2131230985;
    public static final int customCardTitle = 2131230986;
    public static final int customPanel = 2131230988;
    public static final int custom_header_container = 2131230990;
    public static final int custom_header_content = 2131230991;
    public static final int custom_header_title = 2131230992;
    public static final int dark = 2131230994;
    public static final int dash = 2131230995;
    public static final int date_box = 2131231001;
    public static final int date_container = 2131231002;
    public static final int date_hyphen = 2131231003;
    public static final int date_layout = 2131231004;
    public static final int date_selector_view = 2131231008;
    public static final int day;
    public static final int decor_content_parent = 2131231012;
    public static final int default_activity_button = 2131231013;
    public static final int definition;
    /**
     * The dep_airport_ fields are exactly 227 above their arr_airport_ partners, for example
     * 2131231018 minus 2131230791. dep_date_view (2131231023) and dep_day_view (2131231024) are
     * 228 above theirs, so no single offset converts one group into the other.
     */
    public static final int dep_airport_city = 2131231018;
    public static final int dep_airport_code = 2131231019;
    public static final int dep_airport_divider = 2131231020;
    public static final int dep_airport_icon = 2131231021;
    public static final int dep_arr_container = 2131231022;
    public static final int dep_date_view = 2131231023;
    public static final int dep_day_view = 2131231024;
    public static final int dep_month_year_view = 2131231025;
    public static final int departureContainer = 2131231027;
    public static final int departureDateText = 2131231028;
    public static final int departureLayout = 2131231030;
    public static final int departureTitleText = 2131231031;
    public static final int departure_container = 2131231035;
    public static final int dept_empty = 2131231038;
    public static final int design_bottom_sheet = 2131231039;
    public static final int design_menu_item_action_area = 2131231040;
    public static final int design_menu_item_action_area_stub = 2131231041;
    public static final int design_menu_item_text = 2131231042;
    public static final int design_navigation_view = 2131231043;
    public static final int dialog_title = 2131231055;
    public static final int distance = 2131231059;
    public static final int divider = 2131231060;
    public static final int divider2 = 2131231061;
    /**
     * As with the cookie_ fields, the divider_ fields follow spelling. divider_five is 2131231062
     * and divider_two is 2131231066, so divider_one (2131231064) falls in the middle.
     */
    public static final int divider_five = 2131231062;
    public static final int divider_four = 2131231063;
    public static final int divider_one = 2131231064;
    public static final int divider_three = 2131231065;
    public static final int divider_two = 2131231066;
    public static final int dobLabel;
    public static final int dobValue;
    public static final int dotted_line = 2131231070;
    public static final int drawable_view = 2131231073;
    public static final int edit_name = 2131231078;
    public static final int edit_query = 2131231079;
    public static final int email;
    public static final int emailLabel;
    public static final int emailValue;
    public static final int empty_content_text = 2131231084;
    public static final int empty_heading_text = 2131231085;
    public static final int empty_icon = 2131231086;
    public static final int empty_view = 2131231087;
    public static final int empty_view_button = 2131231088;
    public static final int end = 2131231089;
    public static final int end_padder = 2131231090;
    public static final int expand_activities_button = 2131231096;
    public static final int expanded_menu = 2131231100;
    /**
     * expiringMilesBox (2131231101) and expiring_miles_box (2131231102) are two separate fields
     * with different values. The uppercase 'M' puts the camel-case one first.
     */
    public static final int expiringMilesBox;
    public static final int expiring_miles_box;
    public static final int expiring_miles_msg = 2131231103;
    public static final int expiryDateLabel;
    public static final int expiryDateValue;
    public static final int ffLabel;
    public static final int ffNumberLabel;
    public static final int ffNumberValue;
    public static final int ffValue;
    public static final int field_selector_arrow = 2131231113;
    public static final int field_selector_container = 2131231114;
    public static final int field_selector_text = 2131231117;
    public static final int fill = 2131231118;
    public static final int filled = 2131231121;
    public static final int firstNameLabel;
    public static final int firstNameValue;
    public static final int fixed = 2131231125;
    public static final int forever = 2131231138;
    public static final int genderLabel;
    public static final int genderValue;
    public static final int ghost_view = 2131231154;
    public static final int gone = 2131231158;
    public static final int group_divider = 2131231159;
    /**
     * guide25, guide30 and guide70 take the consecutive values 2131231161 to 2131231163, and the
     * guideline_ fields continue from 2131231164 to 2131231168. The digits in these names bear no
     * arithmetic relation to the values.
     */
    public static final int guide25 = 2131231161;
    public static final int guide30 = 2131231162;
    public static final int guide70 = 2131231163;
    public static final int guideline_15 = 2131231164;
    public static final int guideline_49 = 2131231165;
    public static final int guideline_51 = 2131231166;
    public static final int guideline_70 = 2131231167;
    public static final int guideline_72 = 2131231168;
    public static final int header = 2131231169;
    public static final int headerIcon = 2131231170;
    /**
     * headerIcon1 to headerIcon3 are consecutive, 2131231171 to 2131231173, directly after
     * headerIcon at 2131231170.
     */
    public static final int headerIcon1 = 2131231171;
    public static final int headerIcon2 = 2131231172;
    public static final int headerIcon3 = 2131231173;
    public static final int headerLayout = 2131231174;
    public static final int headerLogo = 2131231175;
    public static final int headerSpace;
    public static final int headerText = 2131231178;
    public static final int header_relative_layout = 2131231179;
    public static final int home = 2131231180;
    public static final int horizontal = 2131231183;
    public static final int hybrid = 2131231184;
    public static final int icon = 2131231185;
    public static final int iconFrame = 2131231186;
    public static final int iconLayout = 2131231188;
    /**
     * Blank, with 2131231189, between iconLayout (2131231188) and icon_group (2131231190). 'L'
     * (76) sorts before '_' (95), and '1' (49) sorts before 'g'.
     */
    public static final int icon_frame1;
    public static final int icon_group = 2131231190;
    public static final int icon_only = 2131231191;
    public static final int image = 2131231193;
    public static final int image_container = 2131231195;
    public static final int info = 2131231196;
    public static final int info_image = 2131231198;
    public static final int inner_circle = 2131231199;
    public static final int invisible = 2131231200;
    public static final int issueDateLabel;
    public static final int issueDateValue;
    public static final int italic = 2131231203;
    public static final int item_touch_helper_previous_elevation = 2131231206;
    public static final int labeled = 2131231212;
    public static final int languageFlag;
    public static final int largeLabel = 2131231219;
    public static final int lastNameLabel;
    public static final int lastNameValue;
    public static final int later_button = 2131231223;
    public static final int left = 2131231227;
    public static final int leftGuideline = 2131231228;
    public static final int light = 2131231229;
    public static final int line = 2131231230;
    /**
     * line1 is 2131231231 and line3 is 2131231232, with no line2 field. Consecutive values
     * therefore do not imply consecutive name suffixes.
     */
    public static final int line1 = 2131231231;
    public static final int line3 = 2131231232;
    public static final int listMode = 2131231234;
    public static final int list_header = 2131231235;
    public static final int list_item = 2131231236;
    public static final int load_more_button;
    public static final int loader_animation = 2131231238;
    public static final int loader_container = 2131231239;
    public static final int logo_icon = 2131231244;
    public static final int logoutButton;
    public static final int lottie_layer_name = 2131231247;
    /**
     * The main-prefixed camel-case fields alternate between the groups. mainAppbar is blank at
     * 2131231248, mainBackdrop is inline at 2131231249, mainBackgroundView is inline at 2131231251
     * and mainLayout is blank at 2131231253. No field holds 2131231250.
     */
    public static final int mainAppbar;
    public static final int mainBackdrop = 2131231249;
    public static final int mainBackgroundView = 2131231251;
    public static final int mainCollapsing = 2131231252;
    public static final int mainLayout;
    public static final int mainScroll;
    public static final int mainToolbar;
    /**
     * main_layout (2131231257) is a different field from the blank mainLayout (2131231253).
     * Reading one where the other was meant yields a different number without any compile error.
     */
    public static final int main_layout = 2131231257;
    public static final int main_scroll_layout = 2131231258;
    public static final int main_tile_view = 2131231259;
    public static final int main_view = 2131231260;
    public static final int maritalStatusLabel;
    public static final int maritalStatusValue;
    public static final int masked = 2131231263;
    public static final int mealLabel;
    public static final int mealValue;
    public static final int media_actions = 2131231268;
    public static final int member_balance_label;
    public static final int member_balance_value;
    public static final int message = 2131231271;
    public static final int message_text = 2131231272;
    public static final int mile_points;
    public static final int mile_points_type;
    public static final int milesActivitiesTile;
    public static final int milesBox;
    public static final int miles_activities_label;
    public static final int miles_activity_box;
    public static final int miles_balance_card;
    public static final int miles_header = 2131231283;
    public static final int miles_progress_bar = 2131231284;
    public static final int miles_statement_main_layout;
    public static final int miles_statement_page_header;
    public static final int miles_value = 2131231288;
    public static final int mini = 2131231289;
    public static final int minusButton = 2131231290;
    public static final int mobileNumberFlag;
    public static final int mobileNumberLabel;
    public static final int mobileNumberValue;
    /**
     * month is 2131231297 and month_and_year is 2131231300, so the values 2131231298 and
     * 2131231299 sit unused between them. month_box follows at 2131231301.
     */
    public static final int month;
    public static final int month_and_year;
    public static final int month_box = 2131231301;
    public static final int mtrl_child_content_container = 2131231304;
    public static final int mtrl_internal_children_alpha_tag = 2131231305;
    public static final int multiply = 2131231313;
    public static final int name;
    public static final int nationalityLabel;
    public static final int nationalityValue;
    public static final int navigation_header_container = 2131231317;
    public static final int nearby_airports = 2131231318;
    public static final int nearby_airports_header = 2131231319;
    public static final int nearby_airports_list = 2131231320;
    public static final int nearest_airport_layout = 2131231321;
    public static final int negative_button = 2131231322;
    public static final int next_tier;
    public static final int no_transactions;
    public static final int none = 2131231328;
    public static final int normal = 2131231329;
    public static final int normalSpaceCard = 2131231330;
    public static final int normalSpaceCard2 = 2131231331;
    public static final int normalSpaceMilesBox = 2131231332;
    public static final int notification_background = 2131231337;
    public static final int notification_main_column = 2131231338;
    public static final int notification_main_column_container = 2131231339;
    public static final int operation_type;
    public static final int optionIconContainer = 2131231345;
    public static final int option_container = 2131231346;
    public static final int option_description = 2131231347;
    public static final int option_icon = 2131231348;
    public static final int outer_circle = 2131231353;
    public static final int outline = 2131231354;
    public static final int packed = 2131231356;
    public static final int pageHeader;
    public static final int page_back = 2131231358;
    public static final int page_footer = 2131231359;
    public static final int page_header_background = 2131231361;
    public static final int pagination_done = 2131231364;
    public static final int pagination_item = 2131231365;
    public static final int pagination_item_layout = 2131231366;
    public static final int pagination_list_view = 2131231367;
    public static final int parallax = 2131231368;
    public static final int parent = 2131231369;
    public static final int parentPanel = 2131231370;
    public static final int parent_matrix = 2131231372;
    public static final int passportDetailsTile;
    public static final int passportNumberLabel;
    public static final int passportNumberValue;
    /**
     * passport_details_layout has an inline value, 2131231381. It follows the blank
     * passportNumberValue (2131231380) because every camel-case passport name sorts before the '_'
     * one.
     */
    public static final int passport_details_layout = 2131231381;
    public static final int password_icon = 2131231383;
    public static final int percent = 2131231401;
    public static final int personalInformationTile;
    public static final int personal_information_layout = 2131231403;
    public static final int pin = 2131231404;
    public static final int plusButton = 2131231405;
    public static final int positive_button = 2131231409;
    public static final int postCodeLabel;
    public static final int postCodeValue;
    public static final int preferencesLinearLayout = 2131231412;
    public static final int preferencesMainLayout;
    public static final int preferencesPageHeader;
    public static final int preferencesScrollableLayout = 2131231415;
    public static final int preferencesTile;
    public static final int primary = 2131231417;
    public static final int primary_button = 2131231418;
    public static final int profileCircle = 2131231419;
    public static final int profileLoyaltyCard;
    public static final int progress_bar = 2131231421;
    public static final int progress_circular = 2131231422;
    public static final int progress_horizontal = 2131231423;
    public static final int radio = 2131231427;
    public static final int rating_container = 2131231431;
    public static final int rating_subtitle = 2131231432;
    public static final int rating_title = 2131231433;
    public static final int redeemMilesTile;
    public static final int redeem_button = 2131231442;
    public static final int relativeLayout = 2131231452;
    public static final int restart = 2131231456;
    public static final int retroClaimMilesContainer;
    /**
     * retroClaimMilesContainer (2131231457, blank) and retro_claim_miles_container (2131231458,
     * inline) are distinct fields in different groups. Swapping one for the other changes both the
     * number and whether callers inline it.
     */
    public static final int retro_claim_miles_container = 2131231458;
    public static final int retro_claim_miles_header;
    public static final int retro_claim_miles_scroll_view;
    public static final int retro_claim_miles_view_to_inject;
    public static final int returnContainer = 2131231462;
    public static final int returnDateText = 2131231463;
    public static final int returnLayout = 2131231464;
    public static final int returnTitleText = 2131231465;
    public static final int reverse = 2131231467;
    public static final int right = 2131231468;
    public static final int rightGuideline = 2131231469;
    public static final int right_icon = 2131231470;
    public static final int right_side = 2131231471;
    public static final int round_bullet = 2131231472;
    /**
     * round_bullet (2131231472) is inline, round_bullet_last (2131231473) is blank and rounded
     * (2131231474) is inline. '_' (95) sorts before 'e' (101), which puts the longer underscore
     * name ahead of rounded.
     */
    public static final int round_bullet_last;
    public static final int rounded = 2131231474;
    public static final int rv_dates_list;
    public static final int rv_miles_activity_list;
    public static final int rv_months_list;
    public static final int satellite = 2131231478;
    public static final int save_image_matrix = 2131231479;
    public static final int save_non_transition_alpha = 2131231480;
    public static final int save_scale_type = 2131231481;
    public static final int scallop = 2131231484;
    public static final int screen = 2131231487;
    public static final int scrollIndicatorDown = 2131231489;
    public static final int scrollIndicatorUp = 2131231490;
    public static final int scrollView = 2131231491;
    public static final int scroll_view = 2131231492;
    public static final int scrollable = 2131231494;
    public static final int scrollableMainLayout = 2131231495;
    public static final int search_badge = 2131231497;
    public static final int search_bar = 2131231498;
    public static final int search_box = 2131231499;
    public static final int search_button = 2131231500;
    public static final int search_close_btn = 2131231501;
    public static final int search_edit_frame = 2131231502;
    public static final int search_go_btn = 2131231503;
    public static final int search_icon = 2131231504;
    public static final int search_mag_icon = 2131231505;
    public static final int search_plate = 2131231506;
    public static final int search_src_text = 2131231507;
    public static final int search_text = 2131231508;
    public static final int search_voice_btn = 2131231509;
    /**
     * seatLabel is 2131231510 but seatValue is 2131231513, so here a Value is not its Label plus
     * one. Compare firstNameLabel (2131231123) with firstNameValue (2131231124).
     */
    public static final int seatLabel;
    public static final int seatValue;
    public static final int secondary = 2131231514;
    public static final int secondaryName = 2131231515;
    public static final int secondary_button = 2131231516;
    public static final int select_dialog_listview = 2131231517;
    public static final int selected = 2131231518;
    public static final int selector_holder;
    public static final int selector_title;
    public static final int selector_view;
    public static final int shortcut = 2131231536;
    public static final int show_less_button;
    public static final int smallLabel = 2131231546;
    public static final int snackbar_action = 2131231547;
    public static final int snackbar_text = 2131231548;
    public static final int spaceBox = 2131231557;
    public static final int spaceCard2 = 2131231558;
    public static final int spaceCard3 = 2131231559;
    /**
     * space_card is blank at 2131231560, and it follows spaceCard2 (2131231558) and spaceCard3
     * (2131231559), which are inline. The three are separate values despite their similar names.
     */
    public static final int space_card;
    public static final int spacer = 2131231561;
    public static final int split_action_bar = 2131231563;
    public static final int spread = 2131231564;
    public static final int spread_inside = 2131231565;
    public static final int src_atop = 2131231568;
    public static final int src_in = 2131231570;
    public static final int src_over = 2131231571;
    public static final int standard = 2131231572;
    public static final int start = 2131231573;
    public static final int stateLabel;
    public static final int stateValue;
    public static final int static_img = 2131231576;
    public static final int status_bar_latest_event_content = 2131231577;
    public static final int stretch = 2131231578;
    public static final int submenuarrow = 2131231579;
    public static final int submit_area = 2131231580;
    public static final int tabAdditionalText = 2131231582;
    public static final int tabMode = 2131231583;
    public static final int tabTitle = 2131231584;
    public static final int tabViewLayout = 2131231585;
    public static final int tab_item = 2131231586;
    public static final int tab_item_layout = 2131231587;
    public static final int tab_list_view = 2131231589;
    public static final int tab_sub_item = 2131231590;
    public static final int tabview = 2131231592;
    public static final int tag_transition_group = 2131231593;
    public static final int tag_unhandled_key_event_manager = 2131231594;
    public static final int tag_unhandled_key_listeners = 2131231595;
    public static final int terrain = 2131231598;
    public static final int tertiary = 2131231599;
    public static final int tertiary_lp = 2131231600;
    public static final int test_list = 2131231601;
    public static final int text = 2131231602;
    public static final int text2 = 2131231603;
    public static final int textSpacerNoButtons = 2131231604;
    public static final int textSpacerNoTitle = 2131231605;
    public static final int text_error = 2131231607;
    public static final int text_input_edit_text = 2131231608;
    public static final int text_input_label = 2131231609;
    public static final int text_input_password_toggle = 2131231610;
    public static final int textinput_counter = 2131231611;
    public static final int textinput_error = 2131231612;
    public static final int textinput_helper_text = 2131231613;
    /**
     * tier_header is inline at 2131231617. The seven blank tier_ fields after it fill 2131231618
     * to 2131231624 without a gap.
     */
    public static final int tier_header = 2131231617;
    public static final int tier_label;
    public static final int tier_miles_label;
    public static final int tier_miles_value;
    public static final int tier_progress_bar;
    public static final int tier_sector_label;
    public static final int tier_sector_value;
    public static final int tier_value;
    public static final int tile_image = 2131231625;
    public static final int tile_name = 2131231626;
    public static final int time = 2131231627;
    public static final int title = 2131231628;
    public static final int titleDividerNoCustom = 2131231629;
    /**
     * titleLabel (2131231630) and titleValue (2131231631) are blank and sit between the inline
     * titleDividerNoCustom (2131231629) and title_template (2131231632).
     */
    public static final int titleLabel;
    public static final int titleValue;
    public static final int title_template = 2131231632;
    public static final int title_view = 2131231633;
    public static final int toast_icon = 2131231634;
    public static final int toast_root = 2131231635;
    public static final int toast_text = 2131231636;
    public static final int toggle_container = 2131231637;
    public static final int toggle_switch = 2131231640;
    public static final int toggle_text = 2131231641;
    public static final int toggle_text2 = 2131231642;
    public static final int toolbarEndAction;
    public static final int toolbarNavIcon;
    public static final int toolbarText;
    public static final int top = 2131231646;
    public static final int topPanel = 2131231649;
    public static final int touch_outside = 2131231651;
    public static final int transition_current_scene = 2131231652;
    public static final int transition_layout_save = 2131231653;
    public static final int transition_position = 2131231654;
    public static final int transition_scene_layoutid_cache = 2131231655;
    public static final int transition_transform = 2131231656;
    public static final int travelCompanionsTile;
    public static final int under_line = 2131231688;
    public static final int under_line_holder = 2131231689;
    public static final int uniform = 2131231690;
    public static final int unlabeled = 2131231691;
    public static final int up = 2131231692;
    public static final int vertical = 2131231700;
    public static final int view_offset_helper = 2131231701;
    public static final int viewpager = 2131231703;
    public static final int visible = 2131231704;
    public static final int vouchersTile;
    public static final int warning = 2131231712;
    public static final int webViewHeader = 2131231715;
    public static final int webview = 2131231716;
    public static final int wide = 2131231719;
    public static final int wrap = 2131231722;
    public static final int wrap_content = 2131231723;
    /**
     * The last field, blank, holds the largest value here, 2131231724. The rising order and the
     * uniqueness of values hold only if any new field gets an unused number that fits its name's
     * place in this order.
     */
    public static final int year;

    static {
        // Runs once, when the class is initialized and before any blank field can be read, and it
        // assigns every blank field declared above in declaration order. Java requires each blank
        // static final to be assigned exactly once here. Deleting an assignment or adding a second
        // one for the same field therefore stops the class from compiling. The inline fields need
        // no entry here.
        accountInformationTile = 2131230727;
        addressCountryFlag = 2131230762;
        addressHeader = 2131230763;
        addressLine1Label = 2131230764;
        addressLine1Value = 2131230765;
        addressLine2Label = 2131230766;
        addressLine2Value = 2131230767;
        auto_complete_arrow = 2131230807;
        auto_complete_image = 2131230808;
        auto_complete_label = 2131230809;
        auto_complete_selector_container = 2131230810;
        auto_complete_view = 2131230811;
        award_miles_label = 2131230812;
        award_miles_value = 2131230813;
        baAddressCountryFlag = 2131230814;
        baCityLabel = 2131230815;
        baCityValue = 2131230816;
        baCountryLabel = 2131230817;
        baCountryValue = 2131230818;
        baStateLabel = 2131230819;
        baStateValue = 2131230820;
        balance_layout = 2131230822;
        billingAddressHeader = 2131230825;
        cardFreqFlyerNumber = 2131230885;
        cardName = 2131230887;
        cityLabel = 2131230909;
        cityValue = 2131230910;
        claimMissingMilesTile = 2131230912;
        claim_miles = 2131230913;
        collapsibleContent = 2131230921;
        consentEStatementLabel = 2131230932;
        consentEStatementValue = 2131230933;
        consentEmailLabel = 2131230934;
        consentEmailValue = 2131230935;
        contactDetailsTile = 2131230937;
        container_profile_data = 2131230940;
        countryLabel = 2131230968;
        countryOfIssueLabel = 2131230969;
        countryOfIssueValue = 2131230970;
        countryValue = 2131230972;
        current_tier = 2131230975;
        // day takes 2131231010, which falls between date_selector_view (2131231008) and
        // decor_content_parent (2131231012) in the declaration order.
        day = 2131231010;
        definition = 2131231014;
        dobLabel = 2131231067;
        dobValue = 2131231068;
        email = 2131231080;
        emailLabel = 2131231081;
        emailValue = 2131231082;
        expiringMilesBox = 2131231101;
        expiring_miles_box = 2131231102;
        expiryDateLabel = 2131231104;
        expiryDateValue = 2131231105;
        ffLabel = 2131231107;
        ffNumberLabel = 2131231109;
        ffNumberValue = 2131231110;
        ffValue = 2131231112;
        firstNameLabel = 2131231123;
        firstNameValue = 2131231124;
        genderLabel = 2131231150;
        genderValue = 2131231151;
        headerSpace = 2131231176;
        icon_frame1 = 2131231189;
        issueDateLabel = 2131231201;
        issueDateValue = 2131231202;
        languageFlag = 2131231214;
        lastNameLabel = 2131231221;
        lastNameValue = 2131231222;
        // load_more_button gets 2131231237, one above list_item and one below loader_animation.
        // "load_" sorts before "loader" because '_' is lower than 'e'.
        load_more_button = 2131231237;
        logoutButton = 2131231245;
        mainAppbar = 2131231248;
        mainLayout = 2131231253;
        mainScroll = 2131231254;
        mainToolbar = 2131231255;
        maritalStatusLabel = 2131231261;
        maritalStatusValue = 2131231262;
        mealLabel = 2131231266;
        mealValue = 2131231267;
        member_balance_label = 2131231269;
        member_balance_value = 2131231270;
        mile_points = 2131231275;
        mile_points_type = 2131231276;
        milesActivitiesTile = 2131231277;
        milesBox = 2131231278;
        miles_activities_label = 2131231279;
        miles_activity_box = 2131231280;
        miles_balance_card = 2131231281;
        miles_statement_main_layout = 2131231285;
        miles_statement_page_header = 2131231286;
        mobileNumberFlag = 2131231294;
        mobileNumberLabel = 2131231295;
        mobileNumberValue = 2131231296;
        // month gets 2131231297 and month_and_year gets 2131231300 two lines below, so the gap of
        // two unused values appears here too.
        month = 2131231297;
        month_and_year = 2131231300;
        name = 2131231314;
        nationalityLabel = 2131231315;
        nationalityValue = 2131231316;
        next_tier = 2131231326;
        no_transactions = 2131231327;
        operation_type = 2131231344;
        pageHeader = 2131231357;
        passportDetailsTile = 2131231378;
        passportNumberLabel = 2131231379;
        passportNumberValue = 2131231380;
        personalInformationTile = 2131231402;
        postCodeLabel = 2131231410;
        postCodeValue = 2131231411;
        preferencesMainLayout = 2131231413;
        preferencesPageHeader = 2131231414;
        preferencesTile = 2131231416;
        profileLoyaltyCard = 2131231420;
        redeemMilesTile = 2131231441;
        retroClaimMilesContainer = 2131231457;
        retro_claim_miles_header = 2131231459;
        retro_claim_miles_scroll_view = 2131231460;
        retro_claim_miles_view_to_inject = 2131231461;
        round_bullet_last = 2131231473;
        // The three rv_ fields take the consecutive values 2131231475 to 2131231477, which puts
        // them between rounded (2131231474) and satellite (2131231478).
        rv_dates_list = 2131231475;
        rv_miles_activity_list = 2131231476;
        rv_months_list = 2131231477;
        seatLabel = 2131231510;
        seatValue = 2131231513;
        selector_holder = 2131231521;
        selector_title = 2131231522;
        selector_view = 2131231523;
        show_less_button = 2131231540;
        space_card = 2131231560;
        stateLabel = 2131231574;
        stateValue = 2131231575;
        tier_label = 2131231618;
        tier_miles_label = 2131231619;
        tier_miles_value = 2131231620;
        tier_progress_bar = 2131231621;
        tier_sector_label = 2131231622;
        tier_sector_value = 2131231623;
        tier_value = 2131231624;
        titleLabel = 2131231630;
        titleValue = 2131231631;
        toolbarEndAction = 2131231643;
        toolbarNavIcon = 2131231644;
        toolbarText = 2131231645;
        // travelCompanionsTile gets 2131231657, one above transition_transform. Neither under_line
        // (2131231688) nor any other field holds the values between them.
        travelCompanionsTile = 2131231657;
        vouchersTile = 2131231711;
        // This is the last assignment, and year gets 2131231724, the highest value in the class.
        // Once this line has run, every field holds its final value.
        year = 2131231724;
    }
}
