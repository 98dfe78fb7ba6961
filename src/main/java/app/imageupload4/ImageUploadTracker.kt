/*
 * Tracks answers and images per parent for one inspection, using string keys of the form
 * "parent||question||answer", and reports whether each parent's required questions are all
 * answered. applyPreSignedUrl, markImageItem and setAnswerText insert or update an
 * ImageListRequestItem under parent then question. clearImageItem blanks an item in place. Each of
 * these then calls notifyNextButtonState, which compares the question ids still set against
 * requiredQuestionIds and passes the result to handleNextButtonState. Callers fill
 * requiredQuestionIds through the live map returned by getRequiredQuestionIds, and
 * buildNextImageRequest packages one parent's items into a request.
 */
package app.imageupload4

import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.ImageListRequestItem
import com.dorlevex.feature.selbeViaFulfilment.imageuploadv2.model.OnNextImageRequestData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData

class ImageUploadTracker(
    private val inspectionId: String?,
    private val vehicleId: String?,
    private val handleNextButtonState: (String, Boolean, Boolean) -> Unit
) {
    /**
     * Maps a parent id to the question ids it requires. No method here adds to it, so it holds
     * only what callers put into the map from getRequiredQuestionIds.
     */
    private val requiredQuestionIds = HashMap<Long, HashSet<Long>>()
    /**
     * Maps parent id to question id to item. An item whose questionId is null counts as
     * unanswered, even though it stays in the map.
     */
    private val imageItemsByKey = HashMap<Long, HashMap<Long, ImageListRequestItem>>()

    private fun notifyNextButtonState(key: String?, isEdit: Boolean = false) {
        // A null key returns without any callback. The first segment must parse as a Long, because
        // toLong throws otherwise.
        val parentId = key?.split("||")?.getOrNull(0)?.toLong() ?: return
        val uploadedQuestionIds = imageItemsByKey[parentId]
            ?.filterValues { it.questionId != null }
            ?.values
            ?.mapNotNull { it.questionId }
            .orEmpty()

        val requiredQuestionIdsForParent = requiredQuestionIds[parentId].orEmpty()
        // For example, required {1, 2} and uploaded [2, 1, 5] enables Next. An empty required set
        // also enables it, since containsAll of an empty list is true.
        val isNextEnabled = uploadedQuestionIds.containsAll(requiredQuestionIdsForParent.toList())

        handleNextButtonState(key.toString(), isNextEnabled, isEdit)
    }

    fun getTrackedKeys(): Collection<String> {
        // mapValues keeps every key, so the result lists each parent that has ever held an item,
        // including parents whose items were all cleared.
        return imageItemsByKey.mapValues { (_, items) ->
            items.filterValues { image -> image.questionId != null }
        }.keys.map { it.toString() }
    }

    /**
     * Takes a bare parent id, not a "||" key. responseList also includes cleared items, and it is
     * null for an unknown parent.
     */
    fun buildNextImageRequest(data: String?): OnNextImageRequestData? {
        val keyData = data?.toLongOrNull() ?: return null
        return OnNextImageRequestData(
            orderId = inspectionId?.toLong(),
            vehicleId = vehicleId?.toLong(),
            tagId = keyData,
            responseList = imageItemsByKey[keyData]?.toList()?.map { it.second }?.toList()
        )
    }

    fun getRequiredQuestionIds(): HashMap<Long, HashSet<Long>> {
        return requiredQuestionIds
    }

    fun clearImageItem(data: String?) {
        if (data == null) return
        val parts = data.split("||")
        val parentId = parts.getOrNull(0)?.toLongOrNull()
        val questionId = parts.getOrNull(1)?.toLongOrNull()

        // The entry is kept with only its comment left, so it stops counting toward the required
        // questions.
        imageItemsByKey[parentId]?.get(questionId)?.apply {
            imageCode = null
            this.questionId = null
            answerId = null
        }
        notifyNextButtonState(data)
    }

    fun setAnswerText(
        data: String?,
        editText: String
    ) {
        // Unlike the other updates, this one reports isEdit as true.
        if (data == null) return
        val parts = data.split("||")
        val parentId = parts.getOrNull(0)?.toLongOrNull()
        val questionId = parts.getOrNull(1)?.toLongOrNull()
        val answerId = parts.getOrNull(2)?.toLongOrNull()

        // The answer segment is optional here, and answerId becomes null if it is missing.
        if (parentId != null && questionId != null) {
            imageItemsByKey.getOrPut(parentId) { HashMap() }[questionId] =
                (imageItemsByKey[parentId]?.get(questionId)
                    ?: ImageListRequestItem()).copy(
                    answerId = answerId,
                    questionId = if (editText.isNotBlank()) questionId else null,
                    comment = editText
                )
        }

        notifyNextButtonState(data, true)
    }


    fun applyPreSignedUrl(data: PreSignedUrlData?) {
        val imageId = data?.imageId
        val parts = imageId?.split("||")
        val parentId = parts?.getOrNull(0)?.toLongOrNull()
        val questionId = parts?.getOrNull(1)?.toLongOrNull()
        val answerId = parts?.getOrNull(2)?.toLongOrNull()

        if (parentId != null && questionId != null) {
            // Copying the existing item keeps fields this call doesn't set, such as comment or
            // imageCode.
            imageItemsByKey.getOrPut(parentId) { HashMap() }[questionId] =
                (imageItemsByKey[parentId]?.get(questionId)
                    ?: ImageListRequestItem()).copy(
                    answerId = answerId,
                    questionId = questionId,
                    imageCode = data?.docCode
                )
        }

        notifyNextButtonState(imageId)
    }

    fun markImageItem(key: String?) {
        if (key == null) return
        val parts = key.split("||")
        val parentId = parts.getOrNull(0)?.toLongOrNull()
        val questionId = parts.getOrNull(1)?.toLongOrNull()
        val answerId = parts.getOrNull(2)?.toLongOrNull()

        // All three segments are needed. Otherwise nothing changes, but the callback still runs.
        if (parentId != null && questionId != null && answerId != null) {
            imageItemsByKey.getOrPut(parentId) { HashMap() }[questionId] =
                (imageItemsByKey[parentId]?.get(questionId)
                    ?: ImageListRequestItem()).copy(
                    answerId = answerId,
                    questionId = questionId
                )
        }

        notifyNextButtonState(key)
    }

}
