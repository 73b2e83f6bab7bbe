/*
 * Runs a Callable and passes its outcome into a TaskCompletionSource, either as the result or as
 * an exception.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableTaskRunnable implements Runnable {
	
	final TaskCompletionSource completionSource;
	final Callable callable;
	
	CallableTaskRunnable(TaskCompletionSource completionSource, Callable callable) {
		this.completionSource = completionSource;
		this.callable = callable;
	}

	@Override
	public final void run() {
		try {
            completionSource.setResult(callable.call());
        } catch (Exception e) {
            completionSource.setException(e);
        } catch (Throwable e) {
            // Throwables that are not Exceptions, such as Errors, are wrapped in a
            // RuntimeException so they too reach the completion source as an exception.
            completionSource.setException(new RuntimeException(e));
        }
	}
}
