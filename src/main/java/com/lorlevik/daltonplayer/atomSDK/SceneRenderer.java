/*
 * Wraps a native scene renderer through swigCPtr and forwards start, stop, isEnabled and surface
 * resizing to AtomSDKJNI. delete() frees the native object only if this wrapper owns it, and
 * finalize() calls delete() as a fallback.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SceneRenderer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SceneRenderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SceneRenderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SceneRenderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean isEnabled() {
    return AtomSDKJNI.SceneRenderer_isEnabled(swigCPtr, this);
  }

  /**
   * Calls a separate native overload that takes no clear color, distinct from the four-argument
   * version below.
   */
  public void setRenderSurfaceSize(long width, long height) {
      AtomSDKJNI.SceneRenderer_setRenderSurfaceSize__SWIG_1(swigCPtr, this, width, height);
  }

  /**
   * clearColor reaches native code only as its pointer, so a null clearColor sends 0.
   */
  public void setRenderSurfaceSize(long width, long height, SWIGTYPE_p_std__arrayT_float_4_t clearColor) {
    AtomSDKJNI.SceneRenderer_setRenderSurfaceSize__SWIG_0(swigCPtr, this, width, height, SWIGTYPE_p_std__arrayT_float_4_t.getCPtr(clearColor));
  }

  public void start() {
    AtomSDKJNI.SceneRenderer_start(swigCPtr, this);
  }

  public void stop() {
    AtomSDKJNI.SceneRenderer_stop(swigCPtr, this);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
