/*
 * Holds integer view ids as static final int fields with literal values, so javac treats them as
 * compile-time constants and copies them into classes that read them. A changed value reaches
 * those classes only after they are recompiled. The main block runs in ASCII name order, with
 * values rising from 2131230728 to 2131231723, and four more fields follow it.
 */
package app.ids2;

/**
 * Only static fields are declared, so callers read the ids through the class name and never need
 * an instance.
 */
public final class ViewIds {
    /**
     * Digits sort before the underscore, so action0 comes before action_bar, and their values
     * 2131230728 and 2131230729 differ by one.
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
     * No field holds 2131230740, so the values step by two from action_image to
     * action_menu_divider.
     */
    public static final int action_menu_divider = 2131230741;
    public static final int action_menu_presenter = 2131230742;
    public static final int action_mode_bar = 2131230743;
    public static final int action_mode_bar_stub = 2131230744;
    public static final int action_mode_close_button = 2131230745;
    /**
     * Underscore sorts before lowercase letters, which puts action_text ahead of the shorter name
     * actions. Their values still rise, 2131230747 then 2131230749.
     */
    public static final int action_text = 2131230747;
    public static final int actions = 2131230749;
    public static final int activity_chooser_view_content = 2131230750;
    public static final int add = 2131230751;
    /**
     * After add at 2131230751, the values jump by 17 to adjust_height, so neighbouring names need
     * not hold neighbouring values.
     */
    public static final int adjust_height = 2131230768;
    public static final int adjust_width = 2131230769;
    /**
     * Uppercase sorts before the underscore, so alertTitle (2131230778) comes before alert_message
     * (2131230779) and alert_title (2131230780).
     */
    public static final int alertTitle = 2131230778;
    public static final int alert_message = 2131230779;
    public static final int alert_title = 2131230780;
    public static final int async = 2131230805;
    public static final int auto = 2131230806;
    public static final int blocking = 2131230835;
    public static final int bottom = 2131230850;
    /**
     * The five browser_actions ids form an unbroken run from 2131230858 to 2131230862.
     */
    public static final int browser_actions_header_text = 2131230858;
    public static final int browser_actions_menu_item_icon = 2131230859;
    public static final int browser_actions_menu_item_text = 2131230860;
    public static final int browser_actions_menu_items = 2131230861;
    public static final int browser_actions_menu_view = 2131230862;
    public static final int buttonPanel = 2131230866;
    public static final int cancel_action = 2131230882;
    public static final int center = 2131230889;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230907;
    public static final int clear_icon = 2131230914;
    public static final int container = 2131230938;
    /**
     * content and contentPanel hold 2131230941 and 2131230942, and the two fields declared at the
     * end of the class continue this run at 2131230943 and 2131230944.
     */
    public static final int content = 2131230941;
    public static final int contentPanel = 2131230942;
    public static final int coordinator = 2131230960;
    public static final int count = 2131230963;
    public static final int custom = 2131230976;
    public static final int customPanel = 2131230988;
    public static final int dark = 2131230994;
    public static final int dash = 2131230995;
    public static final int decor_content_parent = 2131231012;
    public static final int default_activity_button = 2131231013;
    public static final int design_bottom_sheet = 2131231039;
    public static final int design_menu_item_action_area = 2131231040;
    public static final int design_menu_item_action_area_stub = 2131231041;
    public static final int design_menu_item_text = 2131231042;
    public static final int design_navigation_view = 2131231043;
    public static final int drawable_view = 2131231073;
    public static final int edit_query = 2131231079;
    public static final int empty_content_text = 2131231084;
    public static final int empty_heading_text = 2131231085;
    public static final int empty_icon = 2131231086;
    public static final int empty_view_button = 2131231088;
    public static final int end = 2131231089;
    public static final int end_padder = 2131231090;
    public static final int expand_activities_button = 2131231096;
    public static final int expanded_menu = 2131231100;
    public static final int fill = 2131231118;
    public static final int filled = 2131231121;
    public static final int fixed = 2131231125;
    public static final int forever = 2131231138;
    public static final int ghost_view = 2131231154;
    public static final int gone = 2131231158;
    public static final int group_divider = 2131231159;
    public static final int home = 2131231180;
    public static final int horizontal = 2131231183;
    public static final int icon = 2131231185;
    public static final int icon_group = 2131231190;
    public static final int icon_only = 2131231191;
    public static final int image = 2131231193;
    public static final int info = 2131231196;
    public static final int info_image = 2131231198;
    public static final int invisible = 2131231200;
    public static final int italic = 2131231203;
    public static final int item_touch_helper_previous_elevation = 2131231206;
    public static final int labeled = 2131231212;
    public static final int largeLabel = 2131231219;
    public static final int left = 2131231227;
    public static final int light = 2131231229;
    /**
     * line1 and line3 hold consecutive values, 2131231231 and 2131231232, so a digit in a name
     * says nothing about the value.
     */
    public static final int line1 = 2131231231;
    public static final int line3 = 2131231232;
    /**
     * listMode comes before list_item by the same rule as alertTitle: uppercase M sorts before the
     * underscore.
     */
    public static final int listMode = 2131231234;
    public static final int list_item = 2131231236;
    public static final int masked = 2131231263;
    public static final int media_actions = 2131231268;
    public static final int message = 2131231271;
    public static final int miles_progress_bar = 2131231284;
    public static final int mini = 2131231289;
    public static final int mtrl_child_content_container = 2131231304;
    public static final int mtrl_internal_children_alpha_tag = 2131231305;
    public static final int multiply = 2131231313;
    public static final int navigation_header_container = 2131231317;
    public static final int none = 2131231328;
    public static final int normal = 2131231329;
    public static final int notification_background = 2131231337;
    public static final int notification_main_column = 2131231338;
    public static final int notification_main_column_container = 2131231339;
    /**
     * optionIconContainer sorts first in its group, at 2131231345, ahead of option_container at
     * 2131231346.
     */
    public static final int optionIconContainer = 2131231345;
    public static final int option_container = 2131231346;
    public static final int option_description = 2131231347;
    public static final int option_icon = 2131231348;
    public static final int outline = 2131231354;
    public static final int packed = 2131231356;
    public static final int parallax = 2131231368;
    public static final int parent = 2131231369;
    public static final int parentPanel = 2131231370;
    public static final int parent_matrix = 2131231372;
    public static final int password_icon = 2131231383;
    public static final int percent = 2131231401;
    public static final int pin = 2131231404;
    public static final int primary = 2131231417;
    public static final int primary_button = 2131231418;
    public static final int progress_circular = 2131231422;
    public static final int progress_horizontal = 2131231423;
    public static final int radio = 2131231427;
    public static final int right = 2131231468;
    public static final int right_icon = 2131231470;
    public static final int right_side = 2131231471;
    public static final int rounded = 2131231474;
    public static final int save_image_matrix = 2131231479;
    public static final int save_non_transition_alpha = 2131231480;
    public static final int save_scale_type = 2131231481;
    public static final int scallop = 2131231484;
    public static final int screen = 2131231487;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView hold 2131231489 to 2131231491.
     * scrollable follows at 2131231494 because lowercase a sorts after uppercase V.
     */
    public static final int scrollIndicatorDown = 2131231489;
    public static final int scrollIndicatorUp = 2131231490;
    public static final int scrollView = 2131231491;
    public static final int scrollable = 2131231494;
    /**
     * The search ids span 2131231497 to 2131231509; no field here uses 2131231499, 2131231504 or
     * 2131231508.
     */
    public static final int search_badge = 2131231497;
    public static final int search_bar = 2131231498;
    public static final int search_button = 2131231500;
    public static final int search_close_btn = 2131231501;
    public static final int search_edit_frame = 2131231502;
    public static final int search_go_btn = 2131231503;
    public static final int search_mag_icon = 2131231505;
    public static final int search_plate = 2131231506;
    public static final int search_src_text = 2131231507;
    public static final int search_voice_btn = 2131231509;
    public static final int secondary = 2131231514;
    public static final int secondary_button = 2131231516;
    public static final int select_dialog_listview = 2131231517;
    public static final int selected = 2131231518;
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
    public static final int status_bar_latest_event_content = 2131231577;
    public static final int stretch = 2131231578;
    public static final int submenuarrow = 2131231579;
    public static final int submit_area = 2131231580;
    public static final int tabMode = 2131231583;
    public static final int tag_transition_group = 2131231593;
    public static final int tag_unhandled_key_event_manager = 2131231594;
    public static final int tag_unhandled_key_listeners = 2131231595;
    public static final int tertiary = 2131231599;
    public static final int tertiary_lp = 2131231600;
    /**
     * This run shows the whole ordering rule: the bare prefix, then a digit, then uppercase, then
     * underscore. The values are 2131231602, 2131231603, 2131231604, 2131231605 and 2131231607.
     */
    public static final int text = 2131231602;
    public static final int text2 = 2131231603;
    public static final int textSpacerNoButtons = 2131231604;
    public static final int textSpacerNoTitle = 2131231605;
    public static final int text_error = 2131231607;
    public static final int text_input_edit_text = 2131231608;
    public static final int text_input_label = 2131231609;
    public static final int text_input_password_toggle = 2131231610;
    /**
     * textinput_counter follows text_input_password_toggle because the underscore sorts before i.
     * Their values are consecutive, 2131231610 then 2131231611.
     */
    public static final int textinput_counter = 2131231611;
    public static final int textinput_error = 2131231612;
    public static final int textinput_helper_text = 2131231613;
    public static final int time = 2131231627;
    public static final int title = 2131231628;
    public static final int titleDividerNoCustom = 2131231629;
    public static final int title_template = 2131231632;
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
    public static final int under_line = 2131231688;
    public static final int under_line_holder = 2131231689;
    public static final int uniform = 2131231690;
    public static final int unlabeled = 2131231691;
    public static final int up = 2131231692;
    public static final int vertical = 2131231700;
    public static final int view_offset_helper = 2131231701;
    public static final int visible = 2131231704;
    public static final int wide = 2131231719;
    public static final int wrap = 2131231722;
    /**
     * wrap_content, at 2131231723, is the largest value in the class, so every field holds a
     * positive int below Integer.MAX_VALUE, 2147483647.
     */
    public static final int wrap_content = 2131231723;


    /**
     * From here on, fields sit outside the sorted block, although by name and value each belongs
     * inside it. contentTextView, at 2131230943, comes right after contentPanel at 2131230942.
     */
    public static final int contentTextView = 2131230943;

    /**
     * contentTitleTextView, at 2131230944, sorts after contentTextView because e comes before i,
     * and coordinator at 2131230960 is the next value up.
     */
    public static final int contentTitleTextView = 2131230944;

    /**
     * mainBackgroundView, at 2131231251, falls between list_item at 2131231236 and masked at
     * 2131231263, which matches where its name sorts.
     */
    public static final int mainBackgroundView = 2131231251;

    /**
     * upgradeButtonView, at 2131231698, falls between up at 2131231692 and vertical at 2131231700.
     * Counting these four later fields, no two fields share a value.
     */
    public static final int upgradeButtonView = 2131231698;

}
