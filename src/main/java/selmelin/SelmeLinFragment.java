/*
 * Runs a step-by-step installation test for one vehicle inside ActivityHome. It reloads the device
 * health from the server every few seconds and moves through a chain of checks: power, ignition
 * off, ignition on, and then two relay checks when a relay is fitted, sending immobilise and
 * restore commands between the relay steps. Progress lives in the fragment's boolean stage flags
 * and in a few static flags; each new health response re-enters evaluateCheckState, which picks
 * the next step from those flags and the first vehicle in the list. Photos go from the camera
 * through compression and a presigned upload to a cached resource key and a preview, and each
 * result lands on the row chosen by the latest tap. For anti-theft orders the device is linked
 * through the OBD endpoints, and a 10-second auto-card poll gates the checks. Once checks finish,
 * the vehicle list lets the installer save the installed state, and a matching order type then
 * moves on to SelbeViaFulfilmentActivity.
 */
package selmelin;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.DataResponse;
import com.dorlevex.common.bean.ImgUploadDataModel;
import com.dorlevex.common.bean.ImgUploadMainModel;
import com.dorlevex.common.bean.ImgViewMainModel;
import com.dorlevex.common.bean.VehicleModel;
import com.dorlevex.common.ui.activity.CameraActivity;
import com.dorlevex.feature.device.checkInstallation.bean.DeviceHealthModel;
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceAutoCard;
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceInfo;
import com.dorlevex.feature.device.verifyInstallation.model.SimMappingRequiredResponse;
import com.dorlevex.feature.device.verifyInstallation.ui.activity.EscalationFinishActivity;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityAddPictureWireChecks;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;
import com.dorlevex.feature.home.bean.ObdAutoCardDataModel;
import com.dorlevex.feature.home.bean.ObdRelayDataModel;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import app.base.DebouncedClickActivity;
import app.analytics.AnalyticsEventBuilder;
import safeclick.SafeClickListener;
import id.zelory.compressor.Compressor;
import io.reactivex.disposables.Disposable;
import ui.feedback.ToastUtil;
import picker.ImageSourceListener;
import json.JsonHelper;
import app.schedulers.MainScheduler;
import app.network.ApiClient;
import app.network.InstallerApi;
import app.network.ObdApiService;
import orders.api.OrderValidationApi;
import permission.PermissionCallback;
import permission.PermissionItem;
import io.reactivex.schedulers.Schedulers;
import app.ixmelia.IxmeLiaPresenter;
import background.BackgroundTaskHelper;
import analytics.EventBuilder;
import analytics.Tracker;
import ui.base.BaseFragment;
import ui.base.PermissionTexts;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.FilePathHelper;
import app.installer.PrefsManager;
import vehicle.VehicleAdapter;

import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PermissionCallback so the host activity can hand back the camera permission result,
 * and ImageSourceListener so an image chosen elsewhere arrives in onImageSelected. Both paths end
 * in compressAndUploadImage, which uploads against the row held in selectedTextView and
 * selectedImageView.
 */
public class SelmeLinFragment extends BaseFragment implements PermissionCallback, ImageSourceListener {

    /**
     * Static, so every instance shares it. onActivityResult sets it to 2 for an image picked by
     * Uri and to 1 for a file taken from mCurrentPhotoPath.
     */
    private static int imageSourceMode;
    /**
     * Static flag that outlives this fragment and is shared by every instance. It becomes true
     * when the last wiring check passes: ignition check 2 when no relay is fitted, otherwise relay
     * check 2.
     */
    public static boolean checksPassed;
    /**
     * Set by sendRestoreCommand before its network check, and cleared by the ignition checks and
     * the relay checks. checkRelayOne reads it to tell a first pass from a repeat after a restore
     * was already sent.
     */
    public static boolean relayRetryPending;
    /**
     * Raised by refreshAntiTheftList just before the adapter is notified, and lowered again by
     * adapterCallback.onRefresh.
     */
    public static boolean antiTheftRefresh;
    /**
     * Request code for CameraActivity; openCamera sends it and onActivityResult matches it, both
     * through intValue on the boxed value.
     */
    private static final Integer CAMERA_REQUEST_CODE = 10110;

    /**
     * Photo rows: each tvImgN label pairs with the ivImgN preview of the same number. A tap on
     * either stores the pair in selectedTextView and selectedImageView.
     */
    public TextView tvImg1, tvImg2, tvImg3, tvImg4, tvImg5, tvImg6, tvImg7, tvImg8, tvImg10, tvImg11, tvImg12;
    public TextView tvAgPlacement, tvAgAllWiring, tvAgMainWire, tvAgEarthingWire, tvWaitForConnect;
    public TextView tvLastPing;
    /**
     * Upload target shared by the whole photo pipeline. A click handler sets it, and the upload,
     * cache and preview responses read it later. A second tap before those responses arrive
     * retargets them to the new row.
     */
    public TextView selectedTextView;
    public ImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6, ivImg7, ivImg8, ivImg10, ivImg11, ivImg12;
    public ImageView ivAgPlacement, ivAgAllWiring, ivAgMainWire, ivAgEarthingWire, ivRefresh;
    public ImageView selectedImageView;
    /**
     * The relay panel is shown only when isRelayInstalled or isRelay is true. The two OBD layouts
     * are only looked up here.
     */
    public LinearLayout relayLayout, obdLayout, obdLayout2;
    public LinearLayout simMappingLayout;
    public SeekBar sbDeviceSimMappingCheck;
    public TextView simMappingErrText;
    /**
     * Plate number sent to fetchDeviceHealth. It comes from the "vNum" argument, or is the empty
     * string when ActivityHome.checkInstallation is set.
     */
    public String vehicleNumber;
    /**
     * Set from the SIM-mapping response and passed to every fetchDeviceHealth call. Together with
     * simMappingCorrect, which each health response refreshes, it makes refreshDoneLayout offer
     * the skip button.
     */
    public boolean ixmeLiaRequired = false;
    public boolean simMappingCorrect = false;

    private TextView headerText, engineOnText, engineOffText, powerOffText, relayOnText, relayOffText, voltValueText;
    private TextView errPowerText, errIgn1Text, errIgn2Text, errRelay1Text, errRelay2Text;
    private TextView ignValueText, chargeValueText, fuelValueText;
    private TextView doneText, runCheckText, obdRelaySwitchText;
    private LinearLayout agObdConnectLayout, powerLayout, ignOffLayout, ignOnLayout, relayOnLayout, relayOffLayout, relayObdOffLayout, relayObdOnLayout, voltLayout, layout4, doneLayout, prePhotoLayout, flagChargeLayout, flagFuelLayout, flagIgnLayout;
    private LinearLayout mainLayout;
    private RelativeLayout checkRelative, ignOnRelative, ignOffRelative, obdRelayLayout;
    private NestedScrollView nestedScroll;
    private Button doneButton, cancelRemarkButton, saveRemarkButton, retryConnectButton, batteryOkButton;
    private RecyclerView recycler;
    private VehicleAdapter adapter;
    /**
     * Index in vehicleList of the row last asked to go live, as found by findVehicleIndex.
     */
    private int uploadSlot;
    private SwitchCompat ignOffSwitch, ignOnSwitch, obdRelaySwitch;
    private SeekBar powerSeek, igi1Seek, igi2Seek, relay1Seek, relay2Seek, obdConnectSeek, obdRelayOnSeek, obdRelayOffSeek;
    private RotateAnimation spinAnimation;
    /**
     * orderType and orderId come from setOrderInfo and orderRefId from setOrderRefId, not from the
     * arguments bundle. escalationType is overwritten by the argument when arguments exist.
     */
    private String orderType, orderId, orderRefId, deviceName, escalationType = "", issue;
    /**
     * Epoch seconds. lastCheckTime is the newest device ping from the health response, and
     * startTime is the moment after which a ping counts as new. A check step is evaluated only
     * when lastCheckTime > startTime.
     */
    private Long vehicleId, lastCheckTime, deadlineTime;
    private long startTime;
    /**
     * retryHandler and retryRunnable form the polling loop. Callers remove the old runnable before
     * postPollRunnable posts a new one, so at most one reload through retryRunnable is queued at a
     * time.
     */
    private Handler retryHandler;
    private Runnable retryRunnable;
    private String imei;
    /**
     * Ten-minute timer from startWireCheckTimer. It is cancelled when the last check passes and in
     * onDestroy.
     */
    private CountDownTimer wireCheckTimer;
    private ArrayList<VehicleModel> vehicleList;
    /**
     * Stage flags read by evaluateCheckState. ignStageActive marks ignition check 1 as passed, and
     * ignitionOneActive marks the same until all checks pass. relayStageActive marks ignition
     * check 2 as passed, relay1Stage and relay2Stage mark the relay checks, and obdReady marks the
     * whole chain as passed. awaitingRelay is set when all required photos are in or the OBD
     * relay-off step completes.
     */
    private boolean isRelayInstalled, isRelay, ignitionOneActive, powerCheckStarted, ignStageActive, relayStageActive, relay1Stage, relay2Stage, awaitingRelay, powerCheckPassed, obdReady;
    /**
     * True while cached images from an earlier session are previewed, which keeps
     * updateUploadStatus from whitening the label. It is cleared after a successful upload in
     * uploadImageFile.
     */
    private boolean imageUploading = false;
    /**
     * obdOnDone and relayObdOffDone are set by the two OBD relay animations. Once both are true,
     * the OBD relay switch and its text are hidden.
     */
    private boolean obdOnDone = false;
    private boolean relayObdOffDone = false;
    /**
     * Read from the arguments only for anti-theft orders, and only if orderType is already set
     * when onCreate runs. The connect and auto-card calls read its identifier.
     */
    private ObdDeviceInfo obdDeviceInfo = null;
    /**
     * Incremented in updateUploadStatus for each status update on a row other than 10, 11 and 12.
     */
    private int failureCount = 0;
    private final int INITIAL_MODE = 0;
    /**
     * Blocks a second installed-state request while one is in flight. Both onNext and onError
     * clear it.
     */
    private boolean isFetchingStatus = false;
    /**
     * When true, the done button leads to ActivityAddPictureWireChecks instead of the normal next
     * step. The wire-check timer and refreshDoneLayout set it, and the passing final check clears
     * it.
     */
    private boolean skipAllowed = false;
    /**
     * uploadKey prefixes the object name asked for in the presigned upload, and cacheKey names the
     * BackgroundTaskHelper entry that the returned resource key is stored under. setUploadKeys or
     * some click handlers set them; the remaining rows leave them as they were.
     */
    private String uploadKey = null;
    private String cacheKey = null;
    /**
     * Each flag is set in loadUploadedImage when the matching row's preview loads. isAllChecksDone
     * needs rows 1, 2, 3 and 5, plus row 7 when both relay flags are true.
     */
    private boolean img1Uploaded = false;
    private boolean img2Uploaded = false;
    private boolean img3Uploaded = false;
    private boolean img5Uploaded = false;
    private boolean img7Uploaded = false;
    private boolean img8Uploaded = false;
    private boolean img10Uploaded = false;
    private boolean img11Uploaded = false;
    /**
     * Set in onCreateView so that the first health response only loads vehicle data and starts no
     * check.
     */
    private boolean pendingRefresh;
    /**
     * Path read when a result with request code 1007 arrives. It is reset to empty when that
     * result is not OK.
     */
    private String mCurrentPhotoPath;
    private PrefsManager session;
    private Tracker analytics;
    private Dialog powerDialog, remarkDialog;
    private EditText remarkInput;
    /**
     * Cast from getActivity in initViews; the host must be a DebouncedClickActivity because it
     * runs the permission requests. homeActivity is cast to ActivityHome in onCreate.
     */
    private DebouncedClickActivity hostActivity;
    private ActivityHome homeActivity;
    private IxmeLiaPresenter presenter;
    /**
     * Context captured in onAttach. It is used for dialogs, inflaters, strings and toasts in
     * callbacks.
     */
    private Context appContext;
    /**
     * Created when the fragment is constructed, on that thread's looper, and used only to drive
     * pollRunnable.
     */
    private Handler timerHandler = new Handler();
    /**
     * Checks the OBD auto card and reposts itself every 10 s. Only removeCallbacks ends the loop:
     * on a positive card in checkObdAutoCard, or in onDestroy.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            checkObdAutoCard();
            timerHandler.postDelayed(this, 10000L);
        }
    };
    /**
     * Listener handed to VehicleAdapter in showVehicleList, both in the constructor and through
     * setListener.
     */
    private final VehicleAdapter.VehicleAdapterListener adapterCallback = new VehicleAdapter.VehicleAdapterListener() {
        @Override
        public void onRefresh() {
            // Acknowledges the refresh requested by refreshAntiTheftList by lowering the shared
            // flag again.
            antiTheftRefresh = false;
        }

        @Override
        public void onLeaveRequested(Long vehicleId) {
            // The vehicle id is not used; the remark is saved against vehicleNumber in
            // submitRemark.
            showRemarkDialog();
        }

        @Override
        public void onLiveRequested(Long vehicleId) {
            // A null id does nothing. findVehicleIndex falls back to 0, so an id that is not in
            // the list targets the first row.
            if (vehicleId != null) {
                int slot = findVehicleIndex(vehicleId);
                uploadSlot = slot;
                // When either the permission helper or the GPS helper returns false, the request
                // stops here and the user has to tap again.
                if (!AppUtils.requestLocationPermission(homeActivity)) {
                    return;
                }
                if (!AppUtils.checkGpsEnabled(homeActivity)) {
                    return;
                }
                fetchVehicleStatus(slot);
                try {
                    // The analytics keys are written after the request is started, so a failure
                    // here is only reported and never stops the status update.
                    AppUtils.setCrashlyticsKeys(appContext, analytics, AppConstants.liveVehicleEvent, session.getCode());
                } catch (Exception e) {
                    AppUtils.reportException(e);
                }
            }
        }
    };
    /**
     * Set before the SIM-mapping request goes out, so that loadDeviceHealth sends one only when
     * none has been made since onViewCreated reset it.
     */
    Boolean simResolved = Boolean.FALSE;
    /**
     * Runs the 10-second re-enable of the retry button in startRetryCooldown.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Becomes true after the installed state is saved in fetchVehicleStatus. openSelbeViaFlow
     * needs it before it leaves the screen.
     */
    boolean installSaved = false;

    /**
     * Text and image taps on this row do the same work: select the row, set its keys, then ask for
     * camera permission. Outside anti-theft orders both keys become null. The null return stands
     * in for the Unit value the click wrapper expects.
     */
    private Unit onMainWireClick(View view) {
        selectedTextView = tvAgMainWire;
        selectedImageView = ivAgMainWire;
        setUploadKeys("device_ag_main_wire_connection_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Runs once the OBD auto card is confirmed. The connect animation lasts 4 seconds, and its
     * frame at 100 calls evaluateCheckState, so the checks resume after the bar fills.
     */
    private void hideIgnOffPanel() {
        animateObdConnect();
        ignOffRelative.setVisibility(View.GONE);
    }

    private Unit onEarthingWireClick(View view) {
        selectedTextView = tvAgEarthingWire;
        selectedImageView = ivAgEarthingWire;
        setUploadKeys("device_ag_earthing_wire_connection_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Replaces retryRunnable with a fresh health reload and posts it. retryHandler must already
     * exist and the previous runnable must already be removed; startPollingCheck and
     * showVehicleList do both first.
     */
    private void postPollRunnable(long delayMs) {
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                loadDeviceHealth(vehicleNumber);
            }
        };
        retryHandler.postDelayed(retryRunnable, delayMs);
    }

    private Unit onPlacementTapClick(View view) {
        selectedTextView = tvAgPlacement;
        selectedImageView = ivAgPlacement;
        setUploadKeys("device_ag_placement_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Ten minutes (600000 ms) with 1 s ticks that do nothing. When it finishes and the fragment is
     * still attached, the done row turns into a skip button and skipAllowed routes the next tap to
     * the manual photo screen.
     */
    private void startWireCheckTimer() {
        wireCheckTimer = new CountDownTimer(600000L, 1000L) {
            @Override
            public void onFinish() {
                // The timer can outlive the view, so views and string resources are touched only
                // while the fragment is attached.
                if (isAdded() && getActivity() != null) {
                    doneLayout.setVisibility(View.VISIBLE);
                    doneText.setVisibility(View.GONE);
                    doneButton.setText(getString(com.dorlevex.R.string.skip_wire_check));
                    skipAllowed = true;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    private Unit onAllWiringTapClick(View view) {
        selectedImageView = ivAgAllWiring;
        selectedTextView = tvAgAllWiring;
        setUploadKeys("device_ag_all_wiring_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * relayRetryPending is raised before the network check, so checkRelayOne treats its next pass
     * as a repeat even when no command could be sent.
     */
    private void sendRestoreCommand() {
        relayRetryPending = true;
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        showProgress();
        ApiClient.getRetrofit().create(InstallerApi.class)
                .startVehicle("application/json; charset=UTF-8", vehicleId, session.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        hideProgress();
                        // A rejected command only shows the server message, and no polling is
                        // scheduled from here.
                        if (commonResponse.isSuccess()) {
                            // On acceptance, startTime moves 3 s ahead, so only pings later than
                            // now + 3 s count. For example, if the command is accepted at 1000 s,
                            // a ping at 1003 s is ignored and one at 1004 s triggers evaluation.
                            // The next health response replaces this lastCheckTime, and
                            // deadlineTime lands 300 s after startTime.
                            lastCheckTime = System.currentTimeMillis() / 1000L + 3L;
                            startTime = System.currentTimeMillis() / 1000L + 3L;
                            deadlineTime = System.currentTimeMillis() / 1000L + 303L;
                            // Polling resumes so the next ping shows whether the vehicle reacted
                            // to the restore.
                            startPollingCheck();
                            AppUtils.logWarning("TAG Start ", new JsonHelper().toJson(commonResponse) + "vehicleId " + vehicleId + " Code" + session.getCode());
                            AppUtils.showToast(getActivity(), "Vehicle restoration message has been sent to vehicle");
                        } else {
                            // a rejected command is reported to the installer and not sent again
                            AppUtils.showAlertDialog(getActivity(), commonResponse.getMessage(), getResources().getString(com.dorlevex.R.string.app_name), true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IllegalStateException from the progress or toast calls is caught and
                        // printed instead of propagating out of the callback.
                        try {
                            hideProgress();
                            AppUtils.showToast(getActivity(), "Some error occurred while vehicle immobilise command");
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private Unit onMainWireTapClick(View view) {
        selectedImageView = ivAgMainWire;
        selectedTextView = tvAgMainWire;
        setUploadKeys("device_ag_main_wire_connection_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Asks the server to immobilise the vehicle. Unlike sendRestoreCommand it leaves
     * relayRetryPending alone, and without a network it returns before showing progress.
     */
    private void sendImmobiliseCommand() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        showProgress();
        ApiClient.getRetrofit().create(InstallerApi.class)
                .stopVehicle("application/json; charset=UTF-8", vehicleId, session.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        hideProgress();
                        // Success resets the timing window exactly as sendRestoreCommand does:
                        // pings must be newer than now + 3 s, and polling restarts so the next
                        // ping can show the fuel cut.
                        if (commonResponse.isSuccess()) {
                            lastCheckTime = System.currentTimeMillis() / 1000L + 3L;
                            startTime = System.currentTimeMillis() / 1000L + 3L;
                            deadlineTime = System.currentTimeMillis() / 1000L + 303L;
                            startPollingCheck();
                            AppUtils.logWarning("TAG Stop ", new JsonHelper().toJson(commonResponse) + "vehicleId " + vehicleId + " Code" + session.getCode());
                            AppUtils.showToast(getActivity(), "Vehicle immobilise command has been sent to vehicle");
                        } else {
                            // a rejected command is reported to the installer and not sent again
                            AppUtils.showAlertDialog(getActivity(), commonResponse.getMessage(), getResources().getString(com.dorlevex.R.string.app_name), true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            hideProgress();
                            AppUtils.showToast(getActivity(), "Some error occurred while vehicle immobilise command");
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private Unit onEarthingWireTapClick(View view) {
        selectedImageView = ivAgEarthingWire;
        selectedTextView = tvAgEarthingWire;
        setUploadKeys("device_ag_earthing_wire_connection_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Opens the app's own CameraActivity with the "code" and "back" extras it reads. The photo
     * path comes back in the "path" extra of onActivityResult under CAMERA_REQUEST_CODE.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(getActivity(), CameraActivity.class);
        takePictureIntent.putExtra("code", 1);
        takePictureIntent.putExtra("back", true);
        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE.intValue());
    }

    /**
     * The refresh icon spins once for 0.5 s while the health reload runs. The reload goes through
     * the normal response handling, so it can also advance the checks.
     */
    private Unit onRefreshClick(View view) {
        ivRefresh.startAnimation(spinAnimation);
        AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.refreshEvent, session.getCode());
        loadDeviceHealth(vehicleNumber);
        return null;
    }

    /**
     * Stores the server's resource key under the current cacheKey, so a later visit can preview it
     * with loadCachedImage. Empty keys are skipped; apply follows put on the same helper.
     */
    private void cacheImageKey(String imageKey) {
        if (!TextUtils.isEmpty(imageKey)) {
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).put(cacheKey, imageKey);
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
        }
    }

    /**
     * Callback from the presenter's confirmation; false ends here. Skip mode opens the manual
     * photo screen through the activity, so request 1600 returns to the activity and not to this
     * fragment. An escalation opens the escalation finish screen, and any other case shows the
     * vehicle list for the live step.
     */
    private Unit onOrderValidated(Boolean valid) {
        if (!valid) {
            return null;
        }
        if (skipAllowed && getActivity() != null) {
            try {
                // The session position is sent to analytics as a single "lat,lng" string.
                String location = session.getLatitude() + "," + session.getLongitude();
                if (orderRefId != null) {
                    // The skip event is logged only when a reference id exists; an analytics
                    // failure is reported and the navigation still goes ahead.
                    AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("button_click", "wire_check", "wire_check");
                    eventBuilder.setUserCode(session.getCode())
                            .setVehicleId(vehicleId)
                            .setOrderId(orderRefId)
                            .setDeviceImei(imei)
                            .setLatestPingEpoch(lastCheckTime)
                            .setLocation(location);
                    eventBuilder.logEvent(MyApplication.getInstance().getApplicationContext(), "skip_wire_check");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
            Intent intent = new Intent(getActivity(), ActivityAddPictureWireChecks.class);
            intent.putExtra("vId", vehicleId);
            intent.putExtra("vehicleNumber", vehicleNumber);
            intent.putExtra("imei", imei);
            intent.putExtra("orderId", orderId);
            String refId = orderRefId;
            // The "id" extra is added only when a reference id exists.
            if (refId != null) {
                intent.putExtra("id", refId);
            }
            intent.putExtra("orderType", orderType);
            getActivity().startActivityForResult(intent, 1600);
        } else if (ActivityHome.isEscalation) {
            Intent intent = new Intent(getActivity(), EscalationFinishActivity.class);
            intent.putExtra("vehicleNumber", vehicleNumber);
            intent.putExtra("orderId", orderRefId);
            intent.putExtra("vehicleId", vehicleId);
            intent.putExtra("escalationType", escalationType);
            startActivity(intent);
        } else {
            showVehicleList();
        }
        return null;
    }

    private Unit onWireCheckClick(View view) {
        // Escalations are validated by orderRefId and other orders by orderId. The child fragment
        // manager hosts whatever the presenter shows.
        String id = ActivityHome.isEscalation ? orderRefId : orderId;
        OrderValidationApi validationApi = ApiClient.getRetrofit().create(OrderValidationApi.class);
        presenter.loadConfirmation(validationApi, id, getChildFragmentManager(), this, valid -> onOrderValidated(valid));
        return null;
    }

    /**
     * Compresses the photo, builds an orientation-corrected thumbnail, deletes the original, then
     * asks for a presigned upload named uploadKey + "/" + the compressed file name for vehicleId.
     * uploadImageFile then sends the bytes. Compression runs only while an activity is attached.
     */
    private void compressAndUploadImage(String imgFile) {
        File originalFile = new File(imgFile);
        // Size in KB by integer division; the first log divides by 1024 again, giving whole MB.
        // For example, 3,500,000 bytes is 3417 KB and logs 3.
        long fileSizeInKB = originalFile.length() / 1024L;
        Log.e("uncompressed", "" + fileSizeInKB / 1024L);
        File compressedImageFile = null;
        try {
            if (getActivity() != null) {
                compressedImageFile = new Compressor(getActivity()).compressToFile(originalFile);
                long fileSizeNewInKB = compressedImageFile.length() / 1024L;
                Log.e("compressed", "" + fileSizeNewInKB);
                AppUtils.logWarning("TAG Compessed: " + fileSizeNewInKB, " Old: " + fileSizeInKB);
                AppUtils.logWarning("TAG vehicleId: " + fileSizeNewInKB, " " + vehicleId);
            }
            // The 150×150 thumbnail is decoded from the original path, so this step has to run
            // before deleteTempFile removes that file.
            Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imgFile), 150, 150);
            try {
                ExifInterface exif = new ExifInterface(imgFile);
                // EXIF orientation values 6, 3 and 8 are the standard codes for images stored
                // turned by 90°, 180° and 270°. The matrix rotates the thumbnail back, and 1
                // (normal) or any other value leaves it as it is. Errors reading EXIF are printed
                // and skipped.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90F);
                } else if (orientation == 3) {
                    matrix.postRotate(180F);
                } else if (orientation == 8) {
                    matrix.postRotate(270F);
                }
                Bitmap.createBitmap(ThumbImage, 0, 0, ThumbImage.getWidth(), ThumbImage.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The original file is removed once compression and the thumbnail are done; the
            // compressed copy stays for the upload.
            deleteTempFile(originalFile);
            File finalCompressedImageFile = compressedImageFile;
            // The response carries the upload URL and a resource key. The file itself is sent
            // afterwards by uploadImageFile.
            ApiClient.getRetrofit().create(InstallerApi.class)
                    .uploadPreSignedImage(uploadKey + "/" + compressedImageFile.getName(), "" + vehicleId, null, null, null, Boolean.FALSE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<ImgUploadMainModel>() {
                        @Override
                        public void onNext(ImgUploadMainModel imgUploadMainModel) {
                            // A usable URL hands off to uploadImageFile. A missing model, data or
                            // URL shows only the server message, if there is one.
                            if (imgUploadMainModel != null) {
                                ImgUploadDataModel data = imgUploadMainModel.data;
                                if (data != null && !TextUtils.isEmpty(data.url)) {
                                    uploadImageFile(data.url, finalCompressedImageFile, data.resourceKey);
                                    return;
                                }
                            }
                            if (imgUploadMainModel != null && imgUploadMainModel.getMessage() != null) {
                                ToastUtil.instance.showLong(getContext(), imgUploadMainModel.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request errors appear in an alert titled with the app name. A
                            // failure to show that alert is reported rather than thrown.
                            try {
                                AppUtils.showAlertDialog(getActivity(), e.getMessage(), appContext.getString(com.dorlevex.R.string.app_name), false);
                            } catch (Exception e1) {
                                AppUtils.reportException(e1);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), "Error", true);
        }
    }

    /**
     * The 10-second cooldown starts before the request, so the button is greyed out whether or not
     * the mapping succeeds.
     */
    private Unit onRetryConnectClick(View view) {
        startRetryCooldown();
        submitDeviceMapping();
        return null;
    }

    /**
     * Sends the compressed file as an image body to the presigned URL through Retrofit's enqueue.
     * On success the resource key is cached and the preview requested, both for the row selected
     * at that moment.
     */
    private void uploadImageFile(String url, File file, String resourceKey) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "Sample description");
        ApiClient.getRetrofit().create(InstallerApi.class)
                .uploadImageToUrlCall(url, RequestBody.create(MediaType.parse("image/*"), file))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgress();
                        // The two conditions are tested separately. A 200 while attached caches
                        // and previews the image; any other code reddens the label and makes the
                        // row tappable again. A 200 after the fragment has detached does neither.
                        if (response != null && response.code() == 200 && isAdded()) {
                            cacheImageKey(resourceKey);
                            loadUploadedImage(resourceKey, selectedImageView);
                            // Cleared only after a successful upload, so that later status updates
                            // can whiten the label of the uploaded row.
                            imageUploading = false;
                        }
                        if (response == null || response.code() != 200) {
                            if (selectedTextView != null && isAdded()) {
                                selectedTextView.setTextColor(getResources().getColor(com.dorlevex.R.color.colorNewRed));
                                selectedTextView.setClickable(true);
                            }
                            if (selectedImageView != null && isAdded()) {
                                selectedImageView.setVisibility(View.VISIBLE);
                                selectedImageView.setClickable(true);
                            }
                            AppUtils.showToast(getActivity(), "Please upload again " + response.message());
                        }
                    }
                });
    }

    /**
     * Turning ignition check 2 on resets the ping window to now and sets deadlineTime 300 s ahead.
     * Turning it off removes the pending health reload, so polling pauses until the switch is
     * turned on again. The checked-change listener set in initViews reacts to the same toggle.
     */
    private Unit onIgnOnSwitchClick(View view) {
        if (ignOnSwitch.isChecked()) {
            AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.ignOnSwitchOnEvent, session.getCode());
            deadlineTime = System.currentTimeMillis() / 1000L + 300L;
            ignOnSwitch.setText("ON");
            ignOnLayout.setVisibility(View.VISIBLE);
            engineOnText.setVisibility(View.GONE);
            errIgn2Text.setVisibility(View.GONE);
            // Because the test in loadDeviceHealth is strict, a ping in this same second does not
            // count. Switched at 2000 s, a ping at 2000 s is ignored and one at 2001 s starts
            // evaluation.
            lastCheckTime = System.currentTimeMillis() / 1000L;
            startTime = System.currentTimeMillis() / 1000L;
            engineOnText.setText("Running Ignition check 2...");
            loadDeviceHealth(vehicleNumber);
        } else {
            AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.ignOnSwitchOffEvent, session.getCode());
            ignOnSwitch.setText("OFF");
            errIgn2Text.setVisibility(View.VISIBLE);
            ignOnLayout.setVisibility(View.GONE);
            if (retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }
        return null;
    }

    /**
     * FilePathHelper turns the picked Uri into a file path. A null result means onActivityResult
     * uploads nothing.
     */
    private String resolveUriPath(Uri data) {
        return FilePathHelper.getFilePath(getActivity(), data);
    }

    /**
     * The checked state drives the OBD relay-on call and the unchecked state the relay-off call.
     * The texts swap so that they describe the opposite step.
     */
    private Unit onObdRelaySwitchClick(View view) {
        if (obdRelaySwitch.isChecked()) {
            obdRelaySwitch.setText(com.dorlevex.R.string.obd_on);
            obdRelaySwitchText.setText(com.dorlevex.R.string.obd_relay_off);
            checkObdRelayOn();
        } else {
            obdRelaySwitch.setText(com.dorlevex.R.string.obd_off);
            obdRelaySwitchText.setText(com.dorlevex.R.string.obd_relay_on);
            checkObdRelayOff();
        }
        return null;
    }

    /**
     * True only when every key holds a non-empty CharSequence. A missing key, a non-text value or
     * empty text returns false; an empty key list returns true.
     */
    private boolean hasAllCachedKeys(BackgroundTaskHelper prefs, String... keys) {
        for (String key : keys) {
            Object value = prefs.get(key);
            if (!(value instanceof CharSequence) || TextUtils.isEmpty((CharSequence) value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows 1, 2, 4, 5, 7 and 8 only choose the views. uploadKey and cacheKey keep the values left
     * by the last row that set them.
     */
    private Unit onImg1Click(View view) {
        selectedImageView = ivImg1;
        selectedTextView = tvImg1;
        requestCameraPermission();
        return null;
    }

    /**
     * Saves the remark against vehicleNumber. Success returns to the orders screen by setting
     * ActivityHome.screenMode to 0 and its title before starting a new ActivityHome, then finishes
     * the current activity. A failure shows the server message or the error text.
     */
    private void submitRemark(String remark) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        ApiClient.getRetrofit().create(InstallerApi.class)
                .updateBoardedRemark("application/json; charset=UTF-8", vehicleNumber, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (commonResponse.isSuccess()) {
                            AppUtils.logWarning("TAG ", new JsonHelper().toJson(commonResponse));
                            AppUtils.showToast(getActivity(), "Success");
                            AppUtils.hideKeyboard(getActivity(), getView().findFocus());
                            ActivityHome.screenMode = 0;
                            ActivityHome.screenTitle = "Orders";
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            AppUtils.showAlertDialog(getActivity(), "" + commonResponse.getMessage(), appContext.getString(com.dorlevex.R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showAlertDialog(getActivity(), "" + e.toString(), appContext.getString(com.dorlevex.R.string.app_name), false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private Unit onImg2Click(View view) {
        selectedImageView = ivImg2;
        selectedTextView = tvImg2;
        requestCameraPermission();
        return null;
    }

    /**
     * Activates the OBD connection. Data equal to "OK", ignoring case, hides the OBD relay panel;
     * otherwise the server message appears, if there is one.
     */
    private void checkObdRelayStatus() {
        ApiClient.getRetrofit().create(ObdApiService.class)
                .activateConnection(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<ObdRelayDataModel>() {
                    @Override
                    public void onNext(ObdRelayDataModel commonResponse) {
                        if (commonResponse != null && commonResponse.getData() != null && commonResponse.getData().equalsIgnoreCase("OK") && isAdded()) {
                            obdRelayLayout.setVisibility(View.GONE);
                        } else if (commonResponse != null && commonResponse.getMessage() != null) {
                            ToastUtil.instance.showLong(getContext(), commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("e");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The text tap sets only cacheKey, so the upload goes under the previous uploadKey. The image
     * tap on the same row sets both keys to the same name.
     */
    private Unit onFullDeviceUploadClick(View view) {
        selectedImageView = ivImg3;
        selectedTextView = tvImg3;
        cacheKey = "full_device_cache_img";
        requestCameraPermission();
        return null;
    }

    /**
     * Polled by pollRunnable. When the card reports autoGuardCheck true, polling stops, the
     * connect animation starts and leads into evaluateCheckState, and the connection is activated.
     * Boolean.TRUE.equals treats a null flag as not ready. obdDeviceInfo must be set.
     */
    private void checkObdAutoCard() {
        ApiClient.getRetrofit().create(ObdApiService.class)
                .checkConnection(vehicleId, obdDeviceInfo.getIdentifierId())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<ObdAutoCardDataModel>() {
                    @Override
                    public void onNext(ObdAutoCardDataModel commonResponse) {
                        if (commonResponse != null && commonResponse.getData() != null && Boolean.TRUE.equals(commonResponse.getData().getAutoGuardCheck()) && isAdded()) {
                            timerHandler.removeCallbacks(pollRunnable);
                            hideIgnOffPanel();
                            checkObdRelayStatus();
                        } else if (commonResponse != null && commonResponse.getMessage() != null) {
                            ToastUtil.instance.showLong(getContext(), commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private Unit onImg4Click(View view) {
        selectedImageView = ivImg4;
        selectedTextView = tvImg4;
        requestCameraPermission();
        return null;
    }

    /**
     * Links obdDeviceInfo to the vehicle. On success the retry button hides and the 10-second
     * auto-card poll starts: pollRunnable runs on the next handler turn, and the direct call here
     * adds an immediate check as well.
     */
    private void submitDeviceMapping() {
        ApiClient.getRetrofit().create(ObdApiService.class)
                .connectDevice(new ObdDeviceAutoCard(vehicleId, obdDeviceInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (commonResponse != null && commonResponse.isSuccess() != null && commonResponse.isSuccess() && isAdded()) {
                            timerHandler.post(pollRunnable);
                            retryConnectButton.setVisibility(View.GONE);
                            checkObdAutoCard();
                        } else if (commonResponse != null && commonResponse.getMessage() != null) {
                            ToastUtil.instance.showLong(getContext(), commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("e");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The button is disabled so that one dialog triggers one reload. showPowerDialog builds a new
     * dialog and button the next time.
     */
    private Unit onBatteryOkClick(View view) {
        batteryOkButton.setClickable(false);
        loadDeviceHealth(vehicleNumber);
        try {
            AppUtils.setCrashlyticsKeys(appContext, analytics, AppConstants.batteryOkEvent, session.getCode());
        } catch (Exception e) {
            AppUtils.reportException(e);
        }
        powerDialog.cancel();
        return null;
    }

    /**
     * Starts the OBD relay. Any non-empty data counts as success, while checkObdRelayOff needs
     * "Ok", ignoring case.
     */
    private void checkObdRelayOn() {
        ApiClient.getRetrofit().create(ObdApiService.class)
                .startRelay(vehicleId, session.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<ObdRelayDataModel>() {
                    @Override
                    public void onNext(ObdRelayDataModel commonResponse) {
                        if (commonResponse != null && commonResponse.getData() != null && !TextUtils.isEmpty(commonResponse.getData()) && isAdded()) {
                            animateObdRelayOn();
                        } else if (commonResponse != null && commonResponse.getMessage() != null) {
                            ToastUtil.instance.showLong(getContext(), commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("e");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Only an empty box is rejected, so input made of spaces passes. The untrimmed text is sent,
     * and the trimmed text is stored under "ais_remark" for showRemarkDialog to pre-fill. Save is
     * disabled before the request so that a second tap cannot send it twice.
     */
    private Unit onSaveRemarkClick(View view) {
        if (!TextUtils.isEmpty(remarkInput.getText().toString())) {
            saveRemarkButton.setClickable(false);
            submitRemark(remarkInput.getText().toString());
            remarkDialog.cancel();
            AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.remarkSavedEvent, session.getCode());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).put("ais_remark", remarkInput.getText().toString().trim());
            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
        } else {
            AppUtils.showToast(getActivity(), "Please enter remarks");
        }
        return null;
    }

    /**
     * Stops the OBD relay. Only data equal to "Ok", ignoring case, while attached starts the
     * relay-off animation, and that animation also raises awaitingRelay.
     */
    private void checkObdRelayOff() {
        ApiClient.getRetrofit().create(ObdApiService.class)
                .stopRelay(vehicleId, session.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<ObdRelayDataModel>() {
                    @Override
                    public void onNext(ObdRelayDataModel commonResponse) {
                        if (commonResponse != null && commonResponse.getData() != null && !TextUtils.isEmpty(commonResponse.getData())
                                && isAdded() && commonResponse.getData().equalsIgnoreCase("Ok")) {
                            animateObdRelayOff();
                        } else if (commonResponse != null && commonResponse.getMessage() != null) {
                            ToastUtil.instance.showLong(getContext(), commonResponse.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("e");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private Unit onCancelRemarkClick(View view) {
        remarkDialog.cancel();
        return null;
    }

    /**
     * Does nothing until vehicleId is known. simResolved is raised before the request, so later
     * health responses do not ask again even if this request fails.
     */
    private void fetchSimMappingStatus() {
        if (vehicleId == null) {
            return;
        }
        simResolved = Boolean.TRUE;
        ApiClient.getRetrofit().create(InstallerApi.class)
                .fetchSimMappingRequired(vehicleId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeWith(new Observer<SimMappingRequiredResponse>() {
                    @Override
                    public void onNext(SimMappingRequiredResponse response) {
                        if (response != null) {
                            // A successful answer with a flag updates ixmeLiaRequired and lets the
                            // presenter set up its seek bar. Any other answer only shows the
                            // server message.
                            if (response.getSuccess() && response.getData() != null
                                    && response.getData().isIxmeLiaPassRequired() != null) {
                                // A null SIM check flag leaves ixmeLiaRequired unchanged, because
                                // of the check just above.
                                ixmeLiaRequired = Boolean.TRUE.equals(response.getData().isIxmeLiaPassRequired());
                                presenter.initSeekBar();
                            } else {
                                ToastUtil.instance.showLong(appContext, response.getMessage());
                            }
                        } else {
                            ToastUtil.instance.showLong(appContext, getString(com.dorlevex.R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("FragmentSelmeLin", e.toString());
                        ToastUtil.instance.showLong(appContext, getString(com.dorlevex.R.string.something_went_wrong));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Mirrors each animation frame onto the OBD relay-off bar; the animator produces Integer
     * values from ofInt.
     */
    private void setObdRelayOffProgress(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        obdRelayOffSeek.setProgress(progress);
    }

    /**
     * Delegates to the host activity with request code 1004. onCreateView registered this fragment
     * as the host's callback, so the outcome arrives in onPermissionGranted or onPermissionDenied.
     * Exceptions from the request are printed and ignored.
     */
    @SuppressLint("NewApi")
    private void requestCameraPermission() {
        try {
            hostActivity.startPermissionRequest(new ArrayList<>(Arrays.asList(new PermissionItem[]{new PermissionItem("android.permission.CAMERA", "abc")})),
                    new PermissionTexts(), 1004);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors each animation frame onto the OBD relay-on bar.
     */
    private void setObdRelayOnProgress(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        obdRelayOnSeek.setProgress(progress);
    }

    /**
     * Up to three attempts, each only while the file still exists: a direct delete, a delete
     * through the canonical path, then Context.deleteFile by name, which only looks in the app's
     * private files directory. An exception shows an alert.
     */
    private void deleteTempFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        getActivity().deleteFile(file.getName());
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showAlertDialog(getActivity(), e.getMessage(), getActivity().getResources().getString(com.dorlevex.R.string.app_name), false);
        }
    }

    /**
     * evaluateCheckState runs on the frame whose value equals target. With a bar maximum of 100,
     * that is the last frame of the 4-second animation.
     */
    private void setObdConnectProgress(int target, ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        obdConnectSeek.setProgress(progress);
        if (progress == target) {
            evaluateCheckState();
        }
    }

    /**
     * Wires every tap through SafeClickListener. It must run after initViews, because every view
     * and switch used here is looked up there.
     */
    private void bindListeners() {
        ignOffSwitch.setOnClickListener(new SafeClickListener(view -> onIgnOffSwitchClick(view)));
        ignOnSwitch.setOnClickListener(new SafeClickListener(view -> onIgnOnSwitchClick(view)));
        obdRelaySwitch.setOnClickListener(new SafeClickListener(view -> onObdRelaySwitchClick(view)));
        tvImg1.setOnClickListener(new SafeClickListener(view -> onImg1Click(view)));
        tvImg2.setOnClickListener(new SafeClickListener(view -> onImg2Click(view)));
        tvImg3.setOnClickListener(new SafeClickListener(view -> onFullDeviceUploadClick(view)));
        tvImg4.setOnClickListener(new SafeClickListener(view -> onImg4Click(view)));
        tvImg5.setOnClickListener(new SafeClickListener(view -> onImg5Click(view)));
        tvImg6.setOnClickListener(new SafeClickListener(view -> onTruckSideUploadClick(view)));
        tvImg7.setOnClickListener(new SafeClickListener(view -> onImg7Click(view)));
        tvImg8.setOnClickListener(new SafeClickListener(view -> onImg8Click(view)));
        tvImg10.setOnClickListener(new SafeClickListener(view -> onFuseUploadClick(view)));
        tvImg11.setOnClickListener(new SafeClickListener(view -> onPlacementSimUploadClick(view)));
        tvImg12.setOnClickListener(new SafeClickListener(view -> onIgnWireUploadClick(view)));
        ivImg1.setOnClickListener(new SafeClickListener(view -> onImg1TapClick(view)));
        ivImg2.setOnClickListener(new SafeClickListener(view -> onImg2TapClick(view)));
        ivImg3.setOnClickListener(new SafeClickListener(view -> onFullDeviceUploadTapClick(view)));
        ivImg4.setOnClickListener(new SafeClickListener(view -> onImg4TapClick(view)));
        ivImg5.setOnClickListener(new SafeClickListener(view -> onImg5TapClick(view)));
        ivImg6.setOnClickListener(new SafeClickListener(view -> onTruckSideUploadTapClick(view)));
        ivImg7.setOnClickListener(new SafeClickListener(view -> onImg7TapClick(view)));
        ivImg8.setOnClickListener(new SafeClickListener(view -> onImg8TapClick(view)));
        ivImg10.setOnClickListener(new SafeClickListener(view -> onFuseUploadTapClick(view)));
        ivImg11.setOnClickListener(new SafeClickListener(view -> onPlacementSimUploadTapClick(view)));
        ivImg12.setOnClickListener(new SafeClickListener(view -> onIgnWireUploadTapClick(view)));
        tvAgPlacement.setOnClickListener(new SafeClickListener(view -> onPlacementClick(view)));
        tvAgAllWiring.setOnClickListener(new SafeClickListener(view -> onAllWiringClick(view)));
        tvAgMainWire.setOnClickListener(new SafeClickListener(view -> onMainWireClick(view)));
        tvAgEarthingWire.setOnClickListener(new SafeClickListener(view -> onEarthingWireClick(view)));
        ivAgPlacement.setOnClickListener(new SafeClickListener(view -> onPlacementTapClick(view)));
        ivAgAllWiring.setOnClickListener(new SafeClickListener(view -> onAllWiringTapClick(view)));
        ivAgMainWire.setOnClickListener(new SafeClickListener(view -> onMainWireTapClick(view)));
        ivAgEarthingWire.setOnClickListener(new SafeClickListener(view -> onEarthingWireTapClick(view)));
        ivRefresh.setOnClickListener(new SafeClickListener(view -> onRefreshClick(view)));
        doneButton.setOnClickListener(new SafeClickListener(view -> onWireCheckClick(view)));

        // progress bars only display check progress and ignore touches
        powerSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        igi1Seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        igi2Seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        relay1Seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        relay2Seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        obdConnectSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        obdRelayOnSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        obdRelayOffSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The retry button starts the cooldown and then the device-mapping request.
        retryConnectButton.setOnClickListener(new SafeClickListener(view -> onRetryConnectClick(view)));
    }

    /**
     * Linear search where the first match wins. It returns 0 when nothing matches or the list is
     * empty, so callers cannot tell "not found" from the first row.
     */
    private int findVehicleIndex(Long vehicleId) {
        int index = 0;
        for (int i = 0; i < vehicleList.size(); i++) {
            if (vehicleList.get(i).getVehicleId().equals(vehicleId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Saves the chosen row's ignition, charge and position as the installed state. The network
     * check falls back to the application context when the fragment is detached. Battery and key
     * availability are always sent as true.
     */
    private void fetchVehicleStatus(int slot) {
        ContextWrapper activity = getActivity();
        if (!AppUtils.isNetworkAvailable(activity == null ? MyApplication.getInstance() : activity)) {
            return;
        }
        // A tap while a request is in flight only shows a wait toast.
        if (isFetchingStatus) {
            Toast.makeText(getContext(), "Please wait... Processing Request.", Toast.LENGTH_SHORT).show();
            return;
        }
        isFetchingStatus = true;
        if (getActivity() != null) {
            AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            AppUtils.showToast(getActivity(), "Fetching status");
        }
        InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);
        WeakHashMap<Object, Object> map = new WeakHashMap<>();
        map.put("vId", vehicleList.get(slot).getVehicleId());
        map.put("ignOn", vehicleList.get(slot).isIgnOn());
        map.put("chargeOn", vehicleList.get(slot).isChargeOn());
        map.put("lat", vehicleList.get(slot).getLat());
        map.put("lng", vehicleList.get(slot).getLng());
        map.put("batteryAvailable", Boolean.TRUE);
        map.put("keyAvailable", Boolean.TRUE);
        Long lastStatusTime = vehicleList.get(slot).getLastStatusTime();
        // locTime prefers the row's last status time and falls back to its last GPS time.
        map.put("locTime", lastStatusTime == null ? vehicleList.get(slot).getLastGPSTime() : lastStatusTime);
        map.put("installerCode", session.getCode());
        api.saveInstalledDeviceState("application/json; charset=UTF-8", session.getMobileNumber(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        // Cleared first, so the installer can retry even when the save is
                        // rejected.
                        isFetchingStatus = false;
                        if (commonResponse.isSuccess()) {
                            // On success the anti-theft list redraws, health reloads, the
                            // verification location is reported and installSaved is raised, which
                            // openSelbeViaFlow needs later.
                            refreshAntiTheftList();
                            AppUtils.showToast(getActivity(), "Success");
                            loadDeviceHealth(vehicleNumber);
                            buildAndSendReport();
                            try {
                                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("button_click", "installation", "installation_final_page");
                                eventBuilder.setVehicleId(vehicleId).setUserCode(session.getCode());
                                eventBuilder.logEvent(getContext(), "ok_done_live_it");
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.reportException(e);
                            }
                            installSaved = true;
                        } else {
                            AppUtils.showAlertDialog(getActivity(), "" + commonResponse.getMessage(), appContext.getString(com.dorlevex.R.string.app_name), false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        isFetchingStatus = false;
                        try {
                            AppUtils.showAlertDialog(getActivity(), "" + e.toString(), appContext.getString(com.dorlevex.R.string.app_name), false);
                        } catch (Exception e1) {
                            AppUtils.reportException(e1);
                        }
                        // A failed save still reloads the health, so the screen keeps updating.
                        loadDeviceHealth(vehicleNumber);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Three outcomes. If SIM mapping is required but not correct, the row becomes a skip button.
     * If all required photos are in, it shows Next with its text. Otherwise the row is hidden. The
     * first case wins even when all photos are in.
     */
    private void refreshDoneLayout() {
        if (ixmeLiaRequired && !simMappingCorrect) {
            skipAllowed = true;
            doneLayout.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.GONE);
            doneButton.setText(getString(com.dorlevex.R.string.skip_wire_check));
            return;
        }
        if (isAllChecksDone()) {
            doneLayout.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.VISIBLE);
            doneButton.setText(getString(com.dorlevex.R.string.next));
        } else {
            doneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides packing the arguments, it sets ActivityHome.screenMode to 2 as a side effect.
     * orderType, orderId and orderRefId are not in the bundle; setOrderInfo must run before
     * onCreate for the OBD info to be read.
     */
    public static SelmeLinFragment newInstance(String vehicleNumber, boolean isRelayInstalled, boolean isRelay, String deviceName, String escalationType, String issue, ObdDeviceInfo obdDeviceInfo) {
        SelmeLinFragment selmeLinFragment = new SelmeLinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vNum", vehicleNumber);
        bundle.putBoolean("isRelayInstalled", isRelayInstalled);
        bundle.putBoolean("isRelay", isRelay);
        bundle.putString("issue", issue);
        bundle.putString("dName", deviceName);
        bundle.putString("escalationType", escalationType);
        bundle.putParcelable("arg_obd_connect_data", obdDeviceInfo);
        selmeLinFragment.setArguments(bundle);
        ActivityHome.screenMode = 2;
        return selmeLinFragment;
    }

    /**
     * Only anti-theft orders mark the shared flag and redraw the list.
     */
    private void refreshAntiTheftList() {
        if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
            antiTheftRefresh = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Three outcomes. A "0%" volt reading from the named device model fails and opens the battery
     * dialog. Charge on passes. Anything else fails quietly, and the caller schedules another
     * reload. Both failures reset every stage flag, so the sequence restarts at power.
     */
    private boolean checkPowerState(VehicleModel model) {
        // Applies only when deviceName matches the fixed model string, ignoring case, and the volt
        // text is exactly "0%".
        if (!TextUtils.isEmpty(deviceName) && deviceName.equalsIgnoreCase("FMB920") && model.getVolt() != null
                && model.getVolt().equalsIgnoreCase("0%")) {
            ignitionOneActive = false;
            powerCheckStarted = true;
            ignStageActive = false;
            ignOnLayout.setVisibility(View.GONE);
            ignOffLayout.setVisibility(View.VISIBLE);
            relayOnLayout.setVisibility(View.GONE);
            relayOffLayout.setVisibility(View.GONE);
            powerCheckPassed = false;
            ignStageActive = false;
            relayStageActive = false;
            relay1Stage = false;
            relay2Stage = false;
            try {
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                eventBuilder.setOrderType("Installation")
                        .setErrorText("Power check failed, vehicle volt 0%")
                        .setVehicleId(vehicleId)
                        .setDeviceId(imei)
                        .setOrderId(orderRefId)
                        .setUserCode(session.getCode());
                eventBuilder.logEvent(getContext(), "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
            powerOffText.setText("Running Power check...");
            // The pending reload is removed here; evaluateCheckState schedules a fresh one after
            // this false result. The battery dialog's OK button reloads as well.
            retryHandler.removeCallbacks(retryRunnable);
            showPowerDialog();
            return false;
        }
        // animatePowerProgress runs before powerCheckPassed is set. The bar therefore animates on
        // the first pass and not on later passes while the flag stays true.
        if (model.isChargeOn() != null && model.isChargeOn()) {
            if (model.getExtVolt() != null) {
                voltLayout.setVisibility(View.VISIBLE);
                voltValueText.setText(String.valueOf(model.getExtVolt()));
            }
            if (powerDialog != null && powerDialog.isShowing()) {
                powerDialog.cancel();
            }
            powerLayout.setVisibility(View.VISIBLE);
            powerCheckStarted = true;
            animatePowerProgress();
            powerCheckPassed = true;
            ignOffLayout.setVisibility(View.VISIBLE);
            ignOffLayout.setVisibility(View.VISIBLE);
            errPowerText.setVisibility(View.GONE);
            powerOffText.setText("Power Check Completed");
            return true;
        }
        ignitionOneActive = false;
        powerCheckStarted = true;
        ignStageActive = false;
        ignOnLayout.setVisibility(View.GONE);
        ignOffLayout.setVisibility(View.GONE);
        relayOnLayout.setVisibility(View.GONE);
        relayOffLayout.setVisibility(View.GONE);
        voltLayout.setVisibility(View.GONE);
        powerCheckPassed = false;
        ignStageActive = false;
        relayStageActive = false;
        relay1Stage = false;
        relay2Stage = false;
        try {
            AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
            eventBuilder.setOrderType("Installation")
                    .setErrorText("Power check failed, charge off")
                    .setVehicleId(vehicleId)
                    .setDeviceId(imei)
                    .setOrderId(orderRefId)
                    .setUserCode(session.getCode());
            eventBuilder.logEvent(getContext(), "wire_check_issue");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
        powerOffText.setText("Running Power check...");
        return false;
    }

    /**
     * Rows are matched by label text, not by identity: a label whose text equals that of row 10,
     * 11 or 12 takes the cache-backed branch.
     */
    private void updateUploadStatus(boolean uploading) {
        TextView view = selectedTextView;
        if (view != null) {
            if (!view.getText().toString().equals(tvImg10.getText().toString())
                    && !selectedTextView.getText().toString().equals(tvImg11.getText().toString())
                    && !selectedTextView.getText().toString().equals(tvImg12.getText().toString())) {
                failureCount++;
                if (!imageUploading) {
                    selectedTextView.setTextColor(getResources().getColor(com.dorlevex.R.color.colorWhite));
                }
                selectedTextView.setClickable(false);
                // Once all required photos are in, awaitingRelay is raised. Together with obdReady
                // it makes the next health response run openSelbeViaFlow and show the vehicle
                // list.
                if (isAllChecksDone()) {
                    awaitingRelay = true;
                }
                refreshDoneLayout();
            } else {
                if (!imageUploading) {
                    selectedTextView.setTextColor(getResources().getColor(com.dorlevex.R.color.colorWhite));
                }
                selectedTextView.setClickable(false);
                BackgroundTaskHelper prefs = BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext());
                if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
                    // Anti-theft orders need all seven image keys cached before the OBD connect
                    // row appears.
                    if (hasAllCachedKeys(prefs, "device_fuse_img", "device_placement_img", "device_ag_placement_img",
                            "device_ag_all_wiring_img", "device_ag_main_wire_connection_img",
                            "device_ag_earthing_wire_connection_img", "device_ag_ign_wire_connection")) {
                        agObdConnectLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other orders need the three cache keys. Only then do the ignition-off panel
                    // and run-check text appear and the wire-check timer start; otherwise both are
                    // hidden.
                    boolean allCached = hasAllCachedKeys(prefs, "device_cache_img", "sim_cache_img", "connected_wire_cache_img");
                    setViewsVisible(allCached, ignOffRelative, runCheckText);
                    if (allCached) {
                        startWireCheckTimer();
                    }
                }
            }
        }
        // The toast appears on every call, including previews of cached images when the screen
        // opens.
        AppUtils.showToast(getActivity(), "Successfully uploaded");
    }

    /**
     * Passes when charge is on and ignition is off. It then shows the ignition-on panel and hides
     * the ignition-off panel. On failure the installer is asked to turn the ignition off again,
     * and anti-theft orders start the wire-check timer.
     */
    private boolean checkIgnitionOne(VehicleModel model) {
        if (model.isChargeOn() != null && model.isChargeOn() && model.isIgnOn() != null && !model.isIgnOn()) {
            ignitionOneActive = true;
            ignStageActive = true;
            ignOnRelative.setVisibility(View.VISIBLE);
            ignOffRelative.setVisibility(View.GONE);
            errIgn2Text.setVisibility(View.GONE);
            engineOffText.setText("Ignition Check 1 Completed");
            ignOffSwitch.setText("OFF");
            animateIgn1Progress();
            return true;
        }
        powerLayout.setVisibility(View.VISIBLE);
        ignOffRelative.setVisibility(View.VISIBLE);
        ignOffLayout.setVisibility(View.VISIBLE);
        ignOnLayout.setVisibility(View.GONE);
        if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
            startWireCheckTimer();
        }
        errIgn2Text.setVisibility(View.GONE);
        errIgn1Text.setVisibility(View.VISIBLE);
        // setChecked(true) runs the checked-change listener from initViews if the state changes.
        // That hides the ignition layouts and removes the pending reload, so polling waits until
        // the switch is turned off again.
        ignOffSwitch.setChecked(true);
        igi1Seek.setProgress(0);
        igi2Seek.setProgress(0);
        ignStageActive = false;
        relayStageActive = false;
        try {
            AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
            eventBuilder.setOrderType("Installation")
                    .setErrorText("Ignition check 1")
                    .setVehicleId(vehicleId)
                    .setDeviceId(imei)
                    .setOrderId(orderRefId)
                    .setUserCode(session.getCode());
            eventBuilder.logEvent(getContext(), "wire_check_issue");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
        ignOnSwitch.setText("ON");
        AppUtils.logWarning("TAG ", "Here buddy ign 123");
        engineOffText.setText("Running Ignition check 1...");
        return false;
    }

    /**
     * Must run first in onCreateView. It casts the host, sets up the tracker and session, sets
     * startTime to now so only later pings count, marks the ActivityHome step header, and looks up
     * every view.
     */
    private void initViews(View view) {
        hostActivity = (DebouncedClickActivity) getActivity();
        (analytics = ((MyApplication) getActivity().getApplication()).getTracker()).setScreenName("InstallerSelmeLin");
        analytics.send(new EventBuilder().build());
        // Seconds since the epoch, the unit in which the ping comparison is made.
        startTime = System.currentTimeMillis() / 1000L;
        session = new PrefsManager(getActivity());
        // Spins the refresh icon once around its centre in 0.5 s at constant speed.
        spinAnimation = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        spinAnimation.setDuration(500L);
        spinAnimation.setInterpolator(new LinearInterpolator());
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).lineStepOne.setImageDrawable(getResources().getDrawable(com.dorlevex.R.drawable.ic_line_done));
            ((ActivityHome) getActivity()).lineStepTwo.setImageDrawable(getResources().getDrawable(com.dorlevex.R.drawable.ic_line_done));
            ((ActivityHome) getActivity()).lineStepThree.setImageDrawable(getResources().getDrawable(com.dorlevex.R.drawable.ic_line_done));
            ((ActivityHome) getActivity()).lineStepFour.setImageDrawable(getResources().getDrawable(com.dorlevex.R.drawable.ic_line_pending));
            ((ActivityHome) getActivity()).stepHeaderView.setVisibility(View.GONE);
        }
        headerText = (TextView) view.findViewById(com.dorlevex.R.id.tv_header_test);
        engineOnText = (TextView) view.findViewById(com.dorlevex.R.id.tv_engine_on);
        engineOffText = (TextView) view.findViewById(com.dorlevex.R.id.tv_engine_off);
        powerOffText = (TextView) view.findViewById(com.dorlevex.R.id.tv_power_off);
        relayOnText = (TextView) view.findViewById(com.dorlevex.R.id.tv_relay_on);
        relayOffText = (TextView) view.findViewById(com.dorlevex.R.id.tv_relay_off);
        voltValueText = (TextView) view.findViewById(com.dorlevex.R.id.tv_volt_value);
        errPowerText = (TextView) view.findViewById(com.dorlevex.R.id.tv_err_power);
        errIgn1Text = (TextView) view.findViewById(com.dorlevex.R.id.tv_err_ign1);
        errIgn2Text = (TextView) view.findViewById(com.dorlevex.R.id.tv_err_ign2);
        errRelay1Text = (TextView) view.findViewById(com.dorlevex.R.id.tv_err_relay1);
        errRelay2Text = (TextView) view.findViewById(com.dorlevex.R.id.tv_err_relay2);
        runCheckText = (TextView) view.findViewById(com.dorlevex.R.id.tv_run_check);
        powerSeek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_power);
        // 5 px of side padding on each progress bar.
        powerSeek.setPadding(5, 0, 5, 0);
        igi1Seek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_igi1);
        igi1Seek.setPadding(5, 0, 5, 0);
        igi2Seek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_igi2);
        igi2Seek.setPadding(5, 0, 5, 0);
        relay1Seek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_relay1);
        relay1Seek.setPadding(5, 0, 5, 0);
        relay2Seek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_relay2);
        relay2Seek.setPadding(5, 0, 5, 0);
        ignOffSwitch = (SwitchCompat) view.findViewById(com.dorlevex.R.id.switch_off);
        ignOnSwitch = (SwitchCompat) view.findViewById(com.dorlevex.R.id.switch_on);
        simMappingLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.llDeviceSimMappingCheck);
        sbDeviceSimMappingCheck = (SeekBar) view.findViewById(com.dorlevex.R.id.sbDeviceSimMappingCheck);
        simMappingErrText = (TextView) view.findViewById(com.dorlevex.R.id.tvErrMsgDeviceSimMappingCheck);

        // Reacts to every change, whether from a tap or from setChecked in the check methods.
        // Unchecked means the ignition-off test is running: the ping window restarts at now and
        // health reloads. Checked shows the power rows only if power already passed, and stops the
        // pending reload.
        ignOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    ignOffSwitch.setText("OFF");
                    engineOnText.setVisibility(View.GONE);
                    lastCheckTime = System.currentTimeMillis() / 1000L;
                    startTime = System.currentTimeMillis() / 1000L;
                    powerLayout.setVisibility(View.VISIBLE);
                    errIgn1Text.setVisibility(View.GONE);
                    errRelay1Text.setVisibility(View.GONE);
                    engineOffText.setText("Running Ignition check 1...");
                    loadDeviceHealth(vehicleNumber);
                } else {
                    ignOffSwitch.setText("ON");
                    if (powerCheckPassed) {
                        voltLayout.setVisibility(View.VISIBLE);
                        powerLayout.setVisibility(View.VISIBLE);
                    } else {
                        voltLayout.setVisibility(View.GONE);
                        powerLayout.setVisibility(View.GONE);
                    }
                    ignOnLayout.setVisibility(View.GONE);
                    ignOffLayout.setVisibility(View.GONE);
                    errIgn1Text.setVisibility(View.VISIBLE);
                    if (retryHandler != null) {
                        retryHandler.removeCallbacks(retryRunnable);
                    }
                }
            }
        });

        // Checked starts ignition check 2 from a fresh ping window and reloads health. Unchecked
        // shows the ignition-2 error and stops the pending reload.
        ignOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ignOnSwitch.setText("ON");
                    ignOnLayout.setVisibility(View.VISIBLE);
                    engineOnText.setVisibility(View.GONE);
                    errIgn2Text.setVisibility(View.GONE);
                    errRelay2Text.setVisibility(View.GONE);
                    lastCheckTime = System.currentTimeMillis() / 1000L;
                    startTime = System.currentTimeMillis() / 1000L;
                    engineOnText.setText("Running Ignition check 2...");
                    loadDeviceHealth(vehicleNumber);
                } else {
                    ignOnSwitch.setText("OFF");
                    errIgn2Text.setVisibility(View.VISIBLE);
                    ignOnLayout.setVisibility(View.GONE);
                    if (retryHandler != null) {
                        retryHandler.removeCallbacks(retryRunnable);
                    }
                }
            }
        });

        recycler = (RecyclerView) view.findViewById(com.dorlevex.R.id.all_recycler_view);
        mainLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_main);
        nestedScroll = (NestedScrollView) view.findViewById(com.dorlevex.R.id.nestedScrollView);
        powerLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_power);
        ignOffLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_ig_off);
        ignOnLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_ig_on);
        relayOnLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_relay_on);
        relayOffLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_relay_off);
        voltLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_volt);
        layout4 = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_4);
        tvImg1 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img1);
        tvImg2 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img2);
        tvImg3 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img3);
        tvImg4 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img4);
        tvImg5 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img5);
        tvImg6 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img6);
        tvImg7 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img7);
        tvImg8 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img8);
        tvImg10 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img10);
        tvImg11 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img11);
        tvImg12 = (TextView) view.findViewById(com.dorlevex.R.id.tv_img12);
        tvLastPing = (TextView) view.findViewById(com.dorlevex.R.id.tv_last_ping);
        flagChargeLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_flag_charge);
        flagFuelLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_flag_fuel);
        flagIgnLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_flag_ign);
        chargeValueText = (TextView) view.findViewById(com.dorlevex.R.id.tv_charge_value);
        ignValueText = (TextView) view.findViewById(com.dorlevex.R.id.tv_ign_value);
        fuelValueText = (TextView) view.findViewById(com.dorlevex.R.id.tv_fuel_value);
        doneButton = (Button) view.findViewById(com.dorlevex.R.id.btn_done);
        prePhotoLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_pre_photo);
        doneLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_done);
        doneText = (TextView) view.findViewById(com.dorlevex.R.id.tv_done);
        ivImg1 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img1);
        ivImg2 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img2);
        ivImg3 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img3);
        ivImg4 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img4);
        ivImg5 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img5);
        ivImg6 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img6);
        ivImg7 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img7);
        ivImg8 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img8);
        ivImg10 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img10);
        ivImg11 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img11);
        ivImg12 = (ImageView) view.findViewById(com.dorlevex.R.id.iv_img12);
        tvAgPlacement = (TextView) view.findViewById(com.dorlevex.R.id.tv_AgPlacement);
        tvAgAllWiring = (TextView) view.findViewById(com.dorlevex.R.id.tv_AgAllWiring);
        tvAgMainWire = (TextView) view.findViewById(com.dorlevex.R.id.tv_AgMainWire);
        tvAgEarthingWire = (TextView) view.findViewById(com.dorlevex.R.id.tv_AgEarthingWire);
        tvWaitForConnect = (TextView) view.findViewById(com.dorlevex.R.id.tv_wait_for_connect);
        ivRefresh = (ImageView) view.findViewById(com.dorlevex.R.id.iv_refresh);
        relayLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_relay);
        obdLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_for_obd);
        obdLayout2 = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_for_obd2);
        agObdConnectLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_ag_obd_connect);
        relayObdOffLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_relay_obd_off);
        relayObdOnLayout = (LinearLayout) view.findViewById(com.dorlevex.R.id.ll_relay_obd_on);
        obdConnectSeek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_ag_obd_connect);
        obdConnectSeek.setPadding(5, 0, 5, 0);
        obdConnectSeek.setProgress(0);
        obdRelaySwitchText = (TextView) view.findViewById(com.dorlevex.R.id.tv_obd_relay_switch);
        obdRelayOnSeek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_obd_relay_on);
        obdRelayOnSeek.setPadding(5, 0, 5, 0);
        obdRelayOffSeek = (SeekBar) view.findViewById(com.dorlevex.R.id.seek_bar_obd_relay_off);
        obdRelayOffSeek.setPadding(5, 0, 5, 0);
        obdRelaySwitch = (SwitchCompat) view.findViewById(com.dorlevex.R.id.switch_on_obd_relay);
        ivAgPlacement = (ImageView) view.findViewById(com.dorlevex.R.id.iv_AgPlacement);
        obdRelayLayout = (RelativeLayout) view.findViewById(com.dorlevex.R.id.rl_obd_relay);
        retryConnectButton = (Button) view.findViewById(com.dorlevex.R.id.btnRetryConnect);
        ivAgAllWiring = (ImageView) view.findViewById(com.dorlevex.R.id.iv_AgAllWiring);
        ivAgMainWire = (ImageView) view.findViewById(com.dorlevex.R.id.iv_AgMainWire);
        ivAgEarthingWire = (ImageView) view.findViewById(com.dorlevex.R.id.iv_AgEarthingWire);
        checkRelative = (RelativeLayout) view.findViewById(com.dorlevex.R.id.rl_check);
        ignOnRelative = (RelativeLayout) view.findViewById(com.dorlevex.R.id.rl_ign_on);
        ignOffRelative = (RelativeLayout) view.findViewById(com.dorlevex.R.id.rl_ign_off);
        // The relay panel appears when either relay flag is true, matching the relay steps in
        // evaluateCheckState.
        if (!isRelayInstalled && !isRelay) {
            relayLayout.setVisibility(View.GONE);
        } else {
            relayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes when charge and ignition are both on. Without a relay the whole chain is marked
     * passed and the device section appears. With a relay, the immobilise command is sent and the
     * relay stage begins. Anti-theft orders also show both relay panels and start the OBD relay.
     */
    private boolean checkIgnitionTwo(VehicleModel model) {
        ignOnLayout.setVisibility(View.VISIBLE);
        if (model.isChargeOn() != null && model.isChargeOn() && model.isIgnOn() != null && model.isIgnOn()) {
            animateIgn2Progress();
            ignOnSwitch.setText("ON");
            errIgn2Text.setVisibility(View.GONE);
            engineOnText.setText("Ignition Check 2 Completed");
            relayRetryPending = false;
            if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
                showRelayPanels();
                checkObdRelayOn();
            }
            if (!isRelayInstalled && !isRelay) {
                checksPassed = true;
                ignitionOneActive = false;
                obdReady = true;
                skipAllowed = false;
                if (wireCheckTimer != null) {
                    wireCheckTimer.cancel();
                }
                doneLayout.setVisibility(View.GONE);
                loadDeviceHealth(vehicleNumber);
                layout4.setVisibility(View.VISIBLE);
                presenter.updateDeviceVisibility(Boolean.FALSE);
            } else {
                AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.radIgn2TestStartEvent, session.getCode());
                sendImmobiliseCommand();
            }
            return true;
        }
        // On failure every ignition step resets. Because ignStageActive is false, the next
        // evaluation starts again at ignition check 1.
        powerLayout.setVisibility(View.GONE);
        powerSeek.setProgress(0);
        powerCheckPassed = false;
        ignOffLayout.setVisibility(View.GONE);
        ignOffRelative.setVisibility(View.VISIBLE);
        errIgn1Text.setVisibility(View.GONE);
        igi1Seek.setProgress(0);
        ignOffSwitch.setText("ON");
        ignOffSwitch.setChecked(true);
        ignStageActive = false;
        ignOnLayout.setVisibility(View.GONE);
        ignOnRelative.setVisibility(View.GONE);
        errIgn2Text.setVisibility(View.VISIBLE);
        igi2Seek.setProgress(0);
        ignOnSwitch.setText("OFF");
        // setChecked(false) runs the checked-change listener when the state changes, which shows
        // the ignition-2 error and removes the pending reload.
        ignOnSwitch.setChecked(false);
        relayStageActive = false;
        relayRetryPending = false;
        try {
            // The analytics event is sent only when vehicle, IMEI and reference id are all known.
            if (vehicleId != null && imei != null && orderRefId != null) {
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                eventBuilder.setOrderType("Installation")
                        .setErrorText("Ignition check 2")
                        .setVehicleId(vehicleId)
                        .setDeviceId(imei)
                        .setOrderId(orderRefId)
                        .setUserCode(session.getCode());
                eventBuilder.logEvent(getContext(), "wire_check_issue");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
        engineOnText.setText("Running Ignition check 2...");
        return false;
    }

    /**
     * Row 7 is required only when both relay flags are true. For example, with isRelayInstalled
     * true and isRelay false, rows 1, 2, 3 and 5 are enough.
     */
    private Boolean isAllChecksDone() {
        return (!isRelayInstalled || !isRelay || img7Uploaded) && img1Uploaded && img2Uploaded && img3Uploaded && img5Uploaded;
    }

    /**
     * Expects the immobilised state: charge on and fuel off. If fuel is off and ignition is off on
     * a first pass, the check passes and restore is sent. If fuel is off but ignition is on, or it
     * is a repeat pass, restore is sent again and the check stays open. Fuel still on re-sends
     * immobilise.
     */
    private boolean checkRelayOne(VehicleModel model) {
        relayOnLayout.setVisibility(View.VISIBLE);
        if (model.isChargeOn() != null && model.isChargeOn() && model.isFuelOn() != null && !model.isFuelOn()) {
            if (!relayRetryPending && model.isIgnOn() != null && !model.isIgnOn()) {
                animateRelay1Progress();
                errIgn1Text.setVisibility(View.GONE);
                errRelay1Text.setVisibility(View.GONE);
                relayOnText.setText("Relay Check 1 Completed");
                sendRestoreCommand();
                return true;
            }
            sendRestoreCommand();
            return false;
        }
        // relayRetryPending is set by sendRestoreCommand. If fuel is not off while it is set, the
        // whole ignition sequence is reset and has to be repeated.
        if (relayRetryPending) {
            powerLayout.setVisibility(View.GONE);
            powerSeek.setProgress(0);
            voltLayout.setVisibility(View.GONE);
            powerCheckPassed = false;
            ignOffLayout.setVisibility(View.GONE);
            ignOffRelative.setVisibility(View.VISIBLE);
            errIgn1Text.setVisibility(View.VISIBLE);
            errRelay1Text.setVisibility(View.VISIBLE);
            igi1Seek.setProgress(0);
            ignOffSwitch.setText("ON");
            ignOffSwitch.setChecked(true);
            ignStageActive = false;
            ignOnLayout.setVisibility(View.GONE);
            ignOnRelative.setVisibility(View.GONE);
            errIgn2Text.setVisibility(View.GONE);
            igi2Seek.setProgress(0);
            ignOnSwitch.setText("OFF");
            ignOnSwitch.setChecked(false);
            relayStageActive = false;
            relayOnText.setText("Running Relay check 1...");
            relayOnLayout.setVisibility(View.GONE);
            relay1Stage = false;
            relayRetryPending = false;
            try {
                AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                eventBuilder.setOrderType("Installation")
                        .setErrorText("Relay check 1")
                        .setVehicleId(vehicleId)
                        .setDeviceId(imei)
                        .setOrderId(orderRefId)
                        .setUserCode(session.getCode());
                eventBuilder.logEvent(getContext(), "wire_check_issue");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
            return false;
        }
        // Fuel is still on, so the immobilise command is sent again and the check waits for
        // another ping.
        if (model.isChargeOn() != null && model.isChargeOn() && model.isFuelOn() != null && model.isFuelOn()) {
            sendImmobiliseCommand();
            return false;
        }
        // Charge off or unknown: no command is sent, and another reload is scheduled.
        startPollingCheck();
        return false;
    }

    private void showRelayPanels() {
        relayOffLayout.setVisibility(View.VISIBLE);
        relayOnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the restored state: charge on, fuel on and ignition on. Passing marks the whole
     * chain done and shows the device section. Fuel on with ignition off resets both relay steps
     * and the ignition-2 step. Fuel off re-sends restore; charge off or unknown only polls again.
     */
    private boolean checkRelayTwo(VehicleModel model) {
        relayOffLayout.setVisibility(View.VISIBLE);
        if (model.isChargeOn() != null && model.isChargeOn() && model.isFuelOn() != null && model.isFuelOn()) {
            if (model.isIgnOn() != null && model.isIgnOn()) {
                animateRelay2Progress();
                ignOnSwitch.setText("ON");
                errIgn2Text.setVisibility(View.GONE);
                errRelay2Text.setVisibility(View.GONE);
                relayOffText.setText("Relay Check 2 Completed");
                checksPassed = true;
                ignitionOneActive = false;
                obdReady = true;
                skipAllowed = false;
                // The skip timer is no longer needed once every check has passed.
                if (wireCheckTimer != null) {
                    wireCheckTimer.cancel();
                }
                doneLayout.setVisibility(View.GONE);
                loadDeviceHealth(vehicleNumber);
                layout4.setVisibility(View.VISIBLE);
                presenter.updateDeviceVisibility(Boolean.TRUE);
                return true;
            }
            ignOnLayout.setVisibility(View.GONE);
            ignOnRelative.setVisibility(View.VISIBLE);
            errIgn2Text.setVisibility(View.VISIBLE);
            errRelay2Text.setVisibility(View.VISIBLE);
            igi2Seek.setProgress(0);
            ignOnSwitch.setText("OFF");
            ignOnSwitch.setChecked(false);
            relayStageActive = false;
            relayOnLayout.setVisibility(View.GONE);
            relay1Seek.setProgress(0);
            relay1Stage = false;
            relayOffLayout.setVisibility(View.GONE);
            relay2Seek.setProgress(0);
            relay2Stage = false;
            relayRetryPending = false;
            try {
                if (vehicleId != null && imei != null && orderRefId != null) {
                    AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder("error_msg", "wire_check", "wire_check");
                    eventBuilder.setOrderType("Installation")
                            .setErrorText("Relay check 2")
                            .setVehicleId(vehicleId)
                            .setDeviceId(imei)
                            .setOrderId(orderRefId)
                            .setUserCode(session.getCode());
                    eventBuilder.logEvent(getContext(), "wire_check_issue");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.reportException(e);
            }
            relayOffText.setText("Running Relay check 2...");
            return false;
        }
        if (model.isChargeOn() != null && model.isChargeOn() && model.isFuelOn() != null && !model.isFuelOn()) {
            sendRestoreCommand();
            return false;
        }
        startPollingCheck();
        return false;
    }

    private Unit onImg5Click(View view) {
        selectedImageView = ivImg5;
        selectedTextView = tvImg5;
        requestCameraPermission();
        return null;
    }

    /**
     * Builds a new dialog on each call, cancelling a visible one first. It cannot be dismissed by
     * touching outside, and it is shown only while the host activity is not finishing.
     */
    private void showPowerDialog() {
        if (powerDialog != null) {
            if (powerDialog.isShowing()) {
                powerDialog.cancel();
            }
            powerDialog = new Dialog(appContext);
        } else {
            powerDialog = new Dialog(appContext);
        }
        powerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ((LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(com.dorlevex.R.layout.dialog_power, null, false);
        powerDialog.setCanceledOnTouchOutside(false);
        powerDialog.setContentView(view);
        if (powerDialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the inflated layout draws the dialog's shape.
            powerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            batteryOkButton = (Button) powerDialog.findViewById(com.dorlevex.R.id.btn_battery_ok);
            batteryOkButton.setOnClickListener(new SafeClickListener(v -> onBatteryOkClick(v)));
        }
        try {
            // The keyboard helper is pointed at the remark box. Exceptions are reported, so the
            // dialog still opens.
            AppUtils.showKeyboard(appContext, remarkInput);
        } catch (Exception e) {
            AppUtils.reportException(e);
        }
        if (!hostActivity.isFinishing()) {
            powerDialog.show();
        }
    }

    /**
     * Both keys get the same fixed name, whatever the order type.
     */
    private Unit onTruckSideUploadClick(View view) {
        selectedImageView = ivImg6;
        selectedTextView = tvImg6;
        uploadKey = "truck_side_cache_img";
        cacheKey = "truck_side_cache_img";
        requestCameraPermission();
        return null;
    }

    /**
     * Central step logic, run on each new ping. If power fails, everything resets and polling
     * continues. Otherwise it runs the first unpassed step: ignition 1, ignition 2, then relay 1
     * and relay 2 when a relay flag is true. After the chain passes, it shows the device section.
     */
    private void evaluateCheckState() {
        if (checkPowerState(vehicleList.get(0))) {
            if (ignStageActive) {
                if (ignitionOneActive) {
                    // Without either relay flag, this branch re-runs ignition check 2 instead of
                    // the relay steps.
                    if (relayStageActive && (isRelayInstalled || isRelay)) {
                        if (relay1Stage) {
                            relay2Stage = checkRelayTwo(vehicleList.get(0));
                        } else {
                            relay1Stage = checkRelayOne(vehicleList.get(0));
                        }
                    } else {
                        relayStageActive = checkIgnitionTwo(vehicleList.get(0));
                    }
                } else {
                    // Reached after the chain has passed, because the passing step clears
                    // ignitionOneActive. The vehicle list appears only when the OBD relay or the
                    // photos have raised awaitingRelay.
                    if (obdReady && awaitingRelay) {
                        showVehicleList();
                    }
                    presenter.updateDeviceVisibility(Boolean.TRUE);
                    layout4.setVisibility(View.VISIBLE);
                    AppUtils.logWarning("TAG ", "Here buddy ign 2 check fail");
                }
            } else {
                AppUtils.logWarning("TAG ", "Here buddy ign 1");
                ignStageActive = checkIgnitionOne(vehicleList.get(0));
            }
        } else {
            // A failed power check hides every later step, zeroes all five bars and reloads in 3
            // s.
            powerLayout.setVisibility(View.VISIBLE);
            errPowerText.setVisibility(View.VISIBLE);
            ignOffLayout.setVisibility(View.GONE);
            ignOnLayout.setVisibility(View.GONE);
            relayOnLayout.setVisibility(View.GONE);
            relayOffLayout.setVisibility(View.GONE);
            ignOnRelative.setVisibility(View.GONE);
            voltLayout.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            presenter.updateDeviceVisibility(Boolean.FALSE);
            powerSeek.setProgress(0);
            igi1Seek.setProgress(0);
            igi2Seek.setProgress(0);
            relay1Seek.setProgress(0);
            relay2Seek.setProgress(0);
            startPollingCheck();
        }
    }

    private Unit onImg7Click(View view) {
        selectedImageView = ivImg7;
        selectedTextView = tvImg7;
        requestCameraPermission();
        return null;
    }

    /**
     * Creates retryHandler on first use and otherwise removes the queued reload, then posts a new
     * one 3 s out. Calling it repeatedly keeps a single pending reload.
     */
    private void startPollingCheck() {
        if (retryHandler == null) {
            retryHandler = new Handler();
        } else {
            retryHandler.removeCallbacks(retryRunnable);
        }
        postPollRunnable(3000L);
    }

    private Unit onImg8Click(View view) {
        selectedTextView = tvImg8;
        selectedImageView = ivImg8;
        requestCameraPermission();
        return null;
    }

    /**
     * Rebuilds the dialog on each call with the activity as context. The last saved remark is
     * pre-filled from the "ais_remark" cache, and the save and cancel buttons are bound afresh.
     */
    private void showRemarkDialog() {
        if (remarkDialog != null) {
            if (remarkDialog.isShowing()) {
                remarkDialog.cancel();
            }
            remarkDialog = new Dialog(getActivity());
        } else {
            remarkDialog = new Dialog(getActivity());
        }
        remarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ((LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(com.dorlevex.R.layout.dialog_remark, null, false);
        remarkDialog.setCanceledOnTouchOutside(false);
        remarkDialog.setContentView(view);
        if (remarkDialog.getWindow() != null) {
            remarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            remarkInput = (EditText) remarkDialog.findViewById(com.dorlevex.R.id.et_remark);
            // Only a non-null cached value is copied into the box, and it must be a String.
            if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("ais_remark") != null) {
                remarkInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("ais_remark"));
            }
            saveRemarkButton = (Button) remarkDialog.findViewById(com.dorlevex.R.id.btn_save);
            cancelRemarkButton = (Button) remarkDialog.findViewById(com.dorlevex.R.id.btn_cancel);
            ((TextView) remarkDialog.findViewById(com.dorlevex.R.id.tv_header)).setText("Remarks");
            saveRemarkButton.setOnClickListener(new SafeClickListener(v -> onSaveRemarkClick(v)));
            cancelRemarkButton.setOnClickListener(new SafeClickListener(v -> onCancelRemarkClick(v)));
        }
        AppUtils.showKeyboard(getActivity(), remarkInput);
        remarkDialog.show();
    }

    /**
     * With a non-anti-theft order both keys become "device_cache_img"; with an anti-theft order
     * both become "device_fuse_img".
     */
    private Unit onFuseUploadClick(View view) {
        selectedTextView = tvImg10;
        selectedImageView = ivImg10;
        setUploadKeys("device_fuse_img", "device_cache_img", null);
        requestCameraPermission();
        return null;
    }

    /**
     * The animator's end value is the bar's maximum at the time of this call; setMax(100)
     * afterwards does not change it. With a maximum of 100, the bar runs from 0 to 100 over 4 s.
     */
    private void animateRelay1Progress() {
        ValueAnimator animator = ValueAnimator.ofInt(0, relay1Seek.getMax());
        animator.setDuration(4000L);
        relay1Seek.setMax(100);
        animator.addUpdateListener(animation -> relay1Seek.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * With a non-anti-theft order both keys become "sim_cache_img"; with an anti-theft order both
     * become "device_placement_img".
     */
    private Unit onPlacementSimUploadClick(View view) {
        selectedTextView = tvImg11;
        selectedImageView = ivImg11;
        setUploadKeys("device_placement_img", "sim_cache_img", null);
        requestCameraPermission();
        return null;
    }

    private void animateRelay2Progress() {
        ValueAnimator animator = ValueAnimator.ofInt(0, relay2Seek.getMax());
        animator.setDuration(4000L);
        relay2Seek.setMax(100);
        animator.addUpdateListener(animation -> relay2Seek.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * With a non-anti-theft order both keys become "connected_wire_cache_img"; with an anti-theft
     * order both become "device_ag_ign_wire_connection".
     */
    private Unit onIgnWireUploadClick(View view) {
        selectedTextView = tvImg12;
        selectedImageView = ivImg12;
        setUploadKeys("device_ag_ign_wire_connection", "connected_wire_cache_img", null);
        requestCameraPermission();
        return null;
    }

    private void animateIgn1Progress() {
        ValueAnimator animator = ValueAnimator.ofInt(0, igi1Seek.getMax());
        animator.setDuration(4000L);
        igi1Seek.setMax(100);
        animator.addUpdateListener(animation -> igi1Seek.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private Unit onImg1TapClick(View view) {
        selectedImageView = ivImg1;
        selectedTextView = tvImg1;
        requestCameraPermission();
        return null;
    }

    private void animateIgn2Progress() {
        ValueAnimator animator = ValueAnimator.ofInt(0, igi2Seek.getMax());
        animator.setDuration(4000L);
        igi2Seek.setMax(100);
        animator.addUpdateListener(animation -> igi2Seek.setProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private Unit onImg2TapClick(View view) {
        selectedImageView = ivImg2;
        selectedTextView = tvImg2;
        requestCameraPermission();
        return null;
    }

    /**
     * Marks relay-off as done and raises awaitingRelay, which lets the next health response leave
     * for openSelbeViaFlow. The switch hides only after the relay-on step has also finished.
     */
    private void animateObdRelayOff() {
        relayObdOffDone = true;
        relayObdOffLayout.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, obdRelayOffSeek.getMax());
        animator.setDuration(4000L);
        obdRelayOffSeek.setMax(100);
        animator.addUpdateListener(animation -> setObdRelayOffProgress(animation));
        animator.start();
        awaitingRelay = true;
        if (obdOnDone && relayObdOffDone) {
            obdRelaySwitch.setVisibility(View.GONE);
            obdRelaySwitchText.setVisibility(View.GONE);
        }
    }

    private Unit onFullDeviceUploadTapClick(View view) {
        selectedImageView = ivImg3;
        selectedTextView = tvImg3;
        cacheKey = "full_device_cache_img";
        uploadKey = "full_device_cache_img";
        requestCameraPermission();
        return null;
    }

    /**
     * Marks relay-on as done and animates its bar over 4 s; it does not touch awaitingRelay.
     */
    private void animateObdRelayOn() {
        obdOnDone = true;
        relayObdOnLayout.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, obdRelayOnSeek.getMax());
        animator.setDuration(4000L);
        obdRelayOnSeek.setMax(100);
        animator.addUpdateListener(animation -> setObdRelayOnProgress(animation));
        animator.start();
    }

    private Unit onImg4TapClick(View view) {
        selectedImageView = ivImg4;
        selectedTextView = tvImg4;
        requestCameraPermission();
        return null;
    }

    /**
     * Each frame goes through setObdConnectProgress with target 100, so the frame at 100 calls
     * evaluateCheckState.
     */
    private void animateObdConnect() {
        ValueAnimator animator = ValueAnimator.ofInt(0, obdConnectSeek.getMax());
        animator.setDuration(4000L);
        obdConnectSeek.setMax(100);
        animator.addUpdateListener(animation -> setObdConnectProgress(100, animation));
        animator.start();
    }

    private Unit onImg5TapClick(View view) {
        selectedImageView = ivImg5;
        selectedTextView = tvImg5;
        requestCameraPermission();
        return null;
    }

    /**
     * Animates only while the power check has not yet passed, over 3 s; the logged value is the
     * bar's progress before the animation starts.
     */
    private void animatePowerProgress() {
        if (!powerCheckPassed) {
            AppUtils.logWarning("TAG pro ", "" + powerSeek.getProgress());
            ValueAnimator animator = ValueAnimator.ofInt(0, powerSeek.getMax());
            animator.setDuration(3000L);
            powerSeek.setMax(100);
            animator.addUpdateListener(animation -> powerSeek.setProgress((Integer) animation.getAnimatedValue()));
            animator.start();
        }
    }

    private Unit onTruckSideUploadTapClick(View view) {
        selectedImageView = ivImg6;
        selectedTextView = tvImg6;
        cacheKey = "truck_side_cache_img";
        uploadKey = "truck_side_cache_img";
        requestCameraPermission();
        return null;
    }

    /**
     * Posts the report only while attached. The response and any error are ignored.
     */
    private void sendVerificationLocation(DataResponse response) {
        if (isAdded()) {
            ApiClient.getRetrofit().create(InstallerApi.class)
                    .saveVerificationLocation(response)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<DataResponse>() {
                        @Override
                        public void onNext(DataResponse dataResponse) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    private Unit onImg7TapClick(View view) {
        selectedImageView = ivImg7;
        selectedTextView = tvImg7;
        requestCameraPermission();
        return null;
    }

    /**
     * Builds the verification-location report and sends it only when order, position, category and
     * vehicle are all present.
     */
    private void buildAndSendReport() {
        DataResponse response = new DataResponse();
        response.setVehicleId(vehicleId);
        String refId = orderRefId;
        // orderRefId wins over orderId. parseLong throws NumberFormatException if the chosen id is
        // null or not numeric.
        response.setOrderId(Long.parseLong(refId == null ? orderId : refId));
        // Latitude and longitude are set only from non-empty session strings, so an empty position
        // skips the report.
        if (session != null && session.getLatitude() != null && !session.getLatitude().isEmpty()) {
            response.setLatitude(Double.parseDouble(session.getLatitude()));
        }
        if (session != null && session.getLongitude() != null && !session.getLongitude().isEmpty()) {
            response.setLongitude(Double.parseDouble(session.getLongitude()));
        }
        response.setTime(System.currentTimeMillis());
        if (orderType != null) {
            // "Escalation", ignoring case, maps to ESCALATION and every other order type to
            // INSTALLATION. A null orderType leaves the category unset, and the report is then
            // skipped.
            response.setCategory(orderType.equalsIgnoreCase("Escalation") ? "ESCALATION" : "INSTALLATION");
        }
        if (response.getOrderId() != null && response.getLatitude() != null && response.getLongitude() != null
                && response.getCategory() != null && response.getVehicleId() != null) {
            sendVerificationLocation(response);
        }
    }

    private Unit onImg8TapClick(View view) {
        selectedTextView = tvImg8;
        selectedImageView = ivImg8;
        requestCameraPermission();
        return null;
    }

    private Unit onFuseUploadTapClick(View view) {
        selectedTextView = tvImg10;
        selectedImageView = ivImg10;
        setUploadKeys("device_fuse_img", "device_cache_img", null);
        requestCameraPermission();
        return null;
    }

    private Unit onPlacementSimUploadTapClick(View view) {
        selectedTextView = tvImg11;
        selectedImageView = ivImg11;
        setUploadKeys("device_placement_img", "sim_cache_img", null);
        requestCameraPermission();
        return null;
    }

    /**
     * Shows the three flag rows. Each value prints as "true" or "false", and a null value leaves
     * that text unchanged and its visibility as it was.
     */
    private void showVehicleFlags(VehicleModel vehicle) {
        flagChargeLayout.setVisibility(View.VISIBLE);
        flagIgnLayout.setVisibility(View.VISIBLE);
        flagFuelLayout.setVisibility(View.VISIBLE);
        if (vehicle.isChargeOn() != null) {
            chargeValueText.setVisibility(View.VISIBLE);
            chargeValueText.setText("" + vehicle.isChargeOn());
        }
        if (vehicle.isIgnOn() != null) {
            ignValueText.setVisibility(View.VISIBLE);
            ignValueText.setText("" + vehicle.isIgnOn());
        }
        if (vehicle.isFuelOn() != null) {
            fuelValueText.setVisibility(View.VISIBLE);
            fuelValueText.setText("" + vehicle.isFuelOn());
        }
    }

    private Unit onIgnWireUploadTapClick(View view) {
        selectedTextView = tvImg12;
        selectedImageView = ivImg12;
        setUploadKeys("device_ag_ign_wire_connection", "connected_wire_cache_img", null);
        requestCameraPermission();
        return null;
    }

    /**
     * Applies VISIBLE or GONE to every given view.
     */
    private void setViewsVisible(boolean visible, View... views) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (View v : views) {
            v.setVisibility(visibility);
        }
    }

    private Unit onPlacementClick(View view) {
        selectedTextView = tvAgPlacement;
        selectedImageView = ivAgPlacement;
        setUploadKeys("device_ag_placement_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Anti-theft orders use antiTheftKey for both keys. Other orders upload under uploadCacheKey
     * and cache under altCacheKey when it is given, else under uploadCacheKey. Every caller here
     * passes null for altCacheKey, so both keys end up equal.
     */
    private void setUploadKeys(String antiTheftKey, String uploadCacheKey, String altCacheKey) {
        if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
            cacheKey = antiTheftKey;
            uploadKey = antiTheftKey;
        } else {
            if (altCacheKey != null) {
                cacheKey = altCacheKey;
            } else {
                cacheKey = uploadCacheKey;
            }
            uploadKey = uploadCacheKey;
        }
    }

    private Unit onAllWiringClick(View view) {
        selectedTextView = tvAgAllWiring;
        selectedImageView = ivAgAllWiring;
        setUploadKeys("device_ag_all_wiring_img", null, null);
        requestCameraPermission();
        return null;
    }

    /**
     * Switches from the check panels to the vehicle list, marks header steps three and four done,
     * builds a new adapter and restarts 3-second health polling. While obdReady and awaitingRelay
     * hold, each health response calls this again, so the list is rebuilt on every poll.
     */
    private void showVehicleList() {
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).lineStepThree.setImageDrawable(appContext.getDrawable(com.dorlevex.R.drawable.ic_line_done));
            ((ActivityHome) getActivity()).lineStepFour.setImageDrawable(appContext.getDrawable(com.dorlevex.R.drawable.ic_line_done));
        }
        mainLayout.setVisibility(View.VISIBLE);
        nestedScroll.setVisibility(View.VISIBLE);
        checkRelative.setVisibility(View.GONE);
        adapter = new VehicleAdapter(getActivity(), vehicleList, adapterCallback);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setListener(adapterCallback);
        if (retryHandler == null) {
            retryHandler = new Handler();
        } else {
            retryHandler.removeCallbacks(retryRunnable);
        }
        postPollRunnable(3000L);
    }

    /**
     * Unchecked means the installer switched ignition off: the ping window restarts, the deadline
     * moves 300 s ahead and health reloads. Checked stops the pending reload. The checked-change
     * listener from initViews reacts to the same toggle.
     */
    private Unit onIgnOffSwitchClick(View view) {
        if (!ignOffSwitch.isChecked()) {
            AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.ignOffSwitchOffEvent, session.getCode());
            deadlineTime = System.currentTimeMillis() / 1000L + 300L;
            ignOffSwitch.setText("OFF");
            engineOnText.setVisibility(View.GONE);
            lastCheckTime = System.currentTimeMillis() / 1000L;
            startTime = System.currentTimeMillis() / 1000L;
            powerLayout.setVisibility(View.VISIBLE);
            errIgn1Text.setVisibility(View.GONE);
            engineOffText.setText("Running Ignition check 1...");
            loadDeviceHealth(vehicleNumber);
        } else {
            AppUtils.setCrashlyticsKeys(getActivity(), analytics, AppConstants.ignOffSwitchOnEvent, session.getCode());
            ignOffSwitch.setText("ON");
            powerLayout.setVisibility(View.GONE);
            errIgn1Text.setVisibility(View.VISIBLE);
            if (retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }
        return null;
    }

    /**
     * Previews an image whose resource key was cached under fromKey earlier. It raises
     * imageUploading and selects row 12, so the status update takes the cache-backed branch
     * without whitening the label. Nothing is requested when no key is cached.
     */
    public void loadCachedImage(ImageView iv, String fromKey) {
        System.out.println("method call" + iv);
        imageUploading = true;
        String imgKey = (String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get(fromKey);
        selectedTextView = tvImg12;
        if (!TextUtils.isEmpty(imgKey)) {
            ApiClient.getRetrofit().create(InstallerApi.class)
                    .viewPreSignedImage(imgKey, "" + vehicleId, Boolean.FALSE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribeWith(new Observer<ImgViewMainModel>() {
                        @Override
                        public void onNext(ImgViewMainModel imgViewMainModel) {
                            // The preview is applied only while the host activity is alive and the
                            // server returned a non-empty URL.
                            if (getActivity() != null && !getActivity().isFinishing() && imgViewMainModel != null) {
                                String data = imgViewMainModel.data;
                                if (data != null && !TextUtils.isEmpty(data)) {
                                    Glide.with(iv.getContext()).load(imgViewMainModel.data).override(iv.getWidth(), iv.getHeight()).into(iv);
                                    updateUploadStatus(imageUploading);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("e");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    /**
     * Greys out and disables the retry button and shows the wait text. After 10 s, uiHandler
     * re-enables it in yellow and hides the text.
     */
    public void startRetryCooldown() {
        retryConnectButton.setEnabled(false);
        View button = retryConnectButton;
        button.setBackgroundColor(ContextCompat.getColor(button.getContext(), com.dorlevex.R.color.grey_bg));
        tvWaitForConnect.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryConnectButton.setEnabled(true);
                retryConnectButton.setBackgroundColor(ContextCompat.getColor(retryConnectButton.getContext(), com.dorlevex.R.color.colorYellow));
                tvWaitForConnect.setVisibility(View.GONE);
            }
        }, 10000L);
    }

    /**
     * Fetches the device health for the trimmed plate. With exactly one vehicle it records the
     * vehicle and its newest ping; a newer ping then drives evaluateCheckState, and an older one
     * reschedules the reload. With a null plate no request is made.
     */
    public void loadDeviceHealth(String vehicleNumber) {
        showProgress();
        InstallerApi requestService = ApiClient.getRetrofit().create(InstallerApi.class);
        if (vehicleNumber != null) {
            requestService.fetchDeviceHealth(vehicleNumber.trim(), true, ixmeLiaRequired)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new Observer<DeviceHealthModel>() {
                        @Override
                        public void onNext(DeviceHealthModel model) {
                            hideProgress();
                            // A failed response shows the server message and schedules no further
                            // reload.
                            if (model.isSuccess() != null && model.isSuccess()) {
                                AppUtils.logWarning("TAG device ", new JsonHelper().toJson(model));
                                // Nothing happens for an empty list or a null first entry.
                                if (model.getList() != null && model.getList().size() > 0 && model.getList().get(0) != null) {
                                    vehicleList = model.getList();
                                    Long lastGPSTime = vehicleList.get(0).getLastGPSTime();
                                    Long lastStatusTime = vehicleList.get(0).getLastStatusTime();
                                    // One vehicle runs the check path, and any other count shows
                                    // the vehicle list.
                                    if (vehicleList != null && vehicleList.size() == 1) {
                                        if (vehicleList.get(0) == null || vehicleList.get(0).getVehicleId() == null) {
                                            AppUtils.showAlertDialog(getActivity(), "Vehicle not added.\nPlease add vehicle again.", appContext.getString(com.dorlevex.R.string.app_name), true);
                                        } else {
                                            // vehicleId is cached as "vehicle_id" so that
                                            // onViewCreated can restore it on the next visit,
                                            // before the first response.
                                            vehicleId = vehicleList.get(0).getVehicleId();
                                            if (!simResolved) {
                                                fetchSimMappingStatus();
                                            }
                                            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).put("vehicle_id", String.valueOf(vehicleId));
                                            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).apply();
                                            imei = vehicleList.get(0).getImei();
                                            simMappingCorrect = vehicleList.get(0).getIsSimDeviceMappingCorrect();
                                            // the first response after the screen opens only loads the vehicle data
                                            if (pendingRefresh) {
                                                pendingRefresh = false;
                                                return;
                                            }
                                            // lastCheckTime is the newer of the two times. GPS
                                            // 1700 and status 1690 give 1700; only status 1690
                                            // gives 1690; both null keep the earlier value.
                                            if (lastGPSTime != null && lastStatusTime != null) {
                                                lastCheckTime = lastGPSTime <= lastStatusTime ? lastStatusTime : lastGPSTime;
                                            } else if (lastGPSTime == null) {
                                                if (lastStatusTime != null) {
                                                    lastCheckTime = lastStatusTime;
                                                }
                                            } else {
                                                lastCheckTime = lastGPSTime;
                                            }
                                            if (lastCheckTime != null) {
                                                tvLastPing.setText("Last Ping: " + AppUtils.formatDateTime(lastCheckTime.longValue()));
                                            }
                                            showVehicleFlags(vehicleList.get(0));
                                            // Until both obdReady and awaitingRelay hold, a newer
                                            // ping runs the check logic, except for anti-theft
                                            // orders, whose OBD animation calls it instead.
                                            if (!obdReady || !awaitingRelay) {
                                                if (lastCheckTime != null && lastCheckTime > startTime) {
                                                    if (!"Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
                                                        evaluateCheckState();
                                                    }
                                                } else if (isAdded()) {
                                                    startPollingCheck();
                                                }
                                            } else {
                                                // Once both hold, the flow may leave for the
                                                // fulfilment screen and the list is refreshed.
                                                openSelbeViaFlow();
                                                showVehicleList();
                                            }
                                        }
                                    } else {
                                        showVehicleList();
                                    }
                                }
                            } else {
                                AppUtils.showAlertDialog(getActivity(), "" + model.getMessage(), appContext.getString(com.dorlevex.R.string.app_name), false);
                            }
                            // Runs after any successful response, including the early return for
                            // the first load.
                            engineOnText.setClickable(true);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Progress is hidden and the error shown only while an activity
                            // exists, and no further reload is scheduled from here.
                            hideProgress();
                            try {
                                if (getActivity() != null) {
                                    AppUtils.showAlertDialog(getActivity(), "" + e.toString(), appContext.getString(com.dorlevex.R.string.app_name), false);
                                }
                            } catch (Exception e1) {
                                AppUtils.reportException(e1);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    /**
     * Leaves for SelbeViaFulfilmentActivity only when orderType equals the configured
     * new-installation type and the installed state was saved. It stops polling, clears every
     * BackgroundTaskHelper value (including vehicle_id and image keys), then finishes the host.
     * Any open alert is dismissed in every case.
     */
    void openSelbeViaFlow() {
        AppUtils.dismissAlertDialog();
        // The AppConstants used here is from app.logging, not the imported installer one.
        if (app.logging.AppConstants.instance.getFuelGuardNewInst().equals(orderType) && installSaved) {
            if (retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }
            Activity activity = getActivity();
            if (activity != null) {
                // vehicleId must be set here, because it is turned into a string for the
                // fulfilment data.
                SelbeViaFullFilmentActivityInitData sensorData = new SelbeViaFullFilmentActivityInitData(orderId, vehicleNumber,
                        vehicleId.toString(), imei);
                try {
                    BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).clear();
                } catch (Exception e) {
                    // clearing the cached values is best effort
                }
                SelbeViaFulfilmentActivity.Companion.start(activity, sensorData);
                activity.finish();
            }
        }
    }

    @Override
    @SuppressLint({"NewApi", "MissingPermission"})
    public void onPermissionGranted(Integer requestCode) {
        openCamera();
    }

    /**
     * Denial is ignored; the row stays as it was.
     */
    @Override
    public void onPermissionDenied(Integer requestCode) {
    }

    /**
     * Handles each request code independently. The camera code uploads the returned path, 1005
     * uploads a picked Uri, 1009 asks for camera permission again, and 1007 uploads
     * mCurrentPhotoPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE.intValue()) {
            if (data != null) {
                compressAndUploadImage(data.getStringExtra("path"));
            } else {
                // A cancelled camera gives no data, so the row is made tappable again.
                // selectedTextView must already be set by a row tap.
                selectedTextView.setClickable(true);
                if (selectedImageView != null) {
                    selectedImageView.setClickable(true);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode != 1005) {
                if (requestCode == 1009) {
                    requestCameraPermission();
                }
            } else {
                String imageFilePath = resolveUriPath(data.getData());
                if (imageFilePath != null) {
                    // A picked image is uploaded only once a vehicle is known; otherwise the user
                    // is asked to choose one first.
                    if (vehicleId != null) {
                        imageSourceMode = 2;
                        compressAndUploadImage(imageFilePath);
                    } else {
                        AppUtils.showToast(getActivity(), "Please select Vehicle from the list.");
                    }
                }
            }
        }
        // RESULT_OK uploads the stored path, or shows an alert when it is empty. Any other result
        // clears the path and shows a toast.
        if (requestCode == 1007) {
            AppUtils.logWarning("TAG ", "RESULT CODE " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(mCurrentPhotoPath) && mCurrentPhotoPath.length() > 0) {
                        imageSourceMode = 1;
                        compressAndUploadImage(mCurrentPhotoPath);
                    } else {
                        AppUtils.showAlertDialog(getActivity(), "image path not found", "error", true);
                    }
                } else {
                    mCurrentPhotoPath = "";
                }
            } else {
                mCurrentPhotoPath = "";
                AppUtils.showToast(getActivity(), "Error capturing image");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for use in callbacks, dialogs and toasts.
        appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // homeActivity is taken from the host and used for the permission and GPS helpers.
        homeActivity = (ActivityHome) getActivity();
        // In check-installation mode the arguments are ignored and the plate becomes empty, so
        // health requests send an empty string.
        if (!ActivityHome.checkInstallation) {
            if (getArguments() != null) {
                vehicleNumber = getArguments().getString("vNum");
                isRelayInstalled = getArguments().getBoolean("isRelayInstalled");
                issue = getArguments().getString("issue");
                isRelay = getArguments().getBoolean("isRelay");
                deviceName = getArguments().getString("dName");
                escalationType = getArguments().getString("escalationType");
                // orderType is read here, so setOrderInfo has to run before onCreate for the OBD
                // info to be loaded.
                if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
                    obdDeviceInfo = (ObdDeviceInfo) getArguments().getParcelable("arg_obd_connect_data");
                }
            }
        } else {
            vehicleNumber = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews sets hostActivity before it is registered as this fragment's
        // callback, bindListeners needs the views, and pendingRefresh must be raised before the
        // first load.
        View view = inflater.inflate(com.dorlevex.R.layout.fragment_verify_install, container, false);
        initViews(view);
        hostActivity.setCallback(this);
        bindListeners();
        headerText.setText("Testing Checks " + vehicleNumber);
        pendingRefresh = true;
        loadDeviceHealth(vehicleNumber);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops every timer, poller and dialog this fragment started before handing over to the
        // base class.
        if (wireCheckTimer != null) {
            wireCheckTimer.cancel();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(pollRunnable);
        }
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (powerDialog != null && powerDialog.isShowing()) {
            powerDialog.dismiss();
        }
        if (remarkDialog != null && remarkDialog.isShowing()) {
            remarkDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Errors reported through this callback are ignored.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, after onCreateView has sent the first health request.
        presenter = new IxmeLiaPresenter(this);
        // A vehicle id cached on an earlier visit lets the SIM request below go out before the
        // first health response arrives; without it, that response sends the request.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("vehicle_id") != null) {
            vehicleId = Long.parseLong((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("vehicle_id"));
        }
        // Anti-theft orders let the presenter set up labels. Other orders preview the three cached
        // photos, whose keys share one upload pipeline.
        if ("Anti-Theft GPS Installation".equalsIgnoreCase(orderType)) {
            presenter.bindLabels();
        } else {
            loadCachedImage(ivImg10, "device_cache_img");
            loadCachedImage(ivImg11, "sim_cache_img");
            loadCachedImage(ivImg12, "connected_wire_cache_img");
        }
        simResolved = Boolean.FALSE;
        fetchSimMappingStatus();
    }

    /**
     * Uses the Uri's path as a file path, which suits file Uris. An empty path uploads nothing.
     */
    @Override
    public void onImageSelected(Uri imageUri) {
        if (imageUri != null) {
            String imgFile = new File(imageUri.getPath()).getAbsolutePath();
            if (!TextUtils.isEmpty(imgFile)) {
                compressAndUploadImage(imgFile);
            }
        }
    }

    /**
     * Sets the order id and type that onCreate, the checks and the reports read.
     */
    public void setOrderInfo(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    /**
     * Reference id that the analytics events, the reports and escalation navigation prefer.
     */
    public void setOrderRefId(String orderRefId) {
        this.orderRefId = orderRefId;
    }

    /**
     * Requests a viewable URL for a just-uploaded key and loads it into iv. The row is matched by
     * the identity of selectedTextView, and only rows 1, 2, 3, 5 and 7 set an uploaded flag.
     * updateUploadStatus then runs for every row.
     */
    public void loadUploadedImage(String imageKey, ImageView iv) {
        if (!TextUtils.isEmpty(imageKey)) {
            ApiClient.getRetrofit().create(InstallerApi.class)
                    .viewPreSignedImage(imageKey, "" + vehicleId, Boolean.FALSE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribeWith(new Observer<ImgViewMainModel>() {
                        @Override
                        public void onNext(ImgViewMainModel imgViewMainModel) {
                            if (imgViewMainModel != null) {
                                String data = imgViewMainModel.data;
                                if (data != null && !TextUtils.isEmpty(data) && isAdded()) {
                                    Glide.with(iv.getContext()).load(imgViewMainModel.data).override(iv.getWidth(), iv.getHeight()).into(iv);
                                    TextView view = selectedTextView;
                                    if (view == tvImg1) {
                                        img1Uploaded = true;
                                    } else if (view == tvImg2) {
                                        img2Uploaded = true;
                                    } else if (view == tvImg3) {
                                        img3Uploaded = true;
                                    } else if (view == tvImg5) {
                                        img5Uploaded = true;
                                    } else if (view == tvImg7) {
                                        img7Uploaded = true;
                                    }
                                    updateUploadStatus(imageUploading);
                                    return;
                                }
                            }
                            // When no usable URL arrives, the server message is shown, if there is
                            // one, and no status update runs.
                            if (imgViewMainModel != null && imgViewMainModel.getMessage() != null) {
                                ToastUtil.instance.showLong(getContext(), imgViewMainModel.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("e");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }
}
