/*
 * Wraps a native location made of a section string and a list of path strings. Either constructor
 * builds the location through native code and owns the result. The getters read the parts back
 * from native.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SharedStateLocation {
  /**
   * Protected rather than private, so subclasses can change ownership directly.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SharedStateLocation(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public SharedStateLocation(SWIGTYPE_p_std__string section, StringVector path) {
    // getCPtr maps a null argument to 0, and the Java path object is passed alongside its pointer.
    this(AtomSDKJNI.new_SharedStateLocation__SWIG_0(SWIGTYPE_p_std__string.getCPtr(section), StringVector.getCPtr(path), path), true);
  }

  public SharedStateLocation(SWIGTYPE_p_std__string section, SWIGTYPE_p_std__initializer_listT_std__string_t path) {
    this(AtomSDKJNI.new_SharedStateLocation__SWIG_1(SWIGTYPE_p_std__string.getCPtr(section), SWIGTYPE_p_std__initializer_listT_std__string_t.getCPtr(path)), true);
  }

  protected static long getCPtr(SharedStateLocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SharedStateLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public StringVector getPath() {
    // Wrapped with ownership false, so deleting the returned vector frees nothing; its native
    // storage stays under native control.
    return new StringVector(AtomSDKJNI.SharedStateLocation_getPath(swigCPtr, this), false);
  }

  public String getSection() {
    return AtomSDKJNI.SharedStateLocation_getSection(swigCPtr, this);
  }

}
