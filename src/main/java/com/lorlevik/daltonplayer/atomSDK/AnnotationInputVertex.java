/*
 * Java handle on a native vertex holding a timestamp and x and y coordinates. Each accessor passes
 * the native pointer to a native field getter or setter. The public constructor creates an owned
 * native object, while the protected one can wrap a pointer without ownership.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.math.BigInteger;

/**
 * Annotation input vertex
 */

public class AnnotationInputVertex {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  public AnnotationInputVertex() {
    this(AtomSDKJNI.new_AnnotationInputVertex(), true);
  }

  protected AnnotationInputVertex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnnotationInputVertex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After delete the pointer is zero, and later accessor calls pass that zero pointer to native
   * code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationInputVertex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Timestamp of the vertex
   */
  public BigInteger getTimestamp() {
    // The timestamp is exchanged as a BigInteger rather than a long, so callers convert to and
    // from long themselves.
    return AtomSDKJNI.AnnotationInputVertex_timestamp_get(swigCPtr, this);
  }

  /**
   * X coordinate
   */
  public float getX() {
    return AtomSDKJNI.AnnotationInputVertex_x_get(swigCPtr, this);
  }

  /**
   * Y coordinate
   */
  public float getY() {
    return AtomSDKJNI.AnnotationInputVertex_y_get(swigCPtr, this);
  }

  /**
   * Timestamp of the vertex
   */
  public void setTimestamp(BigInteger value) {
    AtomSDKJNI.AnnotationInputVertex_timestamp_set(swigCPtr, this, value);
  }

  /**
   * X coordinate
   */
  public void setX(float value) {
    AtomSDKJNI.AnnotationInputVertex_x_set(swigCPtr, this, value);
  }

  /**
   * Y coordinate
   */
  public void setY(float value) {
    AtomSDKJNI.AnnotationInputVertex_y_set(swigCPtr, this, value);
  }

}
