/*
 * Groups named int constants under labels for call notifications, AppCompat and status bar,
 * AndroidX Startup, Google Play Services, miscellaneous strings and a BLE library. Most are
 * compile-time constants, which Java copies into any class that reads them, so changing one here
 * needs those classes rebuilt. The six BLE fields are blank finals set in the static initializer,
 * so readers load them from this class at run time.
 */
package ui.resources;

public final class StringResources {

    // ── Call notification strings ─────────────────────────────────────────────
    public static final int call_notification_screening_text      = 2131886164;

    // ── ABC / AppCompat and status bar UI strings ─────────────────────────────
    public static final int abc_action_bar_home_description        = 2131886089;
    /**
     * Values in this group rise by one per line in declaration order, except the status bar entry
     * at its end, which lies well outside that run.
     */
    public static final int abc_action_bar_up_description          = 2131886090;
    public static final int abc_action_menu_overflow_description   = 2131886091;
    public static final int abc_action_mode_done                   = 2131886092;
    public static final int abc_activity_chooser_view_see_all      = 2131886093;
    public static final int abc_activitychooserview_choose_application = 2131886094;
    public static final int abc_capital_off                        = 2131886095;
    public static final int abc_capital_on                         = 2131886096;
    public static final int abc_menu_alt_shortcut_label            = 2131886097;
    public static final int abc_menu_ctrl_shortcut_label           = 2131886098;
    public static final int abc_menu_delete_shortcut_label         = 2131886099;
    public static final int abc_menu_enter_shortcut_label          = 2131886100;
    public static final int abc_menu_function_shortcut_label       = 2131886101;
    public static final int abc_menu_meta_shortcut_label           = 2131886102;
    public static final int abc_menu_shift_shortcut_label          = 2131886103;
    public static final int abc_menu_space_shortcut_label          = 2131886104;
    public static final int abc_menu_sym_shortcut_label            = 2131886105;
    public static final int abc_prepend_shortcut_label             = 2131886106;
    public static final int abc_search_hint                        = 2131886107;
    public static final int abc_searchview_description_clear       = 2131886108;
    public static final int abc_searchview_description_query       = 2131886109;
    public static final int abc_searchview_description_search      = 2131886110;
    public static final int abc_searchview_description_submit      = 2131886111;
    public static final int abc_searchview_description_voice       = 2131886112;
    public static final int abc_shareactionprovider_share_with         = 2131886113;
    public static final int abc_shareactionprovider_share_with_application = 2131886114;
    public static final int abc_toolbar_collapse_description       = 2131886115;
    public static final int status_bar_notification_info_overflow  = 2131886707;

    // ── AndroidX Startup ──────────────────────────────────────────────────────
    public static final int androidx_startup = 2131886130;

    // ── Google Play Services ──────────────────────────────────────────────────
    public static final int common_google_play_services_unknown_issue = 2131886232;

    // ── Miscellaneous strings ─────────────────────────────────────────────────
    public static final int search_menu_title = 2131886656;

    // ── BLE library strings ───────────────────────────────────────────────────
    // Assigned in the static initializer, so these are not compile-time constants.
    public static final int we_ble_bluetooth_permission_rational;
    public static final int we_ble_bluetooth_permission_required;
    public static final int we_ble_location_permission_rational;
    public static final int we_ble_location_permission_required;
    public static final int we_ble_ok;
    public static final int we_ble_quit;

    static {
        we_ble_bluetooth_permission_rational = 2131886807;
        we_ble_bluetooth_permission_required = 2131886808;
        we_ble_location_permission_rational = 2131886809;
        we_ble_location_permission_required = 2131886810;
        we_ble_ok = 2131886811;
        we_ble_quit = 2131886812;
    }

    // ── Call notification strings ─────────────────────────────────────────────
    public static final int call_notification_answer_action      = 2131886158;
    public static final int call_notification_answer_video_action = 2131886159;
    public static final int call_notification_decline_action    = 2131886160;
    public static final int call_notification_hang_up_action    = 2131886161;
    public static final int call_notification_incoming_text     = 2131886162;
    public static final int call_notification_ongoing_text      = 2131886163;
}
