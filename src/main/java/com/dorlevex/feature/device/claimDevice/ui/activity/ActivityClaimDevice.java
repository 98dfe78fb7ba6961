/*
 * Claims a device whose IMEI arrives as an intent extra. The value seeds the view model's IMEI
 * input, and the action button stays dimmed and disabled until the view model reports claimSuccess
 * as true. The view model calls back openClaimDetails through this navigator to show the claim
 * dialog. The view model is bound to the layout as its listener and is initialized with the
 * session on every start.
 */
package com.dorlevex.feature.device.claimDevice.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.dorlevex.R;
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetails;

import app.databinding.ActivityHeaderBinding;

import app.installer.PrefsManager;

import callbacks.ClaimDeviceView;
import dialog.ClaimDeviceDialog;
import app.claim2.ClaimDeviceViewModel;

public class ActivityClaimDevice extends AppCompatActivity implements ClaimDeviceView {


    private ActivityHeaderBinding binding;
    private ClaimDeviceViewModel viewModel;
    private PrefsManager session;
    private String scannerResult;
    private DeviceDetails device;
    private final String dialogTag = "Dialog";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_device);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Claim Device");
        session = new PrefsManager(this);

        viewModel = new ViewModelProvider(this).get(ClaimDeviceViewModel.class);
        binding.setListener(viewModel);
        viewModel.setNavigator(this);
        if (getIntent() != null && getIntent().hasExtra("claim_scanner_result")) {
            scannerResult = getIntent().getStringExtra("claim_scanner_result");
            viewModel.imeiInput.setValue(scannerResult);
            // The button stays disabled at 30% opacity until claimSuccess emits true; a false
            // value leaves it disabled.
            binding.actionButton.setEnabled(false);
            binding.actionButton.setAlpha(0.3f);
        }
        viewModel.claimSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean proceed) {
                if (proceed) {
                    binding.actionButton.setEnabled(true);
                    binding.actionButton.setAlpha(1f);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so a view model that ViewModelProvider keeps across a rotation is
        // initialized again each time.
        viewModel.init(session);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public void openClaimDetails(DeviceDetails device) {
        if (device != null) {
            // The scanned value replaces the IMEI from the lookup. If the activity was opened
            // without the extra, scannerResult is null, and so is the IMEI sent to the dialog. A
            // null device opens nothing.
            device.setmIMEI(scannerResult);
            this.device = device;
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_details", device);
            ClaimDeviceDialog dialog = new ClaimDeviceDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialogTag);
        }
    }
}
