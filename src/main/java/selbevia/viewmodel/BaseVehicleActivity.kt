/*
 * Sends stored sensor packets to the repository through saveSensorOffset and reports failures
 * through a LiveData of messages. Callers enable sending with setActive and then feed packets into
 * submitPacket. Each packet passes a guard and a counter in requestVehicleData before a background
 * request is launched. requestPending and vehicleId together mark a request in flight. On success
 * the current packet is copied into vehicleId. On failure the returned message is posted for
 * observers of getMessageLiveData.
 */
package selbevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.installer.IoDispatchers
import app.installer.PrefsManager
import app.logging.AppConstants
import com.dorlevex.common.base.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.WeakHashMap

abstract class BaseVehicleActivity : BaseSelbeViaViewModel() {

  /**
   * This is declared before messageLiveData because property initializers run in order, and the
   * line below already reads it through getMessageSource.
   */
  private val messageSourceFactory = lazy { MutableLiveData<String>() }
  private val messageLiveData: LiveData<String> = getMessageSource()
  private var active: Boolean = false
  private var packet: String? = null
  // Holds the packet once the server has accepted it
  private var vehicleId: String? = null
  private var requestPending = false
  private val retryLimit by lazy { 2 }
  private var retryCounter = 0
  private var customLabel: String? = null

  fun setActive(active: Boolean) {
    this.active = active
  }

  fun getMessageLiveData(): LiveData<String> {
    return messageLiveData
  }

  fun getPacket(): String? {
    return packet
  }

  fun getCustomLabel(): String {
    // This falls back to the selbeVia value from AppConstants until a label is set.
    return customLabel ?: AppConstants.instance.selbeVia
  }

  protected fun getMessageSource(): MutableLiveData<String> {
    return messageSourceFactory.value
  }

  fun isFuelBleEnabled(): Boolean {
    // A new PrefsManager is built on every call, so the flag is read fresh each time.
    return PrefsManager(MyApplication.getInstance()?.applicationContext).fuelBleFlow
  }

  fun submitPacket(packet: String?) {
    // A null packet leaves the stored packet and the counter unchanged.
    packet ?: return
    this.packet = packet
    requestVehicleData()
  }

  fun setCustomLabel(customLabel: String?) {
    this.customLabel = customLabel
  }

  private fun requestVehicleData() {
    // Between the reset below and the end of the request, vehicleId is null and requestPending is
    // true, so packets submitted meanwhile are stored but send nothing.
    if (!active || (requestPending && vehicleId == null)) {
      return
    }
    // Only every retryLimit-th submitted packet triggers a request
    if (retryCounter++ % retryLimit != 0) {
      return
    }

    vehicleId = null
    requestPending = true

    viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
      try {
        val bikeSTatus =
          getRepository()?.saveSensorOffset(buildRequestParams())
        // Comparing with true also treats a null isSuccess as failure.
        if (bikeSTatus != null && bikeSTatus.isSuccess == true) {
          vehicleId = getPacket()
        } else {
          // postValue is needed off the main thread; a null result posts a null message.
          getMessageSource().postValue(bikeSTatus?.message)
        }
      } finally {
        // Clearing the flag in finally means a thrown exception, which goes on to the handler,
        // does not block every later packet.
        requestPending = false
      }
    }
  }

  private fun buildRequestParams(): WeakHashMap<String, Any> {
    val requestParams = WeakHashMap<String, Any>()
    // Missing values are sent as empty strings.
    requestParams["vehicleId"] = vehicleNumber ?: ""
    requestParams["packet"] = packet ?: ""
    return requestParams
  }
}
