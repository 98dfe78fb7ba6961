/*
 * Injection interface with a single inject entry point for ImagePickerActivity.
 */
package imagepicker.viewmodel

import com.dorlevex.common.imagepicker.ImagePickerActivity

interface ImagePickerComponent {
    fun inject(imagePickerActivity: ImagePickerActivity)
}
