/*
 * Callback contract with three methods, each handing the implementer a different fragment type
 * from the kycupload package.
 */
package app.listener

import garlator.kycupload.TaltazoFormFragment
import garlator.kycupload.KycDocsFragment
import garlator.kycupload.VehInfoFragment

interface SensorActionListener {
    fun onFirstAction(fragment: KycDocsFragment)
    fun onSecondAction(fragment: TaltazoFormFragment)
    fun onThirdAction(fragment: VehInfoFragment)
}
