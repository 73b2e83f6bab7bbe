/*
 * Wraps a native cancellation token held by address, passing queries, cancel and callback
 * registration to AtomSDKJNI and freeing the native side in delete or on finalization. The
 * CompletableFuture overload of onCancellationCancel registers a token callback that cancels the
 * future, and calls the handle returned by that registration once the future completes.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.lang.ref.WeakReference;

import java9.util.concurrent.CompletableFuture;

public final class CancellationToken {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	  
	public CancellationToken(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static boolean check(CancellationToken ct) {
		return AtomSDKJNI.CancellationToken_check(CancellationToken.getCPtr(ct), ct);
	}

	public static long getCPtr(CancellationToken obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}
  
	public static CancellationToken newInstance() {
		long cPtr = AtomSDKJNI.CancellationToken_newInstance();
		return (cPtr == 0) ? null : new CancellationToken(cPtr, true);
	}

	public Action.Intf addCallback(Action.Intf callback) {
		return Action.toIntf(addCallback(Action.fromIntf(callback)));
	}

	public Action addCallback(Action callback) {
		// makeNative may return a separate native-backed object; that copy is deleted once the
		// native call returns, while an object returned unchanged stays with the caller.
		Action callback_n = Action.makeNative(callback);
		try {
			return new Action(AtomSDKJNI.CancellationToken_addCallback(swigCPtr, this, Action.getCPtr(callback_n), callback_n), true);
		} finally {
			if (callback_n != callback) {
				callback_n.delete();
			}
		}
	}

	public void cancel() {
		AtomSDKJNI.CancellationToken_cancel(swigCPtr, this);
	}

	/**
	 * Zeroing the address makes repeat calls, including the one from finalize, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AtomSDKJNI.delete_CancellationToken(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
  
	@Override
	protected void finalize() {
		delete();
	}

	public boolean isCancelled() {
		return AtomSDKJNI.CancellationToken_isCancelled(swigCPtr, this);
	}

	public void onCancellationCancel(CancellationToken cancellationToken) {
		AtomSDKJNI.CancellationToken_onCancellationCancel(swigCPtr, this, CancellationToken.getCPtr(cancellationToken), cancellationToken);
	}

	public void onCancellationCancel(CompletableFuture<?> future) {
		// Held weakly so the registered callback does not keep the future reachable; a collected
		// future is skipped.
		WeakReference<CompletableFuture<?>> weakReference = new WeakReference<CompletableFuture<?>>(future);
		Action.Intf cb = this.addCallback(() -> {
			CompletableFuture<?> ft = weakReference.get();
			if (ft != null) {
				ft.cancel(true);
			}
		});
		future.whenComplete((r, t) -> { cb.call(); });
	}
}
