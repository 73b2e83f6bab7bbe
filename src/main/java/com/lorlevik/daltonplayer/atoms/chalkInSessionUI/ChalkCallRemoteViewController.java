/*
 * Drives the in-session screen for a participant who watches another participant's shared camera.
 * The pause button freezes the remote video and shows a picture-in-picture panel with its own
 * surface. Clicking that panel returns to live. mIsVideoFrozen is written by
 * toggleUiForFrozenVsLive, which the click handlers, outside visibility events and hiding the
 * pause button all reach. The panel's surface callbacks set up, start, stop and remove the atom's
 * picture-in-picture. Button margins change with the annotation mode, and a low-bandwidth button
 * flips that mode through the atom.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.ToastService;

/**
 * This view controller is for the viewer that is NOT sharing camera.
 * It reacts to the frozen/live state, toggling of annotation tools.
 */
final class ChalkCallRemoteViewController extends ChalkCallViewController
{
    private ImageView mPauseVideo;
    private ViewGroup mPiPView;
    private SurfaceView mPiPSurfaceView;
    private ImageView mLowBandwidthButton;

    private long    mPreShareToastId = ToastService.kInvalidNotificationId;
    /**
     * False means live; it starts live.
     */
    private        boolean        mIsVideoFrozen;

    private static final String LOG_TAG = ChalkCallRemoteViewController.class.getSimpleName();

    ChalkCallRemoteViewController(ChalkInSessionUIAtomAndroid atom, ComponentActivity activity, Fragment activityFragment, View mainScreenLayout, RuntimeServices runtimeServices)
    {
        super(atom, activity, activityFragment, mainScreenLayout, runtimeServices);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner)
    {
        Log.i(LOG_TAG, "ChalkCallRemoteViewController.onCreate");

        super.onCreate(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner)
    {
        Log.i(LOG_TAG, "ChalkCallRemoteViewController.onPause");

        super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner)
    {
        Log.i(LOG_TAG, "ChalkCallRemoteViewController.onResume");

        super.onResume(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner)
    {
        Log.i(LOG_TAG, "ChalkCallRemoteViewController.onDestroy()");

        super.onDestroy(owner);

        // Only asks the runtime for a collection after teardown.
        System.gc();
    }

    /**
     * UI
     */
    void processLiveViewVisibilityChangedEvent( boolean braveNewFrozenState )
    {
        // Events may arrive off the UI thread, so the view changes are posted to it.
        runOnUiThread(() -> {
            toggleUiForFrozenVsLive( braveNewFrozenState );
        } );
    }

    @Override
    public void reinitializeAnnotationModeSpecificUI(AnnotationsService.AnnotationMode annotationMode) {
        // Default margins are read first; SFA_MODE replaces both with its own dimensions.
        int pauseVideoBottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_pause_button_bottom_margin);
        int pipBottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_pip_padding_bottom);
        if(annotationMode == AnnotationsService.AnnotationMode.SFA_MODE){
            pauseVideoBottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_sfa_remote_ui_bottom_margin);
            pipBottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_sfa_remote_ui_pip_bottom_margin);
        }

        // Null until setInitialUIStateRoleDependent has run, hence the checks.
        if(mPauseVideo != null){
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) mPauseVideo.getLayoutParams();

            lp.bottomMargin = pauseVideoBottomMargin;
            mPauseVideo.setLayoutParams(lp);

        }

        if(mPiPView != null){
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) mPiPView.getLayoutParams();

            lp.bottomMargin = pipBottomMargin;
            mPiPView.setLayoutParams(lp);
        }

        // The base class runs after this role's margins are applied.
        super.reinitializeAnnotationModeSpecificUI(annotationMode);
    }

    /**
     * For this role, screen state changes only refresh the UI; video is never started or stopped
     * here.
     */
    @Override
    void onScreenStateUpdate()
    {
        // React to remote assistance screen state changes
        AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen screenState = AtomWithRemoteAssistanceSessionState.getScreenState();

        ///// UI UPDATE
        updateUI(screenState);
    }

    ///////////////////////////////
    @Override
    protected void startVideoScreen()
    {
        // Intentionally empty
    }

    // ***************************************
    // *****  ROLE-DEPENDENT  ****************
    // ***************************************
    @Override
    void setInitialUIStateRoleDependent()
    {
        super.setInitialUIStateRoleDependent();

        // No null checks here: the layout must contain the pause button, the picture-in-picture
        // panel and the low-bandwidth button.
        mPauseVideo = (ImageView) mMainScreenLayout.findViewById(R.id.pause_video);
        mPauseVideo.setOnClickListener( this::onFreezeClick );

        mPiPView = (ViewGroup) mMainScreenLayout.findViewById(R.id.pip_view_remote);
        mPiPView.setOnClickListener( this::onLiveClick );

        // Created in code and hidden until the video is frozen, with z-order flags set so it
        // composites as an overlay surface.
        mPiPSurfaceView = new SurfaceView(mActivity);
        mPiPSurfaceView.setVisibility(View.INVISIBLE);
        mPiPSurfaceView.setZOrderOnTop(true);
        mPiPSurfaceView.setZOrderMediaOverlay(true);

        mPiPSurfaceView.getHolder().addCallback(new PiPSurfaceHolderCallback());
        // Inserted at index 1 and sized to fill the panel, so the panel must already hold at least
        // one child or addView throws.
        mPiPView.addView(mPiPSurfaceView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLowBandwidthButton = (ImageView) mMainScreenLayout.findViewById( R.id.low_bandwidth_button );
        mLowBandwidthButton.setOnClickListener( (View v)-> toggleLowBandwidthModeAndBroadcastChange( ) );
    }

    ///////////////////////
    @Override
    protected void setLowBandwidthModeUI( boolean yes )
    {
        // The icon follows mIsLowBandwidthMode as it stands after the base call, not the argument
        // itself.
        super.setLowBandwidthModeUI(yes);
        int resId = mIsLowBandwidthMode ? R.drawable.dp_low_bandwidth_on : R.drawable.dp_low_bandwidth_off;
        mLowBandwidthButton.setImageResource(resId);
    }

    @Override
    public void setPauseButtonVisible(boolean visible) {
        // Hiding the button also forces the live UI, so the panel cannot stay up without its
        // control; the atom is not notified here.
        mPauseVideo.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible)
        {
            toggleUiForFrozenVsLive(false);
        }
    }

    private void onFreezeClick(View v)
    {
        toggleFrozenState();
    }

    private void onLiveClick(View v)
    {
        mIsVideoFrozen = false;
        goToLive();
    }

    /**
     * For example, when live (false) a click freezes; when frozen a click returns to live.
     */
    private void toggleFrozenState()
    {
        if ( ! mIsVideoFrozen )
        {
            freeze();
        }
        else
        {
            goToLive();
        }
    }

    private void freeze()
    {
        // The atom is notified before the UI changes; goToLive follows the same order.
        mAtom.onClickedFreezeButton();
        toggleUiForFrozenVsLive(true);
    }

    private void goToLive()
    {
        mAtom.onClickedViewLiveVideoButton();
        toggleUiForFrozenVsLive(false);
    }

    private void toggleUiForFrozenVsLive( boolean braveNewFrozenState )
    {
        mIsVideoFrozen = braveNewFrozenState;

        if ( mIsVideoFrozen )
        {
            mPauseVideo.setImageResource(R.drawable.dp_pause_on);

            mPiPView.setVisibility(View.VISIBLE);
            mPiPSurfaceView.setVisibility(View.VISIBLE);
        }
        else
        {
            mPauseVideo.setImageResource(R.drawable.dp_pause);

            mPiPView.setVisibility(View.INVISIBLE);
            mPiPSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

    private void toggleLowBandwidthModeAndBroadcastChange()
    {
        mAtom.enableLowBandwidthMode( ! mIsLowBandwidthMode );
    }

    private final class PiPSurfaceHolderCallback
            implements SurfaceHolder.Callback2
    {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height)
        {
            Log.d(LOG_TAG, "PiPSurfaceHolderCallback.surfaceChanged()");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            Log.d(LOG_TAG, "PiPSurfaceHolderCallback.surfaceCreated()");
            // Set up only when the atom has no picture-in-picture yet, using this surface and its
            // frame size; starting happens on every creation.
            if (!mAtom.hasPictureInPicture())
            {
                Rect dimensions = holder.getSurfaceFrame();
                int width = dimensions.width();
                int height = dimensions.height();
                Surface surface = holder.getSurface();

                mAtom.setupPictureInPicture(surface, width, height);
            }
            mAtom.startPictureInPicture();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            Log.d(LOG_TAG, "PiPSurfaceHolderCallback.surfaceDestroyed()");
            // Stopped, then removed, so the next surfaceCreated sets it up again with the new
            // surface.
            mAtom.stopPictureInPicture();
            mAtom.removePictureInPicture();
        }

        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder)
        {
            Log.d(LOG_TAG, "PiPSurfaceHolderCallback.surfaceRedrawNeeded()");
        }
    }

}
