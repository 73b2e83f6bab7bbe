/*
 * Drives the in-session screen for the participant whose own camera is shared, starting and
 * stopping video sharing in step with the remote assistance screen state. At creation it reads the
 * camera permission and tells the atom. On pause it turns the torch and sharing off and asks for
 * the pre-share screen. On resume it restores the point cloud button and the torch. Button
 * handlers wired in setInitialUIStateRoleDependent start sharing, demand SLAM data and toggle
 * point cloud rendering. onScreenStateUpdate then brings video into line with the current screen
 * state and refreshes the UI.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.ToastService;

/**
 * This view controller is for the viewer that shares his camera.
 */
class ChalkCallLocalViewController extends ChalkCallViewController
{
    /**
     * Atom property key; only the exact string "true" makes the four pre-share viewfinder views
     * visible.
     */
    private static final String USE_PRE_SHARE_VIEWFINDER_ATOM_PROP = "usePreShareViewfinder";

    private long mPreShareToastId = ToastService.kInvalidNotificationId;
    protected Button mDemandDrawingButton;

    /**
     * Starts false and flips only after the physical world service accepts the change, so the
     * button icon never claims a state the service refused.
     */
    private boolean mIsRenderingPointCloud;

    private ImageView mRenderPointCloudButton;

    protected View mShareButton;
    protected Button mPreShareStartShare;

    private static final String LOG_TAG = ChalkCallLocalViewController.class.getSimpleName();

    ChalkCallLocalViewController(ChalkInSessionUIAtomAndroid atom, ComponentActivity activity, Fragment activityFragment, View mainScreenLayout, RuntimeServices runtimeServices)
    {
        super(atom, activity, activityFragment, mainScreenLayout, runtimeServices);
    }

    private void setCameraAllow(boolean allowed)
    {
        mAtom.setCameraAllow(allowed);
    }

    /**
     * Turns video on, refreshes the flash, makes sure SLAM data is requested, and shows or hides
     * the demand-drawing button as the atom decides.
     */
    private void startSharingVideo()
    {
        mAtom.enableVideoAndShowFallbackModeMessageIfApplicable(true);

        updateCameraFlashMode();

        if ((!mAtom.isSLAMDemanded()) && (!mAtom.isSLAMOnDemandEnabled()))
        {
            // SLAM data is neither demanded nor available on demand, so demand it now
            mAtom.notifySLAMDemanded();
        }

        // The button is only looked up in setInitialUIStateRoleDependent and may be absent from
        // the layout, so it can still be null here.
        if (mDemandDrawingButton != null)
        {
            mDemandDrawingButton.setVisibility( mAtom.shouldDemandDrawingButtonBeVisible() ? View.VISIBLE : View.GONE);
        }
    }

    private void stopSharingVideo()
    {
        mAtom.enableVideoAndShowFallbackModeMessageIfApplicable(false);
    }

    /**
     * With true this also demands SLAM and updates the drawing button through startSharingVideo;
     * with false it only disables video.
     */
    void enableVideo( boolean yes )
    {
        if ( yes )
        {
            startSharingVideo();
        }
        else
        {
            stopSharingVideo();
        }
    }

    boolean isVideoEnabled()
    {
        return mAtom.isVideoEnabled();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.i(LOG_TAG, "ChalkCallLocalViewController.onCreate");

        super.onCreate(owner);


        // Checked on every creation; the result also keeps the pre-share share button hidden in
        // setStateControlBarOnlyModeEnabled.
        mCameraAllowed = mActivity.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        setCameraAllow(mCameraAllowed);

        if (mCameraAllowed)
        {
            // The View displays a transparent background
            mPreSharingLayout.setBackground(null);
        }
        else
        {
            // The View displays a graphic
            ImageView imageView = (ImageView) mMainScreenLayout.findViewById(R.id.pre_share_no_video);
            imageView.setVisibility(View.VISIBLE);
            // Relies on mPreShareStartShare having been looked up in
            // setInitialUIStateRoleDependent before this point; without the camera the share
            // button is hidden and the placeholder graphic is shown.
            mPreShareStartShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.i(LOG_TAG,"ChalkCallLocalViewController::stop()");

        // Switches the flash off, with the change broadcast, only when it is currently on.
        if (isCameraFlashMode())
        {
            setCameraFlashModeAndBroadcastChange(false);
        }

        super.onDestroy(owner);

        // Only asks the runtime for a collection after teardown; it may not run one.
        System.gc();
        Log.i(LOG_TAG,"ChalkCallLocalViewController::stop() end. Bye.");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.i(LOG_TAG,"ChalkCallLocalViewController::suspend");

        // Nothing to release when the atom is inactive. Otherwise the torch is switched off under
        // the flash lock, then video stops.
        if ( mAtom.isActive() )
        {
            synchronized (mFlashLightLock)
            {
                mAtom.setCameraFlashMode(false);
            }

            stopSharingVideo();
        }

        AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen currentScreen = AtomWithRemoteAssistanceSessionState.getScreenState();
        // While a session is still starting the screen is left alone; otherwise pre-share is
        // requested, and the atom is told to update only if the request was accepted.
        if (currentScreen != AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.STARTING_SESSION)
        {
            if (mAtom.requestToSetScreenState(AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.PRE_SHARE))
            {
                mAtom.onScreenStateUpdate();
            }
        }

        super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner)
    {
        Log.i(LOG_TAG,"ChalkCallLocalViewController::resume");

        super.onResume(owner);

        // The base resume always runs, but nothing role-specific is restored for an inactive atom.
        if (!mAtom.isActive())
        {
            return;
        }

        showPointCloudButton(mIsPointCloudEnabled);

        // onPause turned the torch off through the atom alone, not through
        // setCameraFlashModeAndBroadcastChange, so the flash is re-applied here whenever
        // isCameraFlashMode still reports it on.
        if (isCameraFlashMode())
        {
            setCameraFlashModeAndBroadcastChange(true);
        }
    }

    @Override
    void onScreenStateUpdate()
    {
        // React to remote assistance screen state changes
        AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen screenState = AtomWithRemoteAssistanceSessionState.getScreenState();

        ///// TRANSITIONS
        // Implement the state transition, i.e. startSharingVideo() and stopSharingVideo()
        if (screenState == AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.PRE_SHARE)
        {
            // The isVideoEnabled checks make repeated updates harmless. For example, VIDEO_SHARE
            // arriving with video already on only refreshes the UI. Any other screen state leaves
            // video as it is.
            if (mAtom.isVideoEnabled())
            {
                stopSharingVideo();
            }
        }
        else if (screenState == AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.VIDEO_SHARE)
        {
            if (!mAtom.isVideoEnabled())
            {
                startSharingVideo();
            }
        }
        ///// UI UPDATE
        // Update the UI
        updateUI(screenState);
    }

    ///////////////////////
    // ***** PROTECTED
    @Override
    protected boolean setCameraFlashMode( boolean yes )
    {
        // The base class decides whether the flash may change. Only then is the atom asked, and
        // its answer is returned; otherwise the result is false. Holding the lock stops this from
        // interleaving with the torch shutdown in onPause.
        synchronized (mFlashLightLock)
        {
            boolean canBeSet = super.setCameraFlashMode(yes);
            if ( canBeSet)
            {
                return mAtom.setCameraFlashMode( yes );
            }
            return false;
        }
    }

    @Override
    protected void setDemandDrawingButtonVisibility( boolean visible )
    {
        // Posted to the UI thread so it can be called from any thread; the null check runs there
        // because the button may not have been found yet.
        runOnUiThread(() -> {
            if (mDemandDrawingButton == null)
            {
                return;
            }
            mDemandDrawingButton.setVisibility( visible ? View.VISIBLE : View.GONE );
        } );
    }

    @Override
    protected void startVideoScreen()
    {
        // Intentionally empty
    }

    /**
     * The null check runs before posting, and the visibility change itself runs on the UI thread.
     */
    protected void showPointCloudButton( boolean visible)
    {
        if (mRenderPointCloudButton != null)
        {
            runOnUiThread( () -> {
                mRenderPointCloudButton.setVisibility( visible ? View.VISIBLE : View.GONE );
            } );
        }
    }

    // ***************************************
    // *****  ROLE-DEPENDENT  ****************
    // ***************************************
    @Override
    void setInitialUIStateRoleDependent()
    {
        // Base setup runs first, then this role's buttons are looked up and wired.
        super.setInitialUIStateRoleDependent();

        mShareButton = mMainScreenLayout.findViewById(R.id.share_button);
        if (mShareButton != null)
        {
            // The share button only stops video; it does not request a screen state change.
            mShareButton.setOnClickListener((View v) ->
            {
                stopSharingVideo();
            });
        }

        mPreShareStartShare = (Button) mMainScreenLayout.findViewById( R.id.pre_share_share );
        mPreShareStartShare.setText( mAtom.isInDemoSessionMode() ? ChalkMessageConstants.getDEMO_SESSION_PRE_SHARE_BUTTON_TEXT() : ChalkMessageConstants.getPRE_SHARE_BUTTON_TEXT());
        // Video is started before the VIDEO_SHARE request, so it runs even if the request is
        // refused.
        mPreShareStartShare.setOnClickListener(
                (View v) -> {
                    // Share my video
                    startSharingVideo();
                    // SCREEN STATE UPDATE
                    if (mAtom.requestToSetScreenState(AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen.VIDEO_SHARE))
                    {
                        mAtom.onScreenStateUpdate();
                    }
                }
        );

        mDemandDrawingButton = (Button) mMainScreenLayout.findViewById(R.id.demand_drawing_button);
        if (mDemandDrawingButton != null)
        {
            mDemandDrawingButton.setOnClickListener((View v) ->
            {
                mAtom.notifySLAMDemanded();
            });
        }

        if (mAtom.get(USE_PRE_SHARE_VIEWFINDER_ATOM_PROP).equals("true"))
        {
            int[] viewportIds = { R.id.dp_preshare_viewport_bottom,R.id.dp_preshare_viewport_left,R.id.dp_preshare_viewport_right, R.id.dp_preshare_viewport_top };

            for (int viewportId: viewportIds)
            {
                View currentViewport = mMainScreenLayout.findViewById(viewportId);
                currentViewport.setVisibility(View.VISIBLE);
            }
        }

        //Point Cloud UI
        mRenderPointCloudButton = (ImageView) mMainScreenLayout.findViewById( R.id.point_button );

        if (mRenderPointCloudButton != null)
        {
            setRenderPointCloudUIState(mIsRenderingPointCloud);
            mRenderPointCloudButton.setOnClickListener((View v) -> {
                // Asks for the opposite of the current state. For example, with the flag false a
                // click requests display on; if that returns true the flag becomes true and the
                // icon becomes dp_point_cloud. On failure the flag and icon stay as they were.
                if(!mRuntimeServices.getPhysicalWorldService().displayPointCloud(!mIsRenderingPointCloud)){
                    Log.w(LOG_TAG, "Cannot enable point cloud");
                    return;
                }
                mIsRenderingPointCloud = !mIsRenderingPointCloud;
                setRenderPointCloudUIState(mIsRenderingPointCloud);
            } );
        }
    }

    void setRenderPointCloudUIState(boolean isRenderingPointCloud)
    {
        if (mRenderPointCloudButton != null)
        {
            mRenderPointCloudButton.setImageResource(isRenderingPointCloud ? R.drawable.dp_point_cloud : R.drawable.dp_point_cloud_off);
        }
    }

    @Override
    void setStateControlBarOnlyModeEnabled(boolean yes)
    {
        super.setStateControlBarOnlyModeEnabled(yes);
        // Hidden when bar-only mode is on or the camera is not allowed. For example, yes=false
        // with no permission still gives GONE.
        mPreShareStartShare.setVisibility( (yes || !mCameraAllowed) ? View.GONE : View.VISIBLE );
    }
}
