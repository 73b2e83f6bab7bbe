/*
 * Wraps a native publish/subscribe service. Events are PubSubService.Event wrappers over native
 * event objects and go out through publishEventAsync. Listeners are PubSubEventReceiverCallback
 * objects passed to one of three subscribe methods, each returning a long subscription ID that
 * unsubscribe accepts alone or in a UintSet. Each subscribe call first converts the callback with
 * makeNative, passes the native form for the duration of the call, and then deletes any temporary
 * wrapper it created. Event holds a publisher name, an event code, a publisher instance, a uint
 * payload and a shared-pointer payload, each read and written through native accessors.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class PubSubService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PubSubService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PubSubService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_PubSubService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean value) {
    swigCMemOwn = value;
  }

  public void publishEventAsync(PubSubService.Event event) {
    AtomSDKJNI.PubSubService_publishEventAsync(swigCPtr, this, PubSubService.Event.getCPtr(event), event);
  }

  public long subscribeToAllEvents(PubSubEventReceiverCallback callback) {
    // makeNative returns the callback itself when it is native-backed, a new delegate-backed
    // wrapper when it is Java-implemented, and the native null function when it is null.
    PubSubEventReceiverCallback nativeCallback = PubSubEventReceiverCallback.makeNative(callback);
    try { 
      return AtomSDKJNI.PubSubService_subscribeToAllEvents(swigCPtr, this, PubSubEventReceiverCallback.getCPtr(nativeCallback), nativeCallback);
    } finally {
      // Only a wrapper created here is deleted, and the caller's own callback is left to the
      // caller. The finally clause runs even if the native call throws.
      if (nativeCallback != callback) nativeCallback.delete();
    }
  }

  public long subscribeToSpecificEvent(PubSubEventReceiverCallback callback, String publisher, int eventID) {
    PubSubEventReceiverCallback nativeCallback = PubSubEventReceiverCallback.makeNative(callback);
    try { 
      // Same conversion and cleanup as subscribeToAllEvents, with the native call limited to one
      // publisher and eventID.
      return AtomSDKJNI.PubSubService_subscribeToSpecificEvent(swigCPtr, this, PubSubEventReceiverCallback.getCPtr(nativeCallback), nativeCallback, publisher, eventID);
    } finally {
      if (nativeCallback != callback) nativeCallback.delete();
    }
  }

  public long subscribeToAllEventsByPublishers(PubSubEventReceiverCallback callback, StringSet publishers) {
    PubSubEventReceiverCallback nativeCallback = PubSubEventReceiverCallback.makeNative(callback);
    try { 
      // Same conversion and cleanup, with the native call limited to the publisher names in
      // publishers.
      return AtomSDKJNI.PubSubService_subscribeToAllEventsByPublishers(swigCPtr, this, PubSubEventReceiverCallback.getCPtr(nativeCallback), nativeCallback, StringSet.getCPtr(publishers), publishers);
    } finally {
      if (nativeCallback != callback) nativeCallback.delete();
    }
  }

  public void unsubscribe(long subscriptionID) {
    // subscriptionID is a value returned by one of the subscribe methods.
    AtomSDKJNI.PubSubService_unsubscribe__SWIG_0(swigCPtr, this, subscriptionID);
  }

  public void unsubscribe(UintSet subscriptionIDs) {
    // Removes several subscriptions in a single native call.
    AtomSDKJNI.PubSubService_unsubscribe__SWIG_1(swigCPtr, this, UintSet.getCPtr(subscriptionIDs), subscriptionIDs);
  }

  public static class Event {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Event(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Event obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * As in the outer class, this frees the native event at most once and only when this wrapper
     * owns it.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_PubSubService_Event(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setPublisher(String value) {
      AtomSDKJNI.PubSubService_Event_publisher_set(swigCPtr, this, value);
    }

    public String getPublisher() {
      return AtomSDKJNI.PubSubService_Event_publisher_get(swigCPtr, this);
    }

    public void setEvent(int value) {
      AtomSDKJNI.PubSubService_Event_event_set(swigCPtr, this, value);
    }

    public int getEvent() {
      return AtomSDKJNI.PubSubService_Event_event_get(swigCPtr, this);
    }

    public void setPublisher_instance(int value) {
      AtomSDKJNI.PubSubService_Event_publisher_instance_set(swigCPtr, this, value);
    }

    public int getPublisher_instance() {
      return AtomSDKJNI.PubSubService_Event_publisher_instance_get(swigCPtr, this);
    }

    public void setEvent_payload_uint(long value) {
      AtomSDKJNI.PubSubService_Event_event_payload_uint_set(swigCPtr, this, value);
    }

    public long getEvent_payload_uint() {
      return AtomSDKJNI.PubSubService_Event_event_payload_uint_get(swigCPtr, this);
    }

    public Event() {
      this(AtomSDKJNI.new_PubSubService_Event__SWIG_0(), true);
    }

    /**
     * The constructor overloads differ in which payloads they set: none, only the uint payload, or
     * both the uint and the shared-pointer payload.
     */
    public Event(String publisher, int eventID, int instance, long uint_payload) {
      this(AtomSDKJNI.new_PubSubService_Event__SWIG_2(publisher, eventID, instance, uint_payload), true);
    }

    public Event(String publisher, int eventID, int instance) {
      this(AtomSDKJNI.new_PubSubService_Event__SWIG_3(publisher, eventID, instance), true);
    }

    public void setEventPayloadSharedPtr(SharedVoidPtr payload) {
      AtomSDKJNI.PubSubService_Event_setEventPayloadSharedPtr(swigCPtr, this, SharedVoidPtr.getCPtr(payload), payload);
    }

    public SharedVoidPtr getEventPayloadSharedPtr() {
      // Always returns a new owning SharedVoidPtr and never null, unlike the zero-to-null mapping
      // used elsewhere in these wrappers.
      return new SharedVoidPtr(AtomSDKJNI.PubSubService_Event_getEventPayloadSharedPtr(swigCPtr, this), true);
    }

    public Event(String publisher, int eventID, int instance, long uint_payload, SharedVoidPtr payload) {
      this(AtomSDKJNI.new_PubSubService_Event__SWIG_1(publisher, eventID, instance, uint_payload, SharedVoidPtr.getCPtr(payload), payload), true);
    }

  }

}
