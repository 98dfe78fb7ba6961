/*
 * Shows an installer's inventory tab. When its view is created, it requests an inventory summary
 * for the MY_INVENTORY status and a month-wise breakdown of devices, both through the Retrofit
 * InstallerApi built in onCreate. It fills the data-bound layout from the asynchronous callbacks.
 * The inventory callback keeps the device list and a filtered IMEI list in fields. Tapping the
 * devices-with-me area turns that device list into JSON and opens another activity with it. The
 * month-wise callback fills up to five fixed month slots, each with a count, a name, an icon and
 * an optional penalty line.
 */
package app.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.activity.DevicesWithMe;
import com.dorlevex.feature.inventory.inventoryManagement.response.DeviceDTOList;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryResponse;
import com.dorlevex.feature.inventory.inventoryManagement.response.MonthWiseDeviceDetails;
import com.dorlevex.feature.inventory.inventoryManagement.response.MonthWiseDevicesResponse;

import app.databinding.InventoriesTabBinding;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import json.JsonHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import safeclick.SafeClickListener;

import ui.feedback.ToastUtil;

public class InventoryFragment extends Fragment {

    /**
     * Host activity, captured in onCreate. It is the Context for the launched intent and for
     * toasts shown from the network callbacks.
     */
    private Context context;
    /**
     * Retrofit service created in onCreate. Both fetch methods enqueue their calls on it.
     */
    private InstallerApi inventoryApi;
    /**
     * Points at the my-inventory count view once bindViews has run. The MY_INVENTORY callback
     * writes the server's IMEI list size here.
     */
    private TextView statusText;
    private final String pendingScanStatus = "TO_BE_INSCANNED";
    /**
     * IMEIs of the current devices whose status is not LOST, compared without case. It is rebuilt
     * in place on each non-empty MY_INVENTORY response and emptied when that list comes back
     * empty.
     */
    private final List<String> imeis = new ArrayList<>();
    /**
     * Set in onCreateView. The network callbacks write into its views, so they depend on it having
     * been inflated first.
     */
    private InventoriesTabBinding binding;
    /**
     * Preferences wrapper built in onCreate from the host activity.
     */
    private PrefsManager sessionStore;

    /**
     * Device list taken from the first list entry of the last non-empty MY_INVENTORY response. It
     * is replaced as a whole on each such response and cleared when the list is empty.
     * openDevicesWithMe sends it as JSON.
     */
    private List<DeviceDTOList> devices = new ArrayList<>();

    /**
     * Page index sent with each inventory request. Only responses for a status other than
     * MY_INVENTORY move it forward. Since this fragment only asks for MY_INVENTORY, it stays at 0
     * here.
     */
    private Integer currentPage = 0;

    /**
     * Total page count reported by the last non-MY_INVENTORY response with a non-empty list.
     */
    private Integer totalPages = 0;
    /**
     * Number of items asked for in each inventory request.
     */
    private final Integer pageSize = 5;
    private final Integer retryLimit = 2;
    /**
     * Set to true when either request starts. Both inventory callbacks reset it, and so does the
     * month-wise failure callback.
     */
    private Boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment framework adds the returned root
        // view to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_inventories, container, false);
        View view = binding.getRoot();
        // Must run before the callbacks can fire, so that statusText is set when the MY_INVENTORY
        // response writes its count.
        bindViews();
        // Both requests are asynchronous and independent of each other, so their callbacks can
        // arrive in either order.
        fetchInventory("MY_INVENTORY");
        fetchMonthWiseDevices();

        setClickListeners();
        return view;
    }

    /**
     * Passes the current devices as a JSON string under the IMEIs key. It starts the activity with
     * request code 11, so any result it returns comes back to this fragment tagged with that code.
     */
    private void openDevicesWithMe() {
        Intent intent = new Intent(context, DevicesWithMe.class);
        intent.putExtra("IMEIs", new JsonHelper().toJson(devices));
        startActivityForResult(intent, 11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment lifecycle calls this before onCreateView, so the context, service and
        // preferences are ready when the requests go out.
        super.onCreate(savedInstanceState);
        context = getActivity();
        inventoryApi = ApiClient.getRetrofit().create(InstallerApi.class);
        sessionStore = new PrefsManager(getActivity());
    }

    /**
     * Requests month-wise device counts for MY_INVENTORY. It maps the first five list entries, in
     * order, onto five fixed layout slots; entries after the fifth are never shown.
     */
    private void fetchMonthWiseDevices() {
        loading = true;
        Call<MonthWiseDevicesResponse> fetch = inventoryApi.getMonthWiseDevices("MY_INVENTORY");
        fetch.enqueue(new Callback<MonthWiseDevicesResponse>() {
            @Override
            public void onResponse(Call<MonthWiseDevicesResponse> call, Response<MonthWiseDevicesResponse> response) {
                // A failed response, a missing body or a missing list leaves the screen unchanged,
                // shows no message and keeps loading true.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getMonthWiseDeviceDetails() != null) {
                    // A non-empty list with a live binding shows the month section. An empty list
                    // goes to the else branch, which hides every slot.
                    if (response.body().getMonthWiseDeviceDetails().size() > 0 && binding != null) {
                        binding.monthWiseLayout.setVisibility(View.VISIBLE);
                        binding.monthWiseHeader.setVisibility(View.VISIBLE);
                        // Always true inside this branch. Unlike slots two to five, which show any
                        // count, the first slot is hidden when its count is zero or less.
                        if (response.body().getMonthWiseDeviceDetails().size() >= 1) {
                            MonthWiseDeviceDetails data = response.body().getMonthWiseDeviceDetails().get(0);
                            if (data.getCount() > 0) {
                                binding.firstMonthCount.setVisibility(View.VISIBLE);
                                binding.firstMonthIcon.setVisibility(View.VISIBLE);
                                binding.firstMonthName.setVisibility(View.VISIBLE);
                                binding.firstMonthCount.setText(String.valueOf(data.getCount()));
                                binding.firstMonthName.setText(data.getOutScanMonth());
                                binding.firstMonthIcon.setVisibility(View.VISIBLE);
                                setMonthBackground(data.getOutScanMonth(), binding.firstMonthIcon);
                                // Puts the penalty line under this slot and may recolour its count
                                // text.
                                showPenalty(data, binding.firstMonthPenalty, binding.firstMonthCount);
                            } else {
                                binding.firstMonthCount.setVisibility(View.GONE);
                                binding.firstMonthIcon.setVisibility(View.GONE);
                                binding.firstMonthName.setVisibility(View.GONE);
                            }
                        }
                        // Each later slot appears only when the list reaches its position. For
                        // example, a list of three entries fills slots one to three and hides
                        // slots four and five.
                        if (response.body().getMonthWiseDeviceDetails().size() >= 2) {
                            binding.secondMonthCount.setVisibility(View.VISIBLE);
                            binding.secondMonthIcon.setVisibility(View.VISIBLE);
                            binding.secondMonthName.setVisibility(View.VISIBLE);
                            MonthWiseDeviceDetails data = response.body().getMonthWiseDeviceDetails().get(1);
                            binding.secondMonthCount.setText(String.valueOf(data.getCount()));
                            binding.secondMonthName.setText(data.getOutScanMonth());
                            binding.secondMonthIcon.setVisibility(View.VISIBLE);
                            setMonthBackground(data.getOutScanMonth(), binding.secondMonthIcon);
                            showPenalty(data, binding.secondMonthPenalty, binding.secondMonthCount);
                        } else {
                            binding.secondMonthCount.setVisibility(View.GONE);
                            binding.secondMonthIcon.setVisibility(View.GONE);
                            binding.secondMonthName.setVisibility(View.GONE);
                        }

                        if (response.body().getMonthWiseDeviceDetails().size() >= 3) {
                            binding.thirdMonthCount.setVisibility(View.VISIBLE);
                            binding.thirdMonthIcon.setVisibility(View.VISIBLE);
                            binding.thirdMonthName.setVisibility(View.VISIBLE);
                            MonthWiseDeviceDetails data = response.body().getMonthWiseDeviceDetails().get(2);
                            binding.thirdMonthCount.setText(String.valueOf(data.getCount()));
                            binding.thirdMonthName.setText(data.getOutScanMonth());
                            binding.thirdMonthIcon.setVisibility(View.VISIBLE);
                            setMonthBackground(data.getOutScanMonth(), binding.thirdMonthIcon);
                            showPenalty(data, binding.thirdMonthPenalty, binding.thirdMonthCount);
                        } else {
                            binding.thirdMonthCount.setVisibility(View.GONE);
                            binding.thirdMonthIcon.setVisibility(View.GONE);
                            binding.thirdMonthName.setVisibility(View.GONE);
                        }

                        if (response.body().getMonthWiseDeviceDetails().size() >= 4) {
                            binding.fourthMonthCount.setVisibility(View.VISIBLE);
                            binding.fourthMonthIcon.setVisibility(View.VISIBLE);
                            binding.fourthMonthName.setVisibility(View.VISIBLE);
                            MonthWiseDeviceDetails data = response.body().getMonthWiseDeviceDetails().get(3);
                            binding.fourthMonthCount.setText(String.valueOf(data.getCount()));
                            binding.fourthMonthName.setText(data.getOutScanMonth());
                            binding.fourthMonthIcon.setVisibility(View.VISIBLE);
                            setMonthBackground(data.getOutScanMonth(), binding.fourthMonthIcon);
                            showPenalty(data, binding.fourthMonthPenalty, binding.fourthMonthCount);
                        } else {
                            binding.fourthMonthCount.setVisibility(View.GONE);
                            binding.fourthMonthIcon.setVisibility(View.GONE);
                            binding.fourthMonthName.setVisibility(View.GONE);
                        }
                        if (response.body().getMonthWiseDeviceDetails().size() >= 5) {
                            binding.fifthMonthCount.setVisibility(View.VISIBLE);
                            binding.fifthMonthIcon.setVisibility(View.VISIBLE);
                            binding.fifthMonthName.setVisibility(View.VISIBLE);
                            MonthWiseDeviceDetails data = response.body().getMonthWiseDeviceDetails().get(4);
                            binding.fifthMonthCount.setText(String.valueOf(data.getCount()));
                            binding.fifthMonthName.setText(data.getOutScanMonth());
                            binding.fifthMonthIcon.setVisibility(View.VISIBLE);
                            setMonthBackground(data.getOutScanMonth(), binding.fifthMonthIcon);
                            showPenalty(data, binding.fifthMonthPenalty, binding.fifthMonthCount);
                        } else {
                            binding.fifthMonthCount.setVisibility(View.GONE);
                            binding.fifthMonthIcon.setVisibility(View.GONE);
                            binding.fifthMonthName.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached for an empty list. It shows a long toast and hides the header,
                        // the layout and each slot's count, icon and name. The penalty views keep
                        // whatever visibility they had before.
                        ToastUtil.instance.showLong(getActivity(), "No devices");
                        binding.monthWiseLayout.setVisibility(View.GONE);
                        binding.monthWiseHeader.setVisibility(View.GONE);
                        binding.firstMonthCount.setVisibility(View.GONE);
                        binding.firstMonthIcon.setVisibility(View.GONE);
                        binding.firstMonthName.setVisibility(View.GONE);
                        binding.secondMonthCount.setVisibility(View.GONE);
                        binding.secondMonthIcon.setVisibility(View.GONE);
                        binding.secondMonthName.setVisibility(View.GONE);
                        binding.thirdMonthCount.setVisibility(View.GONE);
                        binding.thirdMonthIcon.setVisibility(View.GONE);
                        binding.thirdMonthName.setVisibility(View.GONE);
                        binding.fourthMonthCount.setVisibility(View.GONE);
                        binding.fourthMonthIcon.setVisibility(View.GONE);
                        binding.fourthMonthName.setVisibility(View.GONE);
                        binding.fifthMonthCount.setVisibility(View.GONE);
                        binding.fifthMonthIcon.setVisibility(View.GONE);
                        binding.fifthMonthName.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthWiseDevicesResponse> call, Throwable t) {
                // Clears the loading flag and shows the throwable's message as a short toast.
                // Nothing on screen is hidden or reset.
                loading = false;
                Toast.makeText(context, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one page of inventory for the given status, using currentPage and pageSize. For
     * MY_INVENTORY it fills the four metadata counters and replaces devices and imeis from the
     * first list entry. For any other status it only updates the paging fields.
     */
    private void fetchInventory(String statusType) {
        loading = true;
        Call<InventoryResponse> fetch = inventoryApi.fetchInventory(statusType, currentPage, pageSize);
        fetch.enqueue(new Callback<InventoryResponse>() {
            @Override
            public void onResponse(Call<InventoryResponse> call, Response<InventoryResponse> response) {
                // Reset before any branch, so the flag clears for successful and unsuccessful HTTP
                // responses alike.
                loading = false;
                if (response.body() != null && response.isSuccessful()) {
                    // When metadata is absent, the counters are set to 0 so they show no values
                    // left from an earlier response.
                    if (statusType.equals("MY_INVENTORY")) {
                        if (response.body().getMetadata() != null) {
                            binding.aisCount.setText(String.valueOf(response.body().getMetadata().getAisCount()));
                            binding.nonAisCount.setText(String.valueOf(response.body().getMetadata().getNonAisCount()));
                            binding.faultyCount.setText(String.valueOf(response.body().getMetadata().getFaultyCount()));
                            binding.lostCount.setText(String.valueOf(response.body().getMetadata().getLostCount()));
                        } else {
                            binding.aisCount.setText("0");
                            binding.nonAisCount.setText("0");
                            binding.faultyCount.setText("0");
                            binding.lostCount.setText("0");
                        }
                    }
                    if (response.body().getList() != null && response.body().getList().size() > 0) {
                        if (statusType.equals("MY_INVENTORY")) {
                            // Shows the size of the first entry's IMEI list as the server sent it.
                            // This is not the size of the filtered imeis field, so LOST devices
                            // are still counted here.
                            statusText.setText(String.valueOf(response.body().getList().get(0).getImeiList().size()));
                            devices = response.body().getList().get(0).getDeviceDTOList();
                            // Cleared before refilling so IMEIs from an earlier response do not
                            // stay. For example, devices with statuses LOST, lost and FAULTY leave
                            // only the FAULTY device's IMEI.
                            imeis.clear();
                            for (DeviceDTOList device : devices) {
                                if (!device.getDeviceStatus().equalsIgnoreCase("LOST"))
                                    imeis.add(device.getImei());
                            }
                        } else {
                            // The next request asks for the returned page plus one. For example, a
                            // response with pageNo 2 makes the next call ask for page 3.
                            currentPage = response.body().getPageNo() + 1;
                            totalPages = response.body().getTotalPages();
                        }
                    } else {
                        // A missing or empty list resets the count and both lists, but only for
                        // MY_INVENTORY. The server's message is then toasted for any status.
                        if (statusType.equals("MY_INVENTORY")) {
                            statusText.setText("0");
                            imeis.clear();
                            devices.clear();
                        }
                        Toast.makeText(context, "Empty \n" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-successful HTTP response or a missing body shows the HTTP status
                    // message instead.
                    Toast.makeText(context, "Error \n" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InventoryResponse> call, Throwable t) {
                loading = false;
                // Network or conversion failure. The flag is cleared and the screen keeps its
                // previous values.
                Toast.makeText(context, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindViews() {
        // Caches the count view from the binding. It has to run after inflation, because binding
        // is null until then.
        statusText = binding.myInventoryCount;
    }

    /**
     * Shaped as a function from View to Unit so it can be passed as a method reference to
     * SafeClickListener. The return value is not used here.
     */
    private Unit onDevicesClicked(View view) {
        openDevicesWithMe();
        return null;
    }

    /**
     * Shows a penalty of 900 per penalised device. For example, a penalty count of 3 gives
     * "(Penalty of ₹ 2700)". It also turns the slot's count text red. When the penalty count is
     * zero or less, the penalty line is hidden.
     */
    private void showPenalty(MonthWiseDeviceDetails details, TextView penalty, TextView pendingCount) {
        if (details.getPenaltyCount() > 0) {
            int amount = details.getPenaltyCount() * 900;
            penalty.setVisibility(View.VISIBLE);
            penalty.setText("(Penalty of ₹ " + amount + ")");
            // The colour lookup is skipped when the fragment is detached, because getActivity then
            // returns null.
            if (getActivity() != null)
                pendingCount.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
        } else {
            penalty.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the slot icon by comparing the month name, without case, against the twelve English
     * month names. Any other text gets ic_backlog. The chosen drawable is set as the view's
     * background.
     */
    private void setMonthBackground(String month, ImageView imageView) {
        Drawable res;
        // Fragment.getResources throws when the fragment is not attached to an activity. So a
        // response that arrives after detach returns here and leaves the icon as it was.
        if (!isAdded()) {
            return;
        }
        if (!month.equalsIgnoreCase("JANUARY")) {
            if (!month.equalsIgnoreCase("FEBRUARY")) {
                if (!month.equalsIgnoreCase("MARCH")) {
                    if (!month.equalsIgnoreCase("APRIL")) {
                        if (!month.equalsIgnoreCase("MAY")) {
                            if (!month.equalsIgnoreCase("JUNE")) {
                                if (month.equalsIgnoreCase("JULY")) {
                                    res = getResources().getDrawable(R.drawable.ic_january);
                                } else if (month.equalsIgnoreCase("AUGUST")) {
                                    res = getResources().getDrawable(R.drawable.ic_august);
                                } else if (month.equalsIgnoreCase("SEPTEMBER")) {
                                    res = getResources().getDrawable(R.drawable.ic_september);
                                } else if (month.equalsIgnoreCase("OCTOBER")) {
                                    res = getResources().getDrawable(R.drawable.ic_october);
                                } else if (month.equalsIgnoreCase("NOVEMBER")) {
                                    res = getResources().getDrawable(R.drawable.ic_november);
                                } else if (!month.equalsIgnoreCase("DECEMBER")) {
                                    res = getResources().getDrawable(R.drawable.ic_backlog);
                                } else {
                                    res = getResources().getDrawable(R.drawable.ic_december);
                                }
                            } else {
                                res = getResources().getDrawable(R.drawable.ic_december);
                            }
                        } else {
                            res = getResources().getDrawable(R.drawable.ic_november);
                        }
                    } else {
                        res = getResources().getDrawable(R.drawable.ic_october);
                    }
                } else {
                    res = getResources().getDrawable(R.drawable.ic_september);
                }
            } else {
                res = getResources().getDrawable(R.drawable.ic_august);
            }
        } else {
            res = getResources().getDrawable(R.drawable.ic_january);
        }


        // Replaces any background the icon had before, so a reused slot shows only the latest
        // month's drawable.
        imageView.setBackground(res);
    }

    private void setClickListeners() {
        // The handler is wrapped in SafeClickListener before it is attached to the devices-with-me
        // area, so taps reach openDevicesWithMe only through that wrapper.
        binding.devicesWithMeLayout.setOnClickListener(new SafeClickListener(this::onDevicesClicked));
    }
}
