/*
 * Holds the claim form state and sends the claim request. The activity reacts to submitRequested,
 * copies the serial into serialNumber and calls claimDevice. The response either enables submit
 * and hands the device detail to the listener, or shows its message as a toast.
 */
package com.dorlevex.feature.peripheralClaim;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.dorlevex.common.base.MyApplication;

import app.base.DisposableViewModel;
import app.installer.AppUtils;
import app.network.ApiClient;
import app.network.InstallerApi;
import ui.feedback.ToastUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import devicedetail.DeviceDetailListener;
import app.schedulers.MainScheduler;
import io.reactivex.schedulers.Schedulers;

public class PeripheralClaimViewModel extends DisposableViewModel {
    private DeviceDetailListener listener;
    /**
     * Package-private so the activity in the same package can set and read it directly.
     */
    String serialNumber = null;
    /**
     * Starts without a value, so observers see nothing until requestSubmit posts true.
     */
    public MutableLiveData<Boolean> submitRequested = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>(false);

    /**
     * postValue may be called from any thread, and the value reaches observers on the main thread.
     */
    public void requestSubmit(){
        submitRequested.postValue(Boolean.TRUE);
    }

    void claimDevice(String serialNumber) {
        // Without a network the method returns silently, with no toast and no change of state.
        if (!AppUtils.isNetworkAvailable(MyApplication.getInstance()))
            return;
        ApiClient.getRetrofit().create(InstallerApi.class)
                .claimPeripheralDevice(serialNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<PeripheralDeviceClaimResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the view model's disposables lets it be
                        // disposed together with the others.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(PeripheralDeviceClaimResponse response) {
                        if (response != null) {
                            // Boolean.TRUE.equals treats a null success flag as failure, and
                            // success also needs non-null data.
                            if (Boolean.TRUE.equals(response.isSuccess())
                                    && response.getData() != null) {
                                submitEnabled.setValue(true);
                                // The listener is read without a null check, so setListener must
                                // have been called before a successful response.
                                getListener(PeripheralClaimViewModel.this).showDeviceDetails(response.getData());
                            } else if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtil.instance.showLong(MyApplication.getInstance().getApplicationContext(), response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error without a message shows nothing.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(MyApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    static DeviceDetailListener getListener(PeripheralClaimViewModel peripheralClaimViewModel) {
        return peripheralClaimViewModel.listener;
    }

    public void setListener(DeviceDetailListener listener) {
        this.listener = listener;
    }
}
