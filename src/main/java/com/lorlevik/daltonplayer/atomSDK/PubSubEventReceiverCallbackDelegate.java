/*
 * Base class whose native counterpart calls back into Java. The constructor creates a native
 * delegate and connects this object to it, and subclasses override call to receive each event.
 * swigReleaseOwnership and swigTakeOwnership update swigCMemOwn and the native ownership record
 * together, so the Java flag and the native side agree on who frees the delegate.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class PubSubEventReceiverCallbackDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PubSubEventReceiverCallbackDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PubSubEventReceiverCallbackDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The default body throws AbstractMethodError, so each subclass must override call.
   */
  protected void call(PubSubService.Event param) {throw new AbstractMethodError("call method must be overridden");}

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_PubSubEventReceiverCallbackDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so the delete that follows only forgets the handle and never
    // frees the native delegate.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AtomSDKJNI.PubSubEventReceiverCallbackDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.PubSubEventReceiverCallbackDelegate_change_ownership(this, swigCPtr, true);
  }

  public PubSubEventReceiverCallbackDelegate() {
    this(AtomSDKJNI.new_PubSubEventReceiverCallbackDelegate(), true);
    AtomSDKJNI.PubSubEventReceiverCallbackDelegate_director_connect(this, swigCPtr, true, true);
  }

}
