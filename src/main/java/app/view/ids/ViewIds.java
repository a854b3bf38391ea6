/*
 * Defines one holder of named int constants, made up only of static final fields with no methods
 * or mutable state. Most fields carry a literal integer. A smaller set copies its value from the
 * same-named field of R.id, so those follow whatever R.id holds when this class is initialized.
 * Fields are listed in character-code order of their names: uppercase letters sort before the
 * underscore, so alertTitle comes before alert_message. The literal values strictly increase in
 * that same order, so no two literal-valued fields are equal.
 */
package app.view.ids;

/**
 * The class is final, so the table can't be subclassed, and every member is static, so readers
 * never need an instance. Each literal-valued field is a constant variable under the Java language
 * rules. The compiler therefore copies its value into every class that reads it. Changing a
 * literal here has no effect on already-compiled readers until they are rebuilt as well.
 */
public final class ViewIds {
    /**
     * This is the first entry and the smallest literal in the table, and every later literal is
     * larger. A new literal field must be placed by its name and must have a value between those
     * of its literal neighbours, or the rising order the rest of the table keeps is broken.
     */
    public static final int accept_cookies = 2131230726;
    /**
     * The value ends in 728, while accept_cookies above ends in 726, so 727 is not used by any
     * field here. The literals rise but are not contiguous, so no field's value can be found by
     * adding one to its predecessor's.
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
    public static final int action_list_view = 2131230740;
    public static final int action_menu_divider = 2131230741;
    public static final int action_menu_presenter = 2131230742;
    public static final int action_mode_bar = 2131230743;
    public static final int action_mode_bar_stub = 2131230744;
    public static final int action_mode_close_button = 2131230745;
    public static final int action_sheet_header = 2131230746;
    public static final int action_text = 2131230747;
    public static final int actionbutton = 2131230748;
    public static final int actions = 2131230749;
    public static final int activity_chooser_view_content = 2131230750;
    public static final int add = 2131230751;
    /**
     * The field add ends in 751 and adjust_height ends in 768, a jump of 17. A field's position in
     * this list can't be turned into its value by counting.
     */
    public static final int adjust_height = 2131230768;
    public static final int adjust_width = 2131230769;
    public static final int airport_list = 2131230775;
    public static final int airport_switch = 2131230777;
    /**
     * alertTitle sorts before alert_message and alert_title because uppercase T has a lower
     * character code than the underscore. The same rule places bottomStrip before
     * bottom_navigation. Keep new names in character-code order, not case-insensitive order.
     */
    public static final int alertTitle = 2131230778;
    public static final int alert_message = 2131230779;
    public static final int alert_title = 2131230780;
    public static final int app_logo = 2131230785;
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
    public static final int auto_complete_arrow = 2131230807;
    public static final int auto_complete_image = 2131230808;
    public static final int auto_complete_label = 2131230809;
    public static final int auto_complete_selector_container = 2131230810;
    public static final int auto_complete_view = 2131230811;
    public static final int back_btn = 2131230821;
    public static final int blocking = 2131230835;
    public static final int bottom = 2131230850;
    public static final int bottomStrip = 2131230854;
    public static final int bottom_navigation = 2131230856;
    /**
     * The five browser_actions_ fields take the consecutive values ending 858 through 862, one per
     * field in name order.
     */
    public static final int browser_actions_header_text = 2131230858;
    public static final int browser_actions_menu_item_icon = 2131230859;
    public static final int browser_actions_menu_item_text = 2131230860;
    public static final int browser_actions_menu_items = 2131230861;
    public static final int browser_actions_menu_view = 2131230862;
    public static final int buttonPanel = 2131230866;
    public static final int cancel_action = 2131230882;
    public static final int caret_icon = 2131230888;
    public static final int center = 2131230889;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230907;
    public static final int clear_icon = 2131230914;
    public static final int clear_search = 2131230915;
    public static final int code = 2131230919;
    public static final int comma_view = 2131230923;
    /**
     * This starts a run of six fields that take their value from R.id instead of a literal. They
     * are constant expressions only if the R.id fields are themselves constant variables. If those
     * fields are not, these six can't serve as switch case labels, unlike the literal fields. They
     * would also be read when this class initializes instead of being copied into callers.
     */
    public static final int confirm_password_button = R.id.confirm_password_button;
    public static final int confirm_password_description = R.id.confirm_password_description;
    public static final int confirm_password_input = R.id.confirm_password_input;
    public static final int confirm_password_label = R.id.confirm_password_label;
    public static final int confirm_password_page_header = R.id.confirm_password_page_header;
    public static final int confirm_password_view = R.id.confirm_password_view;
    /**
     * connector resumes the literal sequence at a value ending 931, above comma_view's 923. The
     * R.id-backed fields between them sit outside the rising run of literals. Nothing in this
     * class places their values in that gap or keeps them apart from the literals.
     */
    public static final int connector = 2131230931;
    public static final int container = 2131230938;
    public static final int content = 2131230941;
    public static final int contentPanel = 2131230942;
    /**
     * This lone R.id-backed entry sits between contentPanel (ending 942) and cookie_content
     * (ending 952). The table's ordering fixes its name position but not its value.
     */
    public static final int continue_as_guest = R.id.continue_as_guest;
    public static final int cookie_content = 2131230952;
    /**
     * The cookie_ fields are ordered by spelling, not by the number word. cookie_five (ending 953)
     * comes before cookie_one (956), and cookie_two (959) comes last. The number words therefore
     * don't map to rising values.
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
    public static final int current_location = 2131230974;
    public static final int custom = 2131230976;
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
    public static final int date_hyphen = 2131231003;
    public static final int date_layout = 2131231004;
    public static final int date_picker_view = 2131231006;
    public static final int date_selector_view = 2131231008;
    public static final int decor_content_parent = 2131231012;
    public static final int default_activity_button = 2131231013;
    /**
     * The dep_ and arr_ groups each hold eight consecutive values but have no fixed offset between
     * them. arr_airport_city to dep_airport_city differs by 227, but arr_date_view (795) to
     * dep_date_view (1023) differs by 228. The gap changes because dep_arr_container and arr_empty
     * fall at different positions in their runs.
     */
    public static final int dep_airport_city = 2131231018;
    public static final int dep_airport_code = 2131231019;
    public static final int dep_airport_divider = 2131231020;
    public static final int dep_airport_icon = 2131231021;
    public static final int dep_arr_container = 2131231022;
    public static final int dep_date_view = 2131231023;
    public static final int dep_day_view = 2131231024;
    public static final int dep_month_year_view = 2131231025;
    /**
     * departureContainer (ending 1027) and departure_container (1035) are separate fields with
     * distinct values. The two names differ only in case and underscore, so using the wrong one
     * still compiles but yields a different identifier.
     */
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
     * As with cookie_, the divider_ fields run divider_five (1062), divider_four, divider_one,
     * divider_three, divider_two (1066). This is alphabetical by word, so divider_one is not the
     * lowest value.
     */
    public static final int divider_five = 2131231062;
    public static final int divider_four = 2131231063;
    public static final int divider_one = 2131231064;
    public static final int divider_three = 2131231065;
    public static final int divider_two = 2131231066;
    public static final int drawable_view = 2131231073;
    public static final int edit_name = 2131231078;
    public static final int edit_query = 2131231079;
    /**
     * email and email_input mirror R.id fields of the same names. Once both classes are
     * initialized, ViewIds.email holds exactly the value of R.id.email, because the field is final
     * and assigned only here.
     */
    public static final int email = R.id.email;
    public static final int email_input = R.id.email_input;
    public static final int empty_content_text = 2131231084;
    public static final int empty_heading_text = 2131231085;
    public static final int empty_icon = 2131231086;
    public static final int empty_view = 2131231087;
    public static final int empty_view_button = 2131231088;
    public static final int end = 2131231089;
    public static final int end_padder = 2131231090;
    public static final int enroll_container = 2131231091;
    public static final int expand_activities_button = 2131231096;
    public static final int expanded_menu = 2131231100;
    public static final int expiring_miles_box = 2131231102;
    public static final int expiring_miles_msg = 2131231103;
    public static final int field_selector_arrow = 2131231113;
    public static final int field_selector_container = 2131231114;
    public static final int field_selector_text = 2131231117;
    public static final int fill = 2131231118;
    public static final int filled = 2131231121;
    public static final int fixed = 2131231125;
    public static final int forever = 2131231138;
    /**
     * This is another run of six R.id-backed fields. Their shared prefix with the literal
     * forgot_pwd_layout below shows that a name prefix doesn't tell whether a value is fixed here.
     */
    public static final int forgot_password_description1 = R.id.forgot_password_description1;
    public static final int forgot_password_description2 = R.id.forgot_password_description2;
    public static final int forgot_password_label = R.id.forgot_password_label;
    public static final int forgot_password_page_header = R.id.forgot_password_page_header;
    public static final int forgot_password_view = R.id.forgot_password_view;
    public static final int forgot_pwd = R.id.forgot_pwd;
    /**
     * forgot_pwd_layout holds a literal ending 1145, although forgot_pwd just above reads R.id.
     * Check each initializer before relying on a field as a compile-time constant or a switch
     * label.
     */
    public static final int forgot_pwd_layout = 2131231145;
    public static final int ghost_view = 2131231154;
    public static final int go_to_home = R.id.go_to_home;
    public static final int gone = 2131231158;
    public static final int group_divider = 2131231159;
    /**
     * guide25, guide30 and guide70 take the consecutive values ending 1161 through 1163. The
     * digits are only part of the names, and no value here is derived from them.
     */
    public static final int guide25 = 2131231161;
    public static final int guide30 = 2131231162;
    public static final int guide70 = 2131231163;
    public static final int guideline_15 = 2131231164;
    public static final int guideline_49 = 2131231165;
    public static final int guideline_51 = 2131231166;
    /**
     * guideline_72 ends in 1168 while guideline_51 ends in 1166, so 1167 is not used by any field
     * in this class.
     */
    public static final int guideline_72 = 2131231168;
    public static final int header = 2131231169;
    public static final int headerIcon = 2131231170;
    public static final int headerIcon1 = 2131231171;
    public static final int headerIcon2 = 2131231172;
    public static final int headerIcon3 = 2131231173;
    public static final int headerLayout = 2131231174;
    public static final int headerLogo = 2131231175;
    public static final int headerText = 2131231178;
    public static final int header_relative_layout = 2131231179;
    public static final int home = 2131231180;
    public static final int horizontal = 2131231183;
    public static final int hybrid = 2131231184;
    public static final int icon = 2131231185;
    public static final int iconFrame = 2131231186;
    public static final int iconLayout = 2131231188;
    public static final int icon_frame1 = 2131231189;
    public static final int icon_group = 2131231190;
    public static final int icon_only = 2131231191;
    public static final int image = 2131231193;
    public static final int image_container = 2131231195;
    public static final int info = 2131231196;
    public static final int info_image = 2131231198;
    public static final int invisible = 2131231200;
    public static final int italic = 2131231203;
    public static final int item_divider = 2131231204;
    public static final int item_text = 2131231205;
    public static final int item_touch_helper_previous_elevation = 2131231206;
    public static final int labeled = 2131231212;
    public static final int largeLabel = 2131231219;
    public static final int later_button = 2131231223;
    public static final int left = 2131231227;
    public static final int leftGuideline = 2131231228;
    public static final int light = 2131231229;
    public static final int line1 = 2131231231;
    public static final int line3 = 2131231232;
    public static final int listMode = 2131231234;
    public static final int list_header = 2131231235;
    public static final int list_item = 2131231236;
    public static final int loader_animation = 2131231238;
    public static final int loader_container = 2131231239;
    /**
     * login, loginContainer, login_button and login_page all read R.id. loginContainer precedes
     * login_button because uppercase C sorts before the underscore, the same character-code rule
     * used throughout.
     */
    public static final int login = R.id.login;
    public static final int loginContainer = R.id.loginContainer;
    public static final int login_button = R.id.login_button;
    public static final int login_page = R.id.login_page;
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
    public static final int optionIconContainer = 2131231345;
    public static final int option_container = 2131231346;
    public static final int option_description = 2131231347;
    public static final int option_icon = 2131231348;
    public static final int outline = 2131231354;
    public static final int packed = 2131231356;
    public static final int page_back = 2131231358;
    public static final int page_footer = 2131231359;
    public static final int page_header_background = 2131231361;
    /**
     * page_header_large sits between page_header_background (ending 1361) and pagination_done
     * (1364). Like every R.id-backed field, its value is set outside this class and may or may not
     * fall in that range.
     */
    public static final int page_header_large = R.id.page_header_large;
    public static final int pagination_done = 2131231364;
    public static final int pagination_item = 2131231365;
    public static final int pagination_item_layout = 2131231366;
    public static final int pagination_list_view = 2131231367;
    public static final int parallax = 2131231368;
    public static final int parent = 2131231369;
    public static final int parentPanel = 2131231370;
    public static final int parent_matrix = 2131231372;
    /**
     * password and password_input read R.id, while password_icon (ending 1383) and
     * password_input_holder (1385) between and after them hold literals. Within one prefix the two
     * kinds of initializer are mixed field by field.
     */
    public static final int password = R.id.password;
    public static final int password_icon = 2131231383;
    public static final int password_input = R.id.password_input;
    public static final int password_input_holder = 2131231385;
    public static final int percent = 2131231401;
    public static final int pin = 2131231404;
    public static final int plusButton = 2131231405;
    public static final int positive_button = 2131231409;
    public static final int primary = 2131231417;
    public static final int primary_button = 2131231418;
    public static final int progress_bar = 2131231421;
    public static final int progress_circular = 2131231422;
    public static final int progress_horizontal = 2131231423;
    public static final int radio = 2131231427;
    public static final int radio_holder = 2131231428;
    public static final int radio_title = 2131231429;
    public static final int radio_view = 2131231430;
    public static final int rating_container = 2131231431;
    public static final int rating_subtitle = 2131231432;
    public static final int rating_title = 2131231433;
    public static final int redeem_button = 2131231442;
    /**
     * register reads R.id, while every register_ field below holds a literal. Those eight literals
     * are consecutive, ending 1444 through 1451, in name order.
     */
    public static final int register = R.id.register;
    public static final int register_header = 2131231444;
    public static final int register_label_view = 2131231445;
    public static final int register_pagination = 2131231446;
    public static final int register_primary_button = 2131231447;
    public static final int register_scroll_view = 2131231448;
    public static final int register_secondary_button = 2131231449;
    public static final int register_view = 2131231450;
    public static final int register_view_to_inject = 2131231451;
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
     * scrollView (ending 1491) and scroll_view (1492) are distinct fields with distinct values.
     * Confusing them still compiles but names a different identifier.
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
    public static final int secondary = 2131231514;
    public static final int secondaryName = 2131231515;
    public static final int secondary_button = 2131231516;
    public static final int select_dialog_listview = 2131231517;
    public static final int selected = 2131231518;
    public static final int selection_icon = 2131231519;
    public static final int selector_holder = 2131231521;
    public static final int selector_title = 2131231522;
    public static final int selector_view = 2131231523;
    /**
     * send_email is the only R.id-backed field between selector_view (ending 1523) and shortcut
     * (1536). Its value is not tied to that span.
     */
    public static final int send_email = R.id.send_email;
    public static final int shortcut = 2131231536;
    public static final int smallLabel = 2131231546;
    public static final int snackbar_action = 2131231547;
    public static final int snackbar_text = 2131231548;
    public static final int spacer = 2131231561;
    public static final int split_action_bar = 2131231563;
    public static final int spread = 2131231564;
    public static final int spread_inside = 2131231565;
    public static final int src_atop = 2131231568;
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
    /**
     * The text_input_ fields (ending 1608–1610) and the textinput_ fields (1611–1613) are separate
     * groups. They sort apart because the underscore after text has a lower character code than
     * the letter i.
     */
    public static final int text_error = 2131231607;
    public static final int text_input_edit_text = 2131231608;
    public static final int text_input_label = 2131231609;
    public static final int text_input_password_toggle = 2131231610;
    public static final int textinput_counter = 2131231611;
    public static final int textinput_error = 2131231612;
    public static final int textinput_helper_text = 2131231613;
    public static final int tier_header = 2131231617;
    public static final int tier_value = 2131231624;
    public static final int tile_image = 2131231625;
    public static final int tile_name = 2131231626;
    public static final int time = 2131231627;
    public static final int title = 2131231628;
    public static final int titleDividerNoCustom = 2131231629;
    public static final int title_template = 2131231632;
    public static final int title_view = 2131231633;
    public static final int toast_icon = 2131231634;
    public static final int toast_root = 2131231635;
    public static final int toast_text = 2131231636;
    public static final int toggle_container = 2131231637;
    public static final int toggle_switch = 2131231640;
    public static final int toggle_text = 2131231641;
    public static final int toggle_text2 = 2131231642;
    public static final int top = 2131231646;
    public static final int topPanel = 2131231649;
    public static final int touch_outside = 2131231651;
    /**
     * The five transition_ fields take the consecutive values ending 1652 through 1656, in name
     * order.
     */
    public static final int transition_current_scene = 2131231652;
    public static final int transition_layout_save = 2131231653;
    public static final int transition_position = 2131231654;
    public static final int transition_scene_layoutid_cache = 2131231655;
    public static final int transition_transform = 2131231656;
    public static final int under_line = 2131231688;
    public static final int under_line_holder = 2131231689;
    public static final int uniform = 2131231690;
    public static final int unlabeled = 2131231691;
    public static final int up = 2131231692;
    public static final int vertical = 2131231700;
    public static final int view_offset_helper = 2131231701;
    public static final int viewpager = 2131231703;
    public static final int visible = 2131231704;
    public static final int warning = 2131231712;
    /**
     * warningCardView and warningMessage read R.id. The nearest literals around them are warning
     * (ending 1712) and webViewHeader (1715).
     */
    public static final int warningCardView = R.id.warningCardView;
    public static final int warningMessage = R.id.warningMessage;
    public static final int webViewHeader = 2131231715;
    public static final int webview = 2131231716;
    public static final int wide = 2131231719;
    public static final int wrap = 2131231722;
    /**
     * This is the last and largest literal, ending 1723, directly after wrap at 1722. A new
     * literal field appended after it must exceed this value to keep values rising with names.
     */
    public static final int wrap_content = 2131231723;
}
