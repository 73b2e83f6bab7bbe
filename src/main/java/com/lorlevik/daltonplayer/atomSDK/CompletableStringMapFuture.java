/*
 * Wraps a handle to a future whose value is a StringMap, passing completion, cancellation and
 * state queries to AtomSDKJNI with swigCPtr. Methods that yield a handle give null for zero and
 * otherwise a new wrapper that owns the handle. Callbacks pass through makeNative, and any
 * temporary it produces is deleted after registration. thenApply maps the result into a java9
 * CompletableFuture, and fromCompletableFuture and toCompletableFuture join a java9 future and
 * this type so that completing either completes the other. delete, called directly or from
 * finalize, frees an owned handle and zeroes swigCPtr.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Function;

public
final
class CompletableStringMapFuture {

    public
    CompletableStringMapFuture cancelOnCancellationOf(final CancellationToken tk) {
        // Null for a zero handle. Otherwise the result is a separate owning wrapper, which needs
        // its own delete or finalize.
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_cancelOnCancellationOf(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableStringMapFuture(cPtr, true);
    }

    public
    CompletableStringMapFuture onCompletionCancel(final CancellationToken tk) {
        // Wrapped like cancelOnCancellationOf, so the caller ends up holding two wrappers.
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_onCompletionCancel(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableStringMapFuture(cPtr, true);
    }

    public
    CompletableStringMapFuture(
        long cPtr,
        boolean cMemoryOwn
    ) {
        // With cMemoryOwn false, delete only detaches the wrapper. With true, delete frees the
        // handle, so true belongs only to the sole owner.
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public
    CompletableStringMapFuture getSeparateChainedFuture() {
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_getSeparateChainedFuture(swigCPtr, this);
        return (cPtr == 0) ? null : new CompletableStringMapFuture(cPtr, true);
    }

    public
    boolean succeed(com.lorlevik.daltonplayer.atomSDK.StringMap value) {
        // The map goes across as its StringMap.getCPtr handle together with the object itself.
        return AtomSDKJNI.CompletableStringMapFuture_succeed(swigCPtr, this, StringMap.getCPtr(value), value);
    }

    public
    boolean fail(Throwable error) {
        return AtomSDKJNI.CompletableStringMapFuture_fail(swigCPtr, this, error);
    }

    public
    boolean cancel() {
        return AtomSDKJNI.CompletableStringMapFuture_cancel(swigCPtr, this);
    }

    public
    boolean isCompleted() {
        // Each query calls AtomSDKJNI afresh, because the wrapper stores no completion state.
        return AtomSDKJNI.CompletableStringMapFuture_isCompleted(swigCPtr, this);
    }

    public
    boolean isCompletedSuccessfully() {
        return AtomSDKJNI.CompletableStringMapFuture_isCompletedSuccessfully(swigCPtr, this);
    }

    public
    boolean isCancelled() {
        return AtomSDKJNI.CompletableStringMapFuture_isCancelled(swigCPtr, this);
    }

    public
    boolean isFailed() {
        return AtomSDKJNI.CompletableStringMapFuture_isFailed(swigCPtr, this);
    }

    public
    void onCompletionNoResult(StringMapContinuation continuation) {
        com.lorlevik.daltonplayer.atomSDK.StringMapContinuation _continuation = com.lorlevik.daltonplayer.atomSDK.StringMapContinuation.makeNative(continuation);
        try {
            AtomSDKJNI.CompletableStringMapFuture_onCompletionNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.StringMapContinuation.getCPtr(_continuation), _continuation);
        } finally {
            // A temporary that makeNative created is deleted after registration, even when
            // registration throws. The caller's own object is left alone.
            if (_continuation != continuation) {
                _continuation.delete();
            }
        }
    }

    public
    void onSuccessNoResult(StringMapConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.StringMapConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.StringMapConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableStringMapFuture_onSuccessNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.StringMapConsumer.getCPtr(_consumer), _consumer);
        } finally {
            if (_consumer != consumer) {
                // Same release rule as onCompletionNoResult: only a makeNative-created consumer is
                // deleted.
                _consumer.delete();
            }
        }
    }

    public
    void onFailureNoResult(ExceptionConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableStringMapFuture_onFailureNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.getCPtr(_consumer), _consumer);
        } finally {
            if (_consumer != consumer) {
                _consumer.delete();
            }
        }
    }

    public
    void onCancellationNoResult(Action action) {
        com.lorlevik.daltonplayer.atomSDK.Action _action = com.lorlevik.daltonplayer.atomSDK.Action.makeNative(action);
        try {
            AtomSDKJNI.CompletableStringMapFuture_onCancellationNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.Action.getCPtr(_action), _action);
        } finally {
            if (_action != action) {
                _action.delete();
            }
        }
    }

    public
    void onCompletionNoResult(final StringMapContinuation.Intf intf) {
        // fromIntf wraps the interface, and the overload above handles makeNative and cleanup.
        onCompletionNoResult(StringMapContinuation.fromIntf(intf));
    }

    public
    void onSuccessNoResult(final StringMapConsumer.Intf intf) {
        onSuccessNoResult(StringMapConsumer.fromIntf(intf));
    }

    public
    void onFailureNoResult(final ExceptionConsumer.Intf intf) {
        onFailureNoResult(ExceptionConsumer.fromIntf(intf));
    }

    public
    void onCancellationNoResult(final Action.Intf intf) {
        onCancellationNoResult(Action.fromIntf(intf));
    }

    // Completes the returned future with f applied to this future's value, or with this future's error.
    public <U> CompletableFuture<U> thenApply(Function<? super StringMap, ? extends U> f) {
        final CompletableFuture<U> result = new CompletableFuture<>();
        onCompletionNoResult((StringMap x, Throwable err) -> {
            // err decides the outcome. A null err means success even when x is null, so f must
            // accept null. For example, map m with f = StringMap::size completes result with that
            // size.
            if (err != null) {
                result.completeExceptionally(err);
            } else {
                try {
                    result.complete(f.apply(x));
                } catch (Throwable t) {
                    // If f throws, result fails with that throwable, and nothing propagates out of
                    // the continuation.
                    result.completeExceptionally(t);
                }
            }
        });
        return result;
    }

    // Links the two futures both ways so that whichever completes first completes the other.
    public static CompletableStringMapFuture fromCompletableFuture(CompletableFuture<StringMap> completableFuture) {
        // Starts pending and is completed by whichever link below fires first.
        final CompletableStringMapFuture result = incompleteFuture();

        // Java to native: values go to succeed and errors to fail. The thenApply stage hands fail
        // a CompletionException wrapping the cause unless the cause already is one.
        completableFuture.thenApply(result::succeed).exceptionally(result::fail);
        // Native to Java: a native completion completes completableFuture. When completableFuture
        // was first, this second complete returns false and has no effect, so the two do not loop.
        result.thenApply(((x) -> completableFuture.complete(x))).exceptionally((e) -> completableFuture.completeExceptionally(e));
        return result;
    }

    public CompletableFuture<StringMap> toCompletableFuture() {
        final CompletableFuture<StringMap> result = new CompletableFuture<>();

        // Native to Java: the continuation completes result with the value or the unwrapped native
        // error.
        thenApply(result::complete).exceptionally(result::completeExceptionally);
        // Java to native: completing result from outside calls succeed or fail on this future, and
        // the boolean they return is kept only as the stage value.
        result.thenApply(this::succeed).exceptionally(this::fail);

        return result;
    }

    /**
     * delete calls the native delete only while this is true, and clears it first.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture completedFuture(com.lorlevik.daltonplayer.atomSDK.StringMap value) {
        // Passes the map's handle and object. A zero handle gives null.
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_completedFuture(StringMap.getCPtr(value), value);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture failedFuture(Throwable error) {
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_failedFuture(error);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture incompleteFuture() {
        long cPtr = AtomSDKJNI.CompletableStringMapFuture_incompleteFuture();
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture(cPtr, true);
    }

    public static long getCPtr(com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture obj) {
        // Null gives zero, matching what a deleted wrapper holds.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Synchronized so that only one of a direct call and finalize sees the flag set. The handle is
     * zeroed even when it was not owned.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AtomSDKJNI.delete_CompletableStringMapFuture(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Frees an owned handle that was never deleted once the wrapper is collected, and does nothing
     * after an earlier delete.
     */
    protected void finalize() {
        delete();
    }

}
