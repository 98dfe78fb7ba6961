// Written for the build: the wire-check photos screen's view model; hands the vehicle's wire check to the head installer.
package assign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlevex.common.bean.CommonResponse;

import app.network.ApiClient;
import app.network.InstallerApi;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AssignViewModel extends ViewModel {

    private final MutableLiveData<Boolean> assignResult = new MutableLiveData<>();
    private final MutableLiveData<String> messageState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    public void assignHeadInstaller(String vehicleNumber) {
        loadingState.setValue(true);
        ApiClient.getRetrofit().create(InstallerApi.class).assignHeadInstaller(vehicleNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        loadingState.setValue(false);
                        if (Boolean.TRUE.equals(response.isSuccess())) assignResult.setValue(true);
                        else messageState.setValue(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingState.setValue(false);
                        messageState.setValue(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public LiveData<Boolean> getAssignResult() {
        return assignResult;
    }

    public LiveData<String> getMessageState() {
        return messageState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }
}
