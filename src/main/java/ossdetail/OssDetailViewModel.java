// Written for the build: the escalation detail screen's state (request initiated, message, loading), with the members OssDetailActivity calls.
package ossdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OssDetailViewModel extends ViewModel {

    private final MutableLiveData<Boolean> requestInitiated = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getRequestInitiated() {
        return requestInitiated;
    }

    public void setRequestInitiated(boolean initiated) {
        requestInitiated.setValue(initiated);
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
