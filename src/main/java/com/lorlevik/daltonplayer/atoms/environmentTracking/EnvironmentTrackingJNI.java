/*
 * Declares the native entry points for the environment-tracking atom, plus the static callbacks
 * that native code uses to reach the Java object. The static block loads the native library
 * through LibraryLoader and then runs swig_module_init. That way, first use of the class prepares
 * the native side before any declared native method is called. The native methods take a raw
 * pointer and the owning Java object, and most come in a plain and an explicit form, chosen by
 * EnvironmentTrackingAtom according to its runtime class. The SwigDirector_ methods are the
 * reverse path: each forwards a native virtual call to the matching Java method on the component.
 */
package com.lorlevik.daltonplayer.atoms.environmentTracking;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class EnvironmentTrackingJNI {
    static {LibraryLoader.load();
        swig_module_init();
    }

    /**
     * Converts a derived-object pointer into the base-class pointer that the superclass wrapper
     * stores.
     */
    public final static native long EnvironmentTrackingAtom_SWIGUpcast(long jarg1);
    /**
     * Called with true by swigTakeOwnership and with false by swigReleaseOwnership.
     */
    public final static native void EnvironmentTrackingAtom_change_ownership(EnvironmentTrackingAtom obj, long cPtr, boolean take_or_release);
    /**
     * Called once from the public constructor, with mem_own and weak_global both true.
     */
    public final static native void EnvironmentTrackingAtom_director_connect(EnvironmentTrackingAtom obj, long cPtr, boolean mem_own, boolean weak_global);
    /**
     * Returns the address of a new native object; the RuntimeServices wrapper is passed alongside
     * its own pointer.
     */
    public final static native long new_EnvironmentTrackingAtom(long jarg1, RuntimeServices jarg1_, String jarg2);
    public final static native boolean EnvironmentTrackingAtom_initializeInternal(long jarg1, EnvironmentTrackingAtom jarg1_);
    public final static native boolean EnvironmentTrackingAtom_initializeInternalSwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_);
    /**
     * EnvironmentTrackingAtom calls this only when the pointer is nonzero and the wrapper owns the
     * memory.
     */
    public final static native void delete_EnvironmentTrackingAtom(long jarg1);
    public final static native void EnvironmentTrackingAtom_openSkipSLAMInitDialog(long jarg1, EnvironmentTrackingAtom jarg1_);
    public final static native void EnvironmentTrackingAtom_openSkipSLAMInitDialogSwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_);
    public final static native void EnvironmentTrackingAtom_setEnvironmentTrackingViewVisibility(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2);
    public final static native void EnvironmentTrackingAtom_setEnvironmentTrackingViewVisibilitySwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2);
    public final static native void EnvironmentTrackingAtom_setRelocalizationGuideVisibility(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2, boolean jarg3);
    public final static native void EnvironmentTrackingAtom_setRelocalizationGuideVisibilitySwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2, boolean jarg3);
    public final static native void EnvironmentTrackingAtom_setSLAMGuideViewVisibility(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2, boolean jarg3);
    public final static native void EnvironmentTrackingAtom_setSLAMGuideViewVisibilitySwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_, boolean jarg2, boolean jarg3);
    public final static native void EnvironmentTrackingAtom_showSLAMTimeoutScreen(long jarg1, EnvironmentTrackingAtom jarg1_);
    public final static native void EnvironmentTrackingAtom_showSLAMTimeoutScreenSwigExplicitEnvironmentTrackingAtom(long jarg1, EnvironmentTrackingAtom jarg1_);

    /**
     * Each callback invokes the Java virtual method on the component. Overrides in
     * EnvironmentTrackingAtomAndroid, such as initializeInternal, stop and deinitialize, are
     * therefore what native code ends up running when the component is that subclass.
     */
    public static void SwigDirector_EnvironmentTrackingAtom_activateAtom(EnvironmentTrackingAtom component) { component.activateAtom(); }
    public static void SwigDirector_EnvironmentTrackingAtom_deactivateAtom(EnvironmentTrackingAtom component) { component.deactivateAtom(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_deinitialize(EnvironmentTrackingAtom component) { return component.deinitialize(); }
    /**
     * Ids and values pass between native code and Java unchanged as strings.
     */
    public static String SwigDirector_EnvironmentTrackingAtom_get(EnvironmentTrackingAtom component, String id) { return component.get(id); }
    public static String SwigDirector_EnvironmentTrackingAtom_getResult(EnvironmentTrackingAtom component) { return component.getResult(); }
    public static String SwigDirector_EnvironmentTrackingAtom_getSlamGuideViewToastCopy(EnvironmentTrackingAtom component) { return component.getSlamGuideViewToastCopy(); }
    public static String SwigDirector_EnvironmentTrackingAtom_getSlamInitGuideAnimation(EnvironmentTrackingAtom component) { return component.getSlamInitGuideAnimation(); }
    public static String SwigDirector_EnvironmentTrackingAtom_getSlamInitGuideIteration(EnvironmentTrackingAtom component) { return component.getSlamInitGuideIteration(); }
    public static String SwigDirector_EnvironmentTrackingAtom_getSlamInitGuideOptions(EnvironmentTrackingAtom component) { return component.getSlamInitGuideOptions(); }
    /**
     * The variant version crosses as a plain int, unlike the other guide getters, which return
     * strings.
     */
    public static int SwigDirector_EnvironmentTrackingAtom_getSlamInitGuideVariantVersion(EnvironmentTrackingAtom component) { return component.getSlamInitGuideVariantVersion(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_initialize(EnvironmentTrackingAtom component) { return component.initialize(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_initializeInternal(EnvironmentTrackingAtom component) { return component.initializeInternal(); }
    public static void SwigDirector_EnvironmentTrackingAtom_onSessionStateUpdate(EnvironmentTrackingAtom component) { component.onSessionStateUpdate(); }
    public static void SwigDirector_EnvironmentTrackingAtom_openSkipSLAMInitDialog(EnvironmentTrackingAtom component) { component.openSkipSLAMInitDialog(); }
    public static void SwigDirector_EnvironmentTrackingAtom_renderPerFrame(EnvironmentTrackingAtom component) { component.renderPerFrame(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_resume(EnvironmentTrackingAtom component) { return component.resume(); }
    public static void SwigDirector_EnvironmentTrackingAtom_set(EnvironmentTrackingAtom component, String id, String value) { component.set(id, value); }
    public static void SwigDirector_EnvironmentTrackingAtom_setEnvironmentTrackingViewVisibility(EnvironmentTrackingAtom component, boolean visibility) { component.setEnvironmentTrackingViewVisibility(visibility); }
    public static void SwigDirector_EnvironmentTrackingAtom_setRelocalizationGuideVisibility(EnvironmentTrackingAtom component, boolean visibility, boolean inARSpace) { component.setRelocalizationGuideVisibility(visibility, inARSpace); }
    public static void SwigDirector_EnvironmentTrackingAtom_setSLAMGuideViewVisibility(EnvironmentTrackingAtom component, boolean visibility, boolean hasBackground) { component.setSLAMGuideViewVisibility(visibility, hasBackground); }
    /**
     * The native state arrives as an int and is mapped to the Java enum with swigToEnum before the
     * call.
     */
    public static boolean SwigDirector_EnvironmentTrackingAtom_shouldAtomBeEnabled(EnvironmentTrackingAtom component, int state) { return component.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state)); }
    public static void SwigDirector_EnvironmentTrackingAtom_showSLAMTimeoutScreen(EnvironmentTrackingAtom component) { component.showSLAMTimeoutScreen(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_start(EnvironmentTrackingAtom component) { return component.start(); }
    /**
     * Native code receives the combined result, so a false from the Android override's base stop
     * also skips stopping the controller.
     */
    public static boolean SwigDirector_EnvironmentTrackingAtom_stop(EnvironmentTrackingAtom component) { return component.stop(); }
    public static boolean SwigDirector_EnvironmentTrackingAtom_suspend(EnvironmentTrackingAtom component) { return component.suspend(); }
    public static void SwigDirector_EnvironmentTrackingAtom_updatePerFrame(EnvironmentTrackingAtom component) { component.updatePerFrame(); }
    /**
     * Called once from the static block, after the library load.
     */
    private final static native void swig_module_init();
}
