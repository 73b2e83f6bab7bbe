/*
 * Opaque handle holding one native pointer of this type, with no methods of its own. getCPtr
 * returns 0 for null, and the constructor's futureUse flag is discarded.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
