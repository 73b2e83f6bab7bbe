/*
 * Abstract Java peer of a native callback object. The no-argument constructor creates the native
 * object and connects it back to this instance, so native invocations reach an overridden call,
 * which Action.newDelegate supplies. Action.makeNative then hands ownership to native code through
 * swigReleaseOwnership, after which delete only clears the pointer.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class ActionDelegate {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  public ActionDelegate() {
    this(AtomSDKJNI.new_ActionDelegate(), true);
    AtomSDKJNI.ActionDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected ActionDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ActionDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void call() {
    // Reached only when a subclass leaves call without an override.
    throw new AbstractMethodError("call method must be overridden");
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ActionDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AtomSDKJNI.ActionDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ActionDelegate_change_ownership(this, swigCPtr, true);
  }
}
