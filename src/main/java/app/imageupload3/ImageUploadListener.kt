/*
 * Adds, to the shared upload listener, a callback for a selected string value.
 */
package app.imageupload3

interface ImageUploadListener: imageupload.holder.ImageUploadListener {
    fun onValueSelected(value:String)
}
