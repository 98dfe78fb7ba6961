package app.inventory;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.activity.ReceivedInventoryDetails;
import com.dorlevex.feature.inventory.inventoryManagement.activity.SendInventory;
import com.dorlevex.feature.inventory.inventoryManagement.activity.SentInventoryDetails;
import com.dorlevex.feature.inventory.inventoryManagement.response.DeviceDTOList;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryDetailsResponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryResponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.MyPeripheralInventoryResponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.PeripheralInventoryResponse;

import app.adapter.InventoryAdapter;
import safeclick.SafeClickListener;
import app.databinding.ListSearchBinding;
import json.JsonHelper;
import app.inventory2.InventoryResponseMapper;
import app.network.ApiClient;
import app.network.InstallerApi;
import progress.ActionCallback;
import ui.feedback.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that displays and manages a list of inventory (or peripheral inventory) items.
 * <p>
 * Features:
 * <ul>
 *   <li>Displays paginated lists of device history items</li>
 *   <li>Toggles between Confirm and Retry tabs (outscanned vs to be inscanned)</li>
 *   <li>Supports peripheral inventory tab mode, controlled by a fragment argument</li>
 *   <li>Handles loading, empty states, and API error handling with toasts</li>
 *   <li>Clear button triggers the Send Inventory screen</li>
 * </ul>
 */
public class InventoryHistoryFragment extends Fragment implements ActionCallback {

    ListSearchBinding binding;
    private InventoryAdapter adapter;
    Context context;
    private String status = "TO_BE_INSCANNED";
    private InstallerApi inventoryApi;
    private final List<String> imeis = new ArrayList<>();
    private List<DeviceDTOList> deviceList = new ArrayList<>();
    private Integer totalPages = 0, pageNo = 0;
    private final Integer pageSize = 5;
    private final Integer threshold = 2;
    private Boolean loading = false;
    private Boolean isPeripheralTab = false;

    /** Called when the fragment is first created. Initializes the Retrofit API and context. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        inventoryApi = ApiClient.getRetrofit().create(InstallerApi.class);
    }

    /** Called to have the fragment instantiate its user interface view. */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_device_history, container, false);

        View root = binding.getRoot();

        readArguments();
        initView();
        return root;
    }

    @Override
    public void onAction(int position, String from, Object data) {
        switch (from) {
            case "ReceivedInventoryDetails": {
                final Intent intent = new Intent(context, ReceivedInventoryDetails.class);
                intent.putExtra("details", (String) data);
                // Request code 11 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 11);
                break;
            }
            case "SentInventoryDetails": {
                // Sent inventory details need to know the tab type
                final Intent intent = SentInventoryDetails.createIntent(context, isPeripheralTab);
                intent.putExtra("details", (String) data);
                startActivityForResult(intent, 11);
                break;
            }
        }
    }

    /** Reads fragment arguments and determines if the current tab is for peripherals. */
    private void readArguments() {
        if (getArguments() != null) {
            // The flag stays false when no arguments were set.
            this.isPeripheralTab = getArguments().getBoolean("is_peripheral_device_tab", false);
        }
    }

    /** Handles the 'Clear' button click and opens the Send Inventory screen. */
    private Unit onSendClick(View v) {
        openSendInventory();
        // Returns null because the Kotlin listener ignores the returned Unit.
        return null;
    }

    /** Navigates to the Send Inventory screen and sends selected IMEIs and tab context. */
    private void openSendInventory() {
        Intent intent = new Intent(context, SendInventory.class);
        // The IMEIs go to the Send screen as a single JSON string, built from the latest
        // MY_INVENTORY or peripheral response.
        String imeisJson = new JsonHelper().toJson(imeis);
        intent.putExtra("IMEIs", imeisJson);
        intent.putExtra("is_peripheral_device_tab", isPeripheralTab);
        startActivityForResult(intent, 11);
    }

    /** Creates a new instance of this fragment with the tab context argument. */
    @NonNull
    public static InventoryHistoryFragment newInstance(Boolean isPeripheralDeviceTab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_peripheral_device_tab", isPeripheralDeviceTab);
        InventoryHistoryFragment fragment = new InventoryHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Initializes UI components, RecyclerView, listeners, and loads data. */
    void initView() {
        // Restarts paging from the first page each time the view is created.
        pageNo = 0;
        setupRecyclerView();
        updateTabColors();
        setupClickListeners();
        applyStatus();
    }

    /** Applies the current tab status (Retry or Confirm) and loads appropriate tab content. */
    private void applyStatus() {
        // Any status other than these two loads nothing.
        if (status.equals("OUTSCANNED")) {
            showOutscanned();
        } else if (status.equals("TO_BE_INSCANNED")) {
            showToBeInscanned();
        }
    }

    /** Triggered when Confirm button is clicked. Switches to Confirm tab. */
    private Unit onOutscannedClick(View view) {
        showOutscanned();
        return null;
    }

    /** Triggered when Retry button is clicked. Switches to Retry tab. */
    private Unit onToBeInscannedClick(View view) {
        showToBeInscanned();
        return null;
    }

    /** Switches to Retry (To Be Inscanned) tab. */
    private void showToBeInscanned() {
        binding.confirmButton.setVisibility(View.GONE);
        status = "TO_BE_INSCANNED";
        updateTabColors();
        resetAndFetch(false);
    }

    /** Switches to Confirm (Outscanned) tab and shows the clear button. */
    private void showOutscanned() {
        binding.confirmButton.setVisibility(View.VISIBLE);
        status = "OUTSCANNED";
        updateTabColors();
        // The IMEI refresh and the paged list load run as separate requests, and both set the
        // shared loading flag.
        refreshMyInventory();
        resetAndFetch(false);
    }

    /**
     * Sets up the RecyclerView and the infinite scroll listener.
     */
    private void setupRecyclerView() {
        adapter = new InventoryAdapter(context, "", this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int last = layoutManager.findLastVisibleItemPosition();

                // Loads the next page only while scrolling down, when no request is in flight,
                // fewer than 2 items remain past the last visible row, and pages remain. Example:
                // 10 items, last visible index 8, gives 10 - 8 = 2, which is not below 2, so
                // nothing loads until index 9.
                if (dy > 0 && !loading && (adapter.getItemCount() - last < threshold && pageNo < totalPages)) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadInventory(status);
                }
            }
        });
    }

    /** Updates the background and stroke colors of Confirm and Retry tabs based on status. */
    private void updateTabColors() {
        View root = binding.getRoot();
        Context context = root.getContext();

        int blue = ContextCompat.getColor(context, R.color.color_aaaaaa_20);
        int white = ContextCompat.getColor(context, R.color.color_white);
        ColorStateList blackStroke = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_black));
        ColorStateList whiteStroke = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_white));

        if (status.equals("OUTSCANNED")) {
            binding.actionButton.setBackgroundColor(blue);
            binding.retryButton.setBackgroundColor(white);
            binding.actionButton.setStrokeColor(blackStroke);
            binding.retryButton.setStrokeColor(whiteStroke);
        } else if (status.equals("TO_BE_INSCANNED")) {
            binding.actionButton.setBackgroundColor(white);
            binding.retryButton.setBackgroundColor(blue);
            binding.actionButton.setStrokeColor(whiteStroke);
            binding.retryButton.setStrokeColor(blackStroke);
        }
    }

    /**
     * Sets click listeners for tab buttons and clear button.
     */
    private void setupClickListeners() {
        binding.actionButton.setOnClickListener(new SafeClickListener(this::onOutscannedClick));
        binding.retryButton.setOnClickListener(new SafeClickListener(this::onToBeInscannedClick));
        binding.confirmButton.setOnClickListener(new SafeClickListener(this::onSendClick));
    }

    /**
     * Loads inventory or peripheral inventory from the API based on status and tab type.
     */
    private void loadInventory(String status) {
        // Tab buttons stay disabled until a response arrives so the status cannot change while a
        // page for the old status is still loading.
        binding.actionButton.setEnabled(false);

        binding.retryButton.setEnabled(false);
        // Set before the request so the scroll listener cannot fire a second request for the same
        // page.
        loading = true;
        if (isPeripheralTab) {
            fetchPeripheralInventory(status);
        } else {
            fetchInventory(status);
        }
    }

    /**
     * Fetches inventory details from the API for model devices.
     */
    private void fetchInventory(String status) {
        // The MY_INVENTORY request always starts at page 0 so the IMEI list never depends on how
        // far the visible list has paged.
        int startFrom = "MY_INVENTORY".equals(status) ? 0 : pageNo;
        inventoryApi.fetchInventory(status, startFrom, pageSize).enqueue(new Callback<InventoryResponse>() {
            @Override
            public void onFailure(@NonNull Call<InventoryResponse> call, @NonNull Throwable t) {
                // Gracefully handling network issues without crashing
                binding.progressBar.setVisibility(View.GONE);
                // The failure path enables only the retry button; a failed MY_INVENTORY request
                // keeps the clear button disabled until a later response succeeds.
                loading = false;
                binding.retryButton.setEnabled(true);
                if ("MY_INVENTORY".equals(status)) {
                    binding.confirmButton.setEnabled(false);
                }
                Toast.makeText(context, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(@NonNull Call<InventoryResponse> call, @NonNull Response<InventoryResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (!"MY_INVENTORY".equals(status)) {
                    loading = false;

                    binding.actionButton.setEnabled(true);
                    binding.retryButton.setEnabled(true);
                }
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getList() != null && !response.body().getList().isEmpty()) {
                        // MY_INVENTORY only fills the IMEIs sent by the Clear button; its rows are
                        // never added to the adapter and paging is left untouched.
                        if (status.equals("MY_INVENTORY")) {
                            // Collect the IMEIs of all devices that are not lost
                            deviceList = response.body().getList().get(0).getDeviceDTOList();

                            // Clearing before refilling keeps IMEIs from an earlier response from
                            // being sent again.
                            imeis.clear();
                            for (DeviceDTOList device : deviceList) {
                                // Devices whose status is LOST, in any letter case, are left out
                                // of the IMEIs sent.
                                if (!device.getDeviceStatus().equalsIgnoreCase("LOST")) {
                                    imeis.add(device.getImei());
                                }
                            }
                            binding.confirmButton.setEnabled(true);
                        } else {
                            adapter.addInventory(response.body().getList(), status);
                            // The server page number is zero based, so the next request uses that
                            // number plus one. Example: page 0 arrives, pageNo becomes 1.
                            pageNo = response.body().getPageNo() + 1;
                            totalPages = response.body().getTotalPages();



                            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                            // Keeps the first row of the newly added page in view. Example:
                            // pageSize 5 and pageNo 2 scroll to position 5.
                            layoutManager.scrollToPosition((pageNo - 1) * pageSize);



                            Log.e("invlog", status + " of(" + pageSize + "): " + pageNo + "/" + totalPages +
                                    "; & size of our list - " + adapter.getItemCount());

                        }
                    } else {
                        // An empty MY_INVENTORY result leaves nothing to send, so the Clear button
                        // stays disabled.
                        if (status.equals("MY_INVENTORY")) {
                            imeis.clear();
                            deviceList.clear();
                            binding.confirmButton.setEnabled(false);
                        }
                        Toast.makeText(context, "Empty " + "\n" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Error " + "\n" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Refreshes the local inventory based on the current tab type. */
    private void refreshMyInventory() {
        binding.confirmButton.setEnabled(false);
        if (!isPeripheralTab) {
            loadInventory("MY_INVENTORY");
        } else {
            readMyPeripheralInventory();
        }
    }

    /**
     * Fetches all IMEIs/serials from the user's local inventory (Peripheral Device).
     */
    private void readMyPeripheralInventory() {
        // Cleared before the request, so the IMEI list stays empty if the call fails or returns no
        // data.
        imeis.clear();
        inventoryApi.fetchAllPeripheralInventory().enqueue(new Callback<MyPeripheralInventoryResponse>() {
            @Override
            public void onFailure(@NonNull Call<MyPeripheralInventoryResponse> call, @NonNull Throwable t) {
                // Toast error/result to the user.
                ToastUtil.instance.showWithGravity(context, "Error:" + t.getMessage(), Toast.LENGTH_SHORT);
                binding.confirmButton.setEnabled(false);
            }

            @Override
            public void onResponse(@NonNull Call<MyPeripheralInventoryResponse> call,
                                   @NonNull Response<MyPeripheralInventoryResponse> response) {
                // A missing or false success flag counts as a failure even when the body is
                // present.
                if (response != null && response.body() != null && response.body().getSuccess() != null && response.body().getSuccess()) {

                    if (response.body().getData() != null) {
                        final List<String> list = InventoryResponseMapper.INSTANCE.extractUnitIds(response.body().getData());
                        // The Clear button is enabled only when at least one IMEI came back.
                        if (list != null && !list.isEmpty()) {
                            binding.confirmButton.setEnabled(true);
                            imeis.addAll(list);
                        }
                    }
                } else {
                    binding.confirmButton.setEnabled(false);
                    if (response == null || response.body() == null || response.body().getMessage() == null) {
                        // Server/internal error
                        ToastUtil.instance.showWithGravity(context, "Server Error", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.instance.showWithGravity(context, "Error: " + response.body().getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Fetches peripheral inventory details from the API for the given status.
     * The next page number is stored when a page arrives.
     */
    private void fetchPeripheralInventory(String status) {
        // Unlike fetchInventory, the current pageNo is always used here, because peripheral tabs
        // have no MY_INVENTORY status.
        inventoryApi.fetchPeripheralInventory(status, pageNo, pageSize).enqueue(new Callback<PeripheralInventoryResponse>() {
            @Override
            public void onFailure(@NonNull Call<PeripheralInventoryResponse> call, @NonNull Throwable t) {
                // Gracefully handling network issues without crashing
                binding.progressBar.setVisibility(View.GONE);
                loading = false;
                binding.retryButton.setEnabled(true);
                Toast.makeText(context, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(@NonNull Call<PeripheralInventoryResponse> call, @NonNull Response<PeripheralInventoryResponse> response) {
                binding.progressBar.setVisibility(View.GONE);
                loading = false;

                binding.actionButton.setEnabled(true);
                binding.retryButton.setEnabled(true);
                if (response.body() != null && response.isSuccessful()) {
                    // An empty data list changes nothing and shows no message, so paging stays
                    // where it was.
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        final List<InventoryDetailsResponse> list = InventoryResponseMapper.INSTANCE.toResponses(response.body().getData(), status);
                        adapter.addInventory(list, status);
                        // Same zero based paging as the device list: the next request is the
                        // server page plus one.
                        pageNo = response.body().getPageNo() + 1;
                        totalPages = response.body().getTotalPages();
                        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                        layoutManager.scrollToPosition((pageNo - 1) * pageSize);

                    }
                } else {
                    ToastUtil.instance.showWithGravity(context, "Error " + "\n" + response.message(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Resets paging, clears the list and loads the current status again.
     */
    void resetAndFetch(Boolean isSend) {
        // Both counters go to zero so the scroll listener cannot request another page until the
        // first response sets totalPages again.
        pageNo = totalPages = 0;
        // Empties the list before the first page arrives, so rows from the other tab or an earlier
        // load never mix with the new status.
        adapter.setInventory(new ArrayList<>(), status);
        loadInventory(status);
    }

    /**
     * Called when a started details or send screen returns.
     * Reloads the list when both request code and result code are 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the started screen returns result code 11 for request code
        // 11; any other result keeps the current list.
        if (requestCode == 11 && resultCode == 11) {
            if (status.equals("OUTSCANNED")) {
                refreshMyInventory();
            }
            resetAndFetch(true);
        }
    }
}
