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

import helper.BackgroundTaskHelper;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import ti.b_2;

/**
 * Each operation marks loading as true, calls the API off the main thread, delivers results on the
 * observing scheduler, and reports them through the LiveData fields. A failure goes to
 * errorMessage as a string.
 */
public class ForceMoveRepositoryImpl implements ForceMoveRepository {

    private final InstallerApi api;

    /**
     * These hold only the latest value, so a second result overwrites an earlier one that has not
     * yet been observed.
     */
    private final MutableLiveData<List<OrderModel>> orders = new MutableLiveData<>();
    private final MutableLiveData<List<StateData>> states = new MutableLiveData<>();
    private final MutableLiveData<List<CityData>> cities = new MutableLiveData<>();
    private final MutableLiveData<Boolean> visitSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();


    /**
     * Loading starts false and pageNumber starts at 1, so observers get a defined value before any
     * request runs. Nothing shown here changes pageNumber.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> pageNumber = new MutableLiveData<>(1);


    public ForceMoveRepositoryImpl() {
        // Every call in this class goes through this Retrofit proxy.
        api = ApiClient.getRetrofit().create(InstallerApi.class);
    }

    @Override
    public LiveData<Integer> observePageNumber() {
        return pageNumber;
    }

    @Override
    public LiveData<String> observeErrorMessage() {
        return errorMessage;
    }

    @Override
    public void confirmCode(String secretCode) {
        // Each request sets loading true on start. It is cleared in both onNext and onError, so a
        // response or a failure always ends the loading state.
        loading.m(true);
        // The subscription is not kept, so a request that is in flight cannot be cancelled from
        // here.
        api.markHeadInstaller(secretCode)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        loading.m(false);
                        // Unlike the other handlers, this one does not check response for null
                        // before using it.
                        if (response.isSuccess()) {
                            submitSuccess.m(true);
                            // After a successful confirmation the background task is started using
                            // the application context, not an activity context.
                            BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).start();
                        } else errorMessage.m(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCities(Long cityId, String pincode) {
        loading.m(true);
        api.searchCities(cityId, pincode)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<CityResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(CityResponse cityResponse) {
                        loading.m(false);
                        // When the check fails, cityResponse.getMessage() is called, which assumes
                        // cityResponse itself is not null.
                        if (cityResponse != null && cityResponse.isSuccess() && cityResponse.getData() != null)
                            cities.m(cityResponse.getData());
                        else errorMessage.m(cityResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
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

    @Override
    public void loadOrders(List<Long> cities, int pageNumber, int pageSize) {
        loading.m(true);
        api.fetchHeadInstallers(cities, pageNumber, pageSize)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<OrderListResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(OrderListResponse response) {
                        loading.m(false);
                        // The order list is published only when every nested level is non-null.
                        // Otherwise an empty list is posted so observers clear their old rows.
                        if (response != null && response.isSuccess() && response.getData() != null && response.getData().getOrderModels() != null)
                            orders.m(response.getData().getOrderModels());
                        else {
                            orders.m(new ArrayList<>());
                            // This runs even when response is null, so the getMessage call assumes
                            // a non-null response.
                            errorMessage.m(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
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

    @Override
    public void submitVisit(String orderId, VisitRequireRequest body) {
        loading.m(true);
        api.postOrderEscalation(orderId, body)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loading.m(false);
                        // visitSuccess only ever receives true here; a failure is reported through
                        // errorMessage alone.
                        if (commonResponse != null && commonResponse.isSuccess())
                            visitSuccess.m(commonResponse.isSuccess());
                        else
                            errorMessage.m(commonResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveVisit(VisitRequireRequest body) {
        loading.m(true);
        // Success is posted to the same visitSuccess as submitVisit, so observers cannot tell
        // which of the two calls succeeded.
        api.submitEscalation(body)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        loading.m(false);
                        if (commonResponse != null && commonResponse.isSuccess())
                            visitSuccess.m(commonResponse.isSuccess());
                        else
                            errorMessage.m(commonResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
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

    @Override
    public void loadStates(String query) {
        loading.m(true);
        api.searchStates(query)
                .subscribeOn(nj.a_2.c())
                .observeOn(si.a_2.a())
                .subscribe(new Observer<StateResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(StateResponse stateResponse) {
                        loading.m(false);
                        if (stateResponse != null && stateResponse.isSuccess() && stateResponse.getData() != null)
                            states.m(stateResponse.getData());
                        else {
                            // The previous state list is kept on failure rather than cleared,
                            // unlike loadOrders.
                            errorMessage.m(stateResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.m(false);
                        errorMessage.m(e.toString());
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
