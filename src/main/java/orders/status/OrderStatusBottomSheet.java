/*
 * Shows a bottom sheet that asks the user to respond to an order visit, in one of two modes chosen
 * by the "orderDetail" argument. onCreateView inflates the binding, creates an OrderViewModel
 * scoped to this sheet, and binds an ActionHandler whose methods the layout calls on clicks.
 * Observers on the view model drive the UI: a success flag dismisses the sheet, a slot list
 * switches it to a slot grid, errors show toasts, and a loading flag toggles the progress bar.
 * Choosing a slot stores a start and end time in epoch seconds, and confirming requires both to be
 * set.
 */
package orders.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.DataResponse;
import com.dorlevex.feature.location.locationReject.ui.LocationRejectActivity;
import com.dorlevex.feature.orders.bean.OrderStatusResponse;
import com.dorlevex.feature.orders.bean.TimeSlotMain;
import com.dorlevex.feature.orders.ui.activity.RejectionRemarksActivity;
import com.dorlevex.feature.orders.ui.activity.RemarksActivity;
import com.dorlevex.feature.orders.ui.activity.SpecialRemarksActivity;

import app.analytics.AnalyticsEventBuilder;
import app.databinding.TimeSlotBaseBinding;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import api.response.SlotModel;
import dashboard.SlotAdapter;
import orders.viewmodel.OrderViewModel;
import progress.ProgressListener;
import ui.feedback.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderStatusBottomSheet extends BottomSheetDialogFragment {
    public static String TAG = "hh.f";
    /**
     * Holds the last non-null slot list received, so a later empty response keeps showing the
     * earlier slots.
     */
    private ArrayList<SlotModel> timeSlots;
    public Long orderId;
    /**
     * Stays null until a slot is chosen; onConfirmAction refuses to continue while either bound is
     * null.
     */
    private Long availableFromTime;
    private Long availableToTime;
    /**
     * Set to true only by onRejectAction and sent as the response flag by submitStatus after the
     * location picker returns; it is false if that action never ran.
     */
    public boolean responded;
    /**
     * Read from the arguments in setupArguments and used by every action to pick between the two
     * flows.
     */
    public boolean orderDetail;
    private TimeSlotBaseBinding binding;
    private String address;
    private ProgressListener sheetCallback;
    private Context appContext;
    private OrderViewModel viewModel;
    private SlotAdapter slotAdapter;
    private PrefsManager session;
    /**
     * Both are loaded from the session in setupArguments; onRejectAction's list-mode branch needs
     * the stored order id to equal this order and this flag to be true.
     */
    private boolean isOrderAssigned = false;
    private String assignedOrderId;
    /**
     * Null messages are ignored, so an empty error value from the view model shows nothing.
     */
    private void showToast(String msg) {
        if (msg != null) ToastUtil.instance.showLong(getContext(),msg);
    }

    /**
     * Creates the adapter on the first non-empty list and afterwards only updates its slots. The
     * "No slots available" toast appears only when no list has ever arrived. The layout still
     * switches to the slot-picking state either way, with an empty grid if there is no adapter.
     */
    private void showTimeSlots(TimeSlotMain list) {
        if (list != null && list.getData() != null) {
            this.timeSlots = (ArrayList<SlotModel>) list.getData();
        }
        if (timeSlots != null) {
            if (slotAdapter == null) {
                slotAdapter = new SlotAdapter(getActivity(), timeSlots, slotListener);
            } else {
                slotAdapter.setSlots(timeSlots);
            }
            slotAdapter.setSelectionListener(slotListener);
        } else ToastUtil.instance.showLong(appContext,"No slots available");

        // A new 3-column grid manager is set on each call, so a repeated slot update rebuilds the
        // layout.
        binding.timeSlotList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.timeSlotList.setItemAnimator(new DefaultItemAnimator());
        if (slotAdapter != null){
            binding.timeSlotList.setAdapter(slotAdapter);
            slotAdapter.setSelectionListener(slotListener);
        }
        binding.cancelButton.setVisibility(View.GONE);
        binding.rescheduleButton.setVisibility(View.GONE);
        binding.timeSlotList.setVisibility(View.VISIBLE);
        binding.locationImage.setVisibility(View.GONE);
        binding.locationText.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.orderStatusText.setText("Select time slot");
        if (orderDetail) binding.headerText.setText("Reschedule visit?");

        // The cast requires the button background in the layout to be a shape drawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable drawable1 = (GradientDrawable) binding.confirmButton.getBackground();
        drawable1.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        drawable1.setStroke(2, ContextCompat.getColor(getContext(), R.color.colorWhite));
    }

    /**
     * Must run after binding and viewModel are assigned, because it writes to views and registers
     * observers. The arguments must exist and hold "orderId" as a numeric string; otherwise
     * getArguments() returning null or Long.parseLong throws.
     */
    private void setupArguments() {
        session = new PrefsManager(MyApplication.getInstance());
        isOrderAssigned = session.hasCalled();
        assignedOrderId = session.getOrderId();
        Bundle data = getArguments();
        String orderIdString = data.getString("orderId");
        orderId = Long.parseLong(orderIdString);
        String title = data.getString("title");
        String headerText = data.getString("heading");
        address = data.getString("address");

        orderDetail = data.getBoolean("orderDetail");
        if (orderDetail) {
            binding.orderStatusText.setText(title);
            binding.headerText.setVisibility(View.VISIBLE);
            binding.headerText.setText(headerText);
            binding.locationImage.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            binding.locationText.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
            binding.cancelButton.setText("No, Rescheule");

        } else {
            binding.headerText.setVisibility(View.GONE);
            binding.orderStatusText.setText("Confirm visit?");
            binding.locationImage.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.VISIBLE);
            binding.locationText.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);
            if (address != null) binding.locationText.setText(address);
            // List mode shows the device's current date, formatted as day, short month and year in
            // the default locale.
            Date date = Calendar.getInstance().getTime();
            String formattedDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
            binding.dateText.setText(formattedDate);
        }

        // Most observers use the view's lifecycle and stop when the view is destroyed. The error
        // observer is tied to the activity, so it keeps receiving messages for as long as the
        // activity is alive.
        viewModel.getSuccessFlag().observe(getViewLifecycleOwner(),$->completeAndDismiss($));
        viewModel.getTimeSlot().observe(getViewLifecycleOwner(),$->showTimeSlots($));
        viewModel.getErrorMessage().observe(getActivity(),$->showToast($));
        viewModel.getLoading2().observe(getViewLifecycleOwner(),$->setLoadingVisible($));

        GradientDrawable drawable1 = (GradientDrawable) binding.cancelButton.getBackground();
        drawable1.setStroke(2, ContextCompat.getColor(getContext(), R.color.colorYellow));
        drawable1.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

        GradientDrawable drawable2 = (GradientDrawable) binding.rescheduleButton.getBackground();
        drawable2.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
        drawable2.setStroke(2, ContextCompat.getColor(getContext(), R.color.colorWhite));
    }

    /**
     * Returns without sending anything if either location check in AppUtils returns false.
     * Otherwise it posts the response flag together with the chosen slot range, then sends the
     * acceptance location.
     */
    private void submitStatus(boolean response) {
        if (!AppUtils.requestLocationPermission(getActivity())) return;
        if (!AppUtils.checkGpsEnabled(getActivity())) return;

        OrderStatusResponse inputList = new OrderStatusResponse();
        inputList.setOrderId(orderId);
        inputList.setResponse(response);
        inputList.setAvailableFromTime(availableFromTime);
        inputList.setAvailableToTime(availableToTime);
        viewModel.updateOrderStatus(inputList);
        sendAcceptance();
    }

    // Turns the selected hour range into epoch seconds relative to the start of today
    private final SlotAdapter.SlotSelectionListener slotListener = new SlotAdapter.SlotSelectionListener() {
        @Override
        public void onSelectionChanged(Integer startTime, Integer endTime) {
            // Worked example: for a selection of startTime 10 and endTime 13, with day start S
            // returned by getStartOfDayInSeconds, the range runs from S + 10h to S + 13h minus one
            // second. Subtracting one second keeps the end inclusive, so adjacent slots do not
            // share a second. A null argument would throw when it is unboxed.
            Long currentTime = System.currentTimeMillis() / 1000;
            Long timeStamp = AppUtils.getStartOfDayInSeconds(currentTime);
            long endTimeStamp = timeStamp + endTime * AppConstants.secondsPerHour - 1;
            timeStamp = timeStamp + startTime * AppConstants.secondsPerHour;
            availableFromTime = timeStamp;
            availableToTime = endTimeStamp;
        }
    };

    /**
     * Only the screen label ("order_detail" or "order_list") changes between the branches. Any
     * exception, including a null orderId, is caught and reported so that logging cannot break the
     * click.
     */
    private void logNoEvent(boolean fromOrderDetail) {
        try {
            if (fromOrderDetail) {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("button_click", "order_status", "order_detail");
                analyticsEventBuilder.setOrderId(orderId.toString()).setUserCode(session.getCode());
                analyticsEventBuilder.logEvent(getActivity(), "order_status_no");
            } else {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("button_click", "order_status", "order_list");
                analyticsEventBuilder.setOrderId(orderId.toString()).setUserCode(session.getCode());
                analyticsEventBuilder.logEvent(getActivity(), "order_status_no");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    private void logYesEvent(boolean fromOrderDetail) {
        try {
            if (fromOrderDetail) {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("button_click", "order_status", "order_detail");
                analyticsEventBuilder.setOrderId(orderId.toString()).setUserCode(session.getCode());
                analyticsEventBuilder.logEvent(getActivity(), "order_status_yes");
            } else {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("button_click", "order_status", "order_list");
                analyticsEventBuilder.setOrderId(orderId.toString()).setUserCode(session.getCode());
                analyticsEventBuilder.logEvent(getActivity(), "order_status_yes");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    /**
     * A null value counts as not loading and hides the bar.
     */
    private void setLoadingVisible(Boolean visible) {
        if (visible !=null && visible) binding.progressBar.setVisibility(View.VISIBLE);
        else binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Sends nothing unless the session holds non-empty latitude and longitude strings. These must
     * parse as doubles, or Double.parseDouble throws. The time field is in milliseconds, while the
     * slot bounds are in seconds.
     */
    private void sendAcceptance() {
        DataResponse inputList = new DataResponse();
        if (orderId != null) inputList.setOrderId(orderId);
        if (session!=null && session.getLatitude()!=null && !session.getLatitude().isEmpty() )inputList.setLatitude(Double.parseDouble(session.getLatitude()));
        if (session!=null && session.getLongitude()!=null && !session.getLongitude().isEmpty() )inputList.setLongitude(Double.parseDouble(session.getLongitude()));
        inputList.setTime(System.currentTimeMillis());
        inputList.setCategory("ACCEPT_ORDER");
        if (inputList.getOrderId() != null && inputList.getLatitude() != null && inputList.getLongitude() != null && inputList.getCategory() != null) {
            viewModel.submitDataResponse(inputList);
        }
    }

    /**
     * The emitted value is ignored, so any emission of the success flag notifies the parent and
     * closes the sheet. dismissAllowingStateLoss avoids an exception if the emission arrives after
     * the host has saved its state.
     */
    private void completeAndDismiss(Boolean result) {
        if (sheetCallback !=null) {
            sheetCallback.onProgress(orderId);
            sheetCallback.onFinished();
        }

        dismissAllowingStateLoss();
    }

    /**
     * Observed with the fragment itself as owner. Each response, whatever its content, posts false
     * to loading2, which hides the progress bar through the observer registered in setupArguments.
     */
    private void observeStatusResult() {
        viewModel.getCommonResponse().observe(this, new Observer<CommonResponse>() {
            @Override
            public void onChanged(CommonResponse commonResponse) {
                if (commonResponse !=null) commonResponse.isSuccess();
                viewModel.loading2.postValue(Boolean.FALSE);
            }
        });
    }

    /**
     * Request code 1001 is the only code that onActivityResult handles.
     */
    private void openLocationPicker() {
                startActivityForResult(LocationRejectActivity.Companion.createIntent(binding.getRoot().getContext(), false), 1001);
    }

    /**
     * Handles only request 1001 when the result has extras; resultCode is not checked. The status
     * is submitted first, and the chosen location follows after 3000 ms on the main-thread
     * Handler. A missing latitude or longitude extra defaults to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null && data.getExtras() != null) {
            submitStatus(responded);
            // Sends the picked location a few seconds after the status update
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.loading2.postValue(Boolean.TRUE);
                    Bundle bundle = data.getExtras();
                    Double lng = bundle.getDouble("longitude", 0);
                    Double lat = bundle.getDouble("latitude", 0);
                    DataResponse d = new DataResponse();
                    d.setOrderId(orderId);
                    d.setLatitude(lat);
                    d.setLongitude(lng);
                    d.setAddress(bundle.getString("placeName"));
                    viewModel.submitOrder(d);
                }
            }, 3000);

        }
    }

    /**
     * The callback is set only when the parent fragment implements ProgressListener; otherwise a
     * success only dismisses the sheet.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        if (getParentFragment() instanceof ProgressListener)
            sheetCallback = (ProgressListener) getParentFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_order_status, container, false);
        // Scoped to this sheet, so this view model instance is not shared with the parent
        // fragment.
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        setupArguments();
        observeStatusResult();
        final ActionHandler actionHandler = new ActionHandler();
        binding.setViewModel(actionHandler);
        return binding.getRoot();
    }

    /**
     * Receives click callbacks from the data-bound layout; each method branches on orderDetail.
     */
    public class ActionHandler {
        /**
         * In list mode the flow continues in onActivityResult once a location is picked. In detail
         * mode the slot range goes to SpecialRemarksActivity under request 101, and the sheet
         * closes immediately.
         */
        public void onConfirmAction() {
            if (availableFromTime == null || availableToTime == null) {
                ToastUtil.instance.showLong(appContext,"Please select a time slot");
            } else {
                if (!orderDetail) {
                    openLocationPicker();
                } else {
                    Intent intent = new Intent(getActivity(), SpecialRemarksActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderDetail", orderDetail);
                    intent.putExtra("available_from_time", availableFromTime);
                    intent.putExtra("available_to_time", availableToTime);
                    startActivityForResult(intent, 101);
                    dismiss();
                }
            }
        }

        /**
         * In list mode slots are fetched only for the session's assigned order while its flag is
         * set. Clearing the flag afterwards means a second attempt shows the restriction message.
         * assignedOrderId must not be null, or equals throws.
         */
        public void onRejectAction() {
            responded = true;
            logYesEvent(orderDetail);
            if (!orderDetail) {
                if (assignedOrderId.equals(orderId.toString()) && isOrderAssigned) {
                    // Normally already set in onCreateView; the same provider returns the
                    // sheet-scoped instance.
                    if (viewModel == null) viewModel = new ViewModelProvider(OrderStatusBottomSheet.this).get(OrderViewModel.class);
                    viewModel.fetchTimeSlots(true,true);
                    session.setHasCalled(Boolean.FALSE);
                } else {
                    ToastUtil.instance.showLong(appContext,getString(R.string.restrict_response_text));
                }
            } else {

                Intent intent = new Intent(getActivity(), RejectionRemarksActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderDetail",orderDetail);
                startActivityForResult(intent, 101);
                dismiss();
            }
        }

        //Remarks
        public void onRemarksAction() {
            // In list mode the remarks screen is started from the parent fragment, so the result
            // goes there, and the sheet must be nested or getParentFragment() is null. In detail
            // mode slots are fetched instead, and showTimeSlots then shows the grid under the
            // "Reschedule visit?" header.
            logNoEvent(orderDetail);
            if (!orderDetail) {
                Intent intent = new Intent(getActivity(), RemarksActivity.class);
                intent.putExtra("orderId", orderId);
                getParentFragment().startActivityForResult(intent, 101);
                dismiss();
            } else {
                viewModel.fetchTimeSlots(true,true);
                orderDetail = true;
            }

        }

        /**
         * Closes the sheet without sending any response or location.
         */
        public void onCloseAction() {
            dismiss();
        }
    }
}
