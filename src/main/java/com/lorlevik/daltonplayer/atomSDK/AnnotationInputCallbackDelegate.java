/*
 * Abstract Java peer of a native callback that takes a flag and a context id. The no-argument
 * constructor creates the native object and connects it to this instance, so native calls reach
 * the override of call that AnnotationInputCallback.newDelegate provides. Once makeNative releases
 * ownership to native code, delete only zeroes the pointer.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class AnnotationInputCallbackDelegate {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  public AnnotationInputCallbackDelegate() {
    this(AtomSDKJNI.new_AnnotationInputCallbackDelegate(), true);
    AtomSDKJNI.AnnotationInputCallbackDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected AnnotationInputCallbackDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnnotationInputCallbackDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void call(boolean value, long contextId) {
    throw new AbstractMethodError("call method must be overridden");
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationInputCallbackDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared first, so delete zeroes the pointer without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AtomSDKJNI.AnnotationInputCallbackDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.AnnotationInputCallbackDelegate_change_ownership(this, swigCPtr, true);
  }
}
