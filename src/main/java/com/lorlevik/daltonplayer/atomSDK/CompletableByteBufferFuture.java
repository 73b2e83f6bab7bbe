/*
 * Wraps a native future that yields a ByteBuffer and bridges it to java9 CompletableFuture. Static
 * factories and chaining methods obtain a native address and return null when it is 0, otherwise a
 * wrapper that owns it. Callback registrations convert a Java interface to its native-backed type,
 * hand it to AtomSDKJNI, then delete any temporary copy. thenApply is built on
 * onCompletionNoResult, and toCompletableFuture and fromCompletableFuture link the two future
 * kinds in both directions by completing each from the other.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java9.util.concurrent.CompletableFuture;

import java9.util.function.Function;

public final class CompletableByteBufferFuture {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public CompletableByteBufferFuture(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static CompletableByteBufferFuture completedFuture(ByteBuffer result) {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_completedFuture(ByteBuffer.getCPtr(result), result);
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	public static CompletableByteBufferFuture failedFuture(Throwable abort) {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_failedFuture(abort);
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	/**
	 * The native future starts empty; when cf finishes it is succeeded or failed, and when the
	 * native future finishes cf is completed the same way. The exceptionally stage also fails the
	 * native future if succeed itself throws.
	 */
	public static CompletableByteBufferFuture fromCompletableFuture(CompletableFuture<ByteBuffer> cf) {
		CompletableByteBufferFuture immediateFuture = CompletableByteBufferFuture.incompleteFuture();
		cf.thenApply(immediateFuture::succeed).exceptionally(immediateFuture::fail);
		immediateFuture.thenApply(ptr -> {
			return cf.complete(ptr);
		}).exceptionally(cf::completeExceptionally);
		return immediateFuture;
	}

	public static long getCPtr(CompletableByteBufferFuture obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public static CompletableByteBufferFuture incompleteFuture() {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_incompleteFuture();
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	public boolean cancel() {
		return AtomSDKJNI.CompletableByteBufferFuture_cancel(swigCPtr, this);
	}

	/**
	 * Returns a new owning wrapper for the future the native call produces.
	 */
	public CompletableByteBufferFuture cancelOnCancellationOf(CancellationToken cancellationToken) {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_cancelOnCancellationOf(swigCPtr, this,
				CancellationToken.getCPtr(cancellationToken), cancellationToken);
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	/**
	 * Ownership is cleared first and the address zeroed after, so repeat calls and finalize do
	 * nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AtomSDKJNI.delete_CompletableByteBufferFuture(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public boolean fail(Throwable abort) {
		return AtomSDKJNI.CompletableByteBufferFuture_fail(swigCPtr, this, abort);
	}

	@Override
	protected void finalize() {
		delete();
	}

	public CompletableByteBufferFuture getSeparateChainedFuture() {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_getSeparateChainedFuture(swigCPtr, this);
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	public boolean isCancelled() {
		return AtomSDKJNI.CompletableByteBufferFuture_isCancelled(swigCPtr, this);
	}

	public boolean isCompleted() {
		return AtomSDKJNI.CompletableByteBufferFuture_isCompleted(swigCPtr, this);
	}

	public boolean isCompletedSuccessfully() {
		return AtomSDKJNI.CompletableByteBufferFuture_isCompletedSuccessfully(swigCPtr, this);
	}

	public boolean isFailed() {
		return AtomSDKJNI.CompletableByteBufferFuture_isFailed(swigCPtr, this);
	}

	public void onCancellationNoResult(Action.Intf cancellationCallback) {
		onCancellationNoResult(Action.fromIntf(cancellationCallback));
	}

	/**
	 * If makeNative returns a separate native-backed object, it is deleted after registration; a
	 * callback that is already native stays with the caller.
	 */
	public void onCancellationNoResult(Action cancellationCallback) {
		Action cancellationCallback_n = Action.makeNative(cancellationCallback);
		try {
			AtomSDKJNI.CompletableByteBufferFuture_onCancellationNoResult(swigCPtr, this,
					Action.getCPtr(cancellationCallback_n), cancellationCallback_n);
		} finally {
			if (cancellationCallback_n != cancellationCallback) {
				cancellationCallback_n.delete();
			}
		}
	}

	public CompletableByteBufferFuture onCompletionCancel(CancellationToken cancellationToken) {
		long cPtr = AtomSDKJNI.CompletableByteBufferFuture_onCompletionCancel(swigCPtr, this,
				CancellationToken.getCPtr(cancellationToken), cancellationToken);
		return (cPtr == 0) ? null : new CompletableByteBufferFuture(cPtr, true);
	}

	public void onCompletionNoResult(ByteBufferContinuation.Intf continuation) {
		onCompletionNoResult(ByteBufferContinuation.fromIntf(continuation));
	}

	public void onCompletionNoResult(ByteBufferContinuation continuation) {
		ByteBufferContinuation continuation_n = ByteBufferContinuation.makeNative(continuation);
		try {
			AtomSDKJNI.CompletableByteBufferFuture_onCompletionNoResult(swigCPtr, this,
					ByteBufferContinuation.getCPtr(continuation_n), continuation_n);
		} finally {
			if (continuation_n != continuation) {
				continuation_n.delete();
			}
		}
	}

	/**
	 * Interface overloads convert with fromIntf and defer to the native-typed overload.
	 */
	public void onFailureNoResult(ExceptionConsumer.Intf onFail) {
		onFailureNoResult(ExceptionConsumer.fromIntf(onFail));
	}

	public void onFailureNoResult(ExceptionConsumer onFail) {
		ExceptionConsumer onFail_n = ExceptionConsumer.makeNative(onFail);
		try {
			AtomSDKJNI.CompletableByteBufferFuture_onFailureNoResult(swigCPtr, this,
					ExceptionConsumer.getCPtr(onFail_n), onFail_n);
		} finally {
			if (onFail_n != onFail) {
				onFail_n.delete();
			}
		}
	}

	public void onSuccessNoResult(ByteBufferConsumer.Intf onSuccess) {
		onSuccessNoResult(ByteBufferConsumer.fromIntf(onSuccess));
	}

	public void onSuccessNoResult(ByteBufferConsumer onSuccess) {
		ByteBufferConsumer onSuccess_n = ByteBufferConsumer.makeNative(onSuccess);
		try {
			AtomSDKJNI.CompletableByteBufferFuture_onSuccessNoResult(swigCPtr, this,
					ByteBufferConsumer.getCPtr(onSuccess_n), onSuccess_n);
		} finally {
			if (onSuccess_n != onSuccess) {
				onSuccess_n.delete();
			}
		}
	}

	public boolean succeed(ByteBuffer result) {
		return AtomSDKJNI.CompletableByteBufferFuture_succeed(swigCPtr, this, ByteBuffer.getCPtr(result), result);
	}

	/**
	 * The completion callback receives either the value or an exception; a failure passes through
	 * unchanged, and anything thrown by fn completes cf exceptionally instead of escaping into the
	 * native callback.
	 */
	public <U> CompletableFuture<U> thenApply(Function<? super ByteBuffer, ? extends U> fn) {
		CompletableFuture<U> cf = new CompletableFuture<U>();
		this.onCompletionNoResult((x, ex) -> {
			if (ex != null)
				cf.completeExceptionally(ex);
			else {
				try {
					cf.complete(fn.apply(x));
				} catch (Throwable t2) {
					cf.completeExceptionally(t2);
				}
			}
		});
		return cf;
	}

	public CompletableFuture<ByteBuffer> toCompletableFuture() {
		CompletableFuture<ByteBuffer> cf = new CompletableFuture<ByteBuffer>();
		// A native result or failure completes cf; the Boolean from complete is discarded.
		thenApply(cf::complete).exceptionally(cf::completeExceptionally);
		// The reverse direction: completing cf from Java succeeds or fails this native future.
		cf.thenApply(this::succeed).exceptionally(this::fail);
		return cf;
	}
}
