/*
 * Wraps the address of a C++ view controller and forwards visibility, dialog, timeout and
 * initialization requests to it through the native bridge. Only an owning instance frees the
 * native object, and delete() zeroes the address.
 */
package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

public class EnvironmentTrackingViewController {
  /**
   * This is 0 after delete(), and the methods still pass it on, so calling them on a deleted
   * controller hands native code a zero address.
   */
  private transient long swigCPtr;
  /**
   * True only when this proxy must free the native object. The no-argument constructor sets it to
   * true.
   */
  protected transient boolean swigCMemOwn;

  public EnvironmentTrackingViewController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EnvironmentTrackingViewController obj) {
    // A null object maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and the flag is cleared before the native free, so repeated calls, including the
   * one from the finalizer, free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EnvironmentTrackingTemplateJNI.delete_EnvironmentTrackingViewController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean initialize() {
    return EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_initialize(swigCPtr, this);
  }

  public void openSkipSLAMInitDialog() {
    EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_openSkipSLAMInitDialog(swigCPtr, this);
  }

  public void setRelocalizationGuideVisibility(boolean relocalizationGuideVisible, boolean environmentTrackingViewVisible) {
    EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_setRelocalizationGuideVisibility(swigCPtr, this, relocalizationGuideVisible, environmentTrackingViewVisible);
  }

  public void setEnvironmentTrackingViewVisibility(boolean visible) {
    EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_setEnvironmentTrackingViewVisibility(swigCPtr, this, visible);
  }

  public void setSLAMGuideViewVisibility(boolean visible, boolean immediate) {
    EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_setSLAMGuideViewVisibility(swigCPtr, this, visible, immediate);
  }

  public void showSLAMTimeoutScreen() {
    EnvironmentTrackingTemplateJNI.EnvironmentTrackingViewController_showSLAMTimeoutScreen(swigCPtr, this);
  }

  public EnvironmentTrackingViewController() {
    // Allocates a new native controller that this proxy owns.
    this(EnvironmentTrackingTemplateJNI.new_EnvironmentTrackingViewController(), true);
  }

}
