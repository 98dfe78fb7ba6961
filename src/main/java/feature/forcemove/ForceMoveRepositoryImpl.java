/*
 * Runs network calls against InstallerApi and exposes their outcomes as LiveData. Each load or
 * submit method sets the shared loading flag and subscribes to an InstallerApi call on the io
 * scheduler, with callbacks on the main thread. It then clears the flag and posts either the
 * response data to its own holder or a message to the shared errorMessage holder. Callers start
 * work through the action methods and read outcomes only through the observe methods, which hand
 * back the mutable holders typed as LiveData.
 */
package feature.forcemove;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;
import app.network.InstallerApi;

import repository.ForceMoveRepository;

import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.forceLivereMove.request.VisitRequireRequest;
import com.dorlevex.feature.forceLivereMove.response.CityData;
import com.dorlevex.feature.forceLivereMove.response.CityResponse;
import com.dorlevex.feature.forceLivereMove.response.OrderListResponse;
import com.dorlevex.feature.forceLivereMove.response.StateData;
import com.dorlevex.feature.forceLivereMove.response.StateResponse;

import background.BackgroundTaskHelper;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForceMoveRepositoryImpl implements ForceMoveRepository {

    /**
     * Retrofit proxy built once in the constructor and shared by every request method.
     */
    private final InstallerApi api;

    /**
     * Holds the latest list of orders; each loadOrders reply replaces the whole list rather than
     * appending to it.
     */
    private final MutableLiveData<List<OrderModel>> orders = new MutableLiveData<>();
    private final MutableLiveData<List<StateData>> states = new MutableLiveData<>();
    private final MutableLiveData<List<CityData>> cities = new MutableLiveData<>();
    /**
     * Written by both submitVisit and saveVisit, so an observer sees true without learning which
     * of the two succeeded.
     */
    private final MutableLiveData<Boolean> visitSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
    /**
     * Shared by every request: holds either the server's message from an unsuccessful reply or the
     * Throwable's toString from a failed call, whichever arrived last.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();


    /**
     * Starts false; each request method sets it true before subscribing and sets it false in
     * onNext or onError, which are the callbacks that end a request here.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Starts at 1 and is exposed only through observePageNumber; loadOrders takes its page as a
     * parameter instead.
     */
    private final MutableLiveData<Integer> pageNumber = new MutableLiveData<>(1);


    public ForceMoveRepositoryImpl() {
        api = ApiClient.getRetrofit().create(InstallerApi.class);
    }

    /**
     * Like the other observe methods, returns the mutable holder typed as LiveData, so callers can
     * observe but not post.
     */
    @Override
    public LiveData<Integer> observePageNumber() {
        return pageNumber;
    }

    @Override
    public LiveData<String> observeErrorMessage() {
        return errorMessage;
    }

    /**
     * Sends the secret code through markHeadInstaller; a successful reply posts true to
     * submitSuccess and then starts the background task helper, while an unsuccessful one posts
     * the server message.
     */
    @Override
    public void confirmCode(String secretCode) {
        // postValue rather than setValue, so the flag can be set from any calling thread; LiveData
        // applies it on the main thread.
        loading.postValue(true);
        // subscribeOn(io) moves the network call off the caller's thread and observeOn(mainThread)
        // delivers the callbacks below on the main thread; every request method uses the same
        // chain.
        api.markHeadInstaller(secretCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        loading.postValue(false);
                        if (response.isSuccess()) {
                            submitSuccess.postValue(true);
                            // The helper is obtained with the application context, which lives as
                            // long as the process rather than a single screen.
                            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).start();
                        } else errorMessage.postValue(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        // Throwable.toString gives the class name followed by the message, for
                        // example java.net.SocketTimeoutException: timeout.
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes cityId and pincode to searchCities unchanged; a reply counts as success only when it
     * is non-null, flagged successful and carries data, and an empty list still counts.
     */
    @Override
    public void loadCities(Long cityId, String pincode) {
        loading.postValue(true);
        api.searchCities(cityId, pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CityResponse cityResponse) {
                        loading.postValue(false);
                        if (cityResponse != null && cityResponse.isSuccess() && cityResponse.getData() != null)
                            cities.postValue(cityResponse.getData());
                        else errorMessage.postValue(cityResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LiveData<List<CityData>> observeCities() {
        return cities;
    }

    /**
     * The parameters cities and pageNumber shadow the fields of the same name, so this method
     * neither reads the cities holder nor updates the pageNumber holder; the values go straight to
     * fetchHeadInstallers.
     */
    @Override
    public void loadOrders(List<Long> cities, int pageNumber, int pageSize) {
        loading.postValue(true);
        api.fetchHeadInstallers(cities, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListResponse response) {
                        loading.postValue(false);
                        // Checks each level down to getOrderModels, since any of them may be null.
                        if (response != null && response.isSuccess() && response.getData() != null && response.getData().getOrderModels() != null)
                            orders.postValue(response.getData().getOrderModels());
                        else {
                            // On failure the list is reset to empty before the error is posted, so
                            // observers drop orders from an earlier page instead of showing them
                            // beside the error.
                            orders.postValue(new ArrayList<>());
                            errorMessage.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LiveData<Boolean> observeVisitSuccess() {
        return visitSuccess;
    }

    /**
     * Posts the visit body against one order through postOrderEscalation; success and failure are
     * handled the same way as in saveVisit.
     */
    @Override
    public void submitVisit(String orderId, VisitRequireRequest body) {
        loading.postValue(true);
        api.postOrderEscalation(orderId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loading.postValue(false);
                        // Inside this branch isSuccess is true, so the value posted is always
                        // true.
                        if (commonResponse != null && commonResponse.isSuccess())
                            visitSuccess.postValue(commonResponse.isSuccess());
                        else
                            errorMessage.postValue(commonResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the body through submitEscalation without an order id; its outcome lands in the same
     * visitSuccess and errorMessage holders as submitVisit.
     */
    @Override
    public void saveVisit(VisitRequireRequest body) {
        loading.postValue(true);
        api.submitEscalation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loading.postValue(false);
                        if (commonResponse != null && commonResponse.isSuccess())
                            visitSuccess.postValue(commonResponse.isSuccess());
                        else
                            errorMessage.postValue(commonResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LiveData<Boolean> observeSubmitSuccess() {
        return submitSuccess;
    }


    @Override
    public LiveData<List<StateData>> observeStates() {
        return states;
    }

    @Override
    public LiveData<List<OrderModel>> observeOrders() {
        return orders;
    }

    /**
     * Passes the query to searchStates; unlike loadOrders, a failed reply leaves the states holder
     * at its previous value and only posts the message.
     */
    @Override
    public void loadStates(String query) {
        loading.postValue(true);
        api.searchStates(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StateResponse stateResponse) {
                        loading.postValue(false);
                        if (stateResponse != null && stateResponse.isSuccess() && stateResponse.getData() != null)
                            states.postValue(stateResponse.getData());
                        else {
                            errorMessage.postValue(stateResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.postValue(false);
                        errorMessage.postValue(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LiveData<Boolean> observeLoading() {
        return loading;
    }
}
