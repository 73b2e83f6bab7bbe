/*
 * Native-callable object whose call is implemented in Java. The public constructor creates the
 * native object and connects it back to this instance, so that native calls reach the override.
 * The ownership flag decides whether delete frees the native object.
 */
package com.lorlevik.daltonplayer.atomSDK;

abstract class StringMapConsumerDelegate
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringMapConsumerDelegate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMapConsumerDelegate obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_StringMapConsumerDelegate(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

  protected void finalize() {
    delete();
  }

  protected void call(StringMap value) {
      throw new AbstractMethodError("call method must be overridden");
  }

  /**
   * Ownership is cleared first, so the delete that follows only drops the pointer and does not
   * free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    AtomSDKJNI.StringMapConsumerDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    AtomSDKJNI.StringMapConsumerDelegate_change_ownership(this, swigCPtr, true);
  }

  public StringMapConsumerDelegate() {
    this(AtomSDKJNI.new_StringMapConsumerDelegate(), true);
    // Must come after this(...), because the connect call needs swigCPtr to be set.
    AtomSDKJNI.StringMapConsumerDelegate_director_connect(this, swigCPtr, true, true);
  }

}
