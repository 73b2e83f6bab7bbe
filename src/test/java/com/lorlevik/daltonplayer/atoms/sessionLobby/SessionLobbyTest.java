/*
 * Drives the session lobby atom through LobbyDriver and checks which views each screen state
 * shows, how a guest's lobby differs from a host's, how the participant list fills the room, and
 * who may enter the session. Tests reach the atom only through director up-calls and Engine's
 * static fields. Results are read from visible views, the latest alert dialog and the calls Engine
 * records.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** The session lobby atom, created and driven as the native core does in the running player. */
@RunWith(RobolectricTestRunner.class)
public class SessionLobbyTest {
  final LobbyDriver lobby = new LobbyDriver();

  @After
  public void forgetThePlayer() {
    // Engine's fields are static, so resetting after each test keeps one test's clients, flags and
    // recorded calls out of the next.
    Engine.reset();
  }

  @Test
  public void lobbyWaitingRoomAndEndScreensFollowTheScreenState() {
    lobby.open(true);

    // In the lobby a host sees the enter button and the participant body, while the guest message,
    // the waiting-room text and the loading spinner stay gone.
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    assertEquals(View.VISIBLE, lobby.view(R.id.session_lobby_layout).getVisibility());
    assertEquals("123 456 789", ((TextView) lobby.view(R.id.connect_code)).getText().toString());
    assertEquals(View.VISIBLE, lobby.view(R.id.enter_session_button).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.lobby_guest_message_view).getVisibility());
    assertEquals(View.VISIBLE, lobby.view(R.id.participant_view_body).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.waiting_room_text).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.dalton_player_loading_spinner).getVisibility());

    // The waiting-room screen swaps the participant body and footer for the waiting text, even
    // though the session state stays IN_LOBBY.
    lobby.screen(RemoteAssistanceScreen.IN_WAITING_ROOM, State.IN_LOBBY);
    assertEquals(View.VISIBLE, lobby.view(R.id.waiting_room_text).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.participant_view_body).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.lobby_footer).getVisibility());

    // The peer-to-peer end screen hides the whole lobby layout and shows the end-call screen
    // instead.
    lobby.screen(RemoteAssistanceScreen.P2P_SESSION_END, State.IN_LOBBY);
    assertEquals(View.GONE, lobby.view(R.id.session_lobby_layout).getVisibility());
    assertEquals(View.VISIBLE, lobby.view(R.id.end_call_screen).getVisibility());
  }

  @Test
  public void aGuestSeesTheGuestMessage() {
    // Opening with host false makes this client a guest, who gets the message view in place of the
    // enter button and the role-select message.
    lobby.open(false);

    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    assertEquals(View.VISIBLE, lobby.view(R.id.lobby_guest_message_view).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.enter_session_button).getVisibility());
    assertEquals(View.GONE, lobby.view(R.id.lobby_role_select_message_layout).getVisibility());
  }

  @Test
  public void participantsFillTheRoomAndTheHostChoosesThePresenter() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // This client carries a reason it cannot present, and that text is what the host must see on
    // picking it.
    ClientInfo glass = lobby.client(3, "Cy", "REMOTE_USER");
    glass.setLocal_unsupported_reason("Cy's device has no camera.");
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "REMOTE_USER"), glass);

    // Three clients in a room of four give four items; the fourth is an empty slot, disabled and
    // showing a waiting indicator. The count reads "(3 of 4)", and the role-select message names
    // the client whose role is LOCAL_USER.
    assertEquals(4, ((RecyclerView) lobby.view(R.id.participant_list_view)).getAdapter().getItemCount());
    assertEquals("Bob", ((TextView) lobby.row(1).findViewById(R.id.display_name)).getText().toString());
    assertEquals(View.VISIBLE, lobby.row(3).findViewById(R.id.waiting_for_participant).getVisibility());
    assertEquals(false, lobby.row(3).isEnabled());
    assertEquals("(3 of 4)", ((TextView) lobby.view(R.id.participant_count)).getText().toString());
    assertEquals("Ann", ((TextView) lobby.view(R.id.lobby_role_select_message_user_name)).getText().toString());

    // Picking the remote client without an unsupported reason is expected to reach the core as
    // setClientLocal with its id.
    lobby.row(1).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("setClientLocal 2"));

    // Picking the client with an unsupported reason shows that reason in a dialog, and no
    // setClientLocal call is sent for it.
    lobby.row(2).performClick();
    lobby.settle();
    assertEquals("Cy's device has no camera.", shadowOf(lobby.dialog()).getMessage().toString());
    assertEquals(false, Engine.calls.contains("setClientLocal 3"));
  }

  @Test
  public void aListThatArrivesWhileTheLobbySlidesInIsShownOnceItIsIn() {
    lobby.open(true);
    // The screen update is sent here without settling, so the lobby is still sliding in when the
    // client list arrives.
    Engine.screenState = RemoteAssistanceScreen.IN_LOBBY;
    Engine.sessionState = State.IN_LOBBY;
    lobby.core("onScreenStateUpdate");
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "REMOTE_USER"));

    // The atom tells the core the list update failed, but once clients has settled the looper the
    // list shows anyway: four slots with two filled.
    assertTrue(Engine.calls.contains("lastSharedStateClientListUpdateFailed"));
    assertEquals(4, ((RecyclerView) lobby.view(R.id.participant_list_view)).getAdapter().getItemCount());
    assertEquals("(2 of 4)", ((TextView) lobby.view(R.id.participant_count)).getText().toString());
  }

  @Test
  public void theHostAloneEntersAfterTheTryItDialogAndWithOthersAtOnce() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // The host alone in the room can still press the enter button.
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"));
    assertTrue(lobby.view(R.id.enter_session_button).isEnabled());

    // Alone, entering first asks "Try it alone?"; the PRE_SHARE request is sent only after the
    // positive button.
    lobby.view(R.id.enter_session_button).performClick();
    lobby.settle();
    assertEquals("Try it alone?", lobby.title(lobby.dialog()));
    assertEquals(false, Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));
    lobby.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    lobby.settle();
    assertTrue(Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));

    // Clearing the calls makes the next PRE_SHARE check count only the second press.
    Engine.calls.clear();
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "REMOTE_USER"));
    // The latest dialog is kept so the final assertion can prove that no new dialog opened.
    AlertDialog tryIt = lobby.dialog();
    // With a second client present, pressing enter requests PRE_SHARE at once.
    lobby.view(R.id.enter_session_button).performClick();
    lobby.settle();
    assertTrue(Engine.calls.contains("requestUpdateToRemoteAssistanceState PRE_SHARE"));
    assertEquals(tryIt, lobby.dialog());
  }

  @Test
  public void withoutAPresenterNoOneCanEnter() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // Both clients are remote, so no one presents: the enter button is disabled and the
    // role-select message falls back to the default string.
    lobby.clients(lobby.client(1, "Ann", "REMOTE_USER"), lobby.client(2, "Bob", "REMOTE_USER"));

    assertEquals(false, lobby.view(R.id.enter_session_button).isEnabled());
    assertEquals(lobby.activity.getString(R.string.dp_session_lobby_message_view_default),
        ((TextView) lobby.view(R.id.lobby_role_select_message_user_name)).getText().toString());
  }
}
