/*
 * Abstract Java peer of a native executor callback, built by ActionExecutor.newDelegate, whose
 * override forwards each native call(Action) to the Java executor. The constructor creates the
 * native object and connects it to this instance. ActionExecutor.makeNative then releases
 * ownership to native code, so later delete calls only zero the pointer.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class ActionExecutorDelegate {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  public ActionExecutorDelegate() {
    this(AtomSDKJNI.new_ActionExecutorDelegate(), true);
    AtomSDKJNI.ActionExecutorDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected ActionExecutorDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ActionExecutorDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void call(Action action) {
    // Even this base version converts the action and frees any temporary wrapper in finally before
    // the AbstractMethodError propagates.
    Action tmp = Action.makeNative(action);
    try {
      throw new AbstractMethodError("call method must be overridden");
    } finally {
      if (tmp != action) {
        tmp.delete();
      }
    }
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ActionExecutorDelegate(swigCPtr);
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
    AtomSDKJNI.ActionExecutorDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ActionExecutorDelegate_change_ownership(this, swigCPtr, true);
  }
}
