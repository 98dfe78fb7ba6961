package com.dorlevex.feature.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorlevex.R;
import com.dorlevex.feature.home.bean.NewOrderIntegrationToExistingFlowData;

import app.base.DebouncedClickActivity;
import app.installer.ais.AisInstallationFragment;
import device.installation.MapDeviceFragment;

import app.permission2.NotificationPermissionHelper;

/**
 * The home screen a login lands on: the host of the installation screens, with the toolbar and the step header they
 * update. First form: the members its callers use; the screens it hosts come with their own issues.
 */
public class ActivityHome extends DebouncedClickActivity {

    /** Which screen the host shows: 0 orders, 1 new installation, 2 check installation, 4 AIS. */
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
        Fragment screen = installScreen(extras);
        if (screen == null) {
            screenMode = 0;
            screenTitle = "Orders";
        }
        toolbar.setTitle(screenTitle);
        stepsLayout.setVisibility(View.GONE);
        if (screen != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, screen).commit();
        }
        addEntries(toolbar.getMenu());
        notificationPermission = new NotificationPermissionHelper(this);
        notificationPermission.listenForSettingsResult();
        notificationPermission.checkAndRequestPermission();
    }

    /** The step after the notification-permission flow. */
    public void startLocationCheck() {
    }

    /**
     * The installation screens for ActivityOrder's extras: its escalation ("type" = "escalation") is mode 3, its install
     * extras mode 4 (AIS) when the caller set it, else mode 1; null when the extras name none.
     */
    private Fragment installScreen(Bundle extras) {
        if ("escalation".equals(extras.getString("type"))) {
            isEscalation = true;
            screenMode = 3;
            screenTitle = "Escalation";
            return mapDeviceScreen(extras);
        }
        if (!extras.containsKey("type") || extras.containsKey("isKeyAvailable")) return null;
        isEscalation = false;
        return screenMode == 4 ? aisScreen(extras) : mapDeviceScreen(extras);
    }

    /**
     * Modes 1 and 3: ActivityOrder puts the operator as "opNum" and the escalation's order as "scheduledId"; its
     * escalation has no installation type, which the screen reads as the empty type.
     */
    static Fragment mapDeviceScreen(Bundle extras) {
        MapDeviceFragment screen = MapDeviceFragment.newInstance(extras.getString("opNum"), extras.getString("issue"),
                extras.getBoolean("isRelay"), extras.getBoolean("isIgnition"), extras.getString("orderId"),
                extras.getBoolean("isRelayRequired"), extras.getStringArrayList("vehicleNumbers"),
                extras.getString("installationType", ""), extras.getString("escalationType"), extras.getString("imei"),
                extras.getString("device_model"), extras.getString("sim_number"),
                (NewOrderIntegrationToExistingFlowData) extras.getParcelable("new_device_integration_data"));
        screen.setEscalationContext(extras.getString("vehicleNum"), extras.getString("scheduledId"));
        return screen;
    }

    /** Mode 4: the order and its installation type do not come through newInstance's arguments. */
    static Fragment aisScreen(Bundle extras) {
        AisInstallationFragment screen = AisInstallationFragment.newInstance(extras.getString("opNum"),
                extras.getBoolean("isRelayRequired"), extras.getStringArrayList("vehicleNumbers"), extras.getString("installationType"));
        screen.setOrderId(extras.getString("orderId"));
        screen.setSelectedInstallationType(extras.getString("installationType"));
        return screen;
    }

    /** The home screen's entries (the toolbar's menu): one to each screen that nothing else starts. */
    private void addEntries(Menu menu) {
        addEntry(menu, "Performance", Dashboard.class);
        addEntry(menu, "Claim device", com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDeviceNew.class);
        addEntry(menu, "Claim FASTag", com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScannerTaltazo.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "Peripheral claim", com.dorlevex.feature.peripheralClaim.PeripheralClaimQrScannerActivity.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "Payout dashboard", com.dorlevex.common.ui.activity.DashboardWebViewActivity.class);
        addEntry(menu, "Wire-check orders", com.dorlevex.feature.forceLivereMove.ui.activity.ActivityOrderList.class);
    }

    private void addEntry(Menu menu, String title, Class<?> screen) {
        menu.add(Menu.NONE, menu.size() + 1, Menu.NONE, title).setIntent(new Intent(this, screen));
    }
}
