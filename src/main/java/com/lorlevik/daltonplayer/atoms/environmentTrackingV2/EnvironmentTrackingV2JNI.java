/*
 * Binds the native library for the V2 environment-tracking atom. Static native methods carry calls
 * from Java into native code, and static Java methods are the entries that native code calls back
 * to reach a Java instance. Most native methods take the raw pointer together with its proxy. The
 * library is loaded and the module initialized in the static initializer, before any of these can
 * run.
 */
package com.lorlevik.daltonplayer.atoms.environmentTrackingV2;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

@SuppressWarnings("ALL")
class EnvironmentTrackingV2JNI {

  /**
   * Returns the address of a new native atom; the RuntimeServices object is passed along with its
   * pointer, and the caller wraps the address and takes ownership of it.
   */
  public final static native long new_EnvironmentTrackingAtomV2(long runtimeServices, RuntimeServices runtimeServices_, String atomName);
  /**
   * EnvironmentTrackingAtomV2.delete calls this at most once for each owned pointer.
   */
  public final static native void delete_EnvironmentTrackingAtomV2(long jarg1);
  /**
   * Links the native object to its Java proxy so native virtual calls reach Java overrides.
   */
  public final static native void EnvironmentTrackingAtomV2_director_connect(EnvironmentTrackingAtomV2 obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Passes on the change made by swigTakeOwnership (true) or swigReleaseOwnership (false).
   */
  public final static native void EnvironmentTrackingAtomV2_change_ownership(EnvironmentTrackingAtomV2 obj, long cptr, boolean take_or_release);
  /**
   * Converts the atom pointer into a pointer to its base type, which the superclass constructor
   * stores.
   */
  public final static native long EnvironmentTrackingAtomV2_SWIGUpcast(long jarg1);
  /**
   * Each method has two entries: the plain one dispatches virtually, and the SwigExplicit one runs
   * the native base body. EnvironmentTrackingAtomV2 chooses between them by runtime class.
   */
  public final static native boolean EnvironmentTrackingAtomV2_initializeInternal(long jarg1, EnvironmentTrackingAtomV2 jarg1_);
  public final static native boolean EnvironmentTrackingAtomV2_initializeInternalSwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_);
  public final static native void EnvironmentTrackingAtomV2_openSkipSLAMInitDialog(long jarg1, EnvironmentTrackingAtomV2 jarg1_);
  public final static native void EnvironmentTrackingAtomV2_openSkipSLAMInitDialogSwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_);
  public final static native void EnvironmentTrackingAtomV2_setEnvironmentTrackingViewVisibility(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2);
  public final static native void EnvironmentTrackingAtomV2_setEnvironmentTrackingViewVisibilitySwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2);
  public final static native void EnvironmentTrackingAtomV2_setRelocalizationGuideVisibility(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingAtomV2_setRelocalizationGuideVisibilitySwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingAtomV2_setSLAMGuideViewVisibility(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingAtomV2_setSLAMGuideViewVisibilitySwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingAtomV2_showSLAMTimeoutScreen(long jarg1, EnvironmentTrackingAtomV2 jarg1_);
  public final static native void EnvironmentTrackingAtomV2_showSLAMTimeoutScreenSwigExplicitEnvironmentTrackingAtomV2(long jarg1, EnvironmentTrackingAtomV2 jarg1_);

  // Callbacks invoked from native code to dispatch into the Java object
  public static void SwigDirector_EnvironmentTrackingAtomV2_activateAtom(EnvironmentTrackingAtomV2 self) {
    // Native code calls these entries; each forwards to the Java method of the same name on self,
    // so subclass overrides run, and any return value goes back unchanged.
    self.activateAtom();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_deactivateAtom(EnvironmentTrackingAtomV2 self) {
    self.deactivateAtom();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_deinitialize(EnvironmentTrackingAtomV2 self) {
    // For the Android subclass this clears its controller and services before the base teardown.
    return self.deinitialize();
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_get(EnvironmentTrackingAtomV2 self, String key) {
    return self.get(key);
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_getResult(EnvironmentTrackingAtomV2 self) {
    return self.getResult();
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_getSlamGuideViewToastCopy(EnvironmentTrackingAtomV2 self) {
    return self.getSlamGuideViewToastCopy();
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_getSlamInitGuideAnimation(EnvironmentTrackingAtomV2 self) {
    return self.getSlamInitGuideAnimation();
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_getSlamInitGuideIteration(EnvironmentTrackingAtomV2 self) {
    return self.getSlamInitGuideIteration();
  }
  public static String SwigDirector_EnvironmentTrackingAtomV2_getSlamInitGuideOptions(EnvironmentTrackingAtomV2 self) {
    return self.getSlamInitGuideOptions();
  }
  public static int SwigDirector_EnvironmentTrackingAtomV2_getSlamInitGuideVariantVersion(EnvironmentTrackingAtomV2 self) {
    return self.getSlamInitGuideVariantVersion();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_initialize(EnvironmentTrackingAtomV2 self) {
    return self.initialize();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_initializeInternal(EnvironmentTrackingAtomV2 self) {
    // For the Android subclass this reaches its override, which initializes the view controller.
    return self.initializeInternal();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_onSessionStateUpdate(EnvironmentTrackingAtomV2 self) {
    self.onSessionStateUpdate();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_openSkipSLAMInitDialog(EnvironmentTrackingAtomV2 self) {
    self.openSkipSLAMInitDialog();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_renderPerFrame(EnvironmentTrackingAtomV2 self) {
    self.renderPerFrame();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_resume(EnvironmentTrackingAtomV2 self) {
    return self.resume();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_set(EnvironmentTrackingAtomV2 self, String key, String value) {
    self.set(key, value);
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_setEnvironmentTrackingViewVisibility(EnvironmentTrackingAtomV2 self, boolean visible) {
    self.setEnvironmentTrackingViewVisibility(visible);
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_setRelocalizationGuideVisibility(EnvironmentTrackingAtomV2 self, boolean show, boolean isInit) {
    // The flag named isInit here arrives as displayToast in the Java method, because arguments are
    // passed by position.
    self.setRelocalizationGuideVisibility(show, isInit);
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_setSLAMGuideViewVisibility(EnvironmentTrackingAtomV2 self, boolean visibility, boolean init) {
    // Likewise, init becomes displayToast.
    self.setSLAMGuideViewVisibility(visibility, init);
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_shouldAtomBeEnabled(EnvironmentTrackingAtomV2 self, int state) {
    // The native enum arrives as an int and is mapped back with State.swigToEnum before the Java
    // call.
    return self.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state));
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_showSLAMTimeoutScreen(EnvironmentTrackingAtomV2 self) {
    // The Android override makes this a no-op after deinitialize.
    self.showSLAMTimeoutScreen();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_start(EnvironmentTrackingAtomV2 self) {
    return self.start();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_stop(EnvironmentTrackingAtomV2 self) {
    // For the Android subclass the controller is stopped only if the base stop returned true.
    return self.stop();
  }
  public static boolean SwigDirector_EnvironmentTrackingAtomV2_suspend(EnvironmentTrackingAtomV2 self) {
    return self.suspend();
  }
  public static void SwigDirector_EnvironmentTrackingAtomV2_updatePerFrame(EnvironmentTrackingAtomV2 self) {
    self.updatePerFrame();
  }

  private final static native void swig_module_init();
  static {
    // The library must be loaded first because swig_module_init is itself native; both run once,
    // when this class is first initialized.
    LibraryLoader.load();
    swig_module_init();
  }
}
