/*
 * Wraps a callback that takes a StringMap. It is backed either by a native function at swigCPtr or
 * by a Java subclass that overrides call, marked by useJavaDelegation. makeNative turns a
 * Java-backed instance into a native one: it wraps a delegate whose call forwards back to this
 * object, then hands ownership of that delegate to the native side. toIntf and fromIntf convert to
 * and from the plain Intf interface, and both map null to null.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class StringMapConsumer
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Set only by the protected no-argument constructor that Java subclasses use; such instances
   * have no native pointer, and their call override does the work.
   */
  private boolean useJavaDelegation;

  public StringMapConsumer(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected StringMapConsumer()
  {
    useJavaDelegation = true;
  }

  public static long getCPtr(StringMapConsumer obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // A native function not owned by Java is copied so the returned instance stays valid.
  public static StringMapConsumer getJavaOwnedInstance(StringMapConsumer f) {
    return (f == null || f.useJavaDelegation || f.swigCMemOwn) ? f: new StringMapConsumer(f);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringMapConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void call(StringMap value) {
    AtomSDKJNI.StringMapConsumer_call(swigCPtr, this, StringMap.getCPtr(value), value);
  }

  private StringMapConsumer(StringMapConsumer f) {
    this(AtomSDKJNI.new_StringMapConsumer__SWIG_0(getCPtr(f), f), true);
  }

  private StringMapConsumer(final StringMapConsumerDelegate delegate) {
    this(AtomSDKJNI.new_StringMapConsumer__SWIG_1(StringMapConsumerDelegate.getCPtr(delegate), delegate), true);
  }

  /**
   * A null argument becomes the native null function, not null. Example: an instance from fromIntf
   * has useJavaDelegation set, so it gets a new delegate, a native wrapper around it, and the
   * delegate's ownership is released. A native-backed instance is returned unchanged.
   */
  public static StringMapConsumer makeNative(final StringMapConsumer f) {
    if (f == null) return nullFunction();

    if (f.useJavaDelegation) {
      final StringMapConsumerDelegate delegate = f.newDelegate();

      final StringMapConsumer f_native = new StringMapConsumer(delegate);
      // After this, the delegate's own delete or finalize no longer frees the native delegate,
      // which stays in use by f_native.
      delegate.swigReleaseOwnership();
      return f_native;
    } else {
      return f;
    }
  }

  private boolean isNativeNullFunction() {
    return AtomSDKJNI.StringMapConsumer_isNativeNullFunction(swigCPtr, this);
  }

  private static StringMapConsumer nullFunction() {
    return new StringMapConsumer(AtomSDKJNI.StringMapConsumer_nullFunction(), true);
  }

  public interface Intf {
    void call(StringMap value);
  }

  public static Intf toIntf(final StringMapConsumer f) {
    if (f == null || f.isNullFunction()) return null;

    final StringMapConsumer f_java = getJavaOwnedInstance(f);
    return new Intf() {
      public void call(StringMap value) {
        f_java.call(value);
      }

    };
  }

  public static StringMapConsumer fromIntf(final Intf intf) {
    if (intf == null) return null;

    return new StringMapConsumer() {

      public void call(StringMap value) {
        intf.call(value);
      }
    };
  }


  public boolean isNullFunction() {
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());
  }

  private StringMapConsumerDelegate newDelegate() {
    return new StringMapConsumerDelegate() {
      protected void call(StringMap value) {
        StringMapConsumer.this.call(value);
      }

    };
  }

}
