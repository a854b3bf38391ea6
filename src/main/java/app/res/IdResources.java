/*
 * Holds named integer ids as public static final int fields on one class, for code such as
 * AlertDialogFragment to pass through findCachedView to findViewById. Most fields are compile-time
 * constants with their values on the declaration, while one set of blank finals gets its values in
 * the static block at the end. The two kinds behave differently for callers: each class that reads
 * a constant gets a copy of its value when that class is compiled, while a blank final is read
 * from this class at run time, and the first such read initializes this class.
 */
package app.res;

/**
 * Only the static fields carry meaning; the class declares no instance members and, being final,
 * cannot be subclassed.
 */
public final class IdResources {
    /**
     * Each field with a value here is a constant variable, so it can appear in switch case labels
     * and annotation values; a change to the number here only reaches another class once that
     * class is recompiled.
     */
    public final static int custom = 2131230976;
    public final static int smallLabel = 2131231546;
    public final static int listMode = 2131231234;
    public final static int wide = 2131231719;
    public final static int selected = 2131231518;
    public final static int src_over = 2131231571;
    public final static int start = 2131231573;
    public final static int secondary = 2131231514;
    public final static int contentPanel = 2131230942;
    public final static int src_atop = 2131231568;
    public final static int vertical = 2131231700;
    public final static int top = 2131231646;
    public final static int largeLabel = 2131231219;
    public final static int fixed = 2131231125;
    public final static int labeled = 2131231212;
    public final static int wrap = 2131231722;
    public final static int view_offset_helper = 2131231701;
    public final static int up = 2131231692;
    public final static int right_side = 2131231471;
    public final static int mtrl_child_content_container = 2131231304;
    public final static int wrap_content = 2131231723;
    public final static int mtrl_internal_children_alpha_tag = 2131231305;
    public final static int expand_activities_button = 2131231096;
    /**
     * alertTitle and alert_title further down are separate fields with different values;
     * AlertDialogFragment looks up alert_title, so a view that carries only this id will not be
     * found as its title.
     */
    public final static int alertTitle = 2131230778;
    public final static int action_text = 2131230747;
    public final static int tertiary = 2131231599;
    public final static int none = 2131231328;
    public final static int unlabeled = 2131231691;
    public final static int image = 2131231193;
    public final static int parallax = 2131231368;
    public final static int icon_only = 2131231191;
    public final static int normal = 2131231329;
    public final static int spacer = 2131231561;
    public final static int actions = 2131230749;
    public final static int cancel_action = 2131230882;
    public final static int left = 2131231227;
    public final static int bottom = 2131230850;
    public final static int default_activity_button = 2131231013;
    public final static int time = 2131231627;
    public final static int expanded_menu = 2131231100;
    public final static int multiply = 2131231313;
    public final static int end = 2131231089;
    public final static int optionIconContainer = 2131231345;
    public final static int media_actions = 2131231268;
    public final static int fill = 2131231118;
    public final static int group_divider = 2131231159;
    public final static int action_container = 2131230736;
    public final static int transition_current_scene = 2131231652;
    public final static int async = 2131230805;
    public final static int scrollView = 2131231491;
    public final static int center = 2131230889;
    public final static int chronometer = 2131230907;
    public final static int titleDividerNoCustom = 2131231629;
    public final static int blocking = 2131230835;
    /**
     * Declared without a value, so it is a blank final that the static block assigns; unlike the
     * fields around it, it cannot be a switch case label, and its value is not copied into other
     * classes at compile time.
     */
    public final static int under_line_holder;
    public final static int action_bar_container = 2131230731;
    public final static int action_bar = 2131230729;
    /**
     * text_error and textinput_error further down are different fields that hold different values.
     */
    public final static int text_error;
    public final static int checkbox = 2131230897;
    public final static int snackbar_action = 2131231547;

    /**
     * Apart from text_input_password_toggle, each field from here to option_container is a blank
     * final; each one needs exactly one assignment in the static block, so dropping an assignment
     * or adding a second one stops compilation.
     */
    public final static int alert_message;
    /**
     * AlertDialogFragment reads alert_title and alert_message in onViewCreated and throws if its
     * layout has no view with either value.
     */
    public final static int alert_title;
    /**
     * This is the only field in the group with its value on the declaration; it is a constant and
     * does not appear in the static block, unlike password_icon on the next line.
     */
    public final static int text_input_password_toggle = 2131231610;
    public final static int password_icon;
    public final static int under_line;
    /**
     * AlertDialogFragment looks up primary_button and secondary_button and casts the results to
     * ActionButton, so the views that carry these ids in its layout must be of that type.
     */
    public final static int primary_button;
    public final static int secondary_button;
    public final static int toggle_switch;
    public final static int toggle_text;
    public final static int toggle_text2;
    public final static int count;
    public final static int miles_progress_bar;
    public final static int empty_view_button;
    public final static int empty_heading_text;
    public final static int empty_content_text;
    public final static int empty_icon;
    public final static int drawable_view;
    public final static int text_input_edit_text;
    public final static int text_input_label;
    public final static int info_image;
    public final static int clear_icon;
    public final static int option_description;
    public final static int option_icon;
    public final static int option_container;

    /**
     * From here to visible the entries run in alphabetical order of name, and their values rise in
     * the same order; reading any of them does not run the static block, because a read of a
     * constant variable does not initialize the class.
     */
    public final static int action0 = 2131230728;
    public final static int action_bar_activity_content = 2131230730;
    public final static int action_bar_root = 2131230732;
    public final static int action_bar_spinner = 2131230733;
    public final static int action_bar_subtitle = 2131230734;
    public final static int action_bar_title = 2131230735;
    public final static int action_context_bar = 2131230737;
    public final static int action_divider = 2131230738;
    public final static int action_image = 2131230739;
    public final static int action_menu_divider = 2131230741;
    public final static int action_menu_presenter = 2131230742;
    public final static int action_mode_bar = 2131230743;
    public final static int action_mode_bar_stub = 2131230744;
    public final static int action_mode_close_button = 2131230745;
    public final static int activity_chooser_view_content = 2131230750;
    public final static int add = 2131230751;
    public final static int adjust_height = 2131230768;
    public final static int adjust_width = 2131230769;
    public final static int auto = 2131230806;
    public final static int browser_actions_header_text = 2131230858;
    public final static int browser_actions_menu_item_icon = 2131230859;
    public final static int browser_actions_menu_item_text = 2131230860;
    public final static int browser_actions_menu_items = 2131230861;
    public final static int browser_actions_menu_view = 2131230862;
    public final static int buttonPanel = 2131230866;
    public final static int container = 2131230938;
    public final static int content = 2131230941;
    public final static int coordinator = 2131230960;
    public final static int customPanel = 2131230988;
    public final static int dark = 2131230994;
    public final static int dash = 2131230995;
    public final static int decor_content_parent = 2131231012;
    public final static int design_bottom_sheet = 2131231039;
    public final static int design_menu_item_action_area = 2131231040;
    public final static int design_menu_item_action_area_stub = 2131231041;
    public final static int design_menu_item_text = 2131231042;
    public final static int design_navigation_view = 2131231043;
    public final static int edit_query = 2131231079;
    public final static int end_padder = 2131231090;
    public final static int filled = 2131231121;
    public final static int forever = 2131231138;
    public final static int ghost_view = 2131231154;
    public final static int gone = 2131231158;
    public final static int home = 2131231180;
    public final static int horizontal = 2131231183;
    public final static int icon = 2131231185;
    public final static int icon_group = 2131231190;
    public final static int info = 2131231196;
    public final static int invisible = 2131231200;
    public final static int italic = 2131231203;
    public final static int item_touch_helper_previous_elevation = 2131231206;
    public final static int light = 2131231229;
    public final static int line1 = 2131231231;
    public final static int line3 = 2131231232;
    public final static int list_item = 2131231236;
    public final static int masked = 2131231263;
    public final static int message = 2131231271;
    public final static int mini = 2131231289;
    public final static int navigation_header_container = 2131231317;
    public final static int notification_background = 2131231337;
    public final static int notification_main_column = 2131231338;
    public final static int notification_main_column_container = 2131231339;
    public final static int outline = 2131231354;
    public final static int packed = 2131231356;
    public final static int parent = 2131231369;
    public final static int parentPanel = 2131231370;
    public final static int parent_matrix = 2131231372;
    public final static int percent = 2131231401;
    public final static int pin = 2131231404;
    public final static int primary = 2131231417;
    public final static int progress_circular = 2131231422;
    public final static int progress_horizontal = 2131231423;
    public final static int radio = 2131231427;
    public final static int right = 2131231468;
    public final static int right_icon = 2131231470;
    public final static int rounded = 2131231474;
    public final static int save_image_matrix = 2131231479;
    public final static int save_non_transition_alpha = 2131231480;
    public final static int save_scale_type = 2131231481;
    public final static int scallop = 2131231484;
    public final static int screen = 2131231487;
    public final static int scrollIndicatorDown = 2131231489;
    public final static int scrollIndicatorUp = 2131231490;
    public final static int scrollable = 2131231494;
    public final static int search_badge = 2131231497;
    public final static int search_bar = 2131231498;
    public final static int search_button = 2131231500;
    public final static int search_close_btn = 2131231501;
    public final static int search_edit_frame = 2131231502;
    public final static int search_go_btn = 2131231503;
    public final static int search_mag_icon = 2131231505;
    public final static int search_plate = 2131231506;
    public final static int search_src_text = 2131231507;
    public final static int search_voice_btn = 2131231509;
    public final static int select_dialog_listview = 2131231517;
    public final static int shortcut = 2131231536;
    public final static int snackbar_text = 2131231548;
    public final static int split_action_bar = 2131231563;
    public final static int spread = 2131231564;
    public final static int spread_inside = 2131231565;
    public final static int src_in = 2131231570;
    public final static int standard = 2131231572;
    public final static int status_bar_latest_event_content = 2131231577;
    public final static int stretch = 2131231578;
    public final static int submenuarrow = 2131231579;
    public final static int submit_area = 2131231580;
    public final static int tabMode = 2131231583;
    public final static int tag_transition_group = 2131231593;
    public final static int tag_unhandled_key_event_manager = 2131231594;
    public final static int tag_unhandled_key_listeners = 2131231595;
    public final static int tertiary_lp = 2131231600;
    public final static int text = 2131231602;
    public final static int text2 = 2131231603;
    public final static int textSpacerNoButtons = 2131231604;
    public final static int textSpacerNoTitle = 2131231605;
    public final static int textinput_counter = 2131231611;
    public final static int textinput_error = 2131231612;
    public final static int textinput_helper_text = 2131231613;
    public final static int title = 2131231628;
    public final static int title_template = 2131231632;
    public final static int topPanel = 2131231649;
    public final static int touch_outside = 2131231651;
    public final static int transition_layout_save = 2131231653;
    public final static int transition_position = 2131231654;
    public final static int transition_scene_layoutid_cache = 2131231655;
    public final static int transition_transform = 2131231656;
    public final static int uniform = 2131231690;
    /**
     * Last constant. The static block below assigns only blank finals declared earlier and never a
     * field that already has a value, because the compiler rejects a second assignment to a final
     * field.
     */
    public final static int visible = 2131231704;

    // These ids are not compile-time constants; they are assigned here.
    static {
        // Runs once, when the class is initialized. That happens on the first read of any blank
        // final, such as IdResources.alert_title in AlertDialogFragment.onViewCreated; until then
        // the constants above can be used without running this block.
        under_line_holder = 2131231689;
        text_error = 2131231607;
        alert_message = 2131230779;
        alert_title = 2131230780;
        password_icon = 2131231383;
        under_line = 2131231688;
        // Because primary_button and secondary_button get their values here rather than on their
        // declarations, code that branches on them cannot use them as switch case labels and must
        // compare them in if statements.
        primary_button = 2131231418;
        secondary_button = 2131231516;
        toggle_switch = 2131231640;
        toggle_text = 2131231641;
        toggle_text2 = 2131231642;
        count = 2131230963;
        miles_progress_bar = 2131231284;
        empty_view_button = 2131231088;
        empty_heading_text = 2131231085;
        empty_content_text = 2131231084;
        empty_icon = 2131231086;
        drawable_view = 2131231073;
        text_input_edit_text = 2131231608;
        text_input_label = 2131231609;
        info_image = 2131231198;
        clear_icon = 2131230914;
        option_description = 2131231347;
        option_icon = 2131231348;
        // Last assignment. The block must assign every blank final declared above, or compilation
        // fails with a not-initialized error.
        option_container = 2131231346;
    }
}
