/*
 * Java handle to a native player manager. It holds a raw pointer and forwards each public call
 * through DaltonPlayerCoreJNI, passing itself alongside the pointer. The public constructor
 * allocates the native object and owns it, and delete, or finalize as a fallback, frees it once
 * and zeroes the pointer. createDaltonPlayerAsync and registerExecutors first convert Java-side
 * providers to native-backed objects, then delete any temporary they made once the native call
 * returns. Lifecycle calls such as start, stop, suspend, resume and destroyDaltonPlayer are plain
 * forwards with no Java-side state checks.
 */
package com.lorlevik.daltonplayer.core;

import android.app.Activity;
import android.view.Surface;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.CompletableVoidFuture;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.StringMap;
import com.lorlevik.daltonplayer.atomSDK.SystemService;

import java.util.concurrent.Executor;

public class DaltonPlayerManager {
  /**
   * Raw address of the native object, set to zero by delete. Every forwarding method passes it
   * unchanged, so calls made after delete reach native code with a zero pointer.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object.
   */
  private transient boolean swigCMemOwn;

  protected DaltonPlayerManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @SuppressWarnings("unused")
  protected static long getCPtr(DaltonPlayerManager obj) {
    // Null maps to pointer zero, which is how absent arguments reach native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
	// Fallback for when the object is collected without an explicit delete. The checks in delete
	// make a second run do nothing.
	delete();
  }

  /**
   * Synchronized, and safe to call more than once: the owned flag is cleared before the native
   * free and the pointer is zeroed. A later call, from finalize or another thread, finds zero and
   * returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DaltonPlayerCoreJNI.delete_DaltonPlayerManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public DaltonPlayerManager() {
    // Allocates a new native manager and takes ownership of it.
    this(DaltonPlayerCoreJNI.new_DaltonPlayerManager(), true);
  }

  @SuppressWarnings("deprecation")
  public CompletableVoidFuture createDaltonPlayerAsync(ClientRole role, Surface surface, ToastPresenter toastPresenter, Fragment fragment, String url, String key, HttpHeaderProvider.Intf httpHeaderProviderIntf, StringMap headers, ExternalEventServiceWrapper externalEventServiceWrapper) {
    // Adapts an interface implementation with HttpHeaderProvider.fromIntf and delegates to the
    // overload below.
    return createDaltonPlayerAsync(role, surface, toastPresenter, fragment, url, key, HttpHeaderProvider.fromIntf(httpHeaderProviderIntf), headers, externalEventServiceWrapper);
  }

  public CompletableVoidFuture createDaltonPlayerAsync(ClientRole role, Surface surface, ToastPresenter toastPresenter, Fragment fragment, String url, String key, HttpHeaderProvider httpHeaderProvider, StringMap headers, ExternalEventServiceWrapper externalEventServiceWrapper) {
    // makeNative may return the caller's object or a new native-backed one. The finally block
    // compares references to tell which it was.
    HttpHeaderProvider nativeHttpHeaderProvider = HttpHeaderProvider.makeNative(httpHeaderProvider);
    try {
      long cPtr = DaltonPlayerCoreJNI.DaltonPlayerManager_createDaltonPlayerAsync(swigCPtr, this, role.swigValue(), surface, ToastPresenter.getCPtr(toastPresenter), toastPresenter, fragment, url, key, HttpHeaderProvider.getCPtr(nativeHttpHeaderProvider), nativeHttpHeaderProvider, StringMap.getCPtr(headers), headers, ExternalEventServiceWrapper.getCPtr(externalEventServiceWrapper), externalEventServiceWrapper);
      // A zero result becomes null. Otherwise the new future is built with its ownership flag set
      // to true.
      return (cPtr == 0) ? null : new CompletableVoidFuture(cPtr, true);
    } finally {
      // Runs after the native call, whether it returned or threw. It frees only a temporary
      // converted here, never the caller's own provider.
      if (nativeHttpHeaderProvider != httpHeaderProvider) {
        nativeHttpHeaderProvider.delete();
      }
    }
  }

  public void setWindow(Surface surface) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setWindow(swigCPtr, this, surface);
  }

  public void removeWindow() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_removeWindow(swigCPtr, this);
  }

  public void onClickedInView() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_onClickedInView(swigCPtr, this);
  }

  public void registerExecutors(ActionExecutor stop, ActionExecutor shutdown) {
    // Uses the same conversion pattern as createDaltonPlayerAsync, applied separately to the stop
    // and shutdown executors. Each temporary is checked and deleted on its own after the call.
    ActionExecutor nativeStop = ActionExecutor.makeNative(stop);
    ActionExecutor nativeShutdown = ActionExecutor.makeNative(shutdown);
    try {
      DaltonPlayerCoreJNI.DaltonPlayerManager_registerExecutors(swigCPtr, this, ActionExecutor.getCPtr(nativeStop), nativeStop, ActionExecutor.getCPtr(nativeShutdown), nativeShutdown);
    } finally {
      if (nativeStop != stop) {
        nativeStop.delete();
      }
      if (nativeShutdown != shutdown) {
        nativeShutdown.delete();
      }
    }
  }

  public void registerExecutors(Executor stop, Executor shutdown) {
    // Wraps plain Executors with ActionExecutor.fromExecutor and reuses the overload above, which
    // does the native conversion.
    registerExecutors(ActionExecutor.fromExecutor(stop), ActionExecutor.fromExecutor(shutdown));
  }

  public void processEvent(PubSubService.Event event) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_processEvent(swigCPtr, this, PubSubService.Event.getCPtr(event), event);
  }

  public void onDeviceOrientationChanged(SystemService.DeviceOrientation deviceOrientation) {
    // The enum crosses as its int code from swigValue.
    DaltonPlayerCoreJNI.DaltonPlayerManager_onDeviceOrientationChanged(swigCPtr, this, deviceOrientation.swigValue());
  }

  public boolean start() {
    // The boolean comes straight from the native start call. This wrapper adds no checks.
    return DaltonPlayerCoreJNI.DaltonPlayerManager_start(swigCPtr, this);
  }

  public void stop() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_stop(swigCPtr, this);
  }

  public void destroyDaltonPlayer() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_destroyDaltonPlayer(swigCPtr, this);
  }

  public void suspend() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_suspend(swigCPtr, this);
  }

  public void resume() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_resume(swigCPtr, this);
  }

  public void setHasCameraPermission(boolean hasCameraPermission) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setHasCameraPermission(swigCPtr, this, hasCameraPermission);
  }

  public void renderFrame() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_renderFrame(swigCPtr, this);
  }

  public void startVuforiaEngine() {
    DaltonPlayerCoreJNI.DaltonPlayerManager_startVuforiaEngine(swigCPtr, this);
  }

  public void setVuforiaEngineRenderViewConfiguredFlag(boolean value) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setVuforiaEngineRenderViewConfiguredFlag(swigCPtr, this, value);
  }

  public void setActivity(Activity activity) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setActivity(swigCPtr, this, activity);
  }

  public void setCameraOrientation(int rotation) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setCameraOrientation(swigCPtr, this, rotation);
  }

  @SuppressWarnings("unused")
  public String getResults() {
    return DaltonPlayerCoreJNI.DaltonPlayerManager_getResults(swigCPtr, this);
  }

  public void setExternalEventServiceWrapper(ExternalEventServiceWrapper externalEventServiceWrapper) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setExternalEventServiceWrapper(swigCPtr, this, ExternalEventServiceWrapper.getCPtr(externalEventServiceWrapper), externalEventServiceWrapper);
  }

  public void setMute(boolean mute) {
    DaltonPlayerCoreJNI.DaltonPlayerManager_setMute(swigCPtr, this, mute);
  }

  @SuppressWarnings("unused")
  public void setOrientation(float w, float x, float y, float z) {
	  // Passes the four floats in w, x, y, z order, with no normalisation or range checking on the
	  // Java side.
	  DaltonPlayerCoreJNI.DaltonPlayerManager_setOrientation(swigCPtr, this, w, x, y, z);
  }
}
