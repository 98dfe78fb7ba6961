package orders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepositoryImpl
import app.installer.IoDispatchers
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orderdraft.OrderDraftReader

class OrderViewModel2 : OrderViewModel(){
    private val _checklist = MutableLiveData<List<String>>()
    val checklist: LiveData<List<String>> = _checklist
    private var checkList: List<String>? = null
    private val apiService: SelbeViaRepositoryImpl by lazy {
        SelbeViaRepositoryImpl(ApiClient.getClient().create(SelbeViaApiService::class.java))
    }
    fun fetchChecklist(orderId: String) {
        loading2.postValue(true)
        // Work runs on the IO dispatcher, so both LiveData fields are updated with postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            val response = try {
                apiService.getPrerequisites(orderId)
            } catch (e: Exception) {
                loading2.postValue(false)
                throw e
            }
            if (response.success == true) {
                val data = response.data
                // Null data or an empty checklist posts nothing, so observers keep the previous
                // list and only loading2 is cleared.
                if (data != null&&!data.checkList.isNullOrEmpty()) {
                    checkList = data.checkList
                   loading2.postValue(false)
                    _checklist.postValue(data.checkList)
                } else {
                   loading2.postValue(false)
                }
            } else {
                loading2.postValue(false)
            }
        }

    }


    // The order list's pending selection: the tapped order's JSON, kept while its draft loads.
    var selectedOrderJson: String? = null
    var installation: String? = null

    fun getDraftOrderJson(): String? = selectedOrderJson

    /** An order with a saved fuel-sensor draft resumes in the fuel-sensor flow. */
    fun isSelbeViaOrder(): Boolean = draft.value != null

    fun getVehicleId(): String? = OrderDraftReader.getVehicleIdFromDetails(draft.value)

    /** Forgets the tapped order once the list reloads, so a later draft result opens nothing. */
    fun clearPendingState() {
        selectedOrderJson = null
        orderId = null
    }
}
