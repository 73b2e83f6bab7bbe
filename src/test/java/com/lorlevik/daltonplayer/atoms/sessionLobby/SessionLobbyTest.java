package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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

  /** A client of the session as the shared state holds it. */
  static ClientInfo client(int id, String name, String role) {
    ClientInfo client = new ClientInfo();
    client.setClient_id(id);
    client.setDisplay_name(name);
    client.setFirst_name(name);
    client.setClient_role(role);
    client.setCan_be_local(true);
    return client;
  }

  /** The core hands the atom the shared state's client list. */
  void clients(ClientInfo... clients) {
    ClientInfoList list = new ClientInfoList();
    for (ClientInfo client : clients) {
      list.add(client);
    }
    core("processSharedStateClientList_platform", ClientInfoList.getCPtr(list));
    settle();
  }

  View row(int position) {
    RecyclerView list = (RecyclerView) view(R.id.participant_list_view);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  static String title(AlertDialog dialog) {
    return shadowOf(dialog).getTitle().toString();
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

  @Test
  public void participantsFillTheRoomAndTheHostChoosesThePresenter() {
    openLobby(true);
    screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    ClientInfo glass = client(3, "Cy", "REMOTE_USER");
    glass.setLocal_unsupported_reason("Cy's device has no camera.");
    clients(client(1, "Ann", "LOCAL_USER"), client(2, "Bob", "REMOTE_USER"), glass);

    assertEquals(4, ((RecyclerView) view(R.id.participant_list_view)).getAdapter().getItemCount());
    assertEquals("Bob", ((TextView) row(1).findViewById(R.id.display_name)).getText().toString());
    assertEquals(View.VISIBLE, row(3).findViewById(R.id.waiting_for_participant).getVisibility());
    assertEquals(false, row(3).isEnabled());
    assertEquals("(3 of 4)", ((TextView) view(R.id.participant_count)).getText().toString());
    assertEquals("Ann", ((TextView) view(R.id.lobby_role_select_message_user_name)).getText().toString());

    row(1).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("setClientLocal 2"));

    row(2).performClick();
    settle();
    assertEquals("Cy's device has no camera.", shadowOf(dialog()).getMessage().toString());
    assertEquals(false, Engine.calls.contains("setClientLocal 3"));
  }

  @Test
  public void theHostAloneEntersAfterTheTryItDialogAndWithOthersAtOnce() {
    openLobby(true);
    screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    clients(client(1, "Ann", "LOCAL_USER"));
    assertTrue(view(R.id.enter_session_button).isEnabled());

    view(R.id.enter_session_button).performClick();
    settle();
    assertEquals("Try it alone?", title(dialog()));
    assertEquals(false, Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertTrue(Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));

    Engine.calls.clear();
    clients(client(1, "Ann", "LOCAL_USER"), client(2, "Bob", "REMOTE_USER"));
    AlertDialog tryIt = dialog();
    view(R.id.enter_session_button).performClick();
    settle();
    assertTrue(Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));
    assertEquals(tryIt, dialog());
  }

  @Test
  public void withoutAPresenterNoOneCanEnter() {
    openLobby(true);
    screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    clients(client(1, "Ann", "REMOTE_USER"), client(2, "Bob", "REMOTE_USER"));

    assertEquals(false, view(R.id.enter_session_button).isEnabled());
    assertEquals(activity.getString(R.string.dp_session_lobby_message_view_default),
        ((TextView) view(R.id.lobby_role_select_message_user_name)).getText().toString());
  }
}
