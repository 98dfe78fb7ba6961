/*
 * Backs a tag entry and document submission screen. Each user action goes to a TaltazoRepository
 * along with the inherited disposables, and the repository's LiveData streams are exposed through
 * getters whose names do not always match the stream they return. The class also keeps local
 * state: the last applied tag colour as text, a resolved colour int and a label, the current tag
 * number and details, and a flag raised by the text watcher. The watcher drives the usual flow:
 * typed input is cleaned, and once it reaches exactly 16 characters verifyTaltazo runs.
 */
package app.sticker

import android.text.Editable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DisposableViewModel
import app.taltazo.model.DocSubmitRequest
import app.taltazo.model.TaltazoFormData
import app.resource2.Resource
import com.dorlevex.R
import com.dorlevex.bean.PreSingedUrlResponse
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.TagDetails
import com.dorlevex.common.bean.VehicleTypeEnumData
import com.dorlevex.feature.garlaTor.bean.TaltazoSubmissionResponse
import com.dorlevex.feature.garlaTor.bean.TaltazoVerifyResponse
import com.dorlevex.feature.garlaTor.bean.KYCDocDTO
import com.dorlevex.feature.garlaTor.bean.SuggestTagDTO
import com.dorlevex.feature.garlaTor.bean.VerifyNumbers
import com.dorlevex.feature.mideMex.bean.SaveDocumentResponse
import documents.DocumentRepository
import documents.TaltazoRepository
import documents.TaltazoRepositoryImpl
import safeclick.SimpleTextWatcher
import java.io.File
import java.util.Locale

/**
 * Extends DisposableViewModel to get the disposables container that every repository call
 * receives.
 */
class TaltazoViewModel: DisposableViewModel() {

    /**
     * Each view model instance constructs its own repository and DocumentRepository here.
     */
    private val repository: TaltazoRepository = TaltazoRepositoryImpl(DocumentRepository())
    /**
     * Every stream below is fetched once during construction and never reassigned, so the getters
     * return the same objects each time.
     */
    private val kycDocLiveData : LiveData<Resource<KYCDocDTO>> = repository.getKycDocument()
    private val verifyNumbersLiveData : LiveData<Resource<VerifyNumbers>> = repository.getVerifyNumbers()
    private val kycStatusLiveData : LiveData<String> = repository.getErrorText()
    private val kycSubmitLiveData : LiveData<String> = repository.getNotice()
    private val kycRejectLiveData : LiveData<String> = repository.getMideMexMessage()
    private val kycVerifyLiveData : LiveData<String> = repository.getUploadError()
    private val kycEntityLiveData : LiveData<String> = repository.getErrorMessage()
    private val kycFetchLiveData : LiveData<String> = repository.getStatusMessage()
    private val entityTypeLiveData : LiveData<String> = repository.getLoadingMessage()
    private val taltazoColorLiveData : LiveData<String> = repository.getSaveMessage()
    private val suggestTagLiveData : LiveData<Resource<SuggestTagDTO>> = repository.getSuggestedTags()
    private val taltazoVerifyLiveData : LiveData<Resource<TaltazoVerifyResponse>> = repository.getVerifyResponse()
    private val saveDocumentLiveData : LiveData<Resource<SaveDocumentResponse>> = repository.getSaveDocumentResponse()
    private val taltazoSubmissionLiveData : LiveData<Resource<TaltazoSubmissionResponse>> = repository.getSubmissionResponse()
    private val vehicleTypeLiveData : LiveData<Resource<VehicleTypeEnumData>> = repository.getVehicleTypes()
    private val preSignedUrlLiveData : LiveData<PreSingedUrlResponse> = repository.getPresignedUrl()

    /**
     * Holds the last non-empty colour string given to applyTaltazoColor, exactly as passed and not
     * upper-cased.
     */
    private var taltazoColorText = MutableLiveData<String>()
    private val taltazoColorLabel = MutableLiveData<String>()
    private val taltazoLabelText = MutableLiveData<String>()
    /**
     * The text watcher clears this on every edit; otherwise it changes only through setTagDetails.
     */
    private var tagDetails: TagDetails? = null
    private var taltazoNumber: String? = null
    /**
     * Within this class it is only ever set to true, by the text watcher once input is longer than
     * 15 characters.
     */
    private var booleanResult = MutableLiveData<Boolean>()

    /**
     * Holds the resolved colour int for the last recognised colour; it stays 0 until one is
     * applied and is left unchanged for empty or unknown colours.
     */
    var tagColor: Int = 0
        private set

    /**
     * Empty input is ignored entirely. Otherwise the colour is upper-cased with the default locale
     * and matched, so "violet" becomes "VIOLET" and sets tagColor to the violet resource and the
     * label to the tag_class_4_violet string.
     */
    fun applyTaltazoColor(taltazoColor: String) {
        if (!TextUtils.isEmpty(taltazoColor)) {
            taltazoColorText.value = taltazoColor
            val mDrawable = ContextCompat.getDrawable(
                MyApplication.getInstance().applicationContext,
                R.drawable.ic_circle
            )
            val drawable = DrawableCompat.wrap(mDrawable!!)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val upperCase = taltazoColor.uppercase(Locale.getDefault())
            when (upperCase) {
                "YELLOW" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.taltazo_yellow
                    )
                    taltazoColorLabel.value = MyApplication.getInstance()
                        .getString(R.string.tag_class_6_yellow)
                }

                "BLACK" -> tagColor = ContextCompat.getColor(
                    MyApplication.getInstance().applicationContext,
                    R.color.taltazo_black
                )

                "VIOLET" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext, R.color.taltazo_violet
                    )
                    taltazoColorLabel.setValue(
                        MyApplication.getInstance().getString(R.string.tag_class_4_violet)
                    )
                }

                "ORANGE" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext, R.color.taltazo_orange
                    )
                    taltazoColorLabel.setValue(
                        MyApplication.getInstance().getString(R.string.tag_class_5_orange)
                    )
                }

                "BLUE" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext, R.color.taltazo_blue
                    )
                    taltazoColorLabel.setValue(
                        MyApplication.getInstance().getString(R.string.tag_class_15_blue)
                    )
                }

                "GREEN" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext, R.color.taltazo_green
                    )
                    taltazoColorLabel.setValue(
                        MyApplication.getInstance().getString(R.string.tag_class_7_green)
                    )
                }

                "PINK" -> {
                    tagColor = ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext, R.color.taltazo_pink
                    )
                    taltazoColorLabel.setValue(
                        MyApplication.getInstance().getString(R.string.tag_class_12_pink)
                    )
                }

                else -> taltazoColorLabel.setValue("-")
            }
        }
    }

    fun setTagDetails(tagDetails: TagDetails?) {
        this.tagDetails = tagDetails
    }

    fun setTaltazoNumber(taltazoNumber: String?) {
        this.taltazoNumber = taltazoNumber
    }

    /**
     * Like the other action methods, this only passes the inherited disposables and its arguments
     * to the repository; nothing is returned here.
     */
    fun submitRequest(request: TaltazoFormData) {
        repository.submitMideMex(disposables, request)
    }

    fun submitTaltazoRequest(request: DocSubmitRequest) {
        repository.submitTaltazoRequest(disposables, request)
    }

    fun uploadDocument(opCode: String, docType: String, isBack: Boolean, imageFile: File) {
        repository.uploadOperatorDocument(disposables, opCode, docType, isBack, imageFile)
    }

    fun uploadVehicleDocument(vehNumber: String, docType: String, isBack: Boolean, imageFile: File) {
        repository.uploadVehicleDocument(disposables, vehNumber, docType, isBack, imageFile)
    }

    /**
     * This asks the repository for a tag suggestion for the given number; the text watcher calls
     * it once a cleaned number has exactly 16 characters.
     */
    fun verifyTaltazo(taltazoNumber: String?) {
        repository.fetchTaltazoSuggestion(disposables, taltazoNumber)
    }

    fun submitVerification(vehNum: String, opNum: String, orderId: String) {
        repository.verifyVehicleOperator(disposables, vehNum, opNum, orderId)
    }

    fun fetchKycDocument(kycEntityType: String, entityId: String) {
        repository.requestKycEntity(disposables, kycEntityType, entityId)
    }

    /**
     * Returns the repository's loading-message stream.
     */
    fun getKycEntityLiveData(): LiveData<String> {
        return entityTypeLiveData
    }

    /**
     * Returns the repository's save-message stream.
     */
    fun getKycStatusLiveData(): LiveData<String> {
        return taltazoColorLiveData
    }

    fun getSaveDocumentLiveData(): LiveData<Resource<SaveDocumentResponse>> {
        return saveDocumentLiveData
    }

    /**
     * Exposed as MutableLiveData, so callers can also write the colour text.
     */
    fun getTaltazoColorText(): MutableLiveData<String> {
        return taltazoColorText
    }

    /**
     * Returns the repository's status-message string stream; the typed presigned URL response
     * comes from getPreSignedUrl.
     */
    fun getPreSignedUrlLiveData(): LiveData<String> {
        return kycFetchLiveData
    }

    /**
     * Exposed as MutableLiveData, so callers can reset the flag that the watcher raises.
     */
    fun getBooleanResult(): MutableLiveData<Boolean> {
        return booleanResult
    }

    fun getKycDocLiveData(): LiveData<Resource<KYCDocDTO>> {
        return kycDocLiveData
    }

    fun getVerifyNumbersLiveData(): LiveData<Resource<VerifyNumbers>> {
        return verifyNumbersLiveData
    }

    /**
     * Returns the repository's error-message stream.
     */
    fun getKycRejectLiveData(): LiveData<String> {
        return kycEntityLiveData
    }

    fun getPreSignedUrl(): LiveData<PreSingedUrlResponse> {
        return preSignedUrlLiveData
    }

    fun getKycSubmitLiveData(): LiveData<String> {
        return kycSubmitLiveData
    }

    /**
     * Returns the repository's error-text stream.
     */
    fun getKycVerifyLiveData(): LiveData<String> {
        return kycStatusLiveData
    }

    fun getTaltazoSubmissionLiveData(): LiveData<Resource<TaltazoSubmissionResponse>> {
        return taltazoSubmissionLiveData
    }

    fun getTaltazoVerifyLiveData(): LiveData<Resource<TaltazoVerifyResponse>> {
        return taltazoVerifyLiveData
    }

    /**
     * Returns taltazoColorLabel, the value written by applyTaltazoColor; taltazoLabelText is never
     * returned.
     */
    fun getTaltazoLabelText(): MutableLiveData<String> {
        return taltazoColorLabel
    }

    fun getSuggestTagLiveData(): LiveData<Resource<SuggestTagDTO>> {
        return suggestTagLiveData
    }

    /**
     * Passes axl and gvw to the repository's fetchKycDocument call.
     */
    fun fetchVehicleData(axl: String, gvw: String) {
        repository.fetchKycDocument(disposables, axl, gvw)
    }

    fun getTaltazoNumber(): String? {
        return taltazoNumber
    }

    /**
     * This is a getter, so each access builds a new watcher; attach one instance rather than
     * reading the property repeatedly.
     */
    val afterTextWatcher: SimpleTextWatcher
        get() = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Any edit drops the stored tag details, even an edit that leaves the text too
                // short to verify.
                setTagDetails(null)
                if (!TextUtils.isEmpty(editable)) {
                    // Only input longer than 15 characters is processed. For example,
                    // "1234-5678-9012-3456" (19 characters) strips to 16 alphanumerics and is
                    // verified, while "1234 5678 9012 34567" strips to 17 and is stored but not
                    // verified.
                    if (editable!!.length > 15) {
                        val regex = Regex("[^A-Za-z0-9]")
                        booleanResult.value = true
                        setTaltazoNumber(regex.replace(editable.toString(), ""))
                        val taltazoNumber = getTaltazoNumber()
                        if (taltazoNumber?.length == 16) {
                            verifyTaltazo(taltazoNumber)
                        }
                    }
                }
            }
        }

    /**
     * Returns the repository's MideMex-message stream.
     */
    fun getTaltazoColorLiveData(): LiveData<String> {
        return kycRejectLiveData
    }

    /**
     * Returns the repository's upload-error stream.
     */
    fun getEntityTypeLiveData(): LiveData<String> {
        return kycVerifyLiveData
    }

    fun getVehicleTypeLiveData(): LiveData<Resource<VehicleTypeEnumData>> {
        return vehicleTypeLiveData
    }

    /**
     * Asks the repository to reload operators; no local field is reset here.
     */
    fun clearKycState() {
        repository.reloadOperators(disposables)
    }
}
