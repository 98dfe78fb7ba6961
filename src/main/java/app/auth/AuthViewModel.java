/*
 * Exposes a success flag, a loading flag and a message as LiveData; callers observe them through
 * read-only getters, and only the success flag can be set from outside.
 */
package app.auth;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;
import app.network.InstallerApi;

public class AuthViewModel  {
    private final MutableLiveData<Boolean> success = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final InstallerApi api = ApiClient.getRetrofit().create(InstallerApi.class);

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getSuccess() {
        return success;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
    /**
     * postValue can be called from any thread; the value reaches observers on the main thread.
     */
    public void setSuccess(Boolean value) {
        success.postValue(value);
    }
}
