/*
 * Wraps a native toast service that shows and withdraws notifications sorted into groups. A caller
 * builds a Notification with a group, text, duration and an optional press callback. Passing it to
 * requestNotification returns a long. Notifications can then be withdrawn singly, by group, or all
 * at once. The service and each Notification hold their own native pointer and ownership flag, and
 * delete() frees the native object only when that flag is set.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class ToastService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ToastService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ToastService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_ToastService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * No constant has an explicit value, so the counter starts at 0 and numbers them in order:
   * INVALID is 0 and P5_MISCELLANEOUS_HINTS is 5.
   */
  public enum Group {
    INVALID,
    P1_CONNECTIVITY_STATUS,
    P2_CONNECTIVITY_HINTS,
    P3_AR_LIFECYCLE,
    P4_SESSION_PARTICIPANT_HINTS,
    P5_MISCELLANEOUS_HINTS;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Values equal declaration indexes here, so any int from 0 to 5 is found by the index check.
     * Any other int falls through the scan and throws IllegalArgumentException.
     */
    public static Group swigToEnum(int swigValue) {
      Group[] swigValues = Group.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Group swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Group.class + " with value " + swigValue);
    }

    Group() {
      this.swigValue = SwigNext.next++;
    }

    Group(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    Group(Group swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Read from native code once, when ToastService is initialised, and then fixed.
   */
  public static final long kInvalidNotificationId = AtomSDKJNI.ToastService_kInvalidNotificationId_get();

  /**
   * Unlike kInvalidNotificationId, this value is fetched from native code on every call.
   */
  public static long getKUntilWithdrawn() {
    return AtomSDKJNI.ToastService_kUntilWithdrawn_get();
  }

  public static class Notification {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected Notification(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Notification obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean own) {
      swigCMemOwn = own;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Uses the same guard as the outer delete(): ownership is dropped before the free and the
     * pointer is zeroed after, so a second call does nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_ToastService_Notification(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setText(String value) {
      AtomSDKJNI.ToastService_Notification_text_set(swigCPtr, this, value);
    }

    public String getText() {
      return AtomSDKJNI.ToastService_Notification_text_get(swigCPtr, this);
    }

    public void setGroup(ToastService.Group value) {
      AtomSDKJNI.ToastService_Notification_group_set(swigCPtr, this, value.swigValue());
    }

    public ToastService.Group getGroup() {
      // The stored int is mapped back through Group.swigToEnum, which throws if the int is not in
      // 0 to 5.
      return ToastService.Group.swigToEnum(AtomSDKJNI.ToastService_Notification_group_get(swigCPtr, this));
    }

    public void setDuration(long value) {
      AtomSDKJNI.ToastService_Notification_duration_set(swigCPtr, this, value);
    }

    public long getDuration() {
      return AtomSDKJNI.ToastService_Notification_duration_get(swigCPtr, this);
    }

    public void setOn_press(SWIGTYPE_p_std__functionT_void_fvoidF_t value) {
      AtomSDKJNI.ToastService_Notification_on_press_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fvoidF_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__functionT_void_fvoidF_t getOn_press() {
      long cPtr = AtomSDKJNI.ToastService_Notification_on_press_get(swigCPtr, this);
      return new SWIGTYPE_p_std__functionT_void_fvoidF_t(cPtr, true);
    }

    /**
     * The new Notification owns its native object. A null group throws NullPointerException before
     * any native call.
     */
    public Notification(ToastService.Group aGroup, String msgStr, long aDuration) {
      this(AtomSDKJNI.new_ToastService_Notification__SWIG_0(aGroup.swigValue(), msgStr, aDuration), true);
    }

    public Notification(ToastService.Group aGroup, String msgStr, long aDuration, SWIGTYPE_p_std__functionT_void_fvoidF_t anOnPressCallback) {
      // getCPtr turns a null callback into 0, so the native constructor receives a zero pointer
      // for it.
      this(AtomSDKJNI.new_ToastService_Notification__SWIG_1(aGroup.swigValue(), msgStr, aDuration, SWIGTYPE_p_std__functionT_void_fvoidF_t.getCPtr(anOnPressCallback)), true);
    }

  }

  public void setAllPresentersVisibility(boolean arg0) {
    AtomSDKJNI.ToastService_setAllPresentersVisibility(swigCPtr, this, arg0);
  }

  public void withdrawAllNotifications() {
    AtomSDKJNI.ToastService_withdrawAllNotifications(swigCPtr, this);
  }

  public void withdrawNotification(long arg0) {
    AtomSDKJNI.ToastService_withdrawNotification(swigCPtr, this, arg0);
  }

  public void withdrawNotificationInGroup(ToastService.Group arg0) {
    AtomSDKJNI.ToastService_withdrawNotificationInGroup(swigCPtr, this, arg0.swigValue());
  }

  /**
   * Both overloads return the long produced natively. This one passes the extra boolean through,
   * and the other calls a separate native entry without it.
   */
  public long requestNotification(ToastService.Notification arg0, boolean arg1) {
    return AtomSDKJNI.ToastService_requestNotification__SWIG_0(swigCPtr, this, ToastService.Notification.getCPtr(arg0), arg1);
  }

  public long requestNotification(ToastService.Notification arg0) {
    return AtomSDKJNI.ToastService_requestNotification__SWIG_1(swigCPtr, this, ToastService.Notification.getCPtr(arg0));
  }

}
