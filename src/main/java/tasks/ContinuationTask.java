/*
 * Chains a continuation onto a task: onComplete hands the finished task to a ContinuationRunnable
 * on the given executor, and the success, failure and cancel callbacks, which that runnable
 * attaches to the task the continuation returns, complete the shared TaskCompletionSource.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationTask<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, FailureListener, OnCanceledListener, CompletionListener {

    private final Executor executor;
    private final Continuation<TResult, TContinuationResult> continuation;
    private final TaskCompletionSource<TContinuationResult> completionSource;

    public ContinuationTask(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    /**
     * Static accessor so ContinuationRunnable can reach the private continuation field.
     */
    static Continuation getContinuation(ContinuationTask task) {
    	return task.continuation;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {

        completionSource.setResult(result);
    }

    @Override
    public final void onComplete(Task task) {

        // The continuation runs on this executor rather than on the thread that completed the
        // task.
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {

        completionSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception exception) {

        completionSource.setException(exception);
    }
}
