/*
 * Accepts every event of a DataResponse stream and ignores all of them, so a subscription runs
 * without handling its result or its errors.
 */
package garlator.kycupload

import io.reactivex.disposables.Disposable
import com.dorlevex.common.bean.DataResponse
import io.reactivex.Observer

class DataResponseObserver : Observer<DataResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: DataResponse) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
