/*
 * Opaque handle storing one native pointer and nothing else. getCPtr converts a null handle to 0,
 * and the handle has no delete, so it never owns memory.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
