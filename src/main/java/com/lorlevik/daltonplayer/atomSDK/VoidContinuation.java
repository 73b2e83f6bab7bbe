/*
 * Callback taking a Void result and a Throwable. It is backed either by a native object, or by
 * Java code (a subclass or fromIntf overriding call) with no native pointer. makeNative turns a
 * Java-backed instance into a native one by wrapping a VoidContinuationDelegate that forwards to
 * call. toIntf turns a non-null instance into the Intf form.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class VoidContinuation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VoidContinuation(long rhs, boolean rhsIsOwner) {
    this.swigCMemOwn = rhsIsOwner;
    this.swigCPtr = rhs;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_VoidContinuation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected VoidContinuation() {
    // Marks a Java-implemented instance: swigCPtr stays 0 and no native object exists.
    useJavaDelegation = true;
  }

  private VoidContinuation(VoidContinuation rhs) {
    this(AtomSDKJNI.new_VoidContinuation__SWIG_0(VoidContinuation.getCPtr(rhs), rhs), true);
  }

  private VoidContinuation(VoidContinuationDelegate delegate) {
    this(AtomSDKJNI.new_VoidContinuation__SWIG_1(VoidContinuationDelegate.getCPtr(delegate), delegate), true);
  }

  public static VoidContinuation fromIntf(final Intf rhs) {
    if (rhs == null)
      return null;

    return new VoidContinuation() {
      @Override
      public final void call(Void result, Throwable error) {
        rhs.call(result, error);
      }
    };
  }

  public static long getCPtr(VoidContinuation rhs) {
    return (rhs == null) ? 0 : rhs.swigCPtr;
  }

  public static VoidContinuation getJavaOwnedInstance(VoidContinuation rhs) {
    // Returned unchanged when Java-implemented or already owning its native object; otherwise a
    // native copy is made that this side owns.
    if (rhs == null || rhs.useJavaDelegation || rhs.swigCMemOwn)
      return rhs;

    return new VoidContinuation(rhs);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.VoidContinuation_isNativeNullFunction(swigCPtr, this);
  }

  public static VoidContinuation makeNative(VoidContinuation rhs) {
    // A null callback becomes a native null function, which isNullFunction reports as null.
    if (rhs == null) {
      return nullFunction();
    }

    if (rhs.useJavaDelegation) {
      VoidContinuationDelegate delegate = rhs.newDelegate();
      final VoidContinuation callNative = new VoidContinuation(delegate);
      // With ownership released, the delegate's delete or finalize leaves its native object alone,
      // so it stays alive for callNative.
      delegate.swigReleaseOwnership();

      return callNative;
    } else {
      return rhs;
    }
  }

  private VoidContinuationDelegate newDelegate() {
    return new VoidContinuationDelegate() {
      @Override
      public final void call(Void result, Throwable error) {
        VoidContinuation.this.call(result, error);
      }
    };
  }

  private static VoidContinuation nullFunction() {
    return new VoidContinuation(AtomSDKJNI.VoidContinuation_nullFunction(), true);
  }

  public static Intf toIntf(VoidContinuation rhs) {
    return (rhs != null && !rhs.isNullFunction())
        ? getJavaOwnedInstance(rhs)::call
        : null;
  }

  public void call(Void result, Throwable error) {
    // A Void result can only be null, so 0 is passed in its place.
    AtomSDKJNI.VoidContinuation_call(swigCPtr, this, 0, error);
  }

  public boolean isNullFunction() {
    // Java-implemented instances never count as null; a native one does when its pointer is 0 or
    // the native side reports a null function.
    return useJavaDelegation ? false : ((swigCPtr == 0) || isNativeNullFunction());
  }

  public interface Intf {
    void call(Void result, Throwable error);
  }

  private boolean useJavaDelegation;
}
