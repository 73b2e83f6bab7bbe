/*
 * Wraps a handle to a String-valued future and passes completion, cancellation and state checks to
 * AtomSDKJNI along with swigCPtr. Every method that returns a handle turns zero into null and
 * anything else into a new owning wrapper. The NoResult registration methods convert callbacks
 * with makeNative and release any temporary they create. thenApply provides one-way mapping into
 * java9 CompletableFuture, and fromCompletableFuture and toCompletableFuture link the two kinds in
 * both directions. Ownership ends through delete, called directly or by finalize.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Function;

public
final
class CompletableStringFuture {

    public
    CompletableStringFuture cancelOnCancellationOf(final CancellationToken tk) {
        // The returned wrapper is a new Java object with ownership set, so it must be deleted or
        // finalized separately from this one. A zero handle yields null.
        long cPtr = AtomSDKJNI.CompletableStringFuture_cancelOnCancellationOf(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableStringFuture(cPtr, true);
    }

    public
    CompletableStringFuture onCompletionCancel(final CancellationToken tk) {
        long cPtr = AtomSDKJNI.CompletableStringFuture_onCompletionCancel(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableStringFuture(cPtr, true);
    }

    public
    CompletableStringFuture(
        long cPtr,
        boolean cMemoryOwn
    ) {
        // delete frees the handle only when cMemoryOwn was true, so a handle owned elsewhere must
        // be passed with false.
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public
    CompletableStringFuture getSeparateChainedFuture() {
        long cPtr = AtomSDKJNI.CompletableStringFuture_getSeparateChainedFuture(swigCPtr, this);
        return (cPtr == 0) ? null : new CompletableStringFuture(cPtr, true);
    }

    public
    boolean succeed(String value) {
        // Unlike the other value types, the String is handed to AtomSDKJNI directly, with no
        // handle lookup.
        return AtomSDKJNI.CompletableStringFuture_succeed(swigCPtr, this, value);
    }

    public
    boolean fail(Throwable error) {
        return AtomSDKJNI.CompletableStringFuture_fail(swigCPtr, this, error);
    }

    public
    boolean cancel() {
        return AtomSDKJNI.CompletableStringFuture_cancel(swigCPtr, this);
    }

    public
    boolean isCompleted() {
        // Each check calls AtomSDKJNI again, and the wrapper keeps no state beyond the handle and
        // the flag.
        return AtomSDKJNI.CompletableStringFuture_isCompleted(swigCPtr, this);
    }

    public
    boolean isCompletedSuccessfully() {
        return AtomSDKJNI.CompletableStringFuture_isCompletedSuccessfully(swigCPtr, this);
    }

    public
    boolean isCancelled() {
        return AtomSDKJNI.CompletableStringFuture_isCancelled(swigCPtr, this);
    }

    public
    boolean isFailed() {
        return AtomSDKJNI.CompletableStringFuture_isFailed(swigCPtr, this);
    }

    public
    void onCompletionNoResult(StringContinuation continuation) {
        com.lorlevik.daltonplayer.atomSDK.StringContinuation _continuation = com.lorlevik.daltonplayer.atomSDK.StringContinuation.makeNative(continuation);
        try {
            AtomSDKJNI.CompletableStringFuture_onCompletionNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.StringContinuation.getCPtr(_continuation), _continuation);
        } finally {
            // Deletes the makeNative result only when it differs from the argument, meaning it was
            // made for this call. The finally block releases it even when registration throws.
            if (_continuation != continuation) {
                _continuation.delete();
            }
        }
    }

    public
    void onSuccessNoResult(StringConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.StringConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.StringConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableStringFuture_onSuccessNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.StringConsumer.getCPtr(_consumer), _consumer);
        } finally {
            if (_consumer != consumer) {
                // Same rule: a consumer the caller passed in is never deleted here.
                _consumer.delete();
            }
        }
    }

    public
    void onFailureNoResult(ExceptionConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableStringFuture_onFailureNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.getCPtr(_consumer), _consumer);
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
            AtomSDKJNI.CompletableStringFuture_onCancellationNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.Action.getCPtr(_action), _action);
        } finally {
            if (_action != action) {
                _action.delete();
            }
        }
    }

    public
    void onCompletionNoResult(final StringContinuation.Intf intf) {
        // Converts the interface with fromIntf and reuses the overload above, including its
        // cleanup.
        onCompletionNoResult(StringContinuation.fromIntf(intf));
    }

    public
    void onSuccessNoResult(final StringConsumer.Intf intf) {
        onSuccessNoResult(StringConsumer.fromIntf(intf));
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
    public <U> CompletableFuture<U> thenApply(Function<? super String, ? extends U> f) {
        final CompletableFuture<U> result = new CompletableFuture<>();
        onCompletionNoResult((String x, Throwable err) -> {
            // A non-null err wins. Otherwise x, possibly null, goes to f. For example, "a" with f
            // = String::length completes result with 1.
            if (err != null) {
                result.completeExceptionally(err);
            } else {
                try {
                    result.complete(f.apply(x));
                } catch (Throwable t) {
                    // An exception from f completes result exceptionally rather than leaving it
                    // pending.
                    result.completeExceptionally(t);
                }
            }
        });
        return result;
    }

    // Links the two futures both ways so that whichever completes first completes the other.
    public static CompletableStringFuture fromCompletableFuture(CompletableFuture<String> completableFuture) {
        // A fresh owning wrapper that stays pending until either link below fires.
        final CompletableStringFuture result = incompleteFuture();

        // Java to native: a value reaches succeed and a failure reaches fail. Because the handler
        // sits on a thenApply stage, it gets the error wrapped in CompletionException unless it
        // already is one.
        completableFuture.thenApply(result::succeed).exceptionally(result::fail);
        // Native to Java: whichever side completes second finds complete or completeExceptionally
        // returning false on completableFuture. That stops the exchange after one round.
        result.thenApply(((x) -> completableFuture.complete(x))).exceptionally((e) -> completableFuture.completeExceptionally(e));
        return result;
    }

    public CompletableFuture<String> toCompletableFuture() {
        final CompletableFuture<String> result = new CompletableFuture<>();

        // Native to Java: the value or raw native error completes result.
        thenApply(result::complete).exceptionally(result::completeExceptionally);
        // Java to native: an outside completion of result calls succeed or fail, and their boolean
        // becomes only the stage value.
        result.thenApply(this::succeed).exceptionally(this::fail);

        return result;
    }

    /**
     * Cleared by delete before the native delete, so the handle is freed at most once through this
     * wrapper.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture completedFuture(String value) {
        // Zero from the native factory becomes null, and any other handle becomes an owning
        // wrapper.
        long cPtr = AtomSDKJNI.CompletableStringFuture_completedFuture(value);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture failedFuture(Throwable error) {
        long cPtr = AtomSDKJNI.CompletableStringFuture_failedFuture(error);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture incompleteFuture() {
        long cPtr = AtomSDKJNI.CompletableStringFuture_incompleteFuture();
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture(cPtr, true);
    }

    public static long getCPtr(com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture obj) {
        // Null gives zero, the same value as a deleted wrapper.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Synchronized so that a direct delete and finalize do not race on the flag. swigCPtr becomes
     * zero even for a non-owning wrapper.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AtomSDKJNI.delete_CompletableStringFuture(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Frees an owning wrapper's handle on collection. After an earlier delete, it does nothing
     * because swigCPtr is already zero.
     */
    protected void finalize() {
        delete();
    }

}
