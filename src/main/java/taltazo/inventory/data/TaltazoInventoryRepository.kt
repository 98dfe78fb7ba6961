/*
 * Contract for inventory data, exposed as read-only LiveData. It covers the inventory lists, page
 * and total counts, the detail summary, tag models, and loading, submitting, error and success
 * signals. Every operation returns nothing, so callers observe results through these streams. Each
 * operation also takes the caller's CompositeDisposable.
 */
package taltazo.inventory.data

import androidx.lifecycle.LiveData
import com.dorlevex.feature.inventory.ftagInventoryManagement.InventoryStateEnums
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TorsaVexModel
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse
import inventory.InventoryRepositoryImpl
import model.InventorySummary
import io.reactivex.disposables.CompositeDisposable

interface TaltazoInventoryRepository {
     val inventoryDetails : LiveData<List<InventoryDetailsResponse>>
     val filteredInventory: LiveData<List<InventoryDetailsResponse>>
     val pageCount: LiveData<Int>
     val totalCount: LiveData<Int>
     val detailState: LiveData<InventorySummary?>
     val torsaVex: LiveData<List<TorsaVexModel>>

     val isLoading: LiveData<Boolean>
     val errorMessage: LiveData<String>
     val successMessage: LiveData<String>
     val isSubmitting: LiveData<Boolean>
    fun deleteTags(newList:List<String>,disposables: CompositeDisposable)
     fun assignTags(vehicleNumber:String, newList:List<String>,disposables: CompositeDisposable)
     /**
      * The kind of tag action is chosen by the FetchType enum declared in InventoryRepositoryImpl.
      */
     fun performTagAction(actionType: InventoryRepositoryImpl.FetchType,tagNumber:String,disposables: CompositeDisposable)
     /**
      * Both the tag number and the quantity are nullable in this contract.
      */
     fun updateQuantity(tagNumber:String?,quantity:Int?,disposables: CompositeDisposable)
     fun uploadTagList(vehicleNumber:String,tagList:List<String>,disposables: CompositeDisposable)
     fun deleteRecord(id:Long?,disposables: CompositeDisposable)
     fun changeInventoryState(state: InventoryStateEnums,disposables: CompositeDisposable)
}
