/*
 * Wraps a callback that takes a ByteBuffer and can live on either side of the native boundary. A
 * Java-delegating instance comes from the no-argument constructor, as in fromIntf, and has no
 * native pointer. makeNative turns such an instance into a native callable by way of a
 * ByteBufferConsumerDelegate. A native-backed instance holds a pointer, and call goes straight
 * through AtomSDKJNI. toIntf and fromIntf convert to and from the plain Intf interface.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ByteBufferConsumer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ByteBufferConsumer() {
    this.useJavaDelegation = true;
  }

  public ByteBufferConsumer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private ByteBufferConsumer(ByteBufferConsumer derivedObj) {
    this(AtomSDKJNI.new_ByteBufferConsumer__SWIG_0(getCPtr(derivedObj), (derivedObj)), true);
  }

  private boolean useJavaDelegation;

  private ByteBufferConsumer(ByteBufferConsumerDelegate derivedObj) {
    this(AtomSDKJNI.new_ByteBufferConsumer__SWIG_1(ByteBufferConsumerDelegate.getCPtr(derivedObj), derivedObj), true);
  }

  public static Intf toIntf(final ByteBufferConsumer callback) {
    // Null and null-function callbacks map to null. Anything else becomes a method reference on an
    // instance that owns its native side.
    return (callback != null && !callback.isNullFunction()) ? getJavaOwnedInstance(callback)::call : null;
  }

  public static ByteBufferConsumer fromIntf(final Intf intf) {
    if (intf == null) {
      return null;
    }
    return new ByteBufferConsumer() {
      public final void call(ByteBuffer buffer) {
        intf.call(buffer);
      }

    };
  }

  public static long getCPtr(ByteBufferConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private ByteBufferConsumerDelegate newDelegate() {
    return new ByteBufferConsumerDelegate() {
      protected void call(ByteBuffer buffer) {
        ByteBufferConsumer.this.call(buffer);
      }
    };
  }

  public static ByteBufferConsumer getJavaOwnedInstance(ByteBufferConsumer obj) {
    // Returns the argument unchanged when it is null, Java-delegating or already owning. A
    // borrowed native-backed wrapper is replaced by a new owning one built from it.
    return (obj == null || obj.useJavaDelegation || obj.swigCMemOwn) ? obj : new ByteBufferConsumer(obj);
  }

  public static ByteBufferConsumer makeNative(final ByteBufferConsumer callback) {
    // Null becomes an owned native null function rather than null.
    if (callback == null) { return nullFunction(); }
    if (callback.useJavaDelegation) {
      ByteBufferConsumerDelegate delegate = callback.newDelegate();
      ByteBufferConsumer result = new ByteBufferConsumer(delegate);
      // The delegate gives up ownership, so collecting the delegate wrapper does not free the
      // native object the returned consumer was built from.
      delegate.swigReleaseOwnership();
      return result;
    } else {
      return callback;
    }
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.ByteBufferConsumer_isNativeNullFunction(swigCPtr, this);}

  private static ByteBufferConsumer nullFunction() {
    return new ByteBufferConsumer(AtomSDKJNI.ByteBufferConsumer_nullFunction(), true);
  }

  public boolean isNullFunction() {
    // A Java-delegating instance never counts as null. Short-circuiting skips the native query
    // when the pointer is zero.
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());}

  public void call(ByteBuffer buffer) {
    AtomSDKJNI.ByteBufferConsumer_call(swigCPtr, this, ByteBuffer.getCPtr(buffer), buffer);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ByteBufferConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

public interface Intf { 
  void call(ByteBuffer buffer); 
}
}
