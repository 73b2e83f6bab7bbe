/*
 * Wraps a native tracking service held through swigCPtr. Each public method forwards its arguments
 * to the matching AtomSDKJNI call and returns the native result unchanged, except
 * getRelocalizationGuideViewImage, which wraps the returned address in an Image. The calls cover
 * tracker status text, named coordinate systems, tracking-loss checks, map reset and stop,
 * point-cloud statistics and display, and camera flash and autofocus. Lifetime follows
 * swigCMemOwn: delete frees the native service only when this wrapper owns it, and swigSetCMemOwn
 * lets subclasses or package code change that after construction.
 */
package com.lorlevik.daltonplayer.atomSDK;

public class PhysicalWorldService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PhysicalWorldService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PhysicalWorldService obj) {
    // A null wrapper maps to address zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Once this has run, swigCPtr is zero, and later calls forward that zero address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AtomSDKJNI.delete_PhysicalWorldService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean value) {
    // Decides whether a later delete or finalization frees the native service.
    swigCMemOwn = value;
  }

  public String getTrackingProviderDescription() {
    return AtomSDKJNI.PhysicalWorldService_getTrackingProviderDescription(swigCPtr, this);
  }

  public String getCurrentDeviceTrackerStatusString() {
    return AtomSDKJNI.PhysicalWorldService_getCurrentDeviceTrackerStatusString(swigCPtr, this);
  }

  public boolean addNamedDevicePoseCoordinateSystem(String relativeTo) {
    return AtomSDKJNI.PhysicalWorldService_addNamedDevicePoseCoordinateSystem(swigCPtr, this, relativeTo);
  }

  public boolean removeNamedCoordinateSystem(String coordSystemName) {
    return AtomSDKJNI.PhysicalWorldService_removeNamedCoordinateSystem(swigCPtr, this, coordSystemName);
  }

  public boolean isTrackingLost(String trackableUID) {
    return AtomSDKJNI.PhysicalWorldService_isTrackingLost(swigCPtr, this, trackableUID);
  }

  public Image getRelocalizationGuideViewImage() {
    long cPtr = AtomSDKJNI.PhysicalWorldService_getRelocalizationGuideViewImage(swigCPtr, this);
    // Zero maps to null; any other address becomes an Image that owns it, so the Image's delete or
    // finalization frees the native image.
    return (cPtr == 0) ? null : new Image(cPtr, true);
  }

  public boolean isSLAMWellInitialized() {
    return AtomSDKJNI.PhysicalWorldService_isSLAMWellInitialized(swigCPtr, this);
  }

  public boolean isVuforiaEngineHealthy() {
    return AtomSDKJNI.PhysicalWorldService_isVuforiaEngineHealthy(swigCPtr, this);
  }

  public boolean resetSLAMMap() {
    return AtomSDKJNI.PhysicalWorldService_resetSLAMMap(swigCPtr, this);
  }

  public boolean stopSLAMMap() {
    return AtomSDKJNI.PhysicalWorldService_stopSLAMMap(swigCPtr, this);
  }

  /**
   * Unlike resetSLAMMap, this returns nothing, so the caller gets no result from it.
   */
  public void resetWorldTracking() {
    AtomSDKJNI.PhysicalWorldService_resetWorldTracking(swigCPtr, this);
  }

  public String getCumulativePointCloudStatsForAnalytics() {
    return AtomSDKJNI.PhysicalWorldService_getCumulativePointCloudStatsForAnalytics(swigCPtr, this);
  }

  public String getLatestPointCloudStatsForAnalytics() {
    return AtomSDKJNI.PhysicalWorldService_getLatestPointCloudStatsForAnalytics(swigCPtr, this);
  }

  public void displayPointCloudOverride() {
    AtomSDKJNI.PhysicalWorldService_displayPointCloudOverride(swigCPtr, this);
  }

  public void resetPointCloudOverride() {
    AtomSDKJNI.PhysicalWorldService_resetPointCloudOverride(swigCPtr, this);
  }

  /**
   * Unlike the override pair above, this takes the wanted display state and returns the native
   * boolean result.
   */
  public boolean displayPointCloud(boolean enableDisplayOfPointCloud) {
    return AtomSDKJNI.PhysicalWorldService_displayPointCloud(swigCPtr, this, enableDisplayOfPointCloud);
  }

  public boolean setCameraFlashMode(boolean mode) {
    return AtomSDKJNI.PhysicalWorldService_setCameraFlashMode(swigCPtr, this, mode);
  }

  public boolean triggerAutoFocus() {
    return AtomSDKJNI.PhysicalWorldService_triggerAutoFocus(swigCPtr, this);
  }

}
