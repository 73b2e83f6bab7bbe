/*
 * Opaque handle around one native pointer. getCPtr maps null to 0 for native calls, and the handle
 * never releases the pointer.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_VideoRotation {
  private transient long swigCPtr;

  protected SWIGTYPE_p_VideoRotation(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_VideoRotation() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_VideoRotation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
