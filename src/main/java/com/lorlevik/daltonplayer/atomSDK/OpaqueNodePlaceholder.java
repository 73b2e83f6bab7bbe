/*
 * Holds a pointer to a native object with no readable members. It can be created, passed as a
 * pointer and freed.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class OpaqueNodePlaceholder
{
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected OpaqueNodePlaceholder(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpaqueNodePlaceholder obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Changes whether delete frees the native object or only clears the pointer.
   */
  protected void swigSetCMemOwn(boolean own)
  {
    swigCMemOwn = own;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        AtomSDKJNI.delete_OpaqueNodePlaceholder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  public OpaqueNodePlaceholder()
  {
    // A newly created placeholder is owned by Java and freed by delete or finalize.
    this(AtomSDKJNI.new_OpaqueNodePlaceholder(), true);
  }
}
