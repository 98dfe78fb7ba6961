/*
 * Shows one installation order, which arrives as JSON in the "order" extra, and sends the
 * installer on to the next screen for that order. onCreate parses the extra, then init finds the
 * views, sets up two bottom sheets and reads the order's response flag. After that, setupListeners
 * wires the view-model observers and click handlers, and bindOrder fills the text fields. The
 * install button runs handleInstallClick, which for one order type first goes through
 * DeviceListFormatter.verifyOrder, and then startInstallFlow picks a destination by installation
 * type: an escalation confirmation, ActivityHome with extras, ActivityTaltazoOrder, or the start
 * sheet offering two ActivityHome modes. orderModel is set once in parseOrderExtra and read
 * without null checks by init, bindOrder and the click handlers, so it must be set before any of
 * them run.
 */
package com.dorlevex.feature.orders.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortetec.wedroidlibbase.CallUtils;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder;
import com.dorlevex.feature.home.bean.NewOrderIntegrationToExistingFlowData;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.orders.bean.CallingOptions;

import app.analytics.AnalyticsEventBuilder;

import ui.base.BaseActivity;

import safeclick.SafeClickListener;

import confirmation.sheet.ConfirmationSheetLauncher;

import app.logging.AppConstants;

import background.BackgroundTaskHelper;
import helpers.DeviceListFormatter;

import json.JsonHelper;

import orders.status.CallOperatorSheet;
import orders.status.OrderStatusBottomSheet;

import analytics.EventBuilder;
import analytics.Tracker;

import app.installer.AppUtils;
import app.installer.PrefsManager;

import orders.viewmodel.OrderViewModel2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Activity to display order details and handle order-related actions.
 */
public class ActivityOrder extends BaseActivity {

    // --- UI Components ---
    private Button installButton;
    private ImageView backIcon;

    private TextView versionText;
    private TextView codeText;
    private TextView opNumText;
    private TextView pocText;
    private TextView relayText;
    private TextView teammateText;
    private TextView deptText;
    private TextView titleText;
    private TextView opNumLabelText;
    private TextView pocNumText;
    private TextView teammateNumberText;

    private TextView typeText;
    private TextView availText;
    private TextView remainingText;
    private TextView nameText;
    private TextView locationText;
    private TextView addressText;
    private ImageView callButtonIcon;

    private ImageView pocIcon;
    private ImageView opIcon;
    private ImageView closeIcon;
    private ImageView closeStartIcon;

    private View bottomSheetView;
    private View startSheetView;
    private View background;

    /**
     * Behaviours of the contact sheet and the start sheet, both created in init; the callbacks of
     * both sheets drive the same dim background view.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior startSheetBehavior;

    private LinearLayout opLayout;
    private LinearLayout pocLayout;
    private LinearLayout aisLayout;
    private LinearLayout gpsLayout;
    private LinearLayout teammateLayout;

    private TextView editText;
    private TextView confirmedText;

    // --- Data & State ---
    private OrderModel orderModel;
    /**
     * The raw JSON from the launching intent, kept next to the parsed orderModel.
     */
    private String orderJson;
    /**
     * Reused by onAisClick and onNonAisClick; each call replaces both the bundle and the intent
     * with new objects.
     */
    private Bundle bundle;
    private Intent intent;
    private PrefsManager prefsManager;
    public OrderViewModel2 viewModel;
    private Tracker tracker;
    private TextView issueText;
    private TextView deviceDetailsText;
    private LinearLayout issueLayout;
    private LinearLayout deviceDetailsLayout;

    // --- Lifecycle ---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is created and handed to setPresenter before super.onCreate, so it is
        // already set when the base class's onCreate runs.
        viewModel = new ViewModelProvider(this).get(OrderViewModel2.class);
        setPresenter(viewModel);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        // A missing, empty or unparsable "order" extra closes the screen before any view is looked
        // up, because init, bindOrder and the handlers all dereference orderModel.
        if (!parseOrderExtra()) {
            finish();
            return;
        }

        // Order matters: init assigns the views, prefsManager and the sheet behaviours,
        // setupListeners attaches to those views, and bindOrder writes to them and reads
        // prefsManager.getCode(). Running bindOrder first would hit null fields.
        init();
        setupListeners();
        bindOrder(orderModel);

        // Only IllegalStateException is caught around the open-order event; any other exception
        // thrown by the analytics builder leaves onCreate.
        try {
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder("button_click", "order", "order_page");
            builder.setOrderId(orderModel.getOrderId())
                    .setUserCode(prefsManager.getCode());
            builder.logEvent(this, "open_order");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Phone number sent with the operator and POC call analytics. It stays "" unless init finds
     * that the order has a response and a POC number, and then it holds that number's toString().
     */
    String pocNumber = "";

    /**
     * Log call event analytics.
     */
    private void logCallEvent(String orderId) {
        try {
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder("button_click", "calling", "order_detail");
            builder.setOrderId(orderId)
                    .setUserCode(prefsManager.getCode());
            builder.logEvent(this, "customer_call");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    /**
     * Bind incoming order data to the UI.
     */
    private void bindOrder(OrderModel order) {
        // The header shows the user code from preferences and the app version, not values taken
        // from the order.
        codeText.setText("User Id " + prefsManager.getCode());
        versionText.setText( "Version " + AppUtils.getAppVersion());

        // The date part comes only from the from time, followed by both times in brackets, i.e.
        // date(from) + " (" + time(from) + " - " + time(to) + ")". A to time that falls on a later
        // day shows only its time.
        String fullDate = AppUtils.formatDate(order.getInstallationFromTime()) +
                " (" + AppUtils.formatTime(order.getInstallationFromTime()) +
                " - " + AppUtils.formatTime(order.getInstallationToTime()) + ")";

        // Concatenating with "" turns a null getter result into the text "null" instead of
        // throwing; only the contact, department and relay fields below get an explicit "NA" or
        // "NO" fallback.
        nameText.setText(order.getOperatorName() + "");
        typeText.setText(order.getInstallationType() + "");
        availText.setText(fullDate);
        titleText.setText(order.getOperatorName() + "");
        locationText.setText(order.getCity() + ", " + order.getState());
        remainingText.setText(order.getRemainingOrderCount() + " Vehicle");
        addressText.setText(order.getAddress() + "");

        // The number text appears only when a number exists and the department equals "B2C",
        // ignoring case. For example "b2c" with a number shows the number, while "B2B", any other
        // department or a null department shows "NA".
        opNumText.setText((order.getOperatorNumber() != null && order.getSalesDepartment() != null && order.getSalesDepartment().equalsIgnoreCase("B2C")) ? order.getOperatorNumber() + "" : "NA");
        pocText.setText(order.getPocNumber() != null ? order.getPocNumber() + "" : "NA");
        teammateText.setText(order.getTeammateName() != null ? order.getTeammateName() + "" : "NA");
        deptText.setText(order.getSalesDepartment() != null ? order.getSalesDepartment() + "" : "NA");
        // getRelayRequired yields a Boolean that may be null; null and false both show "NO", and
        // only true shows "YES".
        relayText.setText(order.getRelayRequired() != null && order.getRelayRequired() ? "YES" : "NO");

        // The operator row is visible when a number exists and the department is present and is
        // anything other than "B2B" (case ignored). A null department hides the row.
        if (order.getOperatorNumber() != null && order.getSalesDepartment() != null && !order.getSalesDepartment().equalsIgnoreCase("B2B")) {
            opNumLabelText.setText("Operator");
            opLayout.setVisibility(View.VISIBLE);
        } else {
            opLayout.setVisibility(View.GONE);
        }

        // Each contact row, and its label, is set up only when its number exists. A row with
        // visibility GONE receives no taps, and the call handlers also check the number again.
        if (order.getPocNumber() != null) {
            pocNumText.setText("Point of Contact");
            pocLayout.setVisibility(View.VISIBLE);
        } else {
            pocLayout.setVisibility(View.GONE);
        }

        if (order.getTeammateNumber() != null) {
            teammateNumberText.setText("Teammate");
            teammateLayout.setVisibility(View.VISIBLE);
        } else {
            teammateLayout.setVisibility(View.GONE);
        }

        // This branch only hides the issue block. When an issue exists, the block keeps the
        // visibility given in the layout and just gets its text.
        if (null != order.getIssue()) {
            issueText.setText(order.getIssue());
        } else {
            issueLayout.setVisibility(View.GONE);
        }

        // A null result from formatRequiredDevices hides the whole device-details block, and any
        // other result is shown as its text.
        String deviceDetails = DeviceListFormatter.INSTANCE.formatRequiredDevices(order.getRequiredDevices());

        if (deviceDetails != null) {
            deviceDetailsText.setText(deviceDetails);
            deviceDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            deviceDetailsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns false when the extra is null or empty or when the JSON helper yields null, and
     * onCreate then finishes the screen. On success, orderJson and orderModel are both set.
     */
    private boolean parseOrderExtra() {
        orderJson = getIntent().getStringExtra("order");
        if (TextUtils.isEmpty(orderJson)) return false;
        orderModel = new JsonHelper().fromJson(orderJson, OrderModel.class);
        return orderModel != null;
    }

    /**
     * Handlers return kotlin.Unit so that they fit the function SafeClickListener takes; each
     * returns null in place of Unit.INSTANCE.
     */
    private void setupListeners() {

        DeviceListFormatter.INSTANCE.attach(this, getSupportFragmentManager(), true);

        // Both LiveData observers are tied to this activity as lifecycle owner, so they stop
        // receiving updates once it is destroyed.
        viewModel.getChecklist().observe(this, this::onTimeSlotsChanged);
        viewModel.getLoading().observe(this, this::onLoadingChanged);

        callButtonIcon.setOnClickListener(new SafeClickListener(this::onCallOperatorClick));
        backIcon.setOnClickListener(new SafeClickListener(this::onBackClick));
        opLayout.setOnClickListener(new SafeClickListener(this::onOperatorCallClick));
        pocLayout.setOnClickListener(new SafeClickListener(this::onPocCallClick));
        teammateLayout.setOnClickListener(new SafeClickListener(this::onTeammateCallClick));
        closeIcon.setOnClickListener(new SafeClickListener(this::onOpCollapseClick));
        closeStartIcon.setOnClickListener(new SafeClickListener(this::onStartCollapseClick));
        editText.setOnClickListener(new SafeClickListener(this::onEditClick));
        installButton.setOnClickListener(new SafeClickListener(this::onConfirmClick));
        aisLayout.setOnClickListener(new SafeClickListener(this::onAisClick));
        gpsLayout.setOnClickListener(new SafeClickListener(this::onNonAisClick));
    }

    /**
     * A null value counts as not loading and dismisses the progress indicator.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            showProgress();
        } else {
            dismissProgress();
        }
    }

    /**
     * Builds the arguments for CallOperatorSheet. Each calling option is stored with its value as
     * key and its name as value, and the whole list is stored under "callingOptions". If two
     * options share a value, the later one overwrites the earlier. With a null list neither is
     * added, but department, orderId and orderResponse are always set. The call event is logged
     * after the sheet is shown.
     */
    private Unit onCallOperatorClick(android.view.View view) {
        CallOperatorSheet callOperatorSheet = new CallOperatorSheet();

        ArrayList<CallingOptions> callingOptions = orderModel.getCo() != null ? orderModel.getCo() :null;

        Bundle argumentBundle = new Bundle();

        if (callingOptions != null) {
            for (CallingOptions option : callingOptions) {
                argumentBundle.putString(option.getValue(), option.getName());
            }
            argumentBundle.putParcelableArrayList("callingOptions", callingOptions);
        }

        argumentBundle.putString("department", orderModel.getSalesDepartment());
        argumentBundle.putString("orderId", orderModel.getOrderId());
        argumentBundle.putBoolean("orderResponse", true);

        callOperatorSheet.setArguments(argumentBundle);
        callOperatorSheet.show(getSupportFragmentManager(), "callOperatorBottomSheet");

        logCallEvent(orderModel.getOrderId());

        return null;
    }

    private Unit onBackClick(android.view.View view) {
        finish();
        return null;
    }

    /**
     * Dials the operator number whenever one is stored, without the department test bindOrder uses
     * for the row text. It then logs "calling_operator" with the order id, the user code and the
     * pocNumber field as phone number.
     */
    private Unit onOperatorCallClick(android.view.View view) {
        if (orderModel.getOperatorNumber() != null) {
            CallUtils.dial(this, orderModel.getOperatorNumber());
            try {
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder("button_click", "calling", "order_detail");
                builder.setOrderId(orderModel.getOrderId())
                        .setUserCode(prefsManager.getCode())
                        .setPhoneNumber(pocNumber);
                builder.logEvent(this, "calling_operator");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The POC number is appended to "" before dialing because it is not used as a String directly;
     * init also calls toString on it.
     */
    private Unit onPocCallClick(android.view.View view) {
        if (orderModel.getPocNumber() != null) {
            CallUtils.dial(this, orderModel.getPocNumber() + "");
            try {
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder("button_click", "calling", "order_detail");
                builder.setOrderId(orderModel.getOrderId())
                        .setUserCode(prefsManager.getCode())
                        .setPhoneNumber(pocNumber);
                builder.logEvent(this, "calling_poc");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike the operator and POC handlers, the teammate event carries the teammate number itself
     * as its phone number.
     */
    private Unit onTeammateCallClick(android.view.View view) {
        if (orderModel.getTeammateNumber() != null) {
            CallUtils.dial(this, orderModel.getTeammateNumber());
            try {
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder("button_click", "calling", "order_detail");
                builder.setOrderId(orderModel.getOrderId())
                        .setUserCode(prefsManager.getCode())
                        .setPhoneNumber(orderModel.getTeammateNumber());
                builder.logEvent(this, "calling_teammate");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Hiding the contact sheet also fires its callback, which hides the dim background.
     */
    private Unit onOpCollapseClick(android.view.View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        return null;
    }

    /**
     * Hiding the start sheet fires its own callback, which hides the shared dim background in the
     * same way.
     */
    private Unit onStartCollapseClick(android.view.View view) {
        startSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        return null;
    }

    private Unit onEditClick(android.view.View view) {
        showStatusSheet();
        return null;
    }

    private Unit onConfirmClick(android.view.View view) {
        handleInstallClick();
        return null;
    }

    private Unit onAisClick(android.view.View view) {
        // The home screen takes its AIS mode from the "type" extra below.
        ActivityHome.screenMode = 4;
        ActivityHome.screenTitle = "FragmentAIS";

        // ActivityHome.screenMode and screenTitle are static, so the values above are written
        // before the intent is started and stay set after this screen finishes. The finish call
        // after startActivity removes this screen from the back stack.
        intent = new Intent(this, ActivityHome.class);
        bundle = new Bundle();
        bundle.putString("opNum", orderModel.getOperatorNumber());
        bundle.putString("installationType", orderModel.getInstallationType());
        bundle.putString("type", "AIS(Indian)");
        bundle.putString("orderId", orderModel.getOrderId());
        // putBoolean takes a primitive, so a missing relay flag is sent as false, as in
        // openEscalation.
        bundle.putBoolean("isRelayRequired", orderModel.getRelayRequired() != null ? orderModel.getRelayRequired() : false);
        bundle.putBoolean("isRelay", orderModel.getIsRelay());
        bundle.putStringArrayList("vehicleNumbers", orderModel.getVehicleNumbers());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        return null;
    }

    /**
     * Same route as onAisClick, but with mode 1, the title "New Installation" and the type
     * "Non-AIS".
     */
    private Unit onNonAisClick(android.view.View view) {
        ActivityHome.screenMode = 1;
        ActivityHome.screenTitle = "New Installation";

        intent = new Intent(this, ActivityHome.class);
        bundle = new Bundle();
        bundle.putString("opNum", orderModel.getOperatorNumber());
        bundle.putString("installationType", orderModel.getInstallationType());
        bundle.putString("type", "Non-AIS");
        bundle.putString("orderId", orderModel.getOrderId());
        bundle.putBoolean("isRelayRequired", orderModel.getRelayRequired() != null ? orderModel.getRelayRequired() : false);
        bundle.putBoolean("isRelay", orderModel.getIsRelay());
        bundle.putStringArrayList("vehicleNumbers", orderModel.getVehicleNumbers());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        return null;
    }

    /**
     * Callback handed to DeviceListFormatter.handleOrderType at the end of init; when invoked, it
     * opens the same status sheet as the edit link.
     */
    private Unit onOrderStatusClick() {
        showStatusSheet();
        return null;
    }

    /**
     * Callback handed to DeviceListFormatter.verifyOrder by handleInstallClick. When it runs,
     * startInstallFlow sees the same order type and builds the integration data.
     */
    private Unit onEscalationConfirm() {
            startInstallFlow();
        return null;
    }

    /**
     * The raw list from the checklist LiveData is passed unchanged, together with this activity,
     * to DeviceListFormatter.handleTimeSlots.
     */
    private void onTimeSlotsChanged(List slots) {
        DeviceListFormatter.INSTANCE.handleTimeSlots(slots, this);
    }

    /**
     * Sends the order id, plus the comd heading as "heading" and the comd sub heading as "title"
     * when each is present, together with orderDetail set to true. Missing values are left out of
     * the arguments and not sent as null.
     */
    private void showStatusSheet() {
        OrderStatusBottomSheet bottomSheet = new OrderStatusBottomSheet();
        Bundle args = new Bundle();
        args.putString("orderId", orderModel.getOrderId());
        if (orderModel != null && orderModel.getComd() != null && orderModel.getComd().getHeading() != null) {
            args.putString("heading", orderModel.getComd().getHeading());
        }

        if (orderModel != null && orderModel.getComd() != null && orderModel.getComd().getSubHeading() != null) {
            args.putString("title", orderModel.getComd().getSubHeading());
        }

        args.putBoolean("orderDetail", true);
        bottomSheet.setArguments(args);
        bottomSheet.show(getSupportFragmentManager(), "OrderStatusBottomSheetFragment");
    }

    /**
     * Given to ConfirmationSheetLauncher as the action for escalation orders. It starts
     * ActivityHome with type "escalation" plus the order's vehicle, issue, IMEI, device model and
     * SIM details. Unlike the other routes it does not finish this screen, so the screen stays on
     * the back stack. The local intent and bundle shadow the fields of the same name.
     */
    private Unit openEscalation() {
        Intent intent = new Intent(this, ActivityHome.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "escalation");
        bundle.putString("escalationType", orderModel.getInstallationType());
        bundle.putString("scheduledId", orderModel.getOrderId());
        bundle.putString("vehicleNum", orderModel.getVehicleNumber());
        bundle.putBoolean("isRelayRequired", orderModel.getRelayRequired() != null ? orderModel.getRelayRequired() : false);
        bundle.putStringArrayList("vehicleNumbers", orderModel.getVehicleNumbers());
        bundle.putBoolean("isRelay", orderModel.getIsRelay());
        bundle.putString("issue", orderModel.getIssue());
        bundle.putString("imei", orderModel.getImei());
        bundle.putString("device_model", orderModel.getDeviceModel());
        bundle.putString("sim_number", orderModel.getSimNumber());
        intent.putExtras(bundle);
        startActivity(intent);
        return null;
    }

    private void handleInstallClick() {
        // Orders of this type go through an extra check before the install flow starts
        if (null != orderModel && AppConstants.instance.getFuelGuardNewInst().equals(orderModel.getOrderType())) {
            // For this order type the install flow starts only when verifyOrder invokes
            // onEscalationConfirm. All other types, and a null order, go straight to
            // startInstallFlow.
            DeviceListFormatter.INSTANCE.verifyOrder(viewModel, orderModel.getOrderId(), this::onEscalationConfirm);
        } else {
            startInstallFlow();
        }
    }

    private void startInstallFlow() {
        // Stays null for every order type except the fuel-guard one; the install branch below puts
        // it into the bundle even when it is null.
        NewOrderIntegrationToExistingFlowData newDeviceIntegrationData = null;

        if (null != orderModel && AppConstants.instance.getFuelGuardNewInst().equals(orderModel.getOrderType())) {
            newDeviceIntegrationData = new NewOrderIntegrationToExistingFlowData(
                    Boolean.TRUE, orderModel.getOrderType(), orderModel.getInstallationType(), orderModel.getOrderId()
            );
        }

        // The flow continues when the order has a response, or has none and isOsc is false. For
        // example, response false with isOsc true only shows the toast at the end.
        if (orderModel != null && (orderModel.getResponse() || !orderModel.isOsc())) {

            // isOrderSaved returns a Boolean, and only an explicit FALSE triggers saveOrder, so a
            // null result skips saving. The save happens before the type branches, so even the
            // start-sheet branch records the order.
            if (Boolean.FALSE.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).isOrderSaved(orderModel.getOrderId())))
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).saveOrder(orderModel.getOrderId());

            // The two escalation types are matched whole, ignoring case, and are checked before
            // the substring tests below. The branch returns before finish, so this screen stays
            // open behind the confirmation sheet.
            if (orderModel != null && orderModel.getInstallationType() != null &&
                    (orderModel.getInstallationType().equalsIgnoreCase("Escalation") || orderModel.getInstallationType().equalsIgnoreCase("Boarded Escalation"))) {

                ConfirmationSheetLauncher.INSTANCE.showConfirmation(getSupportFragmentManager(), this, orderModel.getOnStartingOrderBottomSheetMsgData(),
                        this::openEscalation);
                return;

            }else if (orderModel != null && orderModel.getInstallationType() != null &&
                    (orderModel.getInstallationType().contains("New Installation") || orderModel.getInstallationType().contains("Gps Installation") ||
                            orderModel.getInstallationType().contains(AppConstants.instance.getFuelGuardNewInst()) || "Anti-Theft GPS Installation".equals(orderModel.getInstallationType()))) {

                // This branch matches case-sensitive substrings, so for example "Boarded New
                // Installation" lands here. Its "type" extra is the order's hardware type, and
                // only this route adds new_device_integration_data.
                Intent intent = new Intent(this, ActivityHome.class);
                Bundle bundle = new Bundle();

                bundle.putString("opNum", orderModel.getOperatorNumber());
                bundle.putString("installationType", orderModel.getInstallationType());
                bundle.putString("type", orderModel.getHardwareType());
                bundle.putBoolean("isRelay", orderModel.getIsRelay());
                bundle.putParcelable("new_device_integration_data", newDeviceIntegrationData);
                bundle.putString("orderId", orderModel.getOrderId());
                bundle.putBoolean("isRelayRequired", orderModel.getRelayRequired() != null ? orderModel.getRelayRequired() : false);
                bundle.putStringArrayList("vehicleNumbers", orderModel.getVehicleNumbers());
                intent.putExtras(bundle);
                startActivity(intent);

            }else if (orderModel != null && orderModel.getInstallationType() != null && (orderModel.getInstallationType().contains("Sim Change"))) {
                // The SIM change route sends the same extras as the install route, except the
                // integration data, and always uses type "Non-AIS".
                Intent intent = new Intent(this, ActivityHome.class);
                Bundle bundle = new Bundle();

                bundle.putString("opNum", orderModel.getOperatorNumber());
                bundle.putString("installationType", orderModel.getInstallationType());
                bundle.putString("type", "Non-AIS");
                bundle.putBoolean("isRelay", orderModel.getIsRelay());
                bundle.putString("orderId", orderModel.getOrderId());
                bundle.putBoolean("isRelayRequired", orderModel.getRelayRequired() != null ? orderModel.getRelayRequired() : false);
                bundle.putStringArrayList("vehicleNumbers", orderModel.getVehicleNumbers());
                intent.putExtras(bundle);
                startActivity(intent);

            }else if (orderModel != null && !TextUtils.isEmpty(orderModel.getInstallationType()) && orderModel.getInstallationType().equalsIgnoreCase("B2B Taltazo")) {
                // Taltazo Flow //
                Intent i = new Intent(this, ActivityTaltazoOrder.class);
                // The Taltazo screen gets the raw JSON extra this screen was started with, not a
                // re-serialised copy of orderModel.
                i.putExtra("order", getIntent().getStringExtra("order"));
                startActivity(i);

            }else {
                // Any other installation type, including null, toggles the start sheet so the
                // installer can choose one of the two modes. It returns early so this screen stays
                // open.
                if (startSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    startSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    startSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            // Reached only by the install, SIM change and Taltazo branches, which each start a new
            // screen; this screen is closed behind it.
            finish();

        } else {
            // Shown when the order has no response and isOsc is true; nothing is saved and no
            // screen is started.
            AppUtils.showToast(this, "Please update the order status");
        }
    }

    /**
     * Contact rows and the close icon are looked up inside the contact sheet view, and the
     * start-sheet rows inside the start sheet view. Lookups on the activity would not scope them
     * to those sheets.
     */
    private void init() {
        callButtonIcon = findViewById(R.id.iv_call);
        backIcon = findViewById(R.id.iv_back);
        typeText = findViewById(R.id.tv_type);
        availText = findViewById(R.id.tv_avail);
        remainingText = findViewById(R.id.tv_remaining);
        nameText = findViewById(R.id.tv_name);
        locationText = findViewById(R.id.tv_location);
        addressText = findViewById(R.id.tv_address);
        opNumText = findViewById(R.id.tv_onum);
        pocText = findViewById(R.id.tv_poc);
        relayText = findViewById(R.id.tv_relay);
        opNumLabelText = findViewById(R.id.tv_op_num);
        pocNumText = findViewById(R.id.tv_poc_num);
        teammateNumberText = findViewById(R.id.tv_teammate_num);
        teammateText = findViewById(R.id.tv_teammate);
        deptText = findViewById(R.id.tv_dept);
        titleText = findViewById(R.id.tv_title);
        background = findViewById(R.id.bg);
        installButton = findViewById(R.id.btn_install);

        bottomSheetView = findViewById(R.id.design_bottom_sheet);

        pocIcon = bottomSheetView.findViewById(R.id.iv_poc);
        opIcon = bottomSheetView.findViewById(R.id.iv_op);
        closeIcon = bottomSheetView.findViewById(R.id.iv_close);

        opLayout = bottomSheetView.findViewById(R.id.ll_op);
        pocLayout = bottomSheetView.findViewById(R.id.ll_poc);
        teammateLayout = bottomSheetView.findViewById(R.id.ll_teammate);

        versionText = findViewById(R.id.tv_version);
        codeText = findViewById(R.id.tv_code);
        issueText = findViewById(R.id.tv_issue);
        deviceDetailsText = findViewById(R.id.tv_device_details);
        issueLayout = findViewById(R.id.ll_issue);
        deviceDetailsLayout = findViewById(R.id.ll_device_details);

        editText = findViewById(R.id.tvEdit);
        confirmedText = findViewById(R.id.tvConfirmedText);

        // The edit link and the confirmed text are both shown only for orders with a response, and
        // are otherwise set to GONE.
        int visibility = orderModel.getResponse() ? View.VISIBLE : View.GONE;

        if (orderModel.getResponse()) {
            if (orderModel.getPocNumber() != null) {
                pocNumber = orderModel.getPocNumber().toString();
            }
        }
        confirmedText.setVisibility(visibility);
        editText.setVisibility(visibility);

        // The tracker comes from the application cast to MyApplication, and one screen event is
        // sent each time the screen is created.
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("InstallerActivityOrder");
        tracker.send(new EventBuilder().build());
        // prefsManager is created here, and bindOrder and the open-order analytics in onCreate
        // need it, which is one reason init must run first.
        prefsManager = new PrefsManager(this);

        // The dim background shows whenever the sheet expands or slides, takes the slide offset as
        // its alpha, and goes away when the sheet is hidden. For example, an offset of 0.5 during
        // a drag gives a half-transparent background.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ActivityOrder.this.background.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        ActivityOrder.this.background.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ActivityOrder.this.background.setVisibility(View.VISIBLE);
                ActivityOrder.this.background.setAlpha(slideOffset);
            }
        });
        // The contact sheet starts hidden, and the shown code never expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        startSheetView = findViewById(R.id.bottom_sheet_start);
        gpsLayout = startSheetView.findViewById(R.id.ll_gps);
        aisLayout = startSheetView.findViewById(R.id.ll_ais);
        closeStartIcon = startSheetView.findViewById(R.id.iv_close_start);

        startSheetBehavior = BottomSheetBehavior.from(startSheetView);
        startSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ActivityOrder.this.background.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        ActivityOrder.this.background.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ActivityOrder.this.background.setVisibility(View.VISIBLE);
                ActivityOrder.this.background.setAlpha(slideOffset);
            }
        });
        // The start sheet also starts hidden until startInstallFlow toggles it. The
        // handleOrderType call that follows may then open the status sheet through
        // onOrderStatusClick, which needs orderModel and the views already set.
        startSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Let the helper decide from the order type whether to open the status sheet
        DeviceListFormatter.INSTANCE.handleOrderType(
                orderModel.getOrderType(),
                this::onOrderStatusClick
        );

    }

}
