/*
 * Android atom that hands its display hooks (dialogs, guide views, tracking view, timeout screen)
 * and its internal initialization to one view controller built with the same runtime services.
 * deinitialize tears down the controller, then deletes the services handle, then runs the base
 * teardown; after that only showSLAMTimeoutScreen still accepts a call.
 */
package com.lorlevik.daltonplayer.atoms.environmentTrackingV2;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.EnvironmentTrackingViewControllerAndroid;

class EnvironmentTrackingAtomAndroidV2 extends EnvironmentTrackingAtomV2 {
    private RuntimeServices mRuntimeServices;
    private EnvironmentTrackingViewControllerAndroid mViewController;

    EnvironmentTrackingAtomAndroidV2(RuntimeServices services, String name) {
        super(services, name);
        mRuntimeServices = services;
        // The controller receives this atom, so it is created only after super has built the
        // native object and connected this instance.
        mViewController = new EnvironmentTrackingViewControllerAndroid(services, this);
    }

    @Override
    public boolean deinitialize() {
        mViewController.deinitialize();
        mViewController = null;
        // Order matters: the controller is shut down while the services handle is still live, and
        // the handle is deleted before the base deinitialize runs.
        mRuntimeServices.delete();
        mRuntimeServices = null;
        return super.deinitialize();
    }

    @Override
    public boolean initializeInternal() {
        return mViewController.initialize();
    }

    @Override
    public void openSkipSLAMInitDialog() {
        mViewController.openSkipSLAMInitDialog();
    }

    @Override
    public void setEnvironmentTrackingViewVisibility(boolean visibility) {
        mViewController.setEnvironmentTrackingViewVisibility(visibility);
    }

    @Override
    public void setRelocalizationGuideVisibility(boolean visibility, boolean displayToast) {
        mViewController.setRelocalizationGuideVisibility(visibility, displayToast);
    }

    @Override
    public void setSLAMGuideViewVisibility(boolean visibility, boolean displayToast) {
        mViewController.setSLAMGuideViewVisibility(visibility, displayToast);
    }

    @Override
    public boolean stop() {
        // Short-circuit: when the base stop returns false, the controller is never stopped and
        // false is returned.
        return super.stop() && mViewController.stop();
    }

    @Override
    protected void showSLAMTimeoutScreen() {
        // Native code reaches this through the director callback, so the check turns the call into
        // a no-op once deinitialize has cleared the controller.
        if (mViewController != null) {
            mViewController.showSLAMTimeoutScreen();
        }
    }
}
