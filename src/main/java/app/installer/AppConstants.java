/*
 * Holds app-wide constants: prefilled form links, time conversion units, analytics event names,
 * and URLs for the privacy policy and the payout dashboard. Callers read them directly as statics.
 * The time values and the dashboard URL are final; the other fields are plain static strings.
 */
package app.installer;

import app.network.ApiUrls;

public class AppConstants {
    public static String privacyPolicyUrl = "https://company.example/public/privacy-policy/hulk";

    /**
     * Each base ends in "?" and each query in "=", so base + query + "ORD1" gives
     * "...viewform?usp=pp_url&entry.2080154001=ORD1". That is a Google Forms link with that one
     * field prefilled.
     */
    public static String formBaseUrl1 = "https://docs.google.com/forms/d/e/FORM_ID_1/viewform?";
    public static String formEntryQuery1 = "usp=pp_url&entry.2080154001=";

    public static String formBaseUrl2 = "https://docs.google.com/forms/d/e/FORM_ID_2/viewform?";
    public static String formEntryQuery2 = "usp=pp_url&entry.1259411588=";

    public static String formBaseUrl3 = "https://docs.google.com/forms/d/e/FORM_ID_3/viewform?";
    public static String formEntryQuery3 = "usp=pp_url&entry.682909392=";

    public static String formBaseUrl4 = "https://docs.google.com/forms/d/e/FORM_ID_4/viewform?";
    public static String formEntryQuery4 = "usp=pp_url&entry.2087037363=";

    public static String formBaseUrl5 = "https://docs.google.com/forms/d/e/FORM_ID_5/viewform?";
    public static String formEntryQuery5 = "usp=pp_url&entry.1052947753=";

    public static String formBaseUrl6 = "https://docs.google.com/forms/d/e/FORM_ID_6/viewform?";
    public static String formEntryQuery6 = "usp=pp_url&entry.1558904607=";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int (maximum about 2.1 billion), so this
     * int product does not overflow.
     */
    public static final Integer millisPerDay = 24 * 60 * 60 * 1000;
    /**
     * The L suffix makes each product long: secondsPerDay is 86,400 and secondsPerHour is 3,600.
     */
    public static final Long secondsPerDay = 24 * 60 * 60L;
    public static final Long secondsPerHour = 60 * 60L;
    public static final Long secondsPerMinute = 60L;
    public static final Long millisPerSecond = 1000L;
    /**
     * 19800 / 3600 = 5.5, so this is an offset of 5 hours 30 minutes, counted in seconds.
     */
    public static final Long istOffsetSeconds = 19800L;

    public static String notificationIdKey = "notification_id";

    /**
     * Changing one of these strings changes the name that every user of the field sends or
     * compares against.
     */
    public static String checkInstallEvent = "check_install";
    public static String orderDetailEvent = "Order_detail";
    public static String orderCallEvent = "order_call";

    public static String scanAisEvent = "scan_ais";
    public static String addAisEvent = "add_ais";
    public static String simSearchEvent = "sim_search";
    public static String vehicleSearchEscEvent = "vehicle_search_esc";
    public static String addDeviceEvent = "add_device";
    public static String searchImeiEvent = "search_imei";
    public static String escPhotoEvent = "esc_photo";
    public static String addEscEvent = "add_esc";
    public static String scanDeviceEvent = "scan_device";
    public static String addVehicleEvent = "add_vehicle";
    public static String vehicleFrontEvent = "vehicle_fromt";
    public static String vehicleSideEvent = "vehicle_side";
    public static String liveVehicleEvent = "live_vehicle";
    public static String leaveVehicleEvent = "leave_vehicle";
    public static String connectPowerInternalEvent = "connect_power_internal";
    public static String eventRefreshVehicleStatus = "event_refresh_vehicle_status";
    public static String radIgn2TestStartEvent = "rad_ign2_test_start";
    public static String radIgn2TestStopEvent = "rad_ign2_test_stop";
    public static String radIgn1TestStartEvent = "rad_ign1_test_start";
    public static String radIgn1TestStopEvent = "rad_ign1_test_stop";
    public static String relayOnEvent = "relay_on";
    public static String relayOffEvent = "relay_off";
    // Events of the verification screens' ignition switches and dialogs.
    public static String refreshEvent = "refresh";
    public static String batteryOkEvent = "battery_ok";
    public static String remarkSavedEvent = "remark_saved";
    public static String ignOnSwitchOnEvent = "ign_on_switch_on";
    public static String ignOnSwitchOffEvent = "ign_on_switch_off";
    public static String ignOffSwitchOnEvent = "ign_off_switch_on";
    public static String ignOffSwitchOffEvent = "ign_off_switch_off";
    public static String ignition2CompletedEvent = "ignition2_completed";

    /**
     * The trailing space is part of the value, so "orders " + "42" gives "orders 42".
     */
    public static String ordersPrefix = "orders ";

    public static String newInstallEvent = "new_install";
    public static String performCheckEvent = "perform_check";
    public static String escalationEvent = "escalation";
    public static String aisEvent = "ais";
    public static String claimDeviceEvent = "claim_device";
    public static String loginEvent = "login";

    /**
     * This is evaluated once, when the class is first loaded, so it keeps the base URL that
     * ApiUrls returned at that moment. The trailing "?" lets query parameters be appended
     * directly.
     */
    public static final String installerPayoutDashboardUrl = ApiUrls.getBaseUrl() + "web/hulk/installer-payout-dashboard?";
}
