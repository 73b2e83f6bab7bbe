/*
 * Opaque handle wrapping a single native pointer. getCPtr returns 0 for null, and the boolean
 * constructor argument is accepted but not kept.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__initializer_listT_std__string_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__initializer_listT_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__initializer_listT_std__string_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__initializer_listT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
