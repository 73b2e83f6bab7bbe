/*
 * Java handle for a native callback object whose call method, taking a Void result and a
 * Throwable, subclasses override. The public constructor creates the native object and then passes
 * this Java object to the native side. The handle keeps the pointer and an ownership flag, and
 * delete frees the native object only while this side owns it.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class VoidContinuationDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VoidContinuationDelegate() {
    this(AtomSDKJNI.new_VoidContinuationDelegate(), true);
    AtomSDKJNI.VoidContinuationDelegate_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }

  protected VoidContinuationDelegate(long rhs, boolean rhsIsOwner) {
    this.swigCMemOwn = rhsIsOwner;
    this.swigCPtr = rhs;
  }

  protected static long getCPtr(VoidContinuationDelegate rhs) {
    return (rhs == null) ? 0 : rhs.swigCPtr;
  }

  protected void call(Void result, Throwable error) {
    throw new AbstractMethodError("call method must be overridden");
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // Cleared before the native delete so a repeated delete never frees twice.
        this.swigCMemOwn = false;
        AtomSDKJNI.delete_VoidContinuationDelegate(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    this.delete();
  }

  @SuppressWarnings("unused")
  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only zeroes the pointer.
    this.swigCMemOwn = false;
    this.delete();
  }

  @SuppressWarnings("unused")
  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    AtomSDKJNI.VoidContinuationDelegate_change_ownership(this, this.swigCPtr, false);
  }

  @SuppressWarnings("unused")
  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    AtomSDKJNI.VoidContinuationDelegate_change_ownership(this, this.swigCPtr, true);
  }
}
