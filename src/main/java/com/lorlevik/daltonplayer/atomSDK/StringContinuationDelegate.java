/*
 * Abstract base whose call(String, Throwable) is reached from native code. The public constructor
 * creates the native counterpart and connects it to this Java object. swigReleaseOwnership and
 * swigTakeOwnership switch which side frees that native object, and delete() frees it only while
 * this side owns it.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class StringContinuationDelegate {
 /**
  * Drops ownership before delete(), so only the pointer is cleared and the native object is not
  * freed.
  */
 protected void swigDirectorDisconnect() {
  swigCMemOwn = false;
  delete();
}

public void swigReleaseOwnership() {
  swigCMemOwn = false;
  AtomSDKJNI.StringContinuationDelegate_change_ownership(this, swigCPtr, false);
}

public void swigTakeOwnership() {
  swigCMemOwn = true;
  AtomSDKJNI.StringContinuationDelegate_change_ownership(this, swigCPtr, true);
}
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  /**
   * Throws unless overridden, so every concrete delegate must define call.
   */
  protected void call(String arg0, Throwable arg1) {
    throw new AbstractMethodError("call method must be overridden");
  }

  protected StringContinuationDelegate(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(StringContinuationDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_StringContinuationDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public StringContinuationDelegate() {
    this(AtomSDKJNI.new_StringContinuationDelegate(), true);
    // Runs after the native object is created, because connecting needs its pointer.
    AtomSDKJNI.StringContinuationDelegate_director_connect(this, swigCPtr, true, true);
  }

}
