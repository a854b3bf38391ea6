/*
 * Holds a flat table of named `public static final int` values and no behaviour; other code reads
 * them by qualified name, such as `ViewIds.seatNum`. The fields come in two kinds. Most are given
 * their value in the declaration, which makes them compile-time constants that are copied into
 * calling code when that code is compiled. The rest are declared blank and assigned in the static
 * initializer at the end of the class. Those are read from this class at run time, and the first
 * such read triggers class initialization. There is no mutable state, and the compiler requires
 * each blank field to be assigned exactly once in that block.
 */
package app.boardingpass;

/**
 * Declared `final` so it cannot be subclassed. Every member is a static field, so callers never
 * need an instance. Nothing here refers to another class, so initializing it has no side effects
 * beyond the assignments in the static block.
 */
public final class ViewIds {
    /**
     * An initializer in the declaration makes this a constant variable. Code that writes
     * `ViewIds.accept_cookies` is compiled with 2131230726 written into it directly. If this
     * number is edited, callers keep the old value until they are recompiled. Reading it also
     * never triggers initialization of this class.
     */
    public static final int accept_cookies = 2131230726;
    /**
     * Constant variables like this one can serve as `case` labels. For example, `switch (id) {
     * case ViewIds.action0: ... }` compiles because `action0` is the constant expression
     * 2131230728.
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
    public static final int action_menu_divider = 2131230741;
    public static final int action_menu_presenter = 2131230742;
    public static final int action_mode_bar = 2131230743;
    public static final int action_mode_bar_stub = 2131230744;
    public static final int action_mode_close_button = 2131230745;
    public static final int action_text = 2131230747;
    public static final int actionbutton = 2131230748;
    public static final int actions = 2131230749;
    public static final int activity_chooser_view_content = 2131230750;
    /**
     * The numbers need not be consecutive: `add` is 2131230751, but the next constant in the
     * declaration, `adjust_height`, is 2131230768. Values 2131230760 and 2131230761 in that gap go
     * to the blank fields just below, which are assigned later in the static block.
     */
    public static final int add = 2131230751;
    /**
     * This is the first blank final; its value, 2131230760, arrives in the static initializer.
     * Because it is not a constant variable, `case ViewIds.additionalTextLabel:` will not compile,
     * and reading it from another class first runs the static block.
     */
    public static final int additionalTextLabel;
    public static final int additionalTextValue;
    public static final int adjust_height = 2131230768;
    public static final int adjust_width = 2131230769;
    public static final int airlineNameInfo;
    public static final int airline_name;
    public static final int airport_list = 2131230775;
    public static final int airport_switch = 2131230777;
    /**
     * `alertTitle` (2131230778) and `alert_title` (2131230780) are separate fields with different
     * values. Swapping one name for the other in calling code changes which number is passed, so
     * pick by the exact spelling.
     */
    public static final int alertTitle = 2131230778;
    public static final int alert_message = 2131230779;
    public static final int alert_title = 2131230780;
    public static final int allianceLogo;
    public static final int app_logo = 2131230785;
    public static final int arrTab;
    public static final int arrTime;
    public static final int arr_airport_city = 2131230791;
    public static final int arr_airport_code = 2131230792;
    public static final int arr_airport_divider = 2131230793;
    public static final int arr_airport_icon = 2131230794;
    public static final int arr_date_view = 2131230795;
    public static final int arr_day_view = 2131230796;
    public static final int arr_empty = 2131230797;
    public static final int arr_month_year_view = 2131230798;
    public static final int arrival_airport;
    public static final int arrival_container = 2131230802;
    public static final int arrow_view = 2131230804;
    public static final int async = 2131230805;
    public static final int auto = 2131230806;
    public static final int back_btn = 2131230821;
    public static final int blocking = 2131230835;
    public static final int boardingGrpTab;
    public static final int boardingGrpVal;
    public static final int boardingPassCardLayout;
    public static final int boardingPassDetailsContainer = 2131230839;
    public static final int boardingPassDetailsHeader;
    /**
     * This blank field receives 2131230841 in the static block. It is a separate field from
     * `view_pager` (2131231702) and `viewpager` (2131231703), so the three are not
     * interchangeable.
     */
    public static final int boardingPassViewPager;
    public static final int boarding_pass_header;
    public static final int boardingpass_container;
    public static final int boardingpass_info_container = 2131230847;
    public static final int bodyTab;
    public static final int bottom = 2131230850;
    public static final int bottomStrip = 2131230854;
    public static final int bottom_navigation = 2131230856;
    public static final int browser_actions_header_text = 2131230858;
    public static final int browser_actions_menu_item_icon = 2131230859;
    public static final int browser_actions_menu_item_text = 2131230860;
    public static final int browser_actions_menu_items = 2131230861;
    public static final int browser_actions_menu_view = 2131230862;
    public static final int buttonPanel = 2131230866;
    public static final int cabinValue;
    public static final int cancel_action = 2131230882;
    public static final int cardBack;
    public static final int cardFront;
    public static final int caret_icon = 2131230888;
    public static final int center = 2131230889;
    public static final int centerDivider = 2131230890;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230907;
    public static final int clear_icon = 2131230914;
    public static final int clear_search = 2131230915;
    public static final int closeButton;
    public static final int code = 2131230919;
    public static final int comma_view = 2131230923;
    public static final int connector = 2131230931;
    public static final int container = 2131230938;
    public static final int content = 2131230941;
    public static final int contentPanel = 2131230942;
    public static final int cookie_content = 2131230952;
    public static final int cookie_five = 2131230953;
    public static final int cookie_four = 2131230954;
    public static final int cookie_header = 2131230955;
    public static final int cookie_one = 2131230956;
    public static final int cookie_three = 2131230957;
    public static final int cookie_title = 2131230958;
    public static final int cookie_two = 2131230959;
    public static final int coordinator = 2131230960;
    public static final int corneredView;
    public static final int count = 2131230963;
    public static final int counterText = 2131230965;
    public static final int current_location = 2131230974;
    public static final int custom = 2131230976;
    public static final int customCardBackground;
    public static final int customCardDesc = 2131230982;
    public static final int customCardImage = 2131230983;
    public static final int customCardLayout = 2131230984;
    public static final int customCardTextLayout = 2131230985;
    public static final int customCardTitle = 2131230986;
    public static final int customPanel = 2131230988;
    public static final int customViewContainer;
    public static final int custom_header_container = 2131230990;
    public static final int custom_header_content = 2131230991;
    public static final int custom_header_title = 2131230992;
    public static final int dark = 2131230994;
    public static final int dash = 2131230995;
    public static final int dateTab;
    public static final int dateValue;
    public static final int date_hyphen = 2131231003;
    public static final int date_layout = 2131231004;
    public static final int date_selector_view = 2131231008;
    public static final int decor_content_parent = 2131231012;
    public static final int default_activity_button = 2131231013;
    public static final int dep_airport_city = 2131231018;
    public static final int dep_airport_code = 2131231019;
    public static final int dep_airport_divider = 2131231020;
    public static final int dep_airport_icon = 2131231021;
    public static final int dep_arr_container = 2131231022;
    public static final int dep_date_view = 2131231023;
    public static final int dep_day_view = 2131231024;
    public static final int dep_month_year_view = 2131231025;
    /**
     * `departureContainer` holds 2131231027, while `departure_container` further down holds
     * 2131231035. They differ only in spelling style, yet they carry unrelated values.
     */
    public static final int departureContainer = 2131231027;
    public static final int departureDateText = 2131231028;
    public static final int departureLayout = 2131231030;
    public static final int departureTitleText = 2131231031;
    /**
     * This is a blank field assigned 2131231033 in the static block. It sits between the constants
     * `departureTitleText` (2131231031) and `departure_container` (2131231035), so its value still
     * falls in the same numeric run as its neighbours.
     */
    public static final int departure_airport;
    public static final int departure_container = 2131231035;
    public static final int deptTab;
    public static final int deptTime;
    public static final int dept_empty = 2131231038;
    public static final int design_bottom_sheet = 2131231039;
    public static final int design_menu_item_action_area = 2131231040;
    public static final int design_menu_item_action_area_stub = 2131231041;
    public static final int design_menu_item_text = 2131231042;
    public static final int design_navigation_view = 2131231043;
    public static final int destAirport;
    public static final int destCity;
    public static final int dialog_title = 2131231055;
    public static final int distance = 2131231059;
    public static final int divider = 2131231060;
    public static final int divider2 = 2131231061;
    public static final int divider_five = 2131231062;
    public static final int divider_four = 2131231063;
    public static final int divider_one = 2131231064;
    public static final int divider_three = 2131231065;
    public static final int divider_two = 2131231066;
    /**
     * `drawableView1` and `drawableView2` are blank and receive 2131231071 and 2131231072 at run
     * time. The neighbouring `drawable_view` is a compile-time constant, 2131231073, so only the
     * last of the three can be used in a `switch` label.
     */
    public static final int drawableView1;
    public static final int drawableView2;
    public static final int drawable_view = 2131231073;
    public static final int eTicket;
    public static final int eTicketNum;
    /**
     * This field is a constant (2131231077), while the similarly named `eTicket` and `eTicketNum`
     * just above it are blank. A `switch` that lists all three will not compile; callers must use
     * an `if`/`else` chain, or compare the blank ones outside the `switch`.
     */
    public static final int eTicketTab = 2131231077;
    public static final int edit_name = 2131231078;
    public static final int edit_query = 2131231079;
    public static final int empty_content_text = 2131231084;
    public static final int empty_heading_text = 2131231085;
    public static final int empty_icon = 2131231086;
    public static final int empty_view = 2131231087;
    public static final int empty_view_button = 2131231088;
    public static final int end = 2131231089;
    public static final int end_padder = 2131231090;
    public static final int expand_activities_button = 2131231096;
    public static final int expanded_menu = 2131231100;
    public static final int expiring_miles_box = 2131231102;
    public static final int expiring_miles_msg = 2131231103;
    public static final int ffNum;
    /**
     * `ffTab` is a constant, 2131231111, but `ffNum` and `freqFlyer` are blank and assigned
     * 2131231108 and 2131231146 later. Changing `ffTab` therefore needs callers recompiled, while
     * changing the other two does not.
     */
    public static final int ffTab = 2131231111;
    public static final int field_selector_arrow = 2131231113;
    public static final int field_selector_container = 2131231114;
    public static final int field_selector_text = 2131231117;
    public static final int fill = 2131231118;
    public static final int filled = 2131231121;
    public static final int fixed = 2131231125;
    public static final int flightNum;
    public static final int flightTab;
    public static final int forever = 2131231138;
    public static final int freqFlyer;
    public static final int gateNum;
    public static final int gateTab;
    public static final int ghost_view = 2131231154;
    public static final int gone = 2131231158;
    public static final int group_divider = 2131231159;
    public static final int guide25 = 2131231161;
    public static final int guide30 = 2131231162;
    public static final int guide70 = 2131231163;
    public static final int guideline_15 = 2131231164;
    public static final int guideline_49 = 2131231165;
    public static final int guideline_51 = 2131231166;
    public static final int guideline_72 = 2131231168;
    public static final int header = 2131231169;
    public static final int headerIcon = 2131231170;
    public static final int headerIcon1 = 2131231171;
    public static final int headerIcon2 = 2131231172;
    public static final int headerIcon3 = 2131231173;
    public static final int headerLayout = 2131231174;
    public static final int headerLogo = 2131231175;
    public static final int headerTab;
    public static final int headerText = 2131231178;
    public static final int header_relative_layout = 2131231179;
    public static final int home = 2131231180;
    public static final int horizontal = 2131231183;
    public static final int hybrid = 2131231184;
    public static final int icon = 2131231185;
    public static final int iconFrame = 2131231186;
    public static final int iconLayout = 2131231188;
    public static final int icon_group = 2131231190;
    public static final int icon_only = 2131231191;
    public static final int image = 2131231193;
    public static final int imageView;
    public static final int image_container = 2131231195;
    public static final int info = 2131231196;
    public static final int infoIcon;
    public static final int info_image = 2131231198;
    public static final int invisible = 2131231200;
    public static final int italic = 2131231203;
    public static final int item_touch_helper_previous_elevation = 2131231206;
    /**
     * This blank field gets 2131231210 in the static block. The following `journey_date_container`
     * is the constant 2131231211, one higher, even though the two are initialized in different
     * ways.
     */
    public static final int journey_date;
    public static final int journey_date_container = 2131231211;
    public static final int labeled = 2131231212;
    public static final int largeLabel = 2131231219;
    public static final int later_button = 2131231223;
    public static final int left = 2131231227;
    public static final int leftGuideline = 2131231228;
    public static final int light = 2131231229;
    public static final int line1 = 2131231231;
    public static final int line3 = 2131231232;
    public static final int linearLayout;
    public static final int listMode = 2131231234;
    public static final int list_header = 2131231235;
    public static final int list_item = 2131231236;
    public static final int loader_animation = 2131231238;
    public static final int loader_container = 2131231239;
    public static final int logo_icon = 2131231244;
    public static final int lottie_layer_name = 2131231247;
    public static final int mainBackgroundView = 2131231251;
    public static final int main_layout = 2131231257;
    public static final int main_tile_view = 2131231259;
    public static final int main_view = 2131231260;
    public static final int masked = 2131231263;
    public static final int media_actions = 2131231268;
    public static final int message = 2131231271;
    public static final int message_text = 2131231272;
    public static final int miles_header = 2131231283;
    public static final int miles_progress_bar = 2131231284;
    public static final int miles_value = 2131231288;
    public static final int mini = 2131231289;
    public static final int minusButton = 2131231290;
    public static final int mtrl_child_content_container = 2131231304;
    public static final int mtrl_internal_children_alpha_tag = 2131231305;
    public static final int multiply = 2131231313;
    public static final int name = 2131231314;
    public static final int navigation_header_container = 2131231317;
    public static final int nearby_airports = 2131231318;
    public static final int nearby_airports_header = 2131231319;
    public static final int nearby_airports_list = 2131231320;
    public static final int nearest_airport_layout = 2131231321;
    public static final int negative_button = 2131231322;
    public static final int none = 2131231328;
    public static final int normal = 2131231329;
    public static final int notification_background = 2131231337;
    public static final int notification_main_column = 2131231338;
    public static final int notification_main_column_container = 2131231339;
    public static final int operatedByLabel;
    /**
     * `operatedByTab` is a constant (2131231343), while `operatedByLabel` above is blank
     * (2131231342, set in the static block). That mix decides which of the two can appear as a
     * compile-time constant in calling code.
     */
    public static final int operatedByTab = 2131231343;
    public static final int optionIconContainer = 2131231345;
    public static final int option_container = 2131231346;
    public static final int option_description = 2131231347;
    public static final int option_icon = 2131231348;
    public static final int outerCard;
    public static final int outline = 2131231354;
    public static final int overlayView;
    public static final int packed = 2131231356;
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
    public static final int password_icon = 2131231383;
    public static final int pastEmptyBoardingPassView;
    public static final int paxName;
    public static final int percent = 2131231401;
    public static final int pin = 2131231404;
    public static final int plusButton = 2131231405;
    public static final int pnrInfo;
    public static final int pnrInfoTab = 2131231407;
    public static final int pnrNum;
    public static final int positive_button = 2131231409;
    public static final int primary = 2131231417;
    public static final int primary_button = 2131231418;
    public static final int progress_bar = 2131231421;
    public static final int progress_circular = 2131231422;
    public static final int progress_horizontal = 2131231423;
    /**
     * `qrCode` and `qrContainer` are blank; they receive 2131231425 and 2131231426 at class
     * initialization. Reading either one from outside first runs the whole static block.
     */
    public static final int qrCode;
    public static final int qrContainer;
    public static final int radio = 2131231427;
    public static final int rating_container = 2131231431;
    public static final int rating_subtitle = 2131231432;
    public static final int rating_title = 2131231433;
    public static final int recyclerView;
    public static final int redeem_button = 2131231442;
    public static final int relativeLayout = 2131231452;
    public static final int restart = 2131231456;
    public static final int returnContainer = 2131231462;
    public static final int returnDateText = 2131231463;
    public static final int returnLayout = 2131231464;
    public static final int returnTitleText = 2131231465;
    public static final int reverse = 2131231467;
    public static final int right = 2131231468;
    public static final int rightGuideline = 2131231469;
    public static final int right_icon = 2131231470;
    public static final int right_side = 2131231471;
    public static final int rounded = 2131231474;
    public static final int satellite = 2131231478;
    public static final int save_image_matrix = 2131231479;
    public static final int save_non_transition_alpha = 2131231480;
    public static final int save_scale_type = 2131231481;
    public static final int scallop = 2131231484;
    public static final int screen = 2131231487;
    public static final int scrollIndicatorDown = 2131231489;
    public static final int scrollIndicatorUp = 2131231490;
    /**
     * `scrollView` holds 2131231491 and `scroll_view` holds 2131231492. They are distinct fields
     * one apart, so a typo between them still compiles and silently selects the other value.
     */
    public static final int scrollView = 2131231491;
    public static final int scroll_view = 2131231492;
    public static final int scrollable = 2131231494;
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
    public static final int seatNum;
    public static final int seatTab;
    public static final int secondary = 2131231514;
    public static final int secondaryName = 2131231515;
    public static final int secondary_button = 2131231516;
    public static final int select_dialog_listview = 2131231517;
    public static final int selected = 2131231518;
    /**
     * The three `sequenceNumber` fields mix both kinds. `sequenceNumberLabel` (2131231526) and
     * `sequenceNumberValue` (2131231528) are blank and assigned below, while `sequenceNumberTab`
     * (2131231527) is a constant variable.
     */
    public static final int sequenceNumberLabel;
    public static final int sequenceNumberTab = 2131231527;
    public static final int sequenceNumberValue;
    public static final int shortcut = 2131231536;
    public static final int skElementView;
    public static final int skEmptyView;
    public static final int skLabel;
    public static final int skTab = 2131231544;
    public static final int smallLabel = 2131231546;
    public static final int snackbar_action = 2131231547;
    public static final int snackbar_text = 2131231548;
    public static final int spacer = 2131231561;
    public static final int split_action_bar = 2131231563;
    public static final int spread = 2131231564;
    public static final int spread_inside = 2131231565;
    public static final int srcAirport;
    public static final int srcCity;
    public static final int src_atop = 2131231568;
    public static final int src_dest = 2131231569;
    public static final int src_in = 2131231570;
    public static final int src_over = 2131231571;
    public static final int standard = 2131231572;
    public static final int start = 2131231573;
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
    /**
     * This is a blank field set to 2131231588 in the static block. The fields on either side,
     * `tabViewLayout` through `tab_item_layout` and `tab_list_view`, are constants, so only this
     * one among them is resolved at run time.
     */
    public static final int tab_layout;
    public static final int tab_list_view = 2131231589;
    public static final int tab_sub_item = 2131231590;
    public static final int tabview = 2131231592;
    public static final int tag_transition_group = 2131231593;
    public static final int tag_unhandled_key_event_manager = 2131231594;
    public static final int tag_unhandled_key_listeners = 2131231595;
    public static final int terminalNum;
    public static final int terminalTab;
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
    public static final int ticketView;
    public static final int ticketView2;
    public static final int tier_header = 2131231617;
    public static final int tier_value = 2131231624;
    public static final int tile_image = 2131231625;
    public static final int tile_name = 2131231626;
    public static final int time = 2131231627;
    public static final int title = 2131231628;
    public static final int titleDividerNoCustom = 2131231629;
    public static final int title_template = 2131231632;
    public static final int title_view = 2131231633;
    public static final int toggle_container = 2131231637;
    public static final int toggle_switch = 2131231640;
    public static final int toggle_text = 2131231641;
    public static final int toggle_text2 = 2131231642;
    public static final int top = 2131231646;
    public static final int topPanel = 2131231649;
    public static final int touch_outside = 2131231651;
    public static final int transition_current_scene = 2131231652;
    public static final int transition_layout_save = 2131231653;
    public static final int transition_position = 2131231654;
    public static final int transition_scene_layoutid_cache = 2131231655;
    public static final int transition_transform = 2131231656;
    public static final int trip_arrow;
    public static final int under_line = 2131231688;
    public static final int under_line_holder = 2131231689;
    public static final int uniform = 2131231690;
    public static final int unlabeled = 2131231691;
    public static final int up = 2131231692;
    public static final int upcomingEmptyBoardingPassView;
    public static final int vertical = 2131231700;
    public static final int view_offset_helper = 2131231701;
    /**
     * `view_pager` is blank and later set to 2131231702, while `viewpager` on the next line is the
     * constant 2131231703. The names differ by one underscore and the values by one.
     */
    public static final int view_pager;
    public static final int viewpager = 2131231703;
    public static final int visible = 2131231704;
    public static final int voucherDescription;
    public static final int voucherEmptyView;
    public static final int voucherItemIcon;
    public static final int voucherLabel;
    public static final int voucherTab = 2131231709;
    public static final int voucherView;
    public static final int warning = 2131231712;
    public static final int wide = 2131231719;
    public static final int wrap = 2131231722;
    /**
     * This is the largest value in the table, 2131231723. An `int` tops out at 2147483647, leaving
     * 16251924 of headroom; a literal past that limit is a compile error rather than a wrapped
     * value.
     */
    public static final int wrap_content = 2131231723;

    static {
        // The static block runs once, when the class is first initialized, and assigns the blank
        // finals in the order written. Code placed earlier in this block that reads a later field
        // by qualified name, such as `ViewIds.voucherView`, sees the default 0 instead of its
        // value. A second assignment to any field here does not compile.
        additionalTextLabel = 2131230760;
        // Each assignment here sets the final value of a blank field declared above. For example,
        // after this line `additionalTextValue` is 2131230761, one more than `additionalTextLabel`
        // on the line before.
        additionalTextValue = 2131230761;
        airlineNameInfo = 2131230772;
        airline_name = 2131230774;
        allianceLogo = 2131230782;
        arrTab = 2131230789;
        arrTime = 2131230790;
        arrival_airport = 2131230800;
        boardingGrpTab = 2131230836;
        boardingGrpVal = 2131230837;
        boardingPassCardLayout = 2131230838;
        boardingPassDetailsHeader = 2131230840;
        // Here `boardingPassViewPager` receives 2131230841. Because it is blank, changing this
        // number takes effect for callers without recompiling them, unlike the constants in the
        // declarations.
        boardingPassViewPager = 2131230841;
        boarding_pass_header = 2131230845;
        boardingpass_container = 2131230846;
        bodyTab = 2131230848;
        cabinValue = 2131230867;
        cardBack = 2131230884;
        cardFront = 2131230886;
        closeButton = 2131230918;
        corneredView = 2131230961;
        customCardBackground = 2131230977;
        customViewContainer = 2131230989;
        dateTab = 2131230998;
        dateValue = 2131231000;
        // This sets `departure_airport` to 2131231033. The declaration above has no initializer,
        // so this line is its only assignment.
        departure_airport = 2131231033;
        deptTab = 2131231036;
        deptTime = 2131231037;
        destAirport = 2131231044;
        destCity = 2131231045;
        drawableView1 = 2131231071;
        drawableView2 = 2131231072;
        // `eTicket` and `eTicketNum` receive 2131231075 and 2131231076 here. These sit just below
        // the constant `eTicketTab` (2131231077) declared above.
        eTicket = 2131231075;
        eTicketNum = 2131231076;
        ffNum = 2131231108;
        flightNum = 2131231129;
        flightTab = 2131231137;
        freqFlyer = 2131231146;
        gateNum = 2131231148;
        gateTab = 2131231149;
        headerTab = 2131231177;
        imageView = 2131231194;
        infoIcon = 2131231197;
        journey_date = 2131231210;
        linearLayout = 2131231233;
        operatedByLabel = 2131231342;
        outerCard = 2131231352;
        overlayView = 2131231355;
        pastEmptyBoardingPassView = 2131231386;
        paxName = 2131231392;
        pnrInfo = 2131231406;
        pnrNum = 2131231408;
        // `qrCode` becomes 2131231425 and `qrContainer` becomes 2131231426 on the next line. Both
        // are read from this class at run time instead of being copied into callers.
        qrCode = 2131231425;
        qrContainer = 2131231426;
        recyclerView = 2131231440;
        // `seatNum` and `seatTab` are assigned 2131231511 and 2131231512. Both names appear in the
        // declarations without initializers, so the compiler requires exactly these two
        // assignments.
        seatNum = 2131231511;
        seatTab = 2131231512;
        sequenceNumberLabel = 2131231526;
        sequenceNumberValue = 2131231528;
        skElementView = 2131231541;
        skEmptyView = 2131231542;
        skLabel = 2131231543;
        srcAirport = 2131231566;
        srcCity = 2131231567;
        // `tab_layout` receives 2131231588. This is its only assignment, and it must happen inside
        // this block because a static final field without an initializer can only be assigned in a
        // static initializer.
        tab_layout = 2131231588;
        terminalNum = 2131231596;
        terminalTab = 2131231597;
        ticketView = 2131231615;
        ticketView2 = 2131231616;
        trip_arrow = 2131231684;
        upcomingEmptyBoardingPassView = 2131231693;
        // `view_pager` is set to 2131231702, one below the constant `viewpager`. Code comparing
        // against either name must use the exact field it means.
        view_pager = 2131231702;
        voucherDescription = 2131231705;
        voucherEmptyView = 2131231706;
        voucherItemIcon = 2131231707;
        voucherLabel = 2131231708;
        // This is the last assignment. When the block ends, the compiler requires every blank
        // final declared above to have been assigned. Deleting any assignment here, or adding a
        // new blank declaration without one, stops the class from compiling.
        voucherView = 2131231710;
    }
}
