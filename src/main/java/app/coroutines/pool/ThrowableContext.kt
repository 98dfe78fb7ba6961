/*
 * A coroutine context carrying a cause, delegating everything to another context.
 */
package app.coroutines.pool

import kotlin.coroutines.CoroutineContext

class ThrowableContext(
    @JvmField val cause: Throwable,
    private val delegate: CoroutineContext,
) : CoroutineContext by delegate
