/*
 * Lets the user confirm, one at a time, which expected devices or peripherals are present by
 * typing or scanning their identifiers. loadIntentData decodes an identifier-to-status map from
 * the "IMEIs" extra, along with customer contact details and an optional identifier type that
 * switches the screen to peripheral mode. Each accepted entry is marked "Verified" in verifiedMap
 * and added to verifiedImeis, and then the list and header are redrawn. An unmatched identifier
 * opens a panel asking the user to call the customer. Done or back returns the whole map as JSON
 * under "IMEIs" with result code 4.
 */
package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dorlevex.R;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner;

import app.adapter.VerifyImeiAdapter;
import app.databinding.DeviceVerifyBinding;
import safeclick.SafeClickListener;
import ui.feedback.ToastUtil;
import json.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class VerifyDevices extends AppCompatActivity {

    private DeviceVerifyBinding binding;
    private VerifyImeiAdapter adapter;
    private String customerName, customerCode, customerPhone;
    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private final Integer qrRequestCode = 7;
    /**
     * Starts empty so the onCreate steps after loadIntentData still run on an empty map when the
     * extra is missing and the activity is finishing.
     */
    private HashMap<String, String> verifiedMap = new HashMap<>();
    /**
     * Holds the keys whose status is "Verified"; it gives the count in updateHeader and is used to
     * reject repeat entries.
     */
    private final List<String> verifiedImeis = new ArrayList<>();
    private final int resultCode = 4;
    /**
     * Set true by loadIntentData when an identifierType extra is present; it chooses the
     * validation rule and the header label.
     */
    Boolean isPeripheral = false;

    /**
     * Appends without clearing, so it relies on being called once, from onCreate, before any
     * manual verification.
     */
    private void collectVerified() {
        ArrayList<String> keyset = new ArrayList<>(verifiedMap.keySet());
        for (String key : keyset) {
            if (verifiedMap.get(key).equals("Verified")) verifiedImeis.add(key);
        }
    }

    @TargetApi(23)
    private void requestCallPermission() {
        // Asks only when CALL_PHONE is not yet granted; the call is not retried, so the user taps
        // Call again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 103);
        }
    }

    private void setupRecyclerView() {
        adapter = new VerifyImeiAdapter(this);
        binding.devicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.devicesRecyclerView.setAdapter(adapter);
    }

    private Boolean validateInput() {
        Boolean valid = true;

        if(!isPeripheral) {
            // Device mode needs exactly 15 characters after trimming, so a 14-digit entry fails.
            // Colons count toward the length here, since addScannedDevice strips them only later.
            // Peripheral mode accepts any non-blank text.
            valid = !(binding.imeiEditText.getText().toString().trim().length() != 15);
            if (!valid) ToastUtil.instance.showLong(this, "IMEI not 15 digits");
        }
        else {
            valid = !binding.imeiEditText.getText().toString().trim().isEmpty();
            if (!valid) ToastUtil.instance.showLong(this, "Invalid peripheral id");

        }
        return valid;
    }

    private Unit onScanClicked(View view) {
        startActivityForResult(new Intent(this, GenericQRScanner.class), qrRequestCode);
        return null;
    }

    private Unit onDoneClicked(View view) {
        returnResult();
        return null;
    }

    private Unit onTogglePanelClicked(View view) {
        togglePanels();
        return null;
    }

    private Unit onExpandClicked(View view) {
        togglePanels();
        return null;
    }

    private Unit onAddClicked(View view) {
        if (validateInput()) addScannedDevice();
        return null;
    }

    private Unit onHideHintClicked(View view) {
        binding.anotherDeviceLayout.setVisibility(View.GONE);
        return null;
    }

    private Unit onCallClicked(View view) {
        try {
            // ACTION_CALL dials directly and throws SecurityException when CALL_PHONE is missing;
            // the catch then asks for the permission.
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + customerPhone));
            startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(this, "Please give permission", Toast.LENGTH_SHORT).show();
            requestCallPermission();
        }
        return null;
    }

    private void updateHeader() {
        String label = getString(!isPeripheral ? R.string.devices_verified: R.string.peripherals_verified);
        // Shows the label followed by verified/total, e.g. 3 verified of 5 entries gives label +
        // "3/5".
        binding.deviceVerifiedCountText.setText(label + verifiedImeis.size() + "/" + verifiedMap.size());
    }

    void init() {
        binding.scanButton.setOnClickListener(new SafeClickListener(view -> onScanClicked(view)));
        binding.backImage.setOnClickListener(new SafeClickListener(view -> onDoneClicked(view)));
        binding.deviceVerifiedCountText.setOnClickListener(new SafeClickListener(view -> onTogglePanelClicked(view)));
        binding.expandImage.setOnClickListener(new SafeClickListener(view -> onExpandClicked(view)));
        binding.submitButton.setOnClickListener(new SafeClickListener(view -> onAddClicked(view)));
        binding.closePopupButton.setOnClickListener(new SafeClickListener(view -> onHideHintClicked(view)));
        // addDevicesButton is relabelled "CALL <name>" by addScannedDevice and starts the customer
        // call.
        binding.addDevicesButton.setOnClickListener(new SafeClickListener(view -> onCallClicked(view)));

        //Hide Panels
        binding.labelImeiText.setVisibility(View.GONE);
        binding.devicesRecyclerView.setVisibility(View.GONE);
        binding.labelVerificationText.setVisibility(View.GONE);
    }

    void togglePanels() {
        // The visibility of labelImeiText decides the new state for all three views, so they
        // always show or hide together.
        int targetVisibility = binding.labelImeiText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        binding.labelImeiText.setVisibility(targetVisibility);
        binding.devicesRecyclerView.setVisibility(targetVisibility);
        binding.labelVerificationText.setVisibility(targetVisibility);
    }

    void returnResult() {
        Intent intent = new Intent();
        // The full map goes back, with unverified entries keeping their incoming status, under
        // result code 4 rather than RESULT_OK.
        intent.putExtra("IMEIs", new JsonHelper().toJson(verifiedMap));
        setResult(resultCode, intent);
        finish();
    }

    void addScannedDevice() {
        // Colons are stripped, e.g. "12:34" becomes "1234", but the text is not trimmed here.
        String imei = binding.imeiEditText.getText().toString().replace(":", "");

        // Accepts only an identifier already in the map and not yet verified. Both an unknown
        // identifier and a repeat of a verified one open the mismatch panel.
        if (verifiedMap.containsKey(imei) && !verifiedImeis.contains(imei)) {
            verifiedImeis.add(imei);
            verifiedMap.put(imei, "Verified");
            refreshList();
        } else {
            binding.anotherDeviceLayout.setVisibility(View.VISIBLE);
            binding.extraDeviceMsgText.setText("The device "
                    + imei
                    + " does\n not match \n\n Contact "
                    + customerName
                    + " ("
                    + customerCode
                    + ") and\n ASK THEM TO ADD THIS DEVICE from the\n inventory. ");
            binding.addDevicesButton.setText("CALL " + customerName.toUpperCase());
        }
        // The field is cleared in both branches, ready for the next entry.
        binding.imeiEditText.setText("");
    }

    void refreshList() {
        adapter.setData(verifiedMap);
        updateHeader();
    }

    void loadIntentData() {
        String value = getIntent().getStringExtra("IMEIs");
        if (value == null) {
            Toast.makeText(this, "Empty List", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type so the
        // JSON decodes into that map shape.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        verifiedMap = new JsonHelper().fromJson(value, type);
        customerName = getIntent().getStringExtra("name");
        customerCode = getIntent().getStringExtra("code");
        customerPhone = getIntent().getStringExtra("phone");

        String identifierType = getIntent().getStringExtra("identifierType");

        // A non-empty identifierType switches to peripheral mode and relabels the field and
        // header; without it the screen stays in IMEI mode.
        if(!TextUtils.isEmpty(identifierType)) {
            isPeripheral = true;
            binding.labelImeiText.setText(identifierType);
            binding.imeiEditText.setHint("Enter " + identifierType);
            binding.headerText.setText("Enter or Scan " + identifierType);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == qrRequestCode) {
            // The scanned text only fills the field. The user still presses submit, which runs
            // validateInput and then addScannedDevice.
            if (data != null && data.getStringExtra("RESULT") != null) {
                binding.imeiEditText.setText(data.getStringExtra("RESULT"));
            } else
                Toast.makeText(this, "Could not read QR Code.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the mismatch panel; only a later one returns the result.
        if (binding.anotherDeviceLayout.getVisibility() == View.VISIBLE) binding.anotherDeviceLayout.setVisibility(View.GONE);
        else returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_devices);
        init();
        setupRecyclerView();
        // loadIntentData must come before the header and list calls because it sets isPeripheral
        // and verifiedMap. refreshList runs after collectVerified and redraws the header, so the
        // counts include entries that arrived already Verified.
        loadIntentData();
        updateHeader();
        collectVerified();
        refreshList();
    }
}
