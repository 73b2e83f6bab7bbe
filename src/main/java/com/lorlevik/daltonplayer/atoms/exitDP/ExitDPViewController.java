/*
 * Inflates the exit panel once and wires its exit button to the callback. addUI and removeUI
 * attach and detach that same view in the parent.
 */
package com.lorlevik.daltonplayer.atoms.exitDP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorlevik.daltonplayer.R;

final class ExitDPViewController {

    ExitDPViewController(LayoutInflater layoutInflater, ViewGroup parentViewGroup, Runnable onExitCallback) {
        mParentViewGroup = parentViewGroup;
        // With attachToRoot set to false, the parent supplies layout params, but the view only
        // joins the parent in addUI.
        mView = layoutInflater.inflate(R.layout.dp_exit_dp_panel, parentViewGroup, false);
        mView.<Button>findViewById(R.id.button_exit).setOnClickListener(v -> onExitCallback.run());
    }

    void addUI() {
        mParentViewGroup.addView(mView);
    }

    void removeUI() {
        mParentViewGroup.removeView(mView);
    }

    private final ViewGroup mParentViewGroup;
    private final View mView;
}
