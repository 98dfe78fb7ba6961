/*
 * Runs a check-installation screen: the user enters a vehicle number, searches the installer API
 * for matching vehicles, sees them in a list, and views or uploads pictures for one vehicle. A
 * search fills the vehicle list. When exactly one vehicle comes back, its pictures are fetched at
 * once, and that fetch stores the vehicle id in shownVehicleId, which every upload requires and
 * sends. The upload button leads through a storage check to a gallery-or-camera choice; each path
 * asks the host activity for permissions, and on a grant opens a picker or camera whose result
 * reaches uploadImage. Network calls run on the io scheduler and report back on the main thread.
 * The host must be both a DebouncedClickActivity and an ActivityHome, since the code casts
 * getActivity() to each.
 */
package app.checkinstall;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.tortetec.wedroidlibbase.camera.ui.activity.WeGalleryActivity;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.ImageResponse;
import com.dorlevex.common.bean.MessageModel;
import com.dorlevex.common.bean.VehicleModel;
import com.dorlevex.feature.device.checkInstallation.bean.DeviceHealthModel;
import com.dorlevex.feature.device.checkInstallation.ui.activity.ActivityImage;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import permission.PermissionCallback;
import permission.PermissionItem;

import analytics.EventBuilder;
import analytics.Tracker;

import background.BackgroundTaskHelper;

import permission.PermissionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import json.JsonHelper;

import app.base.DebouncedClickActivity;
import app.gallery.ImageAdapter;
import app.imagecapture.ImageCaptureKt;
import app.installer.AppConstants;
import app.installer.AppUtils;
import app.installer.FilePathHelper;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import safeclick.SafeClickListener;

import app.schedulers.MainScheduler;

import ui.base.BaseFragment;
import ui.base.PermissionTexts;

import picker.ImageSourceListener;

import vehicle.VehicleAdapter;

public class CheckInstallationFragment extends BaseFragment implements PermissionCallback, ImageSourceListener {

    private static final String[] PERMISSIONS = new String[]{
            PermissionUtils.INSTANCE.storagePermission(),
            PermissionUtils.INSTANCE.mediaPermission(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Preferences helper; its getCode() value is attached as a crash-report key on every search.
     */
    private PrefsManager dialogHelper;
    private Tracker tracker;
    private Context context;
    private EditText vehicleNumberInput;
    private Button searchButton;
    private RecyclerView imageRecyclerView, vehicleRecyclerView;
    private LinearLayout infoLayout;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * The hosting activity, cast in initViews. It runs permission requests and reports the outcome
     * back through onPermissionGranted or onPermissionDenied, with the request code that was
     * passed in.
     */
    private DebouncedClickActivity permissionRequester;
    /**
     * Untrimmed input text from the last search. initViews copies it into the field, but a number
     * persisted in BackgroundTaskHelper overrides it when one is present.
     */
    private String vehicleNumber;
    /**
     * Id of the vehicle whose pictures were last requested. A successful search resets it to null,
     * and uploadImage refuses to run while it is null.
     */
    private Long shownVehicleId;

    private ArrayList<String> imagePaths;
    private ArrayList<VehicleModel> vehicles;
    private ImageAdapter imageAdapter;
    private VehicleAdapter vehicleAdapter;

    /**
     * Below Android Q without write permission, it either shows the settings dialog (when a
     * rationale is due) or asks the system directly with code 1006. In every other case, including
     * Q and later where this permission is not checked, it opens the image source dialog.
     */
    private void checkStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked here, and only on platforms where it still applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Explain and offer to open the app settings.
                showPermissionSettingsDialog();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1006);


            }
        } else {
            // Reached on Q and later, or when write permission is already held.
            showImageSourceDialog();
        }
    }

    /**
     * Sets shownVehicleId before the connectivity check, so the chosen vehicle becomes the upload
     * target even when no network is available and the picture list is left as it was.
     */
    private void loadImages(Long vehicleNumber) {
        shownVehicleId = vehicleNumber;
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

        InstallerApi register = ApiClient.getRetrofit().create(InstallerApi.class);
        // On success the picture list is rebuilt from the server's paths; on a failure response or
        // error the spinner is hidden and the message is shown.
        register.fetchVehicleImages(vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<ImageResponse>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImageResponse s) {


                        if (s.isSuccess()) {

                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();

                            AppUtils.logWarning("TAG data ", new JsonHelper().toJson(s) + "");

                            // Built on the application context rather than the fragment's context.
                            LinearLayoutManager horizontalLayoutManagaer
                                    = new LinearLayoutManager(MyApplication.getInstance().getApplicationContext());


                            imagePaths = s.getData();
                            imageAdapter = new ImageAdapter(context, imagePaths, imageClickListener);

                            imageRecyclerView.setHasFixedSize(true);
                            // This manager is replaced straight away by the one set on the next
                            // line, so the list ends up using horizontalLayoutManagaer.
                            imageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            imageRecyclerView.setLayoutManager(horizontalLayoutManagaer);
                            imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            imageRecyclerView.setAdapter(imageAdapter);
                            // Taps on a picture reach imageClickListener through the adapter,
                            // which opens ActivityImage.
                            imageAdapter.setListener(imageClickListener);

                            // A new touch listener is added on every successful fetch, on the same
                            // RecyclerView each time.
                            imageRecyclerView.addOnItemTouchListener(new ImageAdapter.RecyclerTouchListener(MyApplication.getInstance().getApplicationContext(), imageRecyclerView, new ImageAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("images", imagePaths);
                                    mbundle.putInt("position", position);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {


                                }
                            }));
                        } else {
                            // The response can arrive after the fragment has left its activity.
                            // getActivity() is then null and no dialog can be built.
                            if (getActivity() == null || getActivity().getResources() == null) {
                                return;
                            }
                            AppUtils.showAlertDialog(getActivity(), "" + s.getMessage(),
                                    getActivity().getResources().getString(R.string.app_name), false);
                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped before the detachment check, so it stops even
                        // when no toast can be shown.
                        loadingIndicator.hide();
                        loadingIndicator.smoothToHide();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the full-image screen, passing the tapped picture's URL under the "image_url" extra.
     */
    private final ImageAdapter.ImageClickListener imageClickListener = new ImageAdapter.ImageClickListener() {
        @Override
        public void onImageClick(String imageUrl) {
            Intent intent = new Intent(getActivity(), ActivityImage.class);
            intent.putExtra("image_url", imageUrl);
            getActivity().startActivity(intent);
        }
    };

    /**
     * Linear search by vehicle id using equals, since the ids are boxed Longs. A missing id
     * returns 0, the same as a match at the first position. Example: ids [5, 9] give 1 for 9 and 0
     * for 7.
     */
    private int indexOfVehicle(Long vehicle) {
        int deviceIndex = 0;
        for (int i = 0; i < vehicles.size(); i++) {

            if (vehicles.get(i).getVehicleId().equals(vehicle)) {
                deviceIndex = i;
                break;
            }

        }
        return deviceIndex;
    }

    /**
     * Receives row callbacks from VehicleAdapter. onRefresh and onLeaveRequested do nothing;
     * onLiveRequested looks up the row index of the given id.
     */
    private final VehicleAdapter.VehicleAdapterListener vehicleClickListener = new VehicleAdapter.VehicleAdapterListener() {


        @Override
        public void onRefresh() {
        }

        @Override
        public void onLeaveRequested(Long model) {
        }

        @Override
        public void onLiveRequested(Long model) {

            int deviceIndex = indexOfVehicle(model);
        }
    };

    /**
     * Shows progress and makes the search button unclickable, so a second search cannot start
     * until onNext or onError makes it clickable again. The number is trimmed before it is sent,
     * and the two flags are always true and false.
     */
    private void searchVehicle(String number) {

        showProgress();


        searchButton.setClickable(false);

        InstallerApi register = ApiClient.getRetrofit().create(InstallerApi.class);
        register.fetchDeviceHealth(number.trim(), true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceHealthModel>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceHealthModel s) {

                        hideProgress();

                        // Restored before the success check, so both a success and a failure
                        // response re-enable searching.
                        searchButton.setClickable(true);
                        if (s.isSuccess()) {

                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();

                            AppUtils.logWarning("TAG device ", new JsonHelper().toJson(s));
                            // Cleared on every successful search, so when several vehicles come
                            // back, uploads are refused until a vehicle's pictures are loaded.
                            shownVehicleId = null;
                            // With a null or empty list, the info panel is hidden and vehicles
                            // keeps its previous contents.
                            if (s.getList() == null || s.getList().size() <= 0) {
                                infoLayout.setVisibility(View.GONE);
                                return;
                            }

                            // Replaces the list and rebuilds the adapter over it, then reveals the
                            // info panel.
                            vehicles = s.getList();
                            setupVehicleList();
                            infoLayout.setVisibility(View.VISIBLE);

                            // Example: a single result with id 42 triggers loadImages(42), which
                            // sets shownVehicleId to 42 so the next upload goes to that vehicle.
                            if (s.getList().size() == 1) {
                                loadImages(s.getList().get(0).getVehicleId());
                            }

                        } else {
                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();
                            if (getActivity() == null) {
                                return;
                            }
                            // Fragment.getResources() needs an attached context, which the
                            // getActivity() check above covers here.
                            AppUtils.showAlertDialog(getActivity(), "" + s.getMessage(),
                                    getResources().getString(R.string.app_name), false);


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                        searchButton.setClickable(true);
                        // Fragment.getResources() throws IllegalStateException when the fragment
                        // has no context. That exception is caught below and its message is shown
                        // in place of the network error.
                        try {
                            loadingIndicator.hide();
                            loadingIndicator.smoothToHide();
                            if (getActivity() == null) {
                                return;
                            }
                            AppUtils.showAlertDialog(getActivity(), "" + e.toString(), getResources().getString(R.string.app_name), false);
                        } catch (IllegalStateException es) {
                            AppUtils.showAlertDialog(getActivity(), es.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Binds the views, registers this fragment for permission results, restores the last searched
     * number, sets the shared ActivityHome screen state and toolbar, and reports the screen name
     * to the tracker.
     */
    private void initViews(View view) {
        dialogHelper = new PrefsManager(getActivity());

        loadingIndicator = view.findViewById(R.id.avi);
        vehicleRecyclerView = view.findViewById(R.id.all_recycler_view);
        imageRecyclerView = view.findViewById(R.id.recycler_glide);
        vehicleNumberInput = view.findViewById(R.id.et_vehicle_num);
        searchButton = view.findViewById(R.id.btn_search);
        infoLayout = view.findViewById(R.id.ll_info);

        vehicleNumberInput.setText(vehicleNumber);

        // The cast fails unless the host extends DebouncedClickActivity; setCallback routes
        // permission results to this fragment.
        permissionRequester = (DebouncedClickActivity) getActivity();

        permissionRequester.setCallback(this);
        // The number saved by onSearchClicked under "ais_vehicle_number" wins over vehicleNumber,
        // so the field shows the last search even in a new fragment instance.
        if (BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("ais_vehicle_number") != null) {
            vehicleNumberInput.setText((String) BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).get("ais_vehicle_number"));
        }

        // Static fields on ActivityHome, shared by everything that reads them; newInstance also
        // sets screenMode to 2.
        ActivityHome.screenMode = 2;
        ActivityHome.screenTitle = "Check Installation";
        if (getActivity() != null) {
            ((ActivityHome) getActivity()).toolbar.setTitle("Check Installation " + AppUtils.getAppVersion());
            ((ActivityHome) getActivity()).stepsLayout.setVisibility(View.GONE);
            ((ActivityHome) getActivity()).timeText.setVisibility(View.GONE);
        }

        // The application object must be a MyApplication for this cast to succeed.
        tracker = ((MyApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("InstallerCheckInstall");
        tracker.send(new EventBuilder().build());
    }

    /**
     * Returns Unit (here null) because it is passed as a Kotlin function to SafeClickListener.
     * vehicleNumber keeps the raw text, while the persisted value and the searched value are
     * trimmed. Example: " AB12 " is searched and stored as "AB12".
     */
    private Unit onSearchClicked(View view) {
        AppUtils.setCrashlyticsKeys(getActivity(), tracker, AppConstants.checkInstallEvent, dialogHelper.getCode());
        vehicleNumber = vehicleNumberInput.getText().toString();
        searchVehicle(vehicleNumber);

        // put followed by commit writes the number so initViews can restore it later.
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).put("ais_vehicle_number", vehicleNumberInput.getText().toString().trim());
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).commit();
        return null;
    }


    /**
     * Sets the shared screen mode as soon as the fragment is created, before any view exists.
     */
    public static CheckInstallationFragment newInstance() {

        CheckInstallationFragment fragment = new CheckInstallationFragment();
        ActivityHome.screenMode = 2;
        return fragment;
    }

    /**
     * Opens the system app-details page for this package so the user can grant storage access by
     * hand. It is started with code 1006; Cancel only closes the dialog.
     */
    private void showPermissionSettingsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.msg_permission_storage)
                .setTitle(R.string.app_name)
                .setCancelable(true);
        builder.setPositiveButton(R.string.dlg_btn_allow, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1006);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Choice index follows the order of the pic_chooser array: 0 opens the gallery, 1 opens the
     * camera, and any other index does nothing. The theme wrapper lets the appcompat dialog
     * builder use AppTheme.
     */
    private void showImageSourceDialog() {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctw);
        builder.setTitle(R.string.select_image)
                .setItems(R.array.pic_chooser, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            openGallery();
                            break;
                        case 1:
                            openCamera();
                            break;
                    }
                });
        builder.create().show();
    }

    /**
     * A new adapter is created on each call over the current vehicles list, and the same listener
     * is given both through the constructor and through setListener.
     */
    private void setupVehicleList() {
        vehicleAdapter = new VehicleAdapter(context, vehicles, vehicleClickListener);

        vehicleRecyclerView.setHasFixedSize(true);
        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        vehicleRecyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.setListener(vehicleClickListener);
    }


    /**
     * Uploads the file at path as the multipart part "file", with a fixed description and an empty
     * name, against shownVehicleId. Without a selected vehicle, it shows a toast and sends
     * nothing.
     */
    private void uploadImage(String path) {

        if (shownVehicleId == null) {
            AppUtils.showToast(getActivity(), "Please select a vehicle first");
            return;
        }

        final File file = new File(path);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), "Sample description");

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);
        // The upload uses a fixed empty name and the id of the vehicle whose pictures are shown.
        api.uploadImage(body, description, "", shownVehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<MessageModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MessageModel messageModel) {
                        // Each outcome hides the spinner; success and failure are then told apart
                        // by isSuccess.
                        loadingIndicator.hide();


                        AppUtils.logWarning("TAG device 132r31 ", new JsonHelper().toJson(messageModel) + "");

                        if (messageModel.isSuccess()) {
                            AppUtils.logWarning("TAG device 132r31 ", new JsonHelper().toJson(messageModel) + "");
                            AppUtils.showToast(getActivity(), "Successfully uploaded");
                        } else {
                            AppUtils.showToast(getActivity(), "Please upload again " + messageModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingIndicator.hide();
                        // Only the toast needs the activity; the log lines below run even after
                        // detachment.
                        if (getActivity() != null) {
                            AppUtils.showToast(getActivity(), "Please upload again " + e.getMessage());
                        }
                        Log.e("TAG: ", "ERROR here: " + e.getMessage());
                        // Integer division gives whole kilobytes: a 250000-byte file logs 244.
                        Log.e("TAG: ", "ERROR size: " + Integer.parseInt(String.valueOf(file.length() / 1024)));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Output path returned when the camera intent is created for code 1007. It is read once the
     * camera result returns and set to "" when capture is cancelled or fails.
     */
    private String capturedImagePath;

    /**
     * Resolves a content URI to a file path through FilePathHelper; a null result is treated by
     * the caller as nothing to upload.
     */
    private String getPathFromUri(Uri uri) {
        return FilePathHelper.getFilePath(getActivity(), uri);
    }


    // Requests the camera permission
    @SuppressLint({"MissingPermission", "NewApi"})
    public void openCamera() {
        try {

            // Code 1007 links a granted camera permission to the capture branch in
            // onPermissionGranted. Any exception is printed and then swallowed.
            permissionRequester.startPermissionRequest(new ArrayList<>(
                    Arrays.asList(new PermissionItem("android.permission.CAMERA", "To capture images"))
            ), new PermissionTexts(), 1007);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint({"MissingPermission", "NewApi"})
    public void openGallery() {
        try {

            // The gallery permission list comes from PermissionUtils; code 1005 links a grant to
            // the gallery branch in onPermissionGranted.
            ArrayList<PermissionItem> permissionItems = PermissionUtils.INSTANCE.getGalleryPermissions(null, "To access gallery");

            // Open permissions dialog
            permissionRequester.startPermissionRequest(permissionItems, new PermissionTexts(), 1005);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionGranted(Integer requestCode) {

        try {
            // Request codes must match those passed to startPermissionRequest.
            switch (requestCode) {
                case 1007:
                    capturedImagePath = ImageCaptureKt.createCaptureIntent(this, "doc", 1007);
                    break;

                case 1005:
                    WeGalleryActivity.Builder builder = new WeGalleryActivity.Builder();
                    startActivity(builder
                            .setBlurDetection(false, 0.0)
                            .setShowPreview(false)
                            .setCallback(this)
                            .build(permissionRequester));
                    break;
                case 1009:
                    checkStoragePermission();
                    break;
            }
        } catch (Exception ex) {
            AppUtils.showAlertDialog(getActivity(), ex.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
        }
    }

    @Override
    public void onPermissionDenied(Integer requestCode) {

    }


    // 1007: camera capture, 1005: gallery pick, 1009: storage permission check
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1007:
                try {
                    AppUtils.logWarning("TAG ", "RESULT CODE " + resultCode);
                    // A cancelled or failed capture clears the stored path, so a later result
                    // cannot upload a stale file.
                    if (resultCode != RESULT_OK) {
                        capturedImagePath = "";
                        AppUtils.showToast(getActivity(), "Error capturing image");
                        return;
                    }

                    // An empty path skips the upload. A null path throws, and the catch below
                    // shows the exception message.
                    if (capturedImagePath.length() > 0) {
                        uploadImage(capturedImagePath);
                    }
                } catch (
                        Exception ex) {
                    AppUtils.showAlertDialog(getActivity(), ex.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
                }
                break;

            case 1005:

                try {

                    // The picked item's URI is resolved to a file path before upload.
                    String pathImage = getPathFromUri(data.getData());

                    if (pathImage == null) {
                        return;
                    }

                    uploadImage(pathImage);

                } catch (Exception ex) {
                    AppUtils.showAlertDialog(getActivity(), ex.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
                }
                break;

            // Re-checks storage access when this code comes back, which can happen after the
            // settings screen or an earlier permission step.
            case 1009://Check Permission for Storage and enable it
                try {
                    checkStoragePermission();
                } catch (Exception ex) {
                    AppUtils.showAlertDialog(getActivity(), ex.getMessage(), getActivity().getResources().getString(R.string.app_name), false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Kept so the list adapters can be built with this context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initViews must run first, since it binds searchButton before the click listeners are
     * attached. Both lists start empty until a search or picture fetch fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_install, container, false);
        initViews(view);

        vehicles = new ArrayList<VehicleModel>();
        // SafeClickListener wraps the search click, while the upload button calls
        // checkStoragePermission directly.
        searchButton.setOnClickListener(new SafeClickListener(view1 -> onSearchClicked(view1)));
        view.findViewById(R.id.btn_upload).setOnClickListener(view1 -> checkStoragePermission());

        imagePaths = new ArrayList<>();


        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Errors reported by the image picker are ignored.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Called by the gallery screen with the chosen image. The URI's path is turned into an
     * absolute file path and uploaded when it is not empty; a null URI is ignored.
     */
    @Override
    public void onImageSelected(Uri uri) {
        if (uri != null) {
            File fd = new File(uri.getPath());
            String pathImage = fd.getAbsolutePath();

            if (!TextUtils.isEmpty(pathImage)) {
                uploadImage(pathImage);
            }
        }
    }
}
