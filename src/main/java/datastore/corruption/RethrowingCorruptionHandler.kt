/*
 * DataStore corruption handler that rethrows the CorruptionException unchanged, so it reaches the
 * caller of the failing read.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        throw exception
    }
}
