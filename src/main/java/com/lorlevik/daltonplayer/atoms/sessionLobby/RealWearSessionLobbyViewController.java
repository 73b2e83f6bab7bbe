/*
 * Adds a RealWear menu on top of the base session lobby controller. After the base initial UI
 * setup, it builds the menu over the fragment's modal container and routes microphone changes to
 * the atom's mute and audio state. It also puts proxy buttons into the transparent button
 * container and opens the menu from the menu button. On deactivation the menu is dismissed on the
 * UI thread.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class RealWearSessionLobbyViewController extends SessionLobbyViewController {

    RealWearLobbyMenuUI mMenuUI;
    Button mMenuButton;
    /**
     * Saved when the menu opens, so the original text can be restored when it closes.
     */
    CharSequence mNonModalContainerContentDescription;

    RealWearSessionLobbyViewController(SessionLobbyAtomAndroid atom, FragmentActivity fragmentManager, Fragment applicationFragment, View sessionLobbyScreen, RuntimeServices runtimeServices) {
        super(atom, fragmentManager, applicationFragment, sessionLobbyScreen, runtimeServices);
    }

    @Override
    void onDeactivateAtom() {
        super.onDeactivateAtom();
        runOnUiThread(() -> {
            // mMenuUI is null if setInitialUIState never ran.
            if (mMenuUI != null) {
                mMenuUI.dismiss();
            }
        });
    }

    @Override
    void setInitialUIState(){
        super.setInitialUIState();
        final View fragmentView = mApplicationFragment.requireView();
        final ViewGroup modalUiContainer = fragmentView.findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui);
        final ViewGroup nonModalContainer = fragmentView.findViewById(R.id.dalton_player_fragment_non_modal_2d_ui);
        final ViewGroup menuProxyContainer = mMainScreenLayout.findViewById(R.id.transparentButtonContainer);

        final LayoutInflater layoutInflater = mApplicationFragment.getLayoutInflater();
        mMenuUI = new RealWearLobbyMenuUI(modalUiContainer,layoutInflater, mAtom.isAudioEnabled());

        mMenuUI.registerObserver(new RealWearLobbyMenuUI.Observer() {
            @Override
            void onVisibilityChange(boolean isVisible) {
                if (isVisible) {
                    // Remember the original description so it can be restored when the menu closes
                    mNonModalContainerContentDescription = nonModalContainer.getContentDescription();
                }
                // A description of "Lobby" becomes "Lobby|hf_no_overlay" while the menu is visible
                // and returns to "Lobby" when it is hidden.
                CharSequence nonModalContainerDescription = isVisible ? mNonModalContainerContentDescription + "|hf_no_overlay" : mNonModalContainerContentDescription;
                nonModalContainer.setContentDescription(nonModalContainerDescription);
            }

            @Override
            void onMicrophoneAction(boolean isOn) {
                // Mute is the inverse of the microphone being on.
                mAtom.updateMuteStatus(!isOn);
                mAtom.enableAudio(isOn);
            }
        });
        // This must run after the menu is built, because the proxies copy its toggle's texts and
        // state.
        mMenuUI.addMenuItemProxiesToContainer(menuProxyContainer);

        mMenuButton = mSessionLobbyScreen.findViewById(R.id.menu_button);
        mMenuButton.setOnClickListener(v -> mMenuUI.show());
    }

}
