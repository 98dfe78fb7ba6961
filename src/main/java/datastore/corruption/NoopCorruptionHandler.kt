package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class NoopCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        TODO("Should never be called, configured never to corrupt")
    }
}
