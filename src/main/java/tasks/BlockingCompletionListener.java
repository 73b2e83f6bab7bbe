/*
 * Lets a thread block until a task ends: any of the three outcome callbacks releases a one-count
 * latch, and await or awaitTimeout waits on it; the result itself is not kept.
 */
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class BlockingCompletionListener implements CompletionHandler {

    /**
     * With a count of one, the first callback releases every waiter and later callbacks change
     * nothing.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    BlockingCompletionListener(AccessMarker marker) {

    }

    @Override
    public final void onSuccess(Object object) {

        latch.countDown();
    }

    @Override
    public final void onFailure(Exception exception) {

        latch.countDown();
    }

    @Override
    public final void onCanceled() {

        latch.countDown();
    }

    public final void await() throws InterruptedException {

        latch.await();
    }

    public final boolean awaitTimeout(long time, TimeUnit unit) throws InterruptedException {

        // Returns false if the time runs out before any callback arrives.
        return latch.await(time, unit);
    }
}
