package com.tortetec.wedroidlibbase.camera.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import crop.callback.CropResultCallback
import crop.callback.CropSaveCallback
import crop.callback.CropStartCallback
import crop.image.BitmapSaveBuilder
import crop.image.CropBuilder
import crop.image.CropOutputRequest
import image.blur.CameraHelpers
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The crop view of the crop screen: shows the image fitted in the view with a frame over it that the user moves
 * (drag inside) and resizes (drag a corner); the crop cuts the image to that frame. The frame is kept in the image's
 * own pixels.
 */
class WeCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = loading

    private var image: Bitmap? = null
    private val frame = RectF()
    private var fixAspectRatio = false
    private var initialFrameScale = 1f

    private var outputWidth = 0
    private var outputHeight = 0
    private var outputMaxWidth = 0
    private var outputMaxHeight = 0
    private var compressFormat = Bitmap.CompressFormat.JPEG
    private var compressQuality = 100

    private val toView = Matrix()
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val handlePaint = Paint().apply { color = Color.WHITE }

    fun initCropBuilder(uri: Uri): CropBuilder? = CropBuilder(this, uri)

    fun createOutputRequest(uri: Uri?): CropOutputRequest? = CropOutputRequest(this, uri)

    fun createBitmapSaveBuilder(bitmap: Bitmap): BitmapSaveBuilder? = BitmapSaveBuilder(this, bitmap)

    /** Scale of the first frame against the image (0 < scale <= 1); any other value means the whole image. */
    fun setInitialFrameScale(scale: Float) {
        initialFrameScale = if (scale > 0f && scale <= 1f) scale else 1f
    }

    fun setOutputWidth(width: Int) {
        outputWidth = width
        outputHeight = 0
    }

    fun setOutputHeight(height: Int) {
        outputHeight = height
        outputWidth = 0
    }

    fun setOutputMaxSize(maxWidth: Int, maxHeight: Int) {
        outputMaxWidth = maxWidth
        outputMaxHeight = maxHeight
    }

    fun setCompressFormat(format: Bitmap.CompressFormat) {
        compressFormat = format
    }

    fun setCompressQuality(quality: Int) {
        compressQuality = quality
    }

    /** Loads the image; the frame is the given rect (image pixels) or a centred one of the initial scale. */
    fun load(uri: Uri, fixAspectRatio: Boolean, rect: RectF?, callback: CropStartCallback?) {
        callback?.onStarted()
        loading.value = true
        try {
            val bitmap = CameraHelpers.flashHelpers.decodeBitmap(context, uri)
            image = bitmap
            this.fixAspectRatio = fixAspectRatio
            val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            if (rect != null && bounds.contains(rect) && !rect.isEmpty) {
                frame.set(rect)
            } else {
                val w = bounds.width() * initialFrameScale
                val h = bounds.height() * initialFrameScale
                frame.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2)
            }
            invalidate()
        } catch (e: Exception) {
            callback?.onError(e)
        } finally {
            loading.value = false
        }
    }

    /** Cuts the loaded image (or the one at the Uri when none is loaded) to the frame, scaled to the output size. */
    fun crop(uri: Uri?, callback: CropResultCallback?) {
        loading.value = true
        try {
            val source = image ?: uri?.let { CameraHelpers.flashHelpers.decodeBitmap(context, it) }
                ?: throw IllegalStateException("No image to crop")
            val left = frame.left.roundToInt().coerceIn(0, source.width - 1)
            val top = frame.top.roundToInt().coerceIn(0, source.height - 1)
            val width = frame.width().roundToInt().coerceIn(1, source.width - left)
            val height = frame.height().roundToInt().coerceIn(1, source.height - top)
            val cropped = Bitmap.createBitmap(source, left, top, width, height)
            callback?.onBitmapLoaded(scaleToOutput(cropped))
        } catch (e: Exception) {
            callback?.onError(e)
        } finally {
            loading.value = false
        }
    }

    private fun scaleToOutput(bitmap: Bitmap): Bitmap {
        var w = bitmap.width.toFloat()
        var h = bitmap.height.toFloat()
        if (outputWidth > 0) {
            h = h * outputWidth / w
            w = outputWidth.toFloat()
        } else if (outputHeight > 0) {
            w = w * outputHeight / h
            h = outputHeight.toFloat()
        }
        if (outputMaxWidth > 0 && w > outputMaxWidth) {
            h = h * outputMaxWidth / w
            w = outputMaxWidth.toFloat()
        }
        if (outputMaxHeight > 0 && h > outputMaxHeight) {
            w = w * outputMaxHeight / h
            h = outputMaxHeight.toFloat()
        }
        val outW = max(1, w.roundToInt())
        val outH = max(1, h.roundToInt())
        return if (outW == bitmap.width && outH == bitmap.height) bitmap
        else Bitmap.createScaledBitmap(bitmap, outW, outH, true)
    }

    /** Writes the bitmap to the Uri (a file path or a content Uri) in the compress format and quality. */
    fun saveImage(uri: Uri, bitmap: Bitmap, callback: CropSaveCallback) {
        loading.value = true
        try {
            val stream = if (uri.scheme == null || uri.scheme == "file") FileOutputStream(File(uri.path!!))
            else context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException("Can't write $uri")
            stream.use { bitmap.compress(compressFormat, compressQuality, it) }
            callback.onUriSaved(uri)
        } catch (e: Exception) {
            callback.onError(e)
        } finally {
            loading.value = false
        }
    }

    // Drawing and touch

    private fun updateMatrix(bitmap: Bitmap) {
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        toView.setScale(scale, scale)
        toView.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = image ?: return
        updateMatrix(bitmap)
        canvas.drawBitmap(bitmap, toView, imagePaint)
        val shown = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()).also { toView.mapRect(it) }
        val box = RectF(frame).also { toView.mapRect(it) }
        canvas.drawRect(shown.left, shown.top, shown.right, box.top, shadePaint)
        canvas.drawRect(shown.left, box.bottom, shown.right, shown.bottom, shadePaint)
        canvas.drawRect(shown.left, box.top, box.left, box.bottom, shadePaint)
        canvas.drawRect(box.right, box.top, shown.right, box.bottom, shadePaint)
        canvas.drawRect(box, framePaint)
        val r = handleRadius()
        for ((x, y) in corners(box)) canvas.drawCircle(x, y, r / 2, handlePaint)
    }

    private fun handleRadius() = 24f * resources.displayMetrics.density

    private fun corners(box: RectF) = listOf(
        box.left to box.top, box.right to box.top, box.left to box.bottom, box.right to box.bottom
    )

    /** -1 moves the frame, 0..3 drags that corner (as in [corners]); null: the touch is outside. */
    private var dragging: Int? = null
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = image ?: return false
        updateMatrix(bitmap)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val box = RectF(frame).also { toView.mapRect(it) }
                val corner = corners(box).indexOfFirst { (x, y) ->
                    abs(event.x - x) <= handleRadius() && abs(event.y - y) <= handleRadius()
                }
                dragging = when {
                    corner >= 0 -> corner
                    box.contains(event.x, event.y) -> -1
                    else -> null
                }
                lastX = event.x
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(dragging != null)
                return dragging != null
            }
            MotionEvent.ACTION_MOVE -> {
                val mode = dragging ?: return false
                val scale = toView.mapRadius(1f)
                val dx = (event.x - lastX) / scale
                val dy = (event.y - lastY) / scale
                lastX = event.x
                lastY = event.y
                if (mode == -1) moveFrame(dx, dy, bitmap) else dragCorner(mode, dx, dy, bitmap)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val was = dragging != null
                dragging = null
                return was
            }
        }
        return false
    }

    private fun moveFrame(dx: Float, dy: Float, bitmap: Bitmap) {
        val ox = dx.coerceIn(-frame.left, bitmap.width - frame.right)
        val oy = dy.coerceIn(-frame.top, bitmap.height - frame.bottom)
        frame.offset(ox, oy)
    }

    private fun dragCorner(corner: Int, dx: Float, dy: Float, bitmap: Bitmap) {
        val minSize = min(bitmap.width, bitmap.height) / 10f
        val ratio = frame.width() / frame.height()
        val right = corner == 1 || corner == 3
        val bottom = corner == 2 || corner == 3
        // The opposite corner stays put.
        val anchorX = if (right) frame.left else frame.right
        val anchorY = if (bottom) frame.top else frame.bottom
        var w = (if (right) frame.width() + dx else frame.width() - dx)
        var h = (if (bottom) frame.height() + dy else frame.height() - dy)
        val roomX = if (right) bitmap.width - anchorX else anchorX
        val roomY = if (bottom) bitmap.height - anchorY else anchorY
        w = w.coerceIn(minSize, roomX)
        h = h.coerceIn(minSize, roomY)
        if (fixAspectRatio) {
            // The frame keeps its ratio: the larger change leads, then both fit the room.
            if (abs(dx) >= abs(dy)) h = w / ratio else w = h * ratio
            if (w > roomX) { w = roomX; h = w / ratio }
            if (h > roomY) { h = roomY; w = h * ratio }
        }
        frame.set(
            if (right) anchorX else anchorX - w,
            if (bottom) anchorY else anchorY - h,
            if (right) anchorX + w else anchorX,
            if (bottom) anchorY + h else anchorY
        )
    }
}
