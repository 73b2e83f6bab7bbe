/*
 * Opaque handle wrapping one native pointer, with no accessors for its contents. getCPtr maps null
 * to 0, and the handle never releases the pointer it holds.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
