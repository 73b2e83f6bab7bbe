/*
 * Wraps a native toast presenter whose address is held in swigCPtr; every method forwards to a
 * static DaltonPlayerCoreJNI call, passing that address and this. The public constructor creates
 * and owns the native object, then connects this Java object so native code can call back into
 * methods a subclass overrides. On a subclass, destroy, registerOnPress and stopAllNotifications
 * go through the ...SwigExplicitToastPresenter entry points instead of the plain ones. swigCMemOwn
 * decides whether delete() frees the native object, and delete() can run from an explicit call or
 * from finalize.
 */
package com.lorlevik.daltonplayer.core;

public class ToastPresenter {
  /**
   * When true, delete() frees the native object; swigReleaseOwnership and swigDirectorDisconnect
   * clear it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, reset to 0 by delete() so that later calls pass 0 instead of a freed address.
   */
  private transient long swigCPtr;
  
  protected ToastPresenter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(ToastPresenter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so the finalizer and an explicit call cannot both run the free; the address is
   * zeroed even when not owned, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DaltonPlayerCoreJNI.delete_ToastPresenter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void shutdown() {
    DaltonPlayerCoreJNI.ToastPresenter_shutdown(swigCPtr, this);
  }
  
  public void destroy() {
    // The exact class test decides the entry point: a plain ToastPresenter uses
    // ToastPresenter_destroy, and any subclass uses the explicit variant.
    if (getClass() == ToastPresenter.class) DaltonPlayerCoreJNI.ToastPresenter_destroy(swigCPtr, this); else DaltonPlayerCoreJNI.ToastPresenter_destroySwigExplicitToastPresenter(swigCPtr, this);
  }
  
  public void setVisibility(boolean visible) {
    DaltonPlayerCoreJNI.ToastPresenter_setVisibility(swigCPtr, this, visible);
  }
  
  public void registerOnPress(ToastPresenterOnPressCallback onPressCb) {
    // makeNative turns null into a native null function, wraps a Java-overridden callback in a new
    // native-backed object, and returns a native-backed callback unchanged.
    ToastPresenterOnPressCallback nativeOnPressCb = ToastPresenterOnPressCallback.makeNative(onPressCb);
    try {
    if (getClass() == ToastPresenter.class) DaltonPlayerCoreJNI.ToastPresenter_registerOnPress(swigCPtr, this, ToastPresenterOnPressCallback.getCPtr(nativeOnPressCb), nativeOnPressCb); else DaltonPlayerCoreJNI.ToastPresenter_registerOnPressSwigExplicitToastPresenter(swigCPtr, this, ToastPresenterOnPressCallback.getCPtr(nativeOnPressCb), nativeOnPressCb);
  }finally {
    // Only a wrapper that makeNative created here is deleted; a callback the caller passed in that
    // was already native-backed is left alone.
    if(nativeOnPressCb != onPressCb) nativeOnPressCb.delete();
  }}
  
  public int getId() {
    return DaltonPlayerCoreJNI.ToastPresenter_getId(swigCPtr, this);
  }
  
  public void update(int toastId, String text) {
    DaltonPlayerCoreJNI.ToastPresenter_update(swigCPtr, this, toastId, text);
  }
  
  public void hide(int toastId) {
    DaltonPlayerCoreJNI.ToastPresenter_hide(swigCPtr, this, toastId);
  }
  
  public long getNumSlots() {
    return DaltonPlayerCoreJNI.ToastPresenter_getNumSlots(swigCPtr, this);
  }
  
  public boolean waitAndBeginNewRequest() {
    return DaltonPlayerCoreJNI.ToastPresenter_waitAndBeginNewRequest(swigCPtr, this);
  }
  
  public void endRequest() {
    DaltonPlayerCoreJNI.ToastPresenter_endRequest(swigCPtr, this);
  }
  
  public void setTextAndShow(int toastId, String text) {
    DaltonPlayerCoreJNI.ToastPresenter_setTextAndShow(swigCPtr, this, toastId, text);
  }
  
  public void stopAllNotifications() {
    if (getClass() == ToastPresenter.class) DaltonPlayerCoreJNI.ToastPresenter_stopAllNotifications(swigCPtr, this); else DaltonPlayerCoreJNI.ToastPresenter_stopAllNotificationsSwigExplicitToastPresenter(swigCPtr, this);
  }
  
  public ToastPresenter() {
    this(DaltonPlayerCoreJNI.new_ToastPresenter(), true);
    // Runs after the owning constructor has stored the address, so the connect call receives the
    // new native object's pointer.
    DaltonPlayerCoreJNI.ToastPresenter_director_connect(this, swigCPtr, true, true);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // Updates the Java flag and also tells the native side about the new ownership.
    DaltonPlayerCoreJNI.ToastPresenter_change_ownership(this, swigCPtr, true);
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DaltonPlayerCoreJNI.ToastPresenter_change_ownership(this, swigCPtr, false);
  }
  
  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so the delete() that follows only clears the address and does
    // not free the native object.
    swigCMemOwn = false;
    delete();
  }
  
}
