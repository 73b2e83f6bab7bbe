/*
 * Drives the in-session UI atom's call screen the way the player's core does. A test opens the
 * player, sets Engine's screen state and flags, creates the atom, and sends director up-calls:
 * initialize, start, activateAtom, then event up-calls. It then clicks or touches views and checks
 * three things: what is shown, the drawable each button displays, and both the calls recorded in
 * Engine.calls and the per-atom state that ShadowChalkInSessionUIJNI keeps. up lets posted
 * main-thread work run before returning, and upNow does not, so a test can act between an up-call
 * and its effects. Engine.reset after each test clears the shared static state.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.player.Engine;
import stubs.player.ShadowChalkInSessionUIJNI;

/** The in-session call screen, run as the player's core runs the in-session UI atom. */
@RunWith(RobolectricTestRunner.class)
public class InSessionCallScreenTest {

  /**
   * Engine.createAtom instantiates the Android atom from this fully qualified class name.
   */
  static final String ATOM = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtomAndroid";

  DaltonPlayerActivity activity;
  /**
   * Every up-call is aimed at this object, and its native pointer keys the engine-side state that
   * engineState reads.
   */
  ChalkInSessionUIAtom atom;

  @After
  public void forgetThePlayer() {
    // Engine's fields are static, so without this reset the screen state, flags and recorded calls
    // of one test would leak into the next.
    Engine.reset();
  }

  /** Opens the player, then creates, starts and activates the atom as the core does. */
  void startAtom(Intent intent, RemoteAssistanceScreen screen) {
    activity = PlayerTest.openPlayer(intent).get();
    // Set before the up-calls so that the first screen the atom builds on start is this one; the
    // first test relies on it to see the starting-session screen.
    Engine.screenState = screen;
    atom = Engine.createAtom(ATOM, "chalkInSessionUI_1");
    // The order matches the core's: initialize, then start, then activateAtom.
    up("initialize");
    up("start");
    up("activateAtom");
    // pre_share_layout exists once the screen has been inflated, whichever screen state is
    // current, so its presence is used as the sign that setup finished.
    PlayerTest.waitFor(() -> activity.findViewById(R.id.pre_share_layout) != null);
  }

  /** A director up-call from the core; the main thread then runs what it posted. */
  Object up(String name, Object... args) {
    Object result = upNow(name, args);
    // A condition that is already true is used throughout these tests only to let queued
    // main-thread work run before anything is asserted.
    PlayerTest.waitFor(() -> true);
    return result;
  }

  /** A director up-call from the core, on the main thread, with nothing run after it. */
  Object upNow(String name, Object... args) {
    // The up-call's name is the SWIG director prefix plus the callback name, and any arguments
    // follow the atom.
    return Engine.upcall(ChalkInSessionUIJNI.class.getName(), "SwigDirector_ChalkInSessionUIAtom_" + name, atom, args);
  }

  ShadowChalkInSessionUIJNI.InSessionUI engineState() {
    return ShadowChalkInSessionUIJNI.state(ChalkInSessionUIAtom.getCPtr(atom));
  }

  View view(int id) {
    return activity.findViewById(id);
  }

  static int imageOf(View imageView) {
    // Returns the resource id the drawable was created from, so button states can be compared with
    // R.drawable ids.
    return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
  }

  static Intent remoteSessionIntent() {
    // The REMOTE_USER role makes the player act as the participant viewing another's camera, not
    // sharing its own.
    return PlayerTest.sessionIntent().putExtra(DaltonPlayerActivity.EXTRA_CLIENT_ROLE, "REMOTE_USER");
  }

  @Test
  public void localUserGoesFromStartingToPreShareToSharingTheCameraAndIsRestoredOnActivation() {
    // The local-user tests that share the camera grant this permission first.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.STARTING_SESSION);
    assertTrue(view(R.id.dp_starting_session_screen).isShown());
    assertFalse(view(R.id.pre_share_layout).isShown());
    // Properties are held as strings, so the check is against "false", not a boolean.
    assertEquals("false", engineState().properties.get("mainScreenLayoutVisible"));

    // The core moves the session on to the pre-share screen.
    Engine.screenState = RemoteAssistanceScreen.PRE_SHARE;
    up("onScreenStateUpdate");
    assertFalse(view(R.id.dp_starting_session_screen).isShown());
    assertTrue(view(R.id.pre_share_layout).isShown());
    assertFalse(view(R.id.share_layout).isShown());
    assertEquals("true", engineState().properties.get("mainScreenLayoutVisible"));
    // containsAll ignores order and other calls, so only the presence of these two calls is
    // checked.
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("toggleAnnotationRendering false", "showPreShareToastMessage")));

    // The user shares the camera.
    view(R.id.pre_share_share).performClick();
    PlayerTest.waitFor(() -> true);
    // The share click moved Engine's screen state on to VIDEO_SHARE, as the core would.
    assertEquals(RemoteAssistanceScreen.VIDEO_SHARE, Engine.screenState);
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("enableVideo true", "toggleAnnotationRendering true", "withdrawPreShareToastMessage")));
    assertTrue(view(R.id.share_layout).isShown());
    assertFalse(view(R.id.pre_share_layout).isShown());

    // Deactivated, the screen is hidden; the user is muted meanwhile; activated again, the
    // screen comes back as the core left it, muted.
    up("deactivateAtom");
    assertFalse(view(R.id.share_layout).isShown());
    Engine.audioEnabled = false;
    up("activateAtom");
    // activateAtom alone is not relied on; the screen is rebuilt from the core's state by
    // onScreenStateUpdate.
    up("onScreenStateUpdate");
    assertTrue(view(R.id.share_layout).isShown());
    assertEquals(R.drawable.dp_mute, imageOf(view(R.id.mute_button)));
    assertTrue(view(R.id.muted_indicator).isShown());
  }

  @Test
  public void remoteUserViewsTheSharedCamera() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.PRE_SHARE);
    assertTrue(view(R.id.pre_share_layout).isShown());
    // The remote user's pre-share layout has no share button, so findViewById returns null.
    assertNull(view(R.id.pre_share_share));

    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    up("onScreenStateUpdate");
    assertTrue(view(R.id.share_layout).isShown());
    assertTrue(view(R.id.pause_video).isShown());
    // A remote user only views the shared camera, so the atom must not turn on its own video.
    assertFalse(Engine.calls.toString(), Engine.calls.contains("enableVideo true"));
  }

  @Test
  public void localUserStopsSharingMutesAndSwitchesTheFlashlight() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    // Starting straight in VIDEO_SHARE enables the local video without a click.
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableVideo true"));
    view(R.id.share_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableVideo false"));

    // Mute goes to the core; the buttons follow the core's mute event.
    view(R.id.mute_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("updateMuteStatus true"));
    // Right after the click the button still shows unmuted; it changes only when the core's
    // processMuteStatus event arrives.
    assertEquals(R.drawable.dp_mute_off, imageOf(view(R.id.mute_button)));
    up("processMuteStatus", true);
    assertEquals(R.drawable.dp_mute, imageOf(view(R.id.mute_button)));
    // Engine.audioEnabled follows the mute event, so the core sees the user as muted.
    assertFalse(Engine.audioEnabled);
    view(R.id.mute_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("updateMuteStatus false"));
    up("processMuteStatus", false);
    assertEquals(R.drawable.dp_mute_off, imageOf(view(R.id.mute_button)));
    assertTrue(Engine.audioEnabled);

    // Without a flashlight the button says so.
    assertEquals(R.drawable.dp_flashlight_disabled, imageOf(view(R.id.flash_button)));
    view(R.id.flash_button).performClick();
    PlayerTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals("Flashlight is not supported on this device.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // While the flashlight is unsupported, the click only shows the dialog and publishes nothing.
    assertFalse(Engine.calls.toString(), Engine.calls.contains("publishCameraFlashModeEvent true"));
    ShadowAlertDialog.getLatestAlertDialog().dismiss();

    // The core finds a flashlight; the user switches it on; another participant switches it off.
    up("processFlashlightSupportEvent", 1L);
    assertEquals(R.drawable.dp_flashlight_off, imageOf(view(R.id.flash_button)));
    view(R.id.flash_button).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("publishCameraFlashModeEvent true"));
    // The core's flash state is set by the user's click, not only by the image.
    assertTrue(engineState().flashOn);
    assertEquals(R.drawable.dp_flashlight, imageOf(view(R.id.flash_button)));
    // A false flash-mode event from the core, as when another participant switches it off, turns
    // the button and state back off.
    up("processFlashModeEvent", false);
    assertEquals(R.drawable.dp_flashlight_off, imageOf(view(R.id.flash_button)));
    assertFalse(engineState().flashOn);
  }

  @Test
  public void remoteUserFreezesTheVideoGoesBackToLiveAndLowersTheBandwidth() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    // The flag is set before onScreenStateUpdate so that this update is the one that shows the
    // reticle.
    engineState().reticleEnabled = true;
    up("onScreenStateUpdate");
    assertTrue(view(R.id.dp_reticle).isShown());
    ViewGroup pip = (ViewGroup) view(R.id.pip_view_remote);
    // The picture-in-picture container's second child is the SurfaceView the frozen view's live
    // video goes to.
    SurfaceView pipSurface = (SurfaceView) pip.getChildAt(1);
    assertFalse(pip.isShown());

    view(R.id.pause_video).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onClickedFreezeButton"));
    assertEquals(R.drawable.dp_pause_on, imageOf(view(R.id.pause_video)));
    // Freezing shows the picture-in-picture surface with the pause button in its on state.
    assertTrue(pipSurface.isShown());
    // The OS creates the picture-in-picture surface once it is shown.
    for (SurfaceHolder.Callback callback : shadowOf(pipSurface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(PlayerTest.SCREEN);
    }
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("setupPictureInPicture", "startPictureInPicture")));

    // Clicking the picture-in-picture view asks the core for live video again and hides it.
    pip.performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onClickedViewLiveVideoButton"));
    assertEquals(R.drawable.dp_pause, imageOf(view(R.id.pause_video)));
    assertFalse(pip.isShown());
    // surfaceDestroyed is likewise called by hand, and is what stops and removes
    // picture-in-picture.
    for (SurfaceHolder.Callback callback : shadowOf(pipSurface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceDestroyed(PlayerTest.SCREEN);
    }
    assertTrue(Engine.calls.toString(), Engine.calls.containsAll(List.of("stopPictureInPicture", "removePictureInPicture")));

    // Another participant freezes the video; the reticle goes while the frame is frozen.
    up("processLiveViewVisibilityChangedEvent", true);
    assertEquals(R.drawable.dp_pause_on, imageOf(view(R.id.pause_video)));
    assertTrue(pip.isShown());
    // The reticle is hidden while the frame is frozen and comes back once it is live again.
    up("processFrozenFrameChangedEvent", true);
    assertFalse(view(R.id.dp_reticle).isShown());
    up("processFrozenFrameChangedEvent", false);
    assertTrue(view(R.id.dp_reticle).isShown());

    // The click only asks the core; the button image and indicator change when the core's
    // processLowBandwidthEvent confirms it.
    view(R.id.low_bandwidth_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("enableLowBandwidthMode true"));
    up("processLowBandwidthEvent", true);
    assertEquals(R.drawable.dp_low_bandwidth_on, imageOf(view(R.id.low_bandwidth_button)));
    assertTrue(view(R.id.low_bandwidth_indicator).isShown());
  }

  static AlertDialog latestDialog() {
    // Dialogs are shown by posted work, so this waits until the newest dialog exists and is
    // showing; a dismissed earlier dialog does not satisfy the wait.
    PlayerTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void leavingOrEndingTheSessionIsConfirmedFirst() {
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.PRE_SHARE);

    // A guest may only leave.
    view(R.id.pre_share_end).performClick();
    AlertDialog dialog = latestDialog();
    assertEquals("Leave the session?", shadowOf(dialog).getTitle().toString());
    assertEquals("LEAVE SESSION", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    // The negative button is the one that ends the session for everyone, so for a guest it is
    // GONE.
    assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    // The neutral button cancels: the dialog closes and the core is not told to leave.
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
    // The progress bar stays visible until the core confirms the end with processEndSessionEvent.
    assertEquals(View.VISIBLE, view(R.id.endCallProgressBar).getVisibility());
    up("processEndSessionEvent");
    assertEquals(View.GONE, view(R.id.endCallProgressBar).getVisibility());
    // On the core's end event the atom tells the other remote assistance atoms that the session is
    // being left.
    assertTrue(Engine.calls.toString(), Engine.calls.contains("notifyRemoteAssistanceAtomsLeavingSession"));

    // The host may also end the session for all.
    Engine.host = true;
    activity.getOnBackPressedDispatcher().onBackPressed();
    dialog = latestDialog();
    assertEquals("END SESSION", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("endSession"));
  }

  static void touch(View view, int action) {
    // Down and event times are 0 and the point (1,1) lies inside the view, so the view handles the
    // event itself.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
  }

  @Test
  public void undoMyAnnotationsWithItsTooltipAndTimer() {
    startAtom(PlayerTest.sessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    assertFalse(view(R.id.undo_group).isShown());
    // The undo group stays hidden until the core shows it with this up-call.
    up("showAnnotationUndoButton", true);
    assertTrue(view(R.id.undo_group).isShown());

    // Holding the undo button shows the tooltip and tells the core; the core starts its timer,
    // whose progress runs for the seconds it asks, then all my annotations go.
    touch(view(R.id.undo_button), MotionEvent.ACTION_DOWN);
    assertTrue(view(R.id.undo_tooltip).isShown());
    assertTrue(Engine.calls.toString(), Engine.calls.contains("undoAnnotations_TouchDown"));
    long started = SystemClock.uptimeMillis();
    // upNow is used so that no queued work runs before the progress is checked to be 0 at the
    // timer's start.
    upNow("startUndoAllAnnotationsTimerForDurationOf", 3);
    assertTrue(view(R.id.undo_all_annotations_timer).isShown());
    assertEquals(0, ((ProgressBar) view(R.id.annotations_timer_progress_bar)).getProgress());
    // The wait runs on real uptime: a 3-second timer must take at least 3000 ms and end at 100
    // progress before removeAllMyAnnotations is called.
    PlayerTest.waitFor(() -> Engine.calls.contains("removeAllMyAnnotations"));
    assertTrue(SystemClock.uptimeMillis() - started >= 3000);
    assertEquals(100, ((ProgressBar) view(R.id.annotations_timer_progress_bar)).getProgress());
    assertFalse(view(R.id.undo_all_annotations_timer).isShown());

    // Let go early, the core stops the timer and nothing more is removed.
    Engine.calls.clear();
    touch(view(R.id.undo_button), MotionEvent.ACTION_DOWN);
    upNow("startUndoAllAnnotationsTimerForDurationOf", 3);
    // Releasing before the timer ends is reported to the core, which stops the timer itself
    // through the next up-call.
    touch(view(R.id.undo_button), MotionEvent.ACTION_UP);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("undoAnnotations_TouchUpInside"));
    upNow("stopUndoAllAnnotationsProgressBarTimer");
    PlayerTest.waitFor(() -> true);
    assertFalse(view(R.id.undo_all_annotations_timer).isShown());
    assertFalse(Engine.calls.toString(), Engine.calls.contains("removeAllMyAnnotations"));

    // Dismissed once, the tooltip stays away.
    view(R.id.dismiss_tooltip_button).performClick();
    assertFalse(view(R.id.undo_tooltip).isShown());
    // The dismissal is stored with the core, so the next press of the undo button leaves the
    // tooltip hidden.
    assertTrue(engineState().undoTooltipDismissed);
    touch(view(R.id.undo_button), MotionEvent.ACTION_DOWN);
    assertFalse(view(R.id.undo_tooltip).isShown());
  }

  @Test
  public void annotationColourIsChosenFromThePalette() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    GridView palette = (GridView) view(R.id.color_palette);

    // Without live annotations the palette stays shut.
    view(R.id.color_button).performClick();
    // Before annotationMode is AR_MODE, the colour button only shows this dialog and the palette
    // stays hidden.
    assertEquals("This feature is unavailable because Live Annotations are not currently supported for this session.",
        shadowOf(latestDialog()).getMessage().toString());
    assertFalse(palette.isShown());

    Engine.annotationMode = AnnotationsService.AnnotationMode.AR_MODE;
    view(R.id.color_button).performClick();
    assertTrue(palette.isShown());
    // The palette offers one entry for each PALETTE colour.
    assertEquals(ShadowChalkInSessionUIJNI.PALETTE.length, palette.getAdapter().getCount());
    // Choosing position 2 sets the core's colour index to 2 and tints the brush icon with
    // PALETTE[2].
    palette.performItemClick(null, 2, palette.getAdapter().getItemId(2));
    PlayerTest.waitFor(() -> true);
    assertEquals(2, engineState().myColor);
    assertEquals(ShadowChalkInSessionUIJNI.PALETTE[2], ((ImageView) view(R.id.brush_icon)).getImageTintList().getDefaultColor());
  }

  @Test
  public void chatButtonOpensTheChatAndShowsUnreadMessages() {
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    atom = Engine.createAtom(ATOM, "chalkInSessionUI_1");
    // The chat atom may report unread messages before this atom's screen exists.
    up("showChatNotificationBadges", true);
    up("initialize");
    up("start");
    up("activateAtom");

    // The chat button sits among the collapsed controls, so they are opened first.
    view(R.id.show_controls_button).performClick();
    view(R.id.chat_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("openChat"));
    // With the controls collapsed again after opening the chat, an unread badge shows on the
    // show-controls button, then on the chat button once they are opened.
    up("showChatNotificationBadges", true);
    assertTrue(view(R.id.show_controls_button_badge).isShown());
    view(R.id.show_controls_button).performClick();
    assertTrue(view(R.id.chat_button_badge).isShown());
    up("showChatNotificationBadges", false);
    assertFalse(view(R.id.chat_button_badge).isShown());
    // Clearing the badges leaves the show-controls badge GONE, not merely hidden by a parent.
    assertEquals(View.GONE, view(R.id.show_controls_button_badge).getVisibility());
  }

  @Test
  public void pauseButtonFollowsTheAtomsPropertyFromItsCreation() {
    activity = PlayerTest.openPlayer(remoteSessionIntent()).get();
    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    atom = Engine.createAtom(ATOM, "chalkInSessionUI_1");
    // The core sets the atom's properties from the experience before it starts it.
    up("set", "pauseButtonVisible", "true");
    up("initialize");
    up("start");
    up("activateAtom");
    assertTrue(view(R.id.pause_video).isShown());

    up("set", "pauseButtonVisible", "false");
    assertEquals(View.GONE, view(R.id.pause_video).getVisibility());
    // The new value is also kept in the core's property map as a string.
    assertEquals("false", engineState().properties.get("pauseButtonVisible"));
  }

  @Test
  public void snapshotPointCloudDemandDrawingAndDiagnostics() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    atom = Engine.createAtom(ATOM, "chalkInSessionUI_1");
    // These flags are set on the engine state once createAtom has given the atom its pointer, but
    // before initialize, so the screen is built with the point-cloud and diagnostics buttons.
    engineState().pointCloudEnabled = true;
    engineState().diagnosticsAllowed = true;
    up("initialize");
    up("start");
    up("activateAtom");

    // A snapshot: the core takes it, then the screen flashes white and fades, and the phone buzzes.
    up("showSnapshotButton", true);
    view(R.id.snapshot_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("requestSnapshot"));
    ViewGroup content = activity.findViewById(android.R.id.content);
    List<String> flash = new ArrayList<>();
    // The listener records each view added to or removed from the content view, with its
    // background colour as hex, to catch the flash view.
    content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {
        flash.add("added " + Integer.toHexString(((ColorDrawable) child.getBackground()).getColor()));
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
        flash.add("removed " + Integer.toHexString(((ColorDrawable) child.getBackground()).getColor()));
      }
    });
    up("processSnapshotTakenEvent");
    // ffffffff is opaque white; by removal the same view's colour is ffffff, white with zero
    // alpha, because toHexString drops leading zeros.
    assertEquals(List.of("added ffffffff", "removed ffffff"), flash);
    // The snapshot also buzzes the device for 50 ms.
    assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

    // The point cloud is shown once the core agrees to show it.
    assertTrue(view(R.id.point_button).isShown());
    view(R.id.point_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("displayPointCloud true"));
    assertEquals(R.drawable.dp_point_cloud, imageOf(view(R.id.point_button)));

    up("setDemandDrawingButtonVisibility", true);
    assertTrue(view(R.id.demand_drawing_button).isShown());
    Engine.calls.clear();
    view(R.id.demand_drawing_button).performClick();
    // Comparing the whole list shows the click makes exactly one call, notifySLAMDemanded.
    assertEquals(List.of("notifySLAMDemanded"), Engine.calls);

    // The diagnostics button is among the collapsed controls and appears only because
    // diagnosticsAllowed was set.
    view(R.id.show_controls_button).performClick();
    assertTrue(view(R.id.osd_button).isShown());
    view(R.id.osd_button).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("activateDiagnosticsOSD true"));
    assertEquals(R.drawable.dp_osd_on, imageOf(view(R.id.osd_button)));
  }

  @Test
  public void sessionCountdownMemoryWarningAndDialogsTheCoreDismisses() {
    startAtom(remoteSessionIntent(), RemoteAssistanceScreen.VIDEO_SHARE);
    // 125 seconds shows as 2:05, two minutes and five seconds with the seconds padded to two
    // digits; the label stays hidden until the core makes it visible.
    up("updateSessionCountdown", 125);
    up("setSessionCountdownVisibility", true);
    assertTrue(view(R.id.session_countdown).isShown());
    assertEquals("2:05 remaining", ((TextView) view(R.id.session_countdown)).getText().toString());
    // A negative count shows 0:00 rather than a negative time.
    up("updateSessionCountdown", -3);
    assertEquals("0:00 remaining", ((TextView) view(R.id.session_countdown)).getText().toString());

    // Memory pressure is told to the core, which asks for the warning.
    engineState().memoryWarning = true;
    // The trim level reaches the core as processMemoryWarning with
    // ANDROID_TRIM_MEMORY_RUNNING_LOW.
    activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("processMemoryWarning ANDROID_TRIM_MEMORY_RUNNING_LOW"));
    AlertDialog dialog = latestDialog();
    assertEquals("Device Memory Warning", shadowOf(dialog).getTitle().toString());
    assertEquals("IGNORE", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

    // The core closes the open dialog.
    up("dismissActiveDialog");
    assertFalse(dialog.isShowing());
  }
}
