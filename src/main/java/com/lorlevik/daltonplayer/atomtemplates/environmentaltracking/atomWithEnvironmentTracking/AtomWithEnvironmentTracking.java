/*
 * Wraps a native environment-tracking atom so Java code can drive it, mainly around starting,
 * pausing, resetting or skipping SLAM initialization and showing its guidance, relocalization,
 * timeout and point-cloud views. Each Java method forwards to a native function in
 * EnvironmentTrackingTemplateJNI, passing the stored native pointer and this object. Methods that
 * subclasses may override pick between two native entries by checking the exact runtime class,
 * which lets native code call back into Java overrides. Native memory is released through delete,
 * which the finalizer and swigDirectorDisconnect also reach, with ownership tracked by the
 * inherited swigCMemOwn flag.
 */
package com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.StringMap;

public class AtomWithEnvironmentTracking extends AtomWithRemoteAssistanceSessionState {
    /**
     * Address of the native object as this class sees it; 0 once delete has run.
     */
    private transient long swigCPtr;

    /**
     * The base class receives an upcast pointer, which can differ from cPtr when the native type
     * has more than one base, while swigCPtr keeps the pointer the calls in this class need.
     * cMemoryOwn decides whether delete frees the native object.
     */
    public AtomWithEnvironmentTracking(long cPtr, boolean cMemoryOwn) {
        super(EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    /**
     * Creates a new native atom that this wrapper owns, passing both the native pointer and the
     * Java RuntimeServices object to the native constructor.
     */
    public AtomWithEnvironmentTracking(RuntimeServices runtimeServices, String name) {
        this(EnvironmentTrackingTemplateJNI.new_AtomWithEnvironmentTracking(RuntimeServices.getCPtr(runtimeServices), runtimeServices, name), true);
        // Links the native object back to this Java object so native calls to overridable methods
        // reach Java overrides; it must follow this() because it reads swigCPtr.
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_director_connect(this, this.swigCPtr, true, true);
    }

    /**
     * A null wrapper maps to a null native pointer (0) rather than throwing.
     */
    public static long getCPtr(AtomWithEnvironmentTracking atomWithEnvironmentTracking) {
        if (atomWithEnvironmentTracking == null) {
            return 0;
        }
        return atomWithEnvironmentTracking.swigCPtr;
    }

    /**
     * Static, so it needs no native instance and works before construction or after delete.
     */
    public static String getEventPublisherId() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getEventPublisherId();
    }

    /**
     * For the exact class the native call dispatches normally; for a subclass the explicit variant
     * runs the native base implementation directly, so an override calling super.activateAtom()
     * does not come back into itself. Every method below with this getClass check follows the same
     * rule.
     */
    public void activateAtom() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_activateAtom(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_activateAtomSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }

    public void deactivateAtom() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_deactivateAtom(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_deactivateAtomSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }

    /**
     * Synchronized, so two threads, for example a caller and the finalizer, cannot both free the
     * same native object.
     */
    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // The flag is cleared before the native delete, so a repeated call frees nothing
            // twice; a wrapper that does not own its object just drops the pointer.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                EnvironmentTrackingTemplateJNI.delete_AtomWithEnvironmentTracking(cPtr);
            }
            // The pointer is zeroed even when the object is not freed, so this wrapper no longer
            // refers to it.
            this.swigCPtr = 0;
        }
        // The base wrapper then releases its own reference, in that order, after the derived part
        // is done.
        super.delete();
    }

    /**
     * Lets garbage collection free owned native memory when delete was never called; delete is
     * safe to run again.
     */
    protected void finalize() {
        delete();
    }

    protected String getDefaultGuidanceUx() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getDefaultGuidanceUx(this.swigCPtr, this);
    }

    /**
     * The returned map owns its native copy (true), so freeing that Java map also frees the native
     * data.
     */
    protected StringMap getDefaultPointCloudRenderStyle() {
        return new StringMap(EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getDefaultPointCloudRenderStyle(this.swigCPtr, this), true);
    }

    /**
     * The returned map does not own its native data (false), so freeing it leaves the native map
     * in place, unlike the default style above.
     */
    protected StringMap getPointCloudRenderingMode() {
        return new StringMap(EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getPointCloudRenderingMode(this.swigCPtr, this), false);
    }

    public String getSlamGuideViewToastCopy() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamGuideViewToastCopy(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamGuideViewToastCopySwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public String getSlamInitGuideAnimation() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideAnimation(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideAnimationSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public String getSlamInitGuideIteration() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideIteration(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideIterationSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public String getSlamInitGuideOptions() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideOptions(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideOptionsSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    /**
     * No class check here: the same native entry serves the base class and subclasses alike.
     */
    public String getSlamInitGuideVariant() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideVariant(this.swigCPtr, this);
    }

    public int getSlamInitGuideVariantVersion() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideVariantVersion(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_getSlamInitGuideVariantVersionSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public void giveUpSLAMInitialization() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_giveUpSLAMInitialization(this.swigCPtr, this);
    }

    /**
     * Returns the native result; subclasses reach the base native logic through the explicit
     * variant.
     */
    public boolean initialize() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_initialize(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_initializeSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    /**
     * Same split as initialize, with its own native pair.
     */
    public boolean initializeInternal() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_initializeInternal(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_initializeInternalSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public boolean isSlamWellInitialized() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_isSlamWellInitialized(this.swigCPtr, this);
    }

    public void notifyRelocalizationActionVisibility(boolean visible) {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_notifyRelocalizationActionVisibility(this.swigCPtr, this, visible);
    }

    public void notifyRelocalizationGuideVisibility(boolean visible) {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_notifyRelocalizationGuideVisibility(this.swigCPtr, this, visible);
    }

    public void notifySkipDialogDisplayed() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_notifySkipDialogDisplayed(this.swigCPtr, this);
    }

    /**
     * Subclasses that override this and call super reach the native base body through the explicit
     * entry.
     */
    public void onSessionStateUpdate() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_onSessionStateUpdate(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_onSessionStateUpdateSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }

    public void openSkipSLAMInitDialog() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_openSkipSLAMInitDialog(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_openSkipSLAMInitDialogSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }

    public void pauseSLAMInitialization() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_pauseSLAMInitialization(this.swigCPtr, this);
    }

    public void publishExitUXGuidanceEvent() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_publishExitUXGuidanceEvent(this.swigCPtr, this);
    }

    public void resetAndResumeSLAMInitialization() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_resetAndResumeSLAMInitialization(this.swigCPtr, this);
    }

    public boolean resetSLAM() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_resetSLAM(this.swigCPtr, this);
    }

    /**
     * Passes both strings unchanged to native code; how keys are interpreted is decided there.
     */
    public void set(String key, String value) {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_set(this.swigCPtr, this, key, value);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this, key, value);
        }
    }

    protected void setEnvironmentTrackingViewVisibility(boolean visible) {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setEnvironmentTrackingViewVisibility(this.swigCPtr, this, visible);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setEnvironmentTrackingViewVisibilitySwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this, visible);
        }
    }

    /**
     * Sends the map's native pointer along with the Java map itself.
     */
    protected void setPointCloudRenderingMode(StringMap stringMap) {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setPointCloudRenderingMode__SWIG_0(this.swigCPtr, this, StringMap.getCPtr(stringMap), stringMap);
    }

    public void setRelocalizationButtonsVisibility(boolean visible) {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setRelocalizationButtonsVisibility(this.swigCPtr, this, visible);
    }

    public void setRelocalizationGuideVisibility(boolean visible, boolean flag) {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setRelocalizationGuideVisibility(this.swigCPtr, this, visible, flag);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setRelocalizationGuideVisibilitySwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this, visible, flag);
        }
    }

    public void setSLAMGuideViewVisibility(boolean visible, boolean flag) {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setSLAMGuideViewVisibility(this.swigCPtr, this, visible, flag);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_setSLAMGuideViewVisibilitySwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this, visible, flag);
        }
    }

    /**
     * State is converted to its native integer with swigValue(), so a null state throws
     * NullPointerException before any native call.
     */
    public boolean shouldAtomBeEnabled(State state) {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_shouldAtomBeEnabled(this.swigCPtr, this, state.swigValue());
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_shouldAtomBeEnabledSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this, state.swigValue());
    }

    protected boolean shouldOverrideGuidanceUXDisplayRules() {
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_shouldOverrideGuidanceUXDisplayRules(this.swigCPtr, this);
    }

    public void showSLAMTimeout() {
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_showSLAMTimeout(this.swigCPtr, this);
    }

    /**
     * Protected and class-checked, so subclasses can replace how the timeout screen is shown,
     * while showSLAMTimeout above has no such split.
     */
    protected void showSLAMTimeoutScreen() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_showSLAMTimeoutScreen(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_showSLAMTimeoutScreenSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }

    public boolean start() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_start(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_startSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    public boolean stop() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_stop(this.swigCPtr, this);
        }
        return EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_stopSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
    }

    /**
     * Drops ownership first so delete only clears pointers and leaves the native object alive.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    /**
     * Java stops freeing the native object in delete, and native code is told it now owns it.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * The reverse of swigReleaseOwnership: delete will free the native object again.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Called per frame by native or caller code; overrides that call super reach the base native
     * update through the explicit entry.
     */
    public void updatePerFrame() {
        if (getClass() == AtomWithEnvironmentTracking.class) {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_updatePerFrame(this.swigCPtr, this);
        } else {
            EnvironmentTrackingTemplateJNI.AtomWithEnvironmentTracking_updatePerFrameSwigExplicitAtomWithEnvironmentTracking(this.swigCPtr, this);
        }
    }
}
