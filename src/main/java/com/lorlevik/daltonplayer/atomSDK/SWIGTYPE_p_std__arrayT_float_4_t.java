/*
 * Opaque native pointer handle. SceneRenderer.setRenderSurfaceSize passes it as the clear color,
 * and 0 is used when the argument is null.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SWIGTYPE_p_std__arrayT_float_4_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__arrayT_float_4_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__arrayT_float_4_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__arrayT_float_4_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
