package app.coroutines.pool

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

object AbortFlowChecks {

    @JvmStatic
    fun rethrowIfForeign(e: AbortFlowException, collector: FlowCollector<*>) {
        // Only an exception raised for another collector is rethrown.
        if (e.owner !== collector) {
            throw e
        }
    }
}
