/*
 * Wraps a native UI service whose two calls return the root Android Fragment of the 2D UI and ask
 * the native side to shut down. delete frees the native service only when swigCMemOwn is set, and
 * finalize calls delete as a fallback.
 */
package com.lorlevik.daltonplayer.atomSDK;

import androidx.fragment.app.Fragment;

public class Platform2DUIService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Platform2DUIService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Platform2DUIService obj) {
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
        AtomSDKJNI.delete_Platform2DUIService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean value) {
    swigCMemOwn = value;
  }

  public Fragment getPlatform2DUIRootComponent() {
    // The Fragment is returned straight from the native call, with no null handling on the Java
    // side.
    return AtomSDKJNI.Platform2DUIService_getPlatform2DUIRootComponent(swigCPtr, this);
  }

  public void requestDPShutdown() {
    AtomSDKJNI.Platform2DUIService_requestDPShutdown(swigCPtr, this);
  }

}
