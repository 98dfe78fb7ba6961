/*
 * Keeps FlowCollector.emit as a plain function of collector, value and continuation, cast
 * unchecked.
 */
package app.coroutines.pool

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object EmitFunctionHolder {
    @Suppress("UNCHECKED_CAST")
    val EMIT_FUNCTION =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
