/*
 * Lets a RecyclerView view holder act as a LifecycleOwner whose state callers drive through
 * lifecycleRegistry. lifecycleRegistry must be assigned before any mark call.
 */
package app.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

@Deprecated("")
abstract class BaseViewHolder<T, VM : ListItemViewModel<T>> protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
    androidx.lifecycle.LifecycleOwner {

    lateinit var viewModel: VM
    lateinit var lifecycleRegistry: LifecycleRegistry

    fun markDestroyed() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
    }

    fun markResumed() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    fun markPaused() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        // Ending at CREATED makes LiveData observers bound to this holder inactive, and the
        // RESUMED state set by markResumed makes them active again.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
    }
}
