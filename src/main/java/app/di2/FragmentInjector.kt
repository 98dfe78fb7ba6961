/*
 * Dagger subcomponent whose overloaded inject methods fill the injected members of six fragment
 * types, all drawing bindings from SelbeViaFragmentModule.
 */
package app.di2

import obdaTia.ObdaTiaFragment
import app.selbevia.ui.SelbeViaMappingFragment
import app.imageupload2.ImageUploadFragment
import app.sensorcheck.SensorCheckPassFragment
import dagger.Subcomponent
import selbevia.offset.SensorOffsetFragment
import pritador.PritaDorFragment

@Subcomponent(
    modules = [SelbeViaFragmentModule::class]
)
/**
 * Kotlin picks the inject overload by the static type of the fragment passed in.
 */
interface FragmentInjector {
    fun inject(fragment: ObdaTiaFragment)
    fun inject(fragment: ImageUploadFragment)
    fun inject(fragment: SelbeViaMappingFragment)
    fun inject(fragment: SensorOffsetFragment)
    fun inject(fragment: SensorCheckPassFragment)
    fun inject(fragment: PritaDorFragment)
}
