/*
 * Exposes a native annotations service to Java. Each instance method passes the stored native
 * pointer and its arguments to a matching AtomSDKJNI call and returns the result. Object results
 * are wrapped, and enums travel as their integer codes. The nested AnnotationMode and EventType
 * enums define those codes, and the constants at the end are fixed when the class is initialized.
 * After delete, every call passes a zero pointer.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class AnnotationsService {
  private transient long swigCPtr;
  /**
   * This field is private, so subclasses change ownership only through swigSetCMemOwn.
   */
  private transient boolean swigCMemOwn;

  protected AnnotationsService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnnotationsService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. The flag is cleared before the native free, so a later finalize cannot free twice;
   * a borrowed service only has its pointer zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_AnnotationsService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only decides whether delete frees the native object; nothing is sent to native code.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public long tryToAddAnnotation(AnnotationInput arg0) {
    // arg0 is passed along with its pointer, so it stays reachable until the native call returns.
    return AtomSDKJNI.AnnotationsService_tryToAddAnnotation(swigCPtr, this, AnnotationInput.getCPtr(arg0), arg0);
  }

  public boolean addStillFrameAnnotation(AnnotationInput arg0) {
    return AtomSDKJNI.AnnotationsService_addStillFrameAnnotation(swigCPtr, this, AnnotationInput.getCPtr(arg0), arg0);
  }

  public void clearAnnotations() {
    AtomSDKJNI.AnnotationsService_clearAnnotations(swigCPtr, this);
  }

  public void processTouchDownEvent() {
    AtomSDKJNI.AnnotationsService_processTouchDownEvent(swigCPtr, this);
  }

  public void processTouchUpEvent() {
    AtomSDKJNI.AnnotationsService_processTouchUpEvent(swigCPtr, this);
  }

  public void resetToLiveView() {
    AtomSDKJNI.AnnotationsService_resetToLiveView(swigCPtr, this);
  }

  public void goToLiveView() {
    AtomSDKJNI.AnnotationsService_goToLiveView(swigCPtr, this);
  }

  public void goToPauseView() {
    AtomSDKJNI.AnnotationsService_goToPauseView(swigCPtr, this);
  }

  public void toggleAnnotationRendering(boolean flag) {
    AtomSDKJNI.AnnotationsService_toggleAnnotationRendering(swigCPtr, this, flag);
  }

  public void environmentTrackingAtom_setAnnotationInputEnabled(boolean flag) {
    AtomSDKJNI.AnnotationsService_environmentTrackingAtom_setAnnotationInputEnabled(swigCPtr, this, flag);
  }

  public boolean isMarkerPinPostGAImprovementsEnabled() {
    return AtomSDKJNI.AnnotationsService_isMarkerPinPostGAImprovementsEnabled(swigCPtr, this);
  }

  public boolean isAnnotationAnimationEnabled() {
    return AtomSDKJNI.AnnotationsService_isAnnotationAnimationEnabled(swigCPtr, this);
  }

  public boolean isAnnotationInputEnabled() {
    return AtomSDKJNI.AnnotationsService_isAnnotationInputEnabled(swigCPtr, this);
  }

  public void setRelocalizationButtonsVisibility(boolean visibility) {
    AtomSDKJNI.AnnotationsService_setRelocalizationButtonsVisibility(swigCPtr, this, visibility);
  }

  public boolean isMainViewPaused() {
    return AtomSDKJNI.AnnotationsService_isMainViewPaused(swigCPtr, this);
  }

  public boolean isPointCloudRequested() {
    return AtomSDKJNI.AnnotationsService_isPointCloudRequested(swigCPtr, this);
  }

  public void onClickedViewLiveVideoButton() {
    AtomSDKJNI.AnnotationsService_onClickedViewLiveVideoButton(swigCPtr, this);
  }

  public void onClickedFreezeButton() {
    AtomSDKJNI.AnnotationsService_onClickedFreezeButton(swigCPtr, this);
  }

  public void removeAllStillFrameAnnotationsAndUnpauseVideo() {
    AtomSDKJNI.AnnotationsService_removeAllStillFrameAnnotationsAndUnpauseVideo(swigCPtr, this);
  }

  public void removeMostRecentAnnotation() {
    AtomSDKJNI.AnnotationsService_removeMostRecentAnnotation(swigCPtr, this);
  }

  public void removeAllMyAnnotations() {
    AtomSDKJNI.AnnotationsService_removeAllMyAnnotations(swigCPtr, this);
  }

  public void setAnnotationColor(Float4 arg0) {
    AtomSDKJNI.AnnotationsService_setAnnotationColor(swigCPtr, this, Float4.getCPtr(arg0), arg0);
  }

  public Float4 getAnnotationColor() {
    // The returned Float4 owns its native object and frees it in delete or finalize.
    return new Float4(AtomSDKJNI.AnnotationsService_getAnnotationColor(swigCPtr, this), true);
  }

  public String getEventPublisherId() {
    return AtomSDKJNI.AnnotationsService_getEventPublisherId(swigCPtr, this);
  }

  public void setAnnotationMode(AnnotationsService.AnnotationMode mode) {
    // A null mode throws NullPointerException here, before any native call. The mode travels as
    // its code; for example, AR_MODE is sent as 2.
    AtomSDKJNI.AnnotationsService_setAnnotationMode(swigCPtr, this, mode.swigValue());
  }

  public AnnotationsService.AnnotationMode getAnnotationMode() {
    // A returned code with no AnnotationMode constant makes swigToEnum throw
    // IllegalArgumentException.
    return AnnotationsService.AnnotationMode.swigToEnum(AtomSDKJNI.AnnotationsService_getAnnotationMode(swigCPtr, this));
  }

  public EventType eventTypeFromInt(int eventType) {
    // The int goes to native code, and the int that comes back is mapped to a constant. For
    // example, a returned 9 gives LIVE_VIEW_VISIBILITY_CHANGED, while any code outside 0 to 10
    // throws IllegalArgumentException.
    return EventType.swigToEnum(AtomSDKJNI.AnnotationsService_eventTypeFromInt(swigCPtr, this, eventType));
  }

  public void reduceFrameCacheCapacityToSaveMemory() {
    AtomSDKJNI.AnnotationsService_reduceFrameCacheCapacityToSaveMemory(swigCPtr, this);
  }

  public void setSLAMInitGuideStatusForAnalyticsPurpose(boolean arg0, boolean arg1) {
    AtomSDKJNI.AnnotationsService_setSLAMInitGuideStatusForAnalyticsPurpose(swigCPtr, this, arg0, arg1);
  }

  public String getSLAMInitGuideStatusAsString() {
    return AtomSDKJNI.AnnotationsService_getSLAMInitGuideStatusAsString(swigCPtr, this);
  }

  public void setPointCloudRenderingMode(StringMap arg0) {
    AtomSDKJNI.AnnotationsService_setPointCloudRenderingMode__SWIG_0(swigCPtr, this, StringMap.getCPtr(arg0), arg0);
  }

  public StringMap getPointCloudRenderingMode() {
    // The wrapper is created without ownership, so it never frees the native map itself, unlike
    // the Float4 from getAnnotationColor.
    return new StringMap(AtomSDKJNI.AnnotationsService_getPointCloudRenderingMode(swigCPtr, this), false);
  }

  public long createAnnotationContext() {
    return AtomSDKJNI.AnnotationsService_createAnnotationContext(swigCPtr, this);
  }

  /**
   * Codes come from the shared counter in declaration order: UNKNOWN 0, SFA_MODE 1, AR_MODE 2.
   */
  public enum AnnotationMode {
    UNKNOWN,
    SFA_MODE,
    AR_MODE
    ;

    public final int swigValue() {
      return swigValue;
    }

    public static AnnotationsService.AnnotationMode swigToEnum(int swigValue) {
      AnnotationsService.AnnotationMode[] swigValues = AnnotationsService.AnnotationMode.class.getEnumConstants();
      // Because every code equals its position, any code from 0 to 2 takes this fast path.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (AnnotationsService.AnnotationMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AnnotationsService.AnnotationMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private AnnotationMode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private AnnotationMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private AnnotationMode(AnnotationsService.AnnotationMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * A holder class is needed because an enum constructor may not read the enum's own
     * non-constant static fields. It is initialized on first use, before the first constant.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum EventType {
    /**
     * The explicit 0 goes through the int constructor, which sets the counter to 1. The following
     * constants then get 1 to 10 in order, so each code equals its ordinal.
     */
    INVALID(0),
    REMOVE_MOST_RECENT_2D_ANNOTATION,
    REMOVE_ALL_MY_2D_ANNOTATIONS,
    NEW_MY_ANNOTATION_FIRST_RENDER,
    NEW_OTHER_ANNOTATION_FIRST_RENDER,
    AR_ANNOTATION_INPUT_ENABLED,
    AR_ANNOTATION_INPUT_DISABLED_FOR_SOME_TIME,
    ANY_ANNOTATION_INPUT_DISABLED,
    ANY_ANNOTATION_INPUT_ENABLED,
    LIVE_VIEW_VISIBILITY_CHANGED,
    INVALID_MAX
    ;

    public final int swigValue() {
      return swigValue;
    }

    public static AnnotationsService.EventType swigToEnum(int swigValue) {
      AnnotationsService.EventType[] swigValues = AnnotationsService.EventType.class.getEnumConstants();
      // With codes equal to ordinals, every valid code from 0 to 10 is found here without
      // scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (AnnotationsService.EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + AnnotationsService.EventType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EventType(AnnotationsService.EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * A compile-time constant in milliseconds (3000 ms is three seconds), inlined into callers,
   * unlike the two ids below.
   */
  public static final int kPendingAnnotationTimeoutMS = 3000;
  /**
   * Read once during class initialization, so initializing this class also initializes AtomSDKJNI
   * and calls into it.
   */
  public static final long kInvalidAnnotationId = AtomSDKJNI.AnnotationsService_kInvalidAnnotationId_get();
  public static final long kInvalidCreationContextId = AtomSDKJNI.AnnotationsService_kInvalidCreationContextId_get();

}
