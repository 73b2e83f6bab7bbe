package com.lorlevik.daltonplayer.atoms.chatAtom;

import android.app.Activity;

import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetMediaPlayer;

/**
 * Plays the new-message chime for ChatAtomAndroid and reuses the image asset player as is.
 */
public class ChatAtomMediaPlayer extends ImageAssetMediaPlayer {

    /**
     * Sound player class for the chat modal
     *
     * @param activity  of the dialog to show and play media file in.
     */
    public ChatAtomMediaPlayer(Activity activity) {
        super(activity);
    }
}
