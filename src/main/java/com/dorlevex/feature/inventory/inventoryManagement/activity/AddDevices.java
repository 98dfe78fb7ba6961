package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner;

import java.util.ArrayList;

import app.adapter.ImeiListAdapter;
import app.databinding.DeviceAddBinding;

/**
 * Picks the devices (15-digit IMEIs) or peripherals (their ids) to send, typed or scanned: each
 * must be in my inventory ("myImeis") and not picked yet. Back returns the picks under "IMEIs".
 */
public class AddDevices extends AppCompatActivity {

    private final int scanRequestCode = 7;
    private DeviceAddBinding binding;
    private ImeiListAdapter adapter;
    private ArrayList<String> added = new ArrayList<>();
    private ArrayList<String> mine = new ArrayList<>();
    private boolean isPeripheral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_devices);
        isPeripheral = getIntent().getBooleanExtra("is_peripheral_device_tab", false);
        if (getIntent().getStringArrayListExtra("IMEIs") != null) added = getIntent().getStringArrayListExtra("IMEIs");
        if (getIntent().getStringArrayListExtra("myImeis") != null) mine = getIntent().getStringArrayListExtra("myImeis");
        adapter = new ImeiListAdapter(this);
        binding.rvDevicesAdded.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDevicesAdded.setAdapter(adapter);
        adapter.replaceItems(added);
        updateCount();
        binding.submit.setOnClickListener(v -> add(binding.imei.getText().toString().trim()));
        binding.scan.setOnClickListener(v -> scan());
        binding.back.setOnClickListener(v -> onBackPressed());
    }

    private void add(String id) {
        if (!isPeripheral && id.length() != 15) {
            Toast.makeText(this, "IMEI not 15 digits", Toast.LENGTH_SHORT).show();
        } else if (id.isEmpty()) {
            Toast.makeText(this, "Invalid peripheral id", Toast.LENGTH_SHORT).show();
        } else if (!mine.contains(id)) {
            Toast.makeText(this, getString(R.string.not_in_your_inventory) + id, Toast.LENGTH_SHORT).show();
        } else if (added.contains(id)) {
            Toast.makeText(this, getString(R.string.already_added_for_outscan) + id, Toast.LENGTH_SHORT).show();
        } else {
            added.add(id);
            adapter.replaceItems(added);
            updateCount();
            binding.imei.setText("");
        }
    }

    private void updateCount() {
        binding.deviceAddedCount.setText((isPeripheral ? "Peripherals added : " : "Devices added : ") + added.size());
    }

    private void scan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, GenericQRScanner.class), scanRequestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 50);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && data != null && data.getStringExtra("RESULT") != null) {
            add(data.getStringExtra("RESULT").trim());
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putStringArrayListExtra("IMEIs", added);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
