/*
 * Declares a view model that inherits DisposableViewModel and adds no members.
 */
package app.ui.base

import app.base.DisposableViewModel

class BaseViewHolderAdapter : DisposableViewModel() {

}
