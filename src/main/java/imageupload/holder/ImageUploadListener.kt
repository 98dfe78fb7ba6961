/*
 * Callbacks that holders send upward, each keyed by an id.
 */
package imageupload.holder

interface ImageUploadListener {
    fun onRadioSelected(id: String)
    fun onUploadRequested(id: String)
    fun onImageRemoved(id: String)
    fun onValueChanged(id: String, value: String)
}
