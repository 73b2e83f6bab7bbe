/*
 * Android version of the exit atom. start attaches an exit panel to the root fragment's 2D UI
 * container, and the panel's button calls exitDaltonPlayer. That method asks the 2D UI service for
 * shutdown instead of using the native behavior, and stop detaches the panel again.
 */
package com.lorlevik.daltonplayer.atoms.exitDP;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

final class ExitDPAndroid extends ExitDP {

    ExitDPAndroid(RuntimeServices runtimeServices, String config) {
        super(runtimeServices, config);
    }

    @Override
    public boolean deinitialize() {
        return super.deinitialize();
    }

    @Override
    public boolean exitDaltonPlayer() {
        getRuntimeServices().getPlatform2DUIService().requestDPShutdown();
        return true;
    }

    @Override
    public boolean start() {
        // The base start must succeed first; if it fails, no UI is built.
        if (!super.start()) {
            return false;
        }
        Fragment rootFragment = getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent();
        if (null == rootFragment) {
            return false;
        }
        // requireView throws IllegalStateException if the fragment has no view yet.
        View view = rootFragment.requireView();
        ViewGroup parent = view.findViewById(R.id.dalton_player_fragment_atom_2d_uis);
        if (null == parent) {
            return false;
        }

        // The method reference fits Runnable, and the true that exitDaltonPlayer returns is
        // dropped.
        mExitDPViewController = new ExitDPViewController(
                rootFragment.getLayoutInflater(), parent, this::exitDaltonPlayer);
        mExitDPViewController.addUI();

        return true;
    }

    @Override
    public boolean stop() {
        // If the base stop fails, the panel stays attached.
        if (!super.stop()) {
            return false;
        }
        // The controller only exists after a successful start.
        if (mExitDPViewController != null)
            mExitDPViewController.removeUI();
        return true;
    }

    private ExitDPViewController mExitDPViewController;
}
