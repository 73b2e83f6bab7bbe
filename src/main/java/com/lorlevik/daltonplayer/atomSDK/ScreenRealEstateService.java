/*
 * Holds a native object made by the public constructor and freed at most once by delete() or
 * finalize(); it offers no other operations.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ScreenRealEstateService {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ScreenRealEstateService(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(ScreenRealEstateService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ScreenRealEstateService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Setting false makes delete() only zero the pointer and leave the native object alive.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  public ScreenRealEstateService() {
    // Allocates a new native instance and marks this handle as its owner.
    this(AtomSDKJNI.new_ScreenRealEstateService(), true);
  }

}
