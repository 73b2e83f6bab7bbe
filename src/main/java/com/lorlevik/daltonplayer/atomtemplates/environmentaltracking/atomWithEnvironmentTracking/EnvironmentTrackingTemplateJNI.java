/*
 * Declares the native entry points that link the Java AtomWithEnvironmentTracking and
 * EnvironmentTrackingViewController proxies to their C++ objects, plus the static callbacks that
 * C++ uses to call back into Java. Each Java-to-native call passes the raw C++ address first and
 * the proxy object second, which keeps the proxy reachable while native code runs. Native-to-Java
 * calls arrive at the SwigDirector_ methods, which forward to the proxy's own overridable methods.
 * The static initializer loads the library and then initializes the module, so no native method
 * can be used until this class has been initialized.
 */
package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.StringMap;

/**
 * The class is package-private and holds no Java state of its own, so only the proxies in this
 * package can reach these natives.
 */
class EnvironmentTrackingTemplateJNI {
  /**
   * Converts the address of the derived C++ object into the address of its C++ base class, which
   * may be a different number, so that the base proxy stores the address the base class expects.
   */
  public final static native long AtomWithEnvironmentTracking_SWIGUpcast(long jarg1);
  /**
   * Switches which side owns the native object; take_or_release true means Java takes ownership,
   * false hands it to C++.
   */
  public final static native void AtomWithEnvironmentTracking_change_ownership(AtomWithEnvironmentTracking obj, long cptr, boolean take_or_release);
  /**
   * Binds a proxy to its C++ director so that virtual calls made in C++ land in the SwigDirector_
   * callbacks below; weak_global asks for a weak reference, so the director alone does not keep
   * the proxy alive.
   */
  public final static native void AtomWithEnvironmentTracking_director_connect(AtomWithEnvironmentTracking obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AtomWithEnvironmentTracking_set(long jarg1, AtomWithEnvironmentTracking jarg1_, String jarg2, String jarg3);
  /**
   * This is the only native here with no object address, so its result cannot depend on any
   * particular instance.
   */
  public final static native String AtomWithEnvironmentTracking_getEventPublisherId();
  public final static native void AtomWithEnvironmentTracking_setRelocalizationGuideVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2, boolean jarg3);
  public final static native void AtomWithEnvironmentTracking_setSLAMGuideViewVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2, boolean jarg3);
  /**
   * Each ...SwigExplicitAtomWithEnvironmentTracking variant calls the C++ base implementation
   * directly instead of dispatching virtually, so a Java override can reach the native default
   * without re-entering itself through the director.
   */
  public final static native void AtomWithEnvironmentTracking_setSLAMGuideViewVisibilitySwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2, boolean jarg3);
  public final static native void AtomWithEnvironmentTracking_notifyRelocalizationActionVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2);
  public final static native void AtomWithEnvironmentTracking_notifyRelocalizationGuideVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2);
  public final static native void AtomWithEnvironmentTracking_setRelocalizationButtonsVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2);
  public final static native void AtomWithEnvironmentTracking_setEnvironmentTrackingViewVisibilitySwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2);
  public final static native void AtomWithEnvironmentTracking_setEnvironmentTrackingViewVisibility(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2);
  public final static native void AtomWithEnvironmentTracking_openSkipSLAMInitDialogSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_openSkipSLAMInitDialog(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_notifySkipDialogDisplayed(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_setRelocalizationGuideVisibilitySwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_, boolean jarg2, boolean jarg3);
  public final static native void AtomWithEnvironmentTracking_pauseSLAMInitialization(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_resetAndResumeSLAMInitialization(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_publishExitUXGuidanceEvent(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_giveUpSLAMInitialization(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_showSLAMTimeout(long jarg1, AtomWithEnvironmentTracking jarg1_);
  /**
   * Both of these return a plain long, and this class builds no wrapper around the value.
   */
  public final static native long AtomWithEnvironmentTracking_getDefaultPointCloudRenderStyle(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native long AtomWithEnvironmentTracking_getPointCloudRenderingMode(long jarg1, AtomWithEnvironmentTracking jarg1_);
  /**
   * The __SWIG_0 suffix marks one overload of setPointCloudRenderingMode; the mode travels as a
   * long and the options as a StringMap proxy.
   */
  public final static native void AtomWithEnvironmentTracking_setPointCloudRenderingMode__SWIG_0(long jarg1, AtomWithEnvironmentTracking jarg1_, long jarg2, StringMap jarg3);
  public final static native String AtomWithEnvironmentTracking_getSlamGuideViewToastCopy(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamGuideViewToastCopySwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideVariant(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native int AtomWithEnvironmentTracking_getSlamInitGuideVariantVersion(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getDefaultGuidanceUx(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_shouldOverrideGuidanceUXDisplayRules(long jarg1, AtomWithEnvironmentTracking jarg1_);
  /**
   * The session state crosses as its integer enum value; the shouldAtomBeEnabled callback below
   * converts it back for Java.
   */
  public final static native boolean AtomWithEnvironmentTracking_shouldAtomBeEnabledSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_, int jarg2);
  public final static native boolean AtomWithEnvironmentTracking_shouldAtomBeEnabled(long jarg1, AtomWithEnvironmentTracking jarg1_, int jarg2);
  public final static native void AtomWithEnvironmentTracking_activateAtomSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_activateAtom(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_startSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_start(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_stopSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_stop(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_deactivateAtomSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_deactivateAtom(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_isSlamWellInitialized(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideOptionsSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideOptions(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideAnimationSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideAnimation(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_resetSLAM(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideIterationSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native String AtomWithEnvironmentTracking_getSlamInitGuideIteration(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native int AtomWithEnvironmentTracking_getSlamInitGuideVariantVersionSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_initializeInternalSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_initializeInternal(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_initializeSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native boolean AtomWithEnvironmentTracking_initialize(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_showSLAMTimeoutScreenSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_showSLAMTimeoutScreen(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_onSessionStateUpdateSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_onSessionStateUpdate(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_updatePerFrameSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_);
  public final static native void AtomWithEnvironmentTracking_updatePerFrame(long jarg1, AtomWithEnvironmentTracking jarg1_);
  /**
   * Builds the C++ object from a RuntimeServices address and a string and returns its address.
   * Whoever keeps that address owns the object and must free it exactly once through
   * delete_AtomWithEnvironmentTracking.
   */
  public final static native long new_AtomWithEnvironmentTracking(long jarg1, RuntimeServices jarg1_, String jarg2);
  public final static native void delete_AtomWithEnvironmentTracking(long jarg1);
  public final static native void AtomWithEnvironmentTracking_setSwigExplicitAtomWithEnvironmentTracking(long jarg1, AtomWithEnvironmentTracking jarg1_, String jarg2, String jarg3);
  /**
   * These controller natives mirror the public methods of EnvironmentTrackingViewController one
   * for one and take its address as their first argument.
   */
  public final static native void EnvironmentTrackingViewController_setSLAMGuideViewVisibility(long jarg1, EnvironmentTrackingViewController jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingViewController_setEnvironmentTrackingViewVisibility(long jarg1, EnvironmentTrackingViewController jarg1_, boolean jarg2);
  public final static native void EnvironmentTrackingViewController_openSkipSLAMInitDialog(long jarg1, EnvironmentTrackingViewController jarg1_);
  public final static native void EnvironmentTrackingViewController_setRelocalizationGuideVisibility(long jarg1, EnvironmentTrackingViewController jarg1_, boolean jarg2, boolean jarg3);
  public final static native void EnvironmentTrackingViewController_showSLAMTimeoutScreen(long jarg1, EnvironmentTrackingViewController jarg1_);
  public final static native boolean EnvironmentTrackingViewController_initialize(long jarg1, EnvironmentTrackingViewController jarg1_);
  /**
   * Returns the address of a newly allocated controller; the Java constructor that calls it takes
   * ownership, and delete_EnvironmentTrackingViewController frees it.
   */
  public final static native long new_EnvironmentTrackingViewController();
  public final static native void delete_EnvironmentTrackingViewController(long jarg1);

  // Director callbacks invoked from native code
  public static void SwigDirector_AtomWithEnvironmentTracking_deactivateAtom(AtomWithEnvironmentTracking jself) {
    // jself is the proxy that was bound through director_connect. The call is virtual, so a Java
    // subclass override runs in place of the native default.
    jself.deactivateAtom();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_activateAtom(AtomWithEnvironmentTracking jself) {
    jself.activateAtom();
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_get(AtomWithEnvironmentTracking jself, String key) {
    // The returned string goes straight back to the C++ caller, and so does whatever a subclass
    // override returns.
    return jself.get(key);
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_set(AtomWithEnvironmentTracking jself, String key, String value) {
    jself.set(key, value);
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_getResult(AtomWithEnvironmentTracking jself) {
    return jself.getResult();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_updatePerFrame(AtomWithEnvironmentTracking jself) {
    jself.updatePerFrame();
  }
  /**
   * resume, suspend, start, stop, deinitialize, initialize and initializeInternal each report
   * success as a boolean, which is handed unchanged to the waiting C++ caller.
   */
  public static boolean SwigDirector_AtomWithEnvironmentTracking_resume(AtomWithEnvironmentTracking jself) {
    return jself.resume();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_suspend(AtomWithEnvironmentTracking jself) {
    return jself.suspend();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_start(AtomWithEnvironmentTracking jself) {
    return jself.start();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_stop(AtomWithEnvironmentTracking jself) {
    return jself.stop();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_deinitialize(AtomWithEnvironmentTracking jself) {
    return jself.deinitialize();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_initialize(AtomWithEnvironmentTracking jself) {
    return jself.initialize();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_initializeInternal(AtomWithEnvironmentTracking jself) {
    return jself.initializeInternal();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_renderPerFrame(AtomWithEnvironmentTracking jself) {
    // JNI calls are synchronous, so time spent in per-frame overrides such as this one and
    // updatePerFrame is added directly to the native caller's frame.
    jself.renderPerFrame();
  }
  public static boolean SwigDirector_AtomWithEnvironmentTracking_shouldAtomBeEnabled(AtomWithEnvironmentTracking jself, int state) {
    // The native side sends the enum's integer, and swigToEnum maps it back to an
    // AtomWithRemoteAssistanceSessionState.State before the Java method sees it.
    return jself.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state));
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_setSLAMGuideViewVisibility(AtomWithEnvironmentTracking jself, boolean visible, boolean immediate) {
    // Both flags are forwarded in the order the native side supplied them, without change.
    jself.setSLAMGuideViewVisibility(visible, immediate);
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_setEnvironmentTrackingViewVisibility(AtomWithEnvironmentTracking jself, boolean visible) {
    jself.setEnvironmentTrackingViewVisibility(visible);
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_getSlamGuideViewToastCopy(AtomWithEnvironmentTracking jself) {
    return jself.getSlamGuideViewToastCopy();
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_getSlamInitGuideAnimation(AtomWithEnvironmentTracking jself) {
    return jself.getSlamInitGuideAnimation();
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_getSlamInitGuideIteration(AtomWithEnvironmentTracking jself) {
    return jself.getSlamInitGuideIteration();
  }
  public static int SwigDirector_AtomWithEnvironmentTracking_getSlamInitGuideVariantVersion(AtomWithEnvironmentTracking jself) {
    return jself.getSlamInitGuideVariantVersion();
  }
  public static String SwigDirector_AtomWithEnvironmentTracking_getSlamInitGuideOptions(AtomWithEnvironmentTracking jself) {
    return jself.getSlamInitGuideOptions();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_openSkipSLAMInitDialog(AtomWithEnvironmentTracking jself) {
    jself.openSkipSLAMInitDialog();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_showSLAMTimeoutScreen(AtomWithEnvironmentTracking jself) {
    jself.showSLAMTimeoutScreen();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_onSessionStateUpdate(AtomWithEnvironmentTracking jself) {
    jself.onSessionStateUpdate();
  }
  public static void SwigDirector_AtomWithEnvironmentTracking_setRelocalizationGuideVisibility(AtomWithEnvironmentTracking jself, boolean relocalizationGuideVisible, boolean environmentTrackingViewVisible) {
    // The order of the arguments matters: the relocalization guide flag comes first and the
    // environment tracking view flag second, matching the native declarations above.
    jself.setRelocalizationGuideVisibility(relocalizationGuideVisible, environmentTrackingViewVisible);
  }

  /**
   * Prepares the native module, including its links to the SwigDirector_ callbacks above. It
   * cannot be bound until the library is loaded, which is why it is called second.
   */
  private final static native void swig_module_init();
  static {
    // This runs once, when the class is first initialized. If loading throws, class initialization
    // fails and none of the natives in this class can be used.
    LibraryLoader.load();
    swig_module_init();
  }
}
