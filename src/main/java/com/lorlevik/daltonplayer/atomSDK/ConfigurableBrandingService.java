/*
 * Wraps a native branding object, forwarding getBrandName and injectBrandName to AtomSDKJNI with
 * the stored address. The constructor is protected, so only this package or a subclass creates
 * instances.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ConfigurableBrandingService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ConfigurableBrandingService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigurableBrandingService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ConfigurableBrandingService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public String getBrandName() {
    return AtomSDKJNI.ConfigurableBrandingService_getBrandName(swigCPtr, this);
  }

  public String injectBrandName(String str) {
    return AtomSDKJNI.ConfigurableBrandingService_injectBrandName(swigCPtr, this, str);
  }

  /**
   * Changes whether delete frees the native object; with false, delete only zeroes the address.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
