/*
 * Carries a no-result callback between Java and native code in one of two forms. One form is a
 * Java subclass made through the protected constructor, which has useJavaDelegation set and no
 * native pointer. The other wraps a native function object. makeNative gives a Java subclass a
 * native form by wrapping it in a delegate that calls back into it. toIntf and fromIntf convert to
 * and from Intf.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class VoidConsumer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private boolean useJavaDelegation;

  protected VoidConsumer() {
    useJavaDelegation = true;
  }

  public VoidConsumer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VoidConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_VoidConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static VoidConsumer makeNative(VoidConsumer javaNative) {
    // A null callback becomes the native null function instead of a zero pointer.
    if (javaNative == null)
      return nullFunction();
    if (javaNative.useJavaDelegation) {
      VoidConsumerDelegate delegate = javaNative.newDelegate();
      VoidConsumer ret = new VoidConsumer(delegate);
      // swigReleaseOwnership is called on the delegate only after the native VoidConsumer built
      // from it exists.
      delegate.swigReleaseOwnership();
      return ret;
    }
    return javaNative;
  }

  public static VoidConsumer getJavaOwnedInstance(VoidConsumer nativeFun)
  {
    // Null, Java-backed and already-owning instances are returned unchanged. A non-owning native
    // one is copied into a new owning wrapper.
    if (nativeFun == null || nativeFun.useJavaDelegation || nativeFun.swigCMemOwn)
      return nativeFun;
    return new VoidConsumer(nativeFun);
  }

  public interface Intf
  {
    void call(Void v1);
  }

  public static Intf toIntf(VoidConsumer nativeFun)
  {
    // A null input or a null function maps to null, so Java callers can test for a missing
    // callback directly.
    return (nativeFun == null || nativeFun.isNullFunction()) ? null : getJavaOwnedInstance(nativeFun)::call;
  }

  public static VoidConsumer fromIntf(Intf javaNative) 
  {
    return javaNative == null ? null : new VoidConsumer() {
      public final void call(Void v1)
      {
        javaNative.call(v1);
      }
    };
  }

  private VoidConsumer(VoidConsumerDelegate delegate) {
    this(AtomSDKJNI.new_VoidConsumer__SWIG_1(VoidConsumerDelegate.getCPtr(delegate), delegate), true);
  }

  private VoidConsumerDelegate newDelegate() {
    return new VoidConsumerDelegate() {
      public final void call(Void v1) {
        VoidConsumer.this.call(v1);
      }
    };
  }

  private VoidConsumer(VoidConsumer toCopy) {
    this(AtomSDKJNI.new_VoidConsumer__SWIG_0(VoidConsumer.getCPtr(toCopy), toCopy), true);
  }

  private static VoidConsumer nullFunction() {
    return new VoidConsumer(AtomSDKJNI.VoidConsumer_nullFunction(), true);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.VoidConsumer_isNativeNullFunction(swigCPtr, this);
  }

  public boolean isNullFunction() {
    // A Java-backed instance is never a null function. A zero pointer, as left by delete(), counts
    // as one. Otherwise native code decides.
    return (useJavaDelegation) ? false : ( swigCPtr != 0 ? isNativeNullFunction() : true );
  }

  public void call(Void v1) {
      AtomSDKJNI.VoidConsumer_call(swigCPtr, this, 0);
  }

}
