/*
 * Three floats stored in a native object. The constructors allocate it and Java owns it.
 * Accessors, indexed get and equals all read through JNI, and delete or finalize frees the object.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class Float3

{
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Float3(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Float3 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_Float3(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Float3() {
    this(AtomSDKJNI.new_Float3__SWIG_1(), true);
  }

  public Float3(float x, float y, float z) {
    this(AtomSDKJNI.new_Float3__SWIG_0(x, y, z), true);
  }

  public boolean equals(Float3 other) {
    // The comparison is done natively, with the other object's pointer; a null other is passed as
    // pointer 0.
    return AtomSDKJNI.Float3_equals(swigCPtr, this, Float3.getCPtr(other), other);
  }

  public float x() {
    return AtomSDKJNI.Float3_x(swigCPtr, this);
  }

  public float y() {
    return AtomSDKJNI.Float3_y(swigCPtr, this);
  }

  public float z() {
    return AtomSDKJNI.Float3_z(swigCPtr, this);
  }

  public boolean equals(Object obj) {
    // Anything that is not a Float3, including null, is unequal without a native call.
    return (obj instanceof Float3) && equals((Float3) obj);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public float get(int i) {
    // The index goes to native code unchecked; Java does no range check.
    return AtomSDKJNI.Float3_get(swigCPtr, this, i);
  }
}
