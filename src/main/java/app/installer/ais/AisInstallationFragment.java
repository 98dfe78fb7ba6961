/*
 * Runs a form for recording a device installation on a vehicle. It restores earlier entries from
 * the BackgroundTaskHelper key-value store, validates the input, saves the entries back and posts
 * them through InstallerApi.uploadAisDevice. newInstance packs the order number, relay flag,
 * vehicle number suggestions and installation type into arguments, and onCreateView unpacks them
 * before wiring views, listeners and two lookups: vehicle types through a Retrofit callback and
 * the device model by IMEI through RxJava. The spinner listeners keep bodyType and tyresCount in
 * step with the screen, and submitAisData reads those fields. setOrderId and
 * setSelectedInstallationType feed values that only the submission uses; a successful upload opens
 * ActivityHome and finishes the current activity.
 */
package app.installer.ais;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.ItemData;
import com.dorlevex.common.bean.VehicleTypeEnumData;
import com.dorlevex.feature.device.mapDevice.bean.DeviceDTOResponse;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrCodeScannerAis;

import analytics.EventBuilder;
import analytics.Tracker;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import safeclick.SafeClickListener;
import dashboard.ItemSpinnerAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import app.schedulers.MainScheduler;
import app.network.ApiClient;
import app.network.InstallerApi;
import background.BackgroundTaskHelper;
import io.reactivex.schedulers.Schedulers;
import ui.base.BaseFragment;
import ui.feedback.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AisInstallationFragment extends BaseFragment {
    /**
     * Body type key set by the body spinner listener and sent as truckType. The default "open"
     * matches position 0, which the spinner shows first.
     */
    private String bodyType = "open";
    /**
     * Text of the selected tyre spinner entry. Unless it is "Other", submitAisData parses it with
     * Long.parseLong, so every other entry of R.array.truck_tyres must be a whole number.
     */
    private String tyresCount = "4";
    /**
     * Text of the vehicle field, captured when a suggestion is picked from the dropdown and sent
     * as oldVehicleNumber. It stays empty if the number was only typed.
     */
    private String oldVehicleNumber = "";
    private Spinner vehicleTypeSpinner;
    EditText operatorNumInput;
    AutoCompleteTextView vehicleNumInput;
    EditText bodyInput;
    CheckBox hqCheck;
    /**
     * Static so that setImeiText can reach the field without a fragment instance. It points to the
     * field of the most recently created view, so setImeiText needs onCreateView to have run
     * first.
     */
    private static EditText imeiInput;
    Button barcodeButton;
    Button submitButton;
    CheckBox sosCheck;
    private LinearLayout bodyLayout;
    private LinearLayout tyreLayout;
    private LinearLayout truckingLayout;
    private Spinner bodySpinner;
    private Spinner tyreSpinner;
    private EditText tyresNoInput;
    private EditText vehicleSizeInput;
    private EditText axlInput;
    private EditText tonnageInput;
    private RadioButton newDeviceRadio;
    private Spinner relayReasonSpinner;
    private RadioButton simChangeRadio;
    private RadioGroup deviceRadioGroup;
    private RadioGroup ignRelayGroup;
    private TextView ignitionText;
    private RadioButton relayYesRadio;
    private RadioButton relayNoRadio;
    private LinearLayout relayReasonLayout;
    /**
     * Set through setOrderId. It is sent as the orderId parameter and passed on in the success
     * extras, and it stays null if never set.
     */
    private String orderId;
    private LinearLayout deviceTypeLayout;
    private TextView deviceModelText;
    /**
     * Suggestions for the vehicle number field, taken from the arguments. When null, the field
     * gets no adapter and works as plain text entry.
     */
    private ArrayList<String> vehicleNumbers;
    /**
     * installationType comes from the arguments and decides which device radio is shown and
     * whether IMEI lookups run. selectedInstallationType is only forwarded to ActivityHome after a
     * successful upload.
     */
    private String installationType = "";
    private String selectedInstallationType = "";

    /**
     * Packs the arguments under the keys "oNum", "vehicleNumbers", "isRelayRequired" and
     * "installationType", which onCreateView reads back. The fragment must be created through this
     * method for those values to be present.
     */
    public static AisInstallationFragment newInstance(String orderNo, Boolean relayRequired, ArrayList<String> vehicleNumbers, String type) {
        AisInstallationFragment aisInstallationFragment = new AisInstallationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oNum", orderNo);
        bundle.putStringArrayList("vehicleNumbers", vehicleNumbers);
        bundle.putBoolean("isRelayRequired", relayRequired);
        bundle.putString("installationType", type);
        aisInstallationFragment.setArguments(bundle);
        return aisInstallationFragment;
    }

    private String orderNumber;
    /**
     * When false, the relay reason section is hidden, the relay checks in validateForm are skipped
     * and isIgnRelayInstalled is always sent as false.
     */
    private boolean relayRequired;
    private PrefsManager installerHelper;
    private Tracker screenTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: installationType stays "",
        // relayRequired stays false and vehicleNumbers stays null.
        if (getArguments() != null) {
            orderNumber = getArguments().getString("oNum");
            relayRequired = getArguments().getBoolean("isRelayRequired");
            vehicleNumbers = getArguments().getStringArrayList("vehicleNumbers");
            installationType = getArguments().getString("installationType");
        }
        View view = inflater.inflate(R.layout.fragment_ai, container, false);
        installerHelper = new PrefsManager(getActivity());
        MyApplication application = (MyApplication) getActivity().getApplication();
        axlInput = view.findViewById(R.id.axlType);
        // Each saved entry is restored only if the store holds a value for its "ais_" key.
        // submitAisData writes these same keys, so a reopened form shows the last submitted
        // entries.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_axl_type") != null) {
            axlInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_axl_type"));
        }
        truckingLayout = view.findViewById(R.id.trucking);
        vehicleTypeSpinner = view.findViewById(R.id.vehicle_type);
        // Placeholder adapter built from R.array.select. loadVehicleTypes replaces it once the
        // server list arrives; if that request fails, this adapter stays.
        ArrayAdapter<CharSequence> vehicleAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.select, R.layout.spinner_text);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleTypeSpinner.setAdapter(vehicleAdapter);
        relayReasonSpinner = view.findViewById(R.id.spinner_relay_reason);
        ArrayAdapter<CharSequence> relayReasonAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.relay_reason, R.layout.spinner_item);
        relayReasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relayReasonSpinner.setAdapter(relayReasonAdapter);
        // Selects the relay reason whose text equals the saved one. With no match, the spinner
        // stays on its first entry.
        if (BackgroundTaskHelper.getInstance(application.getApplicationContext()).getValue("ais_ignition_relay_reason") != null) {
            for (int i = 0; i < relayReasonAdapter.getCount(); i++) {
                if (relayReasonAdapter.getItem(i).equals(BackgroundTaskHelper.getInstance(application.getApplicationContext()).getValue("ais_ignition_relay_reason"))) {
                    relayReasonSpinner.setSelection(i);
                }
            }
        }
        operatorNumInput = view.findViewById(R.id.et_operator_num);
        vehicleNumInput = view.findViewById(R.id.et_vehicle_num);
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number") != null) {
            vehicleNumInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number"));
        }
        // The operator number cannot be edited. It is filled from the order number further down,
        // and validateForm requires exactly 10 characters in it.
        operatorNumInput.setEnabled(false);
        hqCheck = view.findViewById(R.id.hq);
        bodyInput = view.findViewById(R.id.et_body);
        imeiInput = view.findViewById(R.id.et_imei);
        barcodeButton = view.findViewById(R.id.btn_barcode);
        submitButton = view.findViewById(R.id.submit);
        sosCheck = view.findViewById(R.id.check_sos);
        bodyLayout = view.findViewById(R.id.ll_body);
        tyreLayout = view.findViewById(R.id.ll_tyre);
        newDeviceRadio = view.findViewById(R.id.radio_new_device);
        simChangeRadio = view.findViewById(R.id.radio_sim_change);
        deviceRadioGroup = view.findViewById(R.id.radio_device);
        ignRelayGroup = view.findViewById(R.id.ign_relay_group);
        ignitionText = view.findViewById(R.id.tvIgnitionText);
        relayYesRadio = view.findViewById(R.id.radio_ign_relay_yes);
        relayNoRadio = view.findViewById(R.id.radio_ign_relay_no);
        relayReasonLayout = view.findViewById(R.id.ll_ign_relay_reason);
        deviceTypeLayout = view.findViewById(R.id.ll_device_type);
        deviceModelText = view.findViewById(R.id.tv_device_type);
        // Boolean.TRUE.equals treats a missing value as false, so a fresh form starts with "no"
        // checked. The group listener is attached later, so this initial check does not change the
        // reason spinner's visibility.
        if (Boolean.TRUE.equals(BackgroundTaskHelper.getInstance(application.getApplicationContext()).getValue("ais_ignition_relay"))) {
            relayYesRadio.setChecked(true);
        } else {
            relayNoRadio.setChecked(true);
        }

        screenTracker = application.getTracker();
        screenTracker.setScreenName("InstallerActivityAIS");
        screenTracker.send(new EventBuilder().build());
        // Casts the host to ActivityHome, so the fragment only works inside that activity.
        // screenMode and screenTitle are static fields shared with it.
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).toolbar.setTitle("A I S " + AppUtils.getAppVersion());
            ((ActivityHome) getActivity()).stepsLayout.setVisibility(View.VISIBLE);
            ((ActivityHome) getActivity()).timeText.setVisibility(View.GONE);
            ActivityHome.screenMode = 4;
            ActivityHome.screenTitle = "FragmentAIS";
        }
        // The order of these items must match the position switch in the body spinner listener.
        // Position 5 is container, and the last item, position 7, falls to the default branch as
        // other.
        ArrayList<ItemData> items = new ArrayList<>();
        items.add(new ItemData("Open", R.drawable.open));
        items.add(new ItemData("Trailer Semi", R.drawable.trailer_semi_bed));
        items.add(new ItemData("Trailer High", R.drawable.trailer_high));
        items.add(new ItemData("Trailer Low", R.drawable.trailer_low));
        items.add(new ItemData("Tanker", R.drawable.tanker));
        items.add(new ItemData("Container", R.drawable.container));
        items.add(new ItemData("Dumper", R.drawable.dumper));
        items.add(new ItemData("Other", R.drawable.ic_circle));
        bodySpinner = view.findViewById(R.id.spinner_body);
        ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(getActivity(), R.layout.custom_spinner, R.id.tv_truck, items);
        bodySpinner.setAdapter(adapter);
        // Threshold 0 lets the suggestion list open even when the field is empty. The focus and
        // touch listeners below rely on this when they call showDropDown.
        if (vehicleNumbers != null) {
            ArrayAdapter<String> vehicleNumberAdapter = new ArrayAdapter<>(MyApplication.getInstance(),
                    R.layout.spinner_item, vehicleNumbers);
            vehicleNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vehicleNumInput.setAdapter(vehicleNumberAdapter);
            vehicleNumInput.setThreshold(0);
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number") != null) {
                vehicleNumInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number"));
            }
        }
        // Debounced: a different valid vehicle number clears the stored form data
        vehicleNumInput.addTextChangedListener(new TextWatcher() {
            // A stored number is only compared after typing pauses for 2000 ms. Every valid change
            // cancels the pending task, and a java.util.Timer cannot schedule again once
            // cancelled, so a fresh Timer replaces it each time.
            private final long debounceDelay = 2000;
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The uppercased text must pass AppUtils.isValidPassword before the debounce
                // starts. Text that fails only gets an error on the field and never clears the
                // store.
                if (AppUtils.isValidPassword(editable.toString().toUpperCase())) {
                    vehicleNumInput.setError(null);
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread. Example: with "AB12CD" stored,
                            // typing "AB12CE" and pausing wipes the whole store and the form,
                            // while "ab12cd" matches ignoring case and keeps everything.
                            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number") != null &&
                                    !TextUtils.isEmpty(editable)
                                    && !BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_number").toString().equalsIgnoreCase(editable.toString())) {
                                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).clear();
                                // clearFields posts its view changes to the UI thread, because
                                // this task does not run on it.
                                clearFields();
                            }
                        }
                    }, debounceDelay);
                } else {
                    vehicleNumInput.setError("Invalid Vehicle Number");
                }
            }
        });
        // Records the field's text at the moment a suggestion is chosen; submitAisData sends it as
        // the oldVehicleNumber parameter.
        vehicleNumInput.setOnItemClickListener((parent, selectedItemView, position, id) -> {
            oldVehicleNumber = vehicleNumInput.getText().toString();
        });

        bodySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Hidden at the start of every selection, so the HQ option stays visible only
                // while container is chosen.
                hqCheck.setVisibility(View.GONE);
                switch (pos) {
                    case 0:
                        bodyType = "open";
                        break;
                    case 1:
                        bodyType = "trailer_semi";
                        break;
                    case 2:
                        bodyType = "trailer_high";
                        break;
                    case 3:
                        bodyType = "trailer_low";
                        break;
                    case 4:
                        bodyType = "tanker";
                        break;
                    case 5:
                        bodyType = "container";
                        hqCheck.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        bodyType = "dumper";
                        break;
                    default:
                        bodyType = "other";

                }
                // Only "other" shows the free-text body field. Its text is then sent as truckType
                // in place of a fixed key.
                if (bodyType.equalsIgnoreCase("OTHER"))
                    bodyLayout.setVisibility(View.VISIBLE);
                else
                    bodyLayout.setVisibility(View.GONE);
                AppUtils.hideKeyboard(getActivity(), getView().findFocus());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Matching ignores case against the item labels. For example, a saved "Tanker" selects
        // position 4, and the spinner listener then sets bodyType to "tanker". The free-text body
        // is restored only together with a saved truck type.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_truck_type") != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getText().equalsIgnoreCase((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_truck_type")))
                    bodySpinner.setSelection(i);
            }
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_truck_type_other") != null)
                bodyInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_truck_type_other"));
        }
        tyreSpinner = view.findViewById(R.id.spinner_tyre);
        ArrayAdapter<CharSequence> tyreAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.truck_tyres, R.layout.spinner_item);
        tyreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tyreSpinner.setAdapter(tyreAdapter);
        tyreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // tyresCount holds the label itself, such as "6" or "Other". Only "Other" reveals
                // the manual tyre count field.
                tyresCount = parent.getItemAtPosition(pos).toString();
                AppUtils.logWarning("TAG tyre ", "" + tyresCount);
                if (tyresCount.equalsIgnoreCase("OTHER"))
                    tyreLayout.setVisibility(View.VISIBLE);
                else
                    tyreLayout.setVisibility(View.GONE);
                AppUtils.hideKeyboard(getActivity(), getView().findFocus());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When no value is saved, every equals returns false and the tyre spinner stays on its
        // first entry.
        for (int i = 0; i < tyreAdapter.getCount(); i++) {
            if (tyreAdapter.getItem(i) != null && tyreAdapter.getItem(i).equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_tyre")))
                tyreSpinner.setSelection(i);
        }
        tyresNoInput = view.findViewById(R.id.tyres_no);
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_tyre_other") != null)
            tyresNoInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_tyre_other"));
        vehicleSizeInput = view.findViewById(R.id.vehicle_size);
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_size_fleet") != null)
            vehicleSizeInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_size_fleet"));
        tonnageInput = view.findViewById(R.id.tonnage);
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_tonne") != null)
            tonnageInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_tonne"));

        // Without camera permission the click only triggers the permission request and stops; a
        // later tap goes on to the scanner once permission is granted. The handler returns null on
        // both paths.
        barcodeButton.setOnClickListener(new SafeClickListener(v -> {
            if (!hasCameraPermission()) {
                return null;
            }
            AppUtils.setCrashlyticsKeys(getActivity(), screenTracker, AppConstants.scanAisEvent, installerHelper.getCode());
            startActivity(new Intent(getActivity(), QrCodeScannerAis.class));
            return null;
        }));
        vehicleNumInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                vehicleNumInput.showDropDown();
            }
        });

        // Returning false leaves the event unconsumed, so the field's normal touch handling still
        // runs after the list opens.
        vehicleNumInput.setOnTouchListener((v, event) -> {
            vehicleNumInput.showDropDown();
            return false;
        });

        // submitAisData only runs when validateForm finds no problem; otherwise validateForm has
        // already shown its own message.
        submitButton.setOnClickListener(new SafeClickListener(v -> {

            if (validateForm()) {
                AppUtils.setCrashlyticsKeys(getActivity(), screenTracker, AppConstants.addAisEvent, installerHelper.getCode());
                submitAisData();
            }
            return null;
        }));

        // An empty order number leaves the operator field blank, and validateForm's 10-character
        // check then always fails.
        if (!TextUtils.isEmpty(orderNumber))
            operatorNumInput.setText(orderNumber);
        if (!relayRequired)
            relayReasonLayout.setVisibility(View.GONE);
        vehicleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // "Select" and "Tractor" hide the truck section and "Truck" shows it. Any other
                // type leaves its visibility as it was.
                if (vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select") || vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Tractor")) {
                    truckingLayout.setVisibility(View.GONE);
                } else if (vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Truck")) {
                    truckingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ignRelayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // "Yes" hides the reason spinner and "no" shows it. Only the spinner is toggled
                // here, not the reason layout that relayRequired controls.
                switch (i) {
                    case R.id.radio_ign_relay_yes: {
                        relayReasonSpinner.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.radio_ign_relay_no: {
                        relayReasonSpinner.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });

        // Runs after every view is bound. setupImeiWatcher restores the saved IMEI last, so any
        // lookup it triggers finds all views in place.
        selectRelayRadio();
        loadVehicleTypes();
        setupImeiWatcher();
        return view;
    }

    /**
     * Fetches vehicle types asynchronously. For a successful non-empty list it puts "Select" at
     * index 0 and installs a new adapter, which validateForm's "select" check and the vehicle type
     * listener rely on.
     */
    private void loadVehicleTypes() {
        ApiClient.getRetrofit().create(InstallerApi.class)
                .fetchVehicleTypesCall()
                .enqueue(new Callback<VehicleTypeEnumData>() {
                    @Override
                    public void onResponse(Call<VehicleTypeEnumData> call, Response<VehicleTypeEnumData> response) {
                        if (response.body() != null && response.body().isSuccess()
                                && response.body().getData() != null && response.body().getData().size() > 0) {
                            List<String> vehicleTypes = response.body().getData();
                            vehicleTypes.add(0, "Select");
                            // The callback may arrive after the fragment is detached, so the
                            // adapter is only built while an activity is present.
                            if (getActivity() != null) {
                                ArrayAdapter<String> vehicleAdapter = new ArrayAdapter<String>(getActivity(),
                                        R.layout.spinner_text, vehicleTypes);
                                vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                vehicleTypeSpinner.setAdapter(vehicleAdapter);
                                // Restore previously selected vehicle type
                                if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_type") != null) {
                                    String savedType = (String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_vehicle_type");
                                    // The saved type is restored only if the server still lists
                                    // it, matched exactly; otherwise the spinner stays on
                                    // "Select".
                                    if (vehicleTypes.contains(savedType)) {
                                        vehicleTypeSpinner.setSelection(vehicleTypes.indexOf(savedType));
                                    }
                                }
                            }
                        } else {
                            // An unsuccessful or empty response ends here and shows the HTTP
                            // status message. A network failure goes to onFailure, which does
                            // nothing and keeps the placeholder adapter.
                            ToastUtil.instance.showLong(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleTypeEnumData> call, Throwable t) {
                        // No-op
                    }
                });
    }

    /**
     * Attaches the IMEI listener before restoring the saved IMEI, so a restored 15-character value
     * triggers the device lookup just as typing or setImeiText would.
     */
    private void setupImeiWatcher() {
        imeiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly 15 trimmed characters, such as "123456789012345", triggers a lookup. Any
                // other length, for example 14 or 16, clears and hides the device model row.
                if (editable.toString().trim().length() == 15) {
                    // No lookup runs when installationType is "Sim Change" in any letter case, and
                    // the model row then stays as it was.
                    if (!"Sim Change".equalsIgnoreCase(installationType)) {
                        loadDeviceByImei(editable.toString().trim());
                    }

                } else {
                    deviceModelText.setText("");
                    deviceTypeLayout.setVisibility(View.GONE);
                }
            }
        });
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_imei_number") != null) {
            imeiInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ais_imei_number"));
        }
    }

    /**
     * Resets the vehicle details but not the IMEI, operator number or axle field. It checks that
     * the fragment is still attached because the debounce timer can fire after the view is gone.
     */
    private void clearFields() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new java.lang.Runnable() {
                @Override
                public void run() {
                    vehicleTypeSpinner.setSelection(0);
                    bodyInput.setText(null);
                    tyresNoInput.setText(null);
                    tyreSpinner.setSelection(0);
                    vehicleSizeInput.setText(null);
                    tonnageInput.setText(null);
                    vehicleNumInput.setText(null);
                    // Unchecking both radios leaves no relay option chosen, and validateForm
                    // reports that when relayRequired is true.
                    relayYesRadio.setChecked(false);
                    relayNoRadio.setChecked(false);
                    sosCheck.setChecked(false);
                }
            });
        }

    }

    /**
     * Sets the IMEI on the field of the most recent view; the IMEI watcher then reacts to the new
     * text.
     */
    public static void setImeiText(String imei) {
        imeiInput.setText(imei);
    }

    /**
     * Chooses the device radio, not a relay option. If installationType contains "New
     * Installation" or "Gps Installation", the new-device option is shown and checked; anything
     * else shows and checks the SIM change option.
     */
    private void selectRelayRadio() {
        if (installationType.contains("New Installation") || installationType.contains("Gps Installation")) {
            newDeviceRadio.setVisibility(View.VISIBLE);
            simChangeRadio.setVisibility(View.GONE);
            newDeviceRadio.setChecked(true);
        } else {
            newDeviceRadio.setVisibility(View.GONE);
            simChangeRadio.setVisibility(View.VISIBLE);
            simChangeRadio.setChecked(true);
        }
    }

    /**
     * Returns true only when camera permission is already granted. Otherwise it requests the
     * permission with request code 50 and returns false at once, without waiting for the answer.
     */
    public boolean hasCameraPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 50);
            return false;
        }

        return true;
    }

    /**
     * Only forwarded as "installationType" in the extras after a successful upload; it has no
     * effect on the form.
     */
    public void setSelectedInstallationType(String installationType) {
        this.selectedInstallationType = installationType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Saves the form to the store first, then builds and posts the request. The save therefore
     * happens even if parsing or the upload fails afterward.
     */
    public void submitAisData() {

        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_number", vehicleNumInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_imei_number", imeiInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ais_ignition_relay", relayYesRadio.isChecked());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_ignition_relay_reason", relayReasonSpinner.getSelectedItem().toString());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ais_sos_installed", sosCheck.isChecked());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_type", vehicleTypeSpinner.getSelectedItem().toString());

        // The free-text body is stored only when "Other" is chosen and cleared otherwise, matching
        // what onCreateView restores.
        if (!bodyType.equalsIgnoreCase("OTHER")) {
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_truck_type", ((ItemData) bodySpinner.getSelectedItem()).getText());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ais_truck_type_other", null);
        } else {
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_truck_type", "Other");
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_truck_type_other", bodyInput.getText().toString());

        }

        // The same rule applies to tyres: the manual count is stored only alongside "Other".
        if (tyreSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("OTHER")) {

            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_tyre", tyreSpinner.getSelectedItem().toString());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_tyre_other", tyresNoInput.getText().toString().trim());
        } else {
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_tyre", tyreSpinner.getSelectedItem().toString());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_tyre_other", null);
        }
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_tonne", tonnageInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_axl_type", axlInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ais_vehicle_size_fleet", vehicleSizeInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();


        try {
            WeakHashMap<Object, Object> params = new WeakHashMap();
            params.put("installerCode", installerHelper.getCode());
            params.put("vNum", vehicleNumInput.getText().toString().trim());
            params.put("oldVehicleNumber", oldVehicleNumber);
            params.put("imei", imeiInput.getText().toString().trim());
            params.put("oNum", operatorNumInput.getText().toString().trim());
            params.put("orderId", orderId);
            params.put("vehicleTypeEnum", vehicleTypeSpinner.getSelectedItem().toString());
            // The truck fields are added only when the vehicle type is "truck"; for other types
            // they are left out even if filled.
            if (vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("truck")) {
                params.put("truckType", bodyType.equalsIgnoreCase("OTHER") ? bodyInput.getText().toString() : bodyType);
                // When "Other" is chosen, noOfTyres is left out; the typed count goes only to the
                // store above.
                if (!tyresCount.equalsIgnoreCase("OTHER")) {
                    params.put("noOfTyres", Long.parseLong(tyresCount));
                }
                // A non-numeric vehicle size throws here, before the button is disabled. The catch
                // below then shows the exception message in a dialog and the button stays usable.
                params.put("vehicleSize", Float.parseFloat(vehicleSizeInput.getText().toString().trim()));
                if (!TextUtils.isEmpty(tonnageInput.getText().toString().trim())) {
                    params.put("tonnage", Float.parseFloat(tonnageInput.getText().toString().trim()));
                }
                // hq is sent only for a container body. For example, a container with the box
                // ticked sends hq=true.
                if (bodyType.equalsIgnoreCase("container")) {
                    params.put("hq", hqCheck.isChecked() ? Boolean.TRUE : Boolean.FALSE);
                }
            }
            // True only when relays are required and "yes" is checked. relayReason is sent in
            // every case.
            params.put("isIgnRelayInstalled", (relayRequired && relayYesRadio.isChecked()) ? true : false);
            params.put("relayReason", relayReasonSpinner.getSelectedItem().toString());
            if (sosCheck.isChecked()) {
                params.put("isSosInstalled", true);
            }
            // Disabled while the request is in flight so repeat taps cannot post twice. Both
            // callbacks turn it back on.
            submitButton.setClickable(false);
            ApiClient.getRetrofit().create(InstallerApi.class)
                    .uploadAisDevice("application/json; charset=UTF-8", params)
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                            submitButton.setClickable(true);
                            // The response may arrive after the fragment is detached; in that case
                            // nothing else runs.
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            if (response.body() != null && response.body().isSuccess()) {
                                // On success, opens ActivityHome with the vehicle number, relay
                                // result, installation type and order id, then finishes the
                                // current activity.
                                Intent i = new Intent(getActivity(), ActivityHome.class);
                                Bundle extras = new Bundle();
                                extras.putString("vehicleNum", vehicleNumInput.getText().toString().trim());
                                extras.putBoolean("isKeyAvailable", true);
                                extras.putBoolean("isRelayInstalled", relayRequired && relayYesRadio.isChecked());
                                extras.putString("installationType", selectedInstallationType);
                                extras.putString("orderId", orderId);
                                i.putExtras(extras);
                                startActivity(i);
                                getActivity().finish();
                            } else {
                                Toast.makeText(response.body() != null ? getActivity() : getActivity(), response.body() != null ? response.body().getMessage() : "failed to get response", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {
                            submitButton.setClickable(true);
                            Toast.makeText(getActivity(), "failed to submit data", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request, such as a NumberFormatException from
            // parsing, is shown in a dialog and no request is sent.
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
        }
    }

    /**
     * Checks stop at the first failure, and each failure shows its own toast or dialog, so the
     * user sees one problem per tap. A true result means submitAisData may run.
     */
    public boolean validateForm() {
        boolean status = true;
        // For example, an order number of "12345" fails here at once; the operator field can only
        // be filled from the order number.
        if (operatorNumInput.getText().toString().trim().length() != 10) {
            AppUtils.showToast(getActivity(), "operator number must be of 10 digits");
            return false;
        }
        if (TextUtils.isEmpty(vehicleNumInput.getText().toString().trim())) {
            status = false;
            AppUtils.showToast(getActivity(), "please enter the vehicle number");
        } else if (TextUtils.isEmpty(imeiInput.getText().toString().trim())) {
            status = false;
            AppUtils.showToast(getActivity(), "please scan or enter imei number");
        } else if (vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("select")) {
            status = false;
            AppUtils.showFinishDialog(getActivity(), "please select vehicle type  .", "Installation", false);

        } else if (relayRequired && !relayYesRadio.isChecked() && !relayNoRadio.isChecked()) {
            status = false;
            AppUtils.showFinishDialog(getActivity(), "Please select either relay reason yes or no .", "Installation", false);

        } else if (relayRequired && relayNoRadio.isChecked() && (relayReasonSpinner.getSelectedItem().toString().equalsIgnoreCase("select Reason"))) {
            // When "no" is chosen, the reason must differ from the text "select Reason", compared
            // ignoring case.
            status = false;
            AppUtils.showFinishDialog(getActivity(), "Please select relay reason", "Installation", false);
            return false;
        } else if (vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("truck")) {
            // Only truck forms check tyres, vehicle size and tonnage.
            if (tyresCount.equalsIgnoreCase("OTHER") && TextUtils.isEmpty(tyresNoInput.getText().toString().trim())) {
                status = false;
                AppUtils.showFinishDialog(getActivity(), "please enter no of tyres .", "Installation", false);
            } else {
                try {
                    // The text is parsed without trimming. "six" or " 6" throws and is caught
                    // below as an invalid count, and "1" is rejected for being below 2.
                    if (tyresCount.equalsIgnoreCase("OTHER") && (Integer.parseInt(tyresNoInput.getText().toString()) < 2)) {
                        status = false;
                        AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", "Installation", false);
                    } else if (TextUtils.isEmpty(vehicleSizeInput.getText().toString().trim())) {
                        status = false;
                        AppUtils.showFinishDialog(getActivity(), "please enter vehicle size .", "Installation", false);
                    } else if (TextUtils.isEmpty(tonnageInput.getText().toString().trim())) {
                        status = false;
                        AppUtils.showFinishDialog(getActivity(), "please enter tonnage .", "Installation", false);
                    } else {
                        try {
                            // Tonnage up to 50 passes: "50" is accepted and "50.5" is rejected.
                            // Text that cannot be parsed reaches the inner catch, which shows the
                            // same message.
                            if (Float.parseFloat(tonnageInput.getText().toString()) > 50) {
                                status = false;
                                AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", "Installation", false);
                            }
                        } catch (Exception e) {
                            status = false;
                            AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", "Installation", false);
                        }

                    }

                } catch (Exception e) {
                    status = false;
                    AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", "Installation", false);
                }


            }
        }

        return status;
    }

    /**
     * Looks up the device by IMEI off the main thread and shows its model on the main thread. It
     * returns without any message when no network is available.
     */
    private void loadDeviceByImei(String imei) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        // Subscribes on the io scheduler and delivers results through MainScheduler.mainThread, so
        // onNext can update the views.
        ApiClient.getRetrofit().create(InstallerApi.class).searchDeviceDetail(imei.trim(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceDTOResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceDTOResponse deviceDTOResponse) {
                        if (deviceDTOResponse.isSuccess()) {
                            // Only the first matching device's model is shown; an empty list shows
                            // the no_imei_found message.
                            if (deviceDTOResponse.getDeviceDTO() != null && deviceDTOResponse.getDeviceDTO().size() > 0) {
                                deviceTypeLayout.setVisibility(View.VISIBLE);
                                deviceModelText.setText(deviceDTOResponse.getDeviceDTO().get(0).getDeviceModel());
                            } else {
                                AppUtils.showAlertDialog(getActivity(), MyApplication.getInstance().getResources().getString(R.string.no_imei_found),
                                        MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                            }
                        } else {
                            // An unsuccessful response shows the server's message; appending ""
                            // turns a null message into the text "null".
                            AppUtils.showAlertDialog(getActivity(), deviceDTOResponse.getMessage() + "", MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the throwable's text in a dialog; if showing it
                        // throws, a second dialog shows that exception's message.
                        try {
                            AppUtils.showAlertDialog(getActivity(), e.toString(), MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        } catch (Exception ex) {
                            AppUtils.showAlertDialog(getActivity(), ex.getMessage(), MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
