/*
 * Fetches a claim from the shared ClaimRepository on an IO thread and exposes successful responses
 * as LiveData. fetchClaim resolves the repository and subscribes a ClaimSubscriber. That
 * subscriber posts each response whose success flag is true into claimResult, which getClaimResult
 * hands out read-only.
 */
package app.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlevex.feature.home.bean.ClaimResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import repository.ClaimRepository

class ClaimViewModel : ViewModel() {

    private var claimRepository: ClaimRepository? = null
    private val claimResult = MutableLiveData<ClaimResponse>()
    private var disposables: CompositeDisposable? = null

    fun getClaimResult(): LiveData<ClaimResponse> {
        return claimResult
    }

    fun initRepository() {
        claimRepository = ClaimRepository.getInstance()
    }

    fun fetchClaim(){
        // The repository is re-resolved on every fetch, so callers need not call initRepository
        // first.
        initRepository()
        val subscriber = claimRepository?.getClaimObservable()?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribeWith(ClaimSubscriber())
        if (subscriber != null) disposables?.add(subscriber)
    }

    private inner class ClaimSubscriber : DisposableObserver<ClaimResponse>(){
        override fun onNext(responseMain: ClaimResponse) {
           // Comparing with true means a null success flag is treated like false, and nothing is
           // posted.
           if (responseMain.success == true){
               // Observed off the main thread, so the value is posted.
               claimResult.postValue(responseMain)

           }
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }

    }
}
