/*
 * Abstract base for Java code invoked from native with one String. The public constructor creates
 * a native counterpart and links it to this object through director_connect, so native calls reach
 * the overridden call. Ownership of the native object can be handed to native or taken back, and
 * delete() frees it only while it is owned.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class StringConsumerDelegate {
 /**
  * Ownership is cleared first, so delete() only zeroes the pointer and does not free the native
  * object.
  */
 protected void swigDirectorDisconnect() {
  swigCMemOwn = false;
  delete();
}

public void swigReleaseOwnership() {
  swigCMemOwn = false;
  AtomSDKJNI.StringConsumerDelegate_change_ownership(this, swigCPtr, false);
}

public void swigTakeOwnership() {
  swigCMemOwn = true;
  AtomSDKJNI.StringConsumerDelegate_change_ownership(this, swigCPtr, true);
}
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  /**
   * The base version throws, so a subclass must override call.
   */
  protected void call(String arg0) {
    throw new AbstractMethodError("call method must be overridden");
  }

  protected StringConsumerDelegate(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(StringConsumerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringConsumerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public StringConsumerDelegate() {
    this(AtomSDKJNI.new_StringConsumerDelegate(), true);
    // Connects only after the native object exists, because the link uses its pointer.
    AtomSDKJNI.StringConsumerDelegate_director_connect(this, swigCPtr, true, true);
  }

}
