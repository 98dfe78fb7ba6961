/*
 * ViewModel with no members of its own; all behaviour comes from DisposableViewModel.
 */
package imagepicker.viewmodel

import app.base.DisposableViewModel

class ImagePickerViewModel : DisposableViewModel()
