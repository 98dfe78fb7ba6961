/*
 * Holds no state or logic beyond what DisposableViewModel provides.
 */
package app.bottomsheet

import app.base.DisposableViewModel

class CheckBoxSelectionViewModel : DisposableViewModel() {}
