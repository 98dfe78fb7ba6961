/*
 * Drives a vehicle image questionnaire grouped into tags. loadImageList fetches the tags and their
 * questions, resolves viewable URLs for documents already uploaded, turns each question into
 * radio, text or image view data and publishes the tags through imageQuestions. Every item is
 * addressed by a composite ID: tag id, question id and answer id joined by "||". Each change
 * rebuilds the owning tag's data, swaps it into the shared questions list and then publishes a
 * copy. getPreSignedUrl fetches upload URL data stamped with a composite ID in imageId, and
 * uploadImageFile compresses a picture and sends it to a given URL. An ImageUploadTracker keyed by
 * the same IDs, together with completedTagIds, drives the next buttons and allImagesUploaded.
 */
package app.imageupload4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.selbevia.SelbeViaRepository
import id.zelory.compressor.Compressor
import app.logging.AppConstants
import com.dorlevex.common.bean.CommonResponse
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.BaseImageUploadViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.EditTextViewData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.EditTextViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageListItemQuestionResponse
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageListItemResponse
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadQuestionViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageUploadViewHolderDataV2
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageViewData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.OnNextImageRequestData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.RadioButtonImageData
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.RadioImageViewHolderData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData
import selbevia.viewmodel.BaseVehicleActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException

/**
 * Relies on orderId, vehicleNumber, getCustomLabel, runOnIo and getErrorMutable inherited from
 * BaseVehicleActivity; failed responses are reported as a message on getErrorMutable.
 */
class ImageUploadViewModel(private val repository: SelbeViaRepository) : BaseVehicleActivity() {

    /**
     * Set true just before getPreSignedUrl or attachImageId calls the repository, and false once
     * the response arrives, whether it succeeded or not; uploadFile and loadImageList do not touch
     * it.
     */
    private val uploadingState = MutableLiveData<Boolean>()

    val uploading: LiveData<Boolean>
        get() = uploadingState

    /**
     * Written only by updateAllUploadedState; it is true when each key the tracker reports is in
     * completedTagIds.
     */
    private val allImagesUploadedMutable = MutableLiveData<Boolean>()

    val allImagesUploaded: LiveData<Boolean> get() = allImagesUploadedMutable

    /**
     * Created on first use, so orderId and vehicleNumber are read at that moment, not at
     * construction. Its callback routes into nextButtonState with the default arguments, so any
     * update it causes sets isResponseUploaded to false and posts unless fromEditText is true.
     */
    private val cache: ImageUploadTracker by lazy {
        ImageUploadTracker(
            inspectionId = orderId,
            vehicleId = vehicleNumber,
            handleNextButtonState = { tagId, showNextButton, fromEditText ->
                nextButtonState(tagId, showNextButton, fromEditText)
            }
        )
    }

    private val preSignedUrlLazy = lazy { MutableLiveData<PreSignedUrlData>() }

    /**
     * Cleared to null at the start of each getPreSignedUrl call, then set to the new URL data with
     * imageId stamped with the composite ID.
     */
    private val preSignedUrlMutable by preSignedUrlLazy

    val preSignedUrl: LiveData<PreSignedUrlData>
        get() = preSignedUrlMutable

    /**
     * Each value is a snapshot: either a fresh ArrayList copy of questions or, after
     * loadImageList, the newly built list, so observers never hold the live backing list.
     */
    private val imageQuestionsMutable = MutableLiveData<List<ImageUploadQuestionViewHolderData>>()

    val imageQuestions: LiveData<List<ImageUploadQuestionViewHolderData>>
        get() = imageQuestionsMutable

    // Document code -> viewable document URL ("" when it could not be fetched).
    // Composite ID = "tagId||questionId||answerId"
    private val docUrls = hashMapOf<String, String>()

    /**
     * Rebuilds the tag that owns compositeId with the matching image item's URL replaced, then
     * swaps that tag into questions and publishes. Only the first "||" segment is used to find the
     * tag: for "12||5||7" it looks up the question data whose tagId is "12".
     */
    fun updateImageUrl(compositeId: String, imageUrl: String) {
        val parts = compositeId.split("||")

        // tagId||qId||aId
        val tagId = parts.getOrNull(0)
        // When no tag matches, the list stays null and updateQuestionImages finds no tag either,
        // so nothing changes.
        val current = questions.find { it.tagId == tagId }
        val updatedList = updateImageInList(
            list = current?.questionsViewList,
            compositeId = compositeId,
            newImageUrl = imageUrl
        )
        updateQuestionImages(
            tagId = tagId,
            updatedQuestionViewList = updatedList
        )
    }

    /**
     * Undoes an uploaded image: the tracker entry for the item is cleared, its tag loses completed
     * status, the shown URL is blanked and allImagesUploaded is recomputed. A completed tag with a
     * removed image therefore reads as incomplete again.
     */
    fun removeImage(compositeId: String) {
        cache.clearImageItem(compositeId)
        val tagId = compositeId.split("||").getOrNull(0)
        if (tagId != null) completedTagIds.remove(tagId)
        updateImageUrl(compositeId, "")
        updateAllUploadedState()

    }

    /**
     * Stores the text in the tracker under the item's composite ID; allImagesUploaded is
     * recomputed only when the text becomes empty.
     */
    fun updateEditedText(compositeId: String, editedText: String) {
        cache.setAnswerText(compositeId, editedText)

        if (editedText.isEmpty()) {
            updateAllUploadedState()
        }
    }

    /**
     * Hands the URL data to the tracker first, then shows data.docUrl on the item named by
     * data.imageId.
     */
    fun applyPreSignedUrl(data: PreSignedUrlData?) {

        cache.applyPreSignedUrl(data)

        // With null data the composite ID is "", so the lookup searches for a tag whose ID is the
        // empty string.
        updateImageUrl(data?.imageId ?: "", data?.docUrl ?: "")
    }

    /**
     * Order matters: the request is built from tracker state before the tag is marked complete,
     * and moveToNextQuestion runs last so its updateAllUploadedState sees the tag in
     * completedTagIds. When the tracker returns null no request is sent, but the tag is still
     * marked complete.
     */
    fun completeTag(tagId: String) {

        val request = cache.buildNextImageRequest(tagId)

        if (request != null) submitNextImageRequest(request)

        completedTagIds.add(tagId)

        moveToNextQuestion(tagId)
    }

    /**
     * Passes the ID to the tracker's markImageItem, the same call buildItemsForTag makes for a
     * radio question's selected answer.
     */
    fun resetCompositeId(compositeId: String) {
        cache.markImageItem(compositeId)
    }

    /**
     * Returns a new list in which the first image item with this ID is replaced by a copy whose
     * image URL is newImageUrl. Other items, and items of other types with the same ID, stay as
     * they were; a null list gives null.
     */
    private fun updateImageInList(
        list: List<BaseImageUploadViewHolderData>?,
        compositeId: String,
        newImageUrl: String
    ): List<BaseImageUploadViewHolderData>? {
        if (list == null) return null

        // Working on a copy leaves the list held by the current question data unchanged until
        // updateQuestionImages swaps in the new one.
        val copy = list.toMutableList()

        // 1) Replace the matching image item with a fresh copy
        copy.find { item ->
            item.id == compositeId &&
                    item is ImageUploadViewHolderDataV2
        }?.let { existing ->
            (existing as? ImageUploadViewHolderDataV2)?.let { v2 ->
                val idx = copy.indexOf(v2)
                if (idx != -1) {
                    copy.removeAt(idx)
                    // Putting the copy at the same index keeps item order; step 2 then writes the
                    // new URL on this copy, not on the object the old list still holds.
                    copy.add(idx, v2.copy())
                }
            }
        }

        // 2) Replace the image url of the matching item
        val target = copy.firstOrNull { it.id == compositeId && it is ImageUploadViewHolderDataV2 }

        // Only an item that already has imageUploadViewData gets the new URL; the replacement
        // keeps its text but is built without passing docCode.
        if (target is ImageUploadViewHolderDataV2) {
            target.imageUploadViewData?.let { current ->
                target.imageUploadViewData = ImageViewData(
                    text = current.text,
                    imageUrl = newImageUrl
                )
            }
        }

        return copy
    }




    /**
     * Replaces the question data for tagId, in the same position, with a copy carrying the new
     * item list, and publishes a copy of questions with setValue. A null tagId or an unknown tag
     * changes nothing, and a null list is stored as is.
     */
    fun updateQuestionImages(
        tagId: String?,
        updatedQuestionViewList: List<BaseImageUploadViewHolderData>?
    ) {
        if (tagId == null) return

        val imageQuestionViewData = questions.firstOrNull { it.tagId == tagId } ?: return

        val updatedQuestionData =
            imageQuestionViewData.copy(questionsViewList = updatedQuestionViewList)


        val index = questions.indexOf(imageQuestionViewData)



        if (index != -1) {
            // Removing and re-inserting at the same index keeps tag order; the lock on questions
            // covers both the swap and the snapshot taken for LiveData.
            synchronized(questions) {
                questions.removeAt(index)
                questions.add(index, updatedQuestionData)
                imageQuestionsMutable.value = ArrayList(questions)
            }
        }
    }



    /**
     * Fetches a viewable URL for an uploaded document and emits it on secondaryPreSignedUrl with
     * imageId set to compositeId, so observers know which item it belongs to. If either argument
     * is null, it does nothing.
     */
    fun attachImageId(docCode: String?, compositeId: String?) {
        if (docCode == null) return
        if (compositeId == null) return

        fun setSecondaryPreSignedUrl(value: PreSignedUrlData?) {
            secondaryPreSignedUrlMutable.value = value
        }

        uploadingState.value = true
        runOnIo {
            val response = repository.getViewPresignedUrl(docCode)

            // Cleared before the outcome is checked, so a failed response also ends the uploading
            // state.
            uploadingState.value = false

            // A null response, or success other than true, emits the server message, which is null
            // for a null response.
            if (response != null && response.success == true) {
                val data = response.data
                data?.imageId = compositeId
                setSecondaryPreSignedUrl(data)
            } else {
                getErrorMutable().value = response?.message
            }
        }
    }

    /**
     * Updates the three button flags of the tag named by the first segment of idWithMeta and keeps
     * the rest of its question data. A null ID, an unknown tag or no change in any flag returns
     * without touching questions or LiveData.
     */
    fun nextButtonState(
        idWithMeta: String?,
        showButton: Boolean,
        fromEditText: Boolean,
        isResponseUploadedSuccessfully: Boolean = false,
        postUpdate: Boolean = true
    ) {
        fun getQuestionData(tagId: String) = questions.firstOrNull { it.tagId == tagId }

        val ids = idWithMeta?.split("||") ?: return
        // split always returns at least one element, so a bare tag ID such as "12" works as well
        // as "12||5||7".
        val tagId = ids[0]
        val questionData = getQuestionData(tagId) ?: return

        // Example: stored flags (true, false, true) and a call with showButton true, fromEditText
        // false and the default false for isResponseUploadedSuccessfully differ in the last flag,
        // so the item is replaced.
        val shouldUpdate =
            questionData.showNextButton != showButton ||
                    questionData.isFromEditText != fromEditText ||
                    questionData.isResponseUploaded != isResponseUploadedSuccessfully
        if (!shouldUpdate) return

        val updatedItem = questionData.copy(
            showNextButton = showButton,
            isFromEditText = fromEditText,
            isResponseUploaded = isResponseUploadedSuccessfully
        )

        val index = questions.indexOf(questionData)
        if (index != -1) {
            synchronized(questions) {
                questions.removeAt(index)
                questions.add(index, updatedItem)
                // When nothing is posted, the new item still replaces the old one in questions and
                // appears in the next snapshot that any other update publishes. This path uses
                // postValue, unlike the setValue in updateQuestionImages.
                if (postUpdate && !fromEditText) {
                    // Only post to UI if not waiting for text
                    imageQuestionsMutable.postValue(ArrayList(questions))
                }
            }
        }

    }


    /**
     * True when completedTagIds holds every key the tracker reports, so an empty tracker gives
     * true; the value is set each time, even when unchanged.
     */
    private fun updateAllUploadedState() {
        val allImagesUploaded = completedTagIds.containsAll(cache.getTrackedKeys())
        allImagesUploadedMutable.value = allImagesUploaded
    }

    /**
     * Tag IDs as text (tag.id.toString()), the same form as the first composite ID segment.
     * loadImageList adds fully answered tags and completeTag adds finished ones; removeImage
     * removes single tags. It is public and is not cleared between loads.
     */
    val completedTagIds = hashSetOf<String>()

    /**
     * The live list of tag question data in display order; entries are replaced in place, never
     * edited, and only copies of it are published.
     */
    private val questions = arrayListOf<ImageUploadQuestionViewHolderData>()

    /**
     * Marks tagId finished and reveals the following tag. For tags A, B, C, completing A sets A's
     * next button and uploaded flags; unless B's dropdown is already shown, it hides B's next
     * button and shows its dropdown. C is untouched, and an unknown tagId does nothing.
     */
    fun moveToNextQuestion(tagId: String) {
        questions.firstOrNull { it.tagId == tagId }?.let { current ->

            val index = questions.indexOf(current)

            // The index was taken before this call, which still holds because nextButtonState puts
            // the updated item back at the same position.
            nextButtonState(
                idWithMeta = tagId,
                showButton = true,
                fromEditText = current.isFromEditText == true,
                isResponseUploadedSuccessfully = true,
                postUpdate = true
            )

            // Show next question
            questions.getOrNull(index + 1)
                ?.takeIf { it.isDropDownShown != true }
                ?.let { next ->
                    val nextItem = next.copy(showNextButton = false, isDropDownShown = true)
                    val nextIndex = questions.indexOf(next)
                    if (nextIndex != -1) {
                        synchronized(questions) {
                            questions.removeAt(nextIndex)
                            questions.add(nextIndex, nextItem)
                            // Posted with postValue like nextButtonState, so LiveData may deliver
                            // both updates to observers as a single snapshot.
                            imageQuestionsMutable.postValue(ArrayList(questions))
                        }
                    }
                }

            // Check if all are now complete → update button state
            updateAllUploadedState()
        }
    }


    private var uploadedUrlData: PreSignedUrlData? = null

    fun setUploadedUrlData(data: PreSignedUrlData?) {
        this.uploadedUrlData = data
    }

    /**
     * Returns false while any image question with a response docCode has no entry in docUrls.
     * Questions without a response or docCode, and radio or text questions, are ignored, so null
     * or empty tags give true. Example: codes "a" and "b" with only "a" stored give false.
     */
    private fun areAllDocsUploaded(tags: List<ImageListItemResponse>?): Boolean {
        var response = true
        tags?.forEach {
            it.questionDTOList?.filter { question ->
                question.inputType != "RADIO_BUTTON" &&
                        question.inputType != "EDIT_TEXT"
            }?.forEach { dto ->
                val isDocUrlKnown = dto.responseDTO?.docCode?.let { code ->
                    docUrls.containsKey(code)
                }
                if (isDocUrlKnown != null) {
                    response = response && isDocUrlKnown
                }
            }
        }
        return response
    }

    /**
     * Starts one runOnIo request per image question that has a docCode. Each request, on success
     * or failure, ends by storing a docUrls entry for its code, which is what areAllDocsUploaded
     * waits for. A code that appears twice triggers two requests, and the later result wins.
     */
    private suspend fun fetchDocumentUrls(tags: List<ImageListItemResponse>?) {
        tags?.forEach { response ->
            response.questionDTOList?.filter { question ->
                question.inputType != "RADIO_BUTTON" &&
                        question.inputType != "EDIT_TEXT"
            }?.forEach { dto ->
                val docCode = dto.responseDTO?.docCode
                if (docCode != null) {
                    runOnIo {
                        val docResponse = try {
                            repository.getViewPresignedUrl(docCode)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so coroutine cancellation still propagates;
                            // other exceptions become a null response and take the failure branch
                            // below.
                            if (e is CancellationException) throw e
                            null
                        }
                        if (docResponse != null && docResponse.success == true) {
                            val urlData = docResponse.data
                            // A success with no docUrl or no data still stores "", so the wait in
                            // loadImageList can end.
                            docUrls[docCode] = urlData?.docUrl ?: ""
                            // The URL data is also emitted on secondaryPreSignedUrl, the same
                            // LiveData attachImageId uses.
                            setSecondaryUrlValue(urlData)
                        } else {
                            // Failure stores "" so the code counts as known and the wait can end;
                            // the message is null when the request threw or returned null.
                            docUrls[docCode] = ""
                            getErrorMutable().value = docResponse?.message
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds one question data per tag that has a non-blank tag name and at least one item; the
     * local questions list shadows the field. A tag with any unanswered question opens its
     * dropdown and hides its next button.
     */
    private fun buildQuestionItems(tags: List<ImageListItemResponse>?): List<ImageUploadQuestionViewHolderData> {
        val questions = arrayListOf<ImageUploadQuestionViewHolderData>()
        // Becomes true at the first tag with an unanswered question; later unanswered tags are
        // then built with isDropDownShown false. Example: tags that are answered, unanswered,
        // unanswered come out shown, shown, hidden.
        var queStandVisibility = false

        tags?.forEach { tag ->
            val questionsViewList = buildItemsForTag(tag, tag.questionDTOList)
            val tagId = tag.tag
            // buildItemsForTag has already run, so a tag skipped here for a blank name still
            // leaves its entries in the tracker.
            if (tagId.isNullOrBlank()) return@forEach
            if (questionsViewList.isNotEmpty()) {
                val unanswered =
                    tag.questionDTOList?.firstOrNull { it.responseDTO == null }
                val hasUnanswered = unanswered != null

                // The view data's tagId is tag.id as text, matching the first composite ID
                // segment, while the local tagId holds the tag name and becomes the title.
                questions.add(
                    ImageUploadQuestionViewHolderData(
                        tagId = tag.id.toString(),
                        title = tagId.toString(),
                        isDropDownOpened = hasUnanswered,
                        questionsViewList = questionsViewList,
                        showNextButton = !hasUnanswered,
                        isDropDownShown = !queStandVisibility || !hasUnanswered,
                        isResponseUploaded = !hasUnanswered
                    )
                )
                if (!queStandVisibility && hasUnanswered) {
                    queStandVisibility = true
                }
            }
        }
        return questions
    }

    /**
     * Turns each question into view data keyed by composite IDs and seeds the tracker with what is
     * already answered: the selected radio answer, the saved text, or an image's document code.
     */
    private fun buildItemsForTag(
        tag: ImageListItemResponse,
        question: List<ImageListItemQuestionResponse>?
    ): List<BaseImageUploadViewHolderData> {

        val result = arrayListOf<BaseImageUploadViewHolderData>()
        question?.forEach { dto ->

            val baseCompositeId = "${tag.id}||${dto.id}"

            // Any inputType other than RADIO_BUTTON and EDIT_TEXT is treated as an image question.
            when (dto.inputType) {

                "RADIO_BUTTON" -> {
                    // Radio options
                    cache.markImageItem("$baseCompositeId||${dto.responseDTO?.answerId}")
                    // Both the tracker key above and selectedId use the response's answerId; with
                    // no response, the string template writes "null", giving an ID such as
                    // "12||5||null".
                    val options = dto.answerDTOList?.map { answer ->
                        val rbCompositeId = "$baseCompositeId||${answer.answerId}"

                        // A missing sample image falls back to a fixed placeholder image URL.
                        RadioButtonImageData(
                            id = rbCompositeId,
                            text = answer.text.toString(),
                            imageUrl = answer.sampleImage
                                ?: "https://www.gstatic.com/webp/gallery/1.jpg"
                        )
                    }?.toList()

                    result.add(
                        RadioImageViewHolderData(
                            id = baseCompositeId,
                            radioButtonList = options,
                            selectedId = "$baseCompositeId||${dto.responseDTO?.answerId}"
                        )
                    )
                }

                "EDIT_TEXT" -> {
                    // One text item per answer, and every item of the question gets the same saved
                    // comment; a null answerId leaves an empty last segment, as in "12||5||".
                    dto.answerDTOList?.forEach { answer ->
                        val itemId = "$baseCompositeId||${answer.answerId ?: ""}"
                        cache.setAnswerText(itemId, dto.responseDTO?.comment ?: "")
                        result.add(
                            EditTextViewHolderData(
                                id = itemId,
                                editTextViewData = EditTextViewData(
                                    text = dto.responseDTO?.comment,
                                    hint = dto.hint,
                                    rightDrawable = dto.unitType?.takeIf { it.isNotBlank() }
                                        ?.let { "| ${dto.unitType}" },
                                    maxDecimal = when (dto.id) {
                                        6, 8 -> 2
                                        else -> null
                                    },
                                    minValue = answer.fieldDetails?.minValue,
                                    maxValue = answer.fieldDetails?.maxValue,
                                    defaultValue = answer.fieldDetails?.defaultValue,
                                    valueType = answer.fieldDetails?.valueType
                                )
                            )
                        )
                    }
                }

                else -> {
                    dto.answerDTOList?.forEach { answer ->
                        val imgCompositeId = "$baseCompositeId||${answer.answerId}"

                        // The tracker receives the response's document code in the docUrl field,
                        // not a viewable URL.
                        cache.applyPreSignedUrl(
                            PreSignedUrlData(
                                docUrl = dto.responseDTO?.docCode,
                                imageId = imgCompositeId
                            )
                        )

                        // The shown image URL is looked up in docUrls, which fetchDocumentUrls
                        // fills before this runs: it is null when the code was never fetched and
                        // "" when fetching failed.
                        result.add(
                            ImageUploadViewHolderDataV2(
                                id = imgCompositeId,
                                title = tag.tag.toString(),

                                // sample image shown above the upload area
                                sampleViewData = ImageViewData(
                                    text = tag.description.orEmpty(),
                                    imageUrl = tag.sampleImage.orEmpty()
                                ),

                                // uploaded document, if its URL is already known
                                imageUploadViewData = ImageViewData(
                                    text = "Take Image",
                                    imageUrl = dto.responseDTO?.docCode?.let { docCode -> docUrls[docCode] },
                                    docCode = dto.responseDTO?.docCode
                                )
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    private val secondaryPreSignedUrlLazy = lazy { MutableLiveData<PreSignedUrlData>() }

    private val secondaryPreSignedUrlMutable by secondaryPreSignedUrlLazy

    /**
     * Called by fetchDocumentUrls for each stored document URL; attachImageId sets the same
     * LiveData through its local helper.
     */
    private fun setSecondaryUrlValue(data: PreSignedUrlData?) {
        secondaryPreSignedUrlMutable.value = data
    }

    /**
     * Reads the last emitted upload URL data, which is null after getPreSignedUrl has cleared it
     * and before the response arrives.
     */
    fun getPreSignedUrlValue(): PreSignedUrlData? {
        return preSignedUrl.value
    }

    val secondaryPreSignedUrl: LiveData<PreSignedUrlData>
        get() = secondaryPreSignedUrlMutable

    /* Gets a pre-signed URL for image uploading */

    fun getPreSignedUrl(
        compositeId: String? = null, extension: String = "jpg"
    ) {
        // Cleared first so getPreSignedUrlValue does not return the previous URL while the new one
        // is loading.
        preSignedUrlMutable.value = null

        uploadingState.value = true
        runOnIo {
            val preSignedUrlResponse = repository.getUploadPresignedUrl(extension)
            uploadingState.value = false

            if (preSignedUrlResponse != null && preSignedUrlResponse.success == true) {
                val data = preSignedUrlResponse.data
                // imageId carries the composite ID of the item the upload is for, or null when
                // none was given.
                data?.imageId = compositeId
                preSignedUrlMutable.value = data
            } else {
                getErrorMutable().value = preSignedUrlResponse?.message
            }
        }
    }

    private val validationStateLazy = lazy { MutableLiveData<Boolean>() }

    private val validationStateMutable by validationStateLazy

    val validationState: LiveData<Boolean>
        get() = validationStateMutable


    fun getRepositoryRef(): SelbeViaRepository {
        return repository
    }

    /**
     * Returns the same repository as getRepositoryRef; this override satisfies the base class.
     */
    override fun getRepository(): SelbeViaRepository {
        return repository
    }

    /* Uploads image to the given URL */
    fun uploadFile(
        fileRequestBody: RequestBody, fileExtension: String, uploadUrl: String?
    ) {
        // Rejects a null or empty URL before any request. A successful upload only sets
        // validationState to true; the item's URL is not changed here.
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            getErrorMutable().value = "Invalid Url"
            return
        }

        runOnIo {

            // The content type sent is the AppConstants prefix followed by the file extension, for
            // example the prefix plus "jpg".
            val uploadResponse: Response<*>? = repository.uploadToUrl(
                AppConstants.imageContentTypePrefix + fileExtension, uploadUrl, fileRequestBody
            )


            // A null response or a non-2xx status both report "Image upload failure".
            if (uploadResponse != null && uploadResponse.isSuccessful) {
                validationStateMutable.value = true
            } else {
                getErrorMutable().value = "Image upload failure"
            }


        }
    }

    /* Gets image from capture or device and encode to request-body and it's extension */

    fun uploadImageFile(context: Context?, imagePath: String?, uploadUrl: String?) {
        // A null context returns silently, while a missing path, a bad URL or an unreadable file
        // each emit their own error message.
        if (context == null) return

        // Invalid image path.
        if (imagePath.isNullOrEmpty()) {
            getErrorMutable().value = "Unable to find image to upload"
            return
        }

        // Invalid Url
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            getErrorMutable().value = "Invalid Url"
            return
        }

        val imageFile = File(imagePath)

        // No Image Found.
        if (!imageFile.exists() || !imageFile.canRead()) {
            getErrorMutable().value = "IMAGE_PATH_FAILURE"
            return
        }

        // Compress and generate image
        var resultImage: File? = null
        // When compression throws IOException, the stack trace is printed and neither an upload
        // nor an error message follows.
        try {
            resultImage = Compressor(context).compressToFile(imageFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Builds request body for image-upload request and uploads it
        if (resultImage != null) {
            // The compressed file, not the original, is uploaded, and its own extension picks the
            // content type.
            uploadFile(
                resultImage.asRequestBody("image/*".toMediaTypeOrNull()),
                resultImage.extension,
                uploadUrl
            )
        }
    }

    /*VEHICLE IMAGE LIST*/
    fun loadImageList() {
        // Loads the tags, waits for all document URLs, builds the view data and then publishes it;
        // a null response returns without any message.
        runOnIo {
            val response = repository.getVehicleImageList(
                orderId.orEmpty(), vehicleNumber.orEmpty(), getCustomLabel()
            ) ?: return@runOnIo
            val success = response.success == true
            if (!success) {
                getErrorMutable().value = response.message
                return@runOnIo
            }

            // Emptied before the document fetches start, so lookups by tag find nothing until the
            // new list is added below.
            questions.clear()
            fetchDocumentUrls(response.data?.tagDTOList)
            // Wait until every document URL request has stored a result; the wait suspends, as
            // those requests resume on this same main thread
            while (!areAllDocsUploaded(response.data?.tagDTOList)) {
                delay(100)
            }

            // Must follow the wait, because buildItemsForTag reads docUrls for each image's URL
            // and also fills the tracker that updateAllUploadedState reads.
            val questionList = buildQuestionItems(response.data?.tagDTOList)

            // A tag counts as completed once all of its questions have a response.
            response.data?.tagDTOList?.forEach { dto ->
                val tagQuestions = dto.questionDTOList
                // A tag with no questions is never marked complete here; tag IDs use the same
                // toString form as the question data.
                if (!tagQuestions.isNullOrEmpty() && tagQuestions.all { it.responseDTO != null }) {
                    completedTagIds.add(dto.id.toString())
                }
            }

            response.data?.tagDTOList?.forEach { dto ->
                if (dto.id != null) {
                    // Question IDs go into the tracker's per-tag set, which is created on first
                    // use. Null IDs are dropped, and a reload adds to an existing set rather than
                    // replacing it.
                    dto.questionDTOList?.let { questions ->
                        val questionIds = questions.map { it.id?.toLong() }.filterNotNull().toList()
                        // Get or create the set and add the new IDs
                        cache.getRequiredQuestionIds().getOrPut(dto.id!!.toLong()) { hashSetOf() }
                            .addAll(questionIds)
                    }
                }
            }
            // Runs after completedTagIds and the tracker are filled, but before questions is
            // repopulated.
            updateAllUploadedState()

            questions.addAll(questionList)

            // The built list is published directly with setValue; questions holds its own copy of
            // the same items.
            imageQuestionsMutable.value = questionList
        }
    }

    /**
     * Sends the tag's answers; only failures are visible, as an error message, which is null for a
     * null response.
     */
    private fun submitNextImageRequest(request: OnNextImageRequestData) {
        runOnIo {
            val response: CommonResponse? = repository.submitVehicleImageResponse(request)
            if (response == null || response.isSuccess != true) {

                getErrorMutable().value = response?.message
            }
        }
    }
}
