// View model of the user-guide screens: loads guide levels and resource links through InstallerApi.
package app.resource;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.dorlevex.bean.DataDTO;
import com.dorlevex.bean.ResourceDTO;
import com.dorlevex.bean.ResourceUrl;

import java.util.ArrayList;

import analytics.Tracker;
import app.base.MessageViewModel;
import app.network.InstallerApi;
import app.network.retrofit.RetrofitProviderHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FormViewModel extends MessageViewModel {
    public final MutableLiveData<ArrayList<DataDTO>> childrenLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<DataDTO>> dropdownLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResourceUrl> resourceUrlLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables;
    private final InstallerApi api;

    public FormViewModel(Tracker tracker, CompositeDisposable disposables, RetrofitProviderHolder errorHandler,
                         InstallerApi api, SharedPreferences preferences) {
        this.disposables = disposables;
        this.api = api;
    }

    // The first level is loaded by the screen itself (loadChildren) when no level was handed down.
    @Override
    public void loadData() {
    }

    public void loadChildren() {
        loadLevel(null, childrenLiveData);
    }

    // The next level below the given entry.
    public void loadUrl(String id) {
        loadLevel(id, dropdownLiveData);
    }

    // The entry's first resource, then the link to it.
    public void loadResourceUrl(String id) {
        disposables.add(api.fetchResources(id)
                .flatMap(response -> {
                    ResourceDTO resource = response.getData().get(0);
                    return api.fetchResourceUrl(resource.getKey(), resource.getType())
                            .map(url -> new ResourceUrl(resource.getType(), url.getData()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourceUrlLiveData::setValue, this::showError));
    }

    private void loadLevel(String id, MutableLiveData<ArrayList<DataDTO>> target) {
        disposables.add(api.fetchUserGuide(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> target.setValue(response.getData()), this::showError));
    }

    private void showError(Throwable e) {
        if (e.getMessage() != null) getMessageText().setValue(e.getMessage());
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
