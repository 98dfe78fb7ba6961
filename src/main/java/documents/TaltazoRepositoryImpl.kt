/*
 * Implements TaltazoRepository as a pure delegate over a DocumentRepository. Each action method
 * forwards its arguments, including the CompositeDisposable, unchanged to exactly one
 * remoteDataSource call. Each getter returns one of the source's LiveData properties directly. No
 * state is kept here, so what is observed, and when, is decided by DocumentRepository and by
 * whoever disposes the CompositeDisposable. Many method names differ from the calls and properties
 * they map to, so when editing, follow the mapping in the code rather than the names.
 */
package documents

import androidx.lifecycle.LiveData
import app.taltazo.model.DocSubmitRequest
import app.taltazo.model.TaltazoFormData
import app.resource2.Resource
import com.dorlevex.bean.PreSingedUrlResponse
import com.dorlevex.common.bean.VehicleTypeEnumData
import com.dorlevex.feature.garlaTor.bean.TaltazoSubmissionResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoVerifyResponse
import com.dorlevex.feature.garlaTor.bean.KYCDocDTO
import com.dorlevex.feature.garlaTor.bean.SuggestTagDTO
import com.dorlevex.feature.garlaTor.bean.VerifyNumbers
import com.dorlevex.feature.mideMex.bean.SaveDocumentResponse
import java.io.File
import io.reactivex.disposables.CompositeDisposable

/**
 * remoteDataSource is the only dependency; the getters hand out whatever object its properties
 * return, with no mapping or caching in between.
 */
class TaltazoRepositoryImpl(
    private val remoteDataSource: DocumentRepository
) : TaltazoRepository {

    /**
     * Status messages are read from insuranceUrlLiveData; the names do not match, so this pairing
     * has to be kept by hand if either side is renamed.
     */
    override fun getStatusMessage(): LiveData<String> =
          remoteDataSource.insuranceUrlLiveData

    override fun fetchKycDocument(
        compositeDisposable: CompositeDisposable,
        axl: String,
        gvw: String
    ) {
        // Calls getSuggestedTag, not fetchDocs; it is requestKycEntity that reaches fetchDocs.
        remoteDataSource.getSuggestedTag( compositeDisposable, axl, gvw)
    }

    override fun getKycDocument(): LiveData<Resource< KYCDocDTO>> =
        remoteDataSource.kycDocsLiveData

    /**
     * Error, loading and save messages come from three separate document-URL properties of the
     * source (other-doc, aadhaar back, aadhaar front).
     */
    override fun getErrorMessage(): LiveData<String>  =
          remoteDataSource.otherDocUrlLiveData


    override fun getLoadingMessage(): LiveData<String>  =
          remoteDataSource.aadhaarBackUrlLiveData




    override fun getSaveMessage(): LiveData<String>  = remoteDataSource.aadhaarFrontUrlLiveData

    override fun fetchTaltazoSuggestion(
        compositeDisposable: CompositeDisposable,
        query: String?
    ) {
        // A null query is forwarded as is to validateScannedTag.
        remoteDataSource.validateScannedTag(compositeDisposable,query)
    }

    override fun getNotice(): LiveData<String> = remoteDataSource.vehicleRcBackUrlLiveData

    override fun submitTaltazoRequest(
        compositeDisposable: CompositeDisposable,
        request: DocSubmitRequest
    ) {
        // The DocSubmitRequest goes to submitOperatorDocs; the form-data path is submitMideMex.
        remoteDataSource.submitOperatorDocs(compositeDisposable,request)
    }
    override fun verifyVehicleOperator(compositeDisposable: CompositeDisposable, vehNum: String, opNum: String, orderId: String) {
        // Argument order is kept: vehicle number, then operator number, then order id.
        remoteDataSource.verifyNumbers( compositeDisposable, vehNum, opNum, orderId)
    }

    override fun getVerifyNumbers(): LiveData<Resource<VerifyNumbers>> =  remoteDataSource.verifyNumbersLiveData

    override fun getVerifyResponse(): LiveData<Resource<TaltazoVerifyResponse>> =  remoteDataSource.taltazoVerifyLiveData

    override fun reloadOperators(compositeDisposable: CompositeDisposable) {
        // Re-requests the vehicle type enum; observers of getVehicleTypes receive the result.
        remoteDataSource.getVehicleTypeEnum(compositeDisposable)
    }

    override fun getVehicleTypes(): LiveData<Resource<VehicleTypeEnumData>> =  remoteDataSource.vehicleTypeLiveData

    override fun getErrorText(): LiveData<String>  = remoteDataSource.vehicleRcFrontUrlLiveData

    /**
     * Submission results and upload errors map to taltazoSubmissionLiveData and
     * vehicleSideImageUrlLiveData respectively.
     */
    override fun getSubmissionResponse(): LiveData<Resource<TaltazoSubmissionResponse>> =  remoteDataSource.taltazoSubmissionLiveData
    override fun getUploadError(): LiveData<String>   = remoteDataSource.vehicleSideImageUrlLiveData

    override fun getPresignedUrl(): LiveData<PreSingedUrlResponse> =  remoteDataSource.preSignedUrlLiveData

    override fun getSuggestedTags(): LiveData<Resource<SuggestTagDTO>> =  remoteDataSource.suggestTagLiveData

    /**
     * Tag replacement forms go through submitData2, separate from submitTaltazoRequest.
     */
    override fun submitMideMex(
        compositeDisposable: CompositeDisposable,
        request: TaltazoFormData
    ) {
        // The TaltazoFormData is forwarded unchanged to submitData.
        remoteDataSource.submitData(compositeDisposable, request)

    }

    override fun getMideMexMessage(): LiveData<String> =  remoteDataSource.vehicleFrontImageUrlLiveData

    override fun requestKycEntity(
        compositeDisposable: CompositeDisposable,
        kycEntityType: String,
        entityId: String
    ) {
        // Entity type and id are passed straight to fetchDocs in this order.
        remoteDataSource.fetchDocs(compositeDisposable, kycEntityType, entityId)

    }

    override fun uploadVehicleDocument(
        compositeDisposable: CompositeDisposable,
        vehNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    ) {
        // Same-named method on the source, with all five arguments in the same order.
        remoteDataSource.uploadVehicleDocument(compositeDisposable, vehNumber, docType, flag, imageFile)
    }

    /**
     * Save-document results are read from operatorDocsLiveData.
     */
    override fun getSaveDocumentResponse(): LiveData<Resource<SaveDocumentResponse>> = remoteDataSource.operatorDocsLiveData

    override fun uploadOperatorDocument(
        compositeDisposable: CompositeDisposable,
        opNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    ) {
        remoteDataSource.uploadOperatorDocument(compositeDisposable, opNumber, docType, flag, imageFile)

    }
}
