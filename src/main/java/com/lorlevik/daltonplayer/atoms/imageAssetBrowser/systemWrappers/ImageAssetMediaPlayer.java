/*
 * Plays a bundled chime once per chime() call by creating a new MediaPlayer each time. Each player
 * releases itself from its own completion listener, and the field only keeps the most recent one.
 * Any Throwable from creating or starting the player is logged, not thrown.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import com.lorlevik.daltonplayer.R;

@SuppressWarnings("WeakerAccess")
public class ImageAssetMediaPlayer
{
    //-----------------------------------------------------------------------------------------------------Member Variables
    private final String LOG_TAG = ImageAssetMediaPlayer.class.getSimpleName();
    private final Activity mActivity;
    private       MediaPlayer mMediaPlayer;

    //---------------------------------------------------------------------------------------------------------Constructors

    public ImageAssetMediaPlayer(Activity activity) {mActivity = activity;}

    //----------------------------------------------------------------------------------------------------------Public Methods
    public void chime() {
        try {
            // If create returns null, the next line throws NullPointerException, which the catch
            // below logs.
            mMediaPlayer = MediaPlayer.create(mActivity, R.raw.chime_new_image_alert);
            // Releasing on completion frees each player after one play, even though the field is
            // overwritten on the next call.
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
        } catch (Throwable t) {
            Log.e(LOG_TAG,"Failed to play notification sound",t);
        }
    }
}
