/*
 * Forwards option lookups to a native service: each getter sends a group name, an element name and
 * a caller default to AtomSDKJNI and returns what the native side gives back. isDevOptionsEnabled
 * is forwarded the same way.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class DeveloperOptionsService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected DeveloperOptionsService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DeveloperOptionsService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Idempotent: later calls see a zero address and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_DeveloperOptionsService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The four getters differ only in value type; the float one uses double, and the string one
   * forwards its default string as is.
   */
  public boolean getOptionValueAsBoolOrDefault(String sectionGroup, String sectionElement, boolean _default) {
    return AtomSDKJNI.DeveloperOptionsService_getOptionValueAsBoolOrDefault(swigCPtr, this, sectionGroup, sectionElement, _default);
  }

  public double getOptionValueAsFloatOrDefault(String sectionGroup, String sectionElement, double _default) {
    return AtomSDKJNI.DeveloperOptionsService_getOptionValueAsFloatOrDefault(swigCPtr, this, sectionGroup, sectionElement, _default);
  }

  public int getOptionValueAsIntOrDefault(String sectionGroup, String sectionElement, int _default) {
    return AtomSDKJNI.DeveloperOptionsService_getOptionValueAsIntOrDefault(swigCPtr, this, sectionGroup, sectionElement, _default);
  }

  public String getOptionValueAsStrOrDefault(String sectionGroup, String sectionElement, String _default) {
    return AtomSDKJNI.DeveloperOptionsService_getOptionValueAsStrOrDefault(swigCPtr, this, sectionGroup, sectionElement, _default);
  }

  public boolean isDevOptionsEnabled() {
    return AtomSDKJNI.DeveloperOptionsService_isDevOptionsEnabled(swigCPtr, this);
  }

  /**
   * Sets whether delete frees the native service; with false, delete just zeroes the address and
   * leaves the native object to another owner.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
