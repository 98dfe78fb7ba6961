/*
 * Declares the document-flow API, in which each action method returns nothing and takes a
 * CompositeDisposable, while results come back through separate LiveData getters. A caller starts
 * a request, then observes a getter. The interface itself does not say which getter belongs to
 * which action, so that pairing is set only by the implementing class.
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
 * Repository for the taltazo document flow: start methods take an a_2 to hold their subscriptions,
 * and each result is read from a matching LiveData getter.
 */
interface TaltazoRepository {
    /**
     * These four getters, together with getNotice, getErrorText, getUploadError and
     * getMideMexMessage, expose plain LiveData<String> rather than Resource-wrapped values.
     */
    fun getStatusMessage(): LiveData<String>
    fun getErrorMessage(): LiveData<String>
    fun getLoadingMessage(): LiveData<String>
    fun getSaveMessage(): LiveData<String>

    /**
     * axl and gvw are passed on in this order, unchanged, by the implementation shown.
     */
    fun fetchKycDocument(
        compositeDisposable: CompositeDisposable,
        axl: String,
        gvw: String
    )
    fun getKycDocument(): LiveData<Resource<KYCDocDTO>>



    /**
     * query may be null; no check is made before it is passed on.
     */
    fun fetchTaltazoSuggestion(
        compositeDisposable: CompositeDisposable,
        query: String?
    )

    fun getNotice(): LiveData<String>
    fun submitTaltazoRequest(
        compositeDisposable: CompositeDisposable,
        request: DocSubmitRequest
    )

    /**
     * The three identifiers are forwarded in the same order, so callers must not swap vehNum and
     * opNum.
     */
    fun verifyVehicleOperator(
        compositeDisposable: CompositeDisposable,
        vehNum: String,
        opNum: String,
        orderId: String
    )

    fun getVerifyNumbers(): LiveData<Resource<VerifyNumbers>>
    fun getVerifyResponse(): LiveData<Resource<TaltazoVerifyResponse>>

    /**
     * Despite its name, the shown implementation requests the vehicle type enum; getVehicleTypes
     * is the getter exposed next to it.
     */
    fun reloadOperators(
        compositeDisposable: CompositeDisposable
    )
    fun getVehicleTypes(): LiveData<Resource<VehicleTypeEnumData>>
    fun getErrorText(): LiveData<String>
    fun getSubmissionResponse(): LiveData<Resource<TaltazoSubmissionResponse>>
    /**
     * Unlike most result getters, this one is not wrapped in Resource.
     */
    fun getPresignedUrl() :LiveData<PreSingedUrlResponse>
    fun getUploadError() :LiveData<String>


    fun submitMideMex(
        compositeDisposable: CompositeDisposable,
        request: TaltazoFormData
    )
    fun getMideMexMessage(): LiveData<String>

    fun getSuggestedTags(): LiveData<Resource<SuggestTagDTO>>
    fun requestKycEntity(
        compositeDisposable: CompositeDisposable,
        kycEntityType: String,
        entityId: String
    )

    /**
     * flag and imageFile are forwarded as given; no check is made here on the file's existence or
     * size.
     */
    fun uploadVehicleDocument(
        compositeDisposable: CompositeDisposable,
        vehNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    )
    fun uploadOperatorDocument(
        compositeDisposable: CompositeDisposable,
        opNumber: String,
        docType: String,
        flag: Boolean,
        imageFile: File
    )
    /**
     * Shared read side for the save-document result; no upload method here returns it directly.
     */
    fun getSaveDocumentResponse(): LiveData<Resource<SaveDocumentResponse>>




}
