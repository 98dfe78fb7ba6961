// Tag replacement view model (MideMexActivityV2, VehicleDetailsBindingImpl): documents, photo uploads, new tag check and submit.
package midemex

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.base.DisposableViewModel
import app.midemex.bean.ActionForVehicleImage
import app.midemex.bean.ActionForVehicleInsurance
import app.midemex.bean.ActionForVehicleRC
import app.midemex.bean.MideMexDocData
import app.midemex.bean.MideMexUpdateKYCDocs
import app.network.ApiClient
import app.network.InstallerApi
import app.resource2.ErrorCode
import app.resource2.Resource
import app.taltazo.model.TaltazoData
import com.dorlevex.R
import com.dorlevex.bean.SubmitTagReplace
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.feature.mideMexV2.bean.KycEntityTypeEnum
import com.dorlevex.feature.mideMexV2.bean.MideMexSubmitRequestV2
import com.dorlevex.feature.mideMexV2.bean.TagReplacmentSaveKYCDocs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.schedulers.Schedulers
import java.io.File

class MideMexViewModel : DisposableViewModel() {

    private val api: InstallerApi = ApiClient.getRetrofit().create(InstallerApi::class.java)

    // Screen extras: order id, current tag id and class, operator number and code, vehicle number.
    var tagClassId: String? = null
    var tagCode: String = ""
    var tagReference: String = ""
    var applicantId: String? = null
    var kycId: String = ""
    var entityId: String? = null
    var serialNumber: String = ""
    var currentTagId: String = ""
    var isVerified: Boolean = false

    /** Shown in the current tag's class field, so it is the class the screen was started with. */
    val vehicleNumber: String
        get() = tagReference

    // The suggested tag class for the vehicle's axles and weight.
    var tagColor: Int = Color.BLACK
    var tagColorName: String? = null

    // Photo slots: the URL the screen shows, and the bitmap taken on this device.
    var rcFrontUrl = ""
    var rcBackUrl = ""
    var insuranceFrontUrl = ""
    var vehicleFrontUrl = ""
    var vehicleBackUrl = ""
    var frontBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    var insuranceBitmap: Bitmap? = null
    var vehicleBitmap: Bitmap? = null
    var vehicleBackBitmap: Bitmap? = null

    /** The new tag's serial once the server knows it; null until then. */
    private var newTagSerial: String? = null

    var loading: Boolean = false
        set(value) {
            field = value
            loadingLiveData.postValue(value)
        }

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = MutableLiveData<String>()
    val errorStringLiveData = MutableLiveData<Int>()
    val detailsLiveData = MutableLiveData<MideMexDocData>()
    val tagClassLiveData = MutableLiveData<String>()
    val uploadEnabledLiveData = MutableLiveData<Boolean>()
    val uploadDoneLiveData = MutableLiveData<Boolean>()
    val taltazoLiveData = MutableLiveData<Resource<TaltazoData>>()
    val submitResultLiveData = MutableLiveData<Resource<SubmitTagReplace>>()
    val saveResultLiveData = MutableLiveData<DataResponse>()
    val rcFrontLiveData = MutableLiveData<String?>()
    val rcBackLiveData = MutableLiveData<String?>()
    val insuranceFrontLiveData = MutableLiveData<String?>()
    val vehicleFrontLiveData = MutableLiveData<String?>()
    val vehicleBackLiveData = MutableLiveData<String?>()
    val rcVerificationLiveData = MutableLiveData<String?>()
    val insuranceVerificationLiveData = MutableLiveData<String?>()
    val vehicleVerificationLiveData = MutableLiveData<String?>()
    val verificationLiveData = MutableLiveData<ActionForVehicleRC?>()
    val bannerLiveData = MutableLiveData<ActionForVehicleInsurance?>()
    val tagStatusLiveData = MutableLiveData<ActionForVehicleImage?>()

    // Bound by VehicleDetailsBindingImpl.
    val tertiaryButtonEnabled = MutableLiveData(false)
    val headerVisible = MutableLiveData(false)
    val contentVisible = MutableLiveData(false)
    val confirmEnabled = MutableLiveData(false)
    val confirmVisible = MutableLiveData(false)

    // The sticker photo screen (StickerFormActivity): its two photo URLs, what it keeps of them, its submit answer.
    val frontImageUrlLive = MutableLiveData<String?>()
    val backImageUrlLive = MutableLiveData<String?>()
    var customerName: String = ""
    var emailId: String = ""
    val dataResponseLive = MutableLiveData<DataResponse>()

    fun loadDocuments() {
        loading = true
        disposables.add(api.fetchTagReplacementDocuments(tagClassId.orEmpty(), entityId.orEmpty())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                loading = false
                val data = response.data
                if (response.success != true || data == null) {
                    errorMessageLiveData.postValue(response.message ?: text(R.string.something_went_wrong))
                    return@subscribe
                }
                for (doc in data.doc) {
                    when (doc.documentType) {
                        VEHICLE_RC -> {
                            rcFrontLiveData.postValue(doc.frontImgUrl)
                            rcBackLiveData.postValue(doc.backImgUrl)
                            rcVerificationLiveData.postValue(doc.verificationStatus)
                        }
                        INSURANCE -> {
                            insuranceFrontLiveData.postValue(doc.frontImgUrl)
                            insuranceVerificationLiveData.postValue(doc.verificationStatus)
                        }
                        VEHICLE_IMAGE -> {
                            vehicleFrontLiveData.postValue(doc.frontImgUrl)
                            vehicleBackLiveData.postValue(doc.backImgUrl)
                            vehicleVerificationLiveData.postValue(doc.verificationStatus)
                        }
                    }
                }
                verificationLiveData.postValue(data.avr)
                bannerLiveData.postValue(data.avi)
                tagStatusLiveData.postValue(data.avim)
                uploadEnabledLiveData.postValue(true)
                headerVisible.postValue(true)
                contentVisible.postValue(true)
                tertiaryButtonEnabled.postValue(data.axl != null && data.gvw != null)
                detailsLiveData.postValue(data)
                // Posted last: its observer reads the values above and calls updateSubmitState.
                uploadDoneLiveData.postValue(true)
            }, { onError(it) }))
    }

    /** Uploads one side of a vehicle document, records it as the vehicle's KYC document, then reloads. */
    fun uploadDocument(documentType: String, isFront: Boolean, file: File) {
        loading = true
        disposables.add(api.uploadReplacementDocument(entityId.orEmpty(), documentType)
            .subscribeOn(Schedulers.io())
            .flatMap { presigned ->
                val url = if (isFront) presigned.data.frontImgUrl else presigned.data.backImgUrl
                val doc = TagReplacmentSaveKYCDocs(
                    entityId = entityId,
                    kycDocumentType = documentType,
                    kycEntityType = KycEntityTypeEnum.VEHICLE.toString(),
                    docCode = if (isFront) presigned.data.frontImgResourceKey else presigned.data.backImgResourceKey
                )
                if (isFront) doc.frontImageUrl = url.substringBefore('?') else doc.backImageUrl = url.substringBefore('?')
                api.uploadImageJpeg(url, file.asRequestBody("image/*".toMediaTypeOrNull()))
                    .flatMap { api.updateKycDocuments(MideMexUpdateKYCDocs(arrayListOf(doc), true)) }
            }
            .subscribe({ response ->
                if (response.isSuccess == true) {
                    loadDocuments()
                } else {
                    loading = false
                    errorStringLiveData.postValue(R.string.upload_error)
                }
            }, { onError(it) }))
    }

    fun fetchSuggestedTag(axles: String?, gvw: String) {
        disposables.add(api.fetchTaltazoColor(axles.orEmpty(), gvw)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val color = response.data?.color
                if (response.success != true || color == null) {
                    errorMessageLiveData.postValue(response.message ?: text(R.string.something_went_wrong))
                    return@subscribe
                }
                val (colorRes, labelRes) = TAG_CLASSES[color.uppercase()] ?: (R.color.taltazo_black to null)
                tagColor = ContextCompat.getColor(MyApplication.getInstance(), colorRes)
                tagColorName = color
                tagClassLiveData.postValue(labelRes?.let { text(it) } ?: color)
            }, { onError(it) }))
    }

    /** Checks the new tag (16 characters) with the server; it must differ from the current one. */
    fun verifyTaltazo(tagCode: String, newTag: String) {
        newTagSerial = null
        disposables.add(api.fetchTaltazoBySerial(newTag)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val tag = response.taltazoData
                if (response.isSuccess == true && tag != null && newTag != tagCode) {
                    newTagSerial = newTag
                    taltazoLiveData.postValue(Resource.success(tag))
                } else {
                    taltazoLiveData.postValue(Resource.error(response.message ?: text(R.string.scan_valid_tag), null, ErrorCode.UNKNOWN))
                }
                updateSubmitState()
            }, { taltazoLiveData.postValue(Resource.error(it.message ?: text(R.string.scan_valid_tag), null, ErrorCode.UNKNOWN)) }))
    }

    fun updateSubmitState() {
        confirmVisible.postValue(true)
        confirmEnabled.postValue(missingStep() == null)
    }

    fun validateAndSave() {
        val missing = missingStep()
        if (missing != null) {
            errorStringLiveData.value = missing
            return
        }
        loading = true
        val request = MideMexSubmitRequestV2(applicantId, insuranceFrontUrl, kycId, tagClassId, rcBackUrl, rcFrontUrl, newTagSerial, entityId)
        disposables.add(api.submitTagReplacement(request)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                loading = false
                submitResultLiveData.postValue(
                    if (response.isSuccess == true) Resource.success(response.data)
                    else Resource.error(response.message ?: text(R.string.something_went_wrong), null, ErrorCode.UNKNOWN)
                )
            }, { onError(it) }))
    }

    /** Posts the visit location; a successful answer takes the screen home. */
    fun saveData(point: DataResponse) {
        disposables.add(api.saveLocation(point)
            .subscribeOn(Schedulers.io())
            .subscribe({ saveResultLiveData.postValue(it) }, { onError(it) }))
    }

    /** The tertiary button asks again for the suggested tag class of the loaded axles and weight. */
    fun onTertiaryButtonClick() {
        val data = detailsLiveData.value ?: return
        fetchSuggestedTag(data.axl?.toString(), data.gvw.toString())
    }

    /** The message of the first thing still missing before submit, or null. */
    private fun missingStep(): Int? = when {
        rcFrontUrl.isEmpty() -> R.string.upload_front_rc
        rcBackUrl.isEmpty() -> R.string.upload_back_rc
        insuranceFrontUrl.isEmpty() -> R.string.upload_insurance_photo
        vehicleFrontUrl.isEmpty() -> R.string.upload_front_veh_photo
        vehicleBackUrl.isEmpty() -> R.string.upload_side_veh_photo
        newTagSerial == null -> R.string.scan_valid_tag
        else -> null
    }

    private fun onError(e: Throwable) {
        loading = false
        errorMessageLiveData.postValue(e.message ?: text(R.string.network_error))
    }

    private fun text(resId: Int): String = MyApplication.getInstance().getString(resId)

    companion object {
        private const val VEHICLE_RC = "VEHICLE_RC"
        private const val INSURANCE = "INSURANCE"
        private const val VEHICLE_IMAGE = "VEHICLE_IMAGE"

        /** Suggested colour -> (tag colour, tag class label). */
        private val TAG_CLASSES = mapOf(
            "YELLOW" to (R.color.taltazo_yellow to R.string.tag_class_6_yellow),
            "VIOLET" to (R.color.taltazo_violet to R.string.tag_class_4_violet),
            "ORANGE" to (R.color.taltazo_orange to R.string.tag_class_5_orange),
            "BLUE" to (R.color.taltazo_blue to R.string.tag_class_15_blue),
            "GREEN" to (R.color.taltazo_green to R.string.tag_class_7_green),
            "PINK" to (R.color.taltazo_pink to R.string.tag_class_12_pink),
        )
    }
}
