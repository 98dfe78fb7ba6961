/*
 * Judges whether a bitmap is blurry from the variance of its Laplacian: pixels become integer
 * luma, a four-neighbour kernel runs over the interior with results clamped to 0..255, and the
 * variance of the interior is compared with a threshold. Only isBlurry is public, and it runs
 * these private steps in that order; BlurLevel holds preset thresholds.
 */
package image.blur

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.pow

class BlurDetector {

    companion object {
        private fun toGrayscaleMatrix(bitmap: Bitmap): Array<Array<Int>> {
            val width = bitmap.width
            val height = bitmap.height
            // Indexed [x][y], so the outer size is the width and the inner size is the height.
            val grayMatrix = Array(width) { Array(height) { 0 } }

            for (i in 0 until width) {
                for (j in 0 until height) {
                    val pixel = bitmap.getPixel(i, j)
                    val r = Color.red(pixel)
                    val g = Color.green(pixel)
                    val b = Color.blue(pixel)
                    // BT.601 luma weights, truncated: red (255, 0, 0) gives 76.245, which is
                    // stored as 76.
                    val gray = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
                    grayMatrix[i][j] = gray
                }
            }

            return grayMatrix
        }

        private fun applyLaplacian(sourceMatrix: Array<Array<Int>>): Array<Array<Int>> {
            val result = Array(sourceMatrix.size) { sourceMatrix[it].clone() }

            for (i in 1 until sourceMatrix.size - 1) {
                for (j in 1 until sourceMatrix[0].size - 1) {
                    // Example: a centre of 100 with neighbours 100, 100, 100, 140 gives -400 + 440
                    // = 40, while a centre brighter than all its neighbours gives a negative sum,
                    // which is clamped to 0.
                    val sum = -4 * sourceMatrix[i][j] +
                            sourceMatrix[i - 1][j] + sourceMatrix[i][j - 1] +
                            sourceMatrix[i + 1][j] + sourceMatrix[i][j + 1]
                    result[i][j] = clampPixel(sum)
                }
            }

            return result
        }

        private fun clampPixel(value: Int): Int {
            return when {
                value <= 0 -> 0
                value >= 255 -> 255
                else -> value
            }
        }

        private fun meanValue(matrix: Array<Array<Int>>): Double {
            var sum = 0.0
            for (i in 1 until matrix.size - 1) {
                for (j in 1 until matrix[0].size - 1) {
                    sum += matrix[i][j]
                }
            }
            // Divides by the number of interior pixels: a 5x4 bitmap averages 3 x 2 = 6 values.
            return sum / ((matrix.size - 2).toDouble() * (matrix[0].size - 2))
        }

        private fun varianceAgainstMean(matrix: Array<Array<Int>>, mean: Double): Double {
            var sum = 0.0
            for (i in 1 until matrix.size - 1) {
                for (j in 1 until matrix[0].size - 1) {
                    sum += (matrix[i][j] - mean).pow(2)
                }
            }
            return sum / ((matrix.size - 2).toDouble() * (matrix[0].size - 2))
        }

        private fun varianceOfLaplacian(matrix: Array<Array<Int>>): Double {
            val mean = meanValue(matrix)
            return varianceAgainstMean(matrix, mean)
        }

        private fun laplacianVariance(bitmap: Bitmap): Double {
            val h = bitmap.height.toLong()
            val w = bitmap.width.toLong()
            // The product is taken in Long so it cannot overflow; an empty bitmap scores 0.0,
            // which counts as blurry for any threshold of 0 or more.
            return if (h * w != 0L) {
                val grayMatrix = toGrayscaleMatrix(bitmap)
                val laplacian = applyLaplacian(grayMatrix)
                varianceOfLaplacian(laplacian)
            } else 0.0
        }

        // A bitmap counts as blurry when its Laplacian variance is at or below the threshold.
        fun isBlurry(bitmap: Bitmap, thresholdValue: Double): Boolean {
            val variance = laplacianVariance(bitmap)
            return variance <= thresholdValue
        }
    }

    /**
     * A higher threshold marks more bitmaps as blurry, since isBlurry tests variance <= threshold.
     */
    enum class BlurLevel(val thresholdValue: Double) {
        LOW(10.0),
        MEDIUM(30.0),
        HIGH(80.0)
    }
}
