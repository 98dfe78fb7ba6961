package documents

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.u_2
import app.taltazo.model.DocSubmitRequest
import app.taltazo.model.TaltazoFormData
import app.network.ApiClient
import app.network.InstallerApi
import app.observer.ModelObserver
import app.resource2.ErrorCode
import app.resource2.Resource
import com.dorlevex.bean.PreSingedUrlResponse
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.VehicleTypeEnumData
import com.dorlevex.feature.garlaTor.bean.TaltazoSubmissionResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoVerifyResponse
import com.dorlevex.feature.garlaTor.bean.KYCDocDTO
import com.dorlevex.feature.garlaTor.bean.SuggestTagDTO
import com.dorlevex.feature.garlaTor.bean.VerifyNumbers
import com.dorlevex.feature.mideMex.bean.SaveDocumentResponse
import java.io.File
import lj.c_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import ti.a_2
import ui.feedback.ToastUtil

class DocumentRepository {

    private val apiService: InstallerApi = ApiClient.getRetrofit().create(InstallerApi::class.java)

    // Fetch KYC Documents
    private val kycDocsData = u_2<Resource<KYCDocDTO>>()
    val kycDocsLiveData: LiveData<Resource<KYCDocDTO>> = kycDocsData

    fun fetchDocs(compositeDisposable: a_2, kycEntityType: String, entityId: String) {
        // Loading is emitted only here; the other requests go straight from their last state to
        // success or error.
        kycDocsData.m(Resource.loading(null))
        val disposable = apiService.fetchKycDocuments(kycEntityType, entityId).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : ModelObserver<KYCDocDTO>() {
            override fun hideProgress() {}
            // s.toString() turns a null message into the text "null" instead of passing null to
            // Resource.error.
            override fun showError(s: String?) { kycDocsData.m(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(dto: KYCDocDTO?) { kycDocsData.m(Resource.success(dto)) }
        })
        // The caller's composite owns the subscription; clearing it cancels the request so no
        // later result is posted.
        compositeDisposable.b(disposable)
    }

    // Validate Scanned Tag
    private val taltazoVerifyData = u_2<Resource<TaltazoVerifyResponse>>()
    val taltazoVerifyLiveData: LiveData<Resource<TaltazoVerifyResponse>> = taltazoVerifyData

    fun validateScannedTag(compositeDisposable: a_2, scannedTag: String?) {
        val disposable = apiService.fetchTaltazoBySerial(scannedTag).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : c_2<TaltazoVerifyResponse>() {
            override fun onComplete() {}
            // e.message may be null, in which case the error text becomes "null".
            override fun onError(e: Throwable) { taltazoVerifyData.m(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: TaltazoVerifyResponse) { taltazoVerifyData.m(Resource.success(t)) }
        })
        compositeDisposable.b(disposable)
    }

    // Verify Numbers
    private val verifyNumbersData = u_2<Resource<VerifyNumbers>>()
    val verifyNumbersLiveData: LiveData<Resource<VerifyNumbers>> = verifyNumbersData

    fun verifyNumbers(compositeDisposable: a_2, vehNum: String, opNum: String, orderId: String) {
        val disposable = apiService.validateTaltazoOrder(orderId, vehNum, opNum).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : ModelObserver<VerifyNumbers>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { verifyNumbersData.m(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(verifyNumbers: VerifyNumbers?) { verifyNumbersData.m(Resource.success(verifyNumbers)) }
        })
        compositeDisposable.b(disposable)
    }

    // Upload Vehicle Docs
    private val vehicleRcFrontUrlData = u_2<String>()
    val vehicleRcFrontUrlLiveData: LiveData<String> = vehicleRcFrontUrlData

    private val vehicleRcBackUrlData = u_2<String>()
    val vehicleRcBackUrlLiveData: LiveData<String> = vehicleRcBackUrlData

    private val vehicleFrontImageUrlData = u_2<String>()
    val vehicleFrontImageUrlLiveData: LiveData<String> = vehicleFrontImageUrlData

    private val vehicleSideImageUrlData = u_2<String>()
    val vehicleSideImageUrlLiveData: LiveData<String> = vehicleSideImageUrlData

    private val insuranceUrlData = u_2<String>()
    val insuranceUrlLiveData: LiveData<String> = insuranceUrlData

    @SuppressLint("CheckResult")
    fun uploadVehicleDocument(compositeDisposable: a_2, vehNum: String, documentType: String, isFrontImage: Boolean, imageFile: File) {
        // Starts empty and is set only inside flatMap, so success observers never see this initial
        // value.
        var returnImgUrl = ""
        val disposable = apiService.uploadReplacementDocument(vehNum, documentType)
            .subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b())
            .flatMap { response ->
                preSignedUrlData.m(response)
                // A failed presign response is still passed on; the toast is posted to the main
                // looper because this lambda may run off the main thread, and the upload that
                // follows still reads getData().
                if (response.isSuccess == false) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { ToastUtil.instance.showLong(MyApplication.getInstance().applicationContext, response.getMessage()) }
                }

                // Only a VEHICLE_RC back image uses backImgUrl; every other type and side uploads
                // to frontImgUrl.
                when (documentType) {
                    "VEHICLE_RC" -> if (isFrontImage) {
                        returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                    } else {
                        returnImgUrl = response.getData().backImgUrl; response.getData().backImgUrl
                    }
                    "INSURANCE" -> {
                        returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                    }
                    "VEHICLE_FRONT_IMAGE" -> {
                        returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                    }
                    "VEHICLE_SIDE_IMAGE" -> {
                        returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                    }
                    else -> {
                        returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                    }
                }.let { imgUrl -> apiService.uploadImageJpeg(imgUrl, imageFile.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }) }
            }
            .subscribe({
                // Document types outside the four listed here still upload to frontImgUrl, but no
                // LiveData receives the result and the local file is left in place.
                when (documentType) {
                    "VEHICLE_RC" -> {
                        // The local image is deleted before the URL is published, on success and
                        // on failure alike, so a retry needs a freshly captured file.
                        if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); vehicleRcFrontUrlData.m(returnImgUrl) } else { if (imageFile.exists()) imageFile.delete(); vehicleRcBackUrlData.m(returnImgUrl) }
                    }
                    "INSURANCE" -> { if (imageFile.exists()) imageFile.delete(); insuranceUrlData.m(returnImgUrl) }
                    "VEHICLE_FRONT_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleFrontImageUrlData.m(returnImgUrl) }
                    "VEHICLE_SIDE_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleSideImageUrlData.m(returnImgUrl) }
                }
            }, { onError ->
                when (documentType) {
                    "VEHICLE_RC" -> {
                        // Null marks a failed upload for this slot; observers must treat a null
                        // URL as failure rather than as an unset value.
                        if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); vehicleRcFrontUrlData.m(null) } else { if (imageFile.exists()) imageFile.delete(); vehicleRcBackUrlData.m(null) }
                    }
                    "INSURANCE" -> { if (imageFile.exists()) imageFile.delete(); insuranceUrlData.m(null) }
                    "VEHICLE_FRONT_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleFrontImageUrlData.m(null) }
                    "VEHICLE_SIDE_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleSideImageUrlData.m(null) }
                }
            })
        compositeDisposable.b(disposable)
    }

    // Pre-signed URL
    private val preSignedUrlData = u_2<PreSingedUrlResponse>()
    val preSignedUrlLiveData: LiveData<PreSingedUrlResponse> = preSignedUrlData

    // Upload Operator Docs
    private val aadhaarFrontUrlData = u_2<String>()
    val aadhaarFrontUrlLiveData: LiveData<String> = aadhaarFrontUrlData

    private val aadhaarBackUrlData = u_2<String>()
    val aadhaarBackUrlLiveData: LiveData<String> = aadhaarBackUrlData

    private val otherDocUrlData = u_2<String>()
    val otherDocUrlLiveData: LiveData<String> = otherDocUrlData

    @SuppressLint("CheckResult")
    fun uploadOperatorDocument(compositeDisposable: a_2, opNum: String, documentType: String, isFrontImage: Boolean, imageFile: File) {
        var returnImgUrl = ""
        // The third argument is sent as a fixed value, so this presign request always carries
        // OPERATOR.
        val disposable = apiService.uploadReplacementDocumentUrl(opNum, documentType, "OPERATOR")
            .subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b())
            .flatMap { response ->
                preSignedUrlData.m(response)
                if (response.isSuccess == false) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { ToastUtil.instance.showLong(MyApplication.getInstance().applicationContext, response.getMessage()) }
                }

                // Only the back side of AADHAAR_CARD uses backImgUrl; every other operator
                // document uploads to frontImgUrl.
                if (documentType == "AADHAAR_CARD" && !isFrontImage) {
                    returnImgUrl = response.getData().backImgUrl; response.getData().backImgUrl
                } else {
                    returnImgUrl = response.getData().frontImgUrl; response.getData().frontImgUrl
                }.let { imgUrl -> apiService.uploadImageJpeg(imgUrl, imageFile.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }) }
            }
            .subscribe({
                // Any type other than AADHAAR_CARD ends in otherDocUrlData, so uploads of
                // different non-Aadhaar documents share one LiveData and the latest result
                // overwrites earlier ones.
                if (documentType == "AADHAAR_CARD") {
                    if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); aadhaarFrontUrlData.m(returnImgUrl) } else { if (imageFile.exists()) imageFile.delete(); aadhaarBackUrlData.m(returnImgUrl) }
                } else { if (imageFile.exists()) imageFile.delete(); otherDocUrlData.m(returnImgUrl) }
            }, { onError ->
                if (documentType == "AADHAAR_CARD") {
                    if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); aadhaarFrontUrlData.m(null) } else { if (imageFile.exists()) imageFile.delete(); aadhaarBackUrlData.m(null) }
                } else { if (imageFile.exists()) imageFile.delete(); otherDocUrlData.m(null) }
            })
        compositeDisposable.b(disposable)
    }

    // Submit Operator Docs
    private val operatorDocsData = u_2<Resource<SaveDocumentResponse>>()
    val operatorDocsLiveData: LiveData<Resource<SaveDocumentResponse>> = operatorDocsData

    fun submitOperatorDocs(compositeDisposable: a_2, request: DocSubmitRequest) {
        val disposable = apiService.saveKycDocuments(request).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : c_2<SaveDocumentResponse>() {
            override fun onComplete() {}
            override fun onError(e: Throwable) { operatorDocsData.m(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: SaveDocumentResponse) { operatorDocsData.m(Resource.success(t)) }
        })
        compositeDisposable.b(disposable)
    }

    // Fetch Vehicle Types
    private val vehicleTypeData = u_2<Resource<VehicleTypeEnumData>>()
    val vehicleTypeLiveData: LiveData<Resource<VehicleTypeEnumData>> = vehicleTypeData

    fun getVehicleTypeEnum(compositeDisposable: a_2) {
        val disposable = apiService.fetchVehicleTypes().subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : c_2<VehicleTypeEnumData>() {
            override fun onComplete() {}
            override fun onError(e: Throwable) { vehicleTypeData.m(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: VehicleTypeEnumData) { vehicleTypeData.m(Resource.success(t)) }
        })
        compositeDisposable.b(disposable)
    }

    // Submit Taltazo Form
    private val taltazoSubmissionData = u_2<Resource<TaltazoSubmissionResponse>>()
    val taltazoSubmissionLiveData: LiveData<Resource<TaltazoSubmissionResponse>> = taltazoSubmissionData

    fun submitData(compositeDisposable: a_2, response: TaltazoFormData) {
        val disposable = apiService.submitTaltazoDraft(response).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : ModelObserver<TaltazoSubmissionResponse>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { taltazoSubmissionData.m(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(response: TaltazoSubmissionResponse?) { taltazoSubmissionData.m(Resource.success(response)) }
        })
        compositeDisposable.b(disposable)
    }

    // Suggested Tag
    private val suggestTagData = u_2<Resource<SuggestTagDTO>>()
    val suggestTagLiveData: LiveData<Resource<SuggestTagDTO>> = suggestTagData

    fun getSuggestedTag(compositeDisposable: a_2, axl: String, gvw: String) {
        val disposable = apiService.fetchTaltazoColor(axl, gvw).subscribeOn(nj.a_2.c()).observeOn(nj.a_2.b()).subscribeWith(object : ModelObserver<SuggestTagDTO>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { suggestTagData.m(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(t: SuggestTagDTO?) { suggestTagData.m(Resource.success(t)) }
        })
        compositeDisposable.b(disposable)
    }
}
