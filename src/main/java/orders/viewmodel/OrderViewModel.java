/*
 * Fetches and submits order data through a shared repository using RxJava streams, and publishes
 * each result on a LiveData holder that the UI observes. Most holders are created lazily by their
 * getters. For order status, cancellation remarks, restrict-order and time-slot remarks, the first
 * getter call also starts the fetch, and the callbacks post into the holder that call created.
 * Results are posted with postValue, so observers get them on the main thread whichever scheduler
 * delivered them. One message holder gathers both error texts and server messages from every
 * request. The loading2 flag brackets the two submit calls, and successFlag reports status-update
 * outcomes.
 */
package orders.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.DataResponse;
import com.dorlevex.feature.orders.bean.CancellationRemarks;
import com.dorlevex.feature.orders.bean.OrderStatusRemarks;
import com.dorlevex.feature.orders.bean.OrderStatusResponse;
import com.dorlevex.feature.orders.bean.RemarkDTO;
import com.dorlevex.feature.orders.bean.RestrictOrderResponseMain;
import com.dorlevex.feature.orders.bean.SpecialRemarks;
import com.dorlevex.feature.orders.bean.TimeSlotMain;
import com.dorlevex.feature.orders.bean.TimeSlotRemarks;

import api.response.ApiResponse;

import app.model.LinkItem;

import selbevia.viewmodel.BaseSelbeViaViewModel;

import io.reactivex.Observer;

import java.util.List;

import app.callback.CallbackObserver;

import io.reactivex.schedulers.Schedulers;

import app.schedulers.MainScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import repository.ClaimRepository;

public class OrderViewModel extends BaseSelbeViaViewModel {

    /**
     * Obtained once from the repository's getInstance; every request in this class goes through
     * it.
     */
    private final ClaimRepository repository;

    /**
     * Created only by getCommonResponse; submitOrder posts into it, so that getter must have been
     * called before a submit response arrives.
     */
    private MutableLiveData<CommonResponse> commonResponse = null;

    /**
     * Public, and also exposed read-only through getLoading2; set true when a submit starts and
     * false when it emits or fails.
     */
    public final MutableLiveData<Boolean> loading2 = new MutableLiveData<>();

    /**
     * Created only by getSuccessFlag; updateOrderStatus and a failed updateOrder post into it, so
     * the getter must run first.
     */
    private MutableLiveData<Boolean> successFlag = null;

    /**
     * Holds only responses whose success flag is true, or null after a failed request.
     */
    private final MutableLiveData<ApiResponse> orderResult = new MutableLiveData<>();

    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * Shared by every request; some callbacks re-create it if it is null, while others post to it
     * directly.
     */
    private MutableLiveData<String> message = new MutableLiveData<>();

    private MutableLiveData<List<LinkItem>> remarkItems = new MutableLiveData<>();

    /**
     * Besides being observed, its current value is read synchronously by isRemarkEnabled.
     */
    private MutableLiveData<OrderStatusRemarks> orderStatusRemarks = null;

    private MutableLiveData<TimeSlotRemarks> timeSlotRemarks = null;

    private MutableLiveData<TimeSlotMain> timeSlotMain = null;

    private MutableLiveData<CancellationRemarks> cancellationRemarks = null;

    private MutableLiveData<RestrictOrderResponseMain> restrictOrderResponse = null;

    private MutableLiveData<Boolean> actionDone = new MutableLiveData<>();

    /**
     * Holds the subscription made by fetchOrderResult.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public OrderViewModel() {
        this.repository = ClaimRepository.getInstance();
    }

    public LiveData<String> getErrorMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }

        return message;
    }

    /**
     * Subscribes and observes on the computation scheduler, so the callbacks run off the main
     * thread; postValue hands the value over to the main thread.
     */
    public void fetchOrderResult() {

        Disposable disposable = repository.getOrderResult()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeWith(new CallbackObserver<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse finAndInsOrderResponse) {
                        // The null check on getSuccess guards the Boolean unboxing. A response
                        // with success false or null posts nothing, so observers keep the previous
                        // value.
                        if (finAndInsOrderResponse != null && finAndInsOrderResponse.getSuccess() != null && finAndInsOrderResponse.getSuccess()) {
                            orderResult.postValue(finAndInsOrderResponse);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", String.valueOf(e.getMessage()));
                        // Null tells observers the request failed; the exception text is only
                        // logged, not posted to the message holder.
                        orderResult.postValue(null);
                    }
                });

        disposables.add(disposable);
    }

    public LiveData<Boolean> getLoading2() {
        return loading2;
    }

    /**
     * Scans the remarks of the last posted order-status value in order and returns the enable flag
     * of the first remark whose reason matches, ignoring case. For example, "late" matches a
     * remark with reason "LATE" and returns its flag. It returns false if getOrderStatus was never
     * called, no value has arrived yet, null was posted, or nothing matches.
     */
    public boolean isRemarkEnabled(String reason) {
        if (orderStatusRemarks != null && orderStatusRemarks.getValue() != null) {
            for (int i = 0; i < orderStatusRemarks.getValue().getData().getRemarks().size(); i++) {
                RemarkDTO remark = orderStatusRemarks.getValue().getData().getRemarks().get(i);
                if (remark.getReason().equalsIgnoreCase(reason)) {
                    return remark.getEnable();
                }
            }
        }

        return false;
    }

    /**
     * Only the first call creates the holder and starts the fetch; later calls return the same
     * holder without fetching again.
     */
    public LiveData<CancellationRemarks> getCancellationRemarks() {

        if (cancellationRemarks == null) {
            cancellationRemarks = new MutableLiveData<>();
            subscribeCancellationRemarks();
        }

        return cancellationRemarks;
    }

    /**
     * Public, so it can be called again to refetch. It posts into restrictOrderResponse, which
     * getRestrictOrder creates before its first call.
     */
    public void fetchRestrictOrder() {
        repository.getRestrictOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<RestrictOrderResponseMain>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RestrictOrderResponseMain response) {
                        processRestrictOrder(response);
                    }

                    // Errors publish the exception text on the shared message holder and null as the
                    // result.
                    @Override
                    public void onError(Throwable e) {
                        if (message == null) {
                            message = new MutableLiveData<>();
                        }
                        message.postValue(e.getMessage());
                        restrictOrderResponse.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The first call creates the holder and then fetches, so the callbacks always find a non-null
     * holder on this path.
     */
    public LiveData<RestrictOrderResponseMain> getRestrictOrder() {
        if (restrictOrderResponse == null) {
            restrictOrderResponse = new MutableLiveData<>();
            fetchRestrictOrder();
        }

        return restrictOrderResponse;
    }

    /**
     * Only creates the holder. fetchTimeSlots must be called separately, and after this getter,
     * because its callbacks post into timeSlotMain.
     */
    public LiveData<TimeSlotMain> getTimeSlot() {
        if (timeSlotMain == null) {
            timeSlotMain = new MutableLiveData<>();
        }

        return timeSlotMain;
    }

    /**
     * The first call triggers fetchSpecialRemarks, whose result is unwrapped into this holder by
     * processSpecialRemarks.
     */
    public LiveData<TimeSlotRemarks> getTimeSlotRemarks2() {
        if (timeSlotRemarks == null) {
            timeSlotRemarks = new MutableLiveData<>();
            fetchSpecialRemarks();
        }

        return timeSlotRemarks;
    }

    /**
     * Both parameters are ignored.
     */
    public void fetchTimeSlots(Boolean isCortex, Boolean isPc) {
        // Time slots are always requested with both flags set, whatever is passed in.
        repository.getTimeSlots(Boolean.TRUE, Boolean.TRUE)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<TimeSlotMain>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeSlotMain response) {
                        processTimeSlot(response);
                    }

                    // Publishes null so observers can tell the failure apart from a pending
                    // request, plus the exception text.
                    @Override
                    public void onError(Throwable e) {
                        timeSlotMain.postValue(null);
                        message.postValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called once, from the first getCancellationRemarks call, after that method has created the
     * holder.
     */
    private void subscribeCancellationRemarks() {
        repository.getCancellationRemarks().subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<CancellationRemarks>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CancellationRemarks remarks) {
                processCancellationRemarks(remarks);
                // Runs after processing, so the response's message is posted even when data is
                // present; observers of getErrorMessage therefore also receive non-error text.
                message.postValue(remarks.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                cancellationRemarks.postValue(null);
                message.postValue(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * A response without data counts as a failure: null is posted, and the server's message goes
     * to the shared holder.
     */
    private void processCancellationRemarks(CancellationRemarks remarks) {
        if (remarks == null || remarks.getData() == null) {
            cancellationRemarks.postValue(null);
            message.postValue(remarks.getMessage());
        } else {
            cancellationRemarks.postValue(remarks);
        }
    }

    /**
     * The message is posted on the shared holder, so observers attached through
     * getErrorMessage receive it.
     */
    private void processRestrictOrder(RestrictOrderResponseMain main) {
        if (main == null || main.getData() == null) {
            if (message == null) {
                message = new MutableLiveData<>();
            }
            message.postValue(main.getMessage());
            restrictOrderResponse.postValue(null);
        } else {
            restrictOrderResponse.postValue(main);
        }
    }

    /**
     * A null response is ignored, leaving the holder's previous value in place. A response without
     * data posts null plus its message.
     */
    private void processTimeSlot(TimeSlotMain timeSlotMain1) {
        if (timeSlotMain1 != null) {
            if (timeSlotMain1.getData() == null) {
                timeSlotMain.postValue(null);
                message.postValue(timeSlotMain1.getMessage());
            } else {
                timeSlotMain.postValue(timeSlotMain1);
            }
        }
    }

    /**
     * Called once, from the first getTimeSlotRemarks2 call.
     */
    private void fetchSpecialRemarks() {
        repository.getSpecialRemarks().subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<SpecialRemarks>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SpecialRemarks remarks) {
                processSpecialRemarks(remarks);
            }

            @Override
            public void onError(Throwable e) {
                timeSlotRemarks.postValue(null);
                message.postValue(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both the data and its time-slot remarks must be present. On success, only getData() is
     * posted, which matches the holder's TimeSlotRemarks type rather than the whole SpecialRemarks
     * wrapper.
     */
    private void processSpecialRemarks(SpecialRemarks specialRemarks) {
        if (specialRemarks == null || specialRemarks.getData() == null || specialRemarks.getData().getTimeSlotRemarks() == null) {
            timeSlotRemarks.postValue(null);
            message.postValue(specialRemarks.getMessage());
        } else {
            timeSlotRemarks.postValue(specialRemarks.getData());
        }
    }

    /**
     * Called once, from the first getOrderStatus call, after the holder exists.
     */
    private void fetchOrderStatus() {
        repository.getOrderStatusRemarks().subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<OrderStatusRemarks>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderStatusRemarks remarks) {
                processOrderStatus(remarks);
            }

            @Override
            public void onError(Throwable e) {
                orderStatusRemarks.postValue(null);
                message.postValue(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same rule as for cancellation remarks: missing data posts null and forwards the server
     * message.
     */
    private void processOrderStatus(OrderStatusRemarks remarks) {
        if (remarks == null || remarks.getData() == null) {
            orderStatusRemarks.postValue(null);
            message.postValue(remarks.getMessage());
        } else {
            orderStatusRemarks.postValue(remarks);
        }
    }

    /**
     * Returns the mutable holder itself, unlike the other getters, which return read-only
     * LiveData.
     */
    public MutableLiveData<ApiResponse> getOrderResult() {
        return orderResult;
    }

    /**
     * The first call creates the holder and starts the fetch, which isRemarkEnabled depends on.
     */
    public LiveData<OrderStatusRemarks> getOrderStatus() {
        if (orderStatusRemarks == null) {
            orderStatusRemarks = new MutableLiveData<>();
            fetchOrderStatus();
        }

        return orderStatusRemarks;
    }

    /**
     * The loading flag is posted before subscribing. Any response is forwarded to commonResponse
     * unchecked. An error only clears the loading flag and posts no message.
     */
    public void submitOrder(DataResponse dataResponse) {
        loading2.postValue(true);
        repository.submitOrder(dataResponse).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse response) {
                commonResponse.postValue(response);
                loading2.postValue(false);
            }

            @Override
            public void onError(Throwable e) {
                loading2.postValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public LiveData<CommonResponse> getCommonResponse() {
        if (commonResponse == null) {
            commonResponse = new MutableLiveData<>();
        }

        return commonResponse;
    }

    /**
     * The returned DataResponse is discarded; the only visible effect is the loading flag going
     * true and then false.
     */
    public void submitDataResponse(DataResponse dataResponse) {
        loading2.postValue(true);
        repository.submitDataResponse(dataResponse).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse response) {
                loading2.postValue(false);
            }

            @Override
            public void onError(Throwable e) {
                loading2.postValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public LiveData<Boolean> getSuccessFlag() {
        if (successFlag == null) {
            successFlag = new MutableLiveData<>();
        }
        return successFlag;
    }

    /**
     * Posts true only when isSuccess is non-null and true, otherwise false. In both cases the
     * response's message follows on the shared holder. A null response posts nothing, and an error
     * posts false without a message.
     */
    public void updateOrderStatus(OrderStatusResponse updateStatusRequest) {
        repository.updateOrderStatus(updateStatusRequest).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<OrderStatusResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderStatusResponse orderStatusResponse) {
                if (orderStatusResponse != null) {
                    if (orderStatusResponse.isSuccess() != null && orderStatusResponse.isSuccess()) {
                        successFlag.postValue(true);
                        if (message == null) {
                            message = new MutableLiveData<>();
                        }
                    } else {
                        successFlag.postValue(false);
                        if (message == null) {
                            message = new MutableLiveData<>();
                        }
                    }

                    message.postValue(orderStatusResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                successFlag.postValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A successful response posts only its message, never true to successFlag. A failure posts
     * false and then the message. Errors are ignored, so nothing is posted for them.
     */
    public void updateOrder(String dfsArn, Long vendorId, Long tyreCount, String prefDateTime) {
        repository.updateOrder(dfsArn, vendorId, tyreCount, prefDateTime).subscribeOn(Schedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer<CommonResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse orderResponse) {
                if (orderResponse != null) {
                    if (orderResponse.isSuccess() != null && orderResponse.isSuccess()) {
                        if (message == null) {
                            message = new MutableLiveData<>();
                        }
                    } else {
                        successFlag.postValue(false);
                        if (message == null) {
                            message = new MutableLiveData<>();
                        }
                    }

                    message.postValue(orderResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
