/*
 * Callable taking one String, backed either by a native function or by Java code. Subclasses made
 * through the protected constructor or fromIntf set useJavaDelegation and override call.
 * makeNative turns such an object into a native-backed one: it builds a StringConsumerDelegate
 * whose call forwards back to the Java object, then wraps that delegate. toIntf goes the other
 * way, exposing a native-backed function as a Java Intf.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class StringConsumer {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * swigCPtr stays 0 here, so a subclass must override call for it to do anything.
   */
  protected StringConsumer() {
    useJavaDelegation = true;
  }
  private boolean useJavaDelegation;

  /**
   * Java-delegating instances never count as null even though their pointer is 0. Native-backed
   * ones count as null when the pointer is 0 or the native side reports an empty function.
   */
  public boolean isNullFunction() { return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction()); }

  public interface Intf {
    void call(String arg0);
  }

  public StringConsumer(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  private StringConsumer(StringConsumer function) {
    this(AtomSDKJNI.new_StringConsumer__SWIG_0(StringConsumer.getCPtr(function), function), true);
  }

  @SuppressWarnings("deprecation")
  private StringConsumer(StringConsumerDelegate jfunction) {
    this(AtomSDKJNI.new_StringConsumer__SWIG_1(StringConsumerDelegate.getCPtr(jfunction), jfunction), true);
  }

  public static StringConsumer fromIntf(final Intf intf) {
    return (intf == null) ? null : new StringConsumer() {
      public final void call(String arg0) { intf.call(arg0); }
    };
  }

  public static long getCPtr(StringConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static StringConsumer getJavaOwnedInstance(StringConsumer object) {
    // Returns the object unchanged when it is null, Java-delegating, or already owning its native
    // object. Otherwise it builds a new owning instance from it through native code.
    return (object == null || object.useJavaDelegation || object.swigCMemOwn) ? object : new StringConsumer(object);
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.StringConsumer_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * A null argument yields a native null function, and a native-backed argument is returned as is.
   * A Java-delegating argument is wrapped through a new delegate.
   */
  public static StringConsumer makeNative(StringConsumer function) {
    if (function == null) {
      return nullFunction();
    } else if (function.useJavaDelegation) {
      StringConsumerDelegate jfunction = function.newDelegate();
      StringConsumer result = new StringConsumer(jfunction);
      // Releasing ownership means deleting or finalizing the delegate no longer frees its native
      // object.
      jfunction.swigReleaseOwnership();
      return result;
    } else {
      return function;
    }
  }

  private StringConsumerDelegate newDelegate() {
    return new StringConsumerDelegate() {
      public final void call(String arg0) { StringConsumer.this.call(arg0); }
    };
  }

  private static StringConsumer nullFunction() {
    return new StringConsumer(AtomSDKJNI.StringConsumer_nullFunction(), true);
  }

  public static Intf toIntf(final StringConsumer function) {
    // getJavaOwnedInstance runs now, and the method reference binds to the instance it returns.
    return (function == null || function.isNullFunction()) ? null : getJavaOwnedInstance(function)::call;
  }

  public void call(String arg0) {
    AtomSDKJNI.StringConsumer_call(swigCPtr, this, arg0);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
}
