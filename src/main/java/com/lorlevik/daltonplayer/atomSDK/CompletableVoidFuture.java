/*
 * Wraps a native future that carries no result value, keeping its address in swigCPtr and
 * forwarding each operation to AtomSDKJNI. Static factories build completed, failed or pending
 * futures. The NoResult methods register callbacks, turning Java callbacks into native-backed ones
 * for the length of the call. thenApply, toCompletableFuture and fromCompletableFuture bridge to
 * java9 CompletableFuture by registering completion callbacks. After delete the address is zero,
 * and later forwarding calls pass zero to the native side.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Function;

public final class CompletableVoidFuture {
  /**
   * Address of the native future; zero after delete, and getCPtr also maps a null wrapper to zero.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; each wrapper built inside this class passes true.
   */
  protected transient boolean swigCMemOwn;

  public CompletableVoidFuture(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }


  public static CompletableVoidFuture completedFuture(Void value) {
    // Void admits only null, so nothing is forwarded and the native side receives 0 as the value;
    // a zero address back yields null instead of a wrapper.
    long cPtr = AtomSDKJNI.CompletableVoidFuture_completedFuture(0);
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }

  public static CompletableVoidFuture failedFuture(Throwable exception) {
    long cPtr = AtomSDKJNI.CompletableVoidFuture_failedFuture(exception);
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }

  /**
   * Creates a new future linked to the given CompletableFuture: completing or failing
   * either one completes or fails the other.
   */
  public static CompletableVoidFuture fromCompletableFuture(CompletableFuture<Void> completableFuture) {
    //noinspection RedundantTypeArguments
    CompletableVoidFuture result = CompletableVoidFuture.<CompletableVoidFuture>incompleteFuture();

    // Forward direction: success of the given future calls succeed on result and failure calls
    // fail.
    completableFuture.thenApply(result::succeed).exceptionally((Throwable error) -> result.fail(error));

    // Reverse direction: settling result settles the given future, so the two end up together
    // whichever side finishes first.
    result.thenApply((v) -> completableFuture.complete(v)).exceptionally(
        (Throwable error) -> completableFuture.completeExceptionally(error));

    return result;
  }


  public static long getCPtr(CompletableVoidFuture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static CompletableVoidFuture incompleteFuture() {
    long cPtr = AtomSDKJNI.CompletableVoidFuture_incompleteFuture();
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }
  public boolean cancel() {
    return AtomSDKJNI.CompletableVoidFuture_cancel(swigCPtr, this);
  }

  public CompletableVoidFuture cancelOnCancellationOf(CancellationToken token) {
    long cPtr = AtomSDKJNI.CompletableVoidFuture_cancelOnCancellationOf(swigCPtr, this, CancellationToken.getCPtr(token), token);
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }

  /**
   * Synchronized and idempotent: the native object is freed only if owned, then the address is
   * zeroed so a repeat call or the later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_CompletableVoidFuture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean fail(Throwable throwable) {
    return AtomSDKJNI.CompletableVoidFuture_fail(swigCPtr, this, throwable);
  }

  protected void finalize() {
    delete();
  }

  public CompletableVoidFuture getSeparateChainedFuture() {
    long cPtr = AtomSDKJNI.CompletableVoidFuture_getSeparateChainedFuture(swigCPtr, this);
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }

  public boolean isCancelled() {
    return AtomSDKJNI.CompletableVoidFuture_isCancelled(swigCPtr, this);
  }

  public boolean isCompleted() {
    return AtomSDKJNI.CompletableVoidFuture_isCompleted(swigCPtr, this);
  }

  public boolean isCompletedSuccessfully() {
    return AtomSDKJNI.CompletableVoidFuture_isCompletedSuccessfully(swigCPtr, this);
  }

  public boolean isFailed() {
    return AtomSDKJNI.CompletableVoidFuture_isFailed(swigCPtr, this);
  }
  public void onCancellationNoResult(Action.Intf c) {
    this.onCancellationNoResult(Action.fromIntf(c));
  }

  public void onCancellationNoResult(Action c) {
    Action f = Action.makeNative(c);
    try {
      AtomSDKJNI.CompletableVoidFuture_onCancellationNoResult(swigCPtr, this, Action.getCPtr(f), f);
    } finally {
      // f differs from c only when makeNative built a new native-backed wrapper; that temporary is
      // deleted once the native call returns or throws, while c stays with its owner.
      if (f != c) f.delete();
    }
  }

  public CompletableVoidFuture onCompletionCancel(CancellationToken token) {
    long cPtr = AtomSDKJNI.CompletableVoidFuture_onCompletionCancel(swigCPtr, this, CancellationToken.getCPtr(token), token);
    return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
  }

  public void onCompletionNoResult(VoidContinuation.Intf c) {
    this.onCompletionNoResult(VoidContinuation.fromIntf(c));
  }

  public void onCompletionNoResult(VoidContinuation c) {
    VoidContinuation f = VoidContinuation.makeNative(c);
    try {
      AtomSDKJNI.CompletableVoidFuture_onCompletionNoResult(swigCPtr, this, VoidContinuation.getCPtr(f), f);
    } finally {
      if (f != c) f.delete();
    }
  }
  public void onFailureNoResult(ExceptionConsumer.Intf c) {
    this.onFailureNoResult(ExceptionConsumer.fromIntf(c));
  }

  public void onFailureNoResult(ExceptionConsumer c) {
    ExceptionConsumer f = ExceptionConsumer.makeNative(c);
    try {
      AtomSDKJNI.CompletableVoidFuture_onFailureNoResult(swigCPtr, this, ExceptionConsumer.getCPtr(f), f);
    } finally {
      if (f != c) f.delete();
    }
  }
  public void onSuccessNoResult(VoidConsumer.Intf c) {
    this.onSuccessNoResult(VoidConsumer.fromIntf(c));
  }

  public void onSuccessNoResult(VoidConsumer c) {
    VoidConsumer f = VoidConsumer.makeNative(c);
    try {
      AtomSDKJNI.CompletableVoidFuture_onSuccessNoResult(swigCPtr, this, VoidConsumer.getCPtr(f), f);
    } finally {
      if (f != c) f.delete();
    }
  }
  public boolean succeed(Void v) {
    return AtomSDKJNI.CompletableVoidFuture_succeed(swigCPtr, this, 0);
  }
  /**
   * Returns a CompletableFuture that is completed with the result of applying the function
   * once this future succeeds, or with this future's failure.
   */
  public <U> CompletableFuture<U> thenApply(Function<? super Void, ? extends U> function) {
    CompletableFuture<U> result = new CompletableFuture<>();

    // Runs once this future settles; a non-null error fails result unchanged. Example: with
    // function v -> 5, success completes result with 5.
    this.onCompletionNoResult((Void v, Throwable error) -> {
      if (error != null) {
        result.completeExceptionally(error);
      } else {
        // An exception from function fails result instead of escaping into the native callback.
        try {
          U newValue = function.apply(v);
          result.complete(newValue);
        } catch (Throwable t) {
          result.completeExceptionally(t);
        }
      }
    });

    return result;
  }

  /**
   * Returns a CompletableFuture linked to this future: completing or failing either one
   * completes or fails the other.
   */
  public CompletableFuture<Void> toCompletableFuture() {
    CompletableFuture<Void> result = new CompletableFuture<>();

    // Settles result from this future; complete returns a Boolean that becomes the discarded value
    // of the intermediate future.
    this.thenApply(result::complete).exceptionally((Throwable t) -> result.completeExceptionally(t));

    // Settles this future from result, so completing the returned CompletableFuture by hand also
    // completes the native future.
    result.thenApply((Void v) -> {
      return this.succeed(v);
    }).exceptionally((Throwable t) -> this.fail(t));

    return result;
  }

}
