/*
 * Declares the static native entry points that the core wrapper classes use to reach the native
 * library. It also holds the static callbacks that native code invokes to run Java overrides of
 * ToastPresenter, ExternalEventServiceWrapper and the press-callback delegate. Wrappers call an
 * entry with their raw pointer followed by the Java object itself, and object arguments travel the
 * same way, as a pointer plus object pair. Loading the class runs the static initializer, which
 * loads the library and then calls swig_module_init before any other native method here is used.
 */
package com.lorlevik.daltonplayer.core;

import android.app.Activity;
import android.view.Surface;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.StringMap;
import com.lorlevik.daltonplayer.atomSDK.StringSet;

class DaltonPlayerCoreJNI {
  /**
   * Entries prefixed new_ return a raw native pointer that the matching Java wrapper stores, and
   * delete_ entries take that pointer back to free it. A zero pointer is how null is represented
   * on both sides.
   */
  public final static native long new_ExternalEventServiceWrapper();
  public final static native void delete_ExternalEventServiceWrapper(long jarg1);
  /**
   * Passing the wrapper object next to its pointer keeps that object reachable while the native
   * call runs, because JNI holds the argument as a local reference.
   */
  public final static native long ExternalEventServiceWrapper_getRegisteredEventTags(long jarg1, ExternalEventServiceWrapper jarg1_);
  public final static native void ExternalEventServiceWrapper_triggerExternalEvent(long jarg1, ExternalEventServiceWrapper jarg1_, String jarg2, String jarg3);
  /**
   * ExternalEventServiceWrapper picks these SwigExplicit variants when its runtime class is a
   * subclass rather than the base type itself.
   */
  public final static native long ExternalEventServiceWrapper_getRegisteredEventTagsSwigExplicitExternalEventServiceWrapper(long jarg1, ExternalEventServiceWrapper jarg1_);
  public final static native void ExternalEventServiceWrapper_triggerExternalEventSwigExplicitExternalEventServiceWrapper(long jarg1, ExternalEventServiceWrapper jarg1_, String jarg2, String jarg3);
  /**
   * Links a native director object to its Java wrapper so that native virtual calls reach the
   * SwigDirector_ methods below. ExternalEventServiceWrapper passes its ownership flag and true
   * for weak_global.
   */
  public final static native void ExternalEventServiceWrapper_director_connect(ExternalEventServiceWrapper obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches which side owns the native object. swigReleaseOwnership calls it with false and
   * swigTakeOwnership with true.
   */
  public final static native void ExternalEventServiceWrapper_change_ownership(ExternalEventServiceWrapper obj, long cptr, boolean take_or_release);
  public final static native int ToastPresenter_getId(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_setTextAndShow(long jarg1, ToastPresenter jarg1_, int jarg2, String jarg3);
  public final static native void ToastPresenter_hide(long jarg1, ToastPresenter jarg1_, int jarg2);
  public final static native void ToastPresenter_registerOnPress(long jarg1, ToastPresenter jarg1_, long jarg2, ToastPresenterOnPressCallback jarg2_);
  public final static native void ToastPresenter_update(long jarg1, ToastPresenter jarg1_, int jarg2, String jarg3);
  public final static native void ToastPresenter_stopAllNotifications(long jarg1, ToastPresenter jarg1_);
  public final static native long ToastPresenter_getNumSlots(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_setVisibility(long jarg1, ToastPresenter jarg1_, boolean jarg2);
  public final static native void ToastPresenter_destroy(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_shutdown(long jarg1, ToastPresenter jarg1_);
  public final static native boolean ToastPresenter_waitAndBeginNewRequest(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_endRequest(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_registerOnPressSwigExplicitToastPresenter(long jarg1, ToastPresenter jarg1_, long jarg2, ToastPresenterOnPressCallback jarg2_);
  public final static native void ToastPresenter_destroySwigExplicitToastPresenter(long jarg1, ToastPresenter jarg1_);
  public final static native void ToastPresenter_stopAllNotificationsSwigExplicitToastPresenter(long jarg1, ToastPresenter jarg1_);
  public final static native long new_ToastPresenter();
  public final static native void ToastPresenter_director_connect(ToastPresenter obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ToastPresenter_change_ownership(ToastPresenter obj, long cptr, boolean take_or_release);
  public final static native void delete_ToastPresenter(long jarg1);
  public final static native boolean ToastPresenterOnPressCallback_isNativeNullFunction(long jarg1, ToastPresenterOnPressCallback jarg1_);
  public final static native void ToastPresenterOnPressCallback_call(long jarg1, ToastPresenterOnPressCallback jarg1_, int jarg2);
  /**
   * Two native constructors for the press callback. __SWIG_0 builds one from an existing callback,
   * and __SWIG_1 builds one from a delegate object whose call method takes an int id.
   */
  public final static native long new_ToastPresenterOnPressCallback__SWIG_0(long jarg1, ToastPresenterOnPressCallback jarg1_);
  public final static native long new_ToastPresenterOnPressCallback__SWIG_1(long jarg1, ToastPresenterOnPressCallbackDelegate jarg1_);
  public final static native long ToastPresenterOnPressCallback_nullFunction();
  public final static native void delete_ToastPresenterOnPressCallback(long jarg1);
  public final static native void ToastPresenterOnPressCallbackDelegate_call(long jarg1, ToastPresenterOnPressCallbackDelegate jarg1_, int jarg2);
  public final static native long new_ToastPresenterOnPressCallbackDelegate();
  public final static native void ToastPresenterOnPressCallbackDelegate_director_connect(ToastPresenterOnPressCallbackDelegate obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ToastPresenterOnPressCallbackDelegate_change_ownership(ToastPresenterOnPressCallbackDelegate obj, long cptr, boolean take_or_release);
  public final static native void delete_ToastPresenterOnPressCallbackDelegate(long jarg1);
  public final static native long new_DaltonPlayerManager();
  public final static native void delete_DaltonPlayerManager(long jarg1);
  /**
   * The role goes over as its int code, and each object argument goes over as a pointer and
   * wrapper pair. The long result is a raw pointer that DaltonPlayerManager wraps in a
   * CompletableVoidFuture, or turns into null when it is zero.
   */
  public final static native long DaltonPlayerManager_createDaltonPlayerAsync(long jarg1, DaltonPlayerManager jarg1_, int jarg2, Surface jarg3, long jarg4, ToastPresenter jarg4_, Fragment jarg5, String jarg6, String jarg7, long jarg8, HttpHeaderProvider jarg8_, long jarg9, StringMap jarg9_, long jarg10, ExternalEventServiceWrapper jarg10_);
  public final static native void DaltonPlayerManager_setWindow(long jarg1, DaltonPlayerManager jarg1_, Surface jarg2);
  public final static native void DaltonPlayerManager_removeWindow(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_onClickedInView(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_registerExecutors(long jarg1, DaltonPlayerManager jarg1_, long jarg2, ActionExecutor jarg2_, long jarg3, ActionExecutor jarg3_);
  public final static native void DaltonPlayerManager_processEvent(long jarg1, DaltonPlayerManager jarg1_, long jarg2, PubSubService.Event jarg2_);
  /**
   * Enum arguments such as the device orientation cross as their int swigValue, not as the Java
   * enum.
   */
  public final static native void DaltonPlayerManager_onDeviceOrientationChanged(long jarg1, DaltonPlayerManager jarg1_, int jarg2);
  public final static native boolean DaltonPlayerManager_start(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_stop(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_destroyDaltonPlayer(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_suspend(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_resume(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_setHasCameraPermission(long jarg1, DaltonPlayerManager jarg1_, boolean jarg2);
  public final static native void DaltonPlayerManager_renderFrame(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_startVuforiaEngine(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_setVuforiaEngineRenderViewConfiguredFlag(long jarg1, DaltonPlayerManager jarg1_, boolean jarg2);
  public final static native void DaltonPlayerManager_setActivity(long jarg1, DaltonPlayerManager jarg1_, Activity jarg2);
  public final static native void DaltonPlayerManager_setCameraOrientation(long jarg1, DaltonPlayerManager jarg1_, int jarg2);
  /**
   * Returns a Java String directly, so the Java side needs no wrapper or ownership handling for
   * the result.
   */
  public final static native String DaltonPlayerManager_getResults(long jarg1, DaltonPlayerManager jarg1_);
  public final static native void DaltonPlayerManager_setExternalEventServiceWrapper(long jarg1, DaltonPlayerManager jarg1_, long jarg2, ExternalEventServiceWrapper jarg2_);
  public final static native void DaltonPlayerManager_setMute(long jarg1, DaltonPlayerManager jarg1_, boolean jarg2);
  public final static native void DaltonPlayerManager_setOrientation(long jarg1, DaltonPlayerManager jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);

  /**
   * Native code invokes these on a connected director. Each forwards to the instance method, so a
   * Java subclass override runs.
   */
  public static void SwigDirector_ToastPresenter_destroy(ToastPresenter self) {
    self.destroy();
  }

  public static long SwigDirector_ToastPresenter_getNumSlots(ToastPresenter self) {
    return self.getNumSlots();
  }

  public static void SwigDirector_ToastPresenter_hide(ToastPresenter self, int id) {
    self.hide(id);
  }

  /**
   * The native callback arrives as a bare pointer. It is wrapped in a new
   * ToastPresenterOnPressCallback with the ownership flag set to true before it reaches the
   * override.
   */
  public static void SwigDirector_ToastPresenter_registerOnPress(ToastPresenter self, long callback) {
    self.registerOnPress(new ToastPresenterOnPressCallback(callback, true));
  }

  public static void SwigDirector_ToastPresenter_setTextAndShow(ToastPresenter self, int id, String text) {
    self.setTextAndShow(id, text);
  }

  public static void SwigDirector_ToastPresenter_setVisibility(ToastPresenter self, boolean visible) {
    self.setVisibility(visible);
  }

  public static void SwigDirector_ToastPresenter_stopAllNotifications(ToastPresenter self) {
    self.stopAllNotifications();
  }

  public static void SwigDirector_ToastPresenter_update(ToastPresenter self, int id, String text) {
    self.update(id, text);
  }

  /**
   * Turns the StringSet returned by the override back into a raw pointer for the native caller,
   * using StringSet.getCPtr.
   */
  public static long SwigDirector_ExternalEventServiceWrapper_getRegisteredEventTags(ExternalEventServiceWrapper self) {
    return StringSet.getCPtr(self.getRegisteredEventTags());
  }

  /**
   * The second argument is named local_user here but additionalInfo in the wrapper. The same
   * string is passed through unchanged.
   */
  public static void SwigDirector_ExternalEventServiceWrapper_triggerExternalEvent(ExternalEventServiceWrapper self, String tag, String local_user) {
    self.triggerExternalEvent(tag, local_user);
  }

  public static void SwigDirector_ToastPresenterOnPressCallbackDelegate_call(ToastPresenterOnPressCallbackDelegate self, int id) {
    self.call(id);
  }

  private final static native void swig_module_init();
  static {
    LibraryLoader.load();
    swig_module_init();
  }
}
