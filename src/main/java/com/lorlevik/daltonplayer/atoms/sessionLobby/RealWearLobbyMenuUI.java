/*
 * Shows a menu panel that takes the place of every child of a modal container, and holds the
 * microphone on/off state in LiveData. show() removes the container's children, saves them and
 * adds the menu; dismiss() removes the menu, puts the saved children back and tells the registered
 * Observer. A microphone click flips the LiveData value. Its observer forwards the new value to
 * the Observer and syncs both the menu toggle and a 1x1 proxy toggle, which are checked while the
 * microphone is off. addMenuItemProxiesToContainer copies from the menu toggle, so it depends on
 * the constructor having found that toggle.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.lifecycle.MutableLiveData;

import com.lorlevik.daltonplayer.R;

import java.util.ArrayList;

/**
 * For RealWear, show a list of menu items over the screen.
 */

class RealWearLobbyMenuUI {

    ToggleButton mMicrophoneActionButton = null;
    ToggleButton mMicrophoneActionButtonProxy = null;
    View.OnClickListener mMicrophoneActionButtonOnClickListener;

    MutableLiveData<Boolean> mIsMicrophoneOn;
    Observer mObserver = null;
    /**
     * Holds the removed children in reverse order, last child first; it is null while the menu is
     * hidden.
     */
    ArrayList<View> mPreviousModalViews;
    ViewGroup mMenuUiView;
    ViewGroup mModalUiContainer;

    RealWearLobbyMenuUI(ViewGroup modalUiContainer, LayoutInflater layoutInflater, boolean isMicrophoneOn){
        mModalUiContainer = modalUiContainer;
        mMenuUiView = (ViewGroup) layoutInflater.inflate(R.layout.dp_real_wear_lobby_menu, modalUiContainer, false);

        // Wire up close button
        Button closeButton = mMenuUiView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> dismiss());

        // Wire up microphone action button
        mIsMicrophoneOn = new MutableLiveData<>(isMicrophoneOn);
        // The observer fires at once with the initial value, while both buttons and mObserver are
        // still null, so the menu toggle is set separately below.
        mIsMicrophoneOn.observeForever(isMicrophoneOn1 -> {
            if (mObserver != null) {
                mObserver.onMicrophoneAction(isMicrophoneOn1);
            }

            if (mMicrophoneActionButton != null) {
                mMicrophoneActionButton.setChecked(!isMicrophoneOn1);
            }
            if (mMicrophoneActionButtonProxy != null) {
                mMicrophoneActionButtonProxy.setChecked(!isMicrophoneOn1);
            }
        });

        mMicrophoneActionButton = mMenuUiView.findViewById(R.id.microphone_action);
        mMicrophoneActionButton.setChecked(!isMicrophoneOn);

        // postValue delivers on the main thread later, and the observer then overwrites whatever
        // checked state the toggle's own click produced.
        mMicrophoneActionButtonOnClickListener = v -> mIsMicrophoneOn.postValue(!mIsMicrophoneOn.getValue());
        mMicrophoneActionButton.setOnClickListener(mMicrophoneActionButtonOnClickListener);
    }

    void addMenuItemProxiesToContainer(final ViewGroup menuContainer){
        // Microphone action button
        mMicrophoneActionButtonProxy = new ToggleButton(menuContainer.getContext());
        // At 1x1 the proxy is barely visible but can still receive clicks.
        mMicrophoneActionButtonProxy.setLayoutParams( new ViewGroup.LayoutParams(1,1));
        mMicrophoneActionButtonProxy.setTextOn(mMicrophoneActionButton.getTextOn());
        mMicrophoneActionButtonProxy.setTextOff(mMicrophoneActionButton.getTextOff());

        mMicrophoneActionButtonProxy.setOnClickListener(mMicrophoneActionButtonOnClickListener);
        // Matches the proxy to the menu toggle's current state, so both agree before any change.
        mMicrophoneActionButtonProxy.setChecked(mMicrophoneActionButton.isChecked());

        String proxyContentDescription = mMicrophoneActionButtonProxy.getContentDescription() + "|hf_no_overlay";// hide speech buttons over proxy views
        mMicrophoneActionButtonProxy.setContentDescription(proxyContentDescription);
        menuContainer.addView(mMicrophoneActionButtonProxy);
    }


    void dismiss(){
        // The parent check makes dismiss a no-op when the menu is not shown, which guarantees
        // mPreviousModalViews is non-null here.
        if (mMenuUiView.getParent() != null) {
            mModalUiContainer.removeView(mMenuUiView);
            // Children A, B, C were saved as C, B, A, so walking backwards re-adds them as A, B,
            // C.
            for (int i = mPreviousModalViews.size() - 1; i >= 0; --i) {
                mModalUiContainer.addView(mPreviousModalViews.get(i));
            }
            mPreviousModalViews = null;

            if (mObserver != null) {
                mObserver.onVisibilityChange(false);
            }
        }
    }

    void registerObserver(Observer observer){
        mObserver = observer;
    }

    void show(){
        // Remove all views of the modal UI
        if (mMenuUiView.getParent() == null) {
            final int numberOfExistingModalUiChildren = mModalUiContainer.getChildCount();
            mPreviousModalViews = new ArrayList<>(numberOfExistingModalUiChildren);
            for (int i = numberOfExistingModalUiChildren - 1; i >= 0; --i) {
                View child = mModalUiContainer.getChildAt(i);
                mPreviousModalViews.add(child);
                mModalUiContainer.removeView(child);
            }

            // Show menu instead
            mModalUiContainer.addView(mMenuUiView);

            if (mObserver != null) {
                mObserver.onVisibilityChange(true);
            }
        }
    }

    /**
     * Subclasses must handle microphone changes; visibility callbacks are optional and do nothing
     * by default.
     */
    abstract static class Observer{
        void onVisibilityChange(boolean isVisible){
        }
        abstract void onMicrophoneAction(boolean isOn);
    }

}
