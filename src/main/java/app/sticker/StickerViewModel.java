/*
 * Saves a sticker through the shared ClaimRepository and reports the result through two LiveData
 * values, a success flag and the server's message. The repository call is subscribed on the io
 * scheduler and observed on the main scheduler, and results are written with postValue. The status
 * value is created lazily by statusLiveData or by the first result, whichever comes first, and
 * later calls reuse that instance, so observers attached after a result still receive the latest
 * value.
 */
package app.sticker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dorlevex.common.bean.StickerResponse;

import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;
import app.schedulers.MainScheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import repository.ClaimRepository;

public class StickerViewModel extends ViewModel {
    private MutableLiveData<String> message = new MutableLiveData<>();
    private final ClaimRepository stickerRepository;
    private final CompositeDisposable disposables;

    private MutableLiveData<Boolean> status = null;

    public StickerViewModel() {
        super();
        stickerRepository = ClaimRepository.getInstance();
        disposables = new CompositeDisposable();

    }

    public LiveData<String> messageLiveData() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public LiveData<Boolean> statusLiveData() {
        if (status == null) {
            status = new MutableLiveData<>();
            return status;
        }
        return status;
    }


    /**
     * Sends the request through saveSticker and handles each response the returned observable
     * emits.
     */
    public void fetchSticker(StickerResponse request) {
        stickerRepository
                .saveSticker(request)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<StickerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StickerResponse response) {
                        if (response != null) {
                            // A null success flag counts as failure, the same as false.
                            if (response.isSuccess() != null && response.isSuccess()) {
                                if (status == null)
                                    status = new MutableLiveData<>();
                                status.postValue(true);
                                if (message == null)
                                    message = new MutableLiveData<>();

                            } else {
                                if (status == null)
                                    status = new MutableLiveData<>();
                                status.postValue(false);
                                if (message == null)
                                    message = new MutableLiveData<>();
                            }
                            // The server message is posted for both outcomes, after the status; a
                            // null response posts nothing at all.
                            message.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (status == null)
                            status = new MutableLiveData<>();
                        // Errors set status to false but post no message, so observers of the
                        // message keep the previous value.
                        status.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
