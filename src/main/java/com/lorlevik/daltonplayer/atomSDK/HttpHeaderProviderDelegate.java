/*
 * The native side calls back into Java through this: a subclass overrides call, and the public
 * constructor creates and connects a native delegate. HttpHeaderProvider.makeNative wraps one in a
 * native functor and releases ownership to native, so its lifetime follows the native side.
 */
package com.lorlevik.daltonplayer.atomSDK;

// This allows us to call back into Java from the native side
abstract class HttpHeaderProviderDelegate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected HttpHeaderProviderDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(HttpHeaderProviderDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected CompletableStringMapFuture call(String url) {
    // Without an override, a callback from native ends in this AbstractMethodError.
    throw new AbstractMethodError("call method must be overridden");
  }

  public HttpHeaderProviderDelegate() {
    this(AtomSDKJNI.new_HttpHeaderProviderDelegate(), true);
    // The connect happens once the native object exists, so native calls can reach this object's
    // call.
    AtomSDKJNI.HttpHeaderProviderDelegate_director_connect(this, swigCPtr, true, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_HttpHeaderProviderDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // The flag is cleared before delete, so the native object is forgotten rather than freed.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // delete stops freeing the native object, and native is told it is now the owner.
    AtomSDKJNI.HttpHeaderProviderDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // delete frees the native object again, and native is told that Java is the owner.
    AtomSDKJNI.HttpHeaderProviderDelegate_change_ownership(this, swigCPtr, true);
  }

  @Override
  protected void finalize() {
    delete();
  }
}
