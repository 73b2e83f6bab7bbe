/*
 * Owns an opaque native object made by the no-argument constructor and freed at most once by
 * delete() or finalize(). getCPtr is public and returns 0 for null, so other classes can pass its
 * address to native calls.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SharedVoidPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SharedVoidPtr(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public SharedVoidPtr() {
    // Creates a new native instance and marks this handle as its owner.
    this(AtomSDKJNI.new_SharedVoidPtr(), true);
  }

  public static long getCPtr(SharedVoidPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SharedVoidPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

}
