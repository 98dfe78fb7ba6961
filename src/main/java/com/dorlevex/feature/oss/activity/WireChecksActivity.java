/*
 * Guides an installer through a timed wire check of a vehicle's tracking device for one order
 * received as JSON: power, ignition off, ignition on, and, when the order requires a relay, an
 * immobilise check and a restore check. Each test start or accepted command stamps startTime.
 * fetchDeviceHealth then polls every 3 s through schedulePoll until the device reports a time
 * after that stamp, and runNextStage picks the first stage whose done flag is clear. The stage
 * checks update the views, clear done flags when the sequence must restart, and send the
 * immobilise or restore commands whose accepted answers resume polling. Once the checks enable
 * resolve, a tap submits the vehicle status and finishes the schedule, returning a message to the
 * caller.
 */
package com.dorlevex.feature.oss.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsEventBuilder;
import json.JsonHelper;
import app.schedulers.MainScheduler;
import app.network.ApiClient;
import app.network.InstallerApi;
import io.reactivex.schedulers.Schedulers;
import analytics.Tracker;
import analytics.EventBuilder;
import safeclick.SafeClickListener;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.PrefsManager;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.common.bean.VehicleModel;
import com.dorlevex.feature.device.checkInstallation.bean.DeviceHealthModel;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityVisitRequired;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint check for clickable-view accessibility is silenced for the whole class, since the seek
 * bars get touch listeners that consume every event without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class WireChecksActivity extends AppCompatActivity {

    /**
     * Progress bars for the power, ignition 1, ignition 2, relay 1 and relay 2 checks, filled by
     * the animate methods and reset to 0 when a check fails.
     */
    private SeekBar powerSeekBar, ignition1SeekBar, ignition2SeekBar, relay1SeekBar, relay2SeekBar;
    private Handler handler;
    private Runnable refreshRunnable;
    private ArrayList<VehicleModel> vehicles;
    /**
     * vehicleId comes from the health answer and is sent with commands and analytics; lastPingTime
     * holds the device's latest GPS or status time in epoch seconds; commandDeadline is set 300 s
     * after a test starts or 303 s after a command is accepted.
     */
    private Long vehicleId, lastPingTime, commandDeadline;
    private LinearLayout chargeFlagLayout, fuelFlagLayout, ignFlagLayout;
    private TextView chargeValueText, ignValueText, fuelValueText;
    /**
     * Which stages have passed; runNextStage reads them to pick the next stage, and the stage
     * checks clear them when the sequence must restart.
     */
    private boolean powerCheckDone, ignition1CheckDone, ignition2CheckDone, relay1CheckDone, relay2CheckDone;
    /**
     * True once a restore command has been issued in the current relay run; the relay checks use
     * it to tell a failed restore from an immobilise that has not yet taken effect.
     */
    private boolean restoreSent = false;
    private SwitchCompat ignitionOffSwitch, ignitionOnSwitch;
    private LinearLayout powerLayout, ignitionOffLayout, ignitionOnLayout, relayOnLayout, relayOffLayout, voltLayout;
    private RelativeLayout ignitionOnRow, ignitionOffRow;
    private TextView powerStatusText, engineOnText, engineOffText, relayOnText, relayOffText, voltValueText;
    private TextView powerErrorText, ignition1ErrorText, ignition2ErrorText, relay1ErrorText, relay2ErrorText;
    private TextView runCheckText, visitRequiredText, resolveText, lastPingText;
    private String vehicleNumber;
    private boolean relayRequired;
    private RotateAnimation rotateAnimation;
    private String deviceModel;
    /**
     * Epoch seconds; device times at or before it are treated as stale and only lead to another
     * poll.
     */
    private long startTime;
    private Tracker tracker;
    private ActionBar actionBar;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private OrderModel order;
    private PrefsManager prefsManager;
    /**
     * Blocks a second vehicle status submission while one is in flight.
     */
    private boolean requestInProgress = false;
    /**
     * Set once the vehicle status was accepted, so a later resolve tap only finishes the schedule.
     */
    private boolean statusSubmitted = false;
    // The health polls and the relay commands, whose answers schedule the next poll.
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Marks the schedule with the given id as finished on the server, then returns RESULT_OK with
     * a completion message to the caller and closes. Both onResolveClicked and a successful status
     * update in fetchVehicleStatus reach it.
     */
    private void finishEscalation(String scheduleId) {

        // The request body is a map with the single key scheduleId; the callers pass the order id
        // as that value.
        WeakHashMap<Object, Object> obj = new WeakHashMap<>();
        obj.put("scheduleId", scheduleId);

        // The resolve button stays disabled while the call is in flight so a second tap cannot
        // send it twice; both failure paths enable it again.
        resolveText.setEnabled(false);
        showProgress();

        InstallerApi installerApi = ApiClient.getRetrofit().create(InstallerApi.class);
        installerApi.finishSchedule(obj).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                hideProgress();
                // Success needs a body whose isSuccess is non-null and true; a missing body or a
                // null flag counts as failure, and the else branch then shows the server's message
                // if there is one.
                if (response.body() != null && response.body().isSuccess() != null && response.body().isSuccess()) {

                    Intent intent = new Intent();
                    // The message names the vehicle and depends on the order type: an order of
                    // type Oss Escalation, matched ignoring case, reports online service support,
                    // and any other type reports a wire check.
                    if (order.getInstallationType().equalsIgnoreCase("Oss Escalation")) {
                        intent.putExtra("oss_result", "Online service support for " + order.getVehicleNumber() + " is completed.");
                    } else {
                        intent.putExtra("oss_result", "Wire check for " + order.getVehicleNumber() + " is completed.");
                    }
                    // setResult must come before finish so the caller receives RESULT_OK together
                    // with the oss_result extra.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    resolveText.setEnabled(true);
                    Toast.makeText(getApplicationContext(), response.body() != null && response.body().getMessage() != null ?
                            response.body().getMessage() : "Failed to finish escalation", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgress();
                resolveText.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Failed to finish escalation", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the order passed as a JSON string in the order extra. It returns false when the extra
     * is missing or empty, when parsing yields null, or when the order has no vehicle number;
     * onCreate then closes the screen before any view is bound.
     */
    private boolean parseOrder() {

        String orderString = getIntent().getStringExtra("order");

        if (TextUtils.isEmpty(orderString)) {
            return false;
        }

        order = new JsonHelper().fromJson(orderString, OrderModel.class);

        return order != null && order.getVehicleNumber() != null;
    }

    private void loadOrderFields() {
        vehicleNumber = order.getVehicleNumber();
        deviceModel = order.getDeviceModel();
        // A missing relay flag counts as false, so the checks then end after ignition check 2 and
        // skip the relay stages.
        relayRequired = order.getRelayRequired() != null ? order.getRelayRequired() : false;
    }

    /**
     * Looks up the views, sets up the screen tracker and the switch listeners, and stamps
     * startTime. It must run after setContentView and after loadOrderFields, since it reads order
     * for the heading text.
     */
    private void bindViews() {

        tracker = ((MyApplication) getApplication()).getTracker();

        tracker.setScreenName("InstallerSelmeLin");
        tracker.send(new EventBuilder().build());

        // startTime is in epoch seconds, the same unit as lastPingTime; each test start or
        // accepted command moves it forward again.
        startTime = System.currentTimeMillis() / 1000;
        prefsManager = new PrefsManager(this);

        // A half-second linear full turn around the view's centre.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        engineOnText = findViewById(R.id.tv_engine_on);
        engineOffText = findViewById(R.id.tv_engine_off);
        powerStatusText = findViewById(R.id.tv_power_off);
        relayOnText = findViewById(R.id.tv_relay_on);
        relayOffText = findViewById(R.id.tv_relay_off);
        voltValueText = findViewById(R.id.tv_volt_value);

        powerErrorText = findViewById(R.id.tv_err_power);
        ignition1ErrorText = findViewById(R.id.tv_err_ign1);
        ignition2ErrorText = findViewById(R.id.tv_err_ign2);
        relay1ErrorText = findViewById(R.id.tv_err_relay1);
        relay2ErrorText = findViewById(R.id.tv_err_relay2);

        runCheckText = findViewById(R.id.tv_run_check);
        visitRequiredText = findViewById(R.id.tv_visit_require);
        resolveText = findViewById(R.id.tv_resolve);
        toolbar = findViewById(R.id.toolbar);

        powerSeekBar = findViewById(R.id.seek_bar_power);
        // Five pixels of horizontal padding on each bar; setPadding takes raw pixels, not dp.
        powerSeekBar.setPadding(5, 0, 5, 0);

        ignition1SeekBar = findViewById(R.id.seek_bar_igi1);
        ignition1SeekBar.setPadding(5, 0, 5, 0);

        ignition2SeekBar = findViewById(R.id.seek_bar_igi2);
        ignition2SeekBar.setPadding(5, 0, 5, 0);

        relay1SeekBar = findViewById(R.id.seek_bar_relay1);
        relay1SeekBar.setPadding(5, 0, 5, 0);

        relay2SeekBar = findViewById(R.id.seek_bar_relay2);
        relay2SeekBar.setPadding(5, 0, 5, 0);

        ignitionOffSwitch = findViewById(R.id.switch_off);
        ignitionOnSwitch = findViewById(R.id.switch_on);

        // This listener fires on every change of the checked state, both from the user and from
        // setChecked calls in the stage checks. Unchecked (OFF) starts ignition check 1 with a
        // fresh start time and a health fetch; checked (ON) stops it by removing the pending poll.
        ignitionOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    ignitionOffSwitch.setText("OFF");
                    engineOnText.setVisibility(View.GONE);
                    lastPingTime = System.currentTimeMillis() / 1000;
                    startTime = System.currentTimeMillis() / 1000;
                    powerLayout.setVisibility(View.VISIBLE);
                    ignition1ErrorText.setVisibility(View.GONE);
                    relay1ErrorText.setVisibility(View.GONE);
                    engineOffText.setText("Running Ignition check 1...");
                    fetchDeviceHealth(vehicleNumber, false);
                } else {
                    ignitionOffSwitch.setText("ON");
                    // Back in the ON state, the power and volt rows stay visible only if the power
                    // check has already passed; otherwise they are hidden until the next run.
                    if (powerCheckDone) {
                        voltLayout.setVisibility(View.VISIBLE);
                        powerLayout.setVisibility(View.VISIBLE);
                    } else {
                        voltLayout.setVisibility(View.GONE);
                        powerLayout.setVisibility(View.GONE);
                    }
                    ignitionOnLayout.setVisibility(View.GONE);
                    ignitionOffLayout.setVisibility(View.GONE);
                    ignition1ErrorText.setVisibility(View.VISIBLE);
                    // handler is created lazily by schedulePoll, so it is null until the first
                    // poll has been scheduled; removing refreshRunnable stops the polling loop.
                    if (handler != null) {
                        handler.removeCallbacks(refreshRunnable);
                    }
                }
            }
        });

        // Same pattern for the second switch with the sense reversed: checked (ON) starts ignition
        // check 2 and fetches health at once, and unchecked removes the pending poll.
        ignitionOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    ignitionOnSwitch.setText("ON");
                    ignitionOnLayout.setVisibility(View.VISIBLE);
                    engineOnText.setVisibility(View.GONE);
                    ignition2ErrorText.setVisibility(View.GONE);
                    relay2ErrorText.setVisibility(View.GONE);
                    lastPingTime = System.currentTimeMillis() / 1000;
                    startTime = System.currentTimeMillis() / 1000;
                    engineOnText.setText("Running Ignition check 2...");
                    powerStatusText.setText("Running Power check...");
                    fetchDeviceHealth(vehicleNumber, false);

                } else {
                    ignitionOnSwitch.setText("OFF");
                    ignition2ErrorText.setVisibility(View.VISIBLE);
                    ignitionOnLayout.setVisibility(View.GONE);
                    if (handler != null) {
                        handler.removeCallbacks(refreshRunnable);
                    }
                }
            }
        });

        // These layouts are looked up after the switch listeners that use them; that works because
        // the listeners only run on a later state change, by which time bindViews has finished.
        powerLayout = findViewById(R.id.ll_power);
        ignitionOffLayout = findViewById(R.id.ll_ig_off);
        ignitionOnLayout = findViewById(R.id.ll_ig_on);
        relayOnLayout = findViewById(R.id.ll_relay_on);
        relayOffLayout = findViewById(R.id.ll_relay_off);
        voltLayout = findViewById(R.id.ll_volt);
        lastPingText = findViewById(R.id.tv_last_ping);

        chargeFlagLayout = findViewById(R.id.ll_flag_charge);
        fuelFlagLayout = findViewById(R.id.ll_flag_fuel);
        ignFlagLayout = findViewById(R.id.ll_flag_ign);
        chargeValueText = findViewById(R.id.tv_charge_value);
        ignValueText = findViewById(R.id.tv_ign_value);
        fuelValueText = findViewById(R.id.tv_fuel_value);

        ignitionOnRow = findViewById(R.id.rl_ign_on);
        ignitionOffRow = findViewById(R.id.rl_ign_off);

        runCheckText.setText("Running Checks for " + order.getVehicleNumber());
    }

    /**
     * Declared to return kotlin Unit so it can be passed to SafeClickListener as a method
     * reference; it returns null instead of the Unit instance.
     */
    private Unit onOffSwitchClicked(View view) {
        toggleIgnitionOff();
        return null;
    }

    private Unit onOnSwitchClicked(View view) {
        toggleIgnitionOn();
        return null;
    }

    private Unit onVisitRequiredClicked(View view) {
        Intent intent = new Intent(WireChecksActivity.this, ActivityVisitRequired.class);
        intent.putExtra("order", new JsonHelper().toJson(order));
        // Request code 1602 is the one onActivityResult checks to pass the visit-required screen's
        // result through to this screen's caller.
        startActivityForResult(intent, 1602);
        return null;
    }

    private Unit onResolveClicked(View view) {
        // An order of type Oss Escalation, or one whose vehicle status was already submitted, goes
        // straight to finishing the schedule. Any other order first fetches fresh device health
        // with isStartEscalation true, which submits the vehicle status and then finishes. The
        // statusSubmitted check means a retry after a failed finish does not submit the status
        // again.
        if (order.getInstallationType().equalsIgnoreCase("Oss Escalation") || statusSubmitted) {
            finishEscalation(order.getOrderId());
        } else {
            fetchDeviceHealth(vehicleNumber, true);
        }
        return null;
    }

    private void bindListeners() {

        // Each tap handler is wrapped in SafeClickListener, which takes these Unit-returning
        // methods as references.
        ignitionOffSwitch.setOnClickListener(new SafeClickListener(this::onOffSwitchClicked));

        ignitionOnSwitch.setOnClickListener(new SafeClickListener(this::onOnSwitchClicked));

        visitRequiredText.setOnClickListener(new SafeClickListener(this::onVisitRequiredClicked));

        resolveText.setOnClickListener(new SafeClickListener(this::onResolveClicked));

        // The progress bars only display check progress and must not be dragged
        powerSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ignition1SeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ignition2SeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        relay1SeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        relay2SeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Runs one poll of device health for the vehicle number, shown behind the progress dialog.
     * With isStartEscalation true a good answer submits the vehicle status; otherwise the answer
     * either schedules another poll in 3 s or hands the data to runNextStage. Errors, unsuccessful
     * answers and an empty list schedule nothing, so polling stops until the user starts a test
     * again.
     */
    private void fetchDeviceHealth(String vehicleNumber, boolean isStartEscalation) {
        showProgress();
        InstallerApi installerApi = ApiClient.getRetrofit().create(InstallerApi.class);

        // The vehicle number is trimmed before use; the two boolean arguments are the same for
        // every poll.
        installerApi.getDeviceHealth(vehicleNumber.trim(), true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceHealthModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins subscriptions so onDestroy can dispose it while
                        // the request is still running.
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(DeviceHealthModel deviceHealthModel) {
                        hideProgress();
                        if (deviceHealthModel.isSuccess() != null && deviceHealthModel.isSuccess()) {

                            AppUtils.logDebug("TAG device ", new JsonHelper().toJson(deviceHealthModel));

                            // Nothing happens, not even a poll, when the list is null, empty or
                            // starts with null.
                            if (deviceHealthModel.getList() != null && deviceHealthModel.getList().size() > 0
                                    && deviceHealthModel.getList().get(0) != null) {

                                vehicles = deviceHealthModel.getList();

                                Long locationTime = vehicles.get(0).getLastGPSTime();
                                Long dataTime = vehicles.get(0).getLastStatusTime();

                                // The stage checks run only when the answer holds exactly one
                                // vehicle with an id; more than one vehicle falls through to the
                                // vehicle-not-added alert.
                                if (vehicles != null && vehicles.size() == 1 && vehicles.get(0) != null &&
                                        vehicles.get(0).getVehicleId() != null) {
                                    vehicleId = vehicles.get(0).getVehicleId();

                                    // lastPingTime becomes the later of the GPS time and the
                                    // status time, or whichever one is present. Example: GPS 1700
                                    // and status 1705 give 1705. When both are null it keeps its
                                    // earlier value, which right after a test start equals
                                    // startTime, so the check below then polls again.
                                    if (locationTime != null && dataTime != null) {
                                        lastPingTime = locationTime > dataTime ? locationTime : dataTime;
                                    } else if (locationTime != null) {
                                        lastPingTime = locationTime;
                                    } else if (dataTime != null) {
                                        lastPingTime = dataTime;
                                    }

                                    if (lastPingTime != null) {
                                        lastPingText.setText("Last Ping: " + AppUtils.formatDateTime(lastPingTime));
                                    }

                                    showVehicleFlags(vehicles.get(0));

                                    // There are three outcomes: the resolve flow submits the
                                    // status, a device that has not pinged since startTime is
                                    // polled again, and otherwise the checks run. Example: with
                                    // startTime 1000, a lastPingTime of 998 polls again in 3 s,
                                    // while 1004 runs the next stage.
                                    if (isStartEscalation) {
                                        fetchVehicleStatus(0);
                                    } else if (lastPingTime == null || (lastPingTime <= startTime)) {
                                        schedulePoll();
                                    } else {
                                        runNextStage(locationTime, dataTime);
                                    }
                                } else {
                                    AppUtils.showAlertDialog(WireChecksActivity.this, "Vehicle not added.\nPlease add vehicle again.",
                                            getResources().getString(R.string.app_name), true);
                                }
                            }
                        } else {
                            AppUtils.showAlertDialog(WireChecksActivity.this, "" + deviceHealthModel.getMessage(),
                                    getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        try {
                            // The alert shows the exception's text. If showing it throws
                            // IllegalStateException, a second alert is tried with that exception's
                            // message.
                            AppUtils.showAlertDialog(WireChecksActivity.this, "" + e.toString(),
                                    getResources().getString(R.string.app_name), false);
                        } catch (IllegalStateException ex) {
                            AppUtils.showAlertDialog(WireChecksActivity.this, ex.getMessage(),
                                    getResources().getString(R.string.app_name), false);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The body of each scheduled poll: a normal health fetch, never the resolve flow.
     */
    private void refreshStatus() {
        fetchDeviceHealth(vehicleNumber, false);

    }

    /**
     * Submits the state of the vehicle at position in vehicles (0 from the only caller), taken
     * from the latest health answer, then finishes the schedule on success. When offline it
     * returns silently, and while a submission is pending a second call only shows a toast.
     */
    private void fetchVehicleStatus(final int position) {
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }

        if (requestInProgress) {
            Toast.makeText(this, "Please wait... Processing Request.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag is set before the call and cleared in both onNext and onError, so a failed
        // submission can be retried.
        requestInProgress = true;

        AppUtils.hideKeyboard(WireChecksActivity.this, getCurrentFocus());
        AppUtils.showToast(this, "Fetching status");
        InstallerApi installerApi = ApiClient.getRetrofit().create(InstallerApi.class);

        WeakHashMap<Object, Object> obj = new WeakHashMap<>();
        // The body describes that vehicle from the last health answer: its id, ignition and charge
        // flags and position, plus the installer code added below.
        obj.put("vId", vehicles.get(position).getVehicleId());
        obj.put("ignOn", vehicles.get(position).isIgnOn());
        obj.put("chargeOn", vehicles.get(position).isChargeOn());
        obj.put("lat", vehicles.get(position).getLat());
        obj.put("lng", vehicles.get(position).getLng());
        // Battery and key availability are sent as true on every submission.
        obj.put("batteryAvailable", true);
        obj.put("keyAvailable", true);

        // locTime prefers the status time and falls back to the GPS time only when the status time
        // is null, unlike lastPingTime, which takes the later of the two.
        if (vehicles.get(position).getLastStatusTime() == null) {
            obj.put("locTime", vehicles.get(position).getLastGPSTime());
        } else {
            obj.put("locTime", vehicles.get(position).getLastStatusTime());
        }

        obj.put("installerCode", prefsManager.getCode());

        installerApi.updateVehicleStatus(
                "application/json; charset=UTF-8",
                prefsManager.getMobileNumber(), obj)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        requestInProgress = false;
                        if (commonResponse.isSuccess() != null && commonResponse.isSuccess()) {

                            // Set before finishEscalation so that, if finishing fails, the next
                            // resolve tap goes straight to finishing; finishing follows at once,
                            // so one tap can submit the status and close the screen.
                            statusSubmitted = true;
                            AppUtils.showToast(WireChecksActivity.this, "Success");

                            finishEscalation(order.getOrderId());

                            // Any exception from the analytics event is printed and reported, not
                            // rethrown.
                            try {
                                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("button_click", "installation", "installation_final_page");
                                analyticsEventBuilder.setVehicleId(vehicleId).setUserCode(prefsManager.getCode());
                                analyticsEventBuilder.logEvent(getApplicationContext(), "ok_done_live_it");
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.reportException(e);
                            }
                        } else {
                            AppUtils.showAlertDialog(WireChecksActivity.this, "" + commonResponse.getMessage(),
                                    getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestInProgress = false;
                        AppUtils.showAlertDialog(WireChecksActivity.this, "" + e.toString(),
                                getResources().getString(R.string.app_name), false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs first on every pass of runNextStage and returns true only when the device reports
     * charge on and the FMB920 zero-volt case does not apply. On a pass it shows the power result
     * and opens the ignition-off step. On failure it clears all five done flags, logs a
     * wire_check_issue event with the reason, resets every bar and schedules the next poll itself.
     */
    private boolean checkPowerStage(VehicleModel vehicle) {
        // For the FMB920 model, matched ignoring case, a volt reading of exactly 0% fails the
        // check even when charge is reported on; other models skip this test.
        if (!TextUtils.isEmpty(deviceModel) && deviceModel.equalsIgnoreCase("FMB920") && vehicle.getVolt() != null && vehicle.getVolt().equalsIgnoreCase("0%")) {
            powerCheckDone = false;
            ignition1CheckDone = false;
            ignition2CheckDone = false;
            relay1CheckDone = false;
            relay2CheckDone = false;
            try {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Power check failed, vehicle volt 0%")
                        .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                analyticsEventBuilder.logEvent(this, "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
        } else if (vehicle.isChargeOn() != null && vehicle.isChargeOn()) {

            // External voltage is shown only when the device sends it; otherwise the volt row
            // keeps its current visibility.
            if (vehicle.getExtVolt() != null) {
                voltLayout.setVisibility(View.VISIBLE);
                voltValueText.setText(String.valueOf(vehicle.getExtVolt()));
            }
            powerLayout.setVisibility(View.VISIBLE);
            // animatePowerBar only animates while powerCheckDone is false. Calling it before the
            // flag is set makes the bar fill once, on the first pass, and not again on later
            // polls.
            animatePowerBar();
            powerCheckDone = true;
            ignitionOffLayout.setVisibility(View.VISIBLE);
            powerErrorText.setVisibility(View.GONE);
            powerStatusText.setText("Power Check Completed");
            return true;
        } else {
            powerCheckDone = false;
            ignition1CheckDone = false;
            ignition2CheckDone = false;
            relay1CheckDone = false;
            relay2CheckDone = false;
            try {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Power check failed, charge off")
                        .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                analyticsEventBuilder.logEvent(this, "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
        }
        // Shared failure tail for both failing branches above; the passing branch has already
        // returned.
        powerLayout.setVisibility(View.VISIBLE);
        powerErrorText.setVisibility(View.VISIBLE);
        ignitionOffLayout.setVisibility(View.GONE);
        ignitionOnLayout.setVisibility(View.GONE);
        relayOnLayout.setVisibility(View.GONE);
        relayOffLayout.setVisibility(View.GONE);
        ignitionOnRow.setVisibility(View.GONE);
        voltLayout.setVisibility(View.GONE);
        // All five bars go back to 0, since every check must be run again from power.
        powerSeekBar.setProgress(0);
        ignition1SeekBar.setProgress(0);
        ignition2SeekBar.setProgress(0);
        relay1SeekBar.setProgress(0);
        relay2SeekBar.setProgress(0);
        powerStatusText.setText("Running Power check...");
        // A power failure keeps polling every 3 s, unlike the other stage failures, which wait for
        // the user to restart a test.
        schedulePoll();
        return false;
    }

    /**
     * Ignition check 1 passes when charge is on and ignition is reported off; a null ignition flag
     * fails. It returns false without scheduling a poll, so after a failure the next fetch comes
     * from the user flipping the OFF switch again.
     */
    private boolean checkIgnition1Stage(VehicleModel vehicle) {
        if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isIgnOn() != null && !vehicle.isIgnOn()) {

            ignition1CheckDone = true;
            ignitionOnRow.setVisibility(View.VISIBLE);
            ignitionOffRow.setVisibility(View.GONE);
            ignition2ErrorText.setVisibility(View.GONE);
            engineOffText.setText("Ignition Check 1 Completed");
            ignitionOffSwitch.setText("OFF");
            animateIgnition1Bar();
            return true;
        } else {
            powerLayout.setVisibility(View.VISIBLE);
            ignitionOffRow.setVisibility(View.VISIBLE);
            ignitionOffLayout.setVisibility(View.VISIBLE);
            ignitionOnLayout.setVisibility(View.GONE);
            ignition2ErrorText.setVisibility(View.GONE);
            ignition1ErrorText.setVisibility(View.VISIBLE);
            // Setting the switch back to checked makes the user flip it to OFF to rerun the check.
            // If it was unchecked, this change also fires the listener from bindViews, which
            // removes any pending poll.
            ignitionOffSwitch.setChecked(true);
            ignition1SeekBar.setProgress(0);
            ignition2SeekBar.setProgress(0);
            ignition1CheckDone = false;
            ignition2CheckDone = false;
            try {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Ignition check 1")
                        .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                analyticsEventBuilder.logEvent(this, "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
            ignitionOnSwitch.setText("ON");
            AppUtils.logDebug("TAG ", "Here buddy ign 123");
            engineOffText.setText("Running Ignition check 1...");
        }
        return false;
    }

    /**
     * Ignition check 2 passes when charge is on and ignition is reported on. On a pass it either
     * sends the immobilise command, which starts the relay checks, or, when no relay is required,
     * enables the resolve button.
     */
    private boolean checkIgnition2Stage(VehicleModel vehicle) {
        ignitionOnLayout.setVisibility(View.VISIBLE);

        if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isIgnOn() != null && vehicle.isIgnOn()) {
            animateIgnition2Bar();
            ignitionOnSwitch.setText("ON");
            ignition2ErrorText.setVisibility(View.GONE);
            engineOnText.setText("Ignition Check 2 Completed");
            // Cleared so the relay checks start with no restore command on record.
            restoreSent = false;
            if (relayRequired) {
                AppUtils.setCrashlyticsKeys(this, tracker, AppConstants.ignition2CompletedEvent, prefsManager.getCode());
                sendImmobilise();
            } else {
                enableResolve();
            }
            return true;
        } else {
            // Failure sends the user back to the start: power and ignition 1 are cleared along
            // with ignition 2, the OFF switch is checked and the ON switch unchecked, and no poll
            // is scheduled.
            powerLayout.setVisibility(View.GONE);
            powerSeekBar.setProgress(0);
            powerCheckDone = false;
            ignitionOffLayout.setVisibility(View.GONE);
            ignitionOffRow.setVisibility(View.VISIBLE);
            ignition1ErrorText.setVisibility(View.GONE);
            ignition1SeekBar.setProgress(0);
            ignitionOffSwitch.setText("ON");
            ignitionOffSwitch.setChecked(true);
            ignition1CheckDone = false;
            ignitionOnLayout.setVisibility(View.GONE);
            ignitionOnRow.setVisibility(View.GONE);
            ignition2ErrorText.setVisibility(View.VISIBLE);
            ignition2SeekBar.setProgress(0);
            ignitionOnSwitch.setText("OFF");
            ignitionOnSwitch.setChecked(false);
            ignition2CheckDone = false;
            restoreSent = false;
            engineOnText.setText("Running Ignition check 2...");
            try {
                AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Ignition check 2")
                        .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                analyticsEventBuilder.logEvent(this, "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
        }
        return false;
    }

    /**
     * Runs after the immobilise command. It passes when charge is on, the fuel flag is reported
     * off and, with no restore sent yet, ignition is reported off. On a pass it sends the restore
     * command that relay check 2 then looks for.
     */
    private boolean checkRelay1Stage(VehicleModel vehicle) {
        relayOnLayout.setVisibility(View.VISIBLE);
        if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isFuelOn() != null && !vehicle.isFuelOn()) {

            // A fuel-off reading leads to a restore command whether or not the check passes; only
            // the first such reading, with ignition reported off, counts as a pass.
            if (!restoreSent && vehicle.isIgnOn() != null && !vehicle.isIgnOn()) {
                animateRelay1Bar();
                ignition1ErrorText.setVisibility(View.GONE);
                relay1ErrorText.setVisibility(View.GONE);
                relayOnText.setText("Relay Check 1 Completed");
                sendRestore();
                return true;
            } else {
                sendRestore();
                return false;
            }

        } else {
            // Fuel not reported off after a restore was sent means relay check 1 has failed. Every
            // stage up to relay check 1 is reset, the switches are set so the user starts again
            // from the beginning, and no poll is scheduled.
            if (restoreSent) {
                powerLayout.setVisibility(View.GONE);
                powerSeekBar.setProgress(0);
                voltLayout.setVisibility(View.GONE);
                powerCheckDone = false;
                ignitionOffLayout.setVisibility(View.GONE);
                ignitionOffRow.setVisibility(View.VISIBLE);
                ignition1ErrorText.setVisibility(View.VISIBLE);
                relay1ErrorText.setVisibility(View.VISIBLE);
                ignition1SeekBar.setProgress(0);
                ignitionOffSwitch.setText("ON");
                ignitionOffSwitch.setChecked(true);
                ignition1CheckDone = false;
                ignitionOnLayout.setVisibility(View.GONE);
                ignitionOnRow.setVisibility(View.GONE);
                ignition2ErrorText.setVisibility(View.GONE);
                ignition2SeekBar.setProgress(0);
                ignitionOnSwitch.setText("OFF");
                ignitionOnSwitch.setChecked(false);
                ignition2CheckDone = false;

                relayOnText.setText("Running Relay check 1...");
                relayOnLayout.setVisibility(View.GONE);
                relay1CheckDone = false;
                restoreSent = false;
                try {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                    analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Relay check 1")
                            .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                    analyticsEventBuilder.logEvent(this, "wire_check_issue");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.reportException(e);
                }
                return false;
            }
            // With no restore on record, fuel still reported on resends the immobilise command;
            // any other reading, such as charge off or a null flag, just polls again.
            if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isFuelOn() != null &&
                    vehicle.isFuelOn()) {
                sendImmobilise();
            } else {
                schedulePoll();
            }
            return false;
        }

    }

    /**
     * Runs after the restore command and passes when charge, fuel and ignition are all reported
     * on, which enables the resolve button.
     */
    private boolean checkRelay2Stage(VehicleModel vehicle) {
        relayOffLayout.setVisibility(View.VISIBLE);
        if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isFuelOn() != null && vehicle.isFuelOn()) {

            if (vehicle.isIgnOn() != null && vehicle.isIgnOn()) {
                animateRelay2Bar();
                ignitionOnSwitch.setText("ON");
                ignition2ErrorText.setVisibility(View.GONE);
                relay2ErrorText.setVisibility(View.GONE);
                relayOffText.setText("Relay Check 2 Completed");
                enableResolve();
                return true;
            } else {
                // Fuel back on but ignition not on fails the check: ignition 2 and both relay
                // checks are reset, the ON switch is unchecked and no poll is scheduled. Power and
                // ignition 1 stay done, so the next run starts at ignition check 2.
                ignitionOnLayout.setVisibility(View.GONE);
                ignitionOnRow.setVisibility(View.VISIBLE);
                ignition2ErrorText.setVisibility(View.VISIBLE);
                relay2ErrorText.setVisibility(View.VISIBLE);
                ignition2SeekBar.setProgress(0);
                ignitionOnSwitch.setText("OFF");
                ignitionOnSwitch.setChecked(false);
                ignition2CheckDone = false;
                relayOnLayout.setVisibility(View.GONE);
                relay1SeekBar.setProgress(0);
                relay1CheckDone = false;
                relayOffLayout.setVisibility(View.GONE);
                relay2SeekBar.setProgress(0);
                relay2CheckDone = false;
                restoreSent = false;
                relayOffText.setText("Running Relay check 2...");
                try {
                    AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                    analyticsEventBuilder.setOrderType(order.getInstallationType()).setErrorText("Relay check 2")
                            .setVehicleId(vehicleId).setDeviceId(vehicle.getImei()).setOrderId(order.getOrderId()).setUserCode(prefsManager.getCode());
                    analyticsEventBuilder.logEvent(this, "wire_check_issue");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.reportException(e);
                }
                return false;
            }

        } else {
            // Fuel still reported off resends the restore command; charge off or null flags poll
            // again.
            if (vehicle.isChargeOn() != null && vehicle.isChargeOn() && vehicle.isFuelOn() != null &&
                    !vehicle.isFuelOn()) {
                sendRestore();
            } else {
                schedulePoll();
            }
            return false;
        }
    }

    // Runs the first unfinished check: power, ignition 1, ignition 2, then the relay checks if required
    private void runNextStage(Long locationTime, Long dataTime) {
        // checkPowerStage is re-run on every pass, so losing charge at any later stage sends the
        // whole sequence back to the start. Example with relays required: power passes, ignitions
        // 1 and 2 are done and relay 1 is not, so only checkRelay1Stage runs and its result
        // becomes relay1CheckDone.
        if (checkPowerStage(vehicles.get(0))) {
            if (ignition1CheckDone) {
                if (ignition2CheckDone && relayRequired) {
                    if (relay1CheckDone) {
                        relay2CheckDone = checkRelay2Stage(vehicles.get(0));
                    } else {
                        relay1CheckDone = checkRelay1Stage(vehicles.get(0));
                    }
                } else {
                    // This branch also covers ignition 2 already done with no relay required; the
                    // stage then runs again and enables the resolve button again.
                    ignition2CheckDone = checkIgnition2Stage(vehicles.get(0));
                }
            } else {
                AppUtils.logDebug("TAG ", "Here buddy ign 1");
                ignition1CheckDone = checkIgnition1Stage(vehicles.get(0));
            }
        }
    }

    /**
     * Arranges the next health fetch 3 s from now on the looper of the thread that first creates
     * the handler.
     */
    private void schedulePoll() {

        if (handler == null) {
            handler = new Handler();
        } else {
            // The old runnable must be removed before scheduleRefresh replaces refreshRunnable,
            // because afterwards it can no longer be named; this keeps at most one poll pending
            // from this path.
            handler.removeCallbacks(refreshRunnable);
        }

        scheduleRefresh(3000);

    }

    /**
     * Fills the relay 1 bar from 0 over 4 s; the bar's touch listener blocks dragging, so only
     * these animations and the resets move it.
     */
    private void animateRelay1Bar() {

        // The animation's end value is read from the bar's max before setMax(100) runs, so it uses
        // whatever max is in effect at that moment.
        ValueAnimator animator = ValueAnimator.ofInt(0, relay1SeekBar.getMax());

        animator.setDuration(4000);
        relay1SeekBar.setMax(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                relay1SeekBar.setProgress(animProgress);
            }
        });
        animator.start();
    }

    /**
     * Same 4 s fill for the relay 2 bar, with the end value likewise read before setMax(100).
     */
    private void animateRelay2Bar() {

        ValueAnimator animator = ValueAnimator.ofInt(0, relay2SeekBar.getMax());

        animator.setDuration(4000);
        relay2SeekBar.setMax(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                relay2SeekBar.setProgress(animProgress);
            }
        });
        animator.start();
    }

    /**
     * Same 4 s fill for the ignition 1 bar, started when ignition check 1 passes.
     */
    private void animateIgnition1Bar() {

        ValueAnimator animator = ValueAnimator.ofInt(0, ignition1SeekBar.getMax());

        animator.setDuration(4000);
        ignition1SeekBar.setMax(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                ignition1SeekBar.setProgress(animProgress);
            }
        });
        animator.start();

    }

    /**
     * Same 4 s fill for the ignition 2 bar, started when ignition check 2 passes.
     */
    private void animateIgnition2Bar() {
        ValueAnimator animator = ValueAnimator.ofInt(0, ignition2SeekBar.getMax());

        animator.setDuration(4000);
        ignition2SeekBar.setMax(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                ignition2SeekBar.setProgress(animProgress);
            }
        });
        animator.start();

    }

    /**
     * Fills the power bar over 3 s, and only while the power check is not yet marked done.
     */
    private void animatePowerBar() {
        if (!powerCheckDone) {
            AppUtils.logDebug("TAG pro ", "" + powerSeekBar.getProgress());
            ValueAnimator animator = ValueAnimator.ofInt(0, powerSeekBar.getMax());

            animator.setDuration(3000);
            powerSeekBar.setMax(100);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (Integer) animation.getAnimatedValue();
                    powerSeekBar.setProgress(animProgress);
                }
            });
            animator.start();
        }
    }

    /**
     * Shows the raw charge, ignition and fuel flags as the text true or false. A null flag leaves
     * its value text and that text's visibility as they were, so an earlier reading can stay on
     * screen.
     */
    private void showVehicleFlags(VehicleModel vehiclesModel) {

        chargeFlagLayout.setVisibility(View.VISIBLE);
        ignFlagLayout.setVisibility(View.VISIBLE);
        fuelFlagLayout.setVisibility(View.VISIBLE);

        if (vehiclesModel.isChargeOn() != null) {
            chargeValueText.setVisibility(View.VISIBLE);
            chargeValueText.setText(vehiclesModel.isChargeOn() + "");
        }
        if (vehiclesModel.isIgnOn() != null) {
            ignValueText.setVisibility(View.VISIBLE);
            ignValueText.setText(vehiclesModel.isIgnOn() + "");
        }
        if (vehiclesModel.isFuelOn() != null) {
            fuelValueText.setVisibility(View.VISIBLE);
            fuelValueText.setText(vehiclesModel.isFuelOn() + "");
        }
    }

    /**
     * Must run after bindViews, which looks up toolbar.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Wire Check In Progress");

            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(drawable);
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the visit-required screen closes this one, passing its data on
        // unchanged; any other result leaves this screen open.
        if (requestCode == 1602 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_checks);

        // Without a usable order the screen closes at once, and the return stops onCreate so no
        // view setup runs.
        if (!parseOrder()) {
            finish();
            return;
        }

        // The order of calls matters: order fields first, then bindViews for the views and
        // heading, then listeners on those views, then the toolbar.
        loadOrderFields();
        bindViews();
        bindListeners();
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the polling: the pending poll and the answers still on the way.
        subscriptions.dispose();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Stores a new runnable in refreshRunnable before posting it, so the next removeCallbacks in
     * schedulePoll or a switch handler cancels this post. handler must already exist, which
     * schedulePoll ensures.
     */
    private void scheduleRefresh(long delay) {
        refreshRunnable = () -> {
            refreshStatus();
        };
        handler.postDelayed(refreshRunnable, delay);
    }

    /**
     * Sends the restore command for vehicleId. restoreSent is set before the network check, so the
     * relay checks treat the command as sent even when the device is offline and nothing goes out.
     */
    private void sendRestore() {
        restoreSent = true;
        if (!AppUtils.isNetworkAvailable(WireChecksActivity.this)) {
            return;
        }

        showProgress();
        InstallerApi installerApi = ApiClient.getRetrofit().create(InstallerApi.class);
        installerApi.restoreVehicle(
                "application/json; charset=UTF-8",
                vehicleId, prefsManager.getCode()).subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        hideProgress();
                        if (commonResponse.isSuccess() != null && commonResponse.isSuccess()) {
                            // A command accepted at 2000 s sets lastPingTime and startTime to 2003
                            // and commandDeadline to 2303. The polls then wait until the device
                            // reports a time after 2003 before a relay check runs.
                            lastPingTime = System.currentTimeMillis() / 1000 + 3;
                            startTime = System.currentTimeMillis() / 1000 + 3;
                            commandDeadline = System.currentTimeMillis() / 1000 + 303;
                            schedulePoll();
                            AppUtils.logDebug("TAG Start ", new JsonHelper().toJson(commonResponse) + "vehicleId " + vehicleId + " Code" + prefsManager.getCode());
                            AppUtils.showToast(WireChecksActivity.this, "Vehicle restoration message has been sent to vehicle");

                        } else {
                            // An unsuccessful response polls the device again in 3 s; the
                            // stage check then sends the restore command again only if the
                            // device still needs it.
                            schedulePoll();
                            AppUtils.showAlertDialog(WireChecksActivity.this, commonResponse.getMessage(), getResources().getString(R.string.app_name), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError schedules no poll, so the checks pause until the user acts; the
                        // toast text is shared with the immobilise command.
                        try {
                            hideProgress();
                            AppUtils.showToast(WireChecksActivity.this, "Some error occurred while vehicle immobilise command");
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the immobilise command that relay check 1 looks for. When offline it returns without a
     * poll, so polling stops there. On acceptance it sets the same shifted times as sendRestore
     * and polls again; on error it only shows a toast.
     */
    private void sendImmobilise() {
        if (!AppUtils.isNetworkAvailable(WireChecksActivity.this)) {
            return;
        }

        showProgress();
        InstallerApi installerApi = ApiClient.getRetrofit().create(InstallerApi.class);
        installerApi.immobiliseVehicle(
                "application/json; charset=UTF-8",
                vehicleId, prefsManager.getCode()).subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        hideProgress();
                        if (commonResponse.isSuccess() != null && commonResponse.isSuccess()) {
                            lastPingTime = System.currentTimeMillis() / 1000 + 3;
                            startTime = System.currentTimeMillis() / 1000 + 3;
                            commandDeadline = System.currentTimeMillis() / 1000 + 303;
                            schedulePoll();
                            AppUtils.logDebug("TAG Stop ", new JsonHelper().toJson(commonResponse) + "vehicleId " + vehicleId + " Code" + prefsManager.getCode());
                            AppUtils.showToast(WireChecksActivity.this, "Vehicle immobilise command has been sent to vehicle");
                        } else {
                            // An unsuccessful response polls the device again in 3 s; the
                            // stage check then sends the immobilise command again only if the
                            // device still needs it.
                            schedulePoll();
                            AppUtils.showAlertDialog(WireChecksActivity.this, commonResponse.getMessage(), getResources().getString(R.string.app_name), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            hideProgress();
                            AppUtils.showToast(WireChecksActivity.this, "Some error occurred while vehicle immobilise command");
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Click handler for the OFF switch, reached through SafeClickListener; it reads isChecked
     * after the tap has changed it. Unchecked starts ignition check 1 with a 300 s commandDeadline
     * and a health fetch; checked stops the test, hides the power row and removes the pending
     * poll.
     */
    private void toggleIgnitionOff() {
        if (!ignitionOffSwitch.isChecked()) {
            AppUtils.setCrashlyticsKeys(this, tracker, AppConstants.radIgn1TestStartEvent, prefsManager.getCode());
            commandDeadline = System.currentTimeMillis() / 1000 + 300;
            ignitionOffSwitch.setText("OFF");
            engineOnText.setVisibility(View.GONE);
            lastPingTime = System.currentTimeMillis() / 1000;
            startTime = System.currentTimeMillis() / 1000;
            powerLayout.setVisibility(View.VISIBLE);
            ignition1ErrorText.setVisibility(View.GONE);
            engineOffText.setText("Running Ignition check 1...");
            fetchDeviceHealth(vehicleNumber, false);
        } else {
            AppUtils.setCrashlyticsKeys(this, tracker, AppConstants.radIgn1TestStopEvent, prefsManager.getCode());
            ignitionOffSwitch.setText("ON");
            powerLayout.setVisibility(View.GONE);
            ignition1ErrorText.setVisibility(View.VISIBLE);
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
        }
    }

    /**
     * Click handler for the ON switch. Checked starts ignition check 2 and also resets the power
     * status text, since the power stage runs again first on the next pass; unchecked stops the
     * test.
     */
    private void toggleIgnitionOn() {
        if (ignitionOnSwitch.isChecked()) {
            AppUtils.setCrashlyticsKeys(this, tracker, AppConstants.radIgn2TestStartEvent, prefsManager.getCode());
            commandDeadline = System.currentTimeMillis() / 1000 + 300;
            ignitionOnSwitch.setText("ON");
            ignitionOnLayout.setVisibility(View.VISIBLE);
            engineOnText.setVisibility(View.GONE);
            ignition2ErrorText.setVisibility(View.GONE);
            lastPingTime = System.currentTimeMillis() / 1000;
            startTime = System.currentTimeMillis() / 1000;
            engineOnText.setText("Running Ignition check 2...");
            powerStatusText.setText("Running Power check...");
            fetchDeviceHealth(vehicleNumber, false);
        } else {
            AppUtils.setCrashlyticsKeys(this, tracker, AppConstants.radIgn2TestStopEvent, prefsManager.getCode());
            ignitionOnSwitch.setText("OFF");
            ignition2ErrorText.setVisibility(View.VISIBLE);
            ignitionOnLayout.setVisibility(View.GONE);
            if (handler != null) {
                handler.removeCallbacks(refreshRunnable);
            }
        }
    }

    /**
     * Closes the shared progress dialog if it is showing; any exception from dismiss is printed
     * and swallowed. The synchronized keyword locks on the activity instance.
     */
    public synchronized void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user tap resolve and gives the button the resolve background; the only place that
     * disables it again is finishEscalation, while its call runs.
     */
    public void enableResolve() {
        resolveText.setEnabled(true);
        resolveText.setBackground(getResources().getDrawable(R.drawable.resolve));
    }

    /**
     * Creates the single non-cancelable dialog on first use and reuses it afterwards. A call while
     * it is already showing does nothing, so overlapping requests share one dialog and the first
     * hideProgress closes it for all of them.
     */
    public void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progressbar));
                progressDialog.setCancelable(false);
            }
            if (progressDialog.isShowing()) {
                return;
            }
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
