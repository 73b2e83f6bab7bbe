/*
 * Declares the native entry points that bind the Java ImageAssetBrowser to its native object, plus
 * static callbacks that native code calls to send virtual calls back into a Java instance. The
 * static initializer loads the native library and registers the module before any native method
 * can run. Most entry points take the native pointer as a long together with the Java object. The
 * SwigExplicit variants run the native base implementation instead of dispatching back to a Java
 * override.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Image;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

/**
 * Package-private, with only static members, so it is reached only through ImageAssetBrowser in
 * this package.
 */
class ImageAssetBrowserAtomJNI {
  static {
    // The library must be loaded before swig_module_init, which is itself a native method.
    LibraryLoader.load();
    swig_module_init();
  }

  /**
   * Frees the native object at the given pointer; new_ImageAssetBrowser returns that pointer.
   */
  public final static native void delete_ImageAssetBrowser(long jarg1);
  public final static native long new_ImageAssetBrowser(long jarg1, RuntimeServices jarg2, String jarg3);
  /**
   * Passing the Java object alongside its pointer keeps the Java object reachable for the length
   * of the native call.
   */
  public final static native void ImageAssetBrowser_activateAtom(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_activateAtomSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_cancelImageAsset(long jarg1, ImageAssetBrowser jarg1_);
  /**
   * take_or_release switches whether the Java object owns the native memory behind cptr.
   */
  public final static native void ImageAssetBrowser_change_ownership(ImageAssetBrowser obj, long cptr, boolean take_or_release);
  public final static native void ImageAssetBrowser_deactivateAtom(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_deactivateAtomSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  /**
   * Links a Java object to its native director, so native virtual calls come back through the
   * SwigDirector_ methods below. mem_own and weak_global set ownership and the kind of JNI
   * reference held.
   */
  public final static native void ImageAssetBrowser_director_connect(ImageAssetBrowser obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean ImageAssetBrowser_initialize(long jarg1, ImageAssetBrowser jarg1_);
  public final static native boolean ImageAssetBrowser_initializeSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_onSessionStateUpdate(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_onSessionStateUpdateSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_playNewImageNotificationSound(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_playNewImageNotificationSoundSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_processClientListUpdatedEvent(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_processClientListUpdatedEventSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  /**
   * processEvent passes the event both as a pointer and as a Java object, and it has no explicit
   * variant, so it cannot be redirected to a Java override.
   */
  public final static native void ImageAssetBrowser_processEvent(long jarg1, ImageAssetBrowser jarg1_, long jarg2, PubSubService.Event jarg2_);
  /**
   * Gallery and UI image selections carry an int index, while uiSelectedImage further down takes a
   * long.
   */
  public final static native void ImageAssetBrowser_processGalleryImageSelectedEvent(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native void ImageAssetBrowser_processGalleryImageSelectedEventSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native void ImageAssetBrowser_processImage2dAssetCreateEvent(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  public final static native void ImageAssetBrowser_processImage2dAssetCreateEventSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  public final static native void ImageAssetBrowser_processUiSelectedImageEvent(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native void ImageAssetBrowser_processUiSelectedImageEventSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native void ImageAssetBrowser_processVideoRotationUpdatedEvent(long jarg1, ImageAssetBrowser jarg1_, long jarg2);
  public final static native void ImageAssetBrowser_processVideoRotationUpdatedEventSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, long jarg2);
  /**
   * The image travels as a native pointer plus its Java wrapper, followed by the long id.
   */
  public final static native void ImageAssetBrowser_receiveImage(long jarg1, ImageAssetBrowser jarg1_, long jarg2, Image jarg2_, long jarg3);
  public final static native void ImageAssetBrowser_receiveImageSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, long jarg2, Image jarg2_, long jarg3);
  public final static native void ImageAssetBrowser_sendSnapshotAsImageAsset(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_setAtomVisible(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  public final static native void ImageAssetBrowser_setAtomVisibleSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  public final static native void ImageAssetBrowser_setSendButtonEnabled(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  public final static native void ImageAssetBrowser_setSendButtonEnabledSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, boolean jarg2);
  /**
   * The session state crosses the boundary as the enum's int value.
   */
  public final static native boolean ImageAssetBrowser_shouldAtomBeEnabled(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native boolean ImageAssetBrowser_shouldAtomBeEnabledSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_, int jarg2);
  public final static native boolean ImageAssetBrowser_start(long jarg1, ImageAssetBrowser jarg1_);
  public final static native boolean ImageAssetBrowser_startSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native boolean ImageAssetBrowser_stop(long jarg1, ImageAssetBrowser jarg1_);
  public final static native boolean ImageAssetBrowser_stopSwigExplicitImageAssetBrowser(long jarg1, ImageAssetBrowser jarg1_);
  public final static native void ImageAssetBrowser_uiSelectedImage(long jarg1, ImageAssetBrowser jarg1_, long jarg2);
  /**
   * Converts an ImageAssetBrowser pointer into a pointer to its native base type.
   */
  public final static native long ImageAssetBrowser_SWIGUpcast(long jarg1);

  /**
   * Each SwigDirector_ method is called from native code with the Java object and forwards to its
   * instance method, so Java overrides such as ImageAssetBrowserAndroid.set or stop are the ones
   * that run.
   */
  public static void SwigDirector_ImageAssetBrowser_renderPerFrame(ImageAssetBrowser jself) {
    jself.renderPerFrame();
  }
  public static void SwigDirector_ImageAssetBrowser_updatePerFrame(ImageAssetBrowser jself) {
    jself.updatePerFrame();
  }
  public static boolean SwigDirector_ImageAssetBrowser_suspend(ImageAssetBrowser jself) {
    return jself.suspend();
  }
  public static boolean SwigDirector_ImageAssetBrowser_resume(ImageAssetBrowser jself) {
    return jself.resume();
  }
  public static void SwigDirector_ImageAssetBrowser_set(ImageAssetBrowser jself, String jarg1, String jarg2) {
    jself.set(jarg1, jarg2);
  }
  public static String SwigDirector_ImageAssetBrowser_get(ImageAssetBrowser jself, String jarg1) {
    return jself.get(jarg1);
  }
  public static String SwigDirector_ImageAssetBrowser_getResult(ImageAssetBrowser jself) {
    return jself.getResult();
  }
  public static boolean SwigDirector_ImageAssetBrowser_initialize(ImageAssetBrowser jself) {
    return jself.initialize();
  }
  public static void SwigDirector_ImageAssetBrowser_playNewImageNotificationSound(ImageAssetBrowser jself) {
    jself.playNewImageNotificationSound();
  }
  public static void SwigDirector_ImageAssetBrowser_processVideoRotationUpdatedEvent(ImageAssetBrowser jself, long jarg1) {
    jself.processVideoRotationUpdatedEvent(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_processClientListUpdatedEvent(ImageAssetBrowser jself) {
    jself.processClientListUpdatedEvent();
  }
  public static void SwigDirector_ImageAssetBrowser_processGalleryImageSelectedEvent(ImageAssetBrowser jself, int jarg1) {
    jself.processGalleryImageSelectedEvent(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_processImage2dAssetCreateEvent(ImageAssetBrowser jself, boolean jarg1) {
    jself.processImage2dAssetCreateEvent(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_processUiSelectedImageEvent(ImageAssetBrowser jself, int jarg1) {
    jself.processUiSelectedImageEvent(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_setAtomVisible(ImageAssetBrowser jself, boolean jarg1) {
    jself.setAtomVisible(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_setSendButtonEnabled(ImageAssetBrowser jself, boolean jarg1) {
    jself.setSendButtonEnabled(jarg1);
  }
  public static void SwigDirector_ImageAssetBrowser_activateAtom(ImageAssetBrowser jself) {
    jself.activateAtom();
  }
  public static void SwigDirector_ImageAssetBrowser_deactivateAtom(ImageAssetBrowser jself) {
    jself.deactivateAtom();
  }
  public static boolean SwigDirector_ImageAssetBrowser_stop(ImageAssetBrowser jself) {
    return jself.stop();
  }
  public static boolean SwigDirector_ImageAssetBrowser_deinitialize(ImageAssetBrowser jself) {
    return jself.deinitialize();
  }
  public static void SwigDirector_ImageAssetBrowser_onSessionStateUpdate(ImageAssetBrowser jself) {
    jself.onSessionStateUpdate();
  }
  public static boolean SwigDirector_ImageAssetBrowser_shouldAtomBeEnabled(ImageAssetBrowser jself, int jarg1) {
    // The int from native code is mapped back to the State enum with swigToEnum before dispatch.
    return jself.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(jarg1));
  }
  public static boolean SwigDirector_ImageAssetBrowser_start(ImageAssetBrowser jself) {
    return jself.start();
  }
  public static void SwigDirector_ImageAssetBrowser_receiveImage(ImageAssetBrowser jself, long jarg1, long jarg2) {
    // A zero native pointer becomes null; any other pointer is wrapped in a new Image with true as
    // the second constructor argument. ImageAssetBrowserAndroid.receiveImage reads the image's
    // fields without a null check.
    jself.receiveImage((jarg1 == 0) ? null : new Image(jarg1, true), jarg2);
  }
  /**
   * Native module setup, called once from the static initializer above.
   */
  private final static native void swig_module_init();
}
