/*
 * Runs a two-page form that links a tracking device to a vehicle, in either installation mode or
 * escalation mode depending on ActivityHome.isEscalation. Page 1 collects the operator number, the
 * vehicle and truck details, the device IMEI, the SIM, the relay answer and the sensor flags. Done
 * (or the escalation vehicle lookup) obtains a vehicleId and opens page 2. There each photo is
 * compressed, given a pre-signed URL and uploaded, and Add Device checks the whole form and posts
 * it to one of two endpoints before restarting ActivityHome. Form values are written under string
 * keys in BackgroundTaskHelper and read back when the view is rebuilt. The fields imeiInput,
 * obdImeiInput and installationType are static so that applyScannedImei can reach them, which
 * means they always refer to the most recently created fragment.
 */
package device.installation;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.base.SendSMS;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.ImageResponse;
import com.dorlevex.common.bean.ImgUploadDataModel;
import com.dorlevex.common.bean.ImgUploadMainModel;
import com.dorlevex.common.bean.ImgViewMainModel;
import com.dorlevex.common.bean.ItemData;
import com.dorlevex.common.bean.MessageModel;
import com.dorlevex.common.bean.VehicleModelResponse;
import com.dorlevex.common.bean.VehicleOperatorModel;
import com.dorlevex.common.bean.VehicleTypeEnumData;
import com.dorlevex.common.bean.WhatIsDone;
import com.dorlevex.common.ui.activity.CameraActivity;
import com.dorlevex.feature.device.mapDevice.bean.DeviceDTO;
import com.dorlevex.feature.device.mapDevice.bean.DeviceDTOResponse;
import com.dorlevex.feature.device.mapDevice.bean.DeviceModel;
import com.dorlevex.feature.device.mapDevice.bean.LongResponse;
import com.dorlevex.feature.device.mapDevice.bean.ObdBarcodeData;
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceInfo;
import com.dorlevex.feature.device.mapDevice.bean.VehicleDTO;
import com.dorlevex.feature.device.mapDevice.bean.VehicleDeviceDTOResponse;
import com.dorlevex.feature.home.bean.NewOrderIntegrationToExistingFlowData;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrCodeScanner;

import permission.PermissionCallback;
import permission.PermissionItem;
import permission.PermissionRequestActivity;

import background.BackgroundTaskHelper;
import helpers.DeviceListFormatter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import orders.viewmodel.OrderViewModel2;

import kotlin.Unit;

import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.FilePathHelper;
import app.installer.PrefsManager;

import dashboard.ItemSpinnerAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;


import progress.ActionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import picker.ImageSourceListener;

import ui.base.BaseFragment;
import ui.base.PermissionTexts;

import app.analytics.AnalyticsEventBuilder;
import analytics.EventBuilder;
import analytics.Tracker;
import app.base.DebouncedClickActivity;
import ui.feedback.ToastUtil;
import app.network.ApiClient;
import app.network.InstallerApi;
import app.network.ObdApiService;
import app.network.SimpleApiClient;
import safeclick.SafeClickListener;
import app.schedulers.MainScheduler;
import io.reactivex.schedulers.Schedulers;
import id.zelory.compressor.Compressor;
import json.JsonHelper;
import escalation.EscalationReasonAdapter;

public class MapDeviceFragment extends BaseFragment implements ActionCallback, ImageSourceListener, PermissionCallback {

    /**
     * Matches incoming SMS broadcasts. The same filter object is passed to every registerReceiver
     * call in onCreate, onResume and sendSms, so changing it changes all three registrations.
     */
    IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

    /**
     * Set in onCreate by casting the host activity. requestCameraPermission goes through it, and
     * the host reports the result back through onPermissionGranted because this fragment registers
     * itself as the callback.
     */
    private DebouncedClickActivity hostListener;

    /**
     * Static so that the static applyScannedImei can write a scanned code into it. bindViews
     * reassigns it on every view creation, so it always points at the latest inflated IMEI field.
     */
    private static EditText imeiInput;
    private static EditText obdImeiInput;
    /**
     * Request code for CameraActivity. onActivityResult compares against it to read the "path"
     * extra of the captured photo.
     */
    private static final Integer cameraRequestCode = 10110;
    /**
     * Set to 1 before processing a result for request 1007 and to 2 before processing a picked Uri
     * for request 1005. It is static, so the value persists across fragment instances.
     */
    private static int captureMode = 0;
    /**
     * Copied from the "installationType" argument in onCreate. It is static so that
     * applyScannedImei and the IMEI watcher can read it, and every string test in this class uses
     * it to choose between the new-device, GPS, anti-theft and SIM-change behaviour.
     */
    private static String installationType = "";

    private EditText tonnageInput;                 // R.id.tonnage
    private RadioGroup radioDeviceGroup;           // R.id.radio_device
    private String orderId;
    private EditText bodyTypeInput;                // R.id.et_body
    private RadioGroup deviceFoundGroup;           // R.id.rg_device_found
    private TextInputLayout vehicleNumberWrapper;  // R.id.vehi_num_wrapper
    private EditText axleTypeInput;                // R.id.axlType
    private RadioGroup changeDeviceGroup;          // R.id.rg_change_device
    private TextInputEditText escalationVehicleInput;
    private String escalationOrderId;
    private Spinner deviceSpinner;                 // R.id.spinner_device
    private RadioGroup changeSimGroup;             // R.id.rg_change_sim
    private Spinner simSpinner;                    // R.id.spinner_sim_num
    private RadioGroup ignitionRelayGroup;         // R.id.ign_relay_group
    /**
     * Reasons the user has ticked in the escalation list. It is filled by onAction or restored
     * from the "escalation_reason" cache, and submitInstallationForm accepts only 1 to 4 entries.
     */
    private List<String> escalationReasons;
    private int vehicleIndex;
    private Spinner escalationSpinner;             // R.id.spinner_escalation
    private RecyclerView escalationReasonList;     // R.id.rv_escalationReasons
    private Spinner companySpinner;                // R.id.company_name
    private int simIndex;
    private ArrayList<String> vehicleNumbers;
    private Spinner truckTypeSpinner;              // R.id.spinner_body
    private Spinner tyreSpinner;                   // R.id.spinner_tyre
    public OrderViewModel2 viewModel;
    private Spinner vehicleTypeSpinner;            // R.id.vehicle_type
    /**
     * The "issue" argument. A value of RELAY_ISSUE or RELAY_INSTALLATION_REQ forces the relay
     * question to show and changes which relay flags go into the next screen's bundle.
     */
    private String issue;
    /**
     * Photo path read when request 1007 returns. It is reset to an empty string when that capture
     * fails or is cancelled.
     */
    private String capturedPath;
    private Spinner relayReasonSpinner;            // R.id.spinner_relay_reason
    /**
     * Boxed copy of the "isRelay" argument. In escalation mode it is sent as relayInstalled when
     * the relay question is hidden, and it is unboxed into the next screen's bundle.
     */
    private Boolean relayRequested;
    /**
     * Null until a vehicle is mapped or looked up. Page 2, the escalation, selfie and number-plate
     * photo buttons, and the pre-signed image calls (which send it as a string) all depend on it
     * being set.
     */
    private Long vehicleId;
    private FrameLayout simLayout;                 // R.id.fl_sim
    /**
     * Raised by the posted scroll runnables.
     */
    private boolean scrollPending;
    private FrameLayout deviceTypeLayout;          // R.id.fl_device_type
    /**
     * The "isIgnition" argument. Together with the issue it decides in setupClickListeners whether
     * the relay question is shown.
     */
    private boolean ignitionFlag;
    private String operatorNumber;
    /**
     * The "isRelayRequired" argument. setupAntiTheftMode forces it to false. When it is false,
     * validation skips every relay check and the payload reports relayInstalled as false.
     */
    private boolean relayRequired;

    private ImageView vehicleFrontImage;           // R.id.iv_img4
    LinearLayout truckingLayout;                   // R.id.trucking
    LinearLayout vehicleTypeLayout;                // R.id.vehicle_type_ll
    private ImageView truckSideImage;              // R.id.iv_img6
    LinearLayout obdScannerLayout;                 // R.id.ll_ObdIdScanner
    private LinearLayout mainLayout;               // R.id.ll_main
    /**
     * Image view that receives the next captured photo. Each photo click handler sets it together
     * with cacheKey, uploadCategory and currentLabel before the camera opens, and these four
     * fields must stay in step.
     */
    private ImageView targetImage;
    private LinearLayout escalationLayout;         // R.id.ll_escalation
    private TextView frontPicLabel;                // R.id.tv_img4
    private AutoCompleteTextView vehicleNumberInput;
    private String detailsText;
    private TextView truckSideLabel;               // R.id.tv_img6
    private EditText simNumberInput;
    /**
     * Label of the photo slot being captured. processCapturedImage and uploadImage compare its
     * text with the four page-2 labels to tell installation photos apart from the escalation
     * photo.
     */
    private TextView currentLabel;
    private EditText simPhoneInput;
    private TextView ignitionText;                 // R.id.tv_ignition_text
    private EditText networkInput;
    private LinearLayout tyreLayout;               // R.id.ll_tyre
    private Tracker analyticsTracker;
    private EditText detailsInput;

    private LinearLayout bodyLayout;               // R.id.ll_body
    private String presetEscalationNumber;
    private Button obdBarcodeButton;               // R.id.btn_ObdBarcode
    private ImageView escalationImage;             // R.id.iv_escalation
    private Button escalationReasonsButton;        // R.id.showEscalationReasons
    private Button addDeviceButton;                // R.id.btn_add_device
    private ImageView selfieImage;                 // R.id.ivSelfie
    private Button simSearchButton;                // R.id.btn_sim_search
    private ImageView numberPlateImage;            // R.id.ivVehicleNumberPlate
    private Button imeiButton;                     // R.id.btn_imei
    private LinearLayout page1Layout;              // R.id.ll_page1
    private Button escalationSubmitButton;         // R.id.btn_esc_submit
    private LinearLayout page2Layout;              // R.id.ll_page2
    private Button barcodeButton;                  // R.id.btn_barcode
    private LinearLayout networkLayout;            // R.id.ll_network
    private Button vehicleSearchButton;            // R.id.btn_vnum_search
    private LinearLayout phoneLayout;              // R.id.ll_phone
    private String imei;
    private TextView workLabel;                    // R.id.tv_work
    private LinearLayout photoPageLayout;          // R.id.ll_4
    private String deviceModel;
    private TextView escalationLabel;              // R.id.tv_esc
    private LinearLayout escalationVehicleLayout;  // R.id.ll_esc_vnum
    /**
     * Parcelable argument. When present it supplies the new order id for the IMEI lookup, and when
     * it reports isFromNewOrder, verifyOrder runs after the device submission replies.
     */
    private NewOrderIntegrationToExistingFlowData newDeviceData;
    private TextView deviceInfoLabel;              // R.id.tv_dev_info
    private LinearLayout deviceFoundLayout;        // R.id.ll_device_found
    private String simNumber;

    private TextView deviceTypeLabel;              // R.id.tv_device_type
    private LinearLayout changeDeviceLayout;       // R.id.ll_change_device
    /**
     * Hardware type returned by the IMEI lookup. Every IMEI edit clears it, and validateSubmission
     * rejects the AIS variants.
     */
    private String hardwareType;
    private TextView selfieLabel;                  // R.id.tvSelfie
    private LinearLayout imeiLayout;               // R.id.ll_imei

    private TextView numberPlateLabel;             // R.id.tvVehicleNumberPlate
    private LinearLayout deviceTypeRow;            // R.id.ll_device_type
    private PrefsManager userSession;
    private TextView obdHintLabel;                 // R.id.tv_hint_obd_submit
    private LinearLayout simChangeLayout;          // R.id.ll_sim_change
    private RadioButton newDeviceRadio;            // R.id.radio_new_device
    private LinearLayout simDataLayout;            // R.id.ll_sim_data
    private RadioButton simChangeRadio;            // R.id.radio_sim_change
    private LinearLayout selbeViaLayout;         // R.id.llSelbeVia
    private RadioButton ignitionRelayYes;
    private LinearLayout doorSensorLayout;         // R.id.llDoorSensors
    private RadioButton ignitionRelayNo;
    private LinearLayout acTempLayout;             // R.id.llAcAndTempSensors
    private RadioButton deviceFoundYes;
    private LinearLayout sosLayout;                // R.id.llSosInstalled
    private Button doneButton;                     // R.id.btn_done
    private RadioButton deviceFoundNo;
    private Context context;
    private RadioButton changingDeviceYes;
    private Button backMapButton;                  // R.id.btn_back_map
    private RadioButton changingDeviceNo;
    private View divider1;                         // R.id.divider1
    private RadioButton simChangeYes;
    private CheckBox sosCheckBox;                  // R.id.check_sos
    private View divider2;                         // R.id.divider2
    private RadioButton simChangeNo;
    private CheckBox tempSensorCheck;              // R.id.temp_sensor
    private View divider3;                         // R.id.divider3
    private EditText relayReasonInput;
    private CheckBox acSensorCheck;                // R.id.ac_sensor
    private View divider4;                         // R.id.divider4
    private LinearLayout ignitionReasonLayout;     // R.id.ll_ign_relay_reason
    private CheckBox acRelayCheck;                 // R.id.ac_relay
    private EditText operatorInput;
    private String vehicleNumber;
    private CheckBox doorSensorCheck;              // R.id.door_sensor
    private EditText yearInput;
    private String selectedSim;
    private CheckBox doorRelayCheck;               // R.id.door_relay
    private EditText tyreCountInput;
    /**
     * Command text fetched for the device model and sent to the device's SIM by sendSms.
     */
    private String smsTemplate;
    private CheckBox selbeViaCheck;              // R.id.fuel_sensor
    private EditText vehicleSizeInput;
    private CheckBox hqCheckBox;                   // R.id.hq
    private NestedScrollView scrollView;
    /**
     * Vehicles from the last escalation lookup. selectVehicleFromList searches this list by
     * vehicle number.
     */
    private ArrayList<VehicleOperatorModel> vehicleOperators = new ArrayList<>();
    /**
     * SIM search results. The SIM spinner shows their numbers, and selectSimNumber reads phone and
     * network details back from this list.
     */
    private ArrayList<VehicleOperatorModel> simOperatorList = new ArrayList<>();
    /**
     * Device model names with the placeholder at index 0. onCreateView fetches them only while the
     * list is empty, and the list survives view recreation.
     */
    private ArrayList<String> deviceTypes = new ArrayList<>();
    private ArrayList<String> simNumbers = new ArrayList<>();

    /**
     * Set to the autocomplete text when a suggestion is picked. It is sent as oldVehicleNumber
     * when the submitted number is not among the vehicleNumbers argument.
     */
    private String previousVehicleNumber = "";
    private String defaultCountText = "0";
    /**
     * Set to TRUE only by a successful OBD barcode lookup. An anti-theft installation cannot be
     * submitted while it is FALSE.
     */
    private Boolean autoCardAdded = Boolean.FALSE;
    /**
     * Null until setRelayVisibility runs from setupClickListeners. The escalation checks unbox it.
     */
    private Boolean relayVisible = null;
    /**
     * Matches truck spinner position 0 ("Open"). The spinner listener overwrites it with a
     * lower-case key for each position.
     */
    private String truckType = "open";
    /**
     * Replaced by the tyre spinner's selected text. "OTHER" means the count comes from
     * tyreCountInput.
     */
    private String tyreCount = "4";
    private final String installationTag = "Installation";
    private final String escalationTag = "Escalation";
    /**
     * Result of the OBD barcode lookup. It is passed on to ActivityHome under
     * "arg_obd_connect_data".
     */
    private ObdDeviceInfo obdDeviceInfo = null;
    private String escalationType = "";
    /**
     * Number of installation photos known to be present. showThumbnail and successful uploads
     * raise it, validateSubmission needs at least 2, and onBackMapClicked resets it.
     */
    private int installationPhotoCount = 0;
    /**
     * Escalation counterpart of installationPhotoCount. Submission needs at least 1.
     */
    private int escalationPhotoCount = 0;
    private Boolean imageUploaded = Boolean.FALSE;
    /**
     * When TRUE, CameraActivity is opened with the front camera and the thumbnail is mirrored and
     * rotated instead of corrected from EXIF.
     */
    private Boolean selfieMode = Boolean.FALSE;
    /**
     * Cache key under which the uploaded photo's resource key is stored after a 200 reply, so that
     * showThumbnail can reload it later.
     */
    private String cacheKey = null;
    /**
     * Category prefix for the upload key, sent as "category/filename" when asking for a pre-signed
     * URL.
     */
    private String uploadCategory = null;

    // Reads the IMEI out of the reply SMS sent by the device's SIM
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context receiverContext, Intent intent1) {
            // Other broadcasts can reach the receiver through a shared registration, so only SMS
            // arrivals are handled.
            if (intent1 != null && intent1.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                Bundle bundle = intent1.getExtras();
                if (bundle != null) {
                    try {
                        // A long SMS arrives as several PDUs. Each part is decoded and checked on
                        // its own, so an IMEI split across two parts is not found.
                        Object[] pdus = (Object[]) bundle.get("pdus");
                        int count = pdus.length;
                        SmsMessage[] msgs = new SmsMessage[count];
                        for (int i = 0; i < count; i++) {
                            msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                            String number = msgs[i].getOriginatingAddress();
                            // Spaces, newlines, carriage returns and tabs are removed so that a
                            // 15-digit IMEI broken by formatting becomes one digit run for
                            // parseImeiFromSms.
                            String msg = msgs[i].getMessageBody().replace(" ", "").replace("\n", "").replace("\r", "").replace("\t", "");
                            AppUtils.logWarning("TAG message from ", number);
                            AppUtils.logWarning("TAG message body ", msg);
                            // Only the last ten characters of the sender are compared with the
                            // device phone field. For example, a sender "+911234567890" gives
                            // "1234567890". A sender shorter than ten characters makes substring
                            // throw, and the catch shows that as an alert.
                            int length = number.length();
                            if (number.substring(length - 10, length)
                                    .equalsIgnoreCase(MapDeviceFragment.this.simPhoneInput.getText().toString())) {
                                MapDeviceFragment.this.parseImeiFromSms(msg);
                            } else {
                                AppUtils.showToast(MapDeviceFragment.this.getActivity(), "Error");
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in decoding, matching or parsing ends here as a dialog and
                        // is not rethrown.
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e.getMessage(), MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                    }
                }
            }
        }
    };

    /**
     * Returns Unit so that it fits the lambda given to SafeClickListener. An empty escalation
     * vehicle field does nothing.
     */
    private Unit onVehicleSearchClicked(View it) {
        AppUtils.setCrashlyticsKeys(context, analyticsTracker, AppConstants.vehicleSearchEscEvent, this.userSession.getCode());
        if (!TextUtils.isEmpty(escalationVehicleInput.getText().toString())) {
            fetchVehicleDevice(escalationVehicleInput.getText().toString());
        }
        return null;
    }

    /**
     * setupClickListeners runs after bindViews, so this handler replaces the scanner handler that
     * setupAntiTheftMode put on the same button. A tap therefore looks up the typed code.
     */
    private Unit onObdSubmitClicked(View it) {
        if (obdImeiInput.getText().toString() != null) {
            lookupObdBarcode(obdImeiInput.getText().toString());
        }
        return null;
    }

    /**
     * Keeps the picked suggestion so that a later edit of the field can still report the original
     * number as oldVehicleNumber.
     */
    private void onVehicleItemSelected(AdapterView<?> parent, View view, int position, long id) {
        previousVehicleNumber = vehicleNumberInput.getText().toString();
    }

    private Unit onSimSearchClicked(View it) {
        // At least six non-space characters are needed. "12345" shows the alert, while "123456"
        // starts the search, which trims the text itself.
        if (simNumberInput.getText().toString().trim().length() > 5) {
            fetchSimOperators(simNumberInput.getText().toString());
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.simSearchEvent, this.userSession.getCode());
        } else {
            AppUtils.showAlertDialog(getActivity(), "Please enter at-least last 6 digits.", getResources().getString(R.string.app_name), false);
        }
        return null;
    }

    private Unit onAddDeviceClicked(View it) {
        AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.addDeviceEvent, this.userSession.getCode());
        submitInstallationForm();
        return null;
    }

    private Unit onImeiButtonClicked(View it) {
        // A model must be known: the label filled by the IMEI lookup, or, in SIM-change mode, the
        // device spinner selection. The phone field must also hold at least ten characters,
        // because the SMS reply is matched on those ten.
        if ((TextUtils.isEmpty(deviceTypeLabel.getText().toString()) && !("Sim Change".equalsIgnoreCase(installationType) && deviceSpinner.getSelectedItemId() != 0))
                || simPhoneInput.getText().toString().length() < 10) {
            AppUtils.showAlertDialog(getActivity(), "Please enter device and device phone number.", getResources().getString(R.string.app_name), false);
        } else {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.searchImeiEvent, this.userSession.getCode());
            fetchDeviceDetails();
        }
        return null;
    }

    /**
     * This handler, the label handler and the image handler below all set the same four photo
     * fields. Any one of them can start the escalation photo once a vehicle has been chosen.
     */
    private Unit onEscalationButtonClicked(View it) {
        if (vehicleId != null) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.escPhotoEvent, this.userSession.getCode());
            targetImage = escalationImage;
            cacheKey = "escalation_cache_img";
            uploadCategory = "ESCALATION";
            currentLabel = escalationLabel;
            selfieMode = Boolean.FALSE;
            requestCameraPermission(selfieMode);
        } else {
            AppUtils.showToast(getActivity(), "Please select vehicle from list");
        }
        return null;
    }

    private Unit onEscalationLabelClicked(View it) {
        if (vehicleId != null) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.escPhotoEvent, this.userSession.getCode());
            targetImage = escalationImage;
            cacheKey = "escalation_cache_img";
            uploadCategory = "ESCALATION";
            currentLabel = escalationLabel;
            selfieMode = Boolean.FALSE;
            requestCameraPermission(selfieMode);
        } else {
            AppUtils.showToast(getActivity(), "Please select vehicle from list");
        }
        return null;
    }

    private Unit onEscalationImageClicked(View it) {
        if (vehicleId != null) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.escPhotoEvent, this.userSession.getCode());
            targetImage = escalationImage;
            cacheKey = "escalation_cache_img";
            uploadCategory = "ESCALATION";
            currentLabel = escalationLabel;
            selfieMode = Boolean.FALSE;
            requestCameraPermission(selfieMode);
        } else {
            AppUtils.showToast(getActivity(), "Please select vehicle from list");
        }
        return null;
    }

    private Unit onObdScanClicked(View it) {
        // hasCameraPermission only asks for the permission when it is missing and returns false,
        // so the scanner opens on a later tap after the permission is granted.
        if (hasCameraPermission()) {
            startActivity(new Intent(getActivity(), QrCodeScanner.class));
        }
        return null;
    }

    private Unit onBarcodeScanClicked(View it) {
        if (hasCameraPermission()) {
            startActivity(new Intent(getActivity(), QrCodeScanner.class));
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.scanDeviceEvent, this.userSession.getCode());
        }
        return null;
    }

    private Unit onBackMapClicked(View it) {
        // showThumbnail adds one to these counts for every cached photo each time page 2 opens.
        // Resetting them here stops the counts from growing each time the user goes back and
        // forth.
        installationPhotoCount = 0;
        escalationPhotoCount = 0;
        page1Layout.setVisibility(View.VISIBLE);
        page2Layout.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).stepImage1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_done, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage4.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
        }
        return null;
    }

    private Unit onDoneClicked(View it) {
        // In escalation mode the Done button runs the same vehicle lookup as the search button,
        // and that lookup's reply decides the page flow.
        if (ActivityHome.isEscalation) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.vehicleSearchEscEvent, this.userSession.getCode());
            if (!TextUtils.isEmpty(escalationVehicleInput.getText().toString())) {
                fetchVehicleDevice(escalationVehicleInput.getText().toString());
            }
        } else if (isInputValid()) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.addVehicleEvent, this.userSession.getCode());
            // A vehicleId from an earlier mapping or lookup allows page 2 to open directly.
            // Without one, the mapping call runs and its reply opens page 2.
            if (vehicleId != null) {
                photoPageLayout.setVisibility(View.GONE);
                page1Layout.setVisibility(View.GONE);
                page2Layout.setVisibility(View.VISIBLE);
                showThumbnail(escalationImage, "escalation_cache_img");
                showThumbnail(vehicleFrontImage, "vehicle_front_pic");
                showThumbnail(truckSideImage, "truck_side_pic");
                showThumbnail(selfieImage, "selfie_cache");
                showThumbnail(numberPlateImage, "vehicle_number_plate_cache");
                scrollToPhotoSection();
                if (getActivity() != null) {
                    ((ActivityHome) getActivity()).stepImage1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_done, getContext().getTheme()));
                    ((ActivityHome) getActivity()).stepImage2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_done, getContext().getTheme()));
                    ((ActivityHome) getActivity()).stepImage3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
                    ((ActivityHome) getActivity()).stepImage4.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
                    // Putting the cached IMEI back fires the IMEI watcher, which repeats the
                    // device lookup and refills the model label.
                    restoreSavedImei();
                }
            } else {
                submitVehicleOperatorMapping();
            }
            // This runs before the asynchronous mapping reply, which makes the photo section
            // visible again on success.
            photoPageLayout.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Unlike the selfie, number-plate and escalation handlers, the front and side photo handlers
     * do not require a vehicleId before opening the camera.
     */
    private Unit onVehicleFrontLabelClicked(View it) {
        cacheKey = "vehicle_front_pic";
        targetImage = vehicleFrontImage;
        uploadCategory = "VEHICLE_FRONT";
        currentLabel = frontPicLabel;
        AppUtils.setCrashlyticsKeys(context, analyticsTracker, AppConstants.vehicleFrontEvent, this.userSession.getCode());
        onCapturePhoto();
        return null;
    }

    private Unit onTruckSideLabelClicked(View it) {
        cacheKey = "truck_side_pic";
        targetImage = truckSideImage;
        uploadCategory = "TRUCK_SIDE";
        currentLabel = truckSideLabel;
        AppUtils.setCrashlyticsKeys(context, analyticsTracker, AppConstants.vehicleSideEvent, this.userSession.getCode());
        onCapturePhoto();
        return null;
    }

    private Unit onVehicleFrontPhotoClicked(View it) {
        cacheKey = "vehicle_front_pic";
        targetImage = vehicleFrontImage;
        uploadCategory = "VEHICLE_FRONT";
        currentLabel = frontPicLabel;
        AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.vehicleFrontEvent, this.userSession.getCode());
        onCapturePhoto();
        return null;
    }

    private Unit onTruckSidePhotoClicked(View it) {
        cacheKey = "truck_side_pic";
        targetImage = truckSideImage;
        uploadCategory = "TRUCK_SIDE";
        currentLabel = truckSideLabel;
        AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.vehicleSideEvent, this.userSession.getCode());
        onCapturePhoto();
        return null;
    }

    /**
     * The category string is sent unchanged as the prefix of the upload key.
     */
    private Unit onNumberPlatePhotoClicked(View it) {
        if (vehicleId != null) {
            targetImage = numberPlateImage;
            cacheKey = "vehicle_number_plate_cache";
            currentLabel = numberPlateLabel;
            uploadCategory = "VEHICLE_NEMBER_PLATE";
            selfieMode = Boolean.FALSE;
            requestCameraPermission(selfieMode);
        } else {
            AppUtils.showToast(getActivity(), "Please select vehicle from list");
        }
        return null;
    }

    private Unit onSelfieClicked(View it) {
        if (vehicleId != null) {
            AppUtils.setCrashlyticsKeys(getActivity(), analyticsTracker, AppConstants.escPhotoEvent, this.userSession.getCode());
            targetImage = selfieImage;
            cacheKey = "selfie_cache";
            uploadCategory = "SELFIE";
            currentLabel = selfieLabel;
            // TRUE makes onPermissionGranted request the front camera and makes
            // processCapturedImage mirror the thumbnail.
            selfieMode = Boolean.TRUE;
            requestCameraPermission(selfieMode);
        } else {
            AppUtils.showToast(getActivity(), "Please select vehicle from list");
        }
        return null;
    }

    private void onIgnitionRelayChanged(RadioGroup group, int checkedId) {
        // "No" outside the new and GPS types shows the free-text reason and falls through to hide
        // the spinner. "No" for those types shows the spinner instead. "Yes" hides both. The
        // contains test is case-sensitive, so "Anti-Theft GPS Installation" counts as neither new
        // nor GPS here.
        switch (checkedId) {
            case R.id.radio_ign_relay_no:
                if (!isNewInstallation(installationType) && !installationType.contains("Gps Installation")) {
                    relayReasonInput.setVisibility(View.VISIBLE);
                    break;
                }
                relayReasonInput.setVisibility(View.GONE);
                relayReasonSpinner.setVisibility(View.VISIBLE);
                return;
            case R.id.radio_ign_relay_yes:
                relayReasonInput.setVisibility(View.GONE);
                break;
            default:
                return;
        }
        relayReasonSpinner.setVisibility(View.GONE);
    }

    private void onDeviceFoundChanged(RadioGroup group, int checkedId) {
        // "No" means a replacement device is being fitted, so IMEI and SIM entry show directly and
        // the follow-up questions are hidden. "Yes" shows the change-device and change-SIM
        // questions, and their own listeners control the IMEI and SIM sections.
        switch (checkedId) {
            case R.id.rb_device_found_no:
                imeiLayout.setVisibility(View.VISIBLE);
                changeDeviceLayout.setVisibility(View.GONE);
                simDataLayout.setVisibility(View.VISIBLE);
                simChangeLayout.setVisibility(View.GONE);
                return;
            case R.id.rb_device_found_yes:
                changeDeviceLayout.setVisibility(View.VISIBLE);
                simChangeLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    private void onChangingDeviceChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_changing_device_no:
                imeiLayout.setVisibility(View.GONE);
                return;
            case R.id.rb_changing_device_yes:
                imeiLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    private void onSimChangeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_sim_change_no:
                simDataLayout.setVisibility(View.GONE);
                return;
            case R.id.rb_sim_change_yes:
                simDataLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Every key written here is read back in onCreate under the same name. Renaming a key on only
     * one side makes the field fall back to null or false.
     */
    public static MapDeviceFragment newInstance(String oNum,
                                                String issue,
                                                boolean isRelay,
                                                boolean ignitionFlag,
                                                String orderId,
                                                Boolean isRelayRequired,
                                                ArrayList<String> vehicleNumbers,
                                                String installationType,
                                                String escalationType,
                                                String imei,
                                                String deviceModel,
                                                String simNumber,
                                                NewOrderIntegrationToExistingFlowData newDeviceData) {
        MapDeviceFragment fragment = new MapDeviceFragment();
        Bundle args = new Bundle();
        args.putString("oNum", oNum);
        args.putString("orderId", orderId);
        args.putString("issue", issue);
        args.putBoolean("isRelay", isRelay);
        args.putBoolean("isIgnition", ignitionFlag);
        args.putStringArrayList("vehicleNumbers", vehicleNumbers);
        args.putBoolean("isRelayRequired", isRelayRequired);
        args.putString("installationType", installationType);
        args.putString("escalationType", escalationType);
        args.putString("imei", imei);
        args.putString("sim_number", simNumber);
        args.putString("device_model", deviceModel);
        args.putParcelable("new_device_integration_data", newDeviceData);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NewApi")
    private void onCapturePhoto() {
        // Installation photos always use the rear camera, so the selfie flag left over from an
        // earlier selfie capture is cleared first.
        selfieMode = Boolean.FALSE;
        requestCameraPermission(selfieMode);
    }

    // Fetches the SMS command for the device's model (the spinner's choice in a SIM change, else the model the IMEI
    // lookup shows) and sends it to the device's SIM
    private void fetchDeviceDetails() {
        // With no network it returns without any message, leaving the form as it was.
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        AppUtils.hideKeyboard(this.context, getActivity().getCurrentFocus());
        InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);
        // A device spinner selection is required even outside SIM-change mode, where the model is
        // taken from the label instead. In SIM-change mode the spinner text is the model name sent
        // to the server.
        if (deviceSpinner != null && deviceSpinner.getSelectedItem() != null && deviceSpinner.getSelectedItem().toString() != null) {
            api.fetchSmsCommand("Sim Change".equalsIgnoreCase(installationType) ? deviceSpinner.getSelectedItem().toString() : deviceTypeLabel.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<MessageModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(MessageModel model) {
                    if (model.isSuccess()) {
                        AppUtils.logWarning("TAG data ", "" + new JsonHelper().toJson(model));
                        // The fetched command is kept and texted to the device's SIM. The IMEI in
                        // the reply comes back through smsReceiver.
                        MapDeviceFragment.this.smsTemplate = model.getData();
                        MapDeviceFragment.this.sendSms(MapDeviceFragment.this.simPhoneInput.getText().toString(), MapDeviceFragment.this.smsTemplate);
                    } else if (MapDeviceFragment.this.getActivity() != null && context != null) {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + model.getMessage(), context.getResources().getString(R.string.app_name), false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (MapDeviceFragment.this.getActivity() != null && context != null) {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + e.toString(), context.getResources().getString(R.string.app_name), false);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message, scrolls to the field and
     * returns false. Escalation and installation each have their own block, selected by
     * ActivityHome.isEscalation.
     */
    private boolean validateSubmission() {
        this.detailsText = this.detailsInput.getText().toString();
        // A replacement device must not reuse the SIM recorded for the old device (the
        // "sim_number" argument).
        if (this.deviceFoundNo.isChecked() && this.selectedSim != null && this.simNumber != null && this.selectedSim.contentEquals(this.simNumber)) {
            AppUtils.showAlertDialog(getActivity(), getString(R.string.new_sim_alert), "Details", false);
            return false;
        }
        // Likewise, the new IMEI with spaces removed must differ from the "imei" argument of the
        // device being replaced.
        if (this.deviceFoundNo.isChecked() && this.imei != null && imeiInput.getText().toString().replace(" ", "") != null && imeiInput.getText().toString().replace(" ", "").contentEquals(this.imei)) {
            AppUtils.showAlertDialog(getActivity(), getString(R.string.new_imei_alert), "Details", false);
            return false;
        }
        // Anti-theft jobs need a successful OBD barcode lookup before they can be submitted.
        if (installationType.contains("Anti-Theft GPS Installation") && this.autoCardAdded != null && !this.autoCardAdded) {
            AppUtils.showAlertDialog(getActivity(), getString(R.string.new_auto_card_error), "Details", false);
            return false;
        }
        if (ActivityHome.isEscalation) {
            // Choosing "other" as the escalation reason requires text in the details field.
            if (this.escalationSpinner.getSelectedItem().toString().toLowerCase().trim().equals("other") && TextUtils.isEmpty(this.detailsText)) {
                AppUtils.showFinishDialog(getActivity(), "Please enter details of escalation.", "Details", false);
                ((TextView) this.escalationSpinner.getSelectedView()).setError("Please enter details of escalation.");
                scrollToField(this.escalationSpinner);
                return false;
            }
            if (this.escalationPhotoCount < 1) {
                AppUtils.showFinishDialog(getActivity(), this.context.getResources().getString(R.string.upload_error), this.escalationTag, false);
                scrollToField(this.escalationImage);
                return false;
            }
            // These relay checks apply only when setRelayVisibility showed the question.
            if (this.relayVisible && !this.ignitionRelayYes.isChecked() && !this.ignitionRelayNo.isChecked()) {
                AppUtils.showFinishDialog(getActivity(), "please select either relay reason yes or no .", this.escalationTag, false);
                scrollToField(this.ignitionRelayYes);
                return false;
            }
            if (this.relayVisible && this.ignitionRelayNo.isChecked() && TextUtils.isEmpty(this.relayReasonInput.getText().toString())) {
                AppUtils.showFinishDialog(getActivity(), "please enter relay reason", this.escalationTag, false);
                scrollToField(this.relayReasonInput);
                return false;
            }
            if (!this.deviceFoundYes.isChecked() && !this.deviceFoundNo.isChecked()) {
                AppUtils.showFinishDialog(getActivity(), this.context.getResources().getString(R.string.device_not_found_error), this.escalationTag, false);
                scrollToField(this.deviceFoundYes);
                return false;
            }
            // When a new device is entered, a non-empty IMEI must be exactly 15 characters after
            // spaces are removed. An empty IMEI passes this check in escalation mode.
            if ((this.deviceFoundNo.isChecked() || this.changingDeviceYes.isChecked()) && !TextUtils.isEmpty(imeiInput.getText().toString()) && imeiInput.getText().toString().replace(" ", "").length() != 15) {
                imeiInput.setError(this.context.getResources().getString(R.string.imei_error));
                scrollToField(imeiInput);
                return false;
            }
            if (this.deviceFoundYes.isChecked() && !this.changingDeviceNo.isChecked() && !this.changingDeviceYes.isChecked()) {
                AppUtils.showFinishDialog(getActivity(), this.context.getResources().getString(R.string.change_device_error), this.escalationTag, false);
                scrollToField(this.changingDeviceYes);
                return false;
            }
        }
        if (!ActivityHome.isEscalation) {
            if (TextUtils.isEmpty(imeiInput.getText().toString())) {
                imeiInput.setError(this.context.getResources().getString(R.string.no_imei_error));
                scrollToField(imeiInput);
                return false;
            }
            // At least two installation photos must be counted. Both showThumbnail and successful
            // uploads add to this count.
            if (this.installationPhotoCount < 2) {
                AppUtils.showFinishDialog(getActivity(), this.context.getResources().getString(R.string.upload_error), this.installationTag, false);
                scrollToField(this.vehicleFrontImage);
                return false;
            }
            if (this.relayRequired && !this.ignitionRelayYes.isChecked() && !this.ignitionRelayNo.isChecked()) {
                AppUtils.showFinishDialog(getActivity(), "please select either relay reason yes or no .", this.installationTag, false);
                scrollToField(this.ignitionRelayYes);
                return false;
            }
            // New and GPS types take the relay reason from the spinner, whose "select Reason"
            // entry is treated as not chosen. The SIM-change check below uses the free-text field
            // instead.
            if (this.relayRequired && (isNewInstallation(installationType) || installationType.contains("Gps Installation")) && this.ignitionRelayNo.isChecked() && this.relayReasonSpinner.getSelectedItem().toString().equalsIgnoreCase("select Reason")) {
                AppUtils.showFinishDialog(getActivity(), "please select relay reason", this.installationTag, false);
                scrollToField(this.relayReasonSpinner);
                return false;
            }
            if (this.relayRequired && installationType.contains("Sim Change") && this.ignitionRelayNo.isChecked() && TextUtils.isEmpty(this.relayReasonInput.getText().toString())) {
                AppUtils.showFinishDialog(getActivity(), "please enter relay reason", this.installationTag, false);
                scrollToField(this.relayReasonInput);
                return false;
            }
            if (!TextUtils.isEmpty(imeiInput.getText().toString()) && imeiInput.getText().toString().replace(" ", "").length() != 15) {
                imeiInput.setError(this.context.getResources().getString(R.string.imei_error));
                scrollToField(imeiInput);
                return false;
            }
            // hardwareType comes from the IMEI lookup. The three AIS spellings are refused, while
            // any other value, including null, passes.
            if ("AIS(Indian)".equalsIgnoreCase(this.hardwareType) || "AIS(Non-Indian)".equalsIgnoreCase(this.hardwareType) || "AIS".equalsIgnoreCase(this.hardwareType)) {
                imeiInput.setError(this.context.getResources().getString(R.string.non_ais_imei_error));
                scrollToField(imeiInput);
                return false;
            }
            if (this.vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("select")) {
                AppUtils.showFinishDialog(getActivity(), "please select vehicle type  .", this.installationTag, false);
                scrollToField(this.vehicleTypeSpinner);
                return false;
            }
            if (this.vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("truck")) {
                if (this.truckType.equals("")) {
                    AppUtils.showFinishDialog(getActivity(), "please select truck type  .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                if (this.tyreCount.equalsIgnoreCase("OTHER") && TextUtils.isEmpty(this.tyreCountInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter no of tyres .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                try {
                    // With "OTHER" tyres the typed count must parse as an integer of at least 2.
                    // "1" fails the comparison, and "abc" throws NumberFormatException, which
                    // leads to the same message.
                    if (this.tyreCount.equalsIgnoreCase("OTHER") && Integer.parseInt(this.tyreCountInput.getText().toString()) < 2) {
                        AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", this.installationTag, false);
                        scrollToField(this.tyreSpinner);
                        return false;
                    }
                } catch (Exception e) {
                    AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                if (TextUtils.isEmpty(this.vehicleSizeInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter vehicle size .", this.installationTag, false);
                    scrollToField(this.vehicleSizeInput);
                    return false;
                }
                if (TextUtils.isEmpty(this.tonnageInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter tonnage .", this.installationTag, false);
                    scrollToField(this.tonnageInput);
                    return false;
                }
                try {
                    // Tonnage above 50 is rejected. "50" passes, "50.5" fails, and text that does
                    // not parse as a float reaches the catch with the same message.
                    if (Float.parseFloat(this.tonnageInput.getText().toString()) > 50.0f) {
                        AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", this.installationTag, false);
                        scrollToField(this.tonnageInput);
                        return false;
                    }
                } catch (Exception e) {
                    AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", this.installationTag, false);
                    scrollToField(this.tonnageInput);
                    return false;
                }
            }
        }
        return true;
    }

    private void submitInstallationForm() {
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        try {
            if (validateSubmission()) {
                // The button stays unclickable while the request is running. Every exit path below
                // makes it clickable again: the reason-count errors, the reply, the error callback
                // and the outer catch.
                this.addDeviceButton.setClickable(false);
                // These values are cached so that bindViews can restore the form if the screen is
                // rebuilt. apply() at the end writes them as one batch.
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("sim_number", this.selectedSim);
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("imei_number", imeiInput.getText().toString().replace(" ", ""));
                if (this.ignitionRelayYes.isChecked()) {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ignition_relay", Boolean.TRUE);
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ignition_relay_reason", null);
                } else {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ignition_relay", Boolean.FALSE);
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("ignition_relay_reason", this.relayReasonInput.getText().toString().trim());
                }
                if (this.changingDeviceYes.isChecked()) {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("changing_device", Boolean.TRUE);
                } else {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("changing_device", Boolean.FALSE);
                }
                if (this.simChangeYes.isChecked()) {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("changing_sim", Boolean.TRUE);
                } else {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("changing_sim", Boolean.FALSE);
                }
                if (this.deviceFoundYes.isChecked()) {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("device_found_yes", Boolean.TRUE);
                } else {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("device_found_yes", Boolean.FALSE);
                }
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("sos_installed", this.sosCheckBox.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("temp_sensor", this.tempSensorCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ac_sensor", this.acSensorCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("ac_relay", this.acRelayCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("door_sensor", this.doorSensorCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("door_relay", this.doorRelayCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("fuel_sensor", this.selbeViaCheck.isChecked());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("device_type", this.deviceSpinner.getSelectedItem().toString());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("relay_remark", this.relayReasonSpinner.getSelectedItem().toString());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
                if (getActivity() != null) {
                    AppUtils.hideKeyboard(this.context, getActivity().getCurrentFocus());
                }

                InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);
                // Optional sensor flags are added only when checked, so an unchecked sensor is
                // left out of the request rather than sent as false.
                WeakHashMap<Object, Object> params = new WeakHashMap<>();
                params.put("installerCode", this.userSession.getCode());
                params.put("oNum", operatorInput.getText().toString());
                params.put("isSosInstalled", this.sosCheckBox.isChecked());
                params.put("vehicleTypeEnum", this.vehicleTypeSpinner.getSelectedItem().toString());
                if (this.tempSensorCheck.isChecked()) {
                    params.put("isTempSensorInstalled", Boolean.TRUE);
                }
                if (this.acSensorCheck.isChecked()) {
                    params.put("isAcSensorInstalled", Boolean.TRUE);
                }
                if (this.acRelayCheck.isChecked()) {
                    params.put("isAcRelayInstalled", Boolean.TRUE);
                }
                if (this.doorSensorCheck.isChecked()) {
                    params.put("isDoorSensorInstalled", Boolean.TRUE);
                }
                if (this.doorRelayCheck.isChecked()) {
                    params.put("isDoorRelayInstalled", Boolean.TRUE);
                }
                if (this.selbeViaCheck.isChecked()) {
                    params.put("selbeVia", Boolean.TRUE);
                }
                if (ActivityHome.isEscalation) {
                    List<String> list = this.escalationReasons;
                    // Between 1 and 4 reasons are accepted. Null or 0 selections reach the "Please
                    // select" toast. A list of 5 or more passes the first test and is caught by
                    // the size > 4 test with the "at max" message.
                    if (list == null || list.size() <= 0 || this.escalationReasons.size() >= 5) {
                        List<String> list2 = this.escalationReasons;
                        if (list2 != null && list2.size() > 4) {
                            Toast.makeText(MyApplication.getInstance(), "Only 4 Escalation Reasons can be selected at max.", Toast.LENGTH_SHORT).show();
                            this.addDeviceButton.setClickable(true);
                            return;
                        }
                        AppUtils.showToast(this.context, "Please select Escalation Reason(s)");
                        this.addDeviceButton.setClickable(true);
                        return;
                    }
                    this.addDeviceButton.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    this.escalationLayout.setVisibility(View.VISIBLE);
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("escalation_reason", new JsonHelper().toJson(this.escalationReasons));
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
                    // Logs a device-not-found event when that answer is chosen. A logging failure
                    // is reported and does not stop the submission.
                    trackDeviceNotFound();
                    params.put("escalation", Boolean.TRUE);
                    params.put("escalationReasons", this.escalationReasons);
                    // When the relay question is shown, its Yes answer is sent. Otherwise the
                    // relayRequested argument is passed on unchanged.
                    params.put("relayInstalled", this.relayVisible ? Boolean.valueOf(this.ignitionRelayYes.isChecked()) : this.relayRequested);
                    params.put("relayReason", this.relayReasonInput.getText().toString());
                    // New values are sent only for a replaced or changed device or SIM. Otherwise
                    // the IMEI, model and SIM passed in as arguments are sent again.
                    params.put("imei", (this.deviceFoundNo.isChecked() || this.changingDeviceYes.isChecked()) ? imeiInput.getText().toString().replace(" ", "") : this.imei);
                    params.put("deviceModel", (this.deviceFoundNo.isChecked() || this.changingDeviceYes.isChecked()) ? this.deviceTypeLabel.getText().toString() : this.deviceModel);
                    params.put("simNum", (this.deviceFoundNo.isChecked() || this.simChangeYes.isChecked()) ? this.selectedSim : this.simNumber);
                } else {
                    params.put("imei", imeiInput.getText().toString().replace(" ", ""));
                    params.put("simNum", this.selectedSim);
                    if ("Sim Change".equalsIgnoreCase(installationType)) {
                        params.put("deviceModel", this.deviceSpinner.getSelectedItem().toString());
                    } else {
                        params.put("deviceModel", this.deviceTypeLabel.getText().toString());
                    }
                    params.put("orderId", this.orderId);
                    // All three new-device types count as newDevice. Anti-theft is listed on its
                    // own because the case-sensitive "Gps Installation" test does not match it.
                    params.put("newDevice", Boolean.valueOf(isNewInstallation(installationType) || installationType.contains("Gps Installation") || installationType.contains("Anti-Theft GPS Installation")));
                    params.put("escalation", Boolean.FALSE);
                    params.put("relayInstalled", Boolean.valueOf(this.relayRequired && this.ignitionRelayYes.isChecked()));
                    if (this.relayRequired) {
                        // The reason comes from the spinner for new and GPS types and from the
                        // text field for all other types, matching what onIgnitionRelayChanged
                        // shows.
                        params.put("relayReason", (((isNewInstallation(installationType) || installationType.contains("Gps Installation")) ? this.relayReasonSpinner.getSelectedItem() : this.relayReasonInput.getText()).toString()));
                    }
                    if (this.vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("truck")) {
                        // "other" body type sends the typed body text in its place.
                        params.put("truckType", (!this.truckType.equalsIgnoreCase("OTHER") ? this.truckType : this.bodyTypeInput.getText().toString()));
                        if (!this.tyreCount.equalsIgnoreCase("OTHER")) {
                            // The spinner text is parsed as a long. Text that does not parse
                            // throws into the outer catch, which makes the button clickable again
                            // and shows the message.
                            long numberOfTyres = Long.parseLong(this.tyreCount);
                            params.put("noOfTyres", numberOfTyres);
                        } else if (!TextUtils.isEmpty(this.tyreCountInput.getText().toString())) {
                            long otherNumberOfTyres = Long.parseLong(this.tyreCountInput.getText().toString());
                            params.put("noOfTyres", otherNumberOfTyres);
                        }

                        if (this.truckType.equalsIgnoreCase("container")) {
                            if (this.hqCheckBox.isChecked()) {
                                params.put("hq", Boolean.TRUE);
                            } else {
                                params.put("hq", Boolean.FALSE);
                            }
                        }
                        // Only the truck payload carries size and tonnage. A size that does not
                        // parse as a float throws into the outer catch.
                        params.put("vehicleSize", Float.parseFloat(this.vehicleSizeInput.getText().toString().trim()));
                        if (!TextUtils.isEmpty(this.tonnageInput.getText().toString().trim())) {
                            params.put("tonnage", Float.parseFloat(this.tonnageInput.getText().toString().trim()));
                        }
                    }
                }
                // The upper-cased number is kept in the field because the success handler sends it
                // as "vehicleNum".
                String vehicleNumber2 = vehicleNumber = this.vehicleNumberInput.getText().toString().toUpperCase();

                ArrayList<String> arrayList = vehicleNumbers;
                // A number not in the vehicleNumbers argument is sent as a rename from
                // previousVehicleNumber (empty unless a suggestion was picked). A listed number is
                // sent as both old and new. For example, with the list ["AB12"] and typed "ab12",
                // both values become "AB12".
                if (arrayList == null || !arrayList.contains(vehicleNumber2)) {
                    params.put("oldVehicleNumber", this.previousVehicleNumber);
                    params.put("vNum", this.vehicleNumber);
                } else {
                    params.put("vNum", this.vehicleNumber);
                    params.put("oldVehicleNumber", this.vehicleNumber);
                }
                // For anti-theft jobs, the OBD code is cached and sent as autoGuardId, and the
                // button is made clickable again before the request goes out.
                if (installationType.contains("Anti-Theft GPS Installation")) {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("auto_guard_mac", obdImeiInput.getText().toString().replace(" ", ""));
                    this.addDeviceButton.setClickable(true);
                    params.put("autoGuardId", String.valueOf(obdImeiInput.getText()));
                    params.put("isObdRequest", Boolean.TRUE);
                    params.put("simNum", this.selectedSim);
                }
                AppUtils.logWarning("TAG map dev ", params.toString());
                // Escalations and installations post the same params map to different endpoints.
                String deviceEndPoint = ActivityHome.isEscalation ? "vehicleDeviceEscalation" : "uploadVehicleDevice";
                api.postMapping("application/json; charset=UTF-8", params, deviceEndPoint)
                        .subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread())
                        .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        // A failed reply, or one that arrives after the fragment is detached, only
                        // shows the message, and only when an activity and context are still
                        // available.
                        if (!response.isSuccess() || !MapDeviceFragment.this.isAdded() || context == null) {
                            if (!(MapDeviceFragment.this.getActivity() == null || context == null)) {
                                AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + response.getMessage(), context.getResources().getString(R.string.app_name), false);
                            }
                        } else {
                            // On success the static screen state on ActivityHome is set before a
                            // new ActivityHome starts, and the current activity is then finished.
                            ActivityHome.screenMode = 1;
                            ActivityHome.screenTitle = "New Installation";
                            Intent intent = new Intent(context, ActivityHome.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vehicleNum", MapDeviceFragment.this.vehicleNumber);
                            bundle.putString("orderId", MapDeviceFragment.this.orderId);
                            bundle.putString("installationType", ActivityHome.isEscalation ? MapDeviceFragment.this.escalationType : MapDeviceFragment.installationType);
                            bundle.putString("dName", MapDeviceFragment.this.deviceSpinner.getSelectedItem().toString());
                            bundle.putBoolean("isKeyAvailable", true);
                            bundle.putParcelable("arg_obd_connect_data", MapDeviceFragment.this.obdDeviceInfo);
                            if (ActivityHome.isEscalation) {
                                bundle.putString("escalationType", MapDeviceFragment.this.escalationType);
                                bundle.putString("escalationOrderId", MapDeviceFragment.this.escalationOrderId);
                                bundle.putBoolean("isRelayInstalled", MapDeviceFragment.this.ignitionRelayYes.isChecked());
                                bundle.putString("issue", MapDeviceFragment.this.issue);
                                // For relay-related escalation issues isRelay is left out of the
                                // bundle. For all other escalations it carries relayRequested.
                                if (!"RELAY_ISSUE".equals(MapDeviceFragment.this.issue) && !"RELAY_INSTALLATION_REQ".equals(MapDeviceFragment.this.issue)) {
                                    bundle.putBoolean("isRelay", MapDeviceFragment.this.relayRequested.booleanValue());
                                }
                            } else {
                                bundle.putBoolean("isRelay", MapDeviceFragment.this.relayRequested.booleanValue());
                                bundle.putBoolean("isRelayInstalled", MapDeviceFragment.this.relayRequired && MapDeviceFragment.this.ignitionRelayYes.isChecked());
                            }
                            intent.putExtras(bundle);
                            MapDeviceFragment.this.startActivity(intent);
                            if (MapDeviceFragment.this.getActivity() != null) {
                                MapDeviceFragment.this.getActivity().finish();
                            }
                        }
                        // Both outcomes make the button clickable again. verifyOrder runs for
                        // new-order integrations whether or not the submission succeeded.
                        MapDeviceFragment.this.addDeviceButton.setClickable(true);
                        if (MapDeviceFragment.this.newDeviceData != null && MapDeviceFragment.this.newDeviceData.isFromNewOrder()) {
                            DeviceListFormatter.INSTANCE.verifyOrder(MapDeviceFragment.this.viewModel, MapDeviceFragment.this.orderId, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MapDeviceFragment.this.addDeviceButton.setClickable(true);
                        try {
                            if (!(MapDeviceFragment.this.getActivity() == null || context == null)) {
                                AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + e.getMessage(), context.getResources().getString(R.string.app_name), false);
                            }
                        } catch (Exception e2) {
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } catch (Exception e) {
            this.addDeviceButton.setClickable(true);
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), this.context.getResources().getString(R.string.app_name), false);
        }
    }

    /**
     * Posts the vehicle and operator details and reads the vehicleId from the reply. The photo
     * page needs that id because every image call is keyed by it.
     */
    private void submitVehicleOperatorMapping() {
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        AppUtils.logWarning("TAG V_O Map", "STARTED");
        try {
            // Done stays unclickable until the reply or error arrives, which prevents a second
            // mapping request.
            this.doneButton.setClickable(false);
            AppUtils.hideKeyboard(this.context, getActivity().getCurrentFocus());
            InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);
            VehicleDTO vehicleData = new VehicleDTO();
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("vehicle_type", this.vehicleTypeSpinner.getSelectedItem().toString());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("vehicle_type", this.vehicleTypeSpinner.getSelectedItem().toString());
            // A standard body type caches the spinner's display text. "Other" caches the literal
            // "Other" plus the typed body text, which bindViews reads back from the two keys.
            if (!this.truckType.equalsIgnoreCase("OTHER")) {
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_type", ((ItemData) truckTypeSpinner.getSelectedItem()).getText());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putBoolean("truck_type_other", null);
            } else {
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_type", "Other");
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_type_other", bodyTypeInput.getText().toString());
            }
            // The tyre cache mirrors the same pattern: a spinner value, or "Other" plus the typed
            // count.
            if (this.tyreSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_tyres", "Other");
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_tyres_other", tyreCountInput.getText().toString().trim());
            } else {
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_tyres", this.tyreSpinner.getSelectedItem().toString().trim());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("truck_tyres_other", null);
            }
            // The DTO carries the lower-case truck key, or the typed text for "other". The hq flag
            // is set only for containers.
            vehicleData.setTruckType(!this.truckType.equalsIgnoreCase("OTHER") ? this.truckType : this.bodyTypeInput.getText().toString());
            String alternativeTyres = this.tyreCount;

            if (!alternativeTyres.equalsIgnoreCase("OTHER")) {
                vehicleData.setNoOfTyres(alternativeTyres);
            } else if (!TextUtils.isEmpty(this.tyreCountInput.getText().toString())) {
                vehicleData.setNoOfTyres(this.tyreCountInput.getText().toString());
            }

            if (this.truckType.equalsIgnoreCase("container")) {
                vehicleData.setHq(this.hqCheckBox.isChecked() ? Boolean.TRUE : Boolean.FALSE);
            }
            vehicleData.setSizeInFt(this.vehicleSizeInput.getText().toString().trim());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("fleet_size", this.vehicleSizeInput.getText().toString().trim());
            if (!TextUtils.isEmpty(this.tonnageInput.getText().toString().trim())) {
                vehicleData.setTonnage(this.tonnageInput.getText().toString().trim());
                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("tonne_size", this.tonnageInput.getText().toString().trim());
            }
            // The raw field text is sent here, not upper-cased as in the device submission, and it
            // is stored in the field and the cache as well.
            vehicleData.setVehicleNumber(this.vehicleNumber = this.vehicleNumberInput.getText().toString());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString("vehicle_number", this.vehicleNumber);
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
            WeakHashMap<Object, Object> headerMap = new WeakHashMap<>();
            headerMap.put("operatorNumber", this.operatorInput.getText().toString());
            ArrayList<Object> data = new ArrayList<>();
            data.add(vehicleData);
            // The vehicle list goes in as a JSON string holding one DTO, next to the operator
            // number and order type.
            headerMap.put("vehicleDTOList", new JsonHelper().toJson(data));
            headerMap.put("orderType", ActivityHome.isEscalation ? this.escalationType : installationType);
            AppUtils.logWarning("TAG map dev ", headerMap.toString());
            api.mapVehicleOperator("application/json; charset=UTF-8", headerMap).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<LongResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(LongResponse response) {
                    // Success with a data value sets vehicleId and opens page 2 with the photo
                    // section shown. Success without data, and failure, both show the server
                    // message instead.
                    if (response.isSuccess()) {
                        AppUtils.logWarning("TAG O-V mapping", new JsonHelper().toJson(response));
                        if (response.getData() != null) {
                            MapDeviceFragment.this.vehicleId = response.getData();
                            page1Layout.setVisibility(View.GONE);
                            photoPageLayout.setVisibility(View.VISIBLE);
                            page2Layout.setVisibility(View.VISIBLE);
                            showThumbnail(MapDeviceFragment.this.escalationImage, "escalation_cache_img");
                            showThumbnail(MapDeviceFragment.this.vehicleFrontImage, "vehicle_front_pic");
                            showThumbnail(MapDeviceFragment.this.truckSideImage, "truck_side_pic");
                            showThumbnail(MapDeviceFragment.this.selfieImage, "selfie_cache");
                            showThumbnail(MapDeviceFragment.this.numberPlateImage, "vehicle_number_plate_cache");
                            scrollToPhotoSection();
                            if (MapDeviceFragment.this.getActivity() != null && context != null) {
                                ((ActivityHome) MapDeviceFragment.this.getActivity()).stepImage1.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_done, MapDeviceFragment.this.getContext().getTheme()));
                                ((ActivityHome) MapDeviceFragment.this.getActivity()).stepImage2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_done, MapDeviceFragment.this.getContext().getTheme()));
                                ((ActivityHome) MapDeviceFragment.this.getActivity()).stepImage3.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_pending, MapDeviceFragment.this.getContext().getTheme()));
                                ((ActivityHome) MapDeviceFragment.this.getActivity()).stepImage4.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_pending, MapDeviceFragment.this.getContext().getTheme()));
                                MapDeviceFragment.this.restoreSavedImei();
                            }
                        } else {
                            FragmentActivity activity = MapDeviceFragment.this.getActivity();
                            AppUtils.showAlertDialog(activity, response.getMessage() + "", context.getResources().getString(R.string.app_name), false);
                        }
                    } else {
                        FragmentActivity activity2 = MapDeviceFragment.this.getActivity();
                        AppUtils.showAlertDialog(activity2, response.getMessage() + "", context.getResources().getString(R.string.app_name), false);
                    }
                    MapDeviceFragment.this.doneButton.setClickable(true);
                }

                @Override
                public void onError(Throwable e) {
                    MapDeviceFragment.this.doneButton.setClickable(true);
                    if (MapDeviceFragment.this.getActivity() != null) {
                        try {
                            AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + e.toString(), context.getResources().getString(R.string.app_name), false);
                        } catch (Exception ee) {
                            AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), ee.getMessage(), context.getResources().getString(R.string.app_name), false);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), this.context.getResources().getString(R.string.app_name), false);
        }
    }

    private void fetchSimOperators(String simQuery) {
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        AppUtils.hideKeyboard(this.context, getActivity().getCurrentFocus());
        ApiClient.getRetrofit().create(InstallerApi.class).searchSim(simQuery.trim())
                .subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<VehicleModelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VehicleModelResponse response) {
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        ((VehicleOperatorModel) response.getData().get(0)).getvNum();
                        AppUtils.logWarning("TAG data ", "" + new JsonHelper().toJson(response));
                        AppUtils.logWarning("TAG size ", "" + response.getData().size());
                        MapDeviceFragment.this.simLayout.setVisibility(View.VISIBLE);
                        // The whole result list is kept so that selectSimNumber can read phone and
                        // network details for the chosen entry.
                        MapDeviceFragment.this.simOperatorList = response.getData();
                        MapDeviceFragment.this.onSimListLoaded(MapDeviceFragment.this.simOperatorList);
                    } else if (MapDeviceFragment.this.getActivity() != null) {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "No SIM found", MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                    }
                } else {
                    AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + response.getMessage(), MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (MapDeviceFragment.this.getActivity() != null) {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e.toString(), MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                    }
                } catch (Exception e2) {
                    AppUtils.reportException(e2);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void fetchVehicleDevice(String vehicleNum) {
        // The progress indicator and disabled search button are cleared in both onNext and
        // onError, so a second lookup cannot start while one is running.
        showProgress();
        vehicleSearchButton.setEnabled(false);
        ApiClient.getRetrofit().create(InstallerApi.class).fetchVehicleByNumber(vehicleNum.trim())
                .subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<VehicleDeviceDTOResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VehicleDeviceDTOResponse vehicleDeviceDTOResponse) {
                        hideProgress();
                        vehicleSearchButton.setEnabled(true);
                        if (vehicleDeviceDTOResponse.isSuccess()) {
                            AppUtils.logWarning("TAG v-device ", new JsonHelper().toJson(vehicleDeviceDTOResponse));
                            if (vehicleDeviceDTOResponse.getData() == null) {
                                if (getActivity() != null) {
                                    AppUtils.showAlertDialog(getActivity(), "No Vehicle found", context.getResources().getString(R.string.app_name), false);
                                }
                            } else {
                                String vNum = vehicleDeviceDTOResponse.getData().getvNum();
                                if (vNum != null) {
                                    // A one-item list is built so that selectVehicleFromList can
                                    // fill the form and set vehicleId from the returned vehicle.
                                    vehicleOperators = new ArrayList<>();
                                    vehicleOperators.add(vehicleDeviceDTOResponse.getData());
                                    operatorInput.setText(vehicleDeviceDTOResponse.getData().getoNum());
                                    operatorNumber = vehicleDeviceDTOResponse.getData().getoNum();
                                    selectVehicleFromList(vNum);
                                    // In escalation mode isInputValid only checks that the
                                    // escalation vehicle field is not empty.
                                    if (isInputValid()) {
                                        // vehicleId is null here only if the returned vehicle had
                                        // no id. In that case the mapping call is made to create
                                        // one.
                                        if (vehicleId != null) {
                                            photoPageLayout.setVisibility(View.GONE);
                                            page1Layout.setVisibility(View.GONE);
                                            page2Layout.setVisibility(View.VISIBLE);
                                            scrollToPhotoSection();
                                            showThumbnail(escalationImage, "escalation_cache_img");
                                            showThumbnail(vehicleFrontImage, "vehicle_front_pic");
                                            showThumbnail(truckSideImage, "truck_side_pic");
                                            showThumbnail(selfieImage, "selfie_cache");
                                            showThumbnail(numberPlateImage, "vehicle_number_plate_cache");
                                            if (getActivity() != null && context != null) {
                                                ((ActivityHome) getActivity()).stepImage1.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_done, MapDeviceFragment.this.getContext().getTheme()));
                                                ((ActivityHome) getActivity()).stepImage2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_done, MapDeviceFragment.this.getContext().getTheme()));
                                                ((ActivityHome) getActivity()).stepImage3.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_pending, MapDeviceFragment.this.getContext().getTheme()));
                                                ((ActivityHome) getActivity()).stepImage4.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_line_pending, MapDeviceFragment.this.getContext().getTheme()));
                                                restoreSavedImei();
                                            }
                                        } else {
                                            photoPageLayout.setVisibility(View.VISIBLE);
                                            submitVehicleOperatorMapping();
                                        }
                                    }
                                }
                            }
                        } else if (getActivity() != null) {
                            AppUtils.showAlertDialog(getActivity(), "" + vehicleDeviceDTOResponse.getMessage(), context.getResources().getString(R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        hideProgress();
                        vehicleSearchButton.setEnabled(true);
                        if (context != null) {
                            try {
                                AppUtils.showAlertDialog(getActivity(), "" + th.toString(),
                                        context.getResources().getString(R.string.app_name), false);
                            } catch (IllegalStateException e) {
                                AppUtils.showAlertDialog(getActivity(), e.getMessage(),
                                        context.getResources().getString(R.string.app_name), false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Validates page 1 only. Installation mode checks operator, vehicle number, vehicle type and,
     * for trucks only, body, tyres, size and tonnage. Escalation mode only needs the escalation
     * vehicle number.
     */
    private boolean isInputValid() {
        detailsText = this.detailsInput.getText().toString();
        // An operator number shorter than ten characters is rejected.
        if (!ActivityHome.isEscalation && (TextUtils.isEmpty(this.operatorInput.getText().toString()) || this.operatorInput.getText().toString().length() < 10)) {
            this.operatorInput.setError("please enter correct operator number.");
            scrollToField(this.operatorInput);
            return false;
        } else if (!ActivityHome.isEscalation) {
            if (TextUtils.isEmpty(this.vehicleNumberInput.getText().toString())) {
                this.vehicleNumberInput.setError("please enter vehicle number.");
                AppUtils.showFinishDialog(getActivity(), "please enter vehicle number. .", this.installationTag, false);
                scrollToField(this.vehicleNumberInput);
                return false;
            } else if (!AppUtils.isValidPassword(this.vehicleNumberInput.getText().toString().toUpperCase())) {
                this.vehicleNumberInput.setError(getString(R.string.invalid_veh_num));
                AppUtils.showFinishDialog(getActivity(), getString(R.string.please_enter_valid_veh_num), this.installationTag, false);
                scrollToField(this.vehicleNumberInput);
                return false;
            } else if (this.vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("select")) {
                AppUtils.showFinishDialog(getActivity(), "please select vehicle type  .", this.installationTag, false);
                scrollToField(this.vehicleTypeSpinner);
                return false;
            } else if (!this.vehicleTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("truck")) {
                // Any vehicle type other than "truck" passes without the truck-only checks.
                return true;
            } else {
                if (this.truckType.equals("")) {
                    AppUtils.showFinishDialog(getActivity(), "please select truck type  .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                if (this.tyreCount.equalsIgnoreCase("OTHER") && TextUtils.isEmpty(tyreCountInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter no of tyres .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                try {
                    if (this.tyreCount.equalsIgnoreCase("OTHER") && Integer.parseInt(this.tyreCountInput.getText().toString()) < 2) {
                        AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", this.installationTag, false);
                        scrollToField(this.tyreSpinner);
                        return false;
                    }
                } catch (Exception e2) {
                    AppUtils.showFinishDialog(getActivity(), "please enter valid no of tyres .", this.installationTag, false);
                    scrollToField(this.truckTypeSpinner);
                    return false;
                }
                if (TextUtils.isEmpty(this.vehicleSizeInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter vehicle size .", this.installationTag, false);
                    scrollToField(this.vehicleSizeInput);
                    return false;
                } else if (TextUtils.isEmpty(this.tonnageInput.getText().toString().trim())) {
                    AppUtils.showFinishDialog(getActivity(), "please enter tonnage .", this.installationTag, false);
                    scrollToField(this.tonnageInput);
                    return false;
                } else {
                    try {
                        if (Float.parseFloat(this.tonnageInput.getText().toString()) > 50.0f) {
                            AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", this.installationTag, false);
                            scrollToField(this.tonnageInput);
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        AppUtils.showFinishDialog(getActivity(), "please enter valid tonnage .", this.installationTag, false);
                        scrollToField(this.tonnageInput);
                        return false;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(escalationVehicleInput.getText().toString())) {
            return true;
        } else {
            AppUtils.showFinishDialog(getActivity(), "please enter vehicle number  .", this.installationTag, false);
            scrollToField(escalationVehicleInput);
            return false;
        }
    }

    /**
     * Fills the form from the first vehicle whose number matches exactly. Checkboxes are only ever
     * ticked here, never cleared, so flags that were already ticked stay ticked.
     */
    private void selectVehicleFromList(String vehiNum) {
        if (!isAdded()) {
            return;
        }
        int deviceIndex = 0;
        int i = 0;
        while (i < this.vehicleOperators.size() && isAdded()) {
            if (!this.vehicleOperators.get(i).getvNum().equals(vehiNum)) {
                i++;
                continue;
            }
            this.vehicleIndex = i;
            this.vehicleNumber = this.vehicleOperators.get(i).getvNum();
            this.vehicleId = this.vehicleOperators.get(i).getvId();
            String number = this.vehicleNumber;
            if (number != null) {
                this.vehicleNumberInput.setText(number);
                this.escalationVehicleInput.setText(this.vehicleNumber);
            }
            if (this.vehicleOperators.get(i).getTonnage() != null) {
                this.tonnageInput.setText("" + this.vehicleOperators.get(i).getTonnage());
            }
            if (this.vehicleOperators.get(i).getVehicleSize() != null) {
                this.vehicleSizeInput.setText("" + this.vehicleOperators.get(i).getVehicleSize());
            }
            if (this.vehicleOperators.get(i).getNoOfTyres() != null) {
                // Numeric tyre entries are compared with the stored count. Reaching the "OTHER"
                // entry selects the last position and writes the count into the text field, so
                // "OTHER" is expected to be the final entry of the array.
                List<String> tyreValues = Arrays.asList(this.context.getResources().getStringArray(R.array.truck_tyres));
                ArrayList<String> tyreOptions = new ArrayList<>(tyreValues);
                for (int j = 0; j < tyreOptions.size() && isAdded(); j++) {
                    if (tyreOptions.get(j) != null && tyreOptions.get(j).matches("[0-9]+")) {
                        if (Integer.valueOf(tyreOptions.get(j)).equals(this.vehicleOperators.get(i).getNoOfTyres())) {
                            this.tyreSpinner.setSelection(j);
                            break;
                        }
                    } else if (tyreOptions.get(j) != null && tyreOptions.get(j).equalsIgnoreCase("OTHER")) {
                        this.tyreSpinner.setSelection(tyreOptions.size() - 1);
                        this.tyreLayout.setVisibility(View.VISIBLE);
                        this.tyreCountInput.setText("" + this.vehicleOperators.get(i).getNoOfTyres());
                    }
                }
            }
            if (this.vehicleOperators.get(i).getAcSensorInstalled() != null && this.vehicleOperators.get(i).getAcSensorInstalled()) {
                this.acSensorCheck.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getAcRelayInstalled() != null && this.vehicleOperators.get(i).getAcRelayInstalled()) {
                this.acRelayCheck.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getSosInstalled() != null && this.vehicleOperators.get(i).getSosInstalled()) {
                this.sosCheckBox.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getTempSensorInstalled() != null && this.vehicleOperators.get(i).getTempSensorInstalled()) {
                this.tempSensorCheck.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getDoorSensorInstalled() != null && this.vehicleOperators.get(i).getDoorSensorInstalled()) {
                this.doorSensorCheck.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getDoorRelayInstalled() != null && this.vehicleOperators.get(i).getDoorRelayInstalled()) {
                this.doorRelayCheck.setChecked(true);
            }
            if (this.vehicleOperators.get(i).getSelbeVia() != null && this.vehicleOperators.get(i).getSelbeVia()) {
                this.selbeViaCheck.setChecked(true);
            }
            // Every matching model index selects the device spinner, so the last match wins.
            for (; deviceIndex < this.deviceTypes.size(); deviceIndex++) {
                if (this.deviceTypes.get(deviceIndex).equals(this.vehicleOperators.get(i).getDeviceModel())) {
                    this.deviceSpinner.setSelection(deviceIndex);
                }
            }
            break;
        }
    }

    private void scrollToPhotoSection() {
        // Posting waits for the layout pass that follows the visibility changes, so getTop
        // reflects the photo section's new position.
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                MapDeviceFragment.this.scrollPending = true;
                MapDeviceFragment.this.scrollView.scrollTo(0, MapDeviceFragment.this.photoPageLayout.getTop());
            }
        });
    }

    private void selectSimNumber(String simNum) {
        int i = 0;
        // The placeholder "-- Sim Numbers --" never matches, so choosing it only reveals the
        // network and phone rows without filling them.
        while (i < this.simOperatorList.size()) {
            if (!this.simOperatorList.get(i).getSimNum().equals(simNum)) {
                this.networkLayout.setVisibility(View.VISIBLE);
                this.phoneLayout.setVisibility(View.VISIBLE);
                i++;
                continue;
            }
            this.selectedSim = this.simOperatorList.get(i).getSimNum();
            this.simNumberInput.setText(this.simOperatorList.get(i).getSimNum());
            this.simPhoneInput.setText(this.simOperatorList.get(i).getSimPhoneNum());
            this.networkInput.setText(this.simOperatorList.get(i).getSimNetwork());
            this.simIndex = i;
            this.networkLayout.setVisibility(View.VISIBLE);
            this.phoneLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    private void clearFormFields() {
        if (getActivity() != null && isAdded()) {
            // Called from the vehicle-number Timer thread, so view changes are sent back to the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MapDeviceFragment.this.truckTypeSpinner.setSelection(0);
                    MapDeviceFragment.this.bodyTypeInput.setText((CharSequence) null);
                    MapDeviceFragment.this.tyreCountInput.setText((CharSequence) null);
                    MapDeviceFragment.this.tyreSpinner.setSelection(0);
                    MapDeviceFragment.this.vehicleSizeInput.setText((CharSequence) null);
                    MapDeviceFragment.this.tonnageInput.setText((CharSequence) null);
                    MapDeviceFragment.this.deviceSpinner.setSelection(0);
                    MapDeviceFragment.this.vehicleNumberInput.setText((CharSequence) null);
                    MapDeviceFragment.imeiInput.setText((CharSequence) null);
                    MapDeviceFragment.this.simNumberInput.setText((CharSequence) null);
                    MapDeviceFragment.this.tempSensorCheck.setChecked(false);
                    MapDeviceFragment.this.acSensorCheck.setChecked(false);
                    MapDeviceFragment.this.acRelayCheck.setChecked(false);
                    MapDeviceFragment.this.doorSensorCheck.setChecked(false);
                    MapDeviceFragment.this.doorRelayCheck.setChecked(false);
                    MapDeviceFragment.this.selbeViaCheck.setChecked(false);
                    MapDeviceFragment.this.changeDeviceGroup.clearCheck();
                    MapDeviceFragment.this.changeSimGroup.clearCheck();
                    MapDeviceFragment.this.ignitionRelayGroup.clearCheck();
                    MapDeviceFragment.this.relayReasonInput.setText((CharSequence) null);
                    MapDeviceFragment.this.sosCheckBox.setChecked(false);
                }
            });
        }
    }

    private void onSimListLoaded(ArrayList<VehicleOperatorModel> response) {
        this.simNumbers.clear();
        // The placeholder takes index 0, which shifts every SIM number one place later in the
        // spinner.
        this.simNumbers.add("-- Sim Numbers --");
        for (int i = 0; i < response.size(); i++) {
            this.simNumbers.add(response.get(i).getSimNum());
            AppUtils.logWarning("TAG list ", this.simNumbers.get(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.spinner_item, this.simNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.simSpinner.setAdapter(adapter);
        // Setting the adapter makes the spinner report position 0, so this listener first runs
        // with the placeholder.
        this.simSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MapDeviceFragment.this.selectSimNumber(parent.getItemAtPosition(position).toString());
                AppUtils.hideKeyboard(context, MapDeviceFragment.this.getView().findFocus());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onDeviceTypesLoaded() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.context, R.layout.spinner_item, this.deviceTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.deviceSpinner.setAdapter(adapter);
        this.deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the cached device model. The comparison ignores case, and the last match wins.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("device_type") != null) {
            for (int i = 0; i < this.deviceTypes.size(); i++) {
                if (this.deviceTypes.get(i).equalsIgnoreCase((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("device_type"))) {
                    this.deviceSpinner.setSelection(i);
                }
            }
        }
        this.vehicleNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    MapDeviceFragment.this.vehicleNumberInput.showDropDown();
                }
            }
        });
        // Returning false lets the field handle the touch normally after the suggestion list has
        // been opened.
        this.vehicleNumberInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                MapDeviceFragment.this.vehicleNumberInput.showDropDown();
                return false;
            }
        });
    }

    private void fetchVehicleTypesDropdown() {
        ApiClient.getRetrofit().create(InstallerApi.class).fetchVehicleTypesCall().enqueue(new Callback<VehicleTypeEnumData>() {
            @Override
            public void onFailure(Call<VehicleTypeEnumData> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<VehicleTypeEnumData> call, Response<VehicleTypeEnumData> it) {
                // Replaces the resource-based adapter installed in bindViews with the server's
                // list. Any other reply shows the HTTP message, and a network failure changes
                // nothing.
                if (it.body() != null && it.body().isSuccess() && it.body().getData() != null && it.body().getData().size() > 0 && context != null) {
                    List data = it.body().getData();
                    ArrayAdapter array_spinner = new ArrayAdapter<>(context, R.layout.spinner_text, data);
                    array_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    MapDeviceFragment.this.vehicleTypeSpinner.setAdapter(array_spinner);
                    for (int i = 0; i < data.size(); i++) {
                        // The cached type is matched with contains, so a stored "Truck" also
                        // matches any longer item that contains it, and the last match wins.
                        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_type") != null && ((String) data.get(i)).contains((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_type"))) {
                            MapDeviceFragment.this.vehicleTypeSpinner.setSelection(i);
                        }
                    }
                } else {
                    ToastUtil.instance.showLong(context, it.message());
                }
            }
        });
    }

    private void fetchEscalationReasonsList() {
        Call<WhatIsDone> call = ApiClient.getRetrofit().create(InstallerApi.class).fetchWhatIsDone();
        try {
            call.enqueue(new Callback<WhatIsDone>() {
                private Unit toggleReasonList(View view) {
                    if (MapDeviceFragment.this.escalationReasonList.getVisibility() == View.VISIBLE) {
                        MapDeviceFragment.this.escalationReasonList.setVisibility(View.GONE);
                    } else {
                        MapDeviceFragment.this.escalationReasonList.setVisibility(View.VISIBLE);
                    }
                    return null;
                }

                @Override
                public void onFailure(Call<WhatIsDone> call, Throwable throwable) {
                    Toast.makeText(MyApplication.getInstance(), "Failed to load: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<WhatIsDone> call, Response<WhatIsDone> response) {
                    try {
                        if (response.body() != null && response.body().isSuccess() != null && response.body().isSuccess()) {
                            if (response.body().getData() != null && response.body().getData().getEscalationReasons() != null) {
                                // The adapter is given this fragment as its ActionCallback, so
                                // ticking reasons updates escalationReasons through onAction.
                                EscalationReasonAdapter adapter = new EscalationReasonAdapter("escalationReasons",
                                        response.body().getData().getEscalationReasons(), MapDeviceFragment.this, context);
                                // Restores the reasons cached as a JSON array by
                                // submitInstallationForm. A parse error is ignored and leaves the
                                // list with nothing preselected.
                                if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("escalation_reason") != null) {
                                    try {
                                        JSONArray array = new JSONArray((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("escalation_reason"));
                                        ArrayList<String> savedReasons = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            savedReasons.add(array.getString(i));
                                        }
                                        MapDeviceFragment.this.escalationReasons = savedReasons;
                                        adapter.setSelectedReasons(savedReasons);
                                    } catch (Exception ignored) {
                                    }
                                }
                                MapDeviceFragment.this.escalationReasonList.setLayoutManager(new LinearLayoutManager(context));
                                MapDeviceFragment.this.escalationReasonList.setAdapter(adapter);
                            }
                            // The reasons button only shows or hides the list. The listener is set
                            // whenever the call succeeds, even when the reply carries no reasons.
                            MapDeviceFragment.this.escalationReasonsButton.setOnClickListener(new SafeClickListener(view -> toggleReasonList(view)));
                        } else {
                            (response.body() != null && response.body().getMessage() != null
                                    ? Toast.makeText(MyApplication.getInstance(), response.body().getMessage(), Toast.LENGTH_LONG)
                                    : Toast.makeText(MyApplication.getInstance(), "Failed to get Escalation Reasons List.", Toast.LENGTH_LONG))
                                    .show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getInstance(), "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(MyApplication.getInstance(), "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadDeviceTypes() {
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        ApiClient.getRetrofit().create(InstallerApi.class).fetchDeviceModels()
                .subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DeviceModel deviceModel) {
                if (deviceModel.isSuccess()) {
                    deviceTypes = deviceModel.getData();
                    // The placeholder at index 0 is what clearFormFields goes back to with
                    // setSelection(0).
                    deviceTypes.add(0, "-- Device Type --");
                    AppUtils.logWarning("TAG ", new JsonHelper().toJson(deviceModel));
                    MapDeviceFragment.this.onDeviceTypesLoaded();
                } else {
                    AppUtils.showToast(context, "" + deviceModel.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    AppUtils.showToast(context, e.toString());
                    AppUtils.showAlertDialog(getActivity(), e.toString(), context.getString(R.string.app_name), false);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setupIgnitionRelayListener() {
        this.ignitionRelayGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onIgnitionRelayChanged(group, checkedId);
        });
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public void requestCameraPermission(Boolean selfieMode) {
        // The request goes through the host activity with code 1004. The camera opens in
        // onPermissionGranted, which reads the selfieMode field.
        PermissionRequestActivity host = this.hostListener;
        List<PermissionItem> permissions = Arrays.asList(new PermissionItem[]{new PermissionItem("android.permission.CAMERA", "To capture image from camera")});
        host.startPermissionRequest(new ArrayList<>(permissions), new PermissionTexts(), 1004);
    }

    public boolean hasCameraPermission() {
        // A result other than 0 (PERMISSION_GRANTED) starts the system request with code 5 and
        // returns false, so the caller acts only when the permission is already held.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 5);
            return false;
        }
        return true;
    }

    /**
     * It must run before onCreateView, because bindViews reads presetEscalationNumber to fill and
     * lock the field. Outside escalation mode it does nothing.
     */
    public void setEscalationContext(String escalationVehicleNumber, String escalationOrderIdValue) {
        if (ActivityHome.isEscalation) {
            this.presetEscalationNumber = escalationVehicleNumber;
            this.escalationOrderId = escalationOrderIdValue;
        }
    }

    public void loadEscalationReasonSpinner() {
        ApiClient.getRetrofit().create(InstallerApi.class).fetchRemarks().enqueue(new Callback<ImageResponse>() {

            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> it) {
                Log.e("response", new JsonHelper().toJson(it.body()));
                if (it.body() == null || !it.body().isSuccess()) {
                    AppUtils.showToast(context, it.message());
                    return;
                }
                ArrayList<String> dataList = new ArrayList<>();
                dataList = it.body().getData();
                // The placeholder is placed first, and validateSubmission reads the selected
                // item's text from this spinner.
                dataList.add(0, "-- Escalation Reason --");
                ArrayAdapter<String> array_spinner = new ArrayAdapter<>(context, R.layout.spinner_item, dataList);
                array_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                MapDeviceFragment.this.escalationSpinner.setAdapter(array_spinner);
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable throwable) {
                AppUtils.showToast(context, "failed to fetch escalation reasons enum list");
            }
        });
    }

    private String resolveUriPath(Uri uri) {
        return FilePathHelper.getFilePath(this.context, uri);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result with a "path" extra is processed. A result without data makes the
        // escalation photo controls clickable again.
        if (requestCode == cameraRequestCode) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (path != null) {
                    processCapturedImage(path);
                }
            } else {
                escalationImage.setClickable(true);
                escalationSubmitButton.setClickable(true);
            }
        }
        if (resultCode == -1 && data != null && requestCode == 1001) {
            AppUtils.logWarning("TAG message ", "" + data.getExtras().getString("smsStatus"));
        }
        // -1 is RESULT_OK. Code 1005 delivers a content Uri, which is turned into a file path and
        // processed only when a vehicle is chosen. Code 1009 simply opens the camera again.
        if (resultCode == -1 && data != null) {
            if (requestCode != 1005) {
                if (requestCode == 1009) {
                    onCapturePhoto();
                }
            } else {
                String path2 = resolveUriPath(data.getData());
                if (path2 != null) {
                    if (this.vehicleId != null) {
                        captureMode = 2;
                        processCapturedImage(path2);
                    } else {
                        AppUtils.showToast(this.context, "Please select Vehicle from the list.");
                    }
                }
            }
        }
        // Code 1007 uses the stored capturedPath. A failed or cancelled result clears the path and
        // shows a toast.
        if (requestCode == 1007) {
            AppUtils.logWarning("TAG ", "RESULT CODE " + resultCode);
            if (resultCode == -1) {
                if (resultCode == -1) {
                    if (!TextUtils.isEmpty(this.capturedPath) && this.capturedPath.length() > 0) {
                        captureMode = 1;
                        processCapturedImage(this.capturedPath);
                    } else {
                        AppUtils.showAlertDialog(getActivity(), "image path not found", "error", true);
                    }
                } else {
                    this.capturedPath = "";
                }
            } else {
                this.capturedPath = "";
                AppUtils.showToast(this.context, "Error capturing image");
            }
        }
    }

    /**
     * Deletion is tried three ways: the file, its canonical path, and an app-private file with the
     * same name. The original capture is removed and only the compressed copy is uploaded.
     */
    private void deleteTempFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        this.context.deleteFile(file.getName());
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), this.context.getResources().getString(R.string.app_name), false);
        }
    }

    private void scrollToField(final View field) {
        try {
            AppUtils.hideKeyboard(this.context, getView().findFocus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scroll is posted for the same layout reason as scrollToPhotoSection, and a field
        // inside a nested container scrolls to its offset within that container.
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                MapDeviceFragment.this.scrollPending = true;
                MapDeviceFragment.this.scrollView.scrollTo(0, field.getTop());
            }
        });
    }

    @Override
    public void onAction(int actionId, String eventType, Object data) {
        // Receives the full selection from the reason adapter. With 3 ticked, the button reads
        // "(3) Escalation Reasons Identified".
        TextView escalationTxt = (Button) getActivity().findViewById(R.id.showEscalationReasons);
        this.escalationReasons = (List) data;
        escalationTxt.setText("(" + this.escalationReasons.size() + ") Escalation Reasons Identified");
    }

    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public void onPermissionGranted(Integer requestCode) {
        Intent intent = new Intent(this.context, CameraActivity.class);
        intent.putExtra("code", 1);
        // "back" is true for every capture except the selfie.
        intent.putExtra("back", !this.selfieMode.booleanValue());
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onPermissionDenied(Integer requestCode) {

    }

    @Override
    public void onImageSelected(Uri uri) {
        if (uri != null) {
            // The Uri's path component is used directly as a file path, without going through
            // resolveUriPath.
            String path = new File(uri.getPath()).getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                processCapturedImage(path);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_map_device, container, false);
        // bindViews must run first, because setupClickListeners attaches listeners to the views it
        // binds.
        bindViews(mainView);
        setupClickListeners();
        escalationReasonsButton = mainView.findViewById(R.id.showEscalationReasons);
        this.userSession = new PrefsManager(getActivity());
        // deviceTypes survives view recreation, so the model list is fetched once per fragment
        // instance.
        if (this.deviceTypes.size() < 1) {
            loadDeviceTypes();
        }
        this.operatorInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imeiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the looked-up model and hardware type, so validation never uses
                // a model that belonged to a different IMEI.
                hardwareType = null;
                deviceTypeLabel.setText("");
                deviceTypeRow.setVisibility(View.GONE);
                if (s == null) {
                    return;
                }
                AppUtils.logWarning("TAG TEXT ", "" + s.toString());
                // More than 15 characters is treated as pasted SMS text. Extracting the digit run
                // sets the field to 15 characters, which fires this watcher again and starts the
                // lookup. For example, "ID 111111111111111 OK" becomes "111111111111111".
                if (s.toString().trim().length() > 15) {
                    parseImeiFromSms(s.toString());
                }
                // SIM-change jobs take the model from the spinner, so they skip the IMEI lookup.
                if (s.toString().trim().length() == 15 && !"Sim Change".equalsIgnoreCase(MapDeviceFragment.installationType)) {
                    fetchDeviceByImei(s.toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        fetchVehicleTypesDropdown();
        fetchEscalationReasonsList();
        return mainView;
    }

    private void parseImeiFromSms(String message) {
        String message2 = message.replace("\n", "").replace("\r", "").replace("\t", "");
        AppUtils.logWarning("TAG message ", "" + message2);
        String imeiText;
        if (message2.matches(".*\\d{15}.*")) {
            System.out.println(true);
            // The pattern matches exactly 15 digits, so a longer run of digits gives its first 15
            // characters. Without any 15-digit run the field is cleared and a toast is shown.
            Matcher matcher = Pattern.compile("\\d{15}+").matcher(message2);
            matcher.find();
            imeiText = matcher.group();
        } else {
            AppUtils.showToast(this.context, "IMEI Not found.");
            imeiText = "";
        }
        imeiInput.setText("" + imeiText);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // onCreate later replaces this with the application instance, and the receiver
        // registrations and dialogs that follow use that application context.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.operatorNumber = getArguments().getString("oNum");
            this.orderId = getArguments().getString("orderId");
            this.relayRequired = getArguments().getBoolean("isRelayRequired");
            this.issue = getArguments().getString("issue");
            this.relayRequested = getArguments().getBoolean("isRelay");
            this.ignitionFlag = getArguments().getBoolean("isIgnition");
            this.vehicleNumbers = getArguments().getStringArrayList("vehicleNumbers");
            // Written into the static field, so every fragment instance shares the last value set
            // here.
            installationType = getArguments().getString("installationType");
            this.escalationType = getArguments().getString("escalationType");
            this.imei = getArguments().getString("imei");
            this.deviceModel = getArguments().getString("device_model");
            this.newDeviceData = (NewOrderIntegrationToExistingFlowData) getArguments().getParcelable("new_device_integration_data");
            this.simNumber = getArguments().getString("sim_number");
        }
        // Without an activity, the view model, the receiver and the host callback are all left
        // unset.
        if (getActivity() == null) {
            return;
        }
        this.viewModel = new ViewModelProvider(this).get(OrderViewModel2.class);
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(this.smsReceiver, intentFilter, 4);
        } else {
            getActivity().registerReceiver(this.smsReceiver, intentFilter);
        }
        this.context = MyApplication.getInstance();
        (this.hostListener = (DebouncedClickActivity) getActivity()).setCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the application context. onPause unregisters from the same context, so the
        // two calls must stay paired.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(this.smsReceiver, intentFilter, 4);
        } else {
            this.context.registerReceiver(this.smsReceiver, intentFilter);
        }
    }

    private void restoreSavedImei() {
        // Setting the text fires the IMEI watcher, which repeats the device lookup.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("imei_number") != null) {
            imeiInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("imei_number"));
        }
    }

    boolean isNewInstallation(String name) {
        // The first test uses the parameter. The second compares the static installationType with
        // the configured new-device name.
        return "New Installation".equals(name) || app.logging.AppConstants.instance.getNewDeviceInstallation().equals(installationType);
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(this.smsReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // each attempt is wrapped and the exception ignored.
            try {
                getActivity().unregisterReceiver(this.smsReceiver);
            } catch (IllegalArgumentException e) {
            }
        }
        try {
            BroadcastReceiver receiver = this.smsReceiver;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    private void setRelayVisibility(Boolean show) {
        // The stored flag decides whether the escalation relay checks run and which relay value is
        // submitted.
        this.relayVisible = show;
        if (show) {
            this.ignitionText.setVisibility(View.VISIBLE);
            this.ignitionRelayGroup.setVisibility(View.VISIBLE);
        } else {
            this.ignitionText.setVisibility(View.GONE);
            this.ignitionRelayGroup.setVisibility(View.GONE);
        }
    }

    private void showThumbnail(final ImageView imageView, String key) {
        // Looks up the resource key cached after an earlier upload and asks for a viewable URL.
        // Each successful reply raises the photo count for the current mode, so photos taken in an
        // earlier visit count towards the minimum.
        String filePath = (String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue(key);
        if (!TextUtils.isEmpty(filePath)) {
            ApiClient.getRetrofit().create(InstallerApi.class).viewPreSignedImage(filePath, "" + vehicleId, Boolean.FALSE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<ImgViewMainModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final ImgViewMainModel response) {
                    if (response != null && !TextUtils.isEmpty(response.data)) {
                        if (ActivityHome.isEscalation) {
                            MapDeviceFragment.this.escalationPhotoCount = MapDeviceFragment.this.escalationPhotoCount + 1;
                        } else {
                            MapDeviceFragment.this.installationPhotoCount = MapDeviceFragment.this.installationPhotoCount + 1;
                        }
                        MapDeviceFragment.this.imageUploaded = Boolean.TRUE;
                        if (MapDeviceFragment.this.getActivity() != null) {
                            // Glide is sized to the view's current width and height.
                            Glide.with(MapDeviceFragment.this.getActivity())
                                    .load(response.data)
                                    .override(imageView.getWidth(), imageView.getHeight())
                                    .into(imageView);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("e");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void processCapturedImage(final String capturePath) {
        File capturedFile = new File(capturePath);
        // Sizes are integer kilobytes. For example, 3,145,728 bytes gives 3072 KB, and the log
        // line then divides again to show 3.
        long originalKb = capturedFile.length() / 1024L;
        Log.e("uncompressed", "" + originalKb / 1024L);
        File imageFile;
        Bitmap myBitmap;
        boolean isSelfie;
        try {
            imageFile = new Compressor(this.context).compressToFile(capturedFile);
            long compressedKb = imageFile.length() / 1024L;
            Log.e("compressed", "" + compressedKb);
            AppUtils.logWarning("TAG Compessed: " + compressedKb, " Old: " + originalKb);
            showProgress();
            // The thumbnail is decoded from the original before deleteTempFile removes it, and is
            // limited to 200 by 200.
            myBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(capturePath), 200, 200);
            isSelfie = this.selfieMode;
        } catch (IOException e3) {
            AppUtils.showAlertDialog(getActivity(), e3.getMessage(), this.context.getResources().getString(R.string.app_name), false);
            return;
        }
        try {
            if (isSelfie) {
                Matrix matrix = new Matrix();
                matrix.preRotate(90.0f);
                // A new Matrix replaces the 90-degree one. Pre-operations apply first, so the
                // pixels are rotated 270 degrees and then mirrored.
                if (this.selfieMode) {
                    // Mirror the front-camera image horizontally before rotating it
                    matrix = new Matrix();
                    Matrix mirror = new Matrix();
                    mirror.setValues(new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                    matrix.postConcat(mirror);
                    matrix.preRotate(270.0f);
                }
                myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
            } else {
                // Standard EXIF orientation values: 6 turns 90 degrees, 3 turns 180 and 8 turns
                // 270. Any other value leaves the thumbnail as decoded.
                int orientation = new ExifInterface(capturePath).getAttributeInt("Orientation", 1);
                Matrix matrix2 = new Matrix();
                if (orientation == 6) {
                    matrix2.postRotate(90.0f);
                } else if (orientation == 3) {
                    matrix2.postRotate(180.0f);
                } else if (orientation == 8) {
                    matrix2.postRotate(270.0f);
                }
                myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix2, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView shownImage;
        // Labels are compared by text. One of the four page-2 labels sends the thumbnail to
        // targetImage, and anything else sends it to the escalation image.
        if (this.currentLabel != null && (this.currentLabel.getText().toString().equals(this.frontPicLabel.getText().toString())
                || this.currentLabel.getText().toString().equals(this.truckSideLabel.getText().toString())
                || this.currentLabel.getText().toString().equals(this.selfieLabel.getText().toString())
                || this.currentLabel.getText().toString().equals(this.numberPlateLabel.getText().toString()))) {
            this.targetImage.setImageBitmap(myBitmap);
            shownImage = this.targetImage;
        } else {
            this.escalationImage.setImageBitmap(myBitmap);
            shownImage = this.escalationImage;
        }
        shownImage.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.bg_thumb, getContext().getTheme()));
        if (ActivityHome.isEscalation) {
            // In escalation mode the escalation order id replaces orderId for this upload and for
            // anything that reads orderId afterwards.
            this.orderId = this.escalationOrderId;
        }
        deleteTempFile(capturedFile);
        // The upload key is the category and the compressed file name, for example "SELFIE/"
        // followed by the name, keyed by the vehicle and order.
        ApiClient.getRetrofit().create(InstallerApi.class).uploadPreSignedImage(this.uploadCategory + "/" + imageFile.getName(), "" + this.vehicleId, "",
                this.orderId, null, Boolean.FALSE)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<ImgUploadMainModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final ImgUploadMainModel response) {
                if (response != null) {
                    ImgUploadDataModel uploadData = response.data;
                    // When a URL is returned, the progress indicator stays on until uploadImage
                    // finishes. Any other reply hides it and shows the server message if there is
                    // one.
                    if (uploadData != null && !TextUtils.isEmpty(uploadData.url)) {
                        MapDeviceFragment.this.uploadImage(uploadData.url, imageFile, uploadData.resourceKey);
                        return;
                    }
                }
                MapDeviceFragment.this.hideProgress();
                if (response != null && response.getMessage() != null) {
                    ToastUtil.instance.showLong(MapDeviceFragment.this.getContext(), response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                MapDeviceFragment.this.hideProgress();
                if (MapDeviceFragment.this.getActivity() != null) {
                    try {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e.getMessage(), context.getResources().getString(R.string.app_name), false);
                    } catch (Exception ee) {
                        AppUtils.reportException(ee);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void uploadImage(final String preSignedUrl, final File imageFile, final String tag) {
        MultipartBody.Part.createFormData(
                "file", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
        RequestBody.create(MediaType.parse("multipart/form-data"), "Sample description");
        // The compressed file is sent to the pre-signed URL through a separate client instance.
        SimpleApiClient.getRetrofit().create(InstallerApi.class).uploadImageToUrlCall(preSignedUrl, RequestBody.create(MediaType.parse("image/*"), imageFile))
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable throwable) {
                ToastUtil.instance.showLong(context, throwable.getMessage());
                MapDeviceFragment.this.hideProgress();
            }

            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                MapDeviceFragment.this.hideProgress();
                // Only HTTP 200 stores the resource key under cacheKey, which is what
                // showThumbnail reloads later.
                if (response != null && response.code() == 200) {
                    MapDeviceFragment.this.cacheUploadedPath(tag);
                }
                TextView label = MapDeviceFragment.this.currentLabel;
                // Success whitens the label, locks it and raises the count for the slot's mode.
                // Failure turns it red and makes the slot clickable again for a retry.
                if (label != null && (label.getText().toString().equals(MapDeviceFragment.this.frontPicLabel.getText().toString())
                        || label.getText().toString().equals(MapDeviceFragment.this.truckSideLabel.getText().toString())
                        || label.getText().toString().equals(MapDeviceFragment.this.selfieLabel.getText().toString())
                        || label.getText().toString().equals(MapDeviceFragment.this.numberPlateLabel.getText().toString()))) {
                    if (response != null && response.code() == 200) {
                        if (MapDeviceFragment.this.isAdded()) {
                            label.setTextColor(context.getResources().getColor(R.color.colorWhite));
                            label.setClickable(false);
                        }
                        AppUtils.showToast(context, "Successfully uploaded");
                        MapDeviceFragment.this.installationPhotoCount = MapDeviceFragment.this.installationPhotoCount + 1;
                        MapDeviceFragment.this.imageUploaded = Boolean.TRUE;
                        return;
                    }
                    if (MapDeviceFragment.this.isAdded()) {
                        label.setTextColor(context.getResources().getColor(R.color.colorNewRed));
                        label.setClickable(true);
                        MapDeviceFragment.this.targetImage.setClickable(true);
                    }
                } else {
                    if (response != null && response.code() == 200) {
                        if (MapDeviceFragment.this.isAdded()) {
                            MapDeviceFragment.this.escalationLabel.setTextColor(context.getResources().getColor(R.color.colorWhite));
                            MapDeviceFragment.this.escalationLabel.setClickable(false);
                        }
                        AppUtils.showToast(context, "Successfully uploaded");
                        MapDeviceFragment.this.escalationPhotoCount = MapDeviceFragment.this.escalationPhotoCount + 1;
                        return;
                    }
                    if (MapDeviceFragment.this.isAdded()) {
                        MapDeviceFragment.this.escalationLabel.setTextColor(context.getResources().getColor(R.color.colorNewRed));
                        MapDeviceFragment.this.escalationLabel.setClickable(true);
                        MapDeviceFragment.this.escalationImage.setClickable(true);
                        MapDeviceFragment.this.selfieImage.setClickable(true);
                    }
                }
                // Reached only after a reply other than 200, asking the user to upload again.
                AppUtils.showToast(context, "Please upload again " + response.message());
            }
        });
    }

    private void hideOptionalSections() {
        sosLayout.setVisibility(View.GONE);
        acTempLayout.setVisibility(View.GONE);
        doorSensorLayout.setVisibility(View.GONE);
        selbeViaLayout.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        divider3.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);
    }

    private void setupEscalationMode() {
        analyticsTracker.setScreenName("InstallerEscalation");
        analyticsTracker.send(new EventBuilder().build());
        // In escalation mode the operator field is editable and starts empty, and a vehicle lookup
        // fills it.
        operatorInput.setEnabled(true);
        operatorInput.setText("");
        radioDeviceGroup.setVisibility(View.GONE);
        workLabel.setVisibility(View.GONE);
        escalationLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        addDeviceButton.setVisibility(View.VISIBLE);
        addDeviceButton.setText("NEXT");
        loadEscalationReasonSpinner();
        escalationVehicleLayout.setVisibility(View.VISIBLE);
        vehicleNumberWrapper.setVisibility(View.GONE);
        deviceFoundLayout.setVisibility(View.VISIBLE);
        // The device and SIM follow-up listeners are attached only in escalation mode, after
        // bindViews has restored their cached answers.
        deviceFoundGroup.setOnCheckedChangeListener((group, checkedId) -> onDeviceFoundChanged(group, checkedId));
        changeDeviceGroup.setOnCheckedChangeListener((group, checkedId) -> onChangingDeviceChanged(group, checkedId));
        changeSimGroup.setOnCheckedChangeListener((group, checkedId) -> onSimChangeChanged(group, checkedId));
    }

    private void setupInstallationTypeRadios() {
        // Any type other than the three new-device types is shown as a SIM change, with the device
        // model picker visible.
        if (!isNewInstallation(installationType) && !"Gps Installation".equals(installationType) && !"Anti-Theft GPS Installation".equals(installationType)) {
            newDeviceRadio.setVisibility(View.GONE);
            simChangeRadio.setVisibility(View.VISIBLE);
            simChangeRadio.setChecked(true);
            deviceInfoLabel.setVisibility(View.VISIBLE);
            deviceTypeLayout.setVisibility(View.VISIBLE);
        } else {
            newDeviceRadio.setVisibility(View.VISIBLE);
            simChangeRadio.setVisibility(View.GONE);
            newDeviceRadio.setChecked(true);
            deviceInfoLabel.setVisibility(View.GONE);
            deviceTypeLayout.setVisibility(View.GONE);
        }
    }

    private void setupAntiTheftMode() {
        // Anti-theft jobs skip the relay question and all relay validation.
        relayRequired = false;
        setRelayVisibility(Boolean.FALSE);
        hideOptionalSections();
        obdScannerLayout.setVisibility(View.VISIBLE);
        obdHintLabel.setVisibility(View.VISIBLE);
        // Restores the OBD code cached by an earlier submission.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("auto_guard_mac") != null) {
            obdImeiInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("auto_guard_mac"));
        }
        obdBarcodeButton.setOnClickListener(new SafeClickListener(view -> onObdScanClicked(view)));
    }

    private void fetchDeviceByImei(String imeiText) {
        if (AppUtils.isNetworkAvailable(this.context) && imeiText != null) {
            NewOrderIntegrationToExistingFlowData integrationData = this.newDeviceData;
            // The new order id is sent only when the fragment was opened from a new-order
            // integration.
            String newOrderId = integrationData != null ? integrationData.getNewOrderId() : null;
            AppUtils.hideKeyboard(this.context, getActivity().getCurrentFocus());
            ApiClient.getRetrofit().create(InstallerApi.class).fetchDeviceByImei(imeiText.trim(), newOrderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<DeviceDTOResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(DeviceDTOResponse response) {
                    if (response.isSuccess()) {
                        if (response.getDeviceDTO() != null && response.getDeviceDTO().size() > 0) {
                            // The first device's model fills the label used in the submission, and
                            // its hardware type is kept for the AIS check.
                            MapDeviceFragment.this.deviceTypeRow.setVisibility(View.VISIBLE);
                            MapDeviceFragment.this.deviceTypeLabel.setText(((DeviceDTO) response.getDeviceDTO().get(0)).getDeviceModel());
                            MapDeviceFragment.this.hardwareType = ((DeviceDTO) response.getDeviceDTO().get(0)).getHardwareType();
                        } else {
                            AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(),
                                    MyApplication.getInstance().getString(R.string.no_imei_found),
                                    MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        }
                    } else {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + response.getMessage(),
                                MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (MapDeviceFragment.this.getActivity() != null) {
                        try {
                            AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e.toString(),
                                    MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        } catch (Exception e2) {
                            AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e2.getMessage(),
                                    MyApplication.getInstance().getResources().getString(R.string.app_name), false);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void lookupObdBarcode(String barcode) {
        if (!AppUtils.isNetworkAvailable(this.context)) {
            return;
        }
        ApiClient.getRetrofit().create(ObdApiService.class).searchByBarcode(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<ObdBarcodeData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObdBarcodeData data) {
                if (data.isSuccess()) {
                    if (data.getObdBarcodeData() != null && data.getObdBarcodeData().size() > 0) {
                        // The first match is kept and passed on after a successful submission, and
                        // the flag allows anti-theft submission.
                        MapDeviceFragment.this.autoCardAdded = Boolean.TRUE;
                        MapDeviceFragment.this.obdHintLabel.setVisibility(View.GONE);
                        MapDeviceFragment.this.obdDeviceInfo = (ObdDeviceInfo) data.getObdBarcodeData().get(0);
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(),
                                MapDeviceFragment.this.getString(R.string.new_auto_card_added), "Details", true);
                    } else {
                        if (MapDeviceFragment.this.getActivity() == null) {
                            return;
                        }
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(),
                                MapDeviceFragment.this.getString(R.string.no_auto_card_found),
                                MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                    }
                } else {
                    AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), "" + data.getMessage(),
                            MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (MapDeviceFragment.this.getActivity() != null) {
                        AppUtils.showAlertDialog(MapDeviceFragment.this.getActivity(), e.toString(),
                                MapDeviceFragment.this.getResources().getString(R.string.app_name), false);
                    }
                } catch (Exception e2) {
                    AppUtils.reportException(e2);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void cacheUploadedPath(String path) {
        // An empty resource key leaves the cache as it is.
        if (!TextUtils.isEmpty(path)) {
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).putString(this.cacheKey, path);
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
        }
    }

    private void trackDeviceNotFound() {
        if (deviceFoundNo.isChecked()) {
            try {
                // The event carries the IMEI argument, vehicleId, orderId and installer code. Any
                // exception is reported and does not interrupt the submission.
                AnalyticsEventBuilder event = new AnalyticsEventBuilder("button_click", "device_inventory", "escalation_details");
                event.setDeviceImei(imei).setVehicleId(vehicleId).setOrderId(orderId).setUserCode(userSession.getCode());
                event.logEvent(MyApplication.getInstance(), "escalation_device_not_found");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
        }
    }

    private void sendSms(String number, String body) {
        try {
            // The receiver is registered before the SMS goes out so that the device's reply is not
            // missed.
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(this.smsReceiver, intentFilter, 4);
            } else {
                this.context.registerReceiver(this.smsReceiver, intentFilter);
            }
        } catch (Exception e) {
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), this.context.getResources().getString(R.string.app_name), false);
        }
        // Sent by SendSMS through the phone's SIM; its "smsStatus" comes back to onActivityResult (1001)
        Intent intent = new Intent(getActivity(), SendSMS.class);
        intent.putExtra("number", number);
        intent.putExtra("message", body);
        startActivityForResult(intent, 1001);
    }

    /**
     * Static so that code outside any fragment instance can push a scanned code. Setting the text
     * fires the IMEI watcher, which starts the lookup.
     */
    public static void applyScannedImei(String code) {
        imeiInput.setText(code);
        if (installationType.contains("Anti-Theft GPS Installation")) {
            onAntiTheftImeiScanned(code);
        }
    }

    @SuppressLint("NewApi")
    private void setupClickListeners() {
        simSearchButton.setOnClickListener(new SafeClickListener(view -> onSimSearchClicked(view)));
        addDeviceButton.setOnClickListener(new SafeClickListener(view -> onAddDeviceClicked(view)));
        imeiButton.setOnClickListener(new SafeClickListener(view -> onImeiButtonClicked(view)));
        escalationSubmitButton.setOnClickListener(new SafeClickListener(view -> onEscalationButtonClicked(view)));
        escalationLabel.setOnClickListener(new SafeClickListener(view -> onEscalationLabelClicked(view)));
        escalationImage.setOnClickListener(new SafeClickListener(view -> onEscalationImageClicked(view)));
        numberPlateImage.setOnClickListener(new SafeClickListener(view -> onNumberPlatePhotoClicked(view)));
        selfieImage.setOnClickListener(new SafeClickListener(view -> onSelfieClicked(view)));
        barcodeButton.setOnClickListener(new SafeClickListener(view -> onBarcodeScanClicked(view)));
        doneButton.setOnClickListener(new SafeClickListener(view -> onDoneClicked(view)));
        backMapButton.setOnClickListener(new SafeClickListener(view -> onBackMapClicked(view)));
        vehicleFrontImage.setOnClickListener(new SafeClickListener(view -> onVehicleFrontPhotoClicked(view)));
        truckSideImage.setOnClickListener(new SafeClickListener(view -> onTruckSidePhotoClicked(view)));
        truckSideLabel.setOnClickListener(new SafeClickListener(view -> onTruckSideLabelClicked(view)));
        frontPicLabel.setOnClickListener(new SafeClickListener(view -> onVehicleFrontLabelClicked(view)));
        vehicleSearchButton.setOnClickListener(new SafeClickListener(view -> onVehicleSearchClicked(view)));
        obdBarcodeButton.setOnClickListener(new SafeClickListener(view -> onObdSubmitClicked(view)));
        // Only "truck" shows the trucking section, and "select" and "tractor" hide it. Other types
        // leave it as it was.
        vehicleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedType = MapDeviceFragment.this.vehicleTypeSpinner.getSelectedItem().toString();
                if (selectedType.equalsIgnoreCase("select") || selectedType.equalsIgnoreCase("tractor")) {
                    MapDeviceFragment.this.truckingLayout.setVisibility(View.GONE);
                } else if (selectedType.equalsIgnoreCase("truck")) {
                    MapDeviceFragment.this.truckingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // New and GPS types start with the reason spinner instead of free text, as
        // onIgnitionRelayChanged does.
        if (isNewInstallation(installationType) || installationType.contains("Gps Installation")) {
            relayReasonInput.setVisibility(View.GONE);
            relayReasonSpinner.setVisibility(View.VISIBLE);
        }
        // The relay question is hidden only when the ignition flag is set and the issue is not
        // relay-related. Otherwise it is shown and its listener is attached.
        if (ignitionFlag && !"RELAY_INSTALLATION_REQ".equals(issue) && !"RELAY_ISSUE".equals(issue)) {
            setRelayVisibility(Boolean.FALSE);
        } else {
            setRelayVisibility(Boolean.TRUE);
            setupIgnitionRelayListener();
        }
        // Suggestions come from the vehicleNumbers argument, and the cached number is restored
        // only when that list exists.
        if (vehicleNumbers != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, vehicleNumbers);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vehicleNumberInput.setAdapter(adapter);
            vehicleNumberInput.setThreshold(0);
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_number") != null) {
                vehicleNumberInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_number"));
            }
        }
        vehicleNumberInput.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long delay = 2000L;

            @Override
            public void afterTextChanged(final Editable s) {
                // Numbers that fail the check only show an error. They never start the timer, so
                // the cache is kept.
                if (!AppUtils.isValidPassword(s.toString().toUpperCase())) {
                    MapDeviceFragment.this.vehicleNumberInput.setError("Invalid Vehice Number");
                } else {
                    MapDeviceFragment.this.vehicleNumberInput.setError(null);
                    // A cancelled Timer cannot be reused, so a new one is made for each valid
                    // edit. The 2000 ms task runs on the Timer's own thread.
                    this.timer.cancel();
                    this.timer = new Timer();
                    // Once typing pauses, drop the cached form when a different vehicle number is entered
                    this.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // For example, with "AB12" cached and "AB13" typed, the whole cache is
                            // cleared and the form reset after the pause. Typing "ab12" keeps it,
                            // because the comparison ignores case.
                            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_number") != null
                                    && !TextUtils.isEmpty(s) && !BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext())
                                    .getValue("vehicle_number").toString().equalsIgnoreCase(s.toString())) {
                                BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).clear();
                                MapDeviceFragment.this.clearFormFields();
                            }
                        }
                    }, 2000L);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        vehicleNumberInput.setOnItemClickListener((parent, view, position, id) -> onVehicleItemSelected(parent, view, position, id));
    }

    /**
     * Binds every view and restores cached values into them. It runs before setupClickListeners,
     * so restored selections do not reach listeners attached later.
     */
    private void bindViews(View view) {
        MyApplication application = (MyApplication) getActivity().getApplication();
        analyticsTracker = application.getTracker();
        vehicleTypeLayout = view.findViewById(R.id.vehicle_type_ll);
        vehicleTypeSpinner = view.findViewById(R.id.vehicle_type);
        // This resource list is only a starting point. fetchVehicleTypesDropdown replaces it with
        // the server's list.
        ArrayAdapter<CharSequence> vehicleTypeAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.select, R.layout.spinner_text);
        vehicleTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleTypeSpinner.setAdapter(vehicleTypeAdapter);
        doneButton = view.findViewById(R.id.btn_done);
        scrollView = view.findViewById(R.id.scrollView);
        backMapButton = view.findViewById(R.id.btn_back_map);
        escalationImage = view.findViewById(R.id.iv_escalation);
        numberPlateImage = view.findViewById(R.id.ivVehicleNumberPlate);
        selfieImage = view.findViewById(R.id.ivSelfie);
        ignitionText = view.findViewById(R.id.tv_ignition_text);
        axleTypeInput = view.findViewById(R.id.axlType);
        hqCheckBox = view.findViewById(R.id.hq);
        bodyLayout = view.findViewById(R.id.ll_body);
        tyreLayout = view.findViewById(R.id.ll_tyre);
        page1Layout = view.findViewById(R.id.ll_page1);
        page2Layout = view.findViewById(R.id.ll_page2);
        photoPageLayout = view.findViewById(R.id.ll_4);
        escalationVehicleLayout = view.findViewById(R.id.ll_esc_vnum);
        phoneLayout = view.findViewById(R.id.ll_phone);
        networkLayout = view.findViewById(R.id.ll_network);
        workLabel = view.findViewById(R.id.tv_work);
        companySpinner = view.findViewById(R.id.company_name);
        vehicleFrontImage = view.findViewById(R.id.iv_img4);
        sosLayout = view.findViewById(R.id.llSosInstalled);
        acTempLayout = view.findViewById(R.id.llAcAndTempSensors);
        doorSensorLayout = view.findViewById(R.id.llDoorSensors);
        selbeViaLayout = view.findViewById(R.id.llSelbeVia);
        truckSideImage = view.findViewById(R.id.iv_img6);
        divider1 = view.findViewById(R.id.divider1);
        divider2 = view.findViewById(R.id.divider2);
        divider3 = view.findViewById(R.id.divider3);
        divider4 = view.findViewById(R.id.divider4);
        obdBarcodeButton = view.findViewById(R.id.btn_ObdBarcode);
        obdHintLabel = view.findViewById(R.id.tv_hint_obd_submit);
        obdScannerLayout = view.findViewById(R.id.ll_ObdIdScanner);
        obdImeiInput = view.findViewById(R.id.et_Obdimei);
        frontPicLabel = view.findViewById(R.id.tv_img4);
        truckSideLabel = view.findViewById(R.id.tv_img6);
        escalationReasonList = view.findViewById(R.id.rv_escalationReasons);
        ArrayAdapter<CharSequence> companyAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.company_name, R.layout.spinner_item);
        companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        companySpinner.setAdapter(companyAdapter);
        userSession = new PrefsManager(getActivity());
        AppUtils.logWarning("TAG ", "" + userSession.getSessionInfo());
        // The order of these entries must match the position switch in the listener below.
        // Position 7, "Other", falls to the default case.
        ArrayList<ItemData> truckTypes = new ArrayList<>();
        truckTypes.add(new ItemData("Open", Integer.valueOf(R.drawable.open)));
        truckTypes.add(new ItemData("Trailer Semi", Integer.valueOf(R.drawable.trailer_semi_bed)));
        truckTypes.add(new ItemData("Trailer High", Integer.valueOf(R.drawable.trailer_high)));
        truckTypes.add(new ItemData("Trailer Low", Integer.valueOf(R.drawable.trailer_low)));
        truckTypes.add(new ItemData("Tanker", Integer.valueOf(R.drawable.tanker)));
        truckTypes.add(new ItemData("Container", Integer.valueOf(R.drawable.container)));
        truckTypes.add(new ItemData("Dumper", Integer.valueOf(R.drawable.dumper)));
        truckTypes.add(new ItemData("Other", Integer.valueOf(R.drawable.ic_circle)));
        bodyTypeInput = view.findViewById(R.id.et_body);
        truckTypeSpinner = view.findViewById(R.id.spinner_body);
        ItemSpinnerAdapter truckTypeAdapter = new ItemSpinnerAdapter(getActivity(), R.layout.custom_spinner, R.id.tv_truck, truckTypes);
        truckTypeSpinner.setAdapter(truckTypeAdapter);
        truckTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // The hq checkbox is hidden again for every selection and shown only for
                // "container".
                MapDeviceFragment.this.hqCheckBox.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        MapDeviceFragment.this.truckType = "open";
                        break;
                    case 1:
                        MapDeviceFragment.this.truckType = "trailer_semi";
                        break;
                    case 2:
                        MapDeviceFragment.this.truckType = "trailer_high";
                        break;
                    case 3:
                        MapDeviceFragment.this.truckType = "trailer_low";
                        break;
                    case 4:
                        MapDeviceFragment.this.truckType = "tanker";
                        break;
                    case 5:
                        MapDeviceFragment.this.truckType = "container";
                        MapDeviceFragment.this.hqCheckBox.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        MapDeviceFragment.this.truckType = "dumper";
                        break;
                    default:
                        MapDeviceFragment.this.truckType = "other";
                        break;
                }
                if (MapDeviceFragment.this.truckType.equalsIgnoreCase("OTHER")) {
                    MapDeviceFragment.this.bodyLayout.setVisibility(View.VISIBLE);
                } else {
                    MapDeviceFragment.this.bodyLayout.setVisibility(View.GONE);
                }
                AppUtils.hideKeyboard(MapDeviceFragment.this.getActivity(), MapDeviceFragment.this.getView().findFocus());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The cached display text, such as "Trailer Semi" or "Other", is matched without regard to
        // case to reselect the body type.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_type") != null) {
            for (int i = 0; i < truckTypes.size(); i++) {
                if (truckTypes.get(i).getText()
                        .equalsIgnoreCase((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_type"))) {
                    truckTypeSpinner.setSelection(i);
                }
            }
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_type_other") != null) {
                bodyTypeInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_type_other"));
            }
        }
        tyreCountInput = view.findViewById(R.id.tyres_no);
        tyreCountInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_tyres_other"));
        tyreSpinner = view.findViewById(R.id.spinner_tyre);
        ArrayAdapter<CharSequence> tyreAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.truck_tyres, R.layout.spinner_item);
        tyreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tyreSpinner.setAdapter(tyreAdapter);
        tyreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                MapDeviceFragment.this.tyreCount = parent.getItemAtPosition(position).toString();
                AppUtils.logWarning("TAG tyre ", "" + MapDeviceFragment.this.tyreCount);
                if (MapDeviceFragment.this.tyreCount.equalsIgnoreCase("OTHER")) {
                    MapDeviceFragment.this.tyreLayout.setVisibility(View.VISIBLE);
                } else {
                    MapDeviceFragment.this.tyreLayout.setVisibility(View.GONE);
                }
                AppUtils.hideKeyboard(MapDeviceFragment.this.getActivity(), MapDeviceFragment.this.getView().findFocus());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The tyre selection is restored only on an exact text match with the cached value.
        for (int i = 0; i < tyreAdapter.getCount(); i++) {
            if (tyreAdapter.getItem(i).equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("truck_tyres"))) {
                tyreSpinner.setSelection(i);
            }
        }
        yearInput = view.findViewById(R.id.year_of_making);
        vehicleSizeInput = view.findViewById(R.id.vehicle_size);
        vehicleSizeInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("fleet_size"));
        tonnageInput = view.findViewById(R.id.tonnage);
        tonnageInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("tonne_size"));
        truckingLayout = view.findViewById(R.id.trucking);
        if (ActivityHome.isEscalation) {
            truckingLayout.setVisibility(View.GONE);
            vehicleTypeLayout.setVisibility(View.GONE);
        }
        mainLayout = view.findViewById(R.id.ll_main);
        escalationLayout = view.findViewById(R.id.ll_escalation);
        addDeviceButton = view.findViewById(R.id.btn_add_device);
        barcodeButton = view.findViewById(R.id.btn_barcode);
        escalationSubmitButton = view.findViewById(R.id.btn_esc_submit);
        escalationLabel = view.findViewById(R.id.tv_esc);
        numberPlateLabel = view.findViewById(R.id.tvVehicleNumberPlate);
        selfieLabel = view.findViewById(R.id.tvSelfie);
        operatorInput = view.findViewById(R.id.et_operator_num);
        operatorInput.setText((CharSequence) null);
        vehicleNumberInput = view.findViewById(R.id.et_vehicle_num);
        vehicleNumberInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("vehicle_number"));
        escalationVehicleInput = view.findViewById(R.id.et_esc_vehicle_num);
        escalationVehicleInput.setText((CharSequence) null);
        // A preset escalation vehicle number fills the field and locks it.
        String presetNumber = presetEscalationNumber;
        if (presetNumber != null) {
            escalationVehicleInput.setText(presetNumber);
            escalationVehicleInput.setEnabled(false);
        }
        imeiInput = view.findViewById(R.id.et_imei);
        simNumberInput = view.findViewById(R.id.et_sim_num);
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("sim_number") != null) {
            simNumberInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("sim_number"));
        }
        simPhoneInput = view.findViewById(R.id.et_phone_num);
        networkInput = view.findViewById(R.id.et_network);
        detailsInput = view.findViewById(R.id.et_details);
        tempSensorCheck = view.findViewById(R.id.temp_sensor);
        // Boolean.TRUE.equals treats a missing cache entry as unchecked and never unboxes null.
        Boolean isTrue = Boolean.TRUE;
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("temp_sensor"))) {
            tempSensorCheck.setChecked(true);
        }
        acSensorCheck = view.findViewById(R.id.ac_sensor);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ac_sensor"))) {
            acSensorCheck.setChecked(true);
        }
        acRelayCheck = view.findViewById(R.id.ac_relay);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ac_relay"))) {
            acRelayCheck.setChecked(true);
        }
        doorSensorCheck = view.findViewById(R.id.door_sensor);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("door_sensor"))) {
            doorSensorCheck.setChecked(true);
        }
        doorRelayCheck = view.findViewById(R.id.door_relay);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("door_relay"))) {
            doorRelayCheck.setChecked(true);
        }
        selbeViaCheck = view.findViewById(R.id.fuel_sensor);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("fuel_sensor"))) {
            selbeViaCheck.setChecked(true);
        }
        newDeviceRadio = view.findViewById(R.id.radio_new_device);
        simChangeRadio = view.findViewById(R.id.radio_sim_change);
        radioDeviceGroup = view.findViewById(R.id.radio_device);
        deviceFoundGroup = view.findViewById(R.id.rg_device_found);
        changeDeviceGroup = view.findViewById(R.id.rg_change_device);
        changeSimGroup = view.findViewById(R.id.rg_change_sim);
        ignitionRelayGroup = view.findViewById(R.id.ign_relay_group);
        ignitionReasonLayout = view.findViewById(R.id.ll_ign_relay_reason);
        ignitionRelayYes = view.findViewById(R.id.radio_ign_relay_yes);
        ignitionRelayNo = view.findViewById(R.id.radio_ign_relay_no);
        deviceFoundYes = view.findViewById(R.id.rb_device_found_yes);
        deviceFoundNo = view.findViewById(R.id.rb_device_found_no);
        changingDeviceYes = view.findViewById(R.id.rb_changing_device_yes);
        changingDeviceNo = view.findViewById(R.id.rb_changing_device_no);
        simChangeYes = view.findViewById(R.id.rb_sim_change_yes);
        simChangeNo = view.findViewById(R.id.rb_sim_change_no);
        relayReasonInput = view.findViewById(R.id.et_relay_reason);
        deviceTypeLayout = view.findViewById(R.id.fl_device_type);
        deviceInfoLabel = view.findViewById(R.id.tv_dev_info);
        deviceTypeLabel = view.findViewById(R.id.tv_device_type);
        deviceFoundLayout = view.findViewById(R.id.ll_device_found);
        changeDeviceLayout = view.findViewById(R.id.ll_change_device);
        simChangeLayout = view.findViewById(R.id.ll_sim_change);
        imeiLayout = view.findViewById(R.id.ll_imei);
        simDataLayout = view.findViewById(R.id.ll_sim_data);
        deviceTypeRow = view.findViewById(R.id.ll_device_type);
        imeiInput = view.findViewById(R.id.et_imei);
        // The follow-up radio listeners are not attached until setupEscalationMode runs below, so
        // the sections each restored answer would reveal are set visible here by hand.
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("device_found_yes"))) {
            deviceFoundYes.setChecked(true);
            deviceFoundNo.setChecked(false);
            changeDeviceLayout.setVisibility(View.GONE);
            simChangeLayout.setVisibility(View.GONE);
            if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("changing_device"))) {
                changeDeviceLayout.setVisibility(View.VISIBLE);
                changingDeviceYes.setChecked(true);
                changingDeviceNo.setChecked(false);
                imeiLayout.setVisibility(View.VISIBLE);
            } else {
                changeDeviceLayout.setVisibility(View.VISIBLE);
                changingDeviceNo.setChecked(true);
                changingDeviceYes.setChecked(false);
                imeiLayout.setVisibility(View.GONE);
            }
            if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("changing_sim"))) {
                simChangeLayout.setVisibility(View.VISIBLE);
                simChangeYes.setChecked(true);
                simChangeNo.setChecked(false);
                simDataLayout.setVisibility(View.VISIBLE);
            } else {
                simChangeLayout.setVisibility(View.VISIBLE);
                simChangeNo.setChecked(true);
                simChangeYes.setChecked(false);
            }
        } else if (Boolean.FALSE.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("device_found_yes"))) {
            deviceFoundNo.setChecked(true);
            deviceFoundYes.setChecked(false);
            imeiLayout.setVisibility(View.VISIBLE);
            changeDeviceLayout.setVisibility(View.GONE);
            simDataLayout.setVisibility(View.VISIBLE);
            simChangeLayout.setVisibility(View.GONE);
        }
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ignition_relay"))) {
            ignitionRelayYes.setChecked(true);
            ignitionRelayNo.setChecked(false);
        } else if (Boolean.FALSE.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ignition_relay"))) {
            ignitionRelayYes.setChecked(false);
            ignitionRelayNo.setChecked(true);
            // The cached free-text relay reason is restored only together with a cached "No".
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ignition_relay_reason") != null) {
                relayReasonInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("ignition_relay_reason"));
            }
        }
        scrollView = view.findViewById(R.id.scrollView);
        sosCheckBox = view.findViewById(R.id.check_sos);
        if (isTrue.equals(BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getValue("sos_installed"))) {
            sosCheckBox.setChecked(true);
        }
        simSearchButton = view.findViewById(R.id.btn_sim_search);
        imeiButton = view.findViewById(R.id.btn_imei);
        deviceSpinner = view.findViewById(R.id.spinner_device);
        simSpinner = view.findViewById(R.id.spinner_sim_num);
        relayReasonSpinner = view.findViewById(R.id.spinner_relay_reason);
        ArrayAdapter<CharSequence> relayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.relay_reason, R.layout.spinner_item);
        relayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relayReasonSpinner.setAdapter(relayAdapter);
        // The cached relay remark reselects the spinner entry with the same text.
        if (BackgroundTaskHelper.getInstance(application.getApplicationContext()).getValue("relay_remark") != null) {
            for (int i = 0; i < relayAdapter.getCount(); i++) {
                String remark = null;
                try {
                    remark = (String) BackgroundTaskHelper.getInstance(application.getApplicationContext()).getValue("relay_remark");
                } catch (Exception ignored) {
                }
                if (relayAdapter.getItem(i) != null && relayAdapter.getItem(i).equals(remark)) {
                    relayReasonSpinner.setSelection(i);
                }
            }
        }
        simLayout = view.findViewById(R.id.fl_sim);
        escalationSpinner = view.findViewById(R.id.spinner_escalation);
        vehicleNumberWrapper = view.findViewById(R.id.vehi_num_wrapper);
        vehicleSearchButton = view.findViewById(R.id.btn_vnum_search);
        // screenMode 3 keeps the escalation title. Any other mode resets the static ActivityHome
        // state to the installation screen.
        if (ActivityHome.screenMode == 3) {
            ActivityHome.screenTitle = "Escalation";
            if (getActivity() != null) {
                ((ActivityHome) getActivity()).toolbar.setTitle("Escalation " + AppUtils.getAppVersion());
            }
        } else {
            ActivityHome.screenMode = 1;
            ActivityHome.screenTitle = "New Installation";
            if (getActivity() != null) {
                ((ActivityHome) getActivity()).toolbar.setTitle("New Installation " + AppUtils.getAppVersion());
            }
        }
        // Step 1 is shown as done and the rest as pending, and the step bar replaces its
        // placeholder.
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).stepImage1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_done, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepImage4.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_line_pending, getContext().getTheme()));
            ((ActivityHome) getActivity()).stepsLayout.setVisibility(View.VISIBLE);
            ((ActivityHome) getActivity()).stepsPlaceholder.setVisibility(View.GONE);
        }
        if (ActivityHome.isEscalation) {
            setupEscalationMode();
        } else {
            analyticsTracker.setScreenName("InstallerNewdevice");
            analyticsTracker.send(new EventBuilder().build());
            operatorInput.setEnabled(false);
            mainLayout.setVisibility(View.VISIBLE);
            escalationLayout.setVisibility(View.GONE);
            addDeviceButton.setVisibility(View.VISIBLE);
            deviceFoundLayout.setVisibility(View.GONE);
            changeDeviceLayout.setVisibility(View.GONE);
            simChangeLayout.setVisibility(View.GONE);
            imeiLayout.setVisibility(View.VISIBLE);
            simDataLayout.setVisibility(View.VISIBLE);
            radioDeviceGroup.setVisibility(View.VISIBLE);
            workLabel.setVisibility(View.VISIBLE);
            escalationVehicleLayout.setVisibility(View.GONE);
            vehicleNumberWrapper.setVisibility(View.VISIBLE);
            if (Objects.equals(installationType, "Anti-Theft GPS Installation")) {
                setupAntiTheftMode();
            }
            if (Objects.equals(installationType, app.logging.AppConstants.instance.getNewDeviceInstallation())) {
                hideOptionalSections();
            }
            // When a relay is not required, the reason section is hidden for the whole session.
            if (!relayRequired) {
                ignitionReasonLayout.setVisibility(View.GONE);
            }
            setupInstallationTypeRadios();
        }
        // This runs in both modes, so the optional sensor sections always end up hidden.
        hideOptionalSections();
        // The operator number from the arguments is shown in the otherwise disabled installation
        // field.
        if (!TextUtils.isEmpty(operatorNumber)) {
            operatorInput.setText(operatorNumber);
        }
    }

    private static void onAntiTheftImeiScanned(String str) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
