/*
 * Java handle to a native shared-state service. Callers read the current state as a string, either
 * by location or by path string, and request updates by passing a path and a state string.
 * Observers registered on one or more locations return an int id for removeObserver. Event
 * subscriptions take a callback and return a long token for unsubscribing. Every instance call
 * forwards swigCPtr, and delete() frees the native object at most once.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class SharedStateService {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SharedStateService(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Static, so no service pointer is passed; the set goes down as a raw native pointer.
   */
  public static boolean contains(SWIGTYPE_p_std__vectorT_AtomSDK__SharedStateLocation_t set, SharedStateLocation location) {
    return AtomSDKJNI.SharedStateService_contains(SWIGTYPE_p_std__vectorT_AtomSDK__SharedStateLocation_t.getCPtr(set), SharedStateLocation.getCPtr(location), location);
  }

  protected static long getCPtr(SharedStateService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public int addObserver(SharedStateLocation location, SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t observer) {
    // Keep the returned id, since removeObserver takes that id to detach this observer.
    return AtomSDKJNI.SharedStateService_addObserver__SWIG_0(swigCPtr, this, SharedStateLocation.getCPtr(location), location, SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t.getCPtr(observer));
  }

  public int addObserver(SWIGTYPE_p_std__vectorT_AtomSDK__SharedStateLocation_t locations, SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t observer) {
    // Same registration as above, but for a list of locations given as a native vector.
    return AtomSDKJNI.SharedStateService_addObserver__SWIG_2(swigCPtr, this, SWIGTYPE_p_std__vectorT_AtomSDK__SharedStateLocation_t.getCPtr(locations), SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t.getCPtr(observer));
  }

  public int addObserver(SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t locations, SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t observer) {
    // Same as above, with the locations given as a native initializer-list handle.
    return AtomSDKJNI.SharedStateService_addObserver__SWIG_3(swigCPtr, this, SWIGTYPE_p_std__initializer_listT_AtomSDK__SharedStateLocation_t.getCPtr(locations), SWIGTYPE_p_std__functionT_void_fstd__vectorT_AtomSDK__SharedStateLocation_t_RRF_t.getCPtr(observer));
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_SharedStateService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public String getCurrentState(SharedStateLocation location) {
    return AtomSDKJNI.SharedStateService_getCurrentState__SWIG_1(swigCPtr, this, SharedStateLocation.getCPtr(location), location);
  }

  public String getCurrentState(String path) {
    return AtomSDKJNI.SharedStateService_getCurrentState__SWIG_0(swigCPtr, this, path);
  }

  public boolean removeObserver(int observerId) {
    // Returns the native result for the given id.
    return AtomSDKJNI.SharedStateService_removeObserver(swigCPtr, this, observerId);
  }

  public void requestUpdateToState(String path, String jsonState) {
    AtomSDKJNI.SharedStateService_requestUpdateToState(swigCPtr, this, path, jsonState);
  }

  public long subscribeToSharedStateChangedEvents(PubSubEventReceiverCallback eventReceiver) {
    // The callback handed to native may be a new object from makeNative.
    PubSubEventReceiverCallback eventReceiver_function = PubSubEventReceiverCallback.makeNative(eventReceiver);
    try {
      return AtomSDKJNI.SharedStateService_subscribeToSharedStateChangedEvents(swigCPtr, this, PubSubEventReceiverCallback.getCPtr(eventReceiver_function), eventReceiver_function);
    } finally {
      // Runs whether the call returns or throws. It deletes the callback only when it differs from
      // the caller's argument, so the caller's own callback is never deleted here.
      if (eventReceiver_function != eventReceiver) eventReceiver_function.delete();
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  public void unsubscribeFromSharedStateChangedEvents(long token) {
    // Takes the token returned by subscribeToSharedStateChangedEvents.
    AtomSDKJNI.SharedStateService_unsubscribeFromSharedStateChangedEvents(swigCPtr, this, token);
  }

  public static final int kInvalidObserverId = 0;
}
