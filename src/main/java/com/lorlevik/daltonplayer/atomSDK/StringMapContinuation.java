/*
 * Wraps a completion callback that takes a StringMap result and a Throwable. It is backed either
 * by a native function at swigCPtr or by a Java subclass that overrides call. makeNative turns a
 * Java-backed instance into a native one by wrapping a forwarding delegate and passing its
 * ownership to the native side. toIntf and fromIntf convert to and from the plain Intf interface,
 * with null mapping to null.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class StringMapContinuation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * True only for instances built through the protected constructor, such as those from fromIntf;
   * these have no native pointer.
   */
  private boolean useJavaDelegation;

  public StringMapContinuation(long cPtr, boolean cMemoryOwn)  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected StringMapContinuation() {
    useJavaDelegation = true;
  }

  public static long getCPtr(StringMapContinuation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // A native function not owned by Java is copied so the returned instance stays valid.
  public static StringMapContinuation getJavaOwnedInstance(StringMapContinuation f) {
    return (f == null || f.useJavaDelegation || f.swigCMemOwn) ? f: new StringMapContinuation(f);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringMapContinuation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void call(StringMap value, Throwable error) {
    AtomSDKJNI.StringMapContinuation_call(swigCPtr, this, StringMap.getCPtr(value), value, error);
  }

  private StringMapContinuation(StringMapContinuation f) {
    this(AtomSDKJNI.new_StringMapContinuation__SWIG_0(getCPtr(f), f), true);
  }

  private StringMapContinuation(final StringMapContinuationDelegate delegate) {
    this(AtomSDKJNI.new_StringMapContinuation__SWIG_1(StringMapContinuationDelegate.getCPtr(delegate), delegate), true);
  }

  /**
   * A null argument yields the native null function. A Java-backed instance gets a delegate whose
   * call forwards to this object's call with both arguments, then a native wrapper around that
   * delegate. A native-backed instance is returned as is.
   */
  public static StringMapContinuation makeNative(final StringMapContinuation f) {
    if (f == null) return nullFunction();

    if (f.useJavaDelegation) {
      final StringMapContinuationDelegate delegate = f.newDelegate();

      final StringMapContinuation f_native = new StringMapContinuation(delegate);
      // Hands the delegate's lifetime to the native side, so Java-side delete or finalize of the
      // delegate does not free it while f_native uses it.
      delegate.swigReleaseOwnership();
      return f_native;
    } else {
      return f;
    }
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.StringMapContinuation_isNativeNullFunction(swigCPtr, this);
  }

  private static StringMapContinuation nullFunction() {
    return new StringMapContinuation(AtomSDKJNI.StringMapContinuation_nullFunction(), true);
  }

  public interface Intf {
    void call(StringMap value, Throwable error);
  }

  public static Intf toIntf(final StringMapContinuation f) {
    if (f == null || f.isNullFunction()) return null;

    final StringMapContinuation f_java = getJavaOwnedInstance(f);
    return new Intf() {
      public void call(StringMap value, Throwable error) {
        f_java.call(value, error);
      }

    };
  }

  public static StringMapContinuation fromIntf(final Intf intf) {
    if (intf == null) return null;

    return new StringMapContinuation() {

      public void call(StringMap value, Throwable error) {
        intf.call(value, error);
      }
    };
  }


  /**
   * A Java-backed instance never counts as a null function; a native one counts as null when its
   * pointer is 0 or native code reports it as the null function.
   */
  public boolean isNullFunction() {
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());
  }

  private StringMapContinuationDelegate newDelegate() {
    return new StringMapContinuationDelegate() {
      protected void call(StringMap value, Throwable error) {
        StringMapContinuation.this.call(value, error);
      }

    };
  }

}
