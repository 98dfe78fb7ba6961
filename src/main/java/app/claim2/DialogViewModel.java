/*
 * Holds the confirmation dialog state for claiming one device into the signed-in dealer's
 * inventory. setDeviceDetails stores the device and renders an HTML message from its IMEI and
 * current owner, plus the user name and mobile number read from PrefsManager at construction.
 * claimSelectedDevice sends the numeric device id through Retrofit on the IO scheduler. The reply
 * is handled on the main thread: either a success toast followed by ClaimCallback.onClaimed, or
 * the server's message on failure. The subscription goes into the base class's disposables, and
 * the dismiss and inventory actions forward straight to the callback set by setCallback.
 */
package app.claim2;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetails;

import app.base.DisposableViewModel;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;
import app.schedulers.MainScheduler;
import callbacks.ClaimCallback;
import ui.feedback.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DialogViewModel extends DisposableViewModel {
    public DeviceDetails deviceDetails;
    public MutableLiveData<Spanned> message = new MutableLiveData<>();
    private ClaimCallback callback;
    private final String prefixText = "The device with IMEI no. <b>";
    private final String movedText = "</b> will be moved from the inventory of <b>";
    private final String toYourText = "</b> to your (<b>";
    private final String separatorText = "</b> - <b>";
    private final String suffixText = "</b>) inventory";
    private final PrefsManager session = new PrefsManager(MyApplication
            .getInstance());
    /**
     * These are static, so constructing any instance replaces the dealer name and code that every
     * instance uses when building its message.
     */
    private static String userDealerName;
    private static String userDealerCode;

    public DialogViewModel() {
        userDealerName = session.getUserName();
        userDealerCode = session.getMobileNumber();
    }

    private void claimDevice(long deviceId) {
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            return;
        }
        InstallerApi apiInterface = ApiClient.getRetrofit().create(InstallerApi.class);
        apiInterface.claimDevice(String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription in the disposables collection supplied by
                        // DisposableViewModel, so the base class holds a handle to the pending
                        // request.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        // Boolean.TRUE.equals counts a null success flag as failure. Success also
                        // requires a non-empty message, though the toast text is built from two
                        // string resources around the IMEI instead.
                        if (response != null && Boolean.TRUE.equals(response.isSuccess()) && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.INSTANCE.showShort(MyApplication.getInstance(),
                                    MyApplication.getInstance().getResources().getString(R.string.successful_claimed_msg_1) + "  " + deviceDetails.getmIMEI() +
                                            "  " + MyApplication.getInstance().getResources().getString(R.string.successful_claimed_msg_2));
                            notifyClaimed();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtil.INSTANCE.showShort(MyApplication.getInstance(), response.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(MyApplication.getInstance(), e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateMessage() {
        // For IMEI 555, owner X, dealer Y and code 8, the text reads 'The device with IMEI no. 555
        // will be moved from the inventory of X to your (Y - 8) inventory', and compact mode
        // renders the four values in bold.
        Spanned span = HtmlCompat.fromHtml(prefixText + deviceDetails.getmIMEI() + movedText
                + deviceDetails.getCurrentOwnerName() + toYourText
                + userDealerName + separatorText
                + userDealerCode + suffixText, HtmlCompat.FROM_HTML_MODE_COMPACT);
        message.setValue(span);
    }

    /**
     * callback must be set through setCallback before this method or the other button methods run.
     */
    public void notifyClaimed() {
        callback.onClaimed();
    }

    public void dismiss() {
        callback.onClose();
    }

    public void openInventory() {
        callback.onOpenInventory();
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
        updateMessage();
    }

    public void setCallback(ClaimCallback callback) {
        this.callback = callback;
    }

    public void claimSelectedDevice() {
        // Only positive ids are claimed, so an id of 0 or below does nothing. An id of 42 is sent
        // as the string "42".
        if (deviceDetails != null && deviceDetails.getDeviceId() > 0) {
            claimDevice(deviceDetails.getDeviceId());
        }
    }
}
