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
import ti.a_2

/**
 * Delegates every call to DocumentRepository and holds no state. Getter names do not match the
 * delegated source: for example getStatusMessage returns the insurance URL LiveData, so check the
 * delegate before relying on a name.
 */
class TaltazoRepositoryImpl(
    private val remoteDataSource: DocumentRepository
) : TaltazoRepository {

    override fun getStatusMessage(): LiveData<String> =
          remoteDataSource.getInsuranceUrlLiveData()

    /**
     * Forwards axl and gvw in order to fetchSuggestedTag, not fetchKycDocs; requestKycEntity is
     * the path that calls fetchKycDocs.
     */
    override fun fetchKycDocument(
        compositeDisposable: a_2,
        axl: String,
        gvw: String
    ) {
        remoteDataSource.fetchSuggestedTag( compositeDisposable, axl, gvw)
    }

    override fun getKycDocument(): LiveData<Resource< KYCDocDTO>> =
        remoteDataSource.getKycDocsLiveData()

    /**
     * Exposes the other-document URL stream under the error message name.
     */
    override fun getErrorMessage(): LiveData<String>  =
          remoteDataSource.getOtherDocUrlLiveData()


    override fun getLoadingMessage(): LiveData<String>  =
          remoteDataSource.getAadhaarBackUrlLiveData()




    override fun getSaveMessage(): LiveData<String>  = remoteDataSource.getAadhaarFrontUrlLiveData()

    /**
     * A null query is passed through unchanged; the delegate decides how it is handled.
     */
    override fun fetchTaltazoSuggestion(
        compositeDisposable: a_2,
        query: String?
    ) {
        remoteDataSource.validateScannedTag2(compositeDisposable,query)
    }

    override fun getNotice(): LiveData<String> = remoteDataSource.getVehicleRcBackUrlLiveData()

    override fun submitTaltazoRequest(
        compositeDisposable: a_2,
        request: DocSubmitRequest
    ) {
        remoteDataSource.submitTaltazoRequest(compositeDisposable,request)
    }
    /**
     * Argument order is vehicle, operator, order id; the delegate receives them in that same
     * order.
     */
    override fun verifyVehicleOperator(compositeDisposable: a_2, vehNum: String, opNum: String, orderId: String) {
        remoteDataSource.verifyNumbers2( compositeDisposable, vehNum, opNum, orderId)
    }

    override fun getVerifyNumbers(): LiveData<Resource<VerifyNumbers>> =  remoteDataSource.getVerifyNumbersLiveData()

    override fun getVerifyResponse(): LiveData<Resource<TaltazoVerifyResponse>> =  remoteDataSource.getTaltazoVerifyLiveData()

    /**
     * Triggers the vehicle type fetch whose result getVehicleTypes observes.
     */
    override fun reloadOperators(compositeDisposable: a_2) {
        remoteDataSource.fetchVehicleTypes(compositeDisposable)
    }

    override fun getVehicleTypes(): LiveData<Resource<VehicleTypeEnumData>> =  remoteDataSource.getVehicleTypeLiveData()

    override fun getErrorText(): LiveData<String>  = remoteDataSource.getVehicleRcFrontUrlLiveData()

    override fun getSubmissionResponse(): LiveData<Resource<TaltazoSubmissionResponse>> =  remoteDataSource.getTaltazoSubmissionLiveData()
    override fun getUploadError(): LiveData<String>   = remoteDataSource.getVehicleSideImageUrlLiveData()

    override fun getPresignedUrl(): LiveData<PreSingedUrlResponse> =  remoteDataSource.getPreSignedUrlLiveData()

    override fun getSuggestedTags(): LiveData<Resource<SuggestTagDTO>> =  remoteDataSource.getSuggestTagLiveData()

    /**
     * Tag replacement forms go through submitData2, separate from submitTaltazoRequest.
     */
    override fun submitMideMex(
        compositeDisposable: a_2,
        request: TaltazoFormData
    ) {
        remoteDataSource.submitData2(compositeDisposable, request)

    }

    override fun getMideMexMessage(): LiveData<String> =  remoteDataSource.getVehicleFrontImageUrlLiveData()

    override fun requestKycEntity(
        compositeDisposable: a_2,
        kycEntityType: String,
        entityId: String
    ) {
        remoteDataSource.fetchKycDocs(compositeDisposable, kycEntityType, entityId)

    }

    override fun uploadVehicleDocument(
        compositeDisposable: a_2,
        vehNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    ) {
        remoteDataSource.uploadVehicleDocument(compositeDisposable, vehNumber, docType, flag, imageFile)
    }

    /**
     * Uploads from both uploadVehicleDocument and uploadOperatorDocument report through this
     * operator-docs LiveData.
     */
    override fun getSaveDocumentResponse(): LiveData<Resource<SaveDocumentResponse>> = remoteDataSource.getOperatorDocsLiveData()

    override fun uploadOperatorDocument(
        compositeDisposable: a_2,
        opNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    ) {
        remoteDataSource.uploadOperatorDocument(compositeDisposable, opNumber, docType, flag, imageFile)

    }
}
