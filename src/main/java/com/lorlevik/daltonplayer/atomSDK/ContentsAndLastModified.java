/*
 * Holds a native record of contents and a last-modified string, with getters and setters that read
 * and write its fields through AtomSDKJNI.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ContentsAndLastModified {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ContentsAndLastModified(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new native record and takes ownership, so delete or finalize frees it.
   */
  public ContentsAndLastModified() {
    this(AtomSDKJNI.new_ContentsAndLastModified(), true);
  }

  protected static long getCPtr(ContentsAndLastModified obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ContentsAndLastModified(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public ByteBuffer getContents() {
    // Each call returns a new ByteBuffer wrapper that owns the returned address; zero becomes
    // null.
    long cPtr = AtomSDKJNI.ContentsAndLastModified_contents_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ByteBuffer(cPtr, true);
  }

  public String getLastModified() {
    return AtomSDKJNI.ContentsAndLastModified_lastModified_get(swigCPtr, this);
  }

  public void setContents(ByteBuffer value) {
    // A null value is passed as address 0.
    AtomSDKJNI.ContentsAndLastModified_contents_set(swigCPtr, this, ByteBuffer.getCPtr(value), value);
  }

  public void setLastModified(String value) {
    AtomSDKJNI.ContentsAndLastModified_lastModified_set(swigCPtr, this, value);
  }

}
