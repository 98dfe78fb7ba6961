/*
 * Allocates direct native-order buffers; allocateFloatBuffer takes a float count and reserves four
 * bytes each, so 16 floats take 64 bytes.
 */
package app.evnevel

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateByteBuffer(size: Int): ByteBuffer = ByteBuffer.allocateDirect(size)
    .order(ByteOrder.nativeOrder())
    .apply { limit(capacity()) }


@JvmName("allocateFloatBuffer")
fun allocateFloatBuffer(size: Int): FloatBuffer = allocateByteBuffer(size*4).asFloatBuffer()
