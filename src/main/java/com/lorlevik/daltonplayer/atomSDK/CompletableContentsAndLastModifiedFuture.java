/*
 * Wraps a handle to a pending or finished ContentsAndLastModified result and passes each
 * completion call and state query to AtomSDKJNI together with swigCPtr. Factories and chaining
 * methods turn a returned handle into a new wrapper that owns it, or into null when the handle is
 * zero. Callbacks registered through the NoResult methods are converted with makeNative before
 * registration. thenApply, fromCompletableFuture and toCompletableFuture build on
 * onCompletionNoResult to link this future to a java9 CompletableFuture. The handle is usable
 * until delete runs, either directly or from finalize, which leaves swigCPtr at zero.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Function;

public
final
class CompletableContentsAndLastModifiedFuture {

    public
    CompletableContentsAndLastModifiedFuture cancelOnCancellationOf(final CancellationToken tk) {
        // The token goes across both as its handle and as the object. A zero result becomes null;
        // any other result becomes a fresh wrapper that owns its handle and needs its own delete
        // or finalize.
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_cancelOnCancellationOf(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public
    CompletableContentsAndLastModifiedFuture onCompletionCancel(final CancellationToken tk) {
        // Same wrapping rule as cancelOnCancellationOf: the caller now holds a second wrapper
        // object, separate from this one.
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_onCompletionCancel(swigCPtr, this, CancellationToken.getCPtr(tk), tk);
        return (cPtr == 0) ? null : new CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public
    CompletableContentsAndLastModifiedFuture(
        long cPtr,
        boolean cMemoryOwn
    ) {
        // Pass cMemoryOwn true only when this wrapper alone is to free the handle, because delete
        // frees it only while the flag is set. Every factory in this class passes true.
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public
    CompletableContentsAndLastModifiedFuture getSeparateChainedFuture() {
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_getSeparateChainedFuture(swigCPtr, this);
        return (cPtr == 0) ? null : new CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public
    boolean succeed(com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModified value) {
        // The value is passed both as its handle from ContentsAndLastModified.getCPtr and as the
        // object. The boolean comes back unchanged, and the bridging methods below use it only as
        // a stage value.
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_succeed(swigCPtr, this, ContentsAndLastModified.getCPtr(value), value);
    }

    public
    boolean fail(Throwable error) {
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_fail(swigCPtr, this, error);
    }

    public
    boolean cancel() {
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_cancel(swigCPtr, this);
    }

    public
    boolean isCompleted() {
        // The state queries keep nothing in the wrapper, so each call reads the native state at
        // that moment.
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_isCompleted(swigCPtr, this);
    }

    public
    boolean isCompletedSuccessfully() {
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_isCompletedSuccessfully(swigCPtr, this);
    }

    public
    boolean isCancelled() {
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_isCancelled(swigCPtr, this);
    }

    public
    boolean isFailed() {
        return AtomSDKJNI.CompletableContentsAndLastModifiedFuture_isFailed(swigCPtr, this);
    }

    public
    void onCompletionNoResult(ContentsAndLastModifiedContinuation continuation) {
        com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedContinuation _continuation = com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedContinuation.makeNative(continuation);
        try {
            AtomSDKJNI.CompletableContentsAndLastModifiedFuture_onCompletionNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedContinuation.getCPtr(_continuation), _continuation);
        } finally {
            // When makeNative returned a separate object, that object is a temporary and is
            // deleted here, whether registration returned or threw. When it returned the caller's
            // own object, the caller keeps ownership.
            if (_continuation != continuation) {
                _continuation.delete();
            }
        }
    }

    public
    void onSuccessNoResult(ContentsAndLastModifiedConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableContentsAndLastModifiedFuture_onSuccessNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModifiedConsumer.getCPtr(_consumer), _consumer);
        } finally {
            if (_consumer != consumer) {
                // Same release rule as onCompletionNoResult: _consumer is deleted only when
                // makeNative made it.
                _consumer.delete();
            }
        }
    }

    public
    void onFailureNoResult(ExceptionConsumer consumer) {
        com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer _consumer = com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.makeNative(consumer);
        try {
            AtomSDKJNI.CompletableContentsAndLastModifiedFuture_onFailureNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.ExceptionConsumer.getCPtr(_consumer), _consumer);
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
            AtomSDKJNI.CompletableContentsAndLastModifiedFuture_onCancellationNoResult(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.Action.getCPtr(_action), _action);
        } finally {
            if (_action != action) {
                _action.delete();
            }
        }
    }

    public
    void onCompletionNoResult(final ContentsAndLastModifiedContinuation.Intf intf) {
        // fromIntf adapts the interface, and the overload above then applies the makeNative
        // conversion and the temporary cleanup.
        onCompletionNoResult(ContentsAndLastModifiedContinuation.fromIntf(intf));
    }

    public
    void onSuccessNoResult(final ContentsAndLastModifiedConsumer.Intf intf) {
        onSuccessNoResult(ContentsAndLastModifiedConsumer.fromIntf(intf));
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
    public <U> CompletableFuture<U> thenApply(Function<? super ContentsAndLastModified, ? extends U> f) {
        final CompletableFuture<U> result = new CompletableFuture<>();
        onCompletionNoResult((ContentsAndLastModified x, Throwable err) -> {
            // Only a non-null err counts as failure, so with err null even a null x goes to f. For
            // example, value v with no error gives result.complete(f.apply(v)), while error e
            // gives completeExceptionally(e) and f is never called.
            if (err != null) {
                result.completeExceptionally(err);
            } else {
                try {
                    result.complete(f.apply(x));
                } catch (Throwable t) {
                    result.completeExceptionally(t);
                }
            }
        });
        return result;
    }

    // Links the two futures both ways so that whichever completes first completes the other.
    public static CompletableContentsAndLastModifiedFuture fromCompletableFuture(CompletableFuture<ContentsAndLastModified> completableFuture) {
        final CompletableContentsAndLastModifiedFuture result = incompleteFuture();

        // Forward link: a value calls succeed and an error calls fail. On a thenApply stage, the
        // handler receives the source's error wrapped in a CompletionException unless it already
        // is one, so fail gets the wrapper.
        completableFuture.thenApply(result::succeed).exceptionally(result::fail);
        // Backward link: a native completion completes completableFuture. If completableFuture
        // finished first, complete returns false and changes nothing, which ends the round trip.
        // For example, complete(c) leads to succeed(c), then the native completion, then
        // complete(c) again, which is ignored.
        result.thenApply(((x) -> completableFuture.complete(x))).exceptionally((e) -> completableFuture.completeExceptionally(e));
        return result;
    }

    public CompletableFuture<ContentsAndLastModified> toCompletableFuture() {
        final CompletableFuture<ContentsAndLastModified> result = new CompletableFuture<>();

        // Native to Java: the continuation completes result with the value, or with the native
        // error unwrapped.
        thenApply(result::complete).exceptionally(result::completeExceptionally);
        // Java to native: a caller completing result triggers succeed or fail here, and the
        // boolean they return is kept only as the stage value.
        result.thenApply(this::succeed).exceptionally(this::fail);

        return result;
    }

    /**
     * delete clears this before the native delete, so a second delete never frees the handle
     * again.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public static com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture completedFuture(com.lorlevik.daltonplayer.atomSDK.ContentsAndLastModified value) {
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_completedFuture(ContentsAndLastModified.getCPtr(value), value);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture failedFuture(Throwable error) {
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_failedFuture(error);
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public static com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture incompleteFuture() {
        long cPtr = AtomSDKJNI.CompletableContentsAndLastModifiedFuture_incompleteFuture();
        return (cPtr == 0) ? null : new com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture(cPtr, true);
    }

    public static long getCPtr(com.lorlevik.daltonplayer.atomSDK.CompletableContentsAndLastModifiedFuture obj) {
        // Null maps to zero, the same value that a deleted wrapper holds.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The method is synchronized, so a direct call and the finalizer cannot both see the ownership
     * flag set. swigCPtr is zeroed even when the wrapper does not own the handle, which detaches
     * the wrapper without freeing anything.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                AtomSDKJNI.delete_CompletableContentsAndLastModifiedFuture(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * An owning wrapper that was never deleted still frees its handle when it is collected. After
     * an earlier delete, this call finds swigCPtr at zero and does nothing.
     */
    protected void finalize() {
        delete();
    }

}
