/*
 * Lets the user claim a peripheral device by serial number, typed in or prefilled from a scan
 * passed in the "claim_scanner_result" extra. A submit event from the view model makes the
 * activity copy the input text into the view model and start the claim. A successful claim comes
 * back through showDeviceDetails, which opens a detail dialog.
 */
package com.dorlevex.feature.peripheralClaim;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorlevex.R;

import app.databinding.PeripheralClaimBinding;
import devicedetail.DeviceDetailDialogFragment;
import devicedetail.DeviceDetailListener;

public class PeripheralClaimActivity extends AppCompatActivity implements DeviceDetailListener {
    private PeripheralClaimBinding binding;
    private PeripheralClaimViewModel viewModel;


    /**
     * Only ever enables and brightens the button; a false value is ignored, so nothing here
     * disables it again.
     */
    private void setSubmitEnabled(Boolean aBoolean) {
        if (aBoolean) {
            binding.submitButton.setEnabled(true);
            binding.submitButton.setAlpha((float) 1);
        }
    }

    /**
     * The stored serial is cleared first, so empty input leaves it null and sends no claim; only a
     * true event with text reaches claimDevice.
     */
    private void onSubmitRequested(Boolean aBoolean) {
        viewModel.serialNumber = null;
        if (aBoolean && !TextUtils.isEmpty(binding.inputText.getText())) {
            viewModel.serialNumber = binding.inputText.getText().toString();
            viewModel.claimDevice(viewModel.serialNumber);
        }
    }

    @Override
    public void showDeviceDetails(PeripheralClaimDetail claimDetail) {
        // The detail travels to the dialog as a serializable argument; a null detail opens
        // nothing.
        if (claimDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_details", claimDetail);
            DeviceDetailDialogFragment dialogFragment = new DeviceDetailDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "Dialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_peripheral_claim);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.peripheral_claim));
        }
        viewModel = new ViewModelProvider(this)
                .get(PeripheralClaimViewModel.class);
        binding.setViewModel(viewModel);
        // The view model calls this listener after a successful claim, so it is set before any
        // claim can be submitted.
        viewModel.setListener(this::showDeviceDetails);
        if (getIntent() != null && getIntent().hasExtra("claim_scanner_result")) {
            viewModel.serialNumber = getIntent().getStringExtra("claim_scanner_result");
            binding.inputText.setText(viewModel.serialNumber);
            binding.submitButton.setEnabled(true);
        }
        viewModel.submitEnabled.observe(this, this::setSubmitEnabled);
        viewModel.submitRequested.observe(this, this::onSubmitRequested);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
