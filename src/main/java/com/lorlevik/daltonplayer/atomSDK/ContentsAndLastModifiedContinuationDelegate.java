/*
 * Receives native continuation calls carrying a record and a Throwable, dispatching them to an
 * overridden call once the constructor has connected the object. Ownership flags decide whether
 * delete or finalize frees the native side, and the two ownership methods keep the Java flag and
 * the native side in step.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class ContentsAndLastModifiedContinuationDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ContentsAndLastModifiedContinuationDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ContentsAndLastModifiedContinuationDelegate() {
    this(AtomSDKJNI.new_ContentsAndLastModifiedContinuationDelegate(), true);
    // Connection uses the address just stored by the delegated constructor, so the two steps
    // cannot be swapped.
    AtomSDKJNI.ContentsAndLastModifiedContinuationDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(ContentsAndLastModifiedContinuationDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  /**
   * Throws unless overridden, so every concrete subclass must supply call.
   */
  protected void call(ContentsAndLastModified v1, Throwable v2) {throw new AbstractMethodError("call method must be overridden");}

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ContentsAndLastModifiedContinuationDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means delete only zeroes the address and leaves the native object
    // alone.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After release, delete and finalize no longer free the native object.
    swigCMemOwn = false;
    AtomSDKJNI.ContentsAndLastModifiedContinuationDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ContentsAndLastModifiedContinuationDelegate_change_ownership(this, swigCPtr, true);
  }

}
