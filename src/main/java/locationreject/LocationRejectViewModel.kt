// View model of LocationRejectActivity; the activity only creates it, so it holds nothing.
package locationreject

import androidx.lifecycle.ViewModel

class LocationRejectViewModel : ViewModel()
