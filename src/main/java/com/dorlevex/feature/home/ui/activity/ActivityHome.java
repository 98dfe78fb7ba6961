package com.dorlevex.feature.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorlevex.R;

/**
 * The home screen a login lands on: the host of the installation screens, with the toolbar and the step header they
 * update. First form: the members its callers use; the screens it hosts come with their own issues.
 */
public class ActivityHome extends AppCompatActivity {

    /** Which screen the host shows: 0 orders, 1 new installation, 2 check installation, 4 AIS. */
    public static int screenMode;
    public static String screenTitle;
    public static boolean isEscalation;
    public static boolean checkInstallation;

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
        screenMode = 0;
        screenTitle = "Orders";
        toolbar.setTitle(screenTitle);
        stepsLayout.setVisibility(View.GONE);
        addEntries(toolbar.getMenu());
    }

    /** The home screen's entries (the toolbar's menu): one to each screen that nothing else starts. */
    private void addEntries(Menu menu) {
        addEntry(menu, "Performance", Dashboard.class);
        addEntry(menu, "FASTag inventory", com.dorlevex.feature.inventory.ftagInventoryManagement.activity.FtagInventoryManagement.class);
        addEntry(menu, "Device inventory", com.dorlevex.feature.inventory.inventoryManagement.activity.InventoryManagement.class);
        addEntry(menu, "SIM inventory", com.dorlevex.feature.inventory.simInventory.activity.SyveLinActivity.class);
        addEntry(menu, "Claim device", com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDeviceNew.class);
        addEntry(menu, "Claim FASTag", com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScannerTaltazo.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "Peripheral claim", com.dorlevex.feature.peripheralClaim.PeripheralClaimQrScannerActivity.class);
        menu.getItem(menu.size() - 1).getIntent().putExtra("CLAIM_DEVICE", 33);
        addEntry(menu, "Payout dashboard", com.dorlevex.common.ui.activity.DashboardWebViewActivity.class);
    }

    private void addEntry(Menu menu, String title, Class<?> screen) {
        menu.add(Menu.NONE, menu.size() + 1, Menu.NONE, title).setIntent(new Intent(this, screen));
    }
}
