/*
 * Java proxy for a native environment-tracking atom that holds the native pointer and routes calls
 * through EnvironmentTrackingV2JNI. The public constructor creates the native object and then
 * connects this instance as its director, so native virtual calls come back into Java overrides.
 * Each overridable method picks its native entry by runtime class, so a subclass calling super is
 * not sent back into its own override.
 */
package com.lorlevik.daltonplayer.atoms.environmentTrackingV2;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.AtomWithEnvironmentTracking;

@SuppressWarnings("ALL")
public class EnvironmentTrackingAtomV2 extends AtomWithEnvironmentTracking {
  /**
   * Native object address, or 0 once deleted; transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;

  protected EnvironmentTrackingAtomV2(long cPtr, boolean cMemoryOwn) {
    // The superclass stores the pointer converted to its own native type, while this class keeps
    // the original.
    super(EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EnvironmentTrackingAtomV2 obj) {
    // A null proxy maps to native address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory at most once and only when owned. Clearing the flag and zeroing the
   * pointer make repeat calls, including the one from finalize, do nothing at this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EnvironmentTrackingV2JNI.delete_EnvironmentTrackingAtomV2(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public EnvironmentTrackingAtomV2(RuntimeServices runtimeServices, String atomName) {
    this(EnvironmentTrackingV2JNI.new_EnvironmentTrackingAtomV2(RuntimeServices.getCPtr(runtimeServices), runtimeServices, atomName), true);
    // Runs after this(...) because swigCPtr is only set there; the flags pass memory ownership and
    // request a weak global reference.
    EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_director_connect(this, swigCPtr, true, true);
  }

  /**
   * The ownership change is also reported to the native side; once released, delete() no longer
   * frees native memory.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_change_ownership(this, swigCPtr, true);
  }

  public boolean initializeInternal() {
    // The exact class uses the virtual native entry. A subclass reaches this body only through
    // super and takes the explicit entry, which runs the native base implementation instead of
    // dispatching back to its own override.
    return (getClass() == EnvironmentTrackingAtomV2.class) ? EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_initializeInternal(swigCPtr, this) : EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_initializeInternalSwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this);
  }

  public void openSkipSLAMInitDialog() {
    if (getClass() == EnvironmentTrackingAtomV2.class) EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_openSkipSLAMInitDialog(swigCPtr, this); else EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_openSkipSLAMInitDialogSwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this);
  }

  protected void setEnvironmentTrackingViewVisibility(boolean visibility) {
    if (getClass() == EnvironmentTrackingAtomV2.class) EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setEnvironmentTrackingViewVisibility(swigCPtr, this, visibility); else EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setEnvironmentTrackingViewVisibilitySwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this, visibility);
  }

  public void setRelocalizationGuideVisibility(boolean visibility, boolean displayToast) {
    if (getClass() == EnvironmentTrackingAtomV2.class) EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setRelocalizationGuideVisibility(swigCPtr, this, visibility, displayToast); else EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setRelocalizationGuideVisibilitySwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this, visibility, displayToast);
  }

  public void setSLAMGuideViewVisibility(boolean visibility, boolean displayToast) {
    if (getClass() == EnvironmentTrackingAtomV2.class) EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setSLAMGuideViewVisibility(swigCPtr, this, visibility, displayToast); else EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_setSLAMGuideViewVisibilitySwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this, visibility, displayToast);
  }

  protected void showSLAMTimeoutScreen() {
    if (getClass() == EnvironmentTrackingAtomV2.class) EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_showSLAMTimeoutScreen(swigCPtr, this); else EnvironmentTrackingV2JNI.EnvironmentTrackingAtomV2_showSLAMTimeoutScreenSwigExplicitEnvironmentTrackingAtomV2(swigCPtr, this);
  }

  /**
   * Ownership is dropped first, so delete() zeroes the pointer without freeing native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
