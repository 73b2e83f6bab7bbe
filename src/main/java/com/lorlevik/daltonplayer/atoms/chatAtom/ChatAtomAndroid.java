package com.lorlevik.daltonplayer.atoms.chatAtom;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * Android side of the chat atom. Native callbacks for visibility, rendering and sound land in
 * these overrides.
 */
final class ChatAtomAndroid extends ChatAtom {
    private static final String LOG_TAG = ChatAtomAndroid.class.getSimpleName();

    private ChatAtomViewController mChatAtomViewController = null;

    private ChatAtomMediaPlayer mChatAtomMediaPlayer = null;

    public ChatAtomAndroid(RuntimeServices runtimeServices, String objectName) {
        super(runtimeServices, objectName);
    }

    /**
     * References are dropped before the base deinitialize, whose result is returned.
     */
    @Override
    public boolean deinitialize() {
        mChatAtomViewController = null;
        mChatAtomMediaPlayer = null;

        return super.deinitialize();
    }

    @Override
    public boolean initialize(){
        /** Get the root component of the platform ui */
        Fragment root = this.getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent();

        /** If the runtime is not running on RealWear device, use the standard chat view */
        if(!this.getRuntimeServices().getSystemService().isOnRealWearDevice()) {
            // On RealWear devices no view controller is made. isAtomVisible() then stays false,
            // setAtomVisible() does nothing on screen and renderMessages() completes at once. The
            // media player is always created, and requireActivity() throws if the root fragment is
            // not attached.
            mChatAtomViewController = new ChatAtomViewController(new WeakReference<>(this));
        }

        mChatAtomMediaPlayer = new ChatAtomMediaPlayer(root.requireActivity());

        return super.initialize();
    }

    @Override
    protected boolean isAtomVisible() {
        if(mChatAtomViewController == null){
            return false;
        }

        return !mChatAtomViewController.isDismissed();
    }

    @Override
    protected void playNotificationSound() {
        if(mChatAtomMediaPlayer == null){
            Log.e( LOG_TAG, "Chat media player is not initialized." );
            return;
        }

        mChatAtomMediaPlayer.chime();
    }

    @Override
    protected void renderMessages(MessageList messages, Action done) {
        // done is always called, even when nothing is drawn, so the caller is never left waiting.
        ChatAtomViewController viewController = mChatAtomViewController;
        if(viewController == null){
            Log.d( LOG_TAG, "Fail to render messages because view controller is not set up yet" );
            done.call();
            return;
        }

        /** Get and check the activity */
        Activity activity = viewController.getActivity();
        if(activity == null){
            Log.d( LOG_TAG, "Fail to render messages because chat modal is not set up yet" );
            done.call();
            return;
        }

        /** Render the message on main thread */
        activity.runOnUiThread(()->{
            // Runs on the UI thread. done is passed on and is called by the view controller, not
            // here.
            viewController.renderMessages(messages,done);
        });
    }

    @Override
    protected void setAtomVisible(boolean visible) {
        // Native state is updated first. The dialog change then happens on the main thread, after
        // this method returns.
        super.setAtomVisible(visible);

        Log.d(LOG_TAG, "setAtomVisible: " + visible);

        Executor mainThreadExecutor = getRuntimeServices().getSystemService().getMainThreadExecutor().toExecutor();

        /** Show or dismiss the chat modal on the main thread */
        mainThreadExecutor.execute( ()->{    /** All code here will run on the thread according to the Executor! */
            if ( mChatAtomViewController == null ){
                return;
            }

            /** Do nothing if the atom state is same with the target state*/
            if(isAtomVisible() == visible){
                return;
            }

            if ( visible ){
                /** Get the root component of the Platform UI */
                Fragment root = this.getRuntimeServices().getPlatform2DUIService().getPlatform2DUIRootComponent();

                /** Show the chat atom modal */
                mChatAtomViewController.show( root.requireActivity().getSupportFragmentManager(), ChatAtomViewController.TAG );
            }
            else {
                // Allowing state loss lets the dismiss run even after the activity has saved its
                // state.
                mChatAtomViewController.dismissAllowingStateLoss();
            }
        } );
    }
}
