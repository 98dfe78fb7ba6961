package viewmodel

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import inventory.InventoryRepositoryImpl
import model.InventorySummary

/**
 * Sending FASTags to another installer (found by phone number) and updating a sent transfer.
 * SendInventory reads the streams as properties, SentInventoryDetails through the functions.
 */
class InventoryViewModel : DisposableViewModel() {
    private val repository = InventoryRepositoryImpl()

    val statusMessage: LiveData<String> = repository.errorMessage
    val loading: LiveData<Boolean> = repository.isLoading
    val installerInfo: LiveData<InventorySummary?> = repository.detailState
    val sendResult: LiveData<Boolean> = repository.isSubmitting

    fun updateMessage(): LiveData<String> = statusMessage

    fun loading(): LiveData<Boolean> = loading

    fun submitResult(): LiveData<Boolean> = sendResult

    fun fetchInstallerInfo(phone: Long) {
        repository.deleteRecord(phone, disposables)
    }

    fun sendInventory(installerCode: String, serialNumbers: List<String>) {
        repository.assignTags(installerCode, serialNumbers, disposables)
    }

    /** Takes the removed serials back from the transfer. */
    fun submit(removedSerials: List<String>) {
        repository.deleteTags(removedSerials, disposables)
    }

    /** In-scans a received transfer's tags from its sender into my inventory. */
    fun receive(fromUserCode: String, serialNumbers: List<String>) {
        repository.uploadTagList(fromUserCode, serialNumbers, disposables)
    }
}
