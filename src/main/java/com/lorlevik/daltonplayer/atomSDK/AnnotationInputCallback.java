package com.lorlevik.daltonplayer.atomSDK;

/**
 * Callback that receives a flag and a context id for annotation input.
 */

public class AnnotationInputCallback {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  private boolean useJavaDelegation;

  /**
   * Java-side implementation: no native object exists until makeNative wraps it.
   */
  protected AnnotationInputCallback() {
    useJavaDelegation = true;
  }

  public AnnotationInputCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A copy that owns its native object, replacing a borrowed one.
   */
  private AnnotationInputCallback(AnnotationInputCallback other) {
    this(AtomSDKJNI.new_AnnotationInputCallback__SWIG_0(getCPtr(other), other), true);
  }

  private AnnotationInputCallback(AnnotationInputCallbackDelegate delegate) {
    this(AtomSDKJNI.new_AnnotationInputCallback__SWIG_1(AnnotationInputCallbackDelegate.getCPtr(delegate), delegate), true);
  }

  /**
   * Create instance of AnnotationInputCallback from AnnotationInputCallback.Intf.
   */
  public static AnnotationInputCallback fromIntf(AnnotationInputCallback.Intf intf) {
    // Null gives null; only makeNative turns null into the native null function.
    if (intf == null) {
      return null;
    }
    return new AnnotationInputCallback() {
      @Override public final void call(boolean value, long contextId) {
        intf.call(value, contextId);
      }
    };
  }

  public static long getCPtr(AnnotationInputCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static AnnotationInputCallback getJavaOwnedInstance(AnnotationInputCallback other) {
    // Returns Java implementations and owning instances unchanged, and copies only a borrowed
    // native callback.
    if (other == null || other.useJavaDelegation || other.swigCMemOwn) {
      return other;
    }
    return new AnnotationInputCallback(other);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.AnnotationInputCallback_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * Create a native instance equivalent to a Java instance.
   * <p>
   * If the instance passed as a parameter is a Java based implementation of
   * AnnotationInputCallback, a native wrapper delegating to it is created.
   * Otherwise the instance itself is returned. A null parameter yields the
   * native null function.
   */
  public static AnnotationInputCallback makeNative(AnnotationInputCallback annotationInputCallback) {
    if (annotationInputCallback == null) {
      return nullFunction();
    }
    if (annotationInputCallback.useJavaDelegation) {
      // The delegate holds this instance and forwards value and contextId unchanged.
      AnnotationInputCallbackDelegate delegate = annotationInputCallback.newDelegate();
      AnnotationInputCallback wrapper = new AnnotationInputCallback(delegate);
      // After this, the delegate's delete and finalize leave its native object alone. Only the
      // wrapper is Java-owned and must be deleted by whoever receives it.
      delegate.swigReleaseOwnership();
      return wrapper;
    }
    return annotationInputCallback;
  }

  private AnnotationInputCallbackDelegate newDelegate() {
    return new AnnotationInputCallbackDelegate() {
      @Override public final void call(boolean value, long contextId) {
        AnnotationInputCallback.this.call(value, contextId);
      }
    };
  }

  private static AnnotationInputCallback nullFunction() {
    return new AnnotationInputCallback(AtomSDKJNI.AnnotationInputCallback_nullFunction(), true);
  }

  public static AnnotationInputCallback.Intf toIntf(AnnotationInputCallback annotationInputCallback) {
    // Null and the native null function both give null.
    if (annotationInputCallback == null || annotationInputCallback.isNullFunction()) {
      return null;
    }
    // The owning copy is made at this point, not on each call.
    return getJavaOwnedInstance(annotationInputCallback)::call;

  }

  public void call(boolean value, long contextId) {
    AtomSDKJNI.AnnotationInputCallback_call(swigCPtr, this, value, contextId);
  }

  /**
   * Repeat calls do nothing; the native object is freed only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationInputCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Whether this function is void (nil)
   */
  public boolean isNullFunction() {
    // Java implementations never count as null. Pointer 0 does, without a native call.
    return (!useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction()));
  }

  /**
   * Functional interface to implement the AnnotationInputCallback primitive.
   * <p>
   * This interface is used to enable implementations using Java and Java
   * lambdas. A Java class or lambda that implements this interface can be
   * converted to AnnotationInputCallback using fromIntf.
   */
  public interface Intf {
    void call(boolean value, long contextId);
  }
}
