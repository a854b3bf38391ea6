/*
 * Holds named int constants and nothing else, read by name as StringIds.field. Values run from
 * 2131623936 to 2131624054 and rise strictly down the list, so no two fields share a value. Each
 * field is a static final int with a literal initializer, which makes it a compile-time constant
 * that the compiler copies into every class using it.
 */
package app.res2;

public final class StringIds {
  /**
   * This is the lowest value in the class, and each later field is larger than the one above it. A
   * class compiled against an older number keeps that number until it is itself recompiled, so a
   * changed value here must be rebuilt together with every user.
   */
  public static final int abc_action_bar_home_description = 2131623936;

  public static final int abc_action_bar_up_description = 2131623937;

  public static final int abc_action_menu_overflow_description = 2131623938;

  public static final int abc_action_mode_done = 2131623939;

  public static final int abc_activity_chooser_view_see_all = 2131623940;

  public static final int abc_activitychooserview_choose_application = 2131623941;

  public static final int abc_capital_off = 2131623942;

  public static final int abc_capital_on = 2131623943;

  public static final int abc_font_family_body_1_material = 2131623944;

  public static final int abc_font_family_body_2_material = 2131623945;

  public static final int abc_font_family_button_material = 2131623946;

  public static final int abc_font_family_caption_material = 2131623947;

  public static final int abc_font_family_display_1_material = 2131623948;

  public static final int abc_font_family_display_2_material = 2131623949;

  public static final int abc_font_family_display_3_material = 2131623950;

  public static final int abc_font_family_display_4_material = 2131623951;

  public static final int abc_font_family_headline_material = 2131623952;

  public static final int abc_font_family_menu_material = 2131623953;

  public static final int abc_font_family_subhead_material = 2131623954;

  public static final int abc_font_family_title_material = 2131623955;

  /**
   * The nine abc_menu_*_shortcut_label fields run without a break from 2131623956 to 2131623964,
   * and abc_prepend_shortcut_label follows at 2131623965. Inside this run a field's value is
   * 2131623956 plus its position, counting abc_menu_alt_shortcut_label as 0.
   */
  public static final int abc_menu_alt_shortcut_label = 2131623956;

  public static final int abc_menu_ctrl_shortcut_label = 2131623957;

  public static final int abc_menu_delete_shortcut_label = 2131623958;

  public static final int abc_menu_enter_shortcut_label = 2131623959;

  public static final int abc_menu_function_shortcut_label = 2131623960;

  public static final int abc_menu_meta_shortcut_label = 2131623961;

  public static final int abc_menu_shift_shortcut_label = 2131623962;

  public static final int abc_menu_space_shortcut_label = 2131623963;

  public static final int abc_menu_sym_shortcut_label = 2131623964;

  public static final int abc_prepend_shortcut_label = 2131623965;

  public static final int abc_search_hint = 2131623966;

  public static final int abc_searchview_description_clear = 2131623967;

  public static final int abc_searchview_description_query = 2131623968;

  public static final int abc_searchview_description_search = 2131623969;

  public static final int abc_searchview_description_submit = 2131623970;

  public static final int abc_searchview_description_voice = 2131623971;

  public static final int abc_shareactionprovider_share_with = 2131623972;

  public static final int abc_shareactionprovider_share_with_application = 2131623973;

  public static final int abc_toolbar_collapse_description = 2131623974;

  public static final int app_name = 2131623975;

  public static final int appbar_scrolling_view_behavior = 2131623976;

  /**
   * Steps between neighbours are not always 1. appbar_scrolling_view_behavior is 2131623976 and
   * this field is 2131623978, so adding 1 to the field above gives no field's value.
   */
  public static final int bottom_sheet_behavior = 2131623978;

  public static final int cd_clear_search = 2131623980;

  public static final int cd_current_location = 2131623981;

  public static final int cd_field_selector_icon = 2131623982;

  /**
   * cd_header_icon and cd_header_icon_1 to _3 are consecutive, 2131623984 to 2131623987, so
   * cd_header_icon + 2 equals cd_header_icon_2.
   */
  public static final int cd_header_icon = 2131623984;

  public static final int cd_header_icon_1 = 2131623985;

  public static final int cd_header_icon_2 = 2131623986;

  public static final int cd_header_icon_3 = 2131623987;

  public static final int cd_header_logo = 2131623988;

  public static final int cd_icon = 2131623989;

  public static final int cd_minus_button = 2131623990;

  /**
   * Adjacent declarations need not hold adjacent values. cd_minus_button is 2131623990 and this
   * field is 2131623993, a step of 3.
   */
  public static final int cd_plus_button = 2131623993;

  public static final int cd_search_icon = 2131623994;

  public static final int character_counter_content_description = 2131623996;

  public static final int character_counter_pattern = 2131623997;

  public static final int check_mark = 2131623998;

  public static final int comma = 2131624000;

  public static final int common_google_play_services_enable_button = 2131624001;

  public static final int common_google_play_services_enable_text = 2131624002;

  public static final int common_google_play_services_enable_title = 2131624003;

  public static final int common_google_play_services_install_button = 2131624004;

  public static final int common_google_play_services_install_text = 2131624005;

  public static final int common_google_play_services_install_title = 2131624006;

  public static final int common_google_play_services_notification_channel_name = 2131624007;

  public static final int common_google_play_services_notification_ticker = 2131624008;

  public static final int common_google_play_services_unknown_issue = 2131624009;

  public static final int common_google_play_services_unsupported_text = 2131624010;

  public static final int common_google_play_services_update_button = 2131624011;

  public static final int common_google_play_services_update_text = 2131624012;

  public static final int common_google_play_services_update_title = 2131624013;

  public static final int common_google_play_services_updating_text = 2131624014;

  public static final int common_google_play_services_wear_update_text = 2131624015;

  public static final int common_open_on_phone = 2131624016;

  public static final int common_signin_button_text = 2131624017;

  public static final int common_signin_button_text_long = 2131624018;

  public static final int day_name_format = 2131624019;

  public static final int departureDate = 2131624020;

  public static final int departureTitle = 2131624021;

  public static final int done = 2131624022;

  /**
   * ViewIds also declares an empty_icon, with the different value 2131231086. If both classes are
   * static-imported on demand, a bare empty_icon fails to compile as ambiguous, so write
   * StringIds.empty_icon.
   */
  public static final int empty_icon = 2131624023;

  public static final int fab_transformation_scrim_behavior = 2131624024;

  public static final int fab_transformation_sheet_behavior = 2131624025;

  public static final int hide_bottom_view_on_scroll_behavior = 2131624028;

  public static final int hyphen = 2131624029;

  public static final int invalid_date = 2131624030;

  /**
   * This is the widest step in the class: invalid_date is 2131624030 and this field is 2131624039,
   * a jump of 9.
   */
  public static final int month_name_format = 2131624039;

  public static final int mtrl_chip_close_icon_content_description = 2131624040;

  public static final int password_toggle_content_description = 2131624041;

  public static final int path_password_eye = 2131624042;

  public static final int path_password_eye_mask_strike_through = 2131624043;

  public static final int path_password_eye_mask_visible = 2131624044;

  public static final int path_password_strike_through = 2131624045;

  /**
   * returnDate and returnTitle (2131624047, 2131624048) sit 27 above departureDate and
   * departureTitle (2131624020, 2131624021). The two pairs share that offset here, but nothing in
   * the class requires it.
   */
  public static final int returnDate = 2131624047;

  public static final int returnTitle = 2131624048;

  public static final int search_menu_title = 2131624049;

  public static final int select_country = 2131624050;

  public static final int status_bar_notification_info_overflow = 2131624051;

  public static final int swapping_image = 2131624052;

  /**
   * This is the highest value in the class. Every StringIds value is at least 2131623936, above
   * the largest ViewIds value of 2131231725, so a field of this class never equals a ViewIds
   * field.
   */
  public static final int triple_dots = 2131624054;
}
