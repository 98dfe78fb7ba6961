/*
 * Empty view model that ConfigurableTwoCtaBottomSheet creates; it adds nothing to
 * DisposableViewModel.
 */
package selbevia.bottomsheet

import app.base.DisposableViewModel

class ConfigurableTwoCtaViewModel : DisposableViewModel() {
}
