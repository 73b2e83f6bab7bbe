package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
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
}
