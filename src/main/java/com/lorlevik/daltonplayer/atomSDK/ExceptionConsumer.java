package com.lorlevik.daltonplayer.atomSDK;

/**
 * A lambda-compatible Java functor that receives a Throwable, to facilitate passing a Java lambda
 * into native code.
 */
public class ExceptionConsumer {

  /** Java functor interface */
  public interface Intf {
    void call(Throwable throwable);
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * True only for instances made by the protected no-arg constructor, which are Java-implemented
   * functors. These have no native pointer.
   */
  private boolean useJavaDelegation;

  public static ExceptionConsumer fromIntf(final Intf intf) {
    if (intf == null) return null;

    return new ExceptionConsumer() {
      @Override
      public final void call(Throwable t) {
        intf.call(t);
      }
    };
  }

  public static Intf toIntf(final ExceptionConsumer impl) {
    if (impl == null || impl.isNullFunction()) return null;

    // The method reference binds to the instance returned here. The lambda therefore keeps either
    // the Java functor itself or a wrapper whose native functor it owns.
    return getJavaOwnedInstance(impl)::call;
  }

  public ExceptionConsumer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected ExceptionConsumer() {
    useJavaDelegation = true;
  }

  public static long getCPtr(ExceptionConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns a Java-owned native copy of a native functor that Java does not own; any other value
   * is returned as is.
   */
  public static ExceptionConsumer getJavaOwnedInstance(ExceptionConsumer obj) {
    // Copying a native functor that Java does not own lets the result outlive the original's
    // owner.
    if (obj != null && !obj.useJavaDelegation && !obj.swigCMemOwn) return new ExceptionConsumer(obj);
    else return obj;
  }

  private ExceptionConsumer(ExceptionConsumer other) {
    this(AtomSDKJNI.new_ExceptionConsumer__SWIG_0(getCPtr(other), other), true);
  }

  /** Asks the native side whether this functor is a null function. */
  private boolean isNativeNullFunction() {
    return AtomSDKJNI.ExceptionConsumer_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * Turns a functor into one usable by native code: null becomes the native null function, a
   * Java-implemented functor is wrapped in a ExceptionConsumerDelegate owned by the native side,
   * and a native functor is returned as is.
   */
  public static ExceptionConsumer makeNative(ExceptionConsumer toCopy) {
    if (toCopy == null) return nullFunction();

    // A native functor is already callable from native code, so no delegate is needed.
    if (!toCopy.useJavaDelegation) return toCopy;

    ExceptionConsumerDelegate del = toCopy.newDelegate();
    ExceptionConsumer result = new ExceptionConsumer(del);
    // Ownership is released only after the native functor holds the delegate's pointer. From then
    // on, the delegate's Java delete and finalizer never free its native object.
    del.swigReleaseOwnership();
    return result;
  }

  /** Creates a delegate through which the native side calls back into this functor. */
  private ExceptionConsumerDelegate newDelegate() {
    return new ExceptionConsumerDelegate() {
      @Override
      public final void call(Throwable t) {
        ExceptionConsumer.this.call(t);
      }
    };
  }

  private ExceptionConsumer(ExceptionConsumerDelegate del) {
    this(AtomSDKJNI.new_ExceptionConsumer__SWIG_1(ExceptionConsumerDelegate.getCPtr(del), del), true);
  }

  // This method allows us to create a "null" functor on the native side
  private static ExceptionConsumer nullFunction() {
    return new ExceptionConsumer(AtomSDKJNI.ExceptionConsumer_nullFunction(), true);
  }

  public void call(Throwable t) {
    AtomSDKJNI.ExceptionConsumer_call(swigCPtr, this, t);
  }

  public synchronized void delete() {
    // The flag is cleared before the native delete and the pointer is zeroed, so repeated calls
    // free at most once. This includes the call from the finalizer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ExceptionConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean isNullFunction() {
    // A Java-implemented functor is never null. A native one whose pointer is 0, as after delete,
    // counts as null without a native call.
    return !useJavaDelegation && (swigCPtr == 0 || isNativeNullFunction());
  }
}
