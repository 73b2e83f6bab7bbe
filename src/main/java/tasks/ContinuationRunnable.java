/*
 * Runs one continuation step for a ContinuationTask: it feeds the finished task's result to the
 * continuation, then either reports failure or cancellation to the owner at once, or subscribes
 * the owner to the Task the continuation returned so that task's outcome completes the owner.
 */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
	
	final ContinuationTask owner;
	final Task task;

	ContinuationRunnable(ContinuationTask owner, Task task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
        Task then;
        try {
        	then = (Task) ContinuationTask.getContinuation(owner).then(task.getResult());
        } catch (ExecutionFailure e) {
        	// An Exception cause is unwrapped so listeners see the original error; a non-Exception
        	// cause leaves the ExecutionFailure itself as the failure.
        	if (e.getCause() instanceof Exception) {
        		owner.onFailure((Exception) e.getCause());
        	} else {
        		owner.onFailure(e);
        	}
			return;
        } catch (CancellationException e) {

        	owner.onCanceled();
            return;
        } catch (Exception e) {

        	owner.onFailure(e);
        	return;
        }

        if (then == null) {

            owner.onFailure(new NullPointerException("Continuation returned null"));
        } else {

            // Listeners on the returned task always run on the main thread, whatever executor ran
            // this step.
            Executor executor = TaskExecutors.MAIN_THREAD;
            then.addOnSuccessListener(executor, owner);
            then.addOnFailureListener(executor, owner);
            then.addOnCanceledListener(executor, owner);
        }
	}
}
