/*
 * Bridge between the Java annotations atom and its native library. The static native methods are
 * the entry points the proxy calls; they take the native address first and usually the Java object
 * beside it. Each overridable method has a plain virtual form and an explicit form that runs the
 * native base implementation. The SwigDirector_ methods go the other way: native code calls them
 * when a virtual method is invoked on a bound object, and each forwards to the Java method, so
 * subclass overrides run. The static initializer must load the library and set up the module
 * before any of these calls.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class AnnotationsJNI {
  /**
   * Converts an annotations-atom address into the address of its base-class part. The proxy
   * constructor hands the result to its superclass.
   */
  public final static native long AnnotationsAtom_SWIGUpcast(long jarg1);
  /**
   * take_or_release is true when the Java proxy takes ownership and false when it releases it.
   * Both proxy ownership methods use this call.
   */
  public final static native void AnnotationsAtom_change_ownership(AnnotationsAtom obj, long cptr, boolean take_or_release);
  /**
   * Binds a native object to its Java proxy so native virtual calls reach the SwigDirector_
   * callbacks below. The proxy passes true for both flags.
   */
  public final static native void AnnotationsAtom_director_connect(AnnotationsAtom obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Returns the address of a new native atom, which the proxy treats as owned.
   */
  public final static native long new_AnnotationsAtom(long jarg1, RuntimeServices runtimeServices, String atomName);
  /**
   * The proxy calls this only while it owns the object, and it clears ownership first.
   */
  public final static native void delete_AnnotationsAtom(long jarg1);
  /**
   * Plain forms make a virtual call on the native object, so a bound Java override can still be
   * reached through the director callbacks.
   */
  public final static native void AnnotationsAtom_activateAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_deactivateAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native boolean AnnotationsAtom_initialize(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_onSessionStateUpdate(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processAnyAnnotationInputEnabledEvent(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  public final static native void AnnotationsAtom_processAssetRenderRequestDoneEvent(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processClientListUpdatedEvent(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processEnableVideoEvent(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  /**
   * processEvent has only this plain form, and no director callback for it appears below.
   */
  public final static native void AnnotationsAtom_processEvent(long jarg1, AnnotationsAtom jarg1_, long jarg2, PubSubService.Event jarg2_);
  public final static native void AnnotationsAtom_processImage2dAssetCreateEvent(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  public final static native void AnnotationsAtom_processImageAssetArrivedEvent(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processMainViewOrientationChangedEvent(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processRemoveMostRecent2dAnnotationEvent(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processRemoveMy2dAnnotationsEvent(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processRemovePendingAnnotationEvent(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processRenderSurfaceChangedEvent(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  /**
   * The session state crosses as its integer value.
   */
  public final static native boolean AnnotationsAtom_shouldAtomBeEnabled(long jarg1, AnnotationsAtom jarg1_, int jarg2);
  public final static native boolean AnnotationsAtom_stop(long jarg1, AnnotationsAtom jarg1_);
  /**
   * Explicit forms run the native base implementation without virtual dispatch. The proxy uses
   * them when its runtime class is a subclass, which keeps an override that calls super from being
   * routed back into itself.
   */
  public final static native void AnnotationsAtom_activateAtomSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_deactivateAtomSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native boolean AnnotationsAtom_initializeSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_onSessionStateUpdateSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processAnyAnnotationInputEnabledEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  public final static native void AnnotationsAtom_processAssetRenderRequestDoneEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processClientListUpdatedEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processEnableVideoEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  public final static native void AnnotationsAtom_processImage2dAssetCreateEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, boolean jarg2);
  public final static native void AnnotationsAtom_processImageAssetArrivedEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processMainViewOrientationChangedEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processRemoveMostRecent2dAnnotationEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processRemoveMy2dAnnotationsEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);
  public final static native void AnnotationsAtom_processRemovePendingAnnotationEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native void AnnotationsAtom_processRenderSurfaceChangedEventSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, long jarg2);
  public final static native boolean AnnotationsAtom_shouldAtomBeEnabledSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_, int jarg2);
  public final static native boolean AnnotationsAtom_stopSwigExplicitAnnotationsAtom(long jarg1, AnnotationsAtom jarg1_);

  /**
   * Called from native code with the Java object bound by director_connect. Java dispatch is
   * virtual, so a subclass override runs instead of the proxy's forwarding method.
   */
  public static void SwigDirector_AnnotationsAtom_activateAtom(AnnotationsAtom self) {
    self.activateAtom();
  }

  public static void SwigDirector_AnnotationsAtom_deactivateAtom(AnnotationsAtom self) {
    self.deactivateAtom();
  }

  public static boolean SwigDirector_AnnotationsAtom_initialize(AnnotationsAtom self) {
    return self.initialize();
  }

  public static void SwigDirector_AnnotationsAtom_onSessionStateUpdate(AnnotationsAtom self) {
    self.onSessionStateUpdate();
  }

  /**
   * Arguments arrive already as Java types and are passed through unchanged.
   */
  public static void SwigDirector_AnnotationsAtom_processAnyAnnotationInputEnabledEvent(AnnotationsAtom self, boolean enabled) {
    self.processAnyAnnotationInputEnabledEvent(enabled);
  }

  public static void SwigDirector_AnnotationsAtom_processAssetRenderRequestDoneEvent(AnnotationsAtom self) {
    self.processAssetRenderRequestDoneEvent();
  }

  public static void SwigDirector_AnnotationsAtom_processClientListUpdatedEvent(AnnotationsAtom self) {
    self.processClientListUpdatedEvent();
  }

  public static void SwigDirector_AnnotationsAtom_processEnableVideoEvent(AnnotationsAtom self, boolean enabled) {
    self.processEnableVideoEvent(enabled);
  }

  public static void SwigDirector_AnnotationsAtom_processImage2dAssetCreateEvent(AnnotationsAtom self, boolean undo) {
    self.processImage2dAssetCreateEvent(undo);
  }

  public static void SwigDirector_AnnotationsAtom_processImageAssetArrivedEvent(AnnotationsAtom self, long imageCount) {
    self.processImageAssetArrivedEvent(imageCount);
  }

  public static void SwigDirector_AnnotationsAtom_processMainViewOrientationChangedEvent(AnnotationsAtom self, long orientation) {
    self.processMainViewOrientationChangedEvent(orientation);
  }

  public static void SwigDirector_AnnotationsAtom_processRemoveMostRecent2dAnnotationEvent(AnnotationsAtom self) {
    self.processRemoveMostRecent2dAnnotationEvent();
  }

  public static void SwigDirector_AnnotationsAtom_processRemoveMy2dAnnotationsEvent(AnnotationsAtom self) {
    self.processRemoveMy2dAnnotationsEvent();
  }

  public static void SwigDirector_AnnotationsAtom_processRemovePendingAnnotationEvent(AnnotationsAtom self, long id) {
    self.processRemovePendingAnnotationEvent(id);
  }

  public static void SwigDirector_AnnotationsAtom_processRenderSurfaceChangedEvent(AnnotationsAtom self, long renderSurfaceId) {
    self.processRenderSurfaceChangedEvent(renderSurfaceId);
  }

  public static boolean SwigDirector_AnnotationsAtom_shouldAtomBeEnabled(AnnotationsAtom self, int state) {
    // Turns the integer back into the enum, the reverse of swigValue() in the proxy.
    return self.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state));
  }

  /**
   * Except for stop(), the callbacks from here on reach methods that AnnotationsAtom inherits
   * rather than declares. Native calls to them can therefore still end in Java overrides.
   */
  public static String SwigDirector_AnnotationsAtom_get(AnnotationsAtom self, String key) {
    return self.get(key);
  }

  public static void SwigDirector_AnnotationsAtom_set(AnnotationsAtom self, String key, String value) {
    self.set(key, value);
  }

  public static boolean SwigDirector_AnnotationsAtom_deinitialize(AnnotationsAtom self) {
    // For an AnnotationsAtomAndroid this reaches its override, which releases the controller and
    // runtimeServices before the base class runs.
    return self.deinitialize();
  }

  public static boolean SwigDirector_AnnotationsAtom_resume(AnnotationsAtom self) {
    return self.resume();
  }

  public static void SwigDirector_AnnotationsAtom_renderPerFrame(AnnotationsAtom self) {
    self.renderPerFrame();
  }

  public static boolean SwigDirector_AnnotationsAtom_start(AnnotationsAtom self) {
    return self.start();
  }

  public static boolean SwigDirector_AnnotationsAtom_stop(AnnotationsAtom self) {
    // For an AnnotationsAtomAndroid this runs its stop(), which removes the UI only after the base
    // stop succeeds.
    return self.stop();
  }

  public static boolean SwigDirector_AnnotationsAtom_suspend(AnnotationsAtom self) {
    return self.suspend();
  }

  public static void SwigDirector_AnnotationsAtom_updatePerFrame(AnnotationsAtom self) {
    self.updatePerFrame();
  }

  public static String SwigDirector_AnnotationsAtom_getResult(AnnotationsAtom self) {
    // Like get(), this returns a Java String to the native caller.
    return self.getResult();
  }

  static {
      // Loading comes first because swig_module_init is itself native and needs the library.
      LibraryLoader.load();
      // The class is initialised before any of its static methods run, so this completes before
      // any other native method here is called.
      swig_module_init();
  }

  /**
   * Private native setup, called only from the static initializer above.
   */
  private final static native void swig_module_init();
}
