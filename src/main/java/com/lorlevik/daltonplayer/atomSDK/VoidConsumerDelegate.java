/*
 * Java handle for a native callback object whose call method, taking a Void, subclasses override.
 * The public constructor creates the native object and then passes this Java object to the native
 * side. The handle keeps the native pointer and an ownership flag. delete, whether called
 * directly, from finalize or from swigDirectorDisconnect, frees the native object only while this
 * side owns it.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class VoidConsumerDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VoidConsumerDelegate() {
    this(AtomSDKJNI.new_VoidConsumerDelegate(), true);
    AtomSDKJNI.VoidConsumerDelegate_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }

  protected VoidConsumerDelegate(long rhs, boolean rhsIsOwner) {
    this.swigCMemOwn = rhsIsOwner;
    this.swigCPtr = rhs;
  }

  protected static long getCPtr(VoidConsumerDelegate rhs) {
    return (rhs == null) ? 0 : rhs.swigCPtr;
  }

  protected void call(Void parameter) {
    throw new AbstractMethodError("call method must be overridden");
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        // The flag is cleared before the native delete, so a repeated delete only zeroes the
        // pointer and never frees twice.
        this.swigCMemOwn = false;
        AtomSDKJNI.delete_VoidConsumerDelegate(this.swigCPtr);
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
    // With ownership dropped, delete only zeroes the pointer and leaves the native object alive.
    this.swigCMemOwn = false;
    this.delete();
  }

  @SuppressWarnings("unused")
  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    AtomSDKJNI.VoidConsumerDelegate_change_ownership(this, this.swigCPtr, false);
  }

  @SuppressWarnings("unused")
  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    AtomSDKJNI.VoidConsumerDelegate_change_ownership(this, this.swigCPtr, true);
  }

}
