package viewmodel

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import inventory.InventoryRepositoryImpl

/** Marks one of my FASTags faulty; refreshedPosition is the list row that was marked. */
class DevicesWithMeViewModel : DisposableViewModel() {
    private val repository = InventoryRepositoryImpl()

    val toastMessage: LiveData<String> = repository.errorMessage
    val loading: LiveData<Boolean> = repository.isLoading
    val refreshedPosition: LiveData<Int> = repository.totalCount

    fun markFaulty(serialNo: String?, position: Int) {
        repository.updateQuantity(serialNo, position, disposables)
    }
}
