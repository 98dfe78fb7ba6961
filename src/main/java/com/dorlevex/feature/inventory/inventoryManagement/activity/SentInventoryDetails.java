/*
 * Shows one outbound inventory transfer, passed in as a JSON "details" extra, and lets the user
 * remove identifiers from it and send those removals to the server. populateDetails decodes the
 * extra, fills the header fields and hands the identifier list to EditableImeiAdapter. The adapter
 * reports removals back through onAction, which moves each entry from imeiList into removedImeis.
 * submit picks the device or peripheral endpoint by the is_peripheral_device_tab flag and posts
 * removedImeis through sendRequest. A successful update sets resultChanged, which makes back
 * navigation return result code 11 instead of RESULT_CANCELED.
 */
package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.request.PeripheralInventoryUpdateRequest;
import com.dorlevex.feature.inventory.inventoryManagement.request.UpdateInventoryRequest;
import com.dorlevex.feature.inventory.inventoryManagement.response.BaseReponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryDetailsResponse;

import app.adapter.EditableImeiAdapter;
import app.databinding.OrderSummaryBaseBinding;
import app.installer.Clock;
import app.network.ApiClient;
import app.network.InstallerApi;
import progress.ActionCallback;
import safeclick.SafeClickListener;
import ui.feedback.ToastUtil;
import json.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentInventoryDetails extends AppCompatActivity implements ActionCallback {

    OrderSummaryBaseBinding binding;
    private String userCode;
    private InventoryDetailsResponse details;
    private EditableImeiAdapter adapter;
    /**
     * Starts empty so toggleEditMode and the count updates still work when the details carry no
     * identifier list; populateDetails replaces it with the list object from the decoded details.
     */
    private List<String> imeiList = new ArrayList<>();
    /**
     * Collects every identifier removed through onAction since the activity opened; submit sends
     * this whole list, not the remaining one.
     */
    private final List<String> removedImeis = new ArrayList<>();
    private Toolbar toolbar;
    private InstallerApi inventoryApi;

    /**
     * Read by setupRecyclerView and toggleEditMode; because it starts false, the list opens
     * read-only.
     */
    private Boolean isEditing = false;
    /**
     * Set only after a successful server update; onBackPressed turns it into the result code.
     */
    private Boolean resultChanged = false;
    private Boolean isPeripheral = false;

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity: 11 tells the
        // caller the transfer changed, and RESULT_CANCELED tells it nothing was saved.
        if (resultChanged) {
            setResult(11);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sent_inventory_details);
        inventoryApi = ApiClient.getRetrofit().create(InstallerApi.class);
        // setupRecyclerView must run before populateDetails, which fills the adapter.
        // setupClickListeners must run before setupActionBar because it assigns the toolbar field;
        // in the other order setSupportActionBar would get null.
        setupRecyclerView();
        setupClickListeners();
        setupActionBar();
        populateDetails();
    }


    private void setupRecyclerView() {
        adapter = new EditableImeiAdapter(this, isEditing);
        binding.rvAddedInventory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAddedInventory.setAdapter(adapter);
    }

    private void populateDetails() {
        // With no extras the labels keep their layout defaults, details stays null and
        // isPeripheral stays false.
        if (getIntent().getExtras() == null) {
            return;
        }
        String no;
        String labelAdded;

        isPeripheral = getIntent().getBooleanExtra("is_peripheral_device_tab", false);

        if (!isPeripheral) {
            no = getString(R.string.no_of_devices);
            labelAdded = getString(R.string.devices_added);
        } else {
            no = getString(R.string.no_of_peripherals);
            labelAdded = getString(R.string.peripheral_added);
        }

        binding.tvNumberOfDevice.setText(no);
        binding.tvDeviceAdded.setText(labelAdded);

        // The details JSON is required and createIntent does not add it, so callers must put a
        // "details" string themselves or the activity closes here.
        if (getIntent().getExtras().getString("details") != null) {
            details = new JsonHelper().fromJson(getIntent().getExtras().getString("details"), InventoryDetailsResponse.class);
        } else {
            finish();
            return;
        }

        // Both counters start at the list size, e.g. five identifiers show 5 and 5 until onAction
        // lowers them.
        if (details.getImeiList() != null) {
            binding.tvDeviceCount.setText("" + details.getImeiList().size());
            imeiList = details.getImeiList();
            adapter.setItems(imeiList, isEditing);
            binding.tvDeviceAddedCount.setText("" + imeiList.size());
        }

        // userCode is stored only when both name and code are present; otherwise it stays null and
        // validateInstallerCode stops submit.
        if (details.getOutScanToUserName() != null && details.getOutScanToUserCode() != null) {
            binding.tvInstallerName.setText(details.getOutScanToUserName() + " (" + details.getOutScanToUserCode() + ")");
            userCode = details.getOutScanToUserCode();
        }

        if (!TextUtils.isEmpty(details.getInitiationTime())) {
            binding.tvInstallationTime.setText(details.getInitiationTime());
        }

        if (!TextUtils.isEmpty(details.getIdentifierType())) {
            binding.tvImei.setText(details.getIdentifierType());
        }
    }

    public static Intent createIntent(Context context, Boolean isPeripheral) {
        Intent intent = new Intent(context, SentInventoryDetails.class);
        intent.putExtra("is_peripheral_device_tab", isPeripheral);
        return intent;
    }

    private void setupClickListeners() {
        toolbar = binding.toolbar;
        binding.ivCall.setOnClickListener(new SafeClickListener(view -> onCallClicked(view)));
        binding.btnUpdateInventory.setOnClickListener(new SafeClickListener(view -> onSubmitClicked(view)));
        binding.tvEdit.setOnClickListener(new SafeClickListener(view -> onEditClicked(view)));
    }

    /**
     * Reads details at click time, so it depends on populateDetails having set it. Returns null as
     * the Unit result the listener lambda needs.
     */
    private Unit onCallClicked(View view) {
        Clock.INSTANCE.dialNumber(binding.ivCall.getContext(), details.getPhoneNumber());
        return null;
    }

    private Unit onSubmitClicked(View view) {
        submit();
        return null;
    }

    private Unit onEditClicked(View view) {
        toggleEditMode();
        return null;
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Sent Inventory details");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private Boolean validateInstallerCode() {
        if (userCode == null) {
            ToastUtil.instance.showWithGravity(this, getString(R.string.invalid_installer_code), Gravity.NO_GRAVITY);
            return false;
        } else return true;
    }

    void sendRequest(Call<BaseReponse> call) {
        // The button stays disabled while the call is in flight so a second tap cannot enqueue a
        // duplicate request; both callbacks enable it again.
        binding.btnUpdateInventory.setEnabled(false);
        call.enqueue(new Callback<BaseReponse>() {
            @Override
            public void onResponse(Call<BaseReponse> call, Response<BaseReponse> response) {
                binding.btnUpdateInventory.setEnabled(true);
                // Success needs a non-null body whose success flag is true. A body carrying only a
                // message shows that message, and anything else, such as an HTTP error whose body
                // Retrofit leaves null, shows a generic server error.
                if (response != null && response.body() != null && response.body().getSuccess()) {
                    resultChanged = true;
                    // On success the screen goes back to the view layout: the Edit link reappears
                    // and the update button hides.
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Sent Inventory details");
                    binding.tvEdit.setVisibility(View.VISIBLE);
                    binding.btnUpdateInventory.setVisibility(View.GONE);
                    Toast.makeText(SentInventoryDetails.this, "Success", Toast.LENGTH_SHORT).show();
                } else if (response != null && response.body() != null && response.body().getMessage() != null) {
                    Toast.makeText(SentInventoryDetails.this, "Error: " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SentInventoryDetails.this, "Server Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseReponse> call, Throwable t) {
                binding.btnUpdateInventory.setEnabled(true);
                Toast.makeText(SentInventoryDetails.this, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void toggleEditMode() {
        // Each call flips the mode and rebinds the adapter with the current list, so items removed
        // while editing stay gone after leaving edit mode.
        isEditing = !isEditing;
        if (isEditing) {
            Objects.requireNonNull(getSupportActionBar()).setTitle("Edit Inventory details");
            binding.tvEdit.setVisibility(View.GONE);
            binding.btnUpdateInventory.setVisibility(View.VISIBLE);
        } else {
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.btnUpdateInventory.setVisibility(View.GONE);
        }
        adapter.setItems(imeiList, isEditing);
        binding.tvDeviceAddedCount.setText("" + imeiList.size());
    }

    void submitInventoryUpdate() {
        UpdateInventoryRequest updateInventoryRequest = new UpdateInventoryRequest();

        // Only the removed identifiers are sent, not the list that remains.
        updateInventoryRequest.setImeiList(removedImeis);

        sendRequest(inventoryApi.updateInventory(updateInventoryRequest));
    }

    void submit() {

        if (!validateInstallerCode()) return;

        if (isPeripheral) {
            submitPeripheralUpdate();
        } else {
            submitInventoryUpdate();
        }

    }

    void submitPeripheralUpdate() {
        PeripheralInventoryUpdateRequest req = new PeripheralInventoryUpdateRequest(removedImeis);
        sendRequest(inventoryApi.updatePeripheralOutScan(req));
    }

    @Override
    public void onAction(int position, String action, Object data) {
        // Only REMOVE is handled and other actions are ignored. The identifier is read at position
        // before anything is removed: it is copied to removedImeis, then dropped from the adapter
        // and from imeiList by value. For this to work, position must still index the same entry
        // in imeiList. With duplicate identifiers the first equal entry is the one removed.
        if (action.equals("REMOVE")) {
            removedImeis.add(imeiList.get(position));
            adapter.removeItem(imeiList.get(position), position);
            imeiList.remove(imeiList.get(position));
            // Both counters show the remaining count, e.g. five identifiers minus one removal show
            // 4.
            binding.tvDeviceAddedCount.setText("" + imeiList.size());
            binding.tvDeviceCount.setText("" + imeiList.size());
        }
    }
}
