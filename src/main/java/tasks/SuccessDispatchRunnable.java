/*
 * Delivers the task's result to the owner's success listener while holding the owner's lock,
 * skipping the call if the listener has become null by then.
 */
package tasks;

final class SuccessDispatchRunnable implements Runnable {
	
	final ListenerCompletionHandler owner;
	final Task task;

    SuccessDispatchRunnable(ListenerCompletionHandler owner, Task task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (ListenerCompletionHandler.getLock(owner)) {
			if (ListenerCompletionHandler.getListener(owner) != null) {
				ListenerCompletionHandler.getListener(owner).onSuccess(task.getResult());
			}
		}
	}
}
