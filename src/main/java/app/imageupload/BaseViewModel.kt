/*
 * Holds the state for uploading images and viewing documents through presigned URLs. An upload
 * usually starts with requestPreSignedUrl, whose result arrives on docUrl. uploadImage then
 * compresses the local file and passes it to uploadFile, which sends it to that URL through the
 * repository and reports success on getUploadResult. requestDocument fetches a viewing URL into
 * getImageUrl. Each request sets _loading around a background call and reports failures as text on
 * _message, always through postValue so that values can be set from the IO thread.
 */
package app.imageupload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.selbevia.SelbeViaRepository
import id.zelory.compressor.Compressor
import app.logging.AppConstants
import orderdraft.OrderDraftReader
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.ImageUploadViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData
import selbevia.viewmodel.BaseVehicleActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

open class BaseViewModel(private val repository: SelbeViaRepository): BaseVehicleActivity() {

    private val images = ArrayList<ImageUploadViewHolderData>()
    /**
     * This is replaced from each draft in updateFromDraft and kept as it is when the draft has no
     * image upload document type.
     */
    private var draftCode = ""
    private var docCode = ""

    private var fileName = ""

    private val mutableImages = MutableLiveData<List<ImageUploadViewHolderData>>()
    private val images2: LiveData<List<ImageUploadViewHolderData>> = mutableImages

    private var selectedImage = MutableLiveData<ImageUploadViewHolderData>()

    private val mutableProgress = MutableLiveData<Boolean>()
    val progress2: LiveData<Boolean> = mutableProgress

    private val mutableSuccess = MutableLiveData<Boolean>()
    private val success: LiveData<Boolean> = mutableSuccess

    private val mutableCounter = MutableLiveData<Int>()
    private val counter: LiveData<Int> = mutableCounter

    private val selectedIndices = HashSet<Int>()

    /**
     * Each lazy must be declared above the LiveData that reads it, because property initializers
     * run top to bottom and an earlier read would find the lazy field still null.
     */
    private val docUrlStateLazy = lazy { MutableLiveData<PreSignedUrlData>() }
    val docUrl: LiveData<PreSignedUrlData> = getDocUrlState()

    private val imageUrlStateLazy = lazy { MutableLiveData<PreSignedUrlData>() }
    private val imageUrl: LiveData<PreSignedUrlData> = getImageUrlState()

    private val uploadSuccessStateLazy = lazy {  MutableLiveData<Boolean>() }
    private val uploadResult: LiveData<Boolean> = getUploadSuccessState()

    //region  Abstracts
    override fun getRepository(): SelbeViaRepository {
        return repository
    }
    /**
     * Subclasses return false to stop updateFromDraft from setting the custom label.
     */
    open fun isDraftEnabled() = true
    //endregion


    /**
     * Calls image uploader function
     * To shrink the image and update state
     */
    fun uploadImage(
        context: Context?,
        imagePath: String?,
        url: String?,
    ) {
        // Without a context there is nothing to compress with, so the method returns without any
        // message.
        if (context == null)
            return
        if (imagePath.isNullOrEmpty()) {
            _message.postValue("Unable to find image to upload")
            return
        }
        if (url.isNullOrEmpty()) {
            _message.postValue("Invalid Url")
            return
        }
        val file = File(imagePath)
        // The path must point to an existing, readable file before it is handed to the compressor.
        if (!file.exists() || !file.canRead()) {
            _message.postValue("IMAGE_PATH_FAILURE")
            return
        }
        var compressedImage: File?
        try {
            // The compressor writes a new file, and that file's extension becomes part of the
            // upload content type. If compression throws, the stack trace is printed and the
            // method ends with no upload and no message.
            compressedImage =
                Compressor(context).compressToFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
            compressedImage = null
        }
        if (compressedImage != null) {
            val fileRequestBody: RequestBody =
                compressedImage.asRequestBody("image/*".toMediaTypeOrNull())
            uploadFile(
                fileRequestBody,
                compressedImage.extension,
                url
            )
        }
    }

    fun getUploadResult(): LiveData<Boolean> = uploadResult

    /**
     * Updates Upload image state
     */
    fun uploadFile(fileRequestBody: RequestBody, fileExtension: String, url: String?) {
        if (url.isNullOrEmpty()) {
            _message.postValue("Invalid Url")
            return
        }
        _loading.postValue(true)
        runOnIo {
            // For example, a compressed file ending in jpg gives imageContentTypePrefix followed
            // by jpg.
            val type: String = AppConstants.imageContentTypePrefix + fileExtension
            val response =
                getRepositoryInstance().uploadToUrl(type, url, fileRequestBody)
            _loading.postValue(false)
            // A null response and an unsuccessful one are both treated as failure, and only true
            // is ever posted to the upload state.
            if (response?.isSuccessful == true) {
                getUploadSuccessState().postValue(true)
            } else {
                _message.postValue("Image upload failure")
            }
        }

    }

    private fun getUploadSuccessState() = uploadSuccessStateLazy.value

    private fun getDocUrlState() = docUrlStateLazy.value

    private fun getImageUrlState() = imageUrlStateLazy.value

    /**
     * Request presigned url from repository
     * Clears the previous url state before requesting a new one
     */
    fun requestPreSignedUrl(extension: String = "jpg") {
        // Clearing the value first means an observer never acts on a previous request's URL while
        // the new one is pending.
        getDocUrlState().postValue(null)
        _loading.postValue(true)
        runOnIo {
            val response =
                getRepositoryInstance().getUploadPresignedUrl(extension)
            _loading.postValue(false)
            if (response?.success == true) {
                getDocUrlState().postValue(response.data)
            } else {
                // The failure text is null when the response itself is null.
                _message.postValue(response?.message)
            }
        }

    }

    fun getRepositoryInstance() = repository

    fun getImageUrl(): LiveData<PreSignedUrlData> = imageUrl

    /**
     * Calls presigned url api with the document code
     */
    fun requestDocument(docCode: String) {
        // The parameter shadows the docCode field, which this method leaves unchanged, and the URL
        // arrives on getImageUrl.
        _loading.postValue(true)
        runOnIo {
            val response =
                getRepositoryInstance().getViewPresignedUrl(docCode)
            _loading.postValue(false)
            if (response?.success == true) {
                getImageUrlState().postValue(response.data)
            } else {
                _message.postValue(response?.message)
            }
        }
    }

    override fun updateFromDraft(data: OrderDraftResponseData?) {
        super.updateFromDraft(data)
        // The elvis operator keeps the previous draftCode when the reader finds none, for example
        // when data is null.
        draftCode = OrderDraftReader.getCurrentImageUploadDocType(data) ?: draftCode
        if (isDraftEnabled()) {
            // The label falls back to AppConstants.selbeVia when the draft has no peripheral type.
            setCustomLabel(
                OrderDraftReader.getPeripheralType(data) ?: AppConstants.selbeVia)
        }
    }
}
