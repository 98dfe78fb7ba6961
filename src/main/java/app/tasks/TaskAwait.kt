/*
 * Turns Google Play services Task results into coroutine results. A task that has already finished
 * is read at once; otherwise the coroutine suspends until a completion listener resumes it.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the task completes, then returns its result or throws its exception.
 */
suspend fun <T> await(task: Task<T>): T = awaitInternal(task, cancellationTokenSource = null)

private suspend fun <T> awaitInternal(task: Task<T>, cancellationTokenSource: CancellationTokenSource?): T {
    // For a finished task, an exception takes precedence over cancellation, and cancellation is
    // thrown as CancellationException.
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) throw exception
        if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.")
        return task.result
    }

    // The listener runs on DirectExecutor, so the coroutine resumes on whichever thread completes
    // the task.
    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor) { completed ->
            val exception = completed.exception
            if (exception == null) {
                if (completed.isCanceled) cont.cancel() else cont.resume(completed.result)
            } else {
                cont.resumeWithException(exception)
            }
        }
        // await passes null here, so cancelling the coroutine does not cancel the task.
        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
