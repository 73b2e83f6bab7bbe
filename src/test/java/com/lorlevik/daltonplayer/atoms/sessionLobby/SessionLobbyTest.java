package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** The session lobby atom, created and driven as the native core does in the running player. */
@RunWith(RobolectricTestRunner.class)
public class SessionLobbyTest {
  static final String LOBBY = "com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtomAndroid";

  Activity activity;
  SessionLobbyAtomAndroid atom;

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /** Opens the player and lets the core create, start and activate the lobby in a room of four. */
  void openLobby(boolean host) {
    DaltonPlayerActivity player = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    activity = player;
    Engine.host = host;
    Engine.maxRoomParticipants = 4;
    atom = Engine.createAtom(LOBBY, "sessionLobby_1");
    assertTrue((Boolean) core("initialize"));
    assertTrue((Boolean) core("start"));
    core("activateAtom");
    settle();
  }

  /** A director up-call from the core to the lobby atom. */
  Object core(String upcall, Object... args) {
    Object[] all = new Object[args.length + 1];
    all[0] = atom;
    System.arraycopy(args, 0, all, 1, args.length);
    return Engine.callStatic("com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyJNI", "SwigDirector_SessionLobbyAtom_" + upcall, all);
  }

  /** The core moves the session to a screen and tells the atom. */
  void screen(RemoteAssistanceScreen screen, State state) {
    Engine.screenState = screen;
    Engine.sessionState = state;
    core("onScreenStateUpdate");
    settle();
  }

  /** Lets layout, animations and posted work run. */
  static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  View view(int id) {
    return activity.findViewById(id);
  }

  @Test
  public void lobbyWaitingRoomAndEndScreensFollowTheScreenState() {
    openLobby(true);

    screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    assertEquals(View.VISIBLE, view(R.id.session_lobby_layout).getVisibility());
    assertEquals("123 456 789", ((TextView) view(R.id.connect_code)).getText().toString());
    assertEquals(View.VISIBLE, view(R.id.enter_session_button).getVisibility());
    assertEquals(View.GONE, view(R.id.lobby_guest_message_view).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.participant_view_body).getVisibility());
    assertEquals(View.GONE, view(R.id.waiting_room_text).getVisibility());
    assertEquals(View.GONE, view(R.id.dalton_player_loading_spinner).getVisibility());

    screen(RemoteAssistanceScreen.IN_WAITING_ROOM, State.IN_LOBBY);
    assertEquals(View.VISIBLE, view(R.id.waiting_room_text).getVisibility());
    assertEquals(View.GONE, view(R.id.participant_view_body).getVisibility());
    assertEquals(View.GONE, view(R.id.lobby_footer).getVisibility());

    screen(RemoteAssistanceScreen.P2P_SESSION_END, State.IN_LOBBY);
    assertEquals(View.GONE, view(R.id.session_lobby_layout).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.end_call_screen).getVisibility());
  }

  @Test
  public void aGuestSeesTheGuestMessage() {
    openLobby(false);

    screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    assertEquals(View.VISIBLE, view(R.id.lobby_guest_message_view).getVisibility());
    assertEquals(View.GONE, view(R.id.enter_session_button).getVisibility());
    assertEquals(View.GONE, view(R.id.lobby_role_select_message_layout).getVisibility());
  }
}
