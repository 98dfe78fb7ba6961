/*
 * Screen where a technician photographs five wire-check slots and then hands the vehicle to a head
 * installer. Tapping a slot stores that slot's four views in shared fields, requests camera
 * permission and launches CameraActivity. The returned path goes to uploadPhoto, which compresses
 * the image, shows a thumbnail and uploads it for the vehicle. Distinct successful slots are kept
 * in a set, and the fifth enables the submit label. Submitting calls assignHeadInstaller, and two
 * observers of the assign result react to it: one returns a result and finishes the screen, and
 * the other builds and submits a DataResponse, possibly moving on to a fulfilment screen.
 */
package com.dorlevex.feature.forceLivereMove.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.DataResponse;
import com.dorlevex.common.bean.MessageModel;
import com.dorlevex.common.ui.activity.CameraActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;

import assign.AssignViewModel;
import app.base.DebouncedClickActivity;
import app.databinding.AppLayoutBinding;
import safeclick.SafeClickListener;
import id.zelory.compressor.Compressor;
import app.logging.AppConstants;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import json.JsonHelper;
import kotlin.Unit;
import app.schedulers.MainScheduler;
import app.network.ApiClient;
import app.network.InstallerApi;
import orders.viewmodel.OrderViewModel;
import permission.PermissionCallback;
import permission.PermissionItem;
import picker.ImageSourceListener;
import ui.base.PermissionTexts;
import io.reactivex.schedulers.Schedulers;
import ui.feedback.ToastUtil;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityAddPictureWireChecks extends DebouncedClickActivity implements PermissionCallback, ImageSourceListener {
    private ActionBar actionBar;
    /**
     * Request code that onActivityResult matches to recognise results coming back from
     * CameraActivity.
     */
    private static final Integer cameraRequestCode = 10110;
    private AppLayoutBinding binding;
    private DataResponse dataResponse;
    /**
     * These four fields describe the slot the user tapped most recently and are always set
     * together by the onSlot*Click handlers; until a slot is tapped they are null.
     */
    private ImageView photoView = null;
    private ImageView photoOverlayView = null;
    private TextView placeholderView = null;
    private TextView progressView = null;
    /**
     * Preference store read by submitAssignment for latitude and longitude, which it holds as
     * strings.
     */
    private PrefsManager locationHelper;
    /**
     * Parsed from the "orderId" extra; stays null when that extra is absent or not a number.
     */
    private Long orderId;
    private String orderType;
    /**
     * Parsed from the optional "id" extra; when non-null it is used as the submitted order id
     * instead of orderId.
     */
    private Long requestId;
    private AssignViewModel viewModel;
    /**
     * Counts slots with a successful upload. A slot that is retaken and uploaded again is
     * counted once.
     */
    private int uploadCount = 0;
    /**
     * Keyed by slot view, so retaking one slot never adds a second entry. For example, uploading
     * slot one twice and then slots two to four gives a size of 4, so submit stays disabled.
     */
    private final Set<ImageView> uploadedSlots = new HashSet<>();
    private Long vehicleId;
    private String vehicleNumber;
    private OrderViewModel wireCheckViewModel;

    /**
     * Second observer of the assign result, doing nothing unless the value is true. It submits
     * only when order id, both coordinates, category and vehicle id are all non-null. Missing
     * location preferences or a null orderType therefore skip the submission silently.
     */
    private void submitAssignment(Boolean bool) {
        if (bool) {
            this.dataResponse = new DataResponse();
            this.dataResponse.setVehicleId(this.vehicleId);
            // Example: with requestId 42 and orderId 7, the response carries 42.
            if (this.requestId != null) {
                this.dataResponse.setOrderId(this.requestId);
            } else {
                this.dataResponse.setOrderId(this.orderId);
            }
            PrefsManager prefsManager = this.locationHelper;
            // A coordinate is set only when the stored string exists and is non-empty; otherwise
            // it stays null and the guard below blocks submission.
            if (!(prefsManager == null || prefsManager.getLatitude() == null || this.locationHelper.getLatitude().isEmpty())) {
                this.dataResponse.setLatitude(Double.parseDouble(this.locationHelper.getLatitude()));
            }
            PrefsManager prefsManager2 = this.locationHelper;
            if (!(prefsManager2 == null || prefsManager2.getLongitude() == null || this.locationHelper.getLongitude().isEmpty())) {
                this.dataResponse.setLongitude(Double.parseDouble(this.locationHelper.getLongitude()));
            }
            this.dataResponse.setTime(Long.valueOf(System.currentTimeMillis()));
            // "Escalation" in any letter case maps to ESCALATION and any other non-null type maps
            // to INSTALLATION; a null type leaves the category null.
            if (this.orderType != null) {
                if (this.orderType.equalsIgnoreCase("Escalation")) {
                    this.dataResponse.setCategory("ESCALATION");
                } else {
                    this.dataResponse.setCategory("INSTALLATION");
                }
            }
            if (!(this.dataResponse.getOrderId() == null || this.dataResponse.getLatitude() == null || this.dataResponse.getLongitude() == null || this.dataResponse.getCategory() == null || this.dataResponse.getVehicleId() == null)) {
                this.wireCheckViewModel.submitDataResponse(this.dataResponse);
                boolean fuelBleFlow = new PrefsManager(this).getFuelBleFlow();
                // The fulfilment hand-off happens only for the configured fuel-guard new-install
                // order type and only when the fuel BLE preference flag is set.
                if (AppConstants.instance.getFuelGuardNewInst().equals(this.orderType) && fuelBleFlow) {
                    // The fulfilment screen needs the "imei" extra; without it the user sees a
                    // toast and stays here.
                    if (getIntent() == null || getIntent().getStringExtra("imei") == null) {
                        ToastUtil.instance.showLong(this, getString(R.string.something_went_wrong_missing_data));
                        return;
                    }
                    // All identifiers are passed as strings, and this screen finishes before the
                    // fulfilment activity is started.
                    SelbeViaFullFilmentActivityInitData selbeViaFullFilmentActivityInitData = new SelbeViaFullFilmentActivityInitData(this.orderId.toString(), this.vehicleNumber, this.vehicleId.toString(), getIntent().getStringExtra("imei"));
                    finish();
                    SelbeViaFulfilmentActivity.Companion.start(this, selbeViaFullFilmentActivityInitData);
                }
            }
        }
    }

    private void setupToolbar() {
        // The binding's toolbar becomes the action bar with a back arrow, which
        // onOptionsItemSelected handles.
        setSupportActionBar(this.binding.toolbar);
        this.actionBar = getSupportActionBar();
        ActionBar actionBar2 = this.actionBar;
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(true);
            this.actionBar.setTitle(getString(R.string.add_picture));
            this.actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_back));
            this.binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Takes a captured image path and compresses it into a second file. It shows a 150x150
     * thumbnail in the current slot, rotated to match its EXIF orientation, and switches the slot
     * to its progress text. It then deletes the original and uploads the compressed copy with
     * vehicleId.
     */
    private void uploadPhoto(String str) {
        Bitmap bitmap;
        File file = new File(str);
        // Integer division makes this MB figure 0 for any file under 1 MB; the following logs are
        // in KB.
        Log.e("uncompressed", "" + ((file.length() / 1024) / 1024));
        File file2 = null;
        try {
            // If compressing or decoding throws, an alert is shown, nothing is uploaded and the
            // slot views stay as they were.
            file2 = new Compressor(this).compressToFile(file);
            Log.e("compressed", "" + (file2.length() / 1024));
            AppUtils.logDebug("TAG Compessed: " + (file2.length() / 1024), " Old: " + (file.length() / 1024));
            AppUtils.logDebug("TAG vehicleId: " + (file2.length() / 1024), " " + this.vehicleId);
            // The thumbnail is decoded from the original file, which is why deletion waits until
            // after this step.
            bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(str), 150, 150);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showAlertDialog(this, e.getMessage(), "Error", true);
            return;
        }
        try {
            // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degree rotations, and any other
            // value leaves an identity matrix. If reading the EXIF data fails, the unrotated
            // thumbnail is kept.
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            if (attributeInt == 6) {
                matrix.postRotate(90.0f);
            } else if (attributeInt == 3) {
                matrix.postRotate(180.0f);
            } else if (attributeInt == 8) {
                matrix.postRotate(270.0f);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (bitmap != null) {
            if (this.photoView != null) {
                this.photoView.setImageBitmap(bitmap);
            }
        }
        // The overlay and placeholder are hidden and the progress text is shown while the upload
        // runs.
        if (this.photoOverlayView != null) {
            this.photoOverlayView.setVisibility(8);
        }
        if (this.placeholderView != null) {
            this.placeholderView.setVisibility(8);
        }
        if (this.progressView != null) {
            this.progressView.setVisibility(0);
        }
        deleteTempFile(file);
        // Only the compressed file is sent, in a multipart part named "file", so removing the
        // original first is harmless.
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", file2.getName(), RequestBody.create(MediaType.parse("image/*"), file2));
        // The slot is captured now because photoView changes as soon as another slot is tapped;
        // the success callback records this captured view rather than the field.
        final ImageView uploadSlot = this.photoView;
        Long l = this.vehicleId;
        // Runs on the io scheduler and delivers on the main thread. Failures reach only the empty
        // onError, so they produce no message and no change to the slot.
        ApiClient.getRetrofit().create(InstallerApi.class).uploadImage(createFormData, RequestBody.create(MediaType.parse("multipart/form-data"), "Sample description"), file2.getName(), l).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<MessageModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(MessageModel messageModel) {
                AppUtils.logDebug("TAG Image ", "" + new JsonHelper().toJson(messageModel));
                // The count is recomputed from the set size, so it equals the number of distinct
                // slots uploaded successfully.
                if (messageModel.isSuccess()) {
                    ActivityAddPictureWireChecks.this.uploadedSlots.add(uploadSlot);
                    ActivityAddPictureWireChecks.this.uploadCount = ActivityAddPictureWireChecks.this.uploadedSlots.size();
                    // Submit becomes available once five uploads have succeeded
                    if (ActivityAddPictureWireChecks.this.uploadCount > 4) {
                        ActivityAddPictureWireChecks.this.binding.label.setEnabled(true);
                        ActivityAddPictureWireChecks.this.binding.label.setBackground(ActivityAddPictureWireChecks.this.getResources().getDrawable(R.drawable.resolve));
                    }
                    AppUtils.showToast(ActivityAddPictureWireChecks.this, "Successfully uploaded");
                } else {
                    // This path uses the current photoView field rather than the captured slot,
                    // making it visible and clickable again so the user can retake the photo.
                    if (ActivityAddPictureWireChecks.this.photoView != null) {
                        ActivityAddPictureWireChecks.this.photoView.setVisibility(0);
                        ActivityAddPictureWireChecks.this.photoView.setClickable(true);
                    }
                    AppUtils.showToast(ActivityAddPictureWireChecks.this, "Please upload again. " + messageModel.getMessage());
                }
            }
        });
    }

    @SuppressLint({"NewApi"})
    private void requestCameraPermission() {
        // Goes through the base class permission flow with request code 1004. A grant reaches
        // onPermissionGranted, which opens the camera, and a denial does nothing.
        startPermissionRequest(new ArrayList(Arrays.asList(new PermissionItem[]{new PermissionItem("android.permission.CAMERA", "To capture images for wire checks")})), new PermissionTexts(), 1004);
    }

    /**
     * Each fallback runs only if the file still exists: a direct delete, then a delete through the
     * canonical path, then Context.deleteFile, which works by name inside the app's private files
     * directory. Any exception is reported in an alert titled with the app name.
     */
    private void deleteTempFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        deleteFile(file.getName());
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.showAlertDialog(this, e.getMessage(), getResources().getString(R.string.app_name), false);
        }
    }

    private void readIntentExtras() {
        // A vehicle id is required: a missing or zero "vId" extra finishes the screen. Unparsable
        // "orderId" or "id" extras are swallowed, leaving those fields null.
        if (getIntent().getLongExtra("vId", 0) != 0) {
            this.vehicleId = Long.valueOf(getIntent().getLongExtra("vId", 0));
            this.vehicleNumber = getIntent().getStringExtra("vehicleNumber");
            String stringExtra = getIntent().getStringExtra("orderId");
            try {
                this.orderId = Long.parseLong(stringExtra);
            } catch (Exception unused) {
            }
            if (getIntent().getStringExtra("id") != null) {
                try {
                    this.requestId = Long.valueOf(Long.parseLong(getIntent().getStringExtra("id")));
                } catch (Exception unused2) {
                }
            }
            this.orderType = getIntent().getStringExtra("orderType");
            return;
        }
        finish();
    }

    private void bindClickListeners() {
        // The five image views are the photo slots and label is the submit button, which stays
        // inactive until five distinct uploads succeed. SafeClickListener wraps each handler.
        this.binding.imageThird.setOnClickListener(new SafeClickListener(view -> onSlotOneClick(view)));
        this.binding.imageSecond.setOnClickListener(new SafeClickListener(view -> onSlotTwoClick(view)));
        this.binding.imageFirst.setOnClickListener(new SafeClickListener(view -> onSlotThreeClick(view)));
        this.binding.imageFifth.setOnClickListener(new SafeClickListener(view -> onSlotFourClick(view)));
        this.binding.imageFourth.setOnClickListener(new SafeClickListener(view -> onSlotFiveClick(view)));
        this.binding.label.setOnClickListener(new SafeClickListener(view -> onSubmitClick(view)));
    }

    private void initViewModels() {
        // Both view models are scoped to this activity: one runs the head-installer assignment and
        // the other takes the DataResponse.
        this.viewModel = new ViewModelProvider(this).get(AssignViewModel.class);
        this.wireCheckViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before the toolbar, listeners and observers are set up. The
        // permission callback is registered before any slot can request permission. If
        // readIntentExtras calls finish, the rest of onCreate still runs.
        this.binding = (AppLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_add_picture_wire_checks);
        this.locationHelper = new PrefsManager(MyApplication.getInstance());
        super.setCallback(this);
        readIntentExtras();
        setupToolbar();
        bindClickListeners();
        initViewModels();
        observeLoading();
        observeMessages();
        observeAssignResult();
    }

    private Unit onSlotOneClick(View view) {
        // Each slot handler points the four shared fields at its own views before asking for the
        // camera; later upload steps act on whichever slot set them last.
        this.photoView = this.binding.imageThird;
        this.photoOverlayView = this.binding.imageEighth;
        this.placeholderView = this.binding.textFifth;
        this.progressView = this.binding.textSixth;
        requestCameraPermission();
        return null;
    }

    private Unit onSlotTwoClick(View view) {
        this.photoView = this.binding.imageSecond;
        this.photoOverlayView = this.binding.imageSeventh;
        this.placeholderView = this.binding.textThird;
        this.progressView = this.binding.textFourth;
        requestCameraPermission();
        return null;
    }

    private Unit onSlotThreeClick(View view) {
        this.photoView = this.binding.imageFirst;
        this.photoOverlayView = this.binding.imageSixth;
        this.placeholderView = this.binding.textFirst;
        this.progressView = this.binding.textSecond;
        requestCameraPermission();
        return null;
    }

    private Unit onSlotFourClick(View view) {
        this.photoView = this.binding.imageFifth;
        this.photoOverlayView = this.binding.imageTenth;
        this.placeholderView = this.binding.textNinth;
        this.progressView = this.binding.textTenth;
        requestCameraPermission();
        return null;
    }

    private Unit onSlotFiveClick(View view) {
        this.photoView = this.binding.imageFourth;
        this.photoOverlayView = this.binding.imageNinth;
        this.placeholderView = this.binding.textSeventh;
        this.progressView = this.binding.textEighth;
        requestCameraPermission();
        return null;
    }

    private Unit onSubmitClick(View view) {
        // Submission stops quietly while location permission is missing or GPS is off.
        if (!AppUtils.requestLocationPermission(this)) {
            return null;
        }
        if (!AppUtils.checkGpsEnabled(this)) {
            return null;
        }
        // The observers set in onCreate handle the result: one finishes the screen and one
        // submits the data response.
        this.viewModel.assignHeadInstaller(this.vehicleNumber);
        return null;
    }

    private void onAssignSuccess(Boolean bool) {
        // Only an explicit true finishes the screen with RESULT_OK (-1) and a message; false and
        // null do nothing here.
        if (!Boolean.TRUE.equals(bool)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("oss_result", "Wire check for " + this.vehicleNumber + " assigned to head installer.");
        setResult(-1, intent);
        finish();
    }

    private void showMessage(String str) {
        AppUtils.showToast(this, str);
    }

    private void setLoadingVisible(Boolean bool) {
        // True maps to VISIBLE (0) and false to GONE (8).
        this.binding.progressBar.setVisibility(bool ? 0 : 8);
    }

    private void observeAssignResult() {
        // Two observers on the same LiveData, so both receive each assign result.
        this.viewModel.getAssignResult().observe(this, bool -> onAssignSuccess(bool));
        this.viewModel.getAssignResult().observe(this, bool -> submitAssignment(bool));
    }

    private void observeMessages() {
        this.viewModel.getMessageState().observe(this, str -> showMessage(str));
    }

    private void observeLoading() {
        this.viewModel.getLoadingState().observe(this, bool -> setLoadingVisible(bool));
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public void openCamera() {
        boolean hasCameraPermission = hasCameraPermission();
        hasStoragePermission();
        if (hasCameraPermission) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("code", 1);
            intent.putExtra("back", true);
            startActivityForResult(intent, cameraRequestCode.intValue());
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onPermissionGranted(Integer num) {
        openCamera();
    }

    @Override
    public void onPermissionDenied(Integer num) {
    }

    public boolean hasCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            return true;
        }
        // Requests camera permission with code 5 and returns false, so the camera is not opened on
        // this call.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 5);
        return false;
    }

    public boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}, 11);
        return false;
    }

    @Override
    public void onImageSelected(Uri uri) {
        // Alternate image source: the URI's path is uploaded when non-empty, and a null URI makes
        // the current slot clickable again.
        if (uri != null) {
            String absolutePath = new File(uri.getPath()).getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                uploadPhoto(absolutePath);
            }
            return;
        }
        this.photoView.setClickable(true);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result code of 0 (cancelled) and results for other request codes are ignored; a camera
        // result with no intent makes the current slot clickable again.
        if (i2 != 0 && i == cameraRequestCode.intValue()) {
            if (intent != null) {
                uploadPhoto(intent.getStringExtra("path"));
            } else {
                this.photoView.setClickable(true);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's up arrow, which behaves like the back
        // button; other items go to the default handling.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
