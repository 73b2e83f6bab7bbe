/*
 * Lets native code call back into Java: a subclass overrides call, and the public constructor
 * creates a native delegate and connects it to this Java object. ExceptionConsumer.makeNative
 * builds one, wraps it in a native functor, then hands ownership to the native side. The pointer
 * and ownership flag decide what delete frees.
 */
package com.lorlevik.daltonplayer.atomSDK;

// This allows us to call back into Java from the native side
abstract class ExceptionConsumerDelegate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ExceptionConsumerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExceptionConsumerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void call(Throwable t) {
    // The base call only throws, so every delegate has to be a subclass that overrides call.
    throw new AbstractMethodError("call method must be overridden");
  }

  public ExceptionConsumerDelegate() {
    this(AtomSDKJNI.new_ExceptionConsumerDelegate(), true);
    // The connect happens once the native object exists, which lets native calls on that object
    // reach this Java object's call.
    AtomSDKJNI.ExceptionConsumerDelegate_director_connect(this, swigCPtr, true, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ExceptionConsumerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means delete only zeroes the pointer and never frees the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this, delete no longer frees the native object, and the native side is told through
    // change_ownership that it now owns it.
    swigCMemOwn = false;
    AtomSDKJNI.ExceptionConsumerDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ExceptionConsumerDelegate_change_ownership(this, swigCPtr, true);
  }

  @Override
  protected void finalize() {
    delete();
  }
}
