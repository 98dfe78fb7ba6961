package com.dorlevex.feature.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorlevex.R;
import com.dorlevex.common.ui.activity.ActivityForms;
import com.dorlevex.common.ui.activity.ActivityStickerForm;
import com.dorlevex.feature.multipleFeature.attendance.ui.activity.ActivityMyStatusAttendance;
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.TrainingManualActivity;
import com.dorlevex.feature.multipleFeature.userGuide.ui.activity.UserGuideActivity;

import com.dorlevex.feature.home.bean.NewOrderIntegrationToExistingFlowData;

import app.installer.ais.AisInstallationFragment;
import app.installer.PrefsManager;
import app.location2.LocationActivity;
import app.location2.LocationCallback;
import app.location2.LocationPermissions;
import app.permission2.NotificationPermissionHelper;
import device.installation.MapDeviceFragment;
import selmelin.SelmeLinFragment;
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceInfo;

/**
 * The home screen a login lands on: the host of the orders list and of the installation screens, with the toolbar and
 * the step header they update. Its location check ({@link #startLocationCheck()}) comes from {@link LocationActivity}.
 * <p>
 * Callers pick the screen through the statics below and the intent's extras:
 * <ul>
 * <li>no order extras (login, a notification, the end of a flow): the orders list, mode 0; the home entry "Check
 * installation" puts {@code screenMode} 2;</li>
 * <li>ActivityOrder's install extras ({@code opNum, installationType, type, orderId, isRelay, isRelayRequired,
 * vehicleNumbers, new_device_integration_data}): mode 4 (AIS) for its AIS start ({@code type = "AIS(Indian)"}), else
 * mode 1 (new installation);</li>
 * <li>ActivityOrder's escalation ({@code type = "escalation", escalationType, scheduledId, vehicleNum, issue, imei,
 * device_model, sim_number, ...}): {@link #isEscalation} and mode 3, shown by the new-installation screen;</li>
 * <li>the mapping screens' result ({@code vehicleNum, orderId, installationType, dName, isKeyAvailable, isRelay,
 * isRelayInstalled, arg_obd_connect_data, escalationType, escalationOrderId, issue}): the verification screen.</li>
 * </ul>
 */
public class ActivityHome extends LocationActivity {

    /** Which screen the host shows: 0 orders, 1 new installation, 2 check installation, 3 escalation, 4 AIS. */
    public static int screenMode;
    public static String screenTitle;
    public static boolean isEscalation;
    public static boolean checkInstallation;

    private NotificationPermissionHelper notificationPermission;
    public Toolbar toolbar;
    public View stepsLayout, stepsPlaceholder, stepHeaderView;
    public TextView timeText;
    public ImageView stepImage1, stepImage2, stepImage3, stepImage4;
    public ImageView lineStepOne, lineStepTwo, lineStepThree, lineStepFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        stepsLayout = findViewById(R.id.stepsLayout);
        stepsPlaceholder = findViewById(R.id.stepsPlaceholder);
        stepHeaderView = findViewById(R.id.stepHeaderView);
        timeText = findViewById(R.id.timeText);
        stepImage1 = findViewById(R.id.stepImage1);
        stepImage2 = findViewById(R.id.stepImage2);
        stepImage3 = findViewById(R.id.stepImage3);
        stepImage4 = findViewById(R.id.stepImage4);
        lineStepOne = findViewById(R.id.lineStepOne);
        lineStepTwo = findViewById(R.id.lineStepTwo);
        lineStepThree = findViewById(R.id.lineStepThree);
        lineStepFour = findViewById(R.id.lineStepFour);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        readMode(extras);
        toolbar.setTitle(screenTitle);
        stepsLayout.setVisibility(screenMode == 0 ? View.GONE : View.VISIBLE);
        if (savedInstanceState == null) {
            showScreen(extras);
        }
        addEntries(toolbar.getMenu());
        // The location check ends here with the permission held: the installer's position is kept for the visits.
        setCallback(new LocationCallback() {
            @Override
            public void onCancelled() {
                saveLastLocation();
            }

            @Override
            public void onPermissionResult(boolean allGranted) {
            }
        });
        notificationPermission = new NotificationPermissionHelper(this);
        notificationPermission.listenForSettingsResult();
        notificationPermission.checkAndRequestPermission();
    }

    /** Stores the device's last known position (GPS, else the network's) through PrefsManager, where the visits read it. */
    @SuppressLint("MissingPermission")
    private void saveLastLocation() {
        if (!LocationPermissions.hasForegroundLocation(this)) return;
        LocationManager locations = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) fix = locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (fix == null) return;
        PrefsManager prefs = new PrefsManager(this);
        prefs.setLatitude(String.valueOf(fix.getLatitude()));
        prefs.setLongitude(String.valueOf(fix.getLongitude()));
    }

    /** Sets the statics from the caller's extras (see the class comment); the screens read them. */
    private void readMode(Bundle extras) {
        if (isAfterMapping(extras)) {
            // the mapping screens set the mode and isEscalation before they start the host again
            checkInstallation = false;
        } else if ("escalation".equals(extras.getString("type"))) {
            isEscalation = true;
            screenMode = 3;
            screenTitle = "Escalation";
        } else if (extras.containsKey("type")) {
            isEscalation = false;
            screenMode = "AIS(Indian)".equals(extras.getString("type")) ? 4 : 1;
            screenTitle = screenMode == 4 ? "FragmentAIS" : "New Installation";
        } else {
            screenMode = extras.getInt("screenMode");
            screenTitle = "Orders";
        }
        if (!isAfterMapping(extras)) {
            checkInstallation = screenMode == 2;
        }
    }

    /**
     * Puts the screen of the current mode in the container. Each mode's case is ONE line, written by the branch that
     * brings that screen into the build, with the extras mapped by the helpers below.
     */
    private void showScreen(Bundle extras) {
        Fragment screen = null;
        if (isAfterMapping(extras)) {
            screen = verificationScreen(extras);
        } else switch (screenMode) {
            case 0: // the orders list
                screen = new app.orders.ui.OrdersFragment();
                break;
            case 1: case 3: // new installation / escalation
                screen = mapDeviceScreen(extras);
                break;
            case 2: // check installation
                screen = app.checkinstall.CheckInstallationFragment.newInstance();
                break;
            case 4: // AIS
                screen = aisScreen(extras);
                break;
            default:
                break;
        }
        if (screen != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, screen).commit();
        }
    }

    /**
     * Modes 1 and 3: ActivityOrder puts the operator as "opNum" and the escalation's order as "scheduledId"; its
     * escalation has no installation type, which the screen reads as the empty type.
     */
    static Fragment mapDeviceScreen(Bundle extras) {
        MapDeviceFragment screen = MapDeviceFragment.newInstance(operatorNumber(extras), extras.getString("issue"),
                extras.getBoolean("isRelay"), extras.getBoolean("isIgnition"), extras.getString("orderId"),
                extras.getBoolean("isRelayRequired"), extras.getStringArrayList("vehicleNumbers"),
                extras.getString("installationType", ""), extras.getString("escalationType"), extras.getString("imei"),
                extras.getString("device_model"), extras.getString("sim_number"),
                (NewOrderIntegrationToExistingFlowData) extras.getParcelable("new_device_integration_data"));
        screen.setEscalationContext(vehicleNumber(extras), escalationOrderId(extras));
        return screen;
    }

    /** Mode 4: the order and its installation type do not come through newInstance's arguments. */
    static Fragment aisScreen(Bundle extras) {
        AisInstallationFragment screen = AisInstallationFragment.newInstance(operatorNumber(extras),
                extras.getBoolean("isRelayRequired"), extras.getStringArrayList("vehicleNumbers"), extras.getString("installationType"));
        screen.setOrderId(extras.getString("orderId"));
        screen.setSelectedInstallationType(extras.getString("installationType"));
        return screen;
    }

    /** After a mapping: the verification screen; the mapping screens put the escalation's order as "escalationOrderId". */
    static Fragment verificationScreen(Bundle extras) {
        SelmeLinFragment screen = SelmeLinFragment.newInstance(vehicleNumber(extras), extras.getBoolean("isRelayInstalled"),
                extras.getBoolean("isRelay"), extras.getString("dName"), extras.getString("escalationType"), extras.getString("issue"),
                (ObdDeviceInfo) extras.getParcelable("arg_obd_connect_data"));
        screen.setOrderInfo(extras.getString("orderId"), extras.getString("installationType"));
        screen.setOrderRefId(extras.getString("escalationOrderId"));
        return screen;
    }

    /** The order's operator number: ActivityOrder puts it as "opNum", the mapping screens read "oNum". */
    static String operatorNumber(Bundle extras) {
        return extras.getString("opNum");
    }

    /** The escalation's order: ActivityOrder puts it as "scheduledId", MapDeviceFragment takes it as escalationOrderId. */
    static String escalationOrderId(Bundle extras) {
        return extras.getString("scheduledId");
    }

    /** The vehicle: "vehicleNum" from the escalation and the mapping results; the verification screen reads "vNum". */
    static String vehicleNumber(Bundle extras) {
        return extras.getString("vehicleNum");
    }

    /** The mapping screens (new installation, escalation, AIS) start the host again with isKeyAvailable on success. */
    static boolean isAfterMapping(Bundle extras) {
        return extras.containsKey("isKeyAvailable");
    }

    /**
     * OssDetailActivity (from the orders list) and the wire-check photos (from the verification screen) are started
     * through this screen with request code 1600 and hand back "oss_result": the orders list again, reloaded, with that
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1600 && resultCode == RESULT_OK && data != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, new app.orders.ui.OrdersFragment()).commit();
            app.installer.AppUtils.showAlertDialog(this, data.getStringExtra("oss_result"), getString(R.string.app_name), false);
        }
    }

    /** The home screen's entries (the toolbar's menu): one to each screen that nothing else starts. */
    private void addEntries(Menu menu) {
        addEntry(menu, "Performance", Dashboard.class);
        addEntry(menu, "Installation summary", DashboardOrderSummaryActivity.class);
        addEntry(menu, "Attendance", ActivityMyStatusAttendance.class);
        addEntry(menu, "FASTag inventory", com.dorlevex.feature.inventory.ftagInventoryManagement.activity.FtagInventoryManagement.class);
        addEntry(menu, "Device inventory", com.dorlevex.feature.inventory.inventoryManagement.activity.InventoryManagement.class);
        addEntry(menu, "SIM inventory", com.dorlevex.feature.inventory.simInventory.activity.SyveLinActivity.class);
        addEntry(menu, "Claim device", com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDeviceNew.class);
        addEntry(menu, "Claim FASTag", com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScannerTaltazo.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "Peripheral claim", com.dorlevex.feature.peripheralClaim.PeripheralClaimQrScannerActivity.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "User guide", UserGuideActivity.class);
        addEntry(menu, "Training manual", TrainingManualActivity.class);
        addEntry(menu, "Forms", ActivityForms.class);
        addEntry(menu, "Sticker forms", ActivityStickerForm.class);
        addEntry(menu, "Payout dashboard", com.dorlevex.common.ui.activity.DashboardWebViewActivity.class);
        addEntry(menu, "Wire-check orders", com.dorlevex.feature.forceLivereMove.ui.activity.ActivityOrderList.class);
        addEntry(menu, "Check installation", ActivityHome.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("screenMode", 2);
    }

    private void addEntry(Menu menu, String title, Class<?> screen) {
        menu.add(Menu.NONE, menu.size() + 1, Menu.NONE, title).setIntent(new Intent(this, screen));
    }
}
