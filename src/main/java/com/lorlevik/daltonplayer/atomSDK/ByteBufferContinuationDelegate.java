/*
 * Base class for Java code that the native side can invoke as a continuation taking a ByteBuffer
 * and a Throwable. The public constructor creates an owned native delegate and connects this
 * instance as its director, and subclasses must override call.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class ByteBufferContinuationDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ByteBufferContinuationDelegate() {
    this(AtomSDKJNI.new_ByteBufferContinuationDelegate(), true);
    AtomSDKJNI.ByteBufferContinuationDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected ByteBufferContinuationDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void call(ByteBuffer buffer, Throwable e) {
    // Reached only when a subclass has not overridden call.
    throw new AbstractMethodError("call method must be overridden");
  }

  protected static long getCPtr(ByteBufferContinuationDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ByteBufferContinuationDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag and the native side are both set to the same ownership value.
    AtomSDKJNI.ByteBufferContinuationDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ByteBufferContinuationDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so delete only zeroes the pointer and leaves the native object
    // alone.
    swigCMemOwn = false;
    delete();
  }

}
