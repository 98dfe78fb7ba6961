package app.torsavex

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TorsaVexModel
import inventory.InventoryRepositoryImpl

/** The FASTag inventory history, page by page. */
class TorsaVexViewModel : DisposableViewModel() {
    private val repository = InventoryRepositoryImpl()

    val inventoryToast: LiveData<String> = repository.errorMessage
    val isLoading: LiveData<Boolean> = repository.isLoading
    val histories: LiveData<List<TorsaVexModel>> = repository.torsaVex
    val scrollPosition: LiveData<Int> = repository.pageCount

    fun loadNextPage() {
        repository.performTagAction(InventoryRepositoryImpl.FetchType.HISTORY, "", disposables)
    }
}
