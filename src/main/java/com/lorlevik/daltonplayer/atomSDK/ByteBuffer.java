/*
 * Owns a native byte buffer created by one of two factories, one taking a string and one a length,
 * and exposes its contents as a java.nio.ByteBuffer. delete or finalize frees the native buffer.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ByteBuffer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ByteBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ByteBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public static ByteBuffer newByteBuffer(String data) {
    long cPtr = AtomSDKJNI.ByteBuffer_newByteBuffer__SWIG_0(data);
    // Both factories return null when the native call yields a zero pointer; otherwise they return
    // a wrapper that owns the new buffer.
    return (cPtr == 0) ? null : new ByteBuffer(cPtr, true);
  }

  public static ByteBuffer newByteBuffer(int length) {
    long cPtr = AtomSDKJNI.ByteBuffer_newByteBuffer__SWIG_1(length);
    return (cPtr == 0) ? null : new ByteBuffer(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ByteBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Fully qualified because this class's own name hides the java.nio type.
   */
  public java.nio.ByteBuffer getData() {
    return AtomSDKJNI.ByteBuffer_getData(swigCPtr, this);
  }

}
