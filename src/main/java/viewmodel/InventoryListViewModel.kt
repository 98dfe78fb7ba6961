package viewmodel

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import com.dorlevex.feature.inventory.ftagInventoryManagement.InventoryStateEnums
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse
import inventory.InventoryRepositoryImpl

/**
 * The FASTag inventory tab's view model over the inventory repository: the own tags
 * (MY_INVENTORY), the selected tab's transfers (received or sent) with their paging, and the
 * state of the last load.
 */
class InventoryListViewModel : DisposableViewModel() {
    private val repository = InventoryRepositoryImpl()

    fun toastMessage(): LiveData<String> = repository.errorMessage

    /** Offset of the last page loaded, where the list scrolls to. */
    fun scrollPosition(): LiveData<Int> = repository.pageCount

    fun isLoading(): LiveData<Boolean> = repository.isLoading

    /** The selected tab's transfers. */
    fun inventoryList(): LiveData<List<InventoryDetailsResponse>> = repository.filteredInventory

    /** The own inventory (its first entry holds the tags with me). */
    fun taltazoList(): LiveData<List<InventoryDetailsResponse>> = repository.inventoryDetails

    fun currentState(): LiveData<String> = repository.successMessage

    fun loadInventoryList(state: InventoryStateEnums) {
        repository.changeInventoryState(state, disposables)
    }

    fun loadNextPage() {
        repository.performTagAction(InventoryRepositoryImpl.FetchType.INVENTORY, "", disposables)
    }
}
