/*
 * Turns ClaimRepository RxJava calls into LiveData for attendance remarks, attendance status,
 * remark-submission replies and a paged installation summary. Remarks and status are fetched and
 * posted on io threads and are published only when isSuccess is true. Submissions and summary
 * pages are observed on the main thread. The summary keeps a page counter, a status list, a filter
 * name and a generation number, so load-more pages add onto the current list while pages from
 * replaced first-page loads are dropped.
 */
package app.attendance

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DisposableViewModel
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.common.bean.StatusResponse
import com.dorlevex.feature.home.bean.DashboardModelMain
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarks
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksBody
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.callback.CallbackObserver
import repository.ClaimRepository
import io.reactivex.schedulers.Schedulers

class AttendanceViewModel : DisposableViewModel() {
    fun getRemarksMessage(): LiveData<String> {
        return remarksMessage
    }

    fun getStatus(): LiveData<StatusResponse> {
        return status
    }

    private var manager: ClaimRepository = ClaimRepository.getInstance()
    private var remarksResponse: MutableLiveData<AttendanceRemarksResponse> = MutableLiveData()
    private var remarksMessage: MutableLiveData<String> = MutableLiveData()
    
    fun getRemarks(): LiveData<AttendanceRemarks> {
        return value
    }

    /**
     * Subscribing and observing both run on Schedulers.io(), so the result goes through postValue,
     * which hands it to the main thread. A reply whose isSuccess is null or false leaves value
     * unchanged, and errors are dropped.
     */
    fun loadRemarks() {
        val remarksObservable = manager?.getAttendanceRemarks()
        remarksObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribeWith(object : CallbackObserver<AttendanceRemarks>() {
                override fun onNext(responseMain: AttendanceRemarks) {
                    responseMain.isSuccess?.let { success ->
                        if (success) {
                            value.postValue(responseMain)
                        }
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
            })?.let {
                disposables.add(it)
            }
    }

    private val value: MutableLiveData<AttendanceRemarks> = MutableLiveData()



    /**
     * Follows the same flow as loadRemarks for StatusResponse: only a reply with isSuccess true is
     * posted to status, from an io thread.
     */
    fun loadStatus() {
       val  statusObservable = manager?.getAttendanceStatus()
        statusObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribeWith(object : CallbackObserver<StatusResponse>() {
                override fun onNext(responseMain: StatusResponse) {
                    responseMain.isSuccess?.let { success ->
                        if (success) {
                            status.postValue(responseMain)
                        }
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
            })?.let {
                disposables.add(it)
            }
    }

    
    private val status: MutableLiveData<StatusResponse> = MutableLiveData()

    /**
     * The reply is observed on the main thread by a DataResponseObserver whose callbacks have
     * empty bodies, so nothing here reports the outcome to the UI.
     */
    fun submitData(dataResponse: DataResponse) {
        manager.submitAttendanceData(dataResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DataResponseObserver())

    }

    class DataResponseObserver : Observer<DataResponse> {
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: DataResponse) {
        }
    }

    fun getRemarksResponse(): LiveData<AttendanceRemarksResponse> {
        return remarksResponse
    }

    /**
     * Each reply is logged and posted to remarksResponse whatever its content. On error only the
     * exception text is logged, and the LiveData keeps its previous value.
     */
    fun submitRemarks(body: AttendanceRemarksBody) {
        manager.submitAttendanceRemarks(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AttendanceRemarksResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(attendanceRemarksResponse: AttendanceRemarksResponse) {
                    Log.d("CHECK_1", attendanceRemarksResponse.message)
                    remarksResponse.postValue(attendanceRemarksResponse)
                }

                override fun onError(e: Throwable) {
                    Log.d("CHECK_1", e.toString())
                }

                override fun onComplete() {}
            })
    }

    // Installation summary (DashboardOrderSummaryActivity): one page of completed orders and the counters.
    private val summary: MutableLiveData<DashboardModelMain> = MutableLiveData()
    private var loadMode = "NORMAL"
    private var filterName = "Total Installation"
    private var page = 0
    /**
     * Statuses of the list now shown. NORMAL copies them, so later changes to the caller's list
     * don't alter them, and LOADMORE reuses them unchanged.
     */
    private var filterStatuses = ArrayList<String>()
    /**
     * Increased by each NORMAL load. A reply tagged with an older generation belongs to a replaced
     * list and is ignored.
     */
    private var summaryGeneration = 0

    fun getSummary(): LiveData<DashboardModelMain> = summary

    /** The mode of the page being delivered: "NORMAL" replaces the list, "LOADMORE" adds the next page. */
    fun getLoadMode(): String = loadMode

    /** NORMAL loads the first page of these statuses, LOADMORE the next page of the list shown (its own statuses). */
    fun loadSummary(mode: String, statuses: ArrayList<String>) {
        // Example: NORMAL sets page 0 and generation 1, then two LOADMORE calls send pages 1 and
        // 2, both under generation 1. Any statuses passed with LOADMORE are ignored.
        if (mode == "LOADMORE") {
            page++
        } else {
            page = 0
            filterStatuses = ArrayList(statuses)
            summaryGeneration++
        }
        val generation = summaryGeneration
        val body = hashMapOf<String, Any>("filter" to filterName, "statuses" to filterStatuses, "page" to page)
        manager.getSummary(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackObserver<DashboardModelMain>() {
                override fun onNext(responseMain: DashboardModelMain) {
                    // Example: a NORMAL load of generation 1 is still in flight when another
                    // NORMAL starts generation 2. The late generation-1 page returns here without
                    // touching summary or loadMode.
                    if (generation != summaryGeneration) return
                    // the mode of the load this page answers, so a late first page still replaces the list
                    loadMode = mode
                    summary.value = responseMain
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    // A failed next page gives its number back. If page 2 fails under the current
                    // generation, page returns to 1, so the next LOADMORE asks for 2 again. A
                    // failed NORMAL load or a stale one leaves page alone.
                    if (mode == "LOADMORE" && generation == summaryGeneration) page--
                }
            }).let { disposables.add(it) }
    }

    /** Switches to the named filter (Total or Faulty Installation) with these statuses; fromStart loads its first page. */
    fun applyFilter(name: String, fromStart: Boolean, statuses: ArrayList<String>) {
        // The name is stored before loading, so with fromStart false the next page is requested
        // under the new name but with the previous statuses, page count and generation.
        filterName = name
        loadSummary(if (fromStart) "NORMAL" else "LOADMORE", statuses)
    }
}
