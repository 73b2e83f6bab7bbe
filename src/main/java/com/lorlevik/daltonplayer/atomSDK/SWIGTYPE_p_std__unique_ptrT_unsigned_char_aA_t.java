/*
 * Opaque handle holding one native pointer. getCPtr maps null to 0, and the futureUse flag passed
 * to the constructor is ignored.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__unique_ptrT_unsigned_char_aA_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
