/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package app.resource

import androidx.lifecycle.ViewModel

class PlaceholderViewModel : ViewModel()
