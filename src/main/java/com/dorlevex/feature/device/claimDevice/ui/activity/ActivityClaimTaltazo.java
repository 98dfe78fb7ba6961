/*
 * Seeds ActionViewModel2's taltazoInput from the claim_scanner_result extra and keeps the confirm
 * button dimmed until claimSuccess is true. It also initializes the view model with the session on
 * each start. The view model reaches back through setNavigator to openClaimDetails, which stamps
 * the scanned value onto the returned TaltazoDetails and hands it to ClaimFastagDialog.
 */
package com.dorlevex.feature.device.claimDevice.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.dorlevex.R;
import com.dorlevex.feature.device.claimDevice.bean.TaltazoDetails;

import app.databinding.ToolbarDialogBinding;

import app.installer.PrefsManager;

import dialog.ClaimFastagDialog;
import callbacks.ClaimFastagView;
import app.claim2.ActionViewModel2;

/**
 * TaltaZo counterpart of ActivityClaimDevice, which looks up the tag by the intent's value and
 * opens a claim dialog.
 */
public class ActivityClaimTaltazo extends AppCompatActivity implements ClaimFastagView {


    private ToolbarDialogBinding binding;
    private ActionViewModel2 viewModel;
    private PrefsManager session;
    private String scannerResult;
    /**
     * Holds the last record passed to the dialog and is only written in openClaimDetails.
     */
    private TaltazoDetails taltazo;
    /**
     * Tag under which ClaimFastagDialog is added to the fragment manager.
     */
    private final String dialogTag = "Dialog";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_taltazo);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Claim Taltazo");
        session = new PrefsManager(this);

        viewModel = new ViewModelProvider(this).get(ActionViewModel2.class);
        // Unlike ActivityClaimDevice, this binds the view model as the layout's viewModel variable
        // rather than as a listener.
        binding.setViewModel(viewModel);
        viewModel.setNavigator(this);
        if (getIntent() != null && getIntent().hasExtra("claim_scanner_result")) {
            scannerResult = getIntent().getStringExtra("claim_scanner_result");
            viewModel.taltazoInput.setValue(scannerResult);
            binding.confirmButton.setEnabled(false);
            // Without the extra, taltazoInput is left untouched and the confirm button keeps the
            // state set in its layout.
            binding.confirmButton.setAlpha(0.3f);
        }
        viewModel.claimSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean proceed) {
                if (proceed) {
                    binding.confirmButton.setEnabled(true);
                    binding.confirmButton.setAlpha(1f);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on each start, so init runs again whenever the activity returns to the
        // foreground.
        viewModel.init(session);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public void openClaimDetails(TaltazoDetails taltazo) {
        if (taltazo != null) {
            // setmIMEI stores the scanned TaltaZo value in the IMEI field. A null lookup result
            // shows no dialog.
            taltazo.setmIMEI(scannerResult);
            this.taltazo = taltazo;
            Bundle bundle = new Bundle();
            // The bundle key is "device_details" even for a TaltaZo, so the dialog must read it
            // under that key.
            bundle.putSerializable("device_details", taltazo);
            ClaimFastagDialog dialog = new ClaimFastagDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialogTag);
        }
    }
}
