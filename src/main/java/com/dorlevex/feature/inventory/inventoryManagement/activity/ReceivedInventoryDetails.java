package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.request.InScanRequest;
import com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInOutScanRequest;
import com.dorlevex.feature.inventory.inventoryManagement.response.BaseReponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryDetailsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.VerifyImeiAdapter;
import app.databinding.AbstractOrderSummaryBinding;
import app.network.ApiClient;
import app.network.InstallerApi;
import json.JsonHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A device (or peripheral, when the transfer names an identifier type) transfer sent to me: its
 * sender and items. Each item is verified on VerifyDevices; once all are, "received" in-scans them
 * into my inventory and returns 11.
 */
public class ReceivedInventoryDetails extends AppCompatActivity {

    private final int verifyRequestCode = 4;
    private AbstractOrderSummaryBinding binding;
    private VerifyImeiAdapter adapter;
    private InstallerApi api;
    private InventoryDetailsResponse details;
    private HashMap<String, String> statuses = new HashMap<>();
    private boolean isReceived = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_received_inventory_details);
        api = ApiClient.getRetrofit().create(InstallerApi.class);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("Received Inventory details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new VerifyImeiAdapter(this);
        binding.rvAddedInventory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAddedInventory.setAdapter(adapter);
        String json = getIntent().getStringExtra("details");
        if (json == null) {
            finish();
            return;
        }
        details = new JsonHelper().fromJson(json, InventoryDetailsResponse.class);
        if (details.getImeiList() != null) {
            for (String id : details.getImeiList()) statuses.put(id, "Not Verified");
        }
        binding.tvNumberOfDevice.setText(isPeripheral() ? R.string.no_of_peripherals : R.string.no_of_devices);
        binding.tvDeviceCount.setText(String.valueOf(statuses.size()));
        binding.tvInstallerName.setText(details.getName() + " (" + details.getCode() + ")");
        if (!TextUtils.isEmpty(details.getInitiationTime())) binding.tvInstallationTime.setText(details.getInitiationTime());
        showStatuses();
        binding.btnVerifyDevice.setOnClickListener(v -> openVerify());
        binding.btnInventoryReceived.setOnClickListener(v -> receive());
    }

    private boolean isPeripheral() {
        return !TextUtils.isEmpty(details.getIdentifierType());
    }

    private int verifiedCount() {
        int count = 0;
        for (String status : statuses.values()) if ("Verified".equals(status)) count++;
        return count;
    }

    private void showStatuses() {
        adapter.setData(statuses);
        binding.tvDeviceAddedCount.setText(verifiedCount() + "/" + statuses.size());
    }

    private void openVerify() {
        Intent intent = new Intent(this, VerifyDevices.class);
        intent.putExtra("IMEIs", new JsonHelper().toJson(statuses));
        intent.putExtra("name", details.getName());
        intent.putExtra("code", details.getCode());
        intent.putExtra("phone", details.getPhoneNumber());
        intent.putExtra("identifierType", details.getIdentifierType());
        startActivityForResult(intent, verifyRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == verifyRequestCode && resultCode == 4 && data != null && data.getStringExtra("IMEIs") != null) {
            statuses = new JsonHelper().fromJson(data.getStringExtra("IMEIs"), new TypeToken<HashMap<String, String>>() {}.getType());
            showStatuses();
        }
    }

    private void receive() {
        if (details.getCode() == null || statuses.isEmpty()) {
            Toast.makeText(this, R.string.invalid_installer_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (verifiedCount() < statuses.size()) {
            Toast.makeText(this, "Verify all first!", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> ids = new ArrayList<>(statuses.keySet());
        Call<BaseReponse> call;
        if (isPeripheral()) {
            call = api.inScanPeripherals(new PeripheralInOutScanRequest(new ArrayList<>(ids), details.getCode()));
        } else {
            InScanRequest request = new InScanRequest();
            request.setFromUserCode(details.getCode());
            request.setImeiList(ids);
            call = api.inScanDevices(request);
        }
        binding.btnInventoryReceived.setEnabled(false);
        call.enqueue(new Callback<BaseReponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseReponse> call, @NonNull Response<BaseReponse> response) {
                binding.btnInventoryReceived.setEnabled(true);
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    isReceived = true;
                    Toast.makeText(ReceivedInventoryDetails.this, "Received ✅", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Toast.makeText(ReceivedInventoryDetails.this, "Error: " + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseReponse> call, @NonNull Throwable t) {
                binding.btnInventoryReceived.setEnabled(true);
                Toast.makeText(ReceivedInventoryDetails.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(isReceived ? 11 : RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
