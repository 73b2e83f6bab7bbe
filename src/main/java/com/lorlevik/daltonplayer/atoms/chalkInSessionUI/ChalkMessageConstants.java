/*
 * Wraps a native object and exposes its in-session message strings through static getters, each of
 * which asks ChalkInSessionUIJNI for the current string. An instance only carries the native
 * pointer and an ownership flag; delete, or finalize as a fallback, releases the native object
 * when this wrapper owns it.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

public class ChalkMessageConstants {
  /**
   * Address of the native object; zero means there is none or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; wrappers built with false
   * never free it.
   */
  protected transient boolean swigCMemOwn;

  protected ChalkMessageConstants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native code a zero pointer for a null wrapper instead of failing on the field read.
   */
  protected static long getCPtr(ChalkMessageConstants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Can be called any number of times: the flag is cleared before the native delete, so a second
   * call or a later finalize finds nothing to free. The pointer is zeroed even when the wrapper
   * never owned the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChalkInSessionUIJNI.delete_ChalkMessageConstants(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChalkMessageConstants() {
    // The public constructor always creates a new native object and takes ownership of it.
    this(ChalkInSessionUIJNI.new_ChalkMessageConstants(), true);
  }

  /**
   * The getters are static and cache nothing in Java, so each call crosses into native code and
   * returns whatever the native side holds at that moment.
   */
  public static String getSTRING_REPLACEMENT_MARKER() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_STRING_REPLACEMENT_MARKER_get();
  }

  public static String getANNOTATIONS_NOT_SUPPORTED_ALERT() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_ANNOTATIONS_NOT_SUPPORTED_ALERT_get();
  }

  public static String getANNOTATIONS_NOT_SUPPORTED_TOAST() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_ANNOTATIONS_NOT_SUPPORTED_TOAST_get();
  }

  public static String getTOAST_AUDIO_VIDEO_ONLY() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_AUDIO_VIDEO_ONLY_get();
  }

  public static String getTOAST_SLAM_GUIDE_VIEW() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_SLAM_GUIDE_VIEW_get();
  }

  public static String getTOAST_PRE_SHARE_LOCAL() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_get();
  }

  public static String getTOAST_PRE_SHARE_LOCAL_NO_CAMERA() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_NO_CAMERA_get();
  }

  public static String getTOAST_PRE_SHARE_REMOTE() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_PRE_SHARE_REMOTE_get();
  }

  public static String getTOAST_PRE_SHARE_LOCAL_FMT_MARKER() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_FMT_MARKER_get();
  }

  public static String getTOAST_PRE_SHARE_REMOTE_FMT_MARKER() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_PRE_SHARE_REMOTE_FMT_MARKER_get();
  }

  public static String getPRE_SHARE_BUTTON_TEXT() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_PRE_SHARE_BUTTON_TEXT_get();
  }

  public static String getDEMO_SESSION_PRE_SHARE_BUTTON_TEXT() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_DEMO_SESSION_PRE_SHARE_BUTTON_TEXT_get();
  }

  public static String getPARTNER_OUTDATED_CHALK_VERSION() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_PARTNER_OUTDATED_CHALK_VERSION_get();
  }

  public static String getSLAM_INIT_SUCCESS() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_SLAM_INIT_SUCCESS_get();
  }

  public static String getFLASHLIGHT_NOT_SUPPORTED_REMOTE_ALERT() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_FLASHLIGHT_NOT_SUPPORTED_REMOTE_ALERT_get();
  }

  public static String getFLASHLIGHT_NOT_SUPPORTED_LOCAL_ALERT() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_FLASHLIGHT_NOT_SUPPORTED_LOCAL_ALERT_get();
  }

  public static String getFEATURE_NOT_AVAILABLE_FOR_EVAL() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_FEATURE_NOT_AVAILABLE_FOR_EVAL_get();
  }

  public static String getTOAST_CAN_RECEIVE_ANNOTATED_IMAGES() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_CAN_RECEIVE_ANNOTATED_IMAGES_get();
  }

  public static String getTOAST_CAN_SEND_ANNOTATED_IMAGES() {
    return ChalkInSessionUIJNI.ChalkMessageConstants_TOAST_CAN_SEND_ANNOTATED_IMAGES_get();
  }
}
