/*
 * Holds a flat table of named int constants, one per drawable, so other code can refer to a
 * drawable by field name instead of a raw number. Every field is static and final, so the class
 * carries no per-instance state. All fields except ic_logo are compile-time constants, which
 * compiling code copies into its own bytecode. ic_logo is a blank final assigned in the static
 * block at the bottom, so callers read its value at run time, after this class is initialized.
 * Declaration order matches rising values, which shows where a new entry belongs.
 */
package app.resources;

/**
 * Final, so no subclass can add or shadow fields. Java supplies an implicit public no-argument
 * constructor because none is declared, but an instance would hold nothing, since every member is
 * static.
 */
public final class DrawableIds {
  /**
   * The smallest value in the class. From here to abc_vector_test each field is exactly one above
   * the previous, from 2131230771 through 2131230849, which is 79 fields on 79 consecutive values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;

  public static final int abc_action_bar_item_background_material = 2131230772;

  public static final int abc_btn_borderless_material = 2131230773;

  public static final int abc_btn_check_material = 2131230774;

  public static final int abc_btn_check_material_anim = 2131230775;

  /**
   * Numeric suffixes in names are not offsets. The _000 entry is 2131230776 and the _015 entry
   * below is 2131230777, a step of one rather than fifteen, so no id can be worked out from a
   * suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;

  public static final int abc_btn_colored_material = 2131230778;

  public static final int abc_btn_default_mtrl_shape = 2131230779;

  public static final int abc_btn_radio_material = 2131230780;

  public static final int abc_btn_radio_material_anim = 2131230781;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;

  /**
   * The suffixes mislead here too: _00001 is 2131230784 and _00012 is 2131230785, one apart
   * although the names differ by eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;

  public static final int abc_cab_background_internal_bg = 2131230786;

  public static final int abc_cab_background_top_material = 2131230787;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230788;

  public static final int abc_control_background_material = 2131230789;

  public static final int abc_dialog_material_background = 2131230790;

  public static final int abc_edit_text_material = 2131230791;

  public static final int abc_ic_ab_back_material = 2131230792;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;

  public static final int abc_ic_clear_material = 2131230794;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;

  public static final int abc_ic_go_search_api_material = 2131230796;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;

  public static final int abc_ic_menu_overflow_material = 2131230799;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;

  public static final int abc_ic_search_api_material = 2131230803;

  public static final int abc_ic_voice_search_api_material = 2131230804;

  public static final int abc_item_background_holo_dark = 2131230805;

  public static final int abc_item_background_holo_light = 2131230806;

  public static final int abc_list_divider_material = 2131230807;

  public static final int abc_list_divider_mtrl_alpha = 2131230808;

  public static final int abc_list_focused_holo = 2131230809;

  public static final int abc_list_longpressed_holo = 2131230810;

  public static final int abc_list_pressed_holo_dark = 2131230811;

  public static final int abc_list_pressed_holo_light = 2131230812;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230813;

  public static final int abc_list_selector_background_transition_holo_light = 2131230814;

  public static final int abc_list_selector_disabled_holo_dark = 2131230815;

  public static final int abc_list_selector_disabled_holo_light = 2131230816;

  public static final int abc_list_selector_holo_dark = 2131230817;

  public static final int abc_list_selector_holo_light = 2131230818;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;

  public static final int abc_popup_background_mtrl_mult = 2131230820;

  public static final int abc_ratingbar_indicator_material = 2131230821;

  public static final int abc_ratingbar_material = 2131230822;

  public static final int abc_ratingbar_small_material = 2131230823;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230828;

  public static final int abc_seekbar_thumb_material = 2131230829;

  public static final int abc_seekbar_tick_mark_material = 2131230830;

  public static final int abc_seekbar_track_material = 2131230831;

  public static final int abc_spinner_mtrl_am_alpha = 2131230832;

  public static final int abc_spinner_textfield_background_material = 2131230833;

  public static final int abc_star_black_48dp = 2131230834;

  public static final int abc_star_half_black_48dp = 2131230835;

  public static final int abc_switch_thumb_material = 2131230836;

  public static final int abc_switch_track_mtrl_alpha = 2131230837;

  public static final int abc_tab_indicator_material = 2131230838;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230839;

  public static final int abc_text_cursor_material = 2131230840;

  /**
   * Names follow character-code order. The abc_text_select_handle_ entries come before the
   * abc_textfield_ ones because underscore sorts before the letter f, and values keep rising
   * across them, 2131230841 to 2131230848.
   */
  public static final int abc_text_select_handle_left_mtrl = 2131230841;

  public static final int abc_text_select_handle_middle_mtrl = 2131230842;

  public static final int abc_text_select_handle_right_mtrl = 2131230843;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230844;

  public static final int abc_textfield_default_mtrl_alpha = 2131230845;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;

  public static final int abc_textfield_search_material = 2131230848;

  public static final int abc_vector_test = 2131230849;

  /**
   * The consecutive run breaks here. abc_vector_test is 2131230849 and this field is 2131230852, a
   * jump of three. Code must not step from one constant to the next by adding one across such a
   * break.
   */
  public static final int avd_hide_password = 2131230852;

  public static final int avd_show_password = 2131230853;

  /**
   * Another gap, from 2131230853 up to 2131230878. The eight btn_ fields that start here are
   * consecutive again, 2131230878 through 2131230885.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230878;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230879;

  public static final int btn_checkbox_unchecked_mtrl = 2131230880;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230881;

  public static final int btn_radio_off_mtrl = 2131230882;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230883;

  public static final int btn_radio_on_mtrl = 2131230884;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230885;

  /**
   * Jumps from 2131230885 to 2131230897. The two cameraview entries are adjacent, 2131230897 and
   * 2131230898.
   */
  public static final int cameraview_focus_marker_fill = 2131230897;

  public static final int cameraview_focus_marker_outline = 2131230898;

  /**
   * One value is skipped above this field. It then starts a run of 19 consecutive values,
   * 2131230900 through 2131230918, which covers every common_ field.
   */
  public static final int common_full_open_on_phone = 2131230900;

  public static final int common_google_signin_btn_icon_dark = 2131230901;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230902;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230903;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230904;

  public static final int common_google_signin_btn_icon_disabled = 2131230905;

  public static final int common_google_signin_btn_icon_light = 2131230906;

  public static final int common_google_signin_btn_icon_light_focused = 2131230907;

  public static final int common_google_signin_btn_icon_light_normal = 2131230908;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230909;

  public static final int common_google_signin_btn_text_dark = 2131230910;

  public static final int common_google_signin_btn_text_dark_focused = 2131230911;

  public static final int common_google_signin_btn_text_dark_normal = 2131230912;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230913;

  public static final int common_google_signin_btn_text_disabled = 2131230914;

  public static final int common_google_signin_btn_text_light = 2131230915;

  public static final int common_google_signin_btn_text_light_focused = 2131230916;

  public static final int common_google_signin_btn_text_light_normal = 2131230917;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230918;

  /**
   * After a skip of two from 2131230918, six consecutive values follow, 2131230921 through
   * 2131230926.
   */
  public static final int design_fab_background = 2131230921;

  public static final int design_ic_visibility = 2131230922;

  public static final int design_ic_visibility_off = 2131230923;

  public static final int design_password_eye = 2131230924;

  public static final int design_snackbar_background = 2131230925;

  public static final int dialogue_round_drawable = 2131230926;

  public static final int full_rounded_white_rectangle_drawable = 2131230929;

  public static final int googleg_disabled_color_18 = 2131230930;

  public static final int googleg_standard_color_18 = 2131230931;

  /**
   * The ic_ entries are sparse. 2131230931 jumps to 2131230937 here and then to 2131230947 on the
   * next field, so names that sit next to each other are often several values apart.
   */
  public static final int ic_arrow_back_black_24 = 2131230937;

  public static final int ic_baseline_close_24 = 2131230947;

  public static final int ic_baseline_fullscreen_32 = 2131230948;

  public static final int ic_baseline_fullscreen_exit_32 = 2131230949;

  /**
   * The seven fields from ic_call_answer to ic_camera form one consecutive run, 2131230953 through
   * 2131230959.
   */
  public static final int ic_call_answer = 2131230953;

  public static final int ic_call_answer_low = 2131230954;

  public static final int ic_call_answer_video = 2131230955;

  public static final int ic_call_answer_video_low = 2131230956;

  public static final int ic_call_decline = 2131230957;

  public static final int ic_call_decline_low = 2131230958;

  public static final int ic_camera = 2131230959;

  public static final int ic_cancel = 2131230961;

  public static final int ic_capture = 2131230962;

  public static final int ic_check_circle = 2131230965;

  public static final int ic_clear_black_24 = 2131230968;

  public static final int ic_clock_black_24dp = 2131230969;

  public static final int ic_close_ad_banner = 2131230971;

  public static final int ic_dialogue_triangle = 2131230978;

  public static final int ic_flash_auto = 2131230987;

  public static final int ic_flash_off = 2131230988;

  public static final int ic_flash_on = 2131230989;

  public static final int ic_gallery = 2131230990;

  public static final int ic_info = 2131230996;

  public static final int ic_keyboard_black_24dp = 2131231000;

  /**
   * A blank final with no initializer here, so Java requires exactly one assignment in a static
   * initializer, and the block at the bottom provides it. Because it is not a constant variable,
   * it cannot be a switch case label. Other classes read its current value at run time rather than
   * a copy fixed at their compile time, and the first such read triggers this class's
   * initialization.
   */
  public static final int ic_logo;

  /**
   * The value assigned to ic_logo, 2131231007, sits just below this field's 2131231008. Ascending
   * order therefore still holds even though that value is written in the static block.
   */
  public static final int ic_m3_chip_check = 2131231008;

  public static final int ic_m3_chip_checked_circle = 2131231009;

  public static final int ic_m3_chip_close = 2131231010;

  public static final int ic_mtrl_checked_circle = 2131231012;

  public static final int ic_mtrl_chip_checked_black = 2131231013;

  public static final int ic_mtrl_chip_checked_circle = 2131231014;

  public static final int ic_mtrl_chip_close_circle = 2131231015;

  public static final int ic_notification_icon = 2131231019;

  public static final int ic_play_video = 2131231023;

  public static final int ic_retake_image = 2131231026;

  public static final int ic_search_black_24 = 2131231031;

  public static final int ic_share_ad_banner = 2131231034;

  public static final int ic_switch = 2131231038;

  public static final int ic_warning = 2131231043;

  /**
   * 2131231048, followed by a jump of seven to m3_avd_hide_password at 2131231055.
   */
  public static final int indeterminate_static = 2131231048;

  /**
   * From here to notify_panel_notification_icon_bg the values run without a gap, 2131231055
   * through 2131231126. That is 72 fields on 72 values, so neighbouring names in this span differ
   * by exactly one.
   */
  public static final int m3_avd_hide_password = 2131231055;

  public static final int m3_avd_show_password = 2131231056;

  public static final int m3_bottom_sheet_drag_handle = 2131231057;

  public static final int m3_password_eye = 2131231058;

  public static final int m3_popupmenu_background_overlay = 2131231059;

  public static final int m3_radiobutton_ripple = 2131231060;

  public static final int m3_selection_control_ripple = 2131231061;

  public static final int m3_tabs_background = 2131231062;

  public static final int m3_tabs_line_indicator = 2131231063;

  public static final int m3_tabs_rounded_line_indicator = 2131231064;

  public static final int m3_tabs_transparent_background = 2131231065;

  /**
   * The m3_ entries come before material_ because the digit 3 sorts before the letter a. The
   * values rise in the same order.
   */
  public static final int material_cursor_drawable = 2131231066;

  public static final int material_ic_calendar_black_24dp = 2131231067;

  public static final int material_ic_clear_black_24dp = 2131231068;

  public static final int material_ic_edit_black_24dp = 2131231069;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231070;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231071;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231072;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231073;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231074;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231075;

  public static final int mtrl_bottomsheet_drag_handle = 2131231076;

  public static final int mtrl_checkbox_button = 2131231077;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231078;

  public static final int mtrl_checkbox_button_icon = 2131231079;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231080;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231081;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231082;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231083;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231084;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231085;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231086;

  public static final int mtrl_dialog_background = 2131231087;

  public static final int mtrl_dropdown_arrow = 2131231088;

  public static final int mtrl_ic_arrow_drop_down = 2131231089;

  public static final int mtrl_ic_arrow_drop_up = 2131231090;

  public static final int mtrl_ic_cancel = 2131231091;

  public static final int mtrl_ic_check_mark = 2131231092;

  public static final int mtrl_ic_checkbox_checked = 2131231093;

  public static final int mtrl_ic_checkbox_unchecked = 2131231094;

  public static final int mtrl_ic_error = 2131231095;

  public static final int mtrl_ic_indeterminate = 2131231096;

  public static final int mtrl_navigation_bar_item_background = 2131231097;

  public static final int mtrl_popupmenu_background = 2131231098;

  public static final int mtrl_popupmenu_background_overlay = 2131231099;

  public static final int mtrl_switch_thumb = 2131231100;

  public static final int mtrl_switch_thumb_checked = 2131231101;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231102;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231103;

  public static final int mtrl_switch_thumb_pressed = 2131231104;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231105;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231106;

  public static final int mtrl_switch_thumb_unchecked = 2131231107;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231108;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231109;

  public static final int mtrl_switch_track = 2131231110;

  public static final int mtrl_switch_track_decoration = 2131231111;

  public static final int mtrl_tabs_default_indicator = 2131231112;

  public static final int navigation_empty_icon = 2131231113;

  public static final int notification_action_background = 2131231114;

  /**
   * A name that is a prefix of another sorts first. notification_bg at 2131231115 comes before
   * notification_bg_low at 2131231116, and so on through the _normal variants.
   */
  public static final int notification_bg = 2131231115;

  public static final int notification_bg_low = 2131231116;

  public static final int notification_bg_low_normal = 2131231117;

  public static final int notification_bg_low_pressed = 2131231118;

  public static final int notification_bg_normal = 2131231119;

  public static final int notification_bg_normal_pressed = 2131231120;

  public static final int notification_icon_background = 2131231121;

  public static final int notification_oversize_large_icon_bg = 2131231122;

  public static final int notification_template_icon_bg = 2131231123;

  public static final int notification_template_icon_low_bg = 2131231124;

  public static final int notification_tile_bg = 2131231125;

  public static final int notify_panel_notification_icon_bg = 2131231126;

  /**
   * Gap from 2131231126 up to 2131231140. The three rounded_cell fields are consecutive,
   * 2131231140 through 2131231142.
   */
  public static final int rounded_cell = 2131231140;

  public static final int rounded_cell_solid_grey = 2131231141;

  public static final int rounded_cell_solid_white = 2131231142;

  /**
   * Jumps from 2131231142 to 2131231157, and then to 2131231160 on the next field.
   */
  public static final int test_level_drawable = 2131231157;

  public static final int tooltip_frame_dark = 2131231160;

  /**
   * The largest value in the class, 2131231161. It is 16252486 below Integer.MAX_VALUE of
   * 2147483647, so every literal here fits a signed int without a cast or long suffix.
   */
  public static final int tooltip_frame_light = 2131231161;

  static {
    // Runs once, during class initialization, which any first read of ic_logo triggers, so outside
    // code sees 2131231007. A second assignment, or one made outside a static initializer, would
    // not compile for this blank static final.
    ic_logo = 2131231007;
  }
}
