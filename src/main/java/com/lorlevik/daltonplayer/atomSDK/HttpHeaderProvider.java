package com.lorlevik.daltonplayer.atomSDK;

/**
 * A lambda-compatible Java functor that takes a string and returns a CompletableStringMapFuture,
 * to facilitate passing a Java lambda into native code.
 */
public class HttpHeaderProvider {

  /** Java functor interface */
  public interface Intf {
    CompletableStringMapFuture call(String url);
  }

  /**
   * True only for instances made by the protected no-arg constructor, which are Java-implemented
   * functors. These have no native pointer.
   */
  private boolean useJavaDelegation;

  public static HttpHeaderProvider fromIntf(final Intf intf) {
    if (intf == null) return null;

    return new HttpHeaderProvider() {
      @Override
      public final CompletableStringMapFuture call(String url) {
        return intf.call(url);
      }
    };
  }

  public static Intf toIntf(final HttpHeaderProvider impl) {
    if (impl == null || impl.isNullFunction()) return null;

    // The method reference binds to the instance returned here. The lambda therefore keeps either
    // the Java functor itself or a wrapper whose native functor it owns.
    return getJavaOwnedInstance(impl)::call;
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public HttpHeaderProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected HttpHeaderProvider() {
    useJavaDelegation = true;
  }

  public static long getCPtr(HttpHeaderProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns a Java-owned native copy of a native functor that Java does not own; any other value
   * is returned as is.
   */
  public static HttpHeaderProvider getJavaOwnedInstance(HttpHeaderProvider obj) {
    // Copying a native functor that Java does not own lets the result outlive the original's
    // owner.
    if (obj != null && !obj.useJavaDelegation && !obj.swigCMemOwn) return new HttpHeaderProvider(obj);
    else return obj;
  }

  private HttpHeaderProvider(HttpHeaderProvider other) {
    this(AtomSDKJNI.new_HttpHeaderProvider__SWIG_0(getCPtr(other), other), true);
  }

  /** Asks the native side whether this functor is a null function. */
  private boolean isNativeNullFunction() {
    return AtomSDKJNI.HttpHeaderProvider_isNativeNullFunction(swigCPtr, this);
  }

  /**
   * Turns a functor into one usable by native code: null becomes the native null function, a
   * Java-implemented functor is wrapped in a HttpHeaderProviderDelegate owned by the native side,
   * and a native functor is returned as is.
   */
  public static HttpHeaderProvider makeNative(HttpHeaderProvider toCopy) {
    if (toCopy == null) return nullFunction();

    // A native functor is already callable from native code, so no delegate is needed.
    if (!toCopy.useJavaDelegation) return toCopy;

    HttpHeaderProviderDelegate del = toCopy.newDelegate();
    HttpHeaderProvider result = new HttpHeaderProvider(del);
    // Ownership is released only after the native functor holds the delegate's pointer. From then
    // on, the delegate's Java delete and finalizer never free its native object.
    del.swigReleaseOwnership();
    return result;
  }

  /** Creates a delegate through which the native side calls back into this functor. */
  private HttpHeaderProviderDelegate newDelegate() {
    return new HttpHeaderProviderDelegate() {
      @Override
      public final CompletableStringMapFuture call(String url) {
        return HttpHeaderProvider.this.call(url);
      }
    };
  }

  private HttpHeaderProvider(HttpHeaderProviderDelegate del) {
    this(AtomSDKJNI.new_HttpHeaderProvider__SWIG_1(HttpHeaderProviderDelegate.getCPtr(del), del), true);
  }

  // This method allows us to create a "null" functor on the native side
  private static HttpHeaderProvider nullFunction() {
    return new HttpHeaderProvider(AtomSDKJNI.HttpHeaderProvider_nullFunction(), true);
  }

  public CompletableStringMapFuture call(String url) {
    long cPtr = AtomSDKJNI.HttpHeaderProvider_call(swigCPtr, this, url);
    // A result of 0 maps to null. Any other result is a new future that Java owns and frees.
    return (cPtr == 0) ? null : new CompletableStringMapFuture(cPtr, true);
  }

  public synchronized void delete() {
    // The flag is cleared before the native delete and the pointer is zeroed, so repeated calls
    // free at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_HttpHeaderProvider(swigCPtr);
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
