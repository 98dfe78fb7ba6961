/*
 * Dagger subcomponent that injects SelbeViaFulfilmentActivity using bindings from
 * SelbeViaActivityModule.
 */
package app.di2

import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import dagger.Subcomponent

@Subcomponent(
    modules = [SelbeViaActivityModule::class]
)
interface ActivityInjector {

    fun inject(activity: SelbeViaFulfilmentActivity)
}
