/*
 * Declares a deprecated RecyclerView adapter base whose holder type must be a BaseViewHolder for
 * the same item type T.
 */
package app.base

import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView

@Deprecated("")
abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder<T, out ListItemViewModel<T>>?> : RecyclerView.Adapter<VH>() {

    companion object {
        @JvmStatic
        @MainThread
        fun getRecyclerView(res: BaseRecyclerAdapter<*, *>?): RecyclerView? {
            throw NullPointerException()
        }
    }
}
