/*
 * Base class for Java code that the native side can invoke as a ByteBuffer consumer. The public
 * constructor creates an owned native delegate and connects this instance as its director, so
 * native calls arrive at call, which subclasses must override.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class ByteBufferConsumerDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ByteBufferConsumerDelegate() {
    this(AtomSDKJNI.new_ByteBufferConsumerDelegate(), true);
    AtomSDKJNI.ByteBufferConsumerDelegate_director_connect(this, swigCPtr, true, true);
  }

  protected ByteBufferConsumerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected void call(ByteBuffer buffer) {
    // Reached only when a subclass has not overridden call.
    throw new AbstractMethodError("call method must be overridden");
  }

  protected static long getCPtr(ByteBufferConsumerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ByteBufferConsumerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Tells the native side as well, so the Java flag and the native record hold the same value.
    AtomSDKJNI.ByteBufferConsumerDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.ByteBufferConsumerDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first turns delete into a pointer reset that does not free the native
    // object.
    swigCMemOwn = false;
    delete();
  }

}
