/*
 * Callable taking a String and a Throwable, backed either by a native function or by Java code
 * that overrides call. fromIntf wraps a Java Intf as a Java-delegating instance. makeNative
 * converts such an instance into a native-backed one through a StringContinuationDelegate that
 * calls back into the Java object. toIntf turns a native-backed function into an Intf bound to an
 * instance that owns its native object.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class StringContinuation {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Leaves swigCPtr at 0 and marks the instance as Java-delegating, so subclasses must supply
   * call.
   */
  protected StringContinuation() {
    useJavaDelegation = true;
  }
  private boolean useJavaDelegation;

  /**
   * Native-backed instances count as null when the pointer is 0 or the native side says the
   * function is empty; Java-delegating ones never do.
   */
  public boolean isNullFunction() { return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction()); }

  public interface Intf {
    void call(String arg0, Throwable arg1);
  }

  public StringContinuation(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  private StringContinuation(StringContinuation function) {
    this(AtomSDKJNI.new_StringContinuation__SWIG_0(StringContinuation.getCPtr(function), function), true);
  }

  @SuppressWarnings("deprecation")
  private StringContinuation(StringContinuationDelegate jfunction) {
    this(AtomSDKJNI.new_StringContinuation__SWIG_1(StringContinuationDelegate.getCPtr(jfunction), jfunction), true);
  }

  public static StringContinuation fromIntf(final Intf intf) {
    return (intf == null) ? null : new StringContinuation() {
      public final void call(String arg0, Throwable arg1) { intf.call(arg0, arg1); }
    };
  }

  public static long getCPtr(StringContinuation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static StringContinuation getJavaOwnedInstance(StringContinuation object) {
    // A non-owning native-backed instance is replaced by a new owning one built through native
    // code; all other inputs come back as given.
    return (object == null || object.useJavaDelegation || object.swigCMemOwn) ? object : new StringContinuation(object);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.StringContinuation_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * A null argument becomes a native null function, and a native-backed one passes through
   * untouched.
   */
  public static StringContinuation makeNative(StringContinuation function) {
    if (function == null) {
      return nullFunction();
    } else if (function.useJavaDelegation) {
      StringContinuationDelegate jfunction = function.newDelegate();
      StringContinuation result = new StringContinuation(jfunction);
      // After this, the delegate's own delete or finalize no longer frees its native object.
      jfunction.swigReleaseOwnership();
      return result;
    } else {
      return function;
    }
  }

  private StringContinuationDelegate newDelegate() {
    return new StringContinuationDelegate() {
      public final void call(String arg0, Throwable arg1) { StringContinuation.this.call(arg0, arg1); }
    };
  }

  private static StringContinuation nullFunction() {
    return new StringContinuation(AtomSDKJNI.StringContinuation_nullFunction(), true);
  }

  public static Intf toIntf(final StringContinuation function) {
    // Null or empty functions give a null Intf; otherwise the reference binds to the instance
    // chosen by getJavaOwnedInstance.
    return (function == null || function.isNullFunction()) ? null : getJavaOwnedInstance(function)::call;
  }

  public void call(String arg0, Throwable arg1) {
    AtomSDKJNI.StringContinuation_call(swigCPtr, this, arg0, arg1);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringContinuation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
}
