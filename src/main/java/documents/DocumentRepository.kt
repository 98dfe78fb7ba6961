/*
 * Wraps the installer network API for the document and verification screens. Each call returns its
 * result through LiveData instead of a return value. Most methods run one request on the IO
 * scheduler, handle its result on the computation scheduler, and post a Resource success or error
 * to a private MutableLiveData that is exposed read-only. The two upload methods chain two
 * requests: the first fetches a pre-signed response, and the second puts the local image file at
 * the URL chosen from it. Each subscription is added to the CompositeDisposable the caller passes
 * in, so clearing that container cancels any request still in flight.
 */
package documents

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.disposables.CompositeDisposable
import ui.feedback.ToastUtil

class DocumentRepository {

    /**
     * Built once per repository from the Retrofit instance returned by ApiClient; every method
     * below sends its requests through it.
     */
    private val apiService: InstallerApi = ApiClient.getRetrofit().create(InstallerApi::class.java)

    // Fetch KYC Documents
    private val kycDocsData = MutableLiveData<Resource<KYCDocDTO>>()
    /**
     * Read-only view of kycDocsData; only this class can post to it. Every other LiveData pair
     * below follows the same pattern.
     */
    val kycDocsLiveData: LiveData<Resource<KYCDocDTO>> = kycDocsData

    /**
     * The entity type and id go straight to fetchKycDocuments, and the outcome lands in
     * kycDocsLiveData.
     */
    fun fetchDocs(compositeDisposable: CompositeDisposable, kycEntityType: String, entityId: String) {
        // Only this method posts a loading state first, so observers of the other LiveData see
        // just the final success or error.
        kycDocsData.postValue(Resource.loading(null))
        // Callbacks run on a computation thread, not the main thread, which is why every result
        // here and below uses postValue rather than setValue.
        val disposable = apiService.fetchKycDocuments(kycEntityType, entityId).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : ModelObserver<KYCDocDTO>() {
            override fun hideProgress() {}
            // A null message turns into the text "null" through toString, and the error always
            // carries ErrorCode.UNKNOWN.
            override fun showError(s: String?) { kycDocsData.postValue(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(dto: KYCDocDTO) { kycDocsData.postValue(Resource.success(dto)) }
        })
        // The caller owns the disposable's lifetime; disposing the container drops the callback,
        // so nothing is posted afterwards.
        compositeDisposable.add(disposable)
    }

    // Validate Scanned Tag
    private val taltazoVerifyData = MutableLiveData<Resource<TaltazoVerifyResponse>>()
    val taltazoVerifyLiveData: LiveData<Resource<TaltazoVerifyResponse>> = taltazoVerifyData

    /**
     * The nullable tag is passed to fetchTaltazoBySerial unchanged, and the reply is posted to
     * taltazoVerifyLiveData.
     */
    fun validateScannedTag(compositeDisposable: CompositeDisposable, scannedTag: String?) {
        val disposable = apiService.fetchTaltazoBySerial(scannedTag).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : DisposableObserver<TaltazoVerifyResponse>() {
            override fun onComplete() {}
            // For a plain DisposableObserver the error text comes from the Throwable's message,
            // and a missing message becomes "null".
            override fun onError(e: Throwable) { taltazoVerifyData.postValue(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: TaltazoVerifyResponse) { taltazoVerifyData.postValue(Resource.success(t)) }
        })
        compositeDisposable.add(disposable)
    }

    // Verify Numbers
    private val verifyNumbersData = MutableLiveData<Resource<VerifyNumbers>>()
    val verifyNumbersLiveData: LiveData<Resource<VerifyNumbers>> = verifyNumbersData

    /**
     * Note the order: the API receives orderId first, then vehNum and opNum, unlike this method's
     * own parameter order.
     */
    fun verifyNumbers(compositeDisposable: CompositeDisposable, vehNum: String, opNum: String, orderId: String) {
        val disposable = apiService.validateTaltazoOrder(orderId, vehNum, opNum).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : ModelObserver<VerifyNumbers>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { verifyNumbersData.postValue(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(verifyNumbers: VerifyNumbers) { verifyNumbersData.postValue(Resource.success(verifyNumbers)) }
        })
        compositeDisposable.add(disposable)
    }

    // Upload Vehicle Docs
    private val vehicleRcFrontUrlData = MutableLiveData<String>()
    val vehicleRcFrontUrlLiveData: LiveData<String> = vehicleRcFrontUrlData

    private val vehicleRcBackUrlData = MutableLiveData<String>()
    val vehicleRcBackUrlLiveData: LiveData<String> = vehicleRcBackUrlData

    private val vehicleFrontImageUrlData = MutableLiveData<String>()
    val vehicleFrontImageUrlLiveData: LiveData<String> = vehicleFrontImageUrlData

    private val vehicleSideImageUrlData = MutableLiveData<String>()
    val vehicleSideImageUrlLiveData: LiveData<String> = vehicleSideImageUrlData

    private val insuranceUrlData = MutableLiveData<String>()
    val insuranceUrlLiveData: LiveData<String> = insuranceUrlData

    /**
     * Requests pre-signed upload URLs for a vehicle document, then uploads imageFile to one of
     * them. On success the local file is deleted and the URL is posted to the LiveData for that
     * document type. For example, "VEHICLE_RC" with isFrontImage false uses backImgUrl and posts
     * it to vehicleRcBackUrlLiveData; if either request fails, that same LiveData receives null
     * instead.
     */
    @SuppressLint("CheckResult")
    fun uploadVehicleDocument(compositeDisposable: CompositeDisposable, vehNum: String, documentType: String, isFrontImage: Boolean, imageFile: File) {
        // Shared by both lambdas below. flatMap sets it before the upload starts, so the success
        // callback can post the URL that was used. If the first request fails, it stays "", but
        // the error branch posts null and never reads it.
        var returnImgUrl = ""
        val disposable = apiService.uploadReplacementDocument(vehNum, documentType)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
            .flatMap { response ->
                preSignedUrlData.postValue(response)
                // Shows the server's message as a long toast. The chain does not stop here, and it
                // still goes on to read response.data and upload.
                if (response.isSuccess == false) {
                    // The flatMap runs on a computation thread, so the toast is posted to the main
                    // looper.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { ToastUtil.instance.showLong(MyApplication.getInstance().applicationContext, response.getMessage()) }
                }

                when (documentType) {
                    "VEHICLE_RC" -> if (isFrontImage) {
                        returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                    } else {
                        returnImgUrl = response.data.backImgUrl; response.data.backImgUrl
                    }
                    "INSURANCE" -> {
                        returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                    }
                    "VEHICLE_FRONT_IMAGE" -> {
                        returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                    }
                    "VEHICLE_SIDE_IMAGE" -> {
                        returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                    }
                    else -> {
                        returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                    }
                }.let { imgUrl -> apiService.uploadImageJpeg(imgUrl, imageFile.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }) }
            }
            .subscribe({
                // An unlisted documentType matches no branch here: the upload still happens, but
                // no LiveData is posted and the file is not deleted.
                when (documentType) {
                    "VEHICLE_RC" -> {
                        // The local file is removed only when it still exists, then the URL is
                        // posted, so observers can treat a non-null value as an uploaded document.
                        if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); vehicleRcFrontUrlData.postValue(returnImgUrl) } else { if (imageFile.exists()) imageFile.delete(); vehicleRcBackUrlData.postValue(returnImgUrl) }
                    }
                    "INSURANCE" -> { if (imageFile.exists()) imageFile.delete(); insuranceUrlData.postValue(returnImgUrl) }
                    "VEHICLE_FRONT_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleFrontImageUrlData.postValue(returnImgUrl) }
                    "VEHICLE_SIDE_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleSideImageUrlData.postValue(returnImgUrl) }
                }
            }, { onError ->
                when (documentType) {
                    "VEHICLE_RC" -> {
                        // The error path also deletes the file and posts null, so the user must
                        // pick or capture the image again before retrying.
                        if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); vehicleRcFrontUrlData.postValue(null) } else { if (imageFile.exists()) imageFile.delete(); vehicleRcBackUrlData.postValue(null) }
                    }
                    "INSURANCE" -> { if (imageFile.exists()) imageFile.delete(); insuranceUrlData.postValue(null) }
                    "VEHICLE_FRONT_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleFrontImageUrlData.postValue(null) }
                    "VEHICLE_SIDE_IMAGE" -> { if (imageFile.exists()) imageFile.delete(); vehicleSideImageUrlData.postValue(null) }
                }
            })
        compositeDisposable.add(disposable)
    }

    // Pre-signed URL
    private val preSignedUrlData = MutableLiveData<PreSingedUrlResponse>()
    val preSignedUrlLiveData: LiveData<PreSingedUrlResponse> = preSignedUrlData

    // Upload Operator Docs
    private val aadhaarFrontUrlData = MutableLiveData<String>()
    val aadhaarFrontUrlLiveData: LiveData<String> = aadhaarFrontUrlData

    private val aadhaarBackUrlData = MutableLiveData<String>()
    val aadhaarBackUrlLiveData: LiveData<String> = aadhaarBackUrlData

    private val otherDocUrlData = MutableLiveData<String>()
    val otherDocUrlLiveData: LiveData<String> = otherDocUrlData

    /**
     * Same two-step flow as uploadVehicleDocument, but the URL request is tagged "OPERATOR" and
     * there are only three targets. For example, "AADHAAR_CARD" with isFrontImage true uploads to
     * frontImgUrl and posts to aadhaarFrontUrlLiveData.
     */
    @SuppressLint("CheckResult")
    fun uploadOperatorDocument(compositeDisposable: CompositeDisposable, opNum: String, documentType: String, isFrontImage: Boolean, imageFile: File) {
        // Holds the URL chosen inside flatMap for the success callback, exactly as in the vehicle
        // upload.
        var returnImgUrl = ""
        val disposable = apiService.uploadReplacementDocumentUrl(opNum, documentType, "OPERATOR")
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
            .flatMap { response ->
                preSignedUrlData.postValue(response)
                if (response.isSuccess == false) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post { ToastUtil.instance.showLong(MyApplication.getInstance().applicationContext, response.getMessage()) }
                }

                // Only the back of an "AADHAAR_CARD" uses backImgUrl; any other combination
                // uploads to frontImgUrl.
                if (documentType == "AADHAAR_CARD" && !isFrontImage) {
                    returnImgUrl = response.data.backImgUrl; response.data.backImgUrl
                } else {
                    returnImgUrl = response.data.frontImgUrl; response.data.frontImgUrl
                }.let { imgUrl -> apiService.uploadImageJpeg(imgUrl, imageFile.let { it.asRequestBody("image/*".toMediaTypeOrNull()) }) }
            }
            .subscribe({
                // Every type other than "AADHAAR_CARD" shares otherDocUrlLiveData, so two such
                // uploads in flight post to the same place and the later result wins.
                if (documentType == "AADHAAR_CARD") {
                    if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); aadhaarFrontUrlData.postValue(returnImgUrl) } else { if (imageFile.exists()) imageFile.delete(); aadhaarBackUrlData.postValue(returnImgUrl) }
                } else { if (imageFile.exists()) imageFile.delete(); otherDocUrlData.postValue(returnImgUrl) }
            }, { onError ->
                if (documentType == "AADHAAR_CARD") {
                    // On failure the matching LiveData receives null after the local file is
                    // removed.
                    if (isFrontImage) { if (imageFile.exists()) imageFile.delete(); aadhaarFrontUrlData.postValue(null) } else { if (imageFile.exists()) imageFile.delete(); aadhaarBackUrlData.postValue(null) }
                } else { if (imageFile.exists()) imageFile.delete(); otherDocUrlData.postValue(null) }
            })
        compositeDisposable.add(disposable)
    }

    // Submit Operator Docs
    private val operatorDocsData = MutableLiveData<Resource<SaveDocumentResponse>>()
    val operatorDocsLiveData: LiveData<Resource<SaveDocumentResponse>> = operatorDocsData

    /**
     * Sends the assembled DocSubmitRequest through saveKycDocuments and posts the reply or error
     * to operatorDocsLiveData.
     */
    fun submitOperatorDocs(compositeDisposable: CompositeDisposable, request: DocSubmitRequest) {
        val disposable = apiService.saveKycDocuments(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : DisposableObserver<SaveDocumentResponse>() {
            override fun onComplete() {}
            override fun onError(e: Throwable) { operatorDocsData.postValue(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: SaveDocumentResponse) { operatorDocsData.postValue(Resource.success(t)) }
        })
        compositeDisposable.add(disposable)
    }

    // Fetch Vehicle Types
    private val vehicleTypeData = MutableLiveData<Resource<VehicleTypeEnumData>>()
    val vehicleTypeLiveData: LiveData<Resource<VehicleTypeEnumData>> = vehicleTypeData

    /**
     * Takes no input; the vehicle type list from fetchVehicleTypes is posted to
     * vehicleTypeLiveData.
     */
    fun getVehicleTypeEnum(compositeDisposable: CompositeDisposable) {
        val disposable = apiService.fetchVehicleTypes().subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : DisposableObserver<VehicleTypeEnumData>() {
            override fun onComplete() {}
            override fun onError(e: Throwable) { vehicleTypeData.postValue(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onNext(t: VehicleTypeEnumData) { vehicleTypeData.postValue(Resource.success(t)) }
        })
        compositeDisposable.add(disposable)
    }

    // Submit Taltazo Form
    private val taltazoSubmissionData = MutableLiveData<Resource<TaltazoSubmissionResponse>>()
    val taltazoSubmissionLiveData: LiveData<Resource<TaltazoSubmissionResponse>> = taltazoSubmissionData

    /**
     * The parameter is the form being sent, despite its name, and it goes to submitTaltazoDraft
     * as-is. The server reply is posted to taltazoSubmissionLiveData.
     */
    fun submitData(compositeDisposable: CompositeDisposable, response: TaltazoFormData) {
        val disposable = apiService.submitTaltazoDraft(response).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : ModelObserver<TaltazoSubmissionResponse>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { taltazoSubmissionData.postValue(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(response: TaltazoSubmissionResponse) { taltazoSubmissionData.postValue(Resource.success(response)) }
        })
        compositeDisposable.add(disposable)
    }

    // Suggested Tag
    private val suggestTagData = MutableLiveData<Resource<SuggestTagDTO>>()
    val suggestTagLiveData: LiveData<Resource<SuggestTagDTO>> = suggestTagData

    /**
     * Passes the axl and gvw strings, in that order, to fetchTaltazoColor and posts the reply to
     * suggestTagLiveData.
     */
    fun getSuggestedTag(compositeDisposable: CompositeDisposable, axl: String, gvw: String) {
        val disposable = apiService.fetchTaltazoColor(axl, gvw).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribeWith(object : ModelObserver<SuggestTagDTO>() {
            override fun hideProgress() {}
            override fun showError(s: String?) { suggestTagData.postValue(Resource.error(s.toString(), null, ErrorCode.UNKNOWN)) }
            override fun onSuccess(t: SuggestTagDTO) { suggestTagData.postValue(Resource.success(t)) }
        })
        compositeDisposable.add(disposable)
    }
}
