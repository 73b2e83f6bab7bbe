/*
 * Runs the environment-tracking atom on Android by forwarding initialization, the skip dialog, the
 * visibility switches and the timeout screen to a view controller built in the constructor.
 * deinitialize tears down the controller and deletes the RuntimeServices wrapper before the base
 * class runs, and leaves both fields null.
 */
package com.lorlevik.daltonplayer.atoms.environmentTracking;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.EnvironmentTrackingViewControllerAndroid;

class EnvironmentTrackingAtomAndroid extends EnvironmentTrackingAtom {
    private EnvironmentTrackingViewControllerAndroid mViewController;
    private RuntimeServices mRuntimeServices;

    EnvironmentTrackingAtomAndroid(RuntimeServices runtimeServices, String componentName) {
        super(runtimeServices, componentName);
        mRuntimeServices = runtimeServices;
        // The controller gets this atom as well as the services, so it can reach back into the
        // atom.
        mViewController = new EnvironmentTrackingViewControllerAndroid(runtimeServices, this);
    }

    public boolean deinitialize() {
        mViewController.deinitialize();
        mViewController = null;
        mRuntimeServices.delete();
        mRuntimeServices = null;
        // showSLAMTimeoutScreen is the one forwarding method guarded for a null controller, so it
        // is the only one that tolerates a call after this.
        return super.deinitialize();
    }

    public boolean initializeInternal() {
        // Replaces the native initialization entirely; the result is whatever the controller
        // reports.
        return mViewController.initialize();
    }

    public void openSkipSLAMInitDialog() {
        mViewController.openSkipSLAMInitDialog();
    }

    public boolean stop() {
        // The && short-circuits: if the base stop returns false, the controller is not stopped and
        // false is returned.
        return super.stop() && mViewController.stop();
    }

    public void setEnvironmentTrackingViewVisibility(boolean visibility) {
        mViewController.setEnvironmentTrackingViewVisibility(visibility);
    }

    public void setRelocalizationGuideVisibility(boolean visibility, boolean inARSpace) {
        mViewController.setRelocalizationGuideVisibility(visibility, inARSpace);
    }

    public void setSLAMGuideViewVisibility(boolean visibility, boolean hasBackground) {
        mViewController.setSLAMGuideViewVisibility(visibility, hasBackground);
    }

    protected void showSLAMTimeoutScreen() {
        if (mViewController != null) {
            mViewController.showSLAMTimeoutScreen();
        }
    }
}
