/*
 * Models a press callback taking one int, which is backed either by a native function object at
 * swigCPtr or by a Java subclass overriding call (useJavaDelegation true, address 0). makeNative
 * makes a Java subclass usable from native code by wrapping it in a delegate whose call routes
 * back to the override. toIntf and fromIntf convert to and from the functional Intf interface, and
 * getJavaOwnedInstance copies a native callback that Java does not own.
 */
package com.lorlevik.daltonplayer.core;

public class ToastPresenterOnPressCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Set only by the protected no-argument constructor, which Java subclasses such as the one
   * fromIntf builds go through.
   */
  private boolean useJavaDelegation;
  
  protected ToastPresenterOnPressCallback() {
    useJavaDelegation = true;
    swigCPtr = 0;
  }
  
  /**
   * Wraps an existing native callback; cMemoryOwn decides whether delete() frees it.
   */
  public ToastPresenterOnPressCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ToastPresenterOnPressCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DaltonPlayerCoreJNI.delete_ToastPresenterOnPressCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void call(int p1) {
    DaltonPlayerCoreJNI.ToastPresenterOnPressCallback_call(swigCPtr, this, p1);
  }
  
  public interface Intf {
    public void call(int p1);
    
  }
  
  /**
   * Builds a native empty callback that this side owns; makeNative returns it for a null argument.
   */
  private static ToastPresenterOnPressCallback nullFunction() {
    return new ToastPresenterOnPressCallback(DaltonPlayerCoreJNI.ToastPresenterOnPressCallback_nullFunction(), true);
  }
  
  private boolean isNativeNullFunction() {
    return DaltonPlayerCoreJNI.ToastPresenterOnPressCallback_isNativeNullFunction(swigCPtr, this);
  }
  
  /**
   * The anonymous delegate forwards each native invocation to this object's call, which on a Java
   * subclass is the override.
   */
  private ToastPresenterOnPressCallbackDelegate newDelegate() {
    return new ToastPresenterOnPressCallbackDelegate() {
      @Override
      public final void call(int p1) {
        ToastPresenterOnPressCallback.this.call(p1);
      }
    };
  }
  
  /**
   * A null argument gives nullFunction(). A Java subclass gets a new delegate d and a new owned
   * callback f2 built from d's address. A native-backed argument is returned unchanged, so callers
   * must compare the result with the argument before deleting it.
   */
  public static ToastPresenterOnPressCallback makeNative(ToastPresenterOnPressCallback f) {
    if (f == null) return nullFunction();
    if (f.useJavaDelegation) {
      ToastPresenterOnPressCallbackDelegate d = f.newDelegate();
      ToastPresenterOnPressCallback f2 = new ToastPresenterOnPressCallback(d);
      // Once d gives up ownership, its own delete() no longer frees the native delegate; f2's
      // native object is left to handle it.
      d.swigReleaseOwnership();
      return f2;
    } else {
      return f;
    }
  }
  
  public static ToastPresenterOnPressCallback.Intf toIntf(ToastPresenterOnPressCallback f) {
    // Returns null for a null argument or a null function; otherwise it binds call on an instance
    // Java owns.
    if (f != null && !f.isNullFunction()) return getJavaOwnedInstance(f)::call; else return null;
  }
  
  public static ToastPresenterOnPressCallback fromIntf(ToastPresenterOnPressCallback.Intf i) {
    if (i == null) return null;
    return new ToastPresenterOnPressCallback() {
      @Override
      public final void call(int p1) {
        i.call(p1);
      }
    };
  }
  
  public static ToastPresenterOnPressCallback getJavaOwnedInstance(ToastPresenterOnPressCallback f) {
    // Only a native-backed callback that Java does not own is copied; Java subclasses and owned
    // callbacks come back as the same object.
    if (f != null && !f.useJavaDelegation && !f.swigCMemOwn) return new ToastPresenterOnPressCallback(f);
    else return f;
  }
  
  private ToastPresenterOnPressCallback(ToastPresenterOnPressCallback f) {
    // Makes a new owned native copy from the existing callback's address.
    this(DaltonPlayerCoreJNI.new_ToastPresenterOnPressCallback__SWIG_0(ToastPresenterOnPressCallback.getCPtr(f), f), true);
  }
  
  private ToastPresenterOnPressCallback(ToastPresenterOnPressCallbackDelegate f) {
    // Makes a new owned native callback from the delegate's address.
    this(DaltonPlayerCoreJNI.new_ToastPresenterOnPressCallback__SWIG_1(ToastPresenterOnPressCallbackDelegate.getCPtr(f), f), true);
  }
  
  public boolean isNullFunction() {
    // A Java subclass is never a null function; a native-backed one is when its address is 0 or
    // native code reports it as empty.
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());
  }
  
}
