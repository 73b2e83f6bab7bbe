// Stand-in for libDaltonPlayerComponent's player core behind the SWIG class DaltonPlayerCoreJNI
// (not in the repo). It keeps what the fragment hands the engine (its executors, surface, toast
// presenter, external-event wrapper, role, URL and environment) in Engine, records what it is
// told, and answers createDaltonPlayerAsync with a future that completes as the engine's load
// would: at once, or failed with Engine.loadFailure. It keeps the toast presenter's request lock
// and the press handler it registers. Every other native keeps Robolectric's default.
package stubs.player;

import android.app.Activity;
import android.view.Surface;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.StringMap;
import com.lorlevik.daltonplayer.atomSDK.SystemService;
import com.lorlevik.daltonplayer.core.ClientRole;
import com.lorlevik.daltonplayer.core.DaltonPlayerManager;
import com.lorlevik.daltonplayer.core.ExternalEventServiceWrapper;
import com.lorlevik.daltonplayer.core.ToastPresenter;
import com.lorlevik.daltonplayer.core.ToastPresenterOnPressCallback;

import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.core.DaltonPlayerCoreJNI")
public class ShadowDaltonPlayerCoreJNI {

  @Implementation
  protected static long new_DaltonPlayerManager() {
    return Engine.put(new Engine.Service("DaltonPlayerManager"));
  }

  @Implementation
  protected static void DaltonPlayerManager_setActivity(long self, DaltonPlayerManager self_, Activity activity) {
    Engine.calls.add("setActivity " + activity.getClass().getSimpleName());
  }

  @Implementation
  protected static void DaltonPlayerManager_setCameraOrientation(long self, DaltonPlayerManager self_, int rotation) {
    Engine.calls.add("setCameraOrientation " + rotation);
  }

  @Implementation
  protected static void DaltonPlayerManager_setHasCameraPermission(long self, DaltonPlayerManager self_, boolean has) {
    Engine.calls.add("setHasCameraPermission " + has);
  }

  @Implementation
  protected static void DaltonPlayerManager_registerExecutors(long self, DaltonPlayerManager self_,
      long mainThread, ActionExecutor mainThread_, long asyncThread, ActionExecutor asyncThread_) {
    // The engine keeps its own copies of both functions; the caller frees the ones it passed.
    Engine.mainThreadExecutor = Engine.get(mainThread);
    Engine.asyncThreadExecutor = Engine.get(asyncThread);
    Engine.calls.add("registerExecutors");
  }

  @Implementation
  protected static long DaltonPlayerManager_createDaltonPlayerAsync(long self, DaltonPlayerManager self_, int role,
      Surface surface, long toastPresenter, ToastPresenter toastPresenter_, Fragment fragment, String experience,
      String experienceUri, long httpHeaderProvider, HttpHeaderProvider httpHeaderProvider_, long environment,
      StringMap environment_, long externalEvents, ExternalEventServiceWrapper externalEvents_) {
    Engine.role = ClientRole.swigToEnum(role).name();
    Engine.toastPresenter = toastPresenter_;
    Engine.fragment = fragment;
    Engine.experienceUri = experienceUri;
    Engine.environment.clear();
    Map<String, String> env = ShadowAtomSDKJNI.map(environment);
    Engine.environment.putAll(env);
    Engine.externalEvents = externalEvents_;
    Engine.httpHeaderProvider = Engine.copy(httpHeaderProvider);
    Engine.calls.add("createDaltonPlayerAsync");

    return Engine.completedFuture(null, Engine.loadFailure);
  }

  @Implementation
  protected static boolean DaltonPlayerManager_start(long self, DaltonPlayerManager self_) {
    Engine.calls.add("start");
    return true;
  }

  @Implementation
  protected static void DaltonPlayerManager_stop(long self, DaltonPlayerManager self_) {
    Engine.calls.add("stop");
  }

  @Implementation
  protected static void DaltonPlayerManager_destroyDaltonPlayer(long self, DaltonPlayerManager self_) {
    Engine.calls.add("destroyDaltonPlayer");
  }

  @Implementation
  protected static void DaltonPlayerManager_suspend(long self, DaltonPlayerManager self_) {
    Engine.calls.add("suspend");
  }

  @Implementation
  protected static void DaltonPlayerManager_resume(long self, DaltonPlayerManager self_) {
    Engine.calls.add("resume");
  }

  @Implementation
  protected static void DaltonPlayerManager_setWindow(long self, DaltonPlayerManager self_, Surface surface) {
    Engine.calls.add("setWindow");
  }

  @Implementation
  protected static void DaltonPlayerManager_removeWindow(long self, DaltonPlayerManager self_) {
    Engine.calls.add("removeWindow");
  }

  @Implementation
  protected static void DaltonPlayerManager_onClickedInView(long self, DaltonPlayerManager self_) {
    Engine.calls.add("onClickedInView");
  }

  @Implementation
  protected static void DaltonPlayerManager_onDeviceOrientationChanged(long self, DaltonPlayerManager self_, int orientation) {
    Engine.calls.add("onDeviceOrientationChanged " + SystemService.DeviceOrientation.swigToEnum(orientation));
  }

  @Implementation
  protected static void DaltonPlayerManager_setOrientation(long self, DaltonPlayerManager self_, float w, float x, float y, float z) {
    Engine.calls.add("setOrientation " + (int) w + " " + (int) x + " " + (int) y + " " + (int) z);
  }

  /** The engine's results: each running atom's result, by atom id, under "experience". */
  @Implementation
  protected static String DaltonPlayerManager_getResults(long self, DaltonPlayerManager self_) {
    JSONObject experience = new JSONObject();
    try {
      for (Map.Entry<String, Atom> atom : Engine.atoms.entrySet()) {
        String result = atom.getValue().getResult();
        experience.put(atom.getKey(), result == null ? new JSONObject() : new JSONObject(result));
      }
      return new JSONObject().put("experience", experience).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  protected static long new_ToastPresenter() {
    return Engine.put(new Engine.Service("ToastPresenter"));
  }

  @Implementation
  protected static long new_ExternalEventServiceWrapper() {
    return Engine.put(new Engine.Service("ExternalEventServiceWrapper"));
  }

  // Toasts: the engine lets one toast request run at a time; a presenter waits a bounded time
  // for the one before to end, and gives up when it does not. A press on a toast goes to the
  // function the engine registered, which reports it to the engine.

  private static final long TOAST_REQUEST_WAIT_MILLIS = 5000;

  @Implementation
  protected static boolean ToastPresenter_waitAndBeginNewRequest(long self, ToastPresenter self_) {
    try {
      return toastRequests(self).tryAcquire(TOAST_REQUEST_WAIT_MILLIS, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  @Implementation
  protected static void ToastPresenter_endRequest(long self, ToastPresenter self_) {
    Semaphore requests = toastRequests(self);
    synchronized (requests) {
      if (requests.availablePermits() == 0) {
        requests.release();
      }
    }
  }

  private static Semaphore toastRequests(long presenter) {
    return Engine.toastRequests.computeIfAbsent(presenter, p -> new Semaphore(1));
  }

  /** The engine registers its press handler with the toast presenter it was given. */
  public static void registerToastPressHandler() {
    Engine.callStatic("com.lorlevik.daltonplayer.core.DaltonPlayerCoreJNI", "SwigDirector_ToastPresenter_registerOnPress",
        Engine.toastPresenter, Engine.put(new Engine.Service("onToastPressed")));
  }

  @Implementation
  protected static boolean ToastPresenterOnPressCallback_isNativeNullFunction(long self, ToastPresenterOnPressCallback self_) {
    return Engine.isNullFunction(self);
  }

  @Implementation
  protected static void ToastPresenterOnPressCallback_call(long self, ToastPresenterOnPressCallback self_, int slot) {
    Engine.Service handler = Engine.get(self);
    Engine.calls.add(handler.name + " " + slot);
  }
}
