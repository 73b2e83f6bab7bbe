/*
 * Adds an Android panel to the room atom. start builds a QCCRoomViewController inside the player
 * fragment's atom UI container and attaches it, stop detaches it, and deinitialize releases the
 * runtime services. start returns false without building a view if the base start fails, the root
 * fragment is absent, or the container id is not found.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

final class QCCRoomAndroid extends QCCRoom {
    private RuntimeServices mRuntimeServices;
    private QCCRoomViewController mQCCRoomViewController;

    QCCRoomAndroid(RuntimeServices runtimeServices, String roomNameHint) {
        super(runtimeServices, roomNameHint);
        mRuntimeServices = runtimeServices;
    }

    @Override
    public boolean deinitialize() {
        // After this, start would dereference a null field, so deinitialize must come after the
        // last start.
        mRuntimeServices.delete();
        mRuntimeServices = null;
        return super.deinitialize();
    }

    @Override
    public boolean start() {
        if (!super.start())
            return false;

        Fragment rootComponent = mRuntimeServices.getPlatform2DUIService().getPlatform2DUIRootComponent();
        if (rootComponent == null)
            return false;

        // Get reference to the View that hosts the UI.
        ViewGroup container = rootComponent.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_uis);
        if (container == null)
            return false;

        // Set up the view.
        mQCCRoomViewController = new QCCRoomViewController(this, rootComponent.getLayoutInflater(), container);

        // Add the view to the hosting fragment.
        mQCCRoomViewController.addUI();

        return true;
    }

    @Override
    public boolean stop() {
        if (!super.stop())
            return false;

        // Remove the views from the fragment.
        if (mQCCRoomViewController != null)
            mQCCRoomViewController.removeUI();

        return true;
    }
}
