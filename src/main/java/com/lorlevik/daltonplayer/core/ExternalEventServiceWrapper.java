/*
 * Java wrapper for a native event service that native code can call back into. After allocating
 * the native object, the constructor connects it as a director, so native calls to
 * getRegisteredEventTags and triggerExternalEvent reach Java subclasses through
 * DaltonPlayerCoreJNI. Ownership of the native object can be handed over or taken back, and delete
 * frees it only while this wrapper owns it.
 */
package com.lorlevik.daltonplayer.core;

import com.lorlevik.daltonplayer.atomSDK.StringSet;

public class ExternalEventServiceWrapper {
  private transient long swigCPtr;

  private transient boolean swigCMemOwn;

  protected ExternalEventServiceWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @SuppressWarnings("unused")
  protected static long getCPtr(ExternalEventServiceWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DaltonPlayerCoreJNI.delete_ExternalEventServiceWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before calling delete, so the pointer is cleared without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ExternalEventServiceWrapper() {
    this(DaltonPlayerCoreJNI.new_ExternalEventServiceWrapper(), true);
    // Connecting has to follow the delegating constructor, because it needs the pointer and
    // ownership flag that constructor just set.
    DaltonPlayerCoreJNI.ExternalEventServiceWrapper_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public StringSet getRegisteredEventTags() {
    // The base class uses the plain entry and subclasses use the explicit one. The returned
    // pointer is wrapped in a StringSet with its ownership flag set to true.
    long cPtr = (getClass() == ExternalEventServiceWrapper.class) ? DaltonPlayerCoreJNI.ExternalEventServiceWrapper_getRegisteredEventTags(swigCPtr, this) : DaltonPlayerCoreJNI.ExternalEventServiceWrapper_getRegisteredEventTagsSwigExplicitExternalEventServiceWrapper(swigCPtr, this);
    return new StringSet(cPtr, true);
  }

  public void triggerExternalEvent(String tag, String additionalInfo) {
    if (getClass() == ExternalEventServiceWrapper.class) {
      DaltonPlayerCoreJNI.ExternalEventServiceWrapper_triggerExternalEvent(swigCPtr, this, tag, additionalInfo);
    } else {
      DaltonPlayerCoreJNI.ExternalEventServiceWrapper_triggerExternalEventSwigExplicitExternalEventServiceWrapper(swigCPtr, this, tag, additionalInfo);
    }
  }

  public void swigReleaseOwnership() {
    // The Java flag and the native side are updated together so that both agree on which side
    // frees the object.
    swigSetCMemOwn(false);
    DaltonPlayerCoreJNI.ExternalEventServiceWrapper_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    DaltonPlayerCoreJNI.ExternalEventServiceWrapper_change_ownership(this, swigCPtr, true);
  }

}
