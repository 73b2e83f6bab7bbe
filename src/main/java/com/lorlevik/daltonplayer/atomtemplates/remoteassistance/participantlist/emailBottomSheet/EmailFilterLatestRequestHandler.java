package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet;

import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.ChalkIAMService;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles ensuring that rapid request need only execute for the latest request and intermediate filter requests are dropped.
 */
public class EmailFilterLatestRequestHandler {
    /**
     * Supplies set up IAM for this service
     */
    private final Supplier<ChalkIAMService> mChalkIAMServiceSupplier;

    /**
     * Supplied set up background executor
     */
    private final Supplier<ActionExecutor> mBackgroundExecutorSupplier;

    /**
     * Tracks latest request id
     */
    private final AtomicInteger latestRequestId = new AtomicInteger(Integer.MIN_VALUE);

    /**
     * Tracks latest applied request id
     */
    private final AtomicInteger latestAppliedId = new AtomicInteger(Integer.MIN_VALUE);


    /**
     * The suppliers are read again on every request, so a service or executor supplied later is
     * still picked up.
     */
    public EmailFilterLatestRequestHandler(Supplier<ChalkIAMService> chalkIAMServiceSupplier,
                                            Supplier<ActionExecutor> backgroundExecutorSupplier) {
        mBackgroundExecutorSupplier = backgroundExecutorSupplier;
        mChalkIAMServiceSupplier = chalkIAMServiceSupplier;
    }


    /** Every request carries an id, and the id of the latest applied request is tracked. A request may only be applied
     *  when its id is newer than the latest applied one; in that case it becomes the latest applied request.
     *
     * @param requestId unique id of the initiated request, used to verify that this requests response is the latest one.
     * @return true if this request may proceed, and false otherwise.
     */
    private boolean registerRequestIdWhenValid(final int requestId) {
        // Check and set are two separate steps, so callers hold the lock on latestAppliedId. Ids
        // start at Integer.MIN_VALUE, so the first request, MIN_VALUE + 1, always passes.
        if (requestId > latestAppliedId.get()) {
            latestAppliedId.set(requestId);
            return true;
        }
        return false;
    }

    /**
     * Guards and runs the give runnable on the set up background thread.
     *
     * @param body runnable to execute.
     */
    private void runOnBackgroundThread(final Runnable body) {
        final ActionExecutor service = mBackgroundExecutorSupplier.get();
        // With no executor the body is dropped silently and the consumer is never called.
        if (service == null) return;
        final Executor executor = service.toExecutor();
        if (executor == null) return;
        executor.execute(body);
    }

    /**
     * applies the query method and returns a filtered list of users when the supplied requestId is the most recent.
     * This runs on the set up Background Thread.
     *
     * @param requestId to track and apply the latest effect
     * @param query a phrase to query the current users list with.
     * @param consumeUsers receives the queried user data as a JSON string for the users list in the EmailInviteViewModel.
     * */
    private void scheduleFilterUserDataRequest(final int requestId, final String query, final Consumer<String> consumeUsers)  {
        // Synchronize on latestAppliedId as this method runs on the background thread.
        synchronized (latestAppliedId) {
            // An empty query skips the directory lookup and delivers "" so the list is cleared.
            if (query.isEmpty()) {
                if (registerRequestIdWhenValid(requestId)) {
                    // send empty data to be cleared.
                    runOnBackgroundThread(() -> consumeUsers.accept(""));
                }
                return;
            }
        }

        final ChalkIAMService iamService = mChalkIAMServiceSupplier.get();
        if (iamService == null) return;
        // The lookup runs outside the lock so requests can query in parallel. A result older than
        // one already delivered is dropped.
        final String userJsonData = iamService.queryUsersFromCompanyDirectory(query);
        // Synchronize on latestAppliedId as this method runs on the background thread.
        synchronized (latestAppliedId) {
            if (registerRequestIdWhenValid(requestId)) {
                runOnBackgroundThread(() -> consumeUsers.accept(userJsonData));
            }
        }
    }


    /** Saves an id for the request while scheduling a filter request.
     *
     * @param query a phrase to query the current users list with.
     * @param userJsonData receives the queried user data as a JSON string for the users list in the EmailInviteViewModel.
     * */
    public void filterUserDataRequest(final String query, final Consumer<String> userJsonData) {
        // The id is taken at call time, not when the background task starts, so ordering follows
        // the call order.
        final int requestId = latestRequestId.incrementAndGet();
        runOnBackgroundThread(() -> this.scheduleFilterUserDataRequest(requestId, query, userJsonData));
    }
}
