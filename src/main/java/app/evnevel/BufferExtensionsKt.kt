package app.evnevel

import java.nio.Buffer

/**
 * Calls dispose only when the buffer also implements Disposable; otherwise nothing happens.
 */
@JvmName("disposeBuffer") fun Buffer.disposeBuffer() {
    if (this is Disposable) dispose()
}
