package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.request.OutScanRequest;
import com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInOutScanRequest;
import com.dorlevex.feature.inventory.inventoryManagement.response.BaseReponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImeiListAdapter;
import app.databinding.SendInventoryBaseBinding;
import app.network.ApiClient;
import app.network.InstallerApi;
import json.JsonHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.InventoryViewModel;

/**
 * Sends devices (or, on the peripheral tab, peripherals) to another installer found by phone
 * number: the picks come from AddDevices out of my own ("IMEIs"). A sent transfer returns 11.
 */
public class SendInventory extends AppCompatActivity {

    private final int addRequestCode = 8;
    private SendInventoryBaseBinding binding;
    private InventoryViewModel viewModel;
    private InstallerApi api;
    private ImeiListAdapter adapter;
    private ArrayList<String> mine = new ArrayList<>();
    private ArrayList<String> picked = new ArrayList<>();
    private String receiverCode;
    private boolean isPeripheral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_inventory);
        api = ApiClient.getRetrofit().create(InstallerApi.class);
        viewModel = new ViewModelProvider(this).get(InventoryViewModel.class);
        isPeripheral = getIntent().getBooleanExtra("is_peripheral_device_tab", false);
        String json = getIntent().getStringExtra("IMEIs");
        if (json == null) {
            finish();
            return;
        }
        mine = new JsonHelper().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        adapter = new ImeiListAdapter(this);
        binding.devicesAddedList.setLayoutManager(new LinearLayoutManager(this));
        binding.devicesAddedList.setAdapter(adapter);
        binding.addTaltazoButton.setText(isPeripheral ? "Add peripherals" : "Add devices");
        binding.addTaltazoButton.setOnClickListener(v -> openAddDevices());
        binding.sendInventoryButton.setOnClickListener(v -> send());
        binding.imageButton.setOnClickListener(v -> onBackPressed());
        binding.sendToInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                receiverCode = null;
                binding.sendToDetailsText.setVisibility(View.GONE);
                binding.sendToInput.setBackgroundColor(Color.parseColor("#ffffff"));
                if (s.length() == 10) {
                    try {
                        viewModel.fetchInstallerInfo(Long.parseLong(s.toString().trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewModel.getInstallerInfo().observe(this, info -> {
            if (info != null && info.getInstallerId() != null) {
                receiverCode = info.getInstallerId();
                binding.sendToDetailsText.setVisibility(View.VISIBLE);
                binding.sendToDetailsText.setText((info.getName() == null ? "" : info.getName()) + "(" + receiverCode + ")");
                binding.sendToInput.setBackgroundColor(Color.parseColor("#a2fbd7"));
            } else {
                binding.sendToInput.setBackgroundColor(Color.parseColor("#fba2c6"));
                Toast.makeText(this, "Installer not found", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openAddDevices() {
        Intent intent = new Intent(this, AddDevices.class);
        intent.putStringArrayListExtra("myImeis", mine);
        intent.putStringArrayListExtra("IMEIs", picked);
        intent.putExtra("is_peripheral_device_tab", isPeripheral);
        startActivityForResult(intent, addRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addRequestCode && data != null && data.getStringArrayListExtra("IMEIs") != null) {
            picked = data.getStringArrayListExtra("IMEIs");
            adapter.replaceItems(picked);
            binding.deviceAddedCountText.setText((isPeripheral ? "Peripherals Added :" : "Devices Added :") + picked.size());
        }
    }

    private void send() {
        if (receiverCode == null) {
            Toast.makeText(this, "Enter Valid SE phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, isPeripheral ? "Add peripherals first!" : "Scan devices first!", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        Call<BaseReponse> call;
        if (isPeripheral) {
            call = api.outScanPeripherals(new PeripheralInOutScanRequest(new ArrayList<>(picked), receiverCode));
        } else {
            OutScanRequest request = new OutScanRequest();
            request.setToUserCode(receiverCode);
            request.setImeiList(picked);
            call = api.outScanDevices(request);
        }
        call.enqueue(new Callback<BaseReponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseReponse> call, @NonNull Response<BaseReponse> response) {
                binding.loadingIndicator.setVisibility(View.GONE);
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    Toast.makeText(SendInventory.this, "Successfully Sent ✅", Toast.LENGTH_SHORT).show();
                    setResult(11);
                    finish();
                } else {
                    Toast.makeText(SendInventory.this, "Error: " + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseReponse> call, @NonNull Throwable t) {
                binding.loadingIndicator.setVisibility(View.GONE);
                Toast.makeText(SendInventory.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
