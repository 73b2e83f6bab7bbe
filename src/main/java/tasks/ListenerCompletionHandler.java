/*
 * Forwards a successful task's result to one success listener on a chosen executor; failed or
 * canceled tasks are ignored. The lock guards the listener field, and SuccessDispatchRunnable
 * rechecks the listener under the same lock before calling it.
 */
package tasks;

import java.util.concurrent.Executor;

final class ListenerCompletionHandler<TResult> implements CompletionListener<TResult> {

    private final Object lock = new Object();
    private final Executor executor;

    private OnSuccessListener<? super TResult> successListener;

    public ListenerCompletionHandler(Executor executor, OnSuccessListener<? super TResult> successListener) {
        this.executor = executor;
        this.successListener = successListener;
    }

    /**
     * These static accessors let SuccessDispatchRunnable read the listener and the lock.
     */
    static OnSuccessListener getListener(ListenerCompletionHandler handler) {
		return handler.successListener;
	}
    
    static Object getLock(ListenerCompletionHandler handler) {
		return handler.lock;
	}

    @Override
    public final void onComplete(Task<TResult> task) {

        if (task.isSuccessful()) {

            synchronized (lock) {

                // A null listener leaves nothing to notify, so no runnable is queued; the same
                // check is repeated when the runnable runs.
                if (successListener == null) {

                    return;
                }
            }

            executor.execute(new SuccessDispatchRunnable(this, task));
        }
    }
}
