/*
 * Java handle over a native scene-renderer service: each method passes the held native pointer and
 * this object to an AtomSDKJNI call, then wraps any native object that comes back. swigCPtr holds
 * the native address and swigCMemOwn says whether this handle must free it. delete() clears both,
 * so the native object is freed at most once, whether delete() is called directly or from
 * finalize(). The nested EventType enum turns the native integer event codes into Java constants.
 */
package com.lorlevik.daltonplayer.atomSDK;

import android.view.Surface;

public class SceneRendererService {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SceneRendererService(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(SceneRendererService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SceneRenderer addSceneRenderer(Surface surface) {
    long cPtr = AtomSDKJNI.SceneRendererService_addSceneRenderer(swigCPtr, this, surface);
    // A zero pointer from native becomes null. Any other pointer is wrapped with ownership true,
    // so the new SceneRenderer frees its native object in its own delete().
    return (cPtr == 0) ? null : new SceneRenderer(cPtr, true);
  }

  /**
   * Ownership is cleared before the native delete, so a second call skips freeing. The pointer is
   * zeroed even when this handle does not own it. Synchronized so an explicit call and the
   * finalizer run one after the other.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SceneRendererService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void deleteSceneRenderer(SceneRenderer sceneRenderer) {
    // getCPtr gives 0 when sceneRenderer is null, and the Java object is passed alongside its
    // pointer.
    AtomSDKJNI.SceneRendererService_deleteSceneRenderer(swigCPtr, this, SceneRenderer.getCPtr(sceneRenderer), sceneRenderer);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public String getEventPublisherId() {
    return AtomSDKJNI.SceneRendererService_getEventPublisherId(swigCPtr, this);
  }

  public SWIGTYPE_p_Eigen__Vector2i getMainRendererSurfaceSize() {
    // The returned wrapper is marked as owner, so its own delete frees the native value.
    return new SWIGTYPE_p_Eigen__Vector2i(AtomSDKJNI.SceneRendererService_getMainRendererSurfaceSize(swigCPtr, this), true);
  }

  public short getMainRendererVideoOrientation() {
    return AtomSDKJNI.SceneRendererService_getMainRendererVideoOrientation(swigCPtr, this);
  }

  public void requestMarkerPinRenderInBuffer(int bitsPerPixel, Float4 o, String name) {
    AtomSDKJNI.SceneRendererService_requestMarkerPinRenderInBuffer(swigCPtr, this, bitsPerPixel, Float4.getCPtr(o), o, name);
  }

  public EventType sceneRendererServiceEventTypeFromPubSubServiceEventType(int eventType) {
    // The native int is resolved by swigToEnum, which throws IllegalArgumentException when no
    // constant has that value.
    return EventType.swigToEnum(AtomSDKJNI.SceneRendererService_sceneRendererServiceEventTypeFromPubSubServiceEventType(swigCPtr, this, eventType));
  }

  public void setVideoFlipOnRotation(boolean flip) {
    AtomSDKJNI.SceneRendererService_setVideoFlipOnRotation(swigCPtr, this, flip);
  }

  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  /**
   * INVALID is fixed at 0 and each later constant takes the previous value plus 1, so
   * RENDER_SURFACE_CHANGED is 1 and INVALID_MAX is 5.
   */
  public enum EventType {
    INVALID(0),
    RENDER_SURFACE_CHANGED,
    MAIN_VIEW_ORIENTATION_CHANGED,
    FRAME_FROZEN_STATE_CHANGED,
    ASSET_RENDER_REQUEST_DONE,
    INVALID_MAX;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: if the value is a valid index whose constant carries that same value, it is
     * returned directly; otherwise the loop scans all constants. Example: 3 indexes
     * FRAME_FROZEN_STATE_CHANGED, whose value is 3, so it is returned; -1 or 6 fail the scan and
     * throw.
     */
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      // Constants are built in declaration order, so the counter already holds the value after the
      // previous constant.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      // Resets the counter so the following default-built constants continue from this value.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
