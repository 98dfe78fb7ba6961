/*
 * Hands out two separate MideMexViewModel instances from the same activity: the default one keyed
 * by class, and a second one stored under a "tagSearch:"-prefixed key, so their state stays
 * independent.
 */
package di.provider

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import midemex.MideMexViewModel

class TagViewModelProvider(private val activity: BaseActivity<*, *>) {

    val mideMexViewModel: MideMexViewModel
        get() = ViewModelProvider(activity)[MideMexViewModel::class.java]
    val tagSearchViewModel: MideMexViewModel
        get() = ViewModelProvider(activity).get("tagSearch:" + MideMexViewModel::class.java.name, MideMexViewModel::class.java)

}
