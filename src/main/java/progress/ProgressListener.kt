package progress

/**
 * Listener interface for progress
 */
interface ProgressListener {
    /**
     * Gets the current progress value as a long.
     */
    fun onProgress(progress: Long)
    /**
     * Called once the tracked work completes.
     */
    fun onFinished()
}
