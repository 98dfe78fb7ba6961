/*
 * Declares a component with a single inject method that takes a MideMexActivityV2.
 */
package di.provider

import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2

interface MideMexComponent {
    fun inject(activity: MideMexActivityV2)
}
