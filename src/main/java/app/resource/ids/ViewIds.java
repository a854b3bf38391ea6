/*
 * Republishes view identifiers as public static final int fields, each initialized from the R.id
 * member of the same name, so code can read them through ViewIds instead of R.id. The class has no
 * methods and no instance state; its whole content is this table of copies. Fields are kept in
 * case-sensitive character-code order of their names, which puts uppercase letters and digits
 * before '_' and '_' before lowercase letters.
 */
package app.resource.ids;

/**
 * Adding an entry means writing one line of the form name = R.id.name at the place its name sorts
 * to; the member on the right has to exist in R.id or this class no longer compiles.
 */
public final class ViewIds {
    /**
     * The constructor is public, but every field is static, so an instance carries nothing and all
     * reads go through the class name.
     */
    public ViewIds() {
    }

    /**
     * If the R.id member is a compile-time constant, this field is one too, and its value is
     * inlined into callers when they are compiled, so a changed R.id value reaches those callers
     * only after they are rebuilt. The values are plain ints, so the compiler does not tell them
     * apart from any other int.
     */
    public static final int accept_cookies = R.id.accept_cookies;
    public static final int action0 = R.id.action0;
    /**
     * A name that is a prefix of others sorts just before them, which is why action_bar comes
     * directly ahead of the longer action_bar_ names.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    /**
     * actionbutton lands between action_text and actions because '_' (95) sorts before 'b' (98),
     * which sorts before 's' (115).
     */
    public static final int actionbutton = R.id.actionbutton;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    public static final int airport_list = R.id.airport_list;
    public static final int airport_switch = R.id.airport_switch;
    /**
     * alertTitle and alert_title are separate fields; alertTitle comes first because 'T' (84)
     * sorts before '_' (95), and a caller must use the exact spelling of the one it wants.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int alert_message = R.id.alert_message;
    public static final int alert_title = R.id.alert_title;
    public static final int app_logo = R.id.app_logo;
    /**
     * The arr_ names share their suffixes with the dep_ names further down: airport_city,
     * airport_code, airport_divider, airport_icon, date_view, day_view and month_year_view occur
     * under both prefixes.
     */
    public static final int arr_airport_city = R.id.arr_airport_city;
    public static final int arr_airport_code = R.id.arr_airport_code;
    public static final int arr_airport_divider = R.id.arr_airport_divider;
    public static final int arr_airport_icon = R.id.arr_airport_icon;
    public static final int arr_date_view = R.id.arr_date_view;
    public static final int arr_day_view = R.id.arr_day_view;
    /**
     * The counterpart of arr_empty is spelled dept_empty, so it sorts after all the dep_ and
     * departure names, not among them.
     */
    public static final int arr_empty = R.id.arr_empty;
    public static final int arr_month_year_view = R.id.arr_month_year_view;
    /**
     * arrival_container follows arr_month_year_view because 'arr_' precedes 'arri', '_' (95) being
     * lower than 'i' (105).
     */
    public static final int arrival_container = R.id.arrival_container;
    public static final int arrow_view = R.id.arrow_view;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int back_btn = R.id.back_btn;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    /**
     * camelCase and snake_case names stand side by side, as bottomStrip and bottom_navigation do,
     * and each must match its R.id member letter for letter, so the style cannot be changed here
     * alone.
     */
    public static final int bottomStrip = R.id.bottomStrip;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int browser_actions_header_text = R.id.browser_actions_header_text;
    public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
    public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
    public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
    public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_action = R.id.cancel_action;
    public static final int caret_icon = R.id.caret_icon;
    public static final int center = R.id.center;
    public static final int checkbox = R.id.checkbox;
    public static final int chronometer = R.id.chronometer;
    public static final int clear_icon = R.id.clear_icon;
    public static final int clear_search = R.id.clear_search;
    public static final int code = R.id.code;
    public static final int comma_view = R.id.comma_view;
    public static final int connector = R.id.connector;
    public static final int container = R.id.container;
    /**
     * content and contentPanel are distinct fields; contentPanel follows because the shorter name
     * is its prefix.
     */
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int cookie_content = R.id.cookie_content;
    /**
     * The numbered cookie_ names sort by spelling, not by number, so the order runs five, four,
     * one, three, two.
     */
    public static final int cookie_five = R.id.cookie_five;
    public static final int cookie_four = R.id.cookie_four;
    public static final int cookie_header = R.id.cookie_header;
    public static final int cookie_one = R.id.cookie_one;
    public static final int cookie_three = R.id.cookie_three;
    public static final int cookie_title = R.id.cookie_title;
    public static final int cookie_two = R.id.cookie_two;
    public static final int coordinator = R.id.coordinator;
    public static final int count = R.id.count;
    public static final int counterText = R.id.counterText;
    public static final int current_location = R.id.current_location;
    public static final int custom = R.id.custom;
    /**
     * The customCard names precede customPanel, and both precede the custom_header_ names, since
     * 'C' (67) < 'P' (80) < '_' (95).
     */
    public static final int customCardDesc = R.id.customCardDesc;
    public static final int customCardImage = R.id.customCardImage;
    public static final int customCardLayout = R.id.customCardLayout;
    public static final int customCardTextLayout = R.id.customCardTextLayout;
    public static final int customCardTitle = R.id.customCardTitle;
    public static final int customPanel = R.id.customPanel;
    public static final int custom_header_container = R.id.custom_header_container;
    public static final int custom_header_content = R.id.custom_header_content;
    public static final int custom_header_title = R.id.custom_header_title;
    public static final int dark = R.id.dark;
    public static final int dash = R.id.dash;
    public static final int date_hyphen = R.id.date_hyphen;
    public static final int date_layout = R.id.date_layout;
    public static final int date_selector_view = R.id.date_selector_view;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * The dep_ group mirrors the arr_ group, with dep_arr_container as an extra entry that exists
     * only under this prefix.
     */
    public static final int dep_airport_city = R.id.dep_airport_city;
    public static final int dep_airport_code = R.id.dep_airport_code;
    public static final int dep_airport_divider = R.id.dep_airport_divider;
    public static final int dep_airport_icon = R.id.dep_airport_icon;
    public static final int dep_arr_container = R.id.dep_arr_container;
    public static final int dep_date_view = R.id.dep_date_view;
    public static final int dep_day_view = R.id.dep_day_view;
    public static final int dep_month_year_view = R.id.dep_month_year_view;
    /**
     * departureContainer and departure_container are two different fields that differ only in case
     * and an underscore, so picking the right one depends on the exact spelling.
     */
    public static final int departureContainer = R.id.departureContainer;
    public static final int departureDateText = R.id.departureDateText;
    public static final int departureLayout = R.id.departureLayout;
    public static final int departureTitleText = R.id.departureTitleText;
    public static final int departure_container = R.id.departure_container;
    /**
     * dept_empty sits here, after departure_container, because 'depa' sorts before 'dept'.
     */
    public static final int dept_empty = R.id.dept_empty;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_title = R.id.dialog_title;
    public static final int distance = R.id.distance;
    public static final int divider = R.id.divider;
    /**
     * divider2 falls between divider and divider_five because '2' (50) sorts before '_' (95).
     */
    public static final int divider2 = R.id.divider2;
    /**
     * Like the cookie_ names, the numbered divider_ names follow spelling order: five, four, one,
     * three, two.
     */
    public static final int divider_five = R.id.divider_five;
    public static final int divider_four = R.id.divider_four;
    public static final int divider_one = R.id.divider_one;
    public static final int divider_three = R.id.divider_three;
    public static final int divider_two = R.id.divider_two;
    public static final int drawable_view = R.id.drawable_view;
    public static final int edit_name = R.id.edit_name;
    public static final int edit_query = R.id.edit_query;
    public static final int empty_content_text = R.id.empty_content_text;
    public static final int empty_heading_text = R.id.empty_heading_text;
    public static final int empty_icon = R.id.empty_icon;
    public static final int empty_view = R.id.empty_view;
    public static final int empty_view_button = R.id.empty_view_button;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int expiring_miles_box = R.id.expiring_miles_box;
    public static final int expiring_miles_msg = R.id.expiring_miles_msg;
    public static final int field_selector_arrow = R.id.field_selector_arrow;
    public static final int field_selector_container = R.id.field_selector_container;
    public static final int field_selector_text = R.id.field_selector_text;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int fixed = R.id.fixed;
    public static final int forever = R.id.forever;
    public static final int ghost_view = R.id.ghost_view;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    /**
     * The digits in the guide and guideline names are part of the names and compare as characters,
     * so guide70 still precedes guideline_15 because '7' (55) sorts before 'l' (108).
     */
    public static final int guide25 = R.id.guide25;
    public static final int guide30 = R.id.guide30;
    public static final int guide70 = R.id.guide70;
    public static final int guideline_15 = R.id.guideline_15;
    public static final int guideline_49 = R.id.guideline_49;
    public static final int guideline_51 = R.id.guideline_51;
    public static final int guideline_72 = R.id.guideline_72;
    public static final int header = R.id.header;
    public static final int headerIcon = R.id.headerIcon;
    /**
     * headerIcon and the numbered headerIcon1 to headerIcon3 are four separate fields, followed by
     * the other header names in character order.
     */
    public static final int headerIcon1 = R.id.headerIcon1;
    public static final int headerIcon2 = R.id.headerIcon2;
    public static final int headerIcon3 = R.id.headerIcon3;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headerLogo = R.id.headerLogo;
    public static final int headerText = R.id.headerText;
    public static final int header_relative_layout = R.id.header_relative_layout;
    public static final int home = R.id.home;
    public static final int horizontal = R.id.horizontal;
    public static final int hybrid = R.id.hybrid;
    /**
     * icon, iconFrame, iconLayout, icon_group and icon_only show the ordering rule in one run: the
     * bare name first, then uppercase continuations, then underscore ones.
     */
    public static final int icon = R.id.icon;
    public static final int iconFrame = R.id.iconFrame;
    public static final int iconLayout = R.id.iconLayout;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int image = R.id.image;
    public static final int image_container = R.id.image_container;
    public static final int info = R.id.info;
    public static final int info_image = R.id.info_image;
    public static final int invisible = R.id.invisible;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int labeled = R.id.labeled;
    public static final int largeLabel = R.id.largeLabel;
    public static final int later_button = R.id.later_button;
    public static final int left = R.id.left;
    public static final int leftGuideline = R.id.leftGuideline;
    public static final int light = R.id.light;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int listMode = R.id.listMode;
    public static final int list_header = R.id.list_header;
    public static final int list_item = R.id.list_item;
    public static final int loader_animation = R.id.loader_animation;
    public static final int loader_container = R.id.loader_container;
    public static final int logo_icon = R.id.logo_icon;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    /**
     * mainBackgroundView comes before main_layout because 'B' (66) sorts before '_' (95).
     */
    public static final int mainBackgroundView = R.id.mainBackgroundView;
    public static final int main_layout = R.id.main_layout;
    public static final int main_tile_view = R.id.main_tile_view;
    public static final int main_view = R.id.main_view;
    public static final int masked = R.id.masked;
    public static final int media_actions = R.id.media_actions;
    public static final int message = R.id.message;
    public static final int message_text = R.id.message_text;
    public static final int miles_header = R.id.miles_header;
    public static final int miles_progress_bar = R.id.miles_progress_bar;
    public static final int miles_value = R.id.miles_value;
    public static final int mini = R.id.mini;
    public static final int minusButton = R.id.minusButton;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int multiply = R.id.multiply;
    public static final int name = R.id.name;
    public static final int navigation_header_container = R.id.navigation_header_container;
    /**
     * nearby_airports, nearby_airports_header and nearby_airports_list come before
     * nearest_airport_layout because 'nearb' sorts before 'neare'.
     */
    public static final int nearby_airports = R.id.nearby_airports;
    public static final int nearby_airports_header = R.id.nearby_airports_header;
    public static final int nearby_airports_list = R.id.nearby_airports_list;
    public static final int nearest_airport_layout = R.id.nearest_airport_layout;
    public static final int negative_button = R.id.negative_button;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    /**
     * optionIconContainer precedes the option_ names because 'I' (73) sorts before '_' (95).
     */
    public static final int optionIconContainer = R.id.optionIconContainer;
    public static final int option_container = R.id.option_container;
    public static final int option_description = R.id.option_description;
    public static final int option_icon = R.id.option_icon;
    public static final int outline = R.id.outline;
    public static final int packed = R.id.packed;
    public static final int page_back = R.id.page_back;
    public static final int page_footer = R.id.page_footer;
    public static final int page_header_background = R.id.page_header_background;
    /**
     * The four pagination_ fields sort by the word after the prefix: done, item, item_layout,
     * list_view.
     */
    public static final int pagination_done = R.id.pagination_done;
    public static final int pagination_item = R.id.pagination_item;
    public static final int pagination_item_layout = R.id.pagination_item_layout;
    public static final int pagination_list_view = R.id.pagination_list_view;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_icon = R.id.password_icon;
    public static final int percent = R.id.percent;
    public static final int pin = R.id.pin;
    public static final int plusButton = R.id.plusButton;
    public static final int positive_button = R.id.positive_button;
    public static final int primary = R.id.primary;
    public static final int primary_button = R.id.primary_button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int rating_container = R.id.rating_container;
    public static final int rating_subtitle = R.id.rating_subtitle;
    public static final int rating_title = R.id.rating_title;
    public static final int redeem_button = R.id.redeem_button;
    public static final int relativeLayout = R.id.relativeLayout;
    public static final int restart = R.id.restart;
    /**
     * returnContainer, returnDateText, returnLayout and returnTitleText use the same suffixes as
     * departureContainer, departureDateText, departureLayout and departureTitleText;
     * departure_container has no return_ counterpart among these fields.
     */
    public static final int returnContainer = R.id.returnContainer;
    public static final int returnDateText = R.id.returnDateText;
    public static final int returnLayout = R.id.returnLayout;
    public static final int returnTitleText = R.id.returnTitleText;
    public static final int reverse = R.id.reverse;
    public static final int right = R.id.right;
    public static final int rightGuideline = R.id.rightGuideline;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    public static final int satellite = R.id.satellite;
    public static final int save_image_matrix = R.id.save_image_matrix;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_scale_type = R.id.save_scale_type;
    public static final int scallop = R.id.scallop;
    public static final int screen = R.id.screen;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable are five
     * distinct fields, ordered by 'I' < 'V' < '_' < 'a'; scrollView and scroll_view differ only in
     * spelling.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_view = R.id.scroll_view;
    public static final int scrollable = R.id.scrollable;
    /**
     * Thirteen fields share the search_ prefix and sort by the word that follows it, from
     * search_badge to search_voice_btn.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_box = R.id.search_box;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_icon = R.id.search_icon;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_text = R.id.search_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * secondary, secondaryName and secondary_button are separate fields, ordered as the bare name,
     * then the uppercase continuation, then the underscore one.
     */
    public static final int secondary = R.id.secondary;
    public static final int secondaryName = R.id.secondaryName;
    public static final int secondary_button = R.id.secondary_button;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int shortcut = R.id.shortcut;
    public static final int smallLabel = R.id.smallLabel;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int static_img = R.id.static_img;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    /**
     * The tab names place tabAdditionalText, tabMode, tabTitle and tabViewLayout before the tab_
     * names, and tabview comes last because lowercase 'v' (118) sorts after '_'; tabViewLayout and
     * tabview differ in case.
     */
    public static final int tabAdditionalText = R.id.tabAdditionalText;
    public static final int tabMode = R.id.tabMode;
    public static final int tabTitle = R.id.tabTitle;
    public static final int tabViewLayout = R.id.tabViewLayout;
    public static final int tab_item = R.id.tab_item;
    public static final int tab_item_layout = R.id.tab_item_layout;
    public static final int tab_list_view = R.id.tab_list_view;
    public static final int tab_sub_item = R.id.tab_sub_item;
    public static final int tabview = R.id.tabview;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int terrain = R.id.terrain;
    public static final int tertiary = R.id.tertiary;
    public static final int tertiary_lp = R.id.tertiary_lp;
    public static final int test_list = R.id.test_list;
    /**
     * text, text2, the textSpacer names, the text_ names and the textinput_ names follow the same
     * rule: digit, then uppercase, then '_', then lowercase.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_error = R.id.text_error;
    public static final int text_input_edit_text = R.id.text_input_edit_text;
    public static final int text_input_label = R.id.text_input_label;
    public static final int text_input_password_toggle = R.id.text_input_password_toggle;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int tier_header = R.id.tier_header;
    public static final int tier_value = R.id.tier_value;
    public static final int tile_image = R.id.tile_image;
    public static final int tile_name = R.id.tile_name;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int title_view = R.id.title_view;
    public static final int toggle_container = R.id.toggle_container;
    public static final int toggle_switch = R.id.toggle_switch;
    public static final int toggle_text = R.id.toggle_text;
    /**
     * toggle_text2 follows toggle_text for the same reason as divider2: the shorter name is its
     * prefix.
     */
    public static final int toggle_text2 = R.id.toggle_text2;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * The five transition_ fields sort by the word after the prefix, current_scene through
     * transform.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int under_line = R.id.under_line;
    public static final int under_line_holder = R.id.under_line_holder;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int vertical = R.id.vertical;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int viewpager = R.id.viewpager;
    public static final int visible = R.id.visible;
    public static final int warning = R.id.warning;
    public static final int wide = R.id.wide;
    public static final int wrap = R.id.wrap;
    /**
     * The space before .id does not change the meaning, since Java allows whitespace between
     * tokens; this still reads R.id.wrap_content, and wrap_content sorts last because it extends
     * wrap.
     */
    public static final int wrap_content = R .id.wrap_content;
}
