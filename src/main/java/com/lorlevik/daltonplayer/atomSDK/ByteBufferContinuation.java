/*
 * Same two-mode callback wrapper as ByteBufferConsumer, but the callback receives a ByteBuffer and
 * a Throwable, and both are passed unchanged to the native call or to an Intf. Java-delegating
 * instances carry no pointer until makeNative wraps them through a ByteBufferContinuationDelegate.
 * Native-backed instances call through AtomSDKJNI directly, and delete frees their object only
 * when owned.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ByteBufferContinuation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ByteBufferContinuation() {
    this.useJavaDelegation = true;
  }

  public ByteBufferContinuation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private ByteBufferContinuation(ByteBufferContinuation derivedObj) {
    this(AtomSDKJNI.new_ByteBufferContinuation__SWIG_0(getCPtr(derivedObj), (derivedObj)), true);
  }

  private boolean useJavaDelegation;

  private ByteBufferContinuation(ByteBufferContinuationDelegate derivedObj) {
    this(AtomSDKJNI.new_ByteBufferContinuation__SWIG_1(ByteBufferContinuationDelegate.getCPtr(derivedObj), derivedObj), true);
  }

  public static Intf toIntf(final ByteBufferContinuation callback) {
    // Null or null-function callbacks give null; otherwise the result is a method reference on an
    // owning instance.
    return (callback != null && !callback.isNullFunction()) ? getJavaOwnedInstance(callback)::call : null;
  }

  public static ByteBufferContinuation fromIntf(final Intf intf) {
    if (intf == null) {
      return null;
    }
    return new ByteBufferContinuation() {
      public final void call(ByteBuffer buffer,Throwable e) {
        intf.call(buffer,e);
      }

    };
  }

  public static long getCPtr(ByteBufferContinuation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private ByteBufferContinuationDelegate newDelegate() {
    return new ByteBufferContinuationDelegate() {
      protected void call(ByteBuffer buffer,Throwable e) {
        ByteBufferContinuation.this.call(buffer,e);
      }
    };
  }

  public static ByteBufferContinuation getJavaOwnedInstance(ByteBufferContinuation obj) {
    // An owning, Java-delegating or null argument is returned unchanged; a borrowed native-backed
    // one is rebuilt as a new owning wrapper.
    return (obj == null || obj.useJavaDelegation || obj.swigCMemOwn) ? obj : new ByteBufferContinuation(obj);
  }

  public static ByteBufferContinuation makeNative(final ByteBufferContinuation callback) {
    // Null yields an owned native null function. A Java-delegating callback gets a delegate that
    // forwards to its call, wrapped in a new owning continuation, after which the delegate gives
    // up ownership of its native object. A native-backed callback is returned as is.
    if (callback == null) { return nullFunction(); }
    if (callback.useJavaDelegation) {
      ByteBufferContinuationDelegate delegate = callback.newDelegate();
      ByteBufferContinuation result = new ByteBufferContinuation(delegate);
      delegate.swigReleaseOwnership();
      return result;
    } else {
      return callback;
    }
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.ByteBufferContinuation_isNativeNullFunction(swigCPtr, this);}

  private static ByteBufferContinuation nullFunction() {
    return new ByteBufferContinuation(AtomSDKJNI.ByteBufferContinuation_nullFunction(), true);
  }

  public boolean isNullFunction() {
    // A Java-delegating instance never counts as null. The native query runs only when the pointer
    // is nonzero.
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());}

  public void call(ByteBuffer buffer, Throwable e) {
    AtomSDKJNI.ByteBufferContinuation_call(swigCPtr, this, ByteBuffer.getCPtr(buffer), buffer, e);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ByteBufferContinuation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

public interface Intf { 
  void call(ByteBuffer buffer, Throwable e); 
}
}
