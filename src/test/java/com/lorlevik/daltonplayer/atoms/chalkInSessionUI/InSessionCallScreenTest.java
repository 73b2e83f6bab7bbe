package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubs.player.Engine;
import stubs.player.ShadowChalkInSessionUIJNI;

/** The in-session call screen, run as the player's core runs the in-session UI atom. */
@RunWith(RobolectricTestRunner.class)
public class InSessionCallScreenTest {

  static final String ATOM = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtomAndroid";

  DaltonPlayerActivity activity;
  ChalkInSessionUIAtom atom;

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /** Opens the player, then creates, starts and activates the atom as the core does. */
  void startAtom(Intent intent, RemoteAssistanceScreen screen) {
    activity = PlayerTest.openPlayer(intent).get();
    Engine.screenState = screen;
    atom = Engine.createAtom(ATOM, "chalkInSessionUI_1");
    up("initialize");
    up("start");
    up("activateAtom");
    PlayerTest.waitFor(() -> activity.findViewById(R.id.pre_share_layout) != null);
  }

  /** A director up-call from the core. */
  Object up(String name, Object... args) {
    Object[] all = new Object[args.length + 1];
    all[0] = atom;
    System.arraycopy(args, 0, all, 1, args.length);
    Object result = Engine.callStatic(ChalkInSessionUIJNI.class.getName(), "SwigDirector_ChalkInSessionUIAtom_" + name, all);
    PlayerTest.waitFor(() -> true);
    return result;
  }

  ShadowChalkInSessionUIJNI.InSessionUI engineState() {
    return ShadowChalkInSessionUIJNI.state(ChalkInSessionUIAtom.getCPtr(atom));
  }

  View view(int id) {
    return activity.findViewById(id);
  }

  static int imageOf(View imageView) {
    return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
  }

  static Intent remoteSessionIntent() {
    return PlayerTest.sessionIntent().putExtra(DaltonPlayerActivity.EXTRA_CLIENT_ROLE, "REMOTE_USER");
  }

  @Test
  public void localUserGoesFromStartingToPreShareToSharingTheCameraAndIsRestoredOnActivation() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.STARTING_SESSION);
    assertTrue(view(R.id.dp_starting_session_screen).isShown());
    assertFalse(view(R.id.pre_share_layout).isShown());
    assertEquals("false", engineState().properties.get("mainScreenLayoutVisible"));

    // The core moves the session on to the pre-share screen.
    Engine.screenState = RemoteAssistanceScreen.PRE_SHARE;
    up("onScreenStateUpdate");
    assertFalse(view(R.id.dp_starting_session_screen).isShown());
    assertTrue(view(R.id.pre_share_layout).isShown());
    assertFalse(view(R.id.share_layout).isShown());
    assertEquals("true", engineState().properties.get("mainScreenLayoutVisible"));
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("toggleAnnotationRendering false", "showPreShareToastMessage")));

    // The user shares the camera.
    view(R.id.pre_share_share).performClick();
    PlayerTest.waitFor(() -> true);
    assertEquals(RemoteAssistanceScreen.VIDEO_SHARE, Engine.screenState);
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("enableVideo true", "toggleAnnotationRendering true", "withdrawPreShareToastMessage")));
    assertTrue(view(R.id.share_layout).isShown());
    assertFalse(view(R.id.pre_share_layout).isShown());

    // Deactivated, the screen is hidden; the user is muted meanwhile; activated again, the
    // screen comes back as the core left it, muted.
    up("deactivateAtom");
    assertFalse(view(R.id.share_layout).isShown());
    engineState().audioEnabled = false;
    up("activateAtom");
    up("onScreenStateUpdate");
    assertTrue(view(R.id.share_layout).isShown());
    assertEquals(R.drawable.dp_mute, imageOf(view(R.id.mute_button)));
    assertTrue(view(R.id.muted_indicator).isShown());
  }

  @Test
  public void remoteUserViewsTheSharedCamera() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.PRE_SHARE);
    assertTrue(view(R.id.pre_share_layout).isShown());
    assertNull(view(R.id.pre_share_share));

    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    up("onScreenStateUpdate");
    assertTrue(view(R.id.share_layout).isShown());
    assertTrue(view(R.id.pause_video).isShown());
    assertFalse(Engine.calls.toString(), Engine.calls.contains("enableVideo true"));
  }

  @Test
  public void localUserStopsSharingMutesAndSwitchesTheFlashlight() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableVideo true"));
    view(R.id.share_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableVideo false"));

    // Mute goes to the core; the buttons follow the core's mute event.
    view(R.id.mute_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("updateMuteStatus true"));
    assertEquals(R.drawable.dp_mute_off, imageOf(view(R.id.mute_button)));
    up("processMuteStatus", true);
    assertEquals(R.drawable.dp_mute, imageOf(view(R.id.mute_button)));
    assertFalse(engineState().audioEnabled);
    view(R.id.mute_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("updateMuteStatus false"));
    up("processMuteStatus", false);
    assertEquals(R.drawable.dp_mute_off, imageOf(view(R.id.mute_button)));
    assertTrue(engineState().audioEnabled);

    // Without a flashlight the button says so.
    assertEquals(R.drawable.dp_flashlight_disabled, imageOf(view(R.id.flash_button)));
    view(R.id.flash_button).performClick();
    PlayerTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals("Flashlight is not supported on this device.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertFalse(Engine.calls.toString(), Engine.calls.contains("publishCameraFlashModeEvent true"));
    ShadowAlertDialog.getLatestAlertDialog().dismiss();

    // The core finds a flashlight; the user switches it on; another participant switches it off.
    up("processFlashlightSupportEvent", 1L);
    assertEquals(R.drawable.dp_flashlight_off, imageOf(view(R.id.flash_button)));
    view(R.id.flash_button).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("publishCameraFlashModeEvent true"));
    assertTrue(engineState().flashOn);
    assertEquals(R.drawable.dp_flashlight, imageOf(view(R.id.flash_button)));
    up("processFlashModeEvent", false);
    assertEquals(R.drawable.dp_flashlight_off, imageOf(view(R.id.flash_button)));
    assertFalse(engineState().flashOn);
  }

  @Test
  public void remoteUserFreezesTheVideoGoesBackToLiveAndLowersTheBandwidth() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    ViewGroup pip = (ViewGroup) view(R.id.pip_view_remote);
    SurfaceView pipSurface = (SurfaceView) pip.getChildAt(1);
    assertFalse(pip.isShown());

    view(R.id.pause_video).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onClickedFreezeButton"));
    assertEquals(R.drawable.dp_pause_on, imageOf(view(R.id.pause_video)));
    assertTrue(pipSurface.isShown());
    // The OS creates the picture-in-picture surface once it is shown.
    for (SurfaceHolder.Callback callback : shadowOf(pipSurface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(PlayerTest.SCREEN);
    }
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("setupPictureInPicture", "startPictureInPicture")));

    pip.performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onClickedViewLiveVideoButton"));
    assertEquals(R.drawable.dp_pause, imageOf(view(R.id.pause_video)));
    assertFalse(pip.isShown());
    for (SurfaceHolder.Callback callback : shadowOf(pipSurface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceDestroyed(PlayerTest.SCREEN);
    }
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("stopPictureInPicture", "removePictureInPicture")));

    // Another participant freezes the video.
    up("processLiveViewVisibilityChangedEvent", true);
    assertEquals(R.drawable.dp_pause_on, imageOf(view(R.id.pause_video)));
    assertTrue(pip.isShown());

    view(R.id.low_bandwidth_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableLowBandwidthMode true"));
    up("processLowBandwidthEvent", true);
    assertEquals(R.drawable.dp_low_bandwidth_on, imageOf(view(R.id.low_bandwidth_button)));
    assertTrue(view(R.id.low_bandwidth_indicator).isShown());
  }

  static AlertDialog latestDialog() {
    PlayerTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void leavingOrEndingTheSessionIsConfirmedFirst() {
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.PRE_SHARE);

    // A guest may only leave.
    view(R.id.pre_share_end).performClick();
    AlertDialog dialog = latestDialog();
    assertEquals("Leave the session?", shadowOf(dialog).getTitle().toString());
    assertEquals("LEAVE SESSION", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    PlayerTest.waitFor(() -> true);
    assertFalse(dialog.isShowing());
    assertFalse(Engine.calls.toString(), Engine.calls.contains("leaveSession"));

    // Back asks the same; the user leaves and waits for the core to end the session.
    activity.getOnBackPressedDispatcher().onBackPressed();
    dialog = latestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("leaveSession"));
    assertEquals(View.VISIBLE, view(R.id.endCallProgressBar).getVisibility());
    up("processEndSessionEvent");
    assertEquals(View.GONE, view(R.id.endCallProgressBar).getVisibility());
    assertTrue(Engine.calls.toString(), Engine.calls.contains("notifyRemoteAssistanceAtomsLeavingSession"));

    // The host may also end the session for all.
    engineState().host = true;
    activity.getOnBackPressedDispatcher().onBackPressed();
    dialog = latestDialog();
    assertEquals("END SESSION FOR ALL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("endSession"));
  }
}
