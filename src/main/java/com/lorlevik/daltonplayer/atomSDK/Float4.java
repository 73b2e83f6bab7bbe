/*
 * Four floats stored in a native object. The same values can be read as r, g, b, a or as x, y, z,
 * w, or by index, and every read goes through JNI. Java owns objects it constructs from floats;
 * ownership of a wrapped pointer depends on cMemoryOwn.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class Float4 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. With cMemoryOwn true, delete frees it; with false, delete
   * only forgets it.
   */
  public Float4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Float4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public float a() {
    return AtomSDKJNI.Float4_a(swigCPtr, this);
  }

  public float b() {
    return AtomSDKJNI.Float4_b(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_Float4(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Float4() {
    this(AtomSDKJNI.new_Float4__SWIG_1(), true);
  }

  public Float4(float r, float g, float b, float a) {
    // Arguments are given in r, g, b, a order.
    this(AtomSDKJNI.new_Float4__SWIG_0(r, g, b, a), true);
  }

  public boolean equals(Float4 other) {
    // Equality is decided natively from both pointers.
    return AtomSDKJNI.Float4_equals(swigCPtr, this, Float4.getCPtr(other), other);
  }

  public float g() {
    return AtomSDKJNI.Float4_g(swigCPtr, this);
  }

  public float get(int i) {
    // The index is passed to native code without a Java range check.
    return AtomSDKJNI.Float4_get(swigCPtr, this, i);
  }

  public float r() {
    return AtomSDKJNI.Float4_r(swigCPtr, this);
  }

  public float w() {
    return AtomSDKJNI.Float4_w(swigCPtr, this);
  }

  public float x() {
    return AtomSDKJNI.Float4_x(swigCPtr, this);
  }

  public float y() {
    return AtomSDKJNI.Float4_y(swigCPtr, this);
  }

  public float z() {
    return AtomSDKJNI.Float4_z(swigCPtr, this);
  }

  public boolean equals(Object obj) {
    // Non-Float4 arguments, including null, are unequal without a native call.
    return (obj instanceof Float4) && equals((Float4) obj);
  }

  @Override
  protected void finalize() {
    // finalize frees an owned native object if delete was never called.
    delete();
  }
}
