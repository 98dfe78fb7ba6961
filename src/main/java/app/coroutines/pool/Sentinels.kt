/*
 * Named Symbol markers for null, uninitialized and done states, exposed as static fields.
 */
package app.coroutines.pool

import kotlinx.coroutines.internal.Symbol

object Sentinels {
    @JvmField
    val NULL_SENTINEL: Symbol = Symbol("NULL")
    @JvmField
    val UNINITIALIZED_SENTINEL: Symbol = Symbol("UNINITIALIZED")
    @JvmField
    val DONE_SENTINEL: Symbol = Symbol("DONE")
}
