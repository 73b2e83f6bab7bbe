/*
 * Declares the native entry points for the session summary atom and screenshot_metadata, plus
 * static callbacks that native code uses to reach Java objects. Instance calls take the object's
 * native address followed by the Java wrapper itself. The static block loads the library and
 * initialises the module on the class's first use, so none of these native methods can run before
 * that. Each callback calls the matching method on the given atom, so Java overrides, such as the
 * Android directory override, run for calls made from the native side.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class SessionSummaryJNI {
  /**
   * Converts a SessionSummaryAtom address to the address of its Atom base, which the Atom wrapper
   * stores separately.
   */
  public final static native long SessionSummaryAtom_SWIGUpcast(long jarg1);
  /**
   * Calls the base implementation directly and bypasses any Java override; subclass instances use
   * this and the initialize version below.
   */
  public final static native String SessionSummaryAtom_getResultSwigExplicitSessionSummaryAtom(long jarg1, SessionSummaryAtom jarg1_);
  public final static native boolean SessionSummaryAtom_initializeSwigExplicitSessionSummaryAtom(long jarg1, SessionSummaryAtom jarg1_);
  /**
   * Creates the native atom from the RuntimeServices address and the name; the returned address
   * becomes swigCPtr.
   */
  public final static native long new_SessionSummaryAtom(long jarg1, RuntimeServices jarg1_, String jarg2);
  public final static native void delete_SessionSummaryAtom(long jarg1);
  /**
   * mem_own and weak_global set how the native director holds its reference to the Java object.
   */
  public final static native void SessionSummaryAtom_director_connect(SessionSummaryAtom obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release is true to hand ownership to Java and false to release it.
   */
  public final static native void SessionSummaryAtom_change_ownership(SessionSummaryAtom obj, long cptr, boolean take_or_release);
  public final static native boolean SessionSummaryAtom_initialize(long jarg1, SessionSummaryAtom jarg1_);
  public final static native String SessionSummaryAtom_getResult(long jarg1, SessionSummaryAtom jarg1_);
  public final static native String SessionSummaryAtom_getEventPublisherId();
  public final static native void SessionSummaryAtom_processEvent(long jarg1, SessionSummaryAtom jarg1_, long jarg2, PubSubService.Event jarg2_);
  public final static native void SessionSummaryAtom_setSessionSummaryParentPath(long jarg1, SessionSummaryAtom jarg1_, String jarg2);
  public final static native String SessionSummaryAtom_formatSecondsAsHMSString(long jarg1, SessionSummaryAtom jarg1_, long jarg2, char jarg3);
  public final static native void SessionSummaryAtom_createAndClearSessionSummaryDirectory(long jarg1, SessionSummaryAtom jarg1_);
  public final static native String SessionSummaryAtom_getDirectoryName(long jarg1, SessionSummaryAtom jarg1_);
  public final static native long SessionSummaryAtom_getSecondsSinceSessionStart(long jarg1, SessionSummaryAtom jarg1_);
  public final static native void SessionSummaryAtom_resetStatus(long jarg1, SessionSummaryAtom jarg1_);
  /**
   * Two native constructors: __SWIG_0 takes no arguments, and __SWIG_1 takes the five values of
   * the full screenshot_metadata constructor.
   */
  public final static native long new_screenshot_metadata__SWIG_0();
  public final static native long new_screenshot_metadata__SWIG_1(long jarg1, String jarg2, long jarg3, String jarg4, boolean jarg5);
  public final static native void delete_screenshot_metadata(long jarg1);
  /**
   * Each field has a set and get pair that takes the struct's address and its wrapper.
   */
  public final static native void screenshot_metadata_snapshot_id_set(long jarg1, screenshot_metadata jarg1_, long jarg2);
  public final static native long screenshot_metadata_snapshot_id_get(long jarg1, screenshot_metadata jarg1_);
  public final static native void screenshot_metadata_file_path_set(long jarg1, screenshot_metadata jarg1_, String jarg2);
  public final static native String screenshot_metadata_file_path_get(long jarg1, screenshot_metadata jarg1_);
  public final static native void screenshot_metadata_tag_set(long jarg1, screenshot_metadata jarg1_, String jarg2);
  public final static native String screenshot_metadata_tag_get(long jarg1, screenshot_metadata jarg1_);
  /**
   * capture_time travels as the address of a std::chrono::seconds value, not as a count.
   */
  public final static native void screenshot_metadata_capture_time_set(long jarg1, screenshot_metadata jarg1_, long jarg2);
  public final static native long screenshot_metadata_capture_time_get(long jarg1, screenshot_metadata jarg1_);
  public final static native void screenshot_metadata_is_mainview_paused_on_remote_set(long jarg1, screenshot_metadata jarg1_, boolean jarg2);
  public final static native boolean screenshot_metadata_is_mainview_paused_on_remote_get(long jarg1, screenshot_metadata jarg1_);
  public final static native void screenshot_metadata_toggle_live_pause_event_set(long jarg1, screenshot_metadata jarg1_, boolean jarg2);
  public final static native boolean screenshot_metadata_toggle_live_pause_event_get(long jarg1, screenshot_metadata jarg1_);

  // Director callbacks invoked from native code
  public static void SwigDirector_SessionSummaryAtom_renderPerFrame(SessionSummaryAtom self) {
    // Native code calls these with the Java object; each call dispatches virtually, so subclass
    // overrides run.
    self.renderPerFrame();
  }
  public static boolean SwigDirector_SessionSummaryAtom_initialize(SessionSummaryAtom self) {
    return self.initialize();
  }
  public static boolean SwigDirector_SessionSummaryAtom_deinitialize(SessionSummaryAtom self) {
    return self.deinitialize();
  }
  public static boolean SwigDirector_SessionSummaryAtom_resume(SessionSummaryAtom self) {
    return self.resume();
  }
  public static boolean SwigDirector_SessionSummaryAtom_start(SessionSummaryAtom self) {
    return self.start();
  }
  public static boolean SwigDirector_SessionSummaryAtom_suspend(SessionSummaryAtom self) {
    return self.suspend();
  }
  public static boolean SwigDirector_SessionSummaryAtom_stop(SessionSummaryAtom self) {
    return self.stop();
  }
  public static void SwigDirector_SessionSummaryAtom_updatePerFrame(SessionSummaryAtom self) {
    self.updatePerFrame();
  }
  public static String SwigDirector_SessionSummaryAtom_get(SessionSummaryAtom self, String jarg2) {
    // get and set pass their string keys and values through unchanged.
    return self.get(jarg2);
  }
  public static String SwigDirector_SessionSummaryAtom_getResult(SessionSummaryAtom self) {
    return self.getResult();
  }
  public static void SwigDirector_SessionSummaryAtom_set(SessionSummaryAtom self, String jarg2, String jarg3) {
    self.set(jarg2, jarg3);
  }
  public static void SwigDirector_SessionSummaryAtom_createAndClearSessionSummaryDirectory(SessionSummaryAtom self) {
    // Reaches SessionSummaryAtomAndroid's override when that is the object's runtime class.
    self.createAndClearSessionSummaryDirectory();
  }
  private final static native void swig_module_init();
  static {
    // Loading has to come first because swig_module_init is itself a native method.
    LibraryLoader.load();
    swig_module_init();
  }
}
