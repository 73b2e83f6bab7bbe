/*
 * Gives Java access to a native system service: thread executors, a device check, event
 * notifications and a diagnostics overlay. Each method passes swigCPtr to an AtomSDKJNI function.
 * Enums go to native code as swigValue() and come back through swigToEnum. delete() frees the
 * native object only when this wrapper owns it, and swigSetCMemOwn lets subclasses change that.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SystemService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SystemService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SystemService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is reset before the free and the pointer after it, so a repeated delete() or a later
   * finalize() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SystemService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ActionExecutor getMainThreadExecutor() {
    // Passes false as the ownership flag for the returned executor wrapper; the async executor
    // below is built the same way.
    return new ActionExecutor(AtomSDKJNI.SystemService_getMainThreadExecutor(swigCPtr, this), false);
  }

  public ActionExecutor getAsyncThreadExecutor() {
    return new ActionExecutor(AtomSDKJNI.SystemService_getAsyncThreadExecutor(swigCPtr, this), false);
  }

  public boolean isOnRealWearDevice() {
    return AtomSDKJNI.SystemService_isOnRealWearDevice(swigCPtr, this);
  }

  public void notifyVuforiaEngineInitCompletion(boolean wasSuccessful) {
    AtomSDKJNI.SystemService_notifyVuforiaEngineInitCompletion(swigCPtr, this, wasSuccessful);
  }

  public String getEventPublisherId() {
    return AtomSDKJNI.SystemService_getEventPublisherId(swigCPtr, this);
  }

  public void onClickedInView() {
    AtomSDKJNI.SystemService_onClickedInView(swigCPtr, this);
  }

  /**
   * UNINITIALIZED is fixed at 0, and each later constant takes the next counter value. So PORTRAIT
   * is 1, LANDSCAPE_LEFT is 2, LANDSCAPE_RIGHT is 3 and PORTRAIT_UPSIDE_DOWN is 4.
   */
  public enum DeviceOrientation {
    UNINITIALIZED(0),
    PORTRAIT,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT,
    PORTRAIT_UPSIDE_DOWN;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * The value is tried as an array index first, which works while values run 0, 1, 2 in
     * declaration order. For example, 3 returns LANDSCAPE_RIGHT at once. Otherwise all constants
     * are scanned, and a value such as 7 that no constant carries throws IllegalArgumentException.
     */
    public static DeviceOrientation swigToEnum(int swigValue) {
      DeviceOrientation[] swigValues = DeviceOrientation.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DeviceOrientation swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DeviceOrientation.class + " with value " + swigValue);
    }

    DeviceOrientation() {
      this.swigValue = SwigNext.next++;
    }

    DeviceOrientation(int swigValue) {
      this.swigValue = swigValue;
      // Moving the counter one past an explicit value makes the constants after it continue from
      // there.
      SwigNext.next = swigValue+1;
    }

    DeviceOrientation(DeviceOrientation swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public void onDeviceOrientationChanged(SystemService.DeviceOrientation arg0) {
    AtomSDKJNI.SystemService_onDeviceOrientationChanged(swigCPtr, this, arg0.swigValue());
  }

  public enum EventType {
    INVALID(0),
    CLICKED_IN_VIEW,
    DEVICE_ORIENTATION_CHANGE,
    UPDATED_MESSAGE,
    VUFORIA_ENGINE_INIT_COMPLETE,
    INVALID_MAX;

    public final int swigValue() {
      return swigValue;
    }

    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EventType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    EventType() {
      this.swigValue = SwigNext.next++;
    }

    EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Each enum has its own counter, so EventType numbering starts again at 0: INVALID is 0 and
     * INVALID_MAX is 5.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public SystemService.EventType eventTypeFromInt(int arg0) {
    // The native result goes through swigToEnum, which throws IllegalArgumentException for any int
    // outside 0 to 5.
    return SystemService.EventType.swigToEnum(AtomSDKJNI.SystemService_eventTypeFromInt(swigCPtr, this, arg0));
  }

  public void postTextToDiagnosticsOSD(String arg0, String arg1, OSDMessageDuration arg2) {
    AtomSDKJNI.SystemService_postTextToDiagnosticsOSD(swigCPtr, this, arg0, arg1, arg2.swigValue());
  }

  public void activateDiagnosticsOSD(boolean arg0, boolean arg1) {
    AtomSDKJNI.SystemService_activateDiagnosticsOSD__SWIG_0(swigCPtr, this, arg0, arg1);
  }

  /**
   * This one-flag overload calls a separate native entry instead of supplying a default on the
   * Java side.
   */
  public void activateDiagnosticsOSD(boolean arg0) {
    AtomSDKJNI.SystemService_activateDiagnosticsOSD__SWIG_1(swigCPtr, this, arg0);
  }

}
