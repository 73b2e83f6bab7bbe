/*
 * Tests leaving and ending a session from the lobby, and the dialogs the lobby shows for the
 * core's failure events. LobbyDriver opens the lobby as host or guest, puts the atom on a screen
 * and state, sends it up-calls and finds the dialog on top. Each test checks the dialog texts and
 * buttons and the calls recorded in Engine.calls. Shutdown timing is checked by advancing the main
 * looper by hand.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** Leaving or ending the session from the lobby, the core's leaving state and its failure events. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSessionTest {
  final LobbyDriver lobby = new LobbyDriver();

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /**
   * Clicks a dialog button and lets the resulting main-thread work run before the test checks
   * anything.
   */
  void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    lobby.settle();
  }

  @Test
  public void theHostEndsTheSessionFromTheEndButtonAndAGuestLeavesWithBack() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // The host opens the confirm dialog from the end button.
    lobby.view(R.id.end_session_button).performClick();
    lobby.settle();
    AlertDialog confirm = lobby.dialog();
    assertEquals("Leave the session, or end it for everyone?", lobby.title(confirm));
    // For the host, the negative button is the one that ends the session for everyone.
    assertEquals("END SESSION", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    click(confirm, DialogInterface.BUTTON_NEGATIVE);
    assertTrue(Engine.calls.contains("endSession"));
    // Ending does not also leave; only endSession is asked for.
    assertFalse(Engine.calls.contains("leaveSession"));
    // A progress bar is shown while the core ends the session.
    assertEquals(View.VISIBLE, lobby.view(R.id.endCallProgressBar).getVisibility());
    // The stub state is cleared in the middle of the test so the guest's calls are checked on
    // their own.
    Engine.reset();

    lobby.open(false);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // A guest reaches the same confirmation with the back button.
    lobby.activity.getOnBackPressedDispatcher().onBackPressed();
    lobby.settle();
    confirm = lobby.dialog();
    assertEquals("Leave the session?", lobby.title(confirm));
    // The guest's dialog hides the end option entirely.
    assertEquals(View.GONE, confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    click(confirm, DialogInterface.BUTTON_POSITIVE);
    assertTrue(Engine.calls.contains("leaveSession"));
    assertFalse(Engine.calls.contains("endSession"));
  }

  @Test
  public void theEndOfTheSessionShowsTheCoresTextsAndThePlayerShutsDownAfterTwoSeconds() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);

    // The __SWIG_0 up-call passes the title and description the core wants shown.
    lobby.core("processEndSessionEvent__SWIG_0", "Session ended", "The host ended the session.");
    lobby.settle();
    assertEquals("Session ended", ((TextView) lobby.view(R.id.end_call_text)).getText().toString());
    assertEquals("The host ended the session.", ((TextView) lobby.view(R.id.end_call_description)).getText().toString());
    // The atom tells the core that the remote assistance atoms are leaving.
    assertTrue(Engine.calls.contains("notifyRemoteAssistanceAtomsLeavingSession"));

    lobby.screen(RemoteAssistanceScreen.P2P_SESSION_END, State.LEAVING_SESSION);
    assertEquals(View.VISIBLE, lobby.view(R.id.end_call_screen).getVisibility());
    assertTrue(Engine.calls.contains("withdrawAllNotifications"));
    // Reaching the end screen does not finish the player at once.
    assertFalse(lobby.activity.isFinishing());
    // After the main looper moves on by 1.5 s, the delayed shutdown has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertTrue(lobby.activity.isFinishing());
    assertTrue(Engine.calls.contains("requestDPShutdown"));
  }

  @Test
  public void aForcedDisconnectIsShownBeforeTheShutdown() {
    lobby.open(false);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    // With a reason set, the end of the session shows it first.
    Engine.forcedDisconnectReason = "The host removed you from the session.";

    lobby.screen(RemoteAssistanceScreen.P2P_SESSION_END, State.LEAVING_SESSION);
    AlertDialog reason = lobby.dialog();
    assertEquals("The host removed you from the session.", shadowOf(reason).getMessage().toString());
    // The dialog holds back the shutdown: five seconds pass and the player is still running.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(lobby.activity.isFinishing());

    // Only acknowledging the reason finishes the player and requests the shutdown.
    click(reason, DialogInterface.BUTTON_POSITIVE);
    assertTrue(lobby.activity.isFinishing());
    assertTrue(Engine.calls.contains("requestDPShutdown"));
  }

  @Test
  public void theCoresFailureEventsShowTheirDialogsAndAcknowledgingLeaves() {
    lobby.open(false);
    Engine.errorCode = "qcc_not_found";
    // The error code chooses the dialog: qcc_not_found gives the invalid code title and the verify
    // message from the app's strings.
    lobby.core("processJoinQCCSessionFailedEvent");
    lobby.settle();
    AlertDialog failed = lobby.dialog();
    // Titles are read through LobbyDriver's title helper.
    assertEquals(lobby.activity.getString(R.string.dp_invalid_connect_code), lobby.title(failed));
    assertEquals(lobby.activity.getString(R.string.dp_please_verify_and_try_again), shadowOf(failed).getMessage().toString());
    click(failed, DialogInterface.BUTTON_POSITIVE);
    assertTrue(Engine.calls.contains("leaveSession"));

    // An error code with no dialog of its own gets the general title "Unable to join".
    Engine.errorCode = "some_server_error";
    lobby.core("processJoinQCCSessionFailedEvent");
    lobby.settle();
    assertEquals("Unable to join", lobby.title(lobby.dialog()));
    assertEquals("The session could not be joined.", shadowOf(lobby.dialog()).getMessage().toString());

    // The quota dialog replaces the one before it, which is no longer showing.
    lobby.core("processCreateQCCSessionQuotaExceededEvent");
    lobby.settle();
    assertEquals("Your session quota is used up.", shadowOf(lobby.dialog()).getMessage().toString());
    assertFalse(failed.isShowing());

    lobby.core("processConnectionToServerFailed", "No connection", "The server cannot be reached.");
    lobby.settle();
    assertEquals("No connection", lobby.title(lobby.dialog()));

    lobby.core("processAppUpdateRequired");
    lobby.settle();
    assertEquals("Update required", lobby.title(lobby.dialog()));

    // A host whose session fails to be created ends it on acknowledging, where a failed join
    // leaves.
    Engine.host = true;
    lobby.core("processCreateQCCSessionFailedEvent");
    lobby.settle();
    assertEquals("Unable to start", lobby.title(lobby.dialog()));
    // The dialog is looked up again, since a new one replaced the earlier failure dialog.
    click(lobby.dialog(), DialogInterface.BUTTON_POSITIVE);
    assertTrue(Engine.calls.contains("endSession"));
  }
}
