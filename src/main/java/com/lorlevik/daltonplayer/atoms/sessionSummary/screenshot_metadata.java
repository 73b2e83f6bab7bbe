/*
 * Wraps a native screenshot_metadata struct. Every getter and setter reads or writes the native
 * field through SessionSummaryJNI on each call, so the Java object holds no copies of the fields.
 * Both public constructors allocate the native struct and own it. delete, called directly or by
 * finalize, frees the struct once and zeroes the address.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

public class screenshot_metadata {
  private transient long swigCPtr;
  /**
   * True for objects made by the public constructors.
   */
  protected transient boolean swigCMemOwn;

  protected screenshot_metadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(screenshot_metadata obj) {
    // Maps null to 0 so a null wrapper can be passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the zeroed address turns later calls, including the one from
   * finalize, into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SessionSummaryJNI.delete_screenshot_metadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public screenshot_metadata() {
    this(SessionSummaryJNI.new_screenshot_metadata__SWIG_0(), true);
  }

  public screenshot_metadata(long snapshot_id, String file_path, SWIGTYPE_p_std__chrono__seconds capture_time, String tag, boolean is_live_pause) {
    // capture_time is passed by its native address, and a null handle becomes 0.
    this(SessionSummaryJNI.new_screenshot_metadata__SWIG_1(snapshot_id, file_path, SWIGTYPE_p_std__chrono__seconds.getCPtr(capture_time), tag, is_live_pause), true);
  }

  public void setSnapshot_id(long value) {
    SessionSummaryJNI.screenshot_metadata_snapshot_id_set(swigCPtr, this, value);
  }

  public long getSnapshot_id() {
    return SessionSummaryJNI.screenshot_metadata_snapshot_id_get(swigCPtr, this);
  }

  public void setFile_path(String value) {
    SessionSummaryJNI.screenshot_metadata_file_path_set(swigCPtr, this, value);
  }

  public String getFile_path() {
    return SessionSummaryJNI.screenshot_metadata_file_path_get(swigCPtr, this);
  }

  public void setTag(String value) {
    SessionSummaryJNI.screenshot_metadata_tag_set(swigCPtr, this, value);
  }

  public String getTag() {
    return SessionSummaryJNI.screenshot_metadata_tag_get(swigCPtr, this);
  }

  public void setCapture_time(SWIGTYPE_p_std__chrono__seconds value) {
    // Passes only the handle's native address; the value itself is read on the native side.
    SessionSummaryJNI.screenshot_metadata_capture_time_set(swigCPtr, this, SWIGTYPE_p_std__chrono__seconds.getCPtr(value));
  }

  public SWIGTYPE_p_std__chrono__seconds getCapture_time() {
    // Each call returns a new handle, and the handle carries no ownership.
    return new SWIGTYPE_p_std__chrono__seconds(SessionSummaryJNI.screenshot_metadata_capture_time_get(swigCPtr, this), true);
  }

  public void setIs_mainview_paused_on_remote(boolean value) {
    SessionSummaryJNI.screenshot_metadata_is_mainview_paused_on_remote_set(swigCPtr, this, value);
  }

  public boolean getIs_mainview_paused_on_remote() {
    return SessionSummaryJNI.screenshot_metadata_is_mainview_paused_on_remote_get(swigCPtr, this);
  }

  public void setToggle_live_pause_event(boolean value) {
    SessionSummaryJNI.screenshot_metadata_toggle_live_pause_event_set(swigCPtr, this, value);
  }

  public boolean getToggle_live_pause_event() {
    return SessionSummaryJNI.screenshot_metadata_toggle_live_pause_event_get(swigCPtr, this);
  }

}
