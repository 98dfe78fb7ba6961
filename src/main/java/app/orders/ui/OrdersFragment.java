/*
 * Shows the installer's order list and a horizontal banner strip, and routes a chosen order to the
 * screen for its type. In onCreate the fragment-scoped OrderViewModel2 starts the restriction and
 * banner fetches; their results arrive through observers and are kept in orderRestrictionResponse
 * and the banner adapter. Orders are fetched with Retrofit and RxJava on every resume, and onPause
 * disposes any fetch still in flight. Row actions reach the listener: sending a tag stores the
 * order and loads its draft, and the draft LiveData then calls openOrder. openOrder chooses an
 * activity from the installation type and the restriction's re flag. ProgressListener callbacks
 * either mark one order as responded or reload the whole list.
 */
package app.orders.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.analytics.AnalyticsEventBuilder;
import app.banner.ui.BannerAdapter;
import app.banner.ui.OrderAdapter;
import app.decoration.DotIndicatorDecoration;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;
import api.response.ApiResponse;
import api.response.CommandDescription;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.orders.bean.CallingOptions;
import com.dorlevex.feature.orders.bean.OrderResponse;
import com.dorlevex.feature.orders.bean.RestrictOrderResponseMain;
import com.dorlevex.feature.orders.ui.activity.ActivityOrder;
import com.dorlevex.feature.oss.activity.OssDetailActivity;
import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2;

import confirmation.sheet.ConfirmationBottomSheetHelper;

import orderdraft.OrderDraftWriter;

import background.BackgroundTaskHelper;
import helpers.DeviceListFormatter;


import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import json.JsonHelper;

import kotlin.Unit;

import app.schedulers.MainScheduler;

import orders.viewmodel.OrderViewModel2;

import progress.ProgressListener;

import io.reactivex.schedulers.Schedulers;

import orders.status.CallOperatorSheet;
import orders.status.OrderStatusBottomSheet;

import analytics.EventBuilder;
import analytics.Tracker;

import ui.base.BaseFragment;

public class OrdersFragment extends BaseFragment implements ProgressListener {

    /**
     * Holds the last non-empty list from loadOrders. It is set in the same step that creates
     * orderAdapter, so onProgress can rely on it whenever the adapter exists.
     */
    private ArrayList<OrderModel> orderModelsList;
    /**
     * Set in onAttach and used for strings and dialog building in callbacks.
     */
    private Context contex_t;
    private RecyclerView rvOrders;
    private PrefsManager deviceInfo;
    /**
     * Read by openOrder, where a false re allows opening and rm holds the message shown when
     * opening is blocked.
     */
    private RestrictOrderResponseMain orderRestrictionResponse;
    private BannerAdapter bannerAdapter;
    private RecyclerView hvContent;
    private OrderAdapter orderAdapter;
    private OrderViewModel2 oh_vm;
    /**
     * Collects the order-fetch subscriptions so onPause can dispose every one that is still
     * running.
     */
    private final CompositeDisposable ordersDisposables = new CompositeDisposable();

    // --- Date header constants ---
    private final String oldOrdersStr = "Old Orders";
    /**
     * onSchedule compares the row's date header with these labels; Tomorrow and Future block the
     * status sheet.
     */
    private final String todaysStr = "Today";
    private final String tomorrowStr = "Tomorrow";
    private final String futureStr = "Future";

    /**
     * Assigned in setupViews, so it is null until the view has been built; openOrder passes it
     * when setting crash keys.
     */
    private Tracker tracker;

    public OrdersFragment() {
        Log.e("weye", "loaded");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.contex_t = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so configuration changes keep the same view model. Observers
        // using the fragment as owner stay registered for the fragment's whole life, not per view.
        oh_vm = new ViewModelProvider(this).get(OrderViewModel2.class);
        oh_vm.getRestrictOrder().observe(this, this::updateRestriction);

        // Default used until a non-null restriction result replaces it through updateRestriction.
        orderRestrictionResponse = new RestrictOrderResponseMain();
        oh_vm.getOrderResult().observe(this, this::applyBanners);
        // Both requests start once per fragment creation, and their results come back through the
        // observers registered above.
        oh_vm.fetchRestrictOrder();
        oh_vm.fetchOrderResult();
        // Prepares the shared formatter with this fragment and its child fragment manager before
        // checklist data reaches formatDeviceList.
        DeviceListFormatter.INSTANCE.initFragment(this, getChildFragmentManager(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK triggers a reload through onFinished; every other
        // result passes through untouched.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            onFinished();
        }
    }

    private void setupViews(View view) {

        // Sends a screen event each time the view is built. The cast requires the application to
        // be MyApplication.
        tracker = ((MyApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("InstallerOrders");
        tracker.send(new EventBuilder().build());

        deviceInfo = new PrefsManager(getActivity());

        rvOrders = (RecyclerView) view.findViewById(R.id.rv_orders);
        hvContent = view.findViewById(R.id.hvContent);
        bannerAdapter = new BannerAdapter(this);
        // Horizontal banner row; PagerSnapHelper makes a swipe settle on one banner, and the
        // decoration draws the position dots.
        hvContent.setLayoutManager(new LinearLayoutManager(contex_t, LinearLayoutManager.HORIZONTAL, false));
        hvContent.setAdapter(bannerAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(hvContent);
        hvContent.addItemDecoration(new DotIndicatorDecoration());

        //Reset
        ActivityHome.screenMode = 0;
        ActivityHome.screenTitle = "Orders";


        // The casts require the host to be ActivityHome. The toolbar title includes the app
        // version from AppUtils.
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).toolbar.setTitle("New Order " + AppUtils.getAppVersion());
            ((ActivityHome) getActivity()).stepsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any null level leaves the banner adapter's current items unchanged.
     */
    private void applyBanners(ApiResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().getBannes() != null) {
                    bannerAdapter.setItems(response.getData().getBannes());
                }
            }
        }
    }


    /**
     * A null delivery keeps the previous restriction instead of replacing it.
     */
    private void updateRestriction(RestrictOrderResponseMain response) {
        if (response != null) {
            orderRestrictionResponse = response;
        }
    }

    /**
     * Fetches orders off the main thread and handles the result on the main thread; the
     * subscription is kept and cancelled when the screen pauses.
     */
    private void loadOrders() {
        ApiClient.getRetrofit()
                .create(InstallerApi.class)
                .fetchOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<OrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ordersDisposables.add(d);
                    }

                    @Override
                    public void onNext(OrderResponse response) {
                        // Progress is hidden before any branch, so the spinner stops for success,
                        // empty and server-error responses alike.
                        hideProgress();
                        if (response.isSuccess()) {

                            AppUtils.logDebug("TAG order response ", new JsonHelper().toJson(response));
                            // A null or empty list takes the else branch, which cancels scheduled
                            // background work and shows the no-orders toast.
                            if (response.getData() != null && response.getData().size() > 0) {
                                orderModelsList = response.getData();
                                if (response.getData().size() == 0) {
                                    if (getActivity() != null) {
                                        AppUtils.showToast(getActivity(), contex_t.getString(R.string.no_order_found));
                                    }
                                }
                                // On the first load the adapter is created; every load submits the
                                // new list into the adapter.
                                if (orderAdapter == null) {
                                    orderAdapter = new OrderAdapter();
                                }
                                orderAdapter.submitOrders(orderModelsList);

                                // The layout manager, animator, adapter and listener are set again
                                // on every load, while the adapter instance is reused.
                                rvOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvOrders.setItemAnimator(new DefaultItemAnimator());
                                rvOrders.setAdapter(orderAdapter);
                                orderAdapter.setListener(listener);

                                // Schedule background work for the listed orders
                                String[] orderIds = new String[response.getData().size()];
                                // Collects every order id in list order, so orders A, B and C give
                                // the array [A, B, C]. The helper is obtained with the application
                                // context, not this fragment's.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    orderIds[i] = response.getData().get(i).getOrderId();
                                }
                                BackgroundTaskHelper taskHelper =
                                        BackgroundTaskHelper.getInstance(
                                                MyApplication.getInstance().getApplicationContext()
                                        );
                                taskHelper.scheduleOrders(orderIds);

                            } else {
                                BackgroundTaskHelper taskHelper =
                                        BackgroundTaskHelper.getInstance(
                                                MyApplication.getInstance().getApplicationContext()
                                        );
                                // With nothing listed, previously scheduled work is cancelled
                                // before the toast appears.
                                taskHelper.cancelScheduled();
                                AppUtils.showToast(getActivity(), contex_t.getString(R.string.no_order_found));
                            }
                        } else {
                            // Concatenating an empty string turns a null message into the text
                            // null instead of passing null on.
                            AppUtils.showAlertDialog(getActivity(), response.getMessage() + "", contex_t.getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Fragment.getResources throws IllegalStateException when the fragment is
                        // not attached. The catch then tries an alert using that exception's
                        // message and the activity's resources.
                        try {
                            if (getActivity() != null) {
                                AppUtils.showAlertDialog(getActivity(), e.toString()+ "", OrdersFragment.this.getResources().getString(R.string.app_name), false);
                            }
                        } catch (IllegalStateException e1) {
                            AppUtils.showAlertDialog(getActivity(), e1.getMessage(), OrdersFragment.this.getActivity().getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * Set on the order adapter after each load; its methods run when the user acts on a row.
     */
    private final OrderAdapter.OrderActionListener listener = new OrderAdapter.OrderActionListener() {
        @Override
        public void onCall(OrderModel order) {
            // A null order is ignored. Otherwise the confirmation helper gets a callback that
            // opens the call-operator sheet for this order, and the helper decides when that
            // callback runs.
            if (order == null) return;

            ConfirmationBottomSheetHelper.INSTANCE.showForOrder(
                    oh_vm,
                    getChildFragmentManager(),
                    order,
                    getViewLifecycleOwner(),
                    () -> callOperatorSheetCallback(order)
            );
        }

        // Wraps openCallOperatorSheet in the Unit-returning shape that the Kotlin callback
        // expects.
        private Unit callOperatorSheetCallback(OrderModel order){
            openCallOperatorSheet(order);
            return null;
        }

        @Override
        public void onSendTag(String order) {
            // Empty or null JSON does nothing. Otherwise the view model stores the raw JSON and
            // the parsed order id, OrderDraftWriter is cleared, and loadOrder starts; the
            // resulting draft then reaches onDraftLoaded and openOrder.
            if (!TextUtils.isEmpty(order)) {

                JsonHelper jsonHelper = new JsonHelper();

                OrderModel selectedOrder = jsonHelper.fromJson(
                        order,
                        OrderModel.class
                );

                oh_vm.setSelectedOrderJson(order);
                oh_vm.setOrderId(selectedOrder.getOrderId());
                OrderDraftWriter.INSTANCE.clear();
                oh_vm.loadOrder(selectedOrder.getOrderId());
            }
        }

        @Override
        public void onSchedule(String orderId, String title, String address,String dateHeader) {
            // Tomorrow and Future rows get an explanatory dialog instead of the status sheet.
            // dateHeader must be non-null, or equals throws.
            if(dateHeader.equals(futureStr) || dateHeader.equals(tomorrowStr)) {
                showFutureOrderDialog();
            } else {
                OrderStatusBottomSheet bottomSheetFragment = new OrderStatusBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("title", title);
                bundle.putBoolean("orderDetail", false);
                bundle.putString("address", address);
                bottomSheetFragment.setArguments(bundle);
                // The sheet is shown and the click is logged only while the fragment is added,
                // because getChildFragmentManager needs an attached fragment.
                if (isAdded()) {
                    bottomSheetFragment.show(getChildFragmentManager(), "orderStatusBottomSheet");
                    logStatusClick(orderId);
                }
            }
        }

        private void showFutureOrderDialog() {
            // Returns early when detached or before onAttach, since the dialog needs the stored
            // context and string resources.
            if (!isAdded() || contex_t == null) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(contex_t);
            builder.setTitle(getString(R.string.future_order_msg));
            builder.setMessage(getString(R.string.future_order_hi_msg));
            builder.setPositiveButton(getString(R.string.dialog_ok), (dialog, which) -> dialog.dismiss());
            builder.create();
            builder.show();
        }

        private void openCallOperatorSheet(OrderModel order) {
            if (getActivity() == null) return;

            CallOperatorSheet bottomSheetFragment = new CallOperatorSheet();
            Bundle bundle = new Bundle();

            // Each calling option is stored twice: as a string keyed by its value with its name as
            // text, and inside the callingOptions list. For example, an option with value P and
            // name Phone adds the key P mapped to Phone.
            if (order.co != null) {
                for (CallingOptions co : order.co) {
                    bundle.putString(co.getValue(), co.getName());
                }
                bundle.putParcelableArrayList("callingOptions", order.co);
            }

            bundle.putString("department", order.getSalesDepartment());
            bundle.putString("orderId", order.getOrderId());
            bundle.putBoolean("orderResponse", order.getResponse());
            bottomSheetFragment.setArguments(bundle);
            // Shown through the activity's fragment manager, unlike the status sheet, which uses
            // this fragment's child manager.
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "callOperatorBottomSheet");
            logCallClick(order.getOrderId());
        }
    };


    /**
     * Receives checklist updates from the view model and passes the raw list, together with this
     * fragment, to the shared formatter.
     */
    private void formatDeviceList(List deviceList) {
        DeviceListFormatter.INSTANCE.format(deviceList, this);
    }

    /**
     * A null loading flag counts as not loading, so the spinner is hidden.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void logCallClick(String orderId) {
        // Any exception while building or sending the event is printed and reported, but not
        // rethrown, so the caller carries on.
        try {
            AnalyticsEventBuilder event =
                    new AnalyticsEventBuilder("button_click", "calling", "order_list");
            event.setOrderId(orderId)
                    .setUserCode(deviceInfo.getCode());
            event.logEvent(getActivity(), "customer_call");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    private void logStatusClick(String orderId) {
        try {
            AnalyticsEventBuilder event =
                    new AnalyticsEventBuilder("button_click", "order_status", "order_list");
            event.setOrderId(orderId)
                    .setUserCode(deviceInfo.getCode());
            event.logEvent(getActivity(), "order_status_click");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    /**
     * Parses the order JSON and routes it. A SelbeVia order starts SelbeViaFulfilmentActivity and
     * returns without any restriction check. Otherwise the installation type decides: Oss
     * Escalation opens OssDetailActivity without a restriction check. B2B Taltazo, Tag Replacement
     * and every other type open only when re is non-null and false; if not, rm is shown when
     * present. installationType must be non-null.
     */
    private void openOrder(String order) {

        if (!TextUtils.isEmpty(order)) {

            JsonHelper gson = new JsonHelper();
            OrderModel orderModel = gson.fromJson(order, OrderModel.class);
            if (oh_vm.isSelbeViaOrder()) {
                oh_vm.setInstallation(app.logging.AppConstants.instance.getFuelGuardNewInst());
                // The view model keeps the draft's vehicle id as vehicleNumber and its number as vehicleType.
                SelbeViaFullFilmentActivityInitData data = new SelbeViaFullFilmentActivityInitData(
                        orderModel.getOrderId(),
                        oh_vm.getVehicleType(),
                        oh_vm.getVehicleId(),
                        orderModel.getImei()
                );

                SelbeViaFulfilmentActivity.Companion.start(
                        getActivity(),
                        data);
                return;
            }
            if (orderModel.getInstallationType().equals("Oss Escalation")) {
                {
                    if (getActivity() != null) {
                        Intent ff = new Intent(getActivity(), OssDetailActivity.class);
                        ff.putExtra("order", order);
                        // Started from the activity, so the result for code 1600 is delivered to
                        // the activity's onActivityResult, not to this fragment's check for 101.
                        getActivity().startActivityForResult(ff, 1600);
                    }
                }
            } else if (orderModel.getInstallationType().equals("B2B Taltazo")) {
                {
                    if (getActivity() != null) {
                        if (orderRestrictionResponse != null && orderRestrictionResponse.getData() != null) {
                            // Example: re false opens ActivityOrder; re true or null falls to the
                            // else branch, which alerts with rm when rm is set; missing data opens
                            // nothing.
                            if (orderRestrictionResponse.getData().getRe() != null && !orderRestrictionResponse.getData().getRe()) {
                                Intent i = new Intent(getActivity(), ActivityOrder.class);
                                i.putExtra("order", order);
                                getActivity().startActivity(i);
                            } else {
                                if (orderRestrictionResponse.getData().getRm() != null) {
                                    AppUtils.showAlertDialog(getActivity(), orderRestrictionResponse.getData().getRm(), " ", false);
                                }
                            }
                        }
                    }

                }
            } else if (orderModel.getInstallationType().equals("Tag Replacement")) {
                {
                    if (getActivity() != null) {
                        if (orderRestrictionResponse != null && orderRestrictionResponse.getData() != null) {
                            if (orderRestrictionResponse.getData().getRe() != null && !orderRestrictionResponse.getData().getRe()) {
                                Intent tagReplIntent = new Intent(getActivity(), MideMexActivityV2.class);
                                tagReplIntent.putExtra("tag_class", orderModel.getTagClass());
                                tagReplIntent.putExtra("tagId", orderModel.getTagID());
                                tagReplIntent.putExtra("order_id", orderModel.getOrderId());
                                // Only the first vehicle number is sent, so the order's vehicle
                                // list must have at least one entry.
                                tagReplIntent.putExtra("vehicle_number", orderModel.getVehicleNumbers().get(0));
                                tagReplIntent.putExtra("operator_number", orderModel.getOperatorNumber());
                                tagReplIntent.putExtra("operator_code", orderModel.getOperatorCode());
                                tagReplIntent.putParcelableArrayListExtra("co", orderModel.getCo());
                                tagReplIntent.putExtra("department", orderModel.getSalesDepartment());
                                tagReplIntent.putExtra("origin", "MideMex");
                                tagReplIntent.putExtra("response", orderModel.getResponse());
                                CommandDescription commandDescription = orderModel.getComd();
                                // Heading and subheading are added only when present, so the
                                // receiving screen sees missing extras rather than null values.
                                if (commandDescription != null) {
                                    if (commandDescription.getHeading() != null) {
                                        tagReplIntent.putExtra("heading", commandDescription.getHeading());
                                    }
                                    if (commandDescription.getSubHeading() != null) {
                                        tagReplIntent.putExtra("subHeading", commandDescription.getSubHeading());
                                    }
                                }
                                // Started through the fragment, and crash keys are set only after
                                // the start call returns.
                                startActivity(tagReplIntent);
                                AppUtils.setCrashlyticsKeys(getActivity(), tracker, AppConstants.orderDetailEvent, deviceInfo.getCode());
                            } else {
                                if (orderRestrictionResponse.getData().getRm() != null) {
                                    AppUtils.showAlertDialog(getActivity(), orderRestrictionResponse.getData().getRm(), " ", false);
                                }
                            }
                        }
                    }
                }
            } else {

                // Any exception thrown while building or starting this default route is reported
                // and swallowed.
                try {
                    if (getActivity() != null) {
                        if (orderRestrictionResponse != null && orderRestrictionResponse.getData() != null) {
                            if (orderRestrictionResponse.getData().getRe() != null && !orderRestrictionResponse.getData().getRe()) {
                                Intent i = new Intent(getActivity(), ActivityOrder.class);
                                i.putExtra("order", order);
                                // Crash keys are recorded before the activity starts.
                                AppUtils.setCrashlyticsKeys(getActivity(), tracker, AppConstants.orderDetailEvent, deviceInfo.getCode());
                                getActivity().startActivity(i);
                            } else {
                                if (orderRestrictionResponse.getData().getRm() != null) {
                                    AppUtils.showAlertDialog(getActivity(), orderRestrictionResponse.getData().getRm(), " ", false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.reportException(e);
                }


            }
        }
    }

    @Override
    public void onProgress(long progress) {
        // The adapter exists only after a load has set the order list.
        if(orderAdapter==null){
            return;
        }
        oh_vm.clearPendingState();
        for (OrderModel p : orderModelsList) {
           if(p.getOrderId().equalsIgnoreCase(String.valueOf(progress))){
               p.setResponse(true);
               break;
           }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinished() {
        loadOrders();
        oh_vm.clearPendingState();
    }

    @Override
    public void onResume() {
        super.onResume();
        //---------- loading orders-----------------------
        loadOrders();
        onFinished();
        AppUtils.showToast(getActivity(), "↩️ Loading Orders..");
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the pending fetches but leaves the container usable, so the next onResume
        // can add new subscriptions.
        ordersDisposables.clear();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Permission results for request code 103 are not passed to the superclass; all other
        // codes are.
        if (requestCode != 103) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oh_vm.getDraft().observe(getViewLifecycleOwner(), this::onDraftLoaded);
        oh_vm.getChecklist().observe(getViewLifecycleOwner(), this::formatDeviceList);
        oh_vm.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    /**
     * Uses the draft load only as a trigger, then opens the order from the JSON that the view
     * model stored in onSendTag.
     */
    private void onDraftLoaded(OrderDraftResponseData data) {
        openOrder(oh_vm.getDraftOrderJson());
    }
}
