/*
 * Bridges native press invocations back into Java: the native counterpart created by the public
 * constructor calls the Java call, which subclasses must override. It uses the same ownership
 * scheme as the other wrappers, where swigCMemOwn decides whether delete() frees the native object
 * and the take and release methods also inform the native side.
 */
package com.lorlevik.daltonplayer.core;

abstract class ToastPresenterOnPressCallbackDelegate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected ToastPresenterOnPressCallbackDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ToastPresenterOnPressCallbackDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DaltonPlayerCoreJNI.delete_ToastPresenterOnPressCallbackDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void call(int p1) {
    // Reached only if a subclass fails to override call.
    throw new AbstractMethodError("call method must be overridden");
  }
  
  public ToastPresenterOnPressCallbackDelegate() {
    this(DaltonPlayerCoreJNI.new_ToastPresenterOnPressCallbackDelegate(), true);
    // Connects this object to its new native counterpart so that native invocations reach the Java
    // call.
    DaltonPlayerCoreJNI.ToastPresenterOnPressCallbackDelegate_director_connect(this, swigCPtr, true, true);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DaltonPlayerCoreJNI.ToastPresenterOnPressCallbackDelegate_change_ownership(this, swigCPtr, true);
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this, delete() and finalize only clear the address, and freeing the native delegate is
    // left to whatever holds it.
    DaltonPlayerCoreJNI.ToastPresenterOnPressCallbackDelegate_change_ownership(this, swigCPtr, false);
  }
  
  protected void swigDirectorDisconnect() {
    // Ownership is cleared before delete(), so a disconnect never frees the native object.
    swigCMemOwn = false;
    delete();
  }
  
}
