package selbevia.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.selbevia.SelbeViaRepository
import app.installer.IoDispatchers
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorPasswordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes the same repository to the base class, which uses it for the mapping request.
 */
class SensorPasswordViewModel(private val mRepository: SelbeViaRepository) : SensorMappingViewModel(mRepository) {

    // ── State ─────────────────────────────────────────────────────────────────
    private val _verifyResult = MutableLiveData<Boolean>()
    /**
     * Emits `true` from [onCancel] when fuel BLE is enabled.
     */
    val verifyResult: LiveData<Boolean> = _verifyResult

    private val _passwordModel by lazy { MutableLiveData<SensorPasswordModel>() }

    val passwordModel: LiveData<SensorPasswordModel> = _passwordModel

    override fun onCancel() {
        // The base call already posts finishActivity true and connection failure before the BLE
        // branch runs.
        super.onCancel()
        if (isFuelBleEnabled()) {
            _verifyResult.postValue(true)
        } else mapSensor()
    }
    // ────────────────────────────────────────────────────────────────────────
    // Verify password
    // ────────────────────────────────────────────────────────────────────────

    /**
     * Fetches the sensor password for [macId].
     *
     * On success: posts the [SensorPasswordModel] to [passwordModel].
     * On failure: posts `null` to [passwordModel] and the server message to the message live data.
     */
    fun verifyPassword(macId: String) {
        viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            val wrapper = mRepository.getSensorPassword(macId)
            // A null wrapper is handled like a failure, so the message posted is null too.
            if (wrapper != null && wrapper.success == true) {
                _passwordModel.postValue(wrapper.data)
            } else {
                // Posting null lets observers clear a previously shown password model.
                _passwordModel.postValue(null)
                getMessageSource().postValue(wrapper?.message)
            }
        }
    }
}
