/*
 * Wraps a native environment-tracking atom through JNI, keeping its address in swigCPtr and
 * letting native code call back into Java overrides through a SWIG director. The public
 * constructor creates the native object and passes its pointer to the protected constructor, which
 * gives the base class an upcast pointer. It then connects the director so that native virtual
 * calls reach this Java instance. Each overridable method checks the runtime class and calls
 * either the plain or the explicit native entry point. delete, finalize and the ownership methods
 * decide whether this wrapper frees the native object.
 */
package com.lorlevik.daltonplayer.atoms.environmentTracking;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.AtomWithEnvironmentTracking;

public class EnvironmentTrackingAtom extends AtomWithEnvironmentTracking {
    /**
     * Native address of this object, reset to 0 by delete; transient keeps it out of Java
     * serialization.
     */
    private transient long swigCPtr;

    protected EnvironmentTrackingAtom(long cPtr, boolean cMemoryOwn) {
        // The superclass keeps its own pointer, converted by the native upcast, while this class
        // keeps the raw derived pointer.
        super(EnvironmentTrackingJNI.EnvironmentTrackingAtom_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public EnvironmentTrackingAtom(RuntimeServices iServices, String name) {
        this(EnvironmentTrackingJNI.new_EnvironmentTrackingAtom(RuntimeServices.getCPtr(iServices), iServices, name), true);
        // The connect must come after the delegated constructor, because it needs swigCPtr, which
        // that constructor sets.
        EnvironmentTrackingJNI.EnvironmentTrackingAtom_director_connect(this, swigCPtr, true, true);
    }

    protected static long getCPtr(EnvironmentTrackingAtom obj) {
        // A null wrapper yields 0, so a native call can receive a null pointer.
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        // The zero check lets repeated calls, such as finalize after an explicit delete, free the
        // native object at most once. The ownership flag is cleared before the free.
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                EnvironmentTrackingJNI.delete_EnvironmentTrackingAtom(swigCPtr);
            }
            swigCPtr = 0L;
        }
        // The base class then releases its own pointer, even when this one was already 0.
        super.delete();
    }

    protected void finalize() { delete(); }

    @Override
    public boolean initializeInternal() {
        // An exact EnvironmentTrackingAtom uses the plain entry point. A subclass that calls super
        // uses the explicit form, which runs the native implementation directly instead of
        // dispatching back through the director to the Java override again.
        return (getClass() == EnvironmentTrackingAtom.class) ?
                EnvironmentTrackingJNI.EnvironmentTrackingAtom_initializeInternal(swigCPtr, this) :
                EnvironmentTrackingJNI.EnvironmentTrackingAtom_initializeInternalSwigExplicitEnvironmentTrackingAtom(swigCPtr, this);
    }

    @Override
    public void openSkipSLAMInitDialog() {
        if (getClass() == EnvironmentTrackingAtom.class) {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_openSkipSLAMInitDialog(swigCPtr, this);
        } else {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_openSkipSLAMInitDialogSwigExplicitEnvironmentTrackingAtom(swigCPtr, this);
        }
    }

    @Override
    protected void setEnvironmentTrackingViewVisibility(boolean visibility) {
        if (getClass() == EnvironmentTrackingAtom.class) {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setEnvironmentTrackingViewVisibility(swigCPtr, this, visibility);
        } else {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setEnvironmentTrackingViewVisibilitySwigExplicitEnvironmentTrackingAtom(swigCPtr, this, visibility);
        }
    }

    @Override
    public void setRelocalizationGuideVisibility(boolean visibility, boolean inARSpace) {
        if (getClass() == EnvironmentTrackingAtom.class) {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setRelocalizationGuideVisibility(swigCPtr, this, visibility, inARSpace);
        } else {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setRelocalizationGuideVisibilitySwigExplicitEnvironmentTrackingAtom(swigCPtr, this, visibility, inARSpace);
        }
    }

    @Override
    public void setSLAMGuideViewVisibility(boolean visibility, boolean hasBackground) {
        if (getClass() == EnvironmentTrackingAtom.class) {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setSLAMGuideViewVisibility(swigCPtr, this, visibility, hasBackground);
        } else {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_setSLAMGuideViewVisibilitySwigExplicitEnvironmentTrackingAtom(swigCPtr, this, visibility, hasBackground);
        }
    }

    @Override
    protected void showSLAMTimeoutScreen() {
        if (getClass() == EnvironmentTrackingAtom.class) {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_showSLAMTimeoutScreen(swigCPtr, this);
        } else {
            EnvironmentTrackingJNI.EnvironmentTrackingAtom_showSLAMTimeoutScreenSwigExplicitEnvironmentTrackingAtom(swigCPtr, this);
        }
    }

    public void swigReleaseOwnership() {
        // With the flag cleared, delete skips the native free; the native call tells the director
        // side about the change.
        swigCMemOwn = false;
        EnvironmentTrackingJNI.EnvironmentTrackingAtom_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        EnvironmentTrackingJNI.EnvironmentTrackingAtom_change_ownership(this, swigCPtr, true);
    }

    @Override
    protected void swigDirectorDisconnect() {
        // Ownership is cleared first, so delete only drops the pointers without freeing the native
        // object.
        swigCMemOwn = false;
        delete();
    }
}
