/*
 * Fetches claim details for the device whose IMEI is in imeiInput and exposes them for the claim
 * screen. init saves the PrefsManager and starts the lookup only when the input is non-empty. The
 * request runs on the IO scheduler and its reply is handled on the main thread, where
 * LiveData.setValue is allowed. On success claimSuccess becomes true and deviceDetails holds the
 * returned data, which openClaimScreen passes to the navigator given to setNavigator. Each
 * non-null reply is also recorded as an analytics event carrying the server message, the IMEI and
 * the user code.
 */
package app.claim2;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlevex.common.base.MyApplication;
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetails;
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetailsForClaimResponse;

import app.analytics.AnalyticsEventBuilder;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.InstallerApi;
import app.schedulers.MainScheduler;
import callbacks.ClaimDeviceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClaimDeviceViewModel extends ViewModel {

    public MutableLiveData<String> imeiInput = new MutableLiveData<>();
    public MutableLiveData<Boolean> claimSuccess = new MutableLiveData<>(Boolean.FALSE);
    public MutableLiveData<DeviceDetails> deviceDetails = new MutableLiveData<>();
    private PrefsManager session;
    private ClaimDeviceView navigator;

    private void fetchDeviceDetails(String imei) {
        // Without a network the lookup is skipped silently, leaving claimSuccess and deviceDetails
        // unchanged.
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance())) {
            return;
        }
        InstallerApi apiInterface = ApiClient.getRetrofit().create(InstallerApi.class);
        apiInterface.fetchDeviceClaimDetails(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<DeviceDetailsForClaimResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceDetailsForClaimResponse response) {
                        if (response != null) {
                            // Both conditions are needed: a null or FALSE flag, or missing data,
                            // falls to the failure branch, which toasts the server message only
                            // when it is non-empty.
                            if (Boolean.TRUE.equals(response.isSuccess()) && response.getData() != null) {
                                claimSuccess.setValue(true);
                                deviceDetails.setValue(response.getData());
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    Toast.makeText(MyApplication.getInstance(), response.getMessage(),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                            // Runs on both success and failure. session.getCode() depends on init
                            // having set session. Any exception is printed and passed to
                            // AppUtils.reportException rather than thrown.
                            try {
                                AnalyticsEventBuilder browseEvent = new AnalyticsEventBuilder("button_click", "claim_your_device"
                                        , "claim_your_device");
                                browseEvent.setClaimMsg(response.getMessage()).setDeviceId(imei)
                                        .setUserCode(session.getCode());
                                browseEvent.logEvent(MyApplication.getInstance(), "in_inventory_device_claim");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                AppUtils.reportException(e1);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are toasted with their message if they have one, and
                        // deviceDetails and claimSuccess are left untouched.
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

    public void openClaimScreen() {
        navigator.openClaimDetails(deviceDetails.getValue());
    }

    public void init(PrefsManager session) {
        this.session = session;
        // imeiInput has to hold the IMEI before init is called, because no other method in this
        // class starts the fetch.
        if (!TextUtils.isEmpty(imeiInput.getValue())) {
            fetchDeviceDetails(imeiInput.getValue());
        }
    }

    public void setNavigator(ClaimDeviceView navigator) {
        this.navigator = navigator;
    }

}
