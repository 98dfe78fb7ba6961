/*
 * Holds the most recently published Context and passes it to listeners. A listener added after a
 * publish gets the stored context at once, then every later publish.
 */
package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    @Volatile
    private var context: Context? = null

    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun addListener(listener: ContextListener) {
        context?.let(listener::onContextAvailable)
        listeners.add(listener)
    }

    /**
     * Listeners stay registered, so a later publishContext still reaches them.
     */
    fun clearContext() {
        context = null
    }

    fun publishContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun getContext(): Context? = context

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
