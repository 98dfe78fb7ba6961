package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.response.BaseReponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.DeviceDTOList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.DeviceListAdapter;
import app.databinding.InventoryToolbarBinding;
import app.network.ApiClient;
import app.network.InstallerApi;
import json.JsonHelper;
import progress.ActionCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The devices in my inventory (extra "IMEIs": JSON of the DeviceDTOList rows), each with its type
 * and id; one that is neither faulty nor lost can be marked faulty. Back returns 11 when one was.
 */
public class DevicesWithMe extends AppCompatActivity implements ActionCallback {

    private InventoryToolbarBinding binding;
    private DeviceListAdapter adapter;
    private InstallerApi api;
    private boolean hasChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices_with_me);
        api = ApiClient.getRetrofit().create(InstallerApi.class);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.my_devices);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new DeviceListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        String json = getIntent().getStringExtra("IMEIs");
        if (json == null) {
            finish();
            return;
        }
        List<DeviceDTOList> devices = new JsonHelper().fromJson(json, new TypeToken<List<DeviceDTOList>>() {}.getType());
        adapter.setDevices(devices);
        binding.titleText.setText("IMEIs (" + devices.size() + ")");
    }

    @Override
    public void onAction(int position, String action, Object data) {
        if (!"MARK_FAULTY".equals(action)) return;
        new AlertDialog.Builder(this).setTitle(R.string.mark_faulty)
                .setPositiveButton(R.string.YES, (dialog, which) -> markFaulty(position, ((DeviceDTOList) data).getImei()))
                .setNegativeButton(R.string.NO, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void markFaulty(int position, String imei) {
        api.markDeviceFaulty(imei).enqueue(new Callback<BaseReponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseReponse> call, @NonNull Response<BaseReponse> response) {
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    hasChanged = true;
                    adapter.markFaulty(position);
                    Toast.makeText(DevicesWithMe.this, R.string.success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DevicesWithMe.this, "Error: " + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseReponse> call, @NonNull Throwable t) {
                Toast.makeText(DevicesWithMe.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(hasChanged ? 11 : RESULT_CANCELED);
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
