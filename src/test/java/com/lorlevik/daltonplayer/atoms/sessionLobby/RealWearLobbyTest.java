/*
 * Runs the session lobby atom under the headset application configuration and checks the headset
 * layout, the lobby menu and the join-failure messages. Each test drives the atom through a
 * LobbyDriver the way the core would, then reads results from visible views, the latest alert
 * dialog and the calls recorded on Engine. The After method resets Engine's static state, so
 * recorded calls, client lists and session flags from one test never reach the next.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.player.Engine;

/** The session lobby on a RealWear headset: its own layout, rows and the lobby menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTest.OnARealWearHeadset.class, instrumentedPackages = "realwear.headset")
public class RealWearLobbyTest {
  /**
   * JUnit builds a new test instance for each test method, so every test starts with a driver
   * whose player, activity and atom are still empty.
   */
  final LobbyDriver lobby = new LobbyDriver();

  @After
  public void forgetThePlayer() {
    // Engine keeps host, calls, clientList, errorCode and the other settings in static fields;
    // without this reset one test's settings and recorded calls would leak into the next.
    Engine.reset();
  }

  @Test
  public void theLobbyFollowsTheScreenStateInTheHeadsetsLayout() {
    // Opening as host matters here, because the row tap further down is expected to reach the core
    // as a setClientLocal call.
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    assertEquals(View.VISIBLE, lobby.view(R.id.session_lobby_layout).getVisibility());
    assertEquals(View.VISIBLE, lobby.view(R.id.menu_button).getVisibility());
    assertEquals("123 456 789", ((TextView) lobby.view(R.id.connect_code)).getText().toString());

    // Two clients in the room of four that open sets up give four adapter items, the last two
    // being empty slots; position 1 is the second client, the remote one.
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "REMOTE_USER"));
    RecyclerView list = (RecyclerView) lobby.view(R.id.participant_list_view);
    assertEquals(4, list.getAdapter().getItemCount());
    assertEquals("Bob", ((TextView) lobby.row(1).findViewById(R.id.display_name)).getText().toString());
    lobby.row(1).performClick();
    assertTrue(Engine.calls.contains("setClientLocal 2"));

    // The session-end screen is sent while the session state is still IN_LOBBY, so the screen
    // value alone has to bring up the end-call view.
    lobby.screen(RemoteAssistanceScreen.MEX_SESSION_END, State.IN_LOBBY);
    assertEquals(View.VISIBLE, lobby.view(R.id.end_call_screen).getVisibility());
  }

  @Test
  public void theMenuTakesTheModalUiAndItsMicrophoneToggleTellsTheCore() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    ViewGroup modal = (ViewGroup) lobby.view(R.id.dalton_player_fragment_atom_2d_modal_ui);
    View nonModal = lobby.view(R.id.dalton_player_fragment_non_modal_2d_ui);
    View before = new View(lobby.activity);
    modal.addView(before);
    CharSequence description = nonModal.getContentDescription();

    // Opening the menu must replace the placeholder view added above, leaving exactly one child in
    // the modal container, and must append "|hf_no_overlay" to the non-modal description.
    lobby.view(R.id.menu_button).performClick();
    assertEquals(1, modal.getChildCount());
    ToggleButton microphone = modal.findViewById(R.id.microphone_action);
    assertFalse(microphone.isChecked());
    assertEquals(description + "|hf_no_overlay", nonModal.getContentDescription().toString());

    // Checking the microphone toggle means muting: the last two recorded calls must be the mute
    // update and then disabling audio, in that order.
    microphone.performClick();
    lobby.settle();
    assertTrue(microphone.isChecked());
    assertEquals("updateMuteStatus true", Engine.calls.get(Engine.calls.size() - 2));
    assertEquals("enableAudio false", Engine.calls.get(Engine.calls.size() - 1));

    // The voice command's proxy outside the menu toggles the same microphone.
    ToggleButton proxy = (ToggleButton) ((ViewGroup) lobby.view(R.id.transparentButtonContainer)).getChildAt(0);
    // The proxy already mirrors the menu toggle's checked state; clicking it unmutes, and the menu
    // toggle follows it.
    assertTrue(proxy.isChecked());
    proxy.performClick();
    lobby.settle();
    assertFalse(microphone.isChecked());
    assertEquals("enableAudio true", Engine.calls.get(Engine.calls.size() - 1));

    // Closing must put back the same placeholder instance and the original description;
    // String.valueOf keeps the comparison working if the description is null.
    modal.findViewById(R.id.close_button).performClick();
    assertEquals(1, modal.getChildCount());
    assertSame(before, modal.getChildAt(0));
    assertEquals(String.valueOf(description), String.valueOf(nonModal.getContentDescription()));
  }

  @Test
  public void aHeadsetThatCannotPresentIsToldWhyItCannotJoin() {
    lobby.open(false);
    // With a server error code set, the first join failure is expected to show the generic
    // message, not the code itself.
    Engine.errorCode = "some_server_error";
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "REMOTE_USER"));
    lobby.core("processJoinQCCSessionFailedEvent");
    lobby.settle();
    assertEquals("The session could not be joined.", shadowOf(lobby.dialog()).getMessage().toString());

    // Another client presents too.
    lobby.clients(lobby.client(1, "Ann", "LOCAL_USER"), lobby.client(2, "Bob", "LOCAL_USER"));
    // Now both clients claim the LOCAL_USER role, and the same failure event must instead show the
    // string explaining that only one client can present.
    lobby.core("processJoinQCCSessionFailedEvent");
    lobby.settle();
    assertEquals(lobby.activity.getString(R.string.dp_both_roles_are_local_msg),
        shadowOf(lobby.dialog()).getMessage().toString());
  }
}
