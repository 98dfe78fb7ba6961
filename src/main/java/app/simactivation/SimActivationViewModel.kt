package app.simactivation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DisposableViewModel
import app.network.ApiClient
import app.network.InstallerApi
import app.syvelin.SyveLinViewModel
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.common.bean.VehicleOperatorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The SIM activation tab: SIM search by number, activation of a picked SIM, and (through
 * repository) the installer's currently active SIMs.
 */
class SimActivationViewModel : DisposableViewModel() {
    @JvmField
    val repository = SyveLinViewModel()
    private val api: InstallerApi = ApiClient.getRetrofit().create(InstallerApi::class.java)
    private val operators = MutableLiveData<ArrayList<VehicleOperatorModel>>()
    private val activationResult = MutableLiveData<CommonResponse>()
    private val errorMessage = MutableLiveData<String>()
    private val loadingState = MutableLiveData(false)

    /** Set from the SIM list fetch's worker thread too, so it posts. */
    var loading: Boolean = false
        set(value) {
            field = value
            loadingState.postValue(value)
        }

    fun operators(): LiveData<ArrayList<VehicleOperatorModel>> = operators

    fun activationResult(): LiveData<CommonResponse> = activationResult

    fun errorMessage(): LiveData<String> = errorMessage

    fun isLoading(): LiveData<Boolean> = loadingState

    fun searchSim(query: String) {
        disposables.add(api.searchSim(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess() == true && response.data != null) operators.value = response.data
                else errorMessage.value = response.message ?: "No SIM found"
            }, { e -> errorMessage.value = "Error: " + e.message }))
    }

    fun activateSim(simNumber: String) {
        loading = true
        disposables.add(api.activateSim(simNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                if (response.isSuccess() != true) errorMessage.value = response.message ?: "Activation failed"
                activationResult.value = response
            }, { e ->
                loading = false
                errorMessage.value = "Error: " + e.message
            }))
    }
}
