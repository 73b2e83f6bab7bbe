/*
 * Wraps a native callable that takes a PubSubService.Event, or lets Java code supply that
 * behaviour instead. A Java subclass, or the adapter built by fromIntf, sets useJavaDelegation and
 * has no native handle. makeNative turns it into a native-backed callable by creating a
 * PubSubEventReceiverCallbackDelegate whose call forwards back to this object's call, then giving
 * the delegate's ownership to the native side. toIntf goes the other way and exposes any non-null
 * callback as a functional Intf.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class PubSubEventReceiverCallback {
  private transient long swigCPtr;
  private boolean useJavaDelegation;
  protected transient boolean swigCMemOwn;

  public PubSubEventReceiverCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PubSubEventReceiverCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_PubSubEventReceiverCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected PubSubEventReceiverCallback() {
  // Java-implemented instance: swigCPtr stays zero, so call has to be overridden or the native
  // call gets address zero.
  useJavaDelegation = true;
  }

  public interface Intf {
    public void call(PubSubService.Event param);
  }

  public static PubSubEventReceiverCallback fromIntf(final Intf intf) {
    if (intf == null) return null;
    return new PubSubEventReceiverCallback() {
      public final void call(PubSubService.Event param) {
        intf.call(param);
      }
    };
  }

  public static Intf toIntf(PubSubEventReceiverCallback callback) {
    // Null, or a native null function, gives null. Otherwise the method reference is bound to
    // getJavaOwnedInstance's result, which is a copy when the native callable is not owned.
    if (callback == null || callback.isNullFunction()) return null;
    else return getJavaOwnedInstance(callback)::call;
  }

  private static PubSubEventReceiverCallback nullFunction() {
  return new PubSubEventReceiverCallback(AtomSDKJNI.PubSubEventReceiverCallback_nullFunction(), true);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.PubSubEventReceiverCallback_isNativeNullFunction(swigCPtr, this);
  }

  public static PubSubEventReceiverCallback getJavaOwnedInstance(PubSubEventReceiverCallback callback) {
    if (callback == null) return null;

    /* copy a native function whose memory is not owned into a Java-owned instance.*/
    if (!callback.useJavaDelegation && !callback.swigCMemOwn)
      return new PubSubEventReceiverCallback(callback);

    return callback;
  }

  public static PubSubEventReceiverCallback makeNative(PubSubEventReceiverCallback callback) {
    // A null callback becomes the owned native null function, so makeNative never returns null.
    if (callback == null) return nullFunction();
    PubSubEventReceiverCallback nativeCallback = callback;
    if (callback.useJavaDelegation) {
      PubSubEventReceiverCallbackDelegate delegate = callback.newDelegate();
      nativeCallback = new PubSubEventReceiverCallback(delegate);
      // The delegate's ownership passes to the native side, so finalizing the Java delegate
      // wrapper does not free the native delegate that nativeCallback wraps.
      delegate.swigReleaseOwnership();
    }
    return nativeCallback;
  }

  private PubSubEventReceiverCallback(PubSubEventReceiverCallback function) {
    this(AtomSDKJNI.new_PubSubEventReceiverCallback__SWIG_0(PubSubEventReceiverCallback.getCPtr(function), function),true);
  }

  private PubSubEventReceiverCallback(PubSubEventReceiverCallbackDelegate delegate) {
    this(AtomSDKJNI.new_PubSubEventReceiverCallback__SWIG_1(PubSubEventReceiverCallbackDelegate.getCPtr(delegate), delegate),true);
  }

  private PubSubEventReceiverCallbackDelegate newDelegate() {
    return new PubSubEventReceiverCallbackDelegate() {
      public final void call(PubSubService.Event param) {
        PubSubEventReceiverCallback.this.call(param);
      }
    };
  }

  public void call(PubSubService.Event param) {
  AtomSDKJNI.PubSubEventReceiverCallback_call(swigCPtr, this, PubSubService.Event.getCPtr(param), param);
  }

  public boolean isNullFunction() {
  // A Java-delegating callback is never a null function; a native one is when its handle is zero
  // or the native side reports a null function.
  return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());
  }  

}
