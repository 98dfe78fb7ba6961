/*
 * Lets an installer close an escalation: it loads the possible actions from the server, records
 * the ones ticked in a multi-select list, and sends them with the order id when Finish is tapped.
 * Finish first checks network, location permission, GPS and that at least one action is chosen.
 * For a "Boarded Escalation" the first tap chains three calls (fetch device health, save the first
 * vehicle's state, then finish), while other types finish at once and also post the stored
 * location. The health fetch, state save and finish requests each disable finishButton, which then
 * serves as a busy flag until their callbacks enable it again. On success every background task is
 * cancelled and the home screen opens.
 */
package com.dorlevex.feature.device.verifyInstallation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.installer.AppUtils;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;

import com.dorlevex.R;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.DataResponse;
import com.dorlevex.common.bean.VehicleModel;
import com.dorlevex.common.bean.WhatIsDone;
import com.dorlevex.feature.device.checkInstallation.bean.DeviceHealthModel;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import background.BackgroundTaskHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import progress.ActionCallback;

import kotlin.Unit;

import json.JsonHelper;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import safeclick.SafeClickListener;

import app.schedulers.MainScheduler;

import io.reactivex.disposables.Disposable;

import vehicle.MultiSelectAdapter;

public class EscalationFinishActivity extends AppCompatActivity implements ActionCallback {

    Button finishButton;
    /**
     * Read once from the launching Intent; orderId is sent as the scheduleId, and escalationType
     * picks both the button label and the Finish path.
     */
    private String orderId, vehicleNumber, escalationType;
    /**
     * getLongExtra gives 0 when the extra is absent, so vehicleId stays null only when getIntent
     * returned null.
     */
    private Long vehicleId;
    private InstallerApi apiService;
    /**
     * Set by fetchDeviceHealth from the first health entry and read by updateVehicleStatus, so it
     * must be filled before that method runs.
     */
    private VehicleModel vehicle;
    private PrefsManager session;
    /**
     * Server-supplied options shown in the list; selectedActions holds the subset the user ticked,
     * in tick order, and while a finish request is built it holds the typed text in place of
     * "Others".
     */
    private List<String> actionsTaken;
    private final List<String> selectedActions = new ArrayList<>();
    /**
     * Becomes true once the vehicle state is saved, so a later tap after a failed finish skips the
     * health fetch and takes the direct path.
     */
    private boolean statusUpdated = false;
    Button whatsDoneButton ;
    RecyclerView optionsList ;
    EditText othersInput ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escalation_finish);
        apiService = ApiClient.getRetrofit().create(InstallerApi.class);
        finishButton = findViewById(R.id.finish);

        if(getIntent()!=null){
            orderId = getIntent().getStringExtra("orderId");
            vehicleNumber = getIntent().getStringExtra("vehicleNumber");
            vehicleId = getIntent().getLongExtra("vehicleId", 0L);
            escalationType = getIntent().getStringExtra("escalationType");
        }

        // Only this type relabels the button, matching the extra status step it triggers in
        // onFinishClick.
        if("Boarded Escalation".equalsIgnoreCase(escalationType)){
            finishButton.setText(getResources().getString(R.string.done_live_it));
        }

        whatsDoneButton = findViewById(R.id.bt_openWhatsDone);
        optionsList = findViewById(R.id.rv_optionsWhatsDone);
        othersInput = findViewById(R.id.othersText);

        session = new PrefsManager(this);

        finishButton.setOnClickListener(new SafeClickListener(view -> {
            onFinishClick();
            return null;
        }));

        // The options arrive asynchronously; until they load, the list is empty and this code has
        // given the What's Done button no listener.
        loadActionsTaken();

    }
    /**
     * Each guard ends the click without sending anything; the permission and GPS helpers are given
     * the activity and stop the click when they return false.
     */
    private void onFinishClick() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(),"No internet available", Toast.LENGTH_LONG).show();
            return ;
        }
        if (!AppUtils.requestLocationPermission(this)) {
            return ;
        }
        if (!AppUtils.checkGpsEnabled(this)){
            return ;
        }

        // An empty selection opens the options list so the user can pick at least one action.
        if(selectedActions.size() ==0){
            Toast.makeText(this, "Select atleast 1 Action Taken!", Toast.LENGTH_SHORT).show();
            optionsList.setVisibility(View.VISIBLE);
            return ;
        }

        // Trace: type "Boarded Escalation" with statusUpdated false gives health fetch, then state
        // save, then finishEscalation; once statusUpdated is true, or for any other type,
        // finishEscalation and sendDataResponse start together without waiting for each other.
        if ("Boarded Escalation".equalsIgnoreCase(escalationType) && !statusUpdated) {
            fetchDeviceHealth(vehicleNumber);
        } else {
            finishEscalation();
            sendDataResponse();
        }

    }
    /**
     * Asks the server for the vehicle's health by its trimmed number; a first entry that is not
     * null becomes vehicle and leads to updateVehicleStatus, while an error, an unsuccessful reply
     * or an empty list shows an alert.
     */
    private void fetchDeviceHealth(String vehicleNumber) {
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }
        // A disabled button means a finish-related request is still running, so a second one is
        // refused with a toast.
        if (!finishButton.isEnabled()) {
            Toast.makeText(this, "Please wait... Processing Request.", Toast.LENGTH_SHORT).show();
            return;
        }
        finishButton.setEnabled(false);
        ApiClient.getRetrofit().create(InstallerApi.class)
                .fetchDeviceHealth(vehicleNumber.trim(), true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceHealthModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceHealthModel deviceHealthModels) {
                        // Enabling the button before updateVehicleStatus is needed because that
                        // method refuses to start while the button is disabled.
                        finishButton.setEnabled(true);
                        if (deviceHealthModels.isSuccess()) {
                            AppUtils.logWarning("TAG device ", new JsonHelper().toJson(deviceHealthModels));
                            if (deviceHealthModels.getList() != null && deviceHealthModels.getList().size() > 0 && deviceHealthModels.getList().get(0) != null) {
                                vehicle = deviceHealthModels.getList().get(0);
                                updateVehicleStatus();
                                return;
                            }
                        }
                        // Reached for an unsuccessful reply, or a successful one whose list is
                        // null, empty or starts with null.
                        AppUtils.showAlertDialog(EscalationFinishActivity.this,
                                deviceHealthModels.getMessage() + "",
                                getResources().getString(R.string.app_name), false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        finishButton.setEnabled(true);
                        AppUtils.showAlertDialog(EscalationFinishActivity.this, e + "",
                                getResources().getString(R.string.app_name), false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Saves the fetched vehicle's ignition, charging, position and time for this installer; only a
     * successful save sets statusUpdated and calls finishEscalation, while any other outcome
     * leaves the flag false, so the next tap repeats the health fetch.
     */
    private void updateVehicleStatus() {

        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }

        if (!finishButton.isEnabled()) {
            Toast.makeText(this, "Please wait... Processing Request.", Toast.LENGTH_SHORT).show();
            return;
        }

        finishButton.setEnabled(false);
        InstallerApi apiService = ApiClient.getRetrofit().create(InstallerApi.class);

        WeakHashMap<Object, Object> map = new WeakHashMap<>();
        map.put("vId", vehicle.getVehicleId());
        map.put("ignOn", vehicle.isIgnOn());
        map.put("chargeOn", vehicle.isChargeOn());
        map.put("lat", vehicle.getLat());
        map.put("lng", vehicle.getLng());
        // Battery and key availability are sent as true on every call.
        map.put("batteryAvailable", true);
        map.put("keyAvailable", true);
        // Prefers the last status time and falls back to the last GPS time when it is null.
        map.put("locTime", vehicle.getLastStatusTime() != null ? vehicle.getLastStatusTime() : vehicle.getLastGPSTime());
        map.put("installerCode", session.getCode());
        // The session's mobile number goes with the map into the API call, along with a JSON
        // content type.
        Observable<CommonResponse> observable = apiService.saveInstalledDeviceState("application/json; charset=UTF-8", session.getMobileNumber(), map);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        finishButton.setEnabled(true);
                        if (response.isSuccess()) {
                            statusUpdated = true;
                            finishEscalation();
                        } else {
                            AppUtils.showAlertDialog(EscalationFinishActivity.this, response.getMessage() + "",
                                    getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishButton.setEnabled(true);
                        AppUtils.showAlertDialog(EscalationFinishActivity.this, e + "",
                                getResources().getString(R.string.app_name), false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Sends the order id as scheduleId with the chosen actions; if "Others" is ticked, the typed
     * text replaces it first, for example ["Reset","Others"] with "Cable loose" becomes
     * ["Reset","Cable loose"].
     */
    private void finishEscalation() {
        WeakHashMap<Object, Object> map = new WeakHashMap<>();
        map.put("scheduleId", orderId);
        // An empty text field still replaces "Others", adding an empty string to the list.
        if(selectedActions.contains("Others")){
            selectedActions.add(othersInput.getText().toString().trim());
            selectedActions.remove("Others");
        }
        map.put("actionsTaken",selectedActions);

        finishButton.setEnabled(false);

        apiService.finishEscalation(map).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                finishButton.setEnabled(true);
                // isSuccess is checked for null before unboxing, so a reply without that field
                // counts as a failure.
                if (response.body() != null && response.body().isSuccess() != null && response.body().isSuccess()) {
                    // Every task held by BackgroundTaskHelper is cancelled before the home screen
                    // is opened.
                    BackgroundTaskHelper.getInstance(getApplicationContext()).cancelAll();
                    Toast.makeText(getApplicationContext(), "Escalation finished", 1).show();
                    Intent intent = new Intent(EscalationFinishActivity.this, ActivityHome.class);
                    intent.setFlags(67141632); // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            response.body() != null && response.body().getMessage() != null ?
                                    response.body().getMessage() : "Failed to finish escalation", 1).show();
                    // Undoes the Others swap so the list matches the ticked options again and a
                    // retry can repeat it; "Others" goes back at the end of the list.
                    if(selectedActions.contains(othersInput.getText().toString().trim())){
                        selectedActions.remove(othersInput.getText().toString().trim());
                        selectedActions.add("Others");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                finishButton.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Failed to finish escalation", 1).show();
                // Same undo as for an unsuccessful reply, here after a network failure or a
                // failure to handle the response.
                if(selectedActions.contains(othersInput.getText().toString().trim())){
                    selectedActions.remove(othersInput.getText().toString().trim());
                    selectedActions.add("Others");
                }
            }
        });
    }
    /**
     * Posts the location record and ignores the reply and any error, so a failed post leaves
     * nothing on screen.
     */
    private void postDataResponse(DataResponse dataResponse) {
        ApiClient.getRetrofit().create(InstallerApi.class)
                .saveLocation(dataResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Builds a location record from the Intent values and the session's stored coordinates, and
     * posts it only when order id, both coordinates, category and vehicle id are all present;
     * otherwise nothing is sent.
     */
    private void sendDataResponse() {
        DataResponse dataResponse = new DataResponse();
        if (vehicleId != null) {
            dataResponse.setVehicleId(vehicleId);
        }
        if (orderId != null) {
            // orderId must be numeric text, because Long.parseLong throws NumberFormatException
            // otherwise; Double.parseDouble below does the same for a stored coordinate that is
            // not a number.
            dataResponse.setOrderId(Long.parseLong(orderId));
        }
        if (session != null && session.getLatitude() != null && !session.getLatitude().isEmpty()) {
            dataResponse.setLatitude(Double.parseDouble(session.getLatitude()));
        }
        if (session != null && session.getLongitude() != null && !session.getLongitude().isEmpty()) {
            dataResponse.setLongitude(Double.parseDouble(session.getLongitude()));
        }
        dataResponse.setTime(System.currentTimeMillis());
        if (escalationType != null) {
            // Only "Escalation" in any case maps to ESCALATION; every other type, including
            // "Boarded Escalation", is labelled INSTALLATION.
            dataResponse.setCategory(escalationType.equalsIgnoreCase("Escalation") ? "ESCALATION" : "INSTALLATION");
        }
        if (dataResponse.getOrderId() != null && dataResponse.getLatitude() != null
                && dataResponse.getLongitude() != null && dataResponse.getCategory() != null
                && dataResponse.getVehicleId() != null) {
            postDataResponse(dataResponse);
        }

    }

    /**
     * Fetches the action options; on success it fills the list and only then sets up the What's
     * Done button, passing this activity as the adapter's callback so ticks arrive in onAction.
     */
    private void loadActionsTaken() {
        Call<WhatIsDone> whatIsDoneCall = apiService.fetchEscalationMultiSelect();
        try {
            whatIsDoneCall.enqueue(new Callback<WhatIsDone>() {
                @Override
                public void onResponse(Call<WhatIsDone> call, Response<WhatIsDone> response) {
                    // Exceptions thrown while handling the reply are caught here and shown as a
                    // toast.
                    try{

                        if (response.body() != null && response.body().isSuccess() != null && response.body().isSuccess()) {
                            // A successful reply without data or options leaves the list empty and
                            // the button without a listener, and shows no message.
                            if (response.body().getData() != null && response.body().getData().getActionTaken() != null) {
                                actionsTaken = response.body().getData().getActionTaken();

                                MultiSelectAdapter adapter = new MultiSelectAdapter("Actions Taken",actionsTaken,EscalationFinishActivity.this);
                                optionsList.setLayoutManager(new LinearLayoutManager(EscalationFinishActivity.this));
                                optionsList.setAdapter(adapter);

                                whatsDoneButton.setOnClickListener(new SafeClickListener(view -> {
                                    toggleOptionsVisibility(view);
                                    return null;
                                }));
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), response.body()!=null && response.body().getMessage()!=null?response.body().getMessage():"Failed to get Whats Done List.", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception exception){
                        Toast.makeText(getApplicationContext(),"Exception:"+exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<WhatIsDone> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Failed to load: " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Catches only what enqueue itself throws; exceptions from handling the reply are
            // caught inside onResponse.
            Toast.makeText(this, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private Unit toggleOptionsVisibility(View v) {
        optionsList.setVisibility(optionsList.getVisibility() == View.VISIBLE ? View.GONE :View.VISIBLE);
        return null;
    }

    /**
     * An action containing "_T" adds value and one containing "_F" removes it, with "_T" tested
     * first; value is cast to String. For example, ticking "Others" shows the text field, and two
     * ticks label the button "2 Actions Taken Selected."
     */
    @Override
    public void onAction(int position, String action, Object value) {
        if (action.contains("_T")) {
            selectedActions.add((String) value);
        } else if (action.contains("_F")) {
            selectedActions.remove((String) value);
        }
        if(selectedActions.contains("Others")){
            // The other-text field is cleared only when it is first shown, so typed text is kept
            // while other actions are changed.
            if (othersInput.getVisibility() != View.VISIBLE) {
                othersInput.setText("");
            }
            othersInput.setVisibility(View.VISIBLE);
        }else{
            othersInput.setVisibility(View.GONE);
        }
        whatsDoneButton.setText(selectedActions.size()+" Actions Taken Selected.");
    }

}
