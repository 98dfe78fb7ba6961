package app.tasks

import java.util.concurrent.Executor

/** Executor that runs each task directly on the calling thread. */
internal object DirectExecutor : Executor {
    /**
     * The task runs on the calling thread, so listener callbacks here run on whatever thread
     * completes the task.
     */
    override fun execute(runnable: Runnable) = runnable.run()
}
