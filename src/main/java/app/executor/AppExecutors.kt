/*
 * Groups a single-thread executor, a cached thread pool and an executor that posts onto the main
 * looper behind a private constructor; only the cached pool is handed out, through
 * getNetworkExecutor.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
    private val diskExecutor: Executor,
    private val networkExecutor: Executor,
    private val mainExecutor: Executor,
) {

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newCachedThreadPool(),
        MainThreadExecutor()
    )

    private class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable?) {
            // Null runnables are skipped instead of posted.
            runnable?.let {
                mainHandler.post(runnable)
            }
        }
    }

    fun getNetworkExecutor() = networkExecutor
}
