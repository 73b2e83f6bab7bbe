/*
 * Drives the in-session UI atom's participant panel through director up-calls and Engine's static
 * fields, then checks the panel placed in the activity's modal container, the per-participant
 * action sheet and the waiting room. openInSessionUi sets the host flag, a room of four and this
 * client's REMOTE_USER role before the atom is initialized, started and activated. Tests call
 * session first, so the client list is already on Engine when the panel opens. Helpers read the
 * modal container, the panel's lists and rows, and the action sheet, which counts as present only
 * while its dialog is showing.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList.ClientInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.player.Engine;

/** The in-session participant panel of the in-session UI atom, created and driven as the core does. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPanelTest {
  /**
   * The controller is kept so a test can recreate the activity.
   */
  ActivityController<DaltonPlayerActivity> player;
  Activity activity;
  Atom atom;

  @After
  public void forgetThePlayer() {
    // Engine's state is static; resetting it keeps clients, flags, waiting-room status and
    // recorded calls from reaching the next test.
    Engine.reset();
  }

  /**
   * Engine's host flag, room size and role are set before the atom is created, so they hold from
   * the first up-call on.
   */
  void openInSessionUi(boolean host) {
    player = PlayerTest.openPlayer(PlayerTest.sessionIntent());
    activity = player.get();
    Engine.host = host;
    Engine.maxRoomParticipants = 4;
    // This client views the presenter's camera.
    Engine.role = "REMOTE_USER";
    atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtomAndroid", "chalkInSessionUI_1");
    assertTrue((Boolean) core("initialize"));
    core("start");
    core("activateAtom");
    settle();
  }

  /**
   * Each up-call name is appended to the director prefix of the in-session UI JNI class, as the
   * core's calls are named.
   */
  Object core(String upcall, Object... args) {
    return Engine.upcall("com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIJNI", "SwigDirector_ChalkInSessionUIAtom_" + upcall, atom, args);
  }

  /**
   * Advancing the main looper by one second runs posted work and lets delayed steps such as
   * animations finish.
   */
  static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * Only client id 1 gets the LOCAL_USER role; whether a client is host is set separately.
   */
  static ClientInfo client(int id, String name, boolean host) {
    ClientInfo client = new ClientInfo();
    client.setClient_id(id);
    client.setDisplay_name(name);
    client.setClient_role(id == 1 ? "LOCAL_USER" : "REMOTE_USER");
    client.setIs_host(host);
    return client;
  }

  /** The session's clients as the shared state holds them; the list stays the engine's. */
  static ClientInfoList session(ClientInfo... clients) {
    // The list's native pointer goes to Engine, and the list is returned so a test can add clients
    // to it and send a copy later.
    ClientInfoList list = new ClientInfoList(clients);
    Engine.clientList = ClientInfoList.getCPtr(list);
    return list;
  }

  ViewGroup modal() {
    return activity.findViewById(R.id.dalton_player_fragment_atom_2d_modal_ui);
  }

  View panel(int id) {
    return modal().findViewById(id);
  }

  View row(int position) {
    return ((RecyclerView) panel(R.id.participant_list_view)).findViewHolderForAdapterPosition(position).itemView;
  }

  String name(int position) {
    return ((TextView) row(position).findViewById(R.id.display_name)).getText().toString();
  }

  View sheet() {
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    // Returns null when no fragment has the tag, it has no dialog, or the dialog is hidden, so a
    // closed sheet reads as null.
    return sheet == null || sheet.getDialog() == null || !sheet.getDialog().isShowing() ? null : sheet.requireDialog().findViewById(android.R.id.content);
  }

  @Test
  public void theCoreOpensThePanelWithTheSessionsClientsAndTheHostMutesOrRemovesThem() {
    // The second client is the host; the others are not.
    ClientInfoList clients = session(client(1, "Ann", false), client(2, "Bob", true), client(3, "Cy", false));
    openInSessionUi(true);
    core("setParticipantListVisibility", true);
    settle();
    // Opening the panel adds exactly one child to the modal container, listing all three clients,
    // with the host badge on row 1.
    assertEquals(1, modal().getChildCount());
    assertEquals("123 456 789", ((TextView) panel(R.id.connect_code)).getText().toString());
    assertEquals(3, ((RecyclerView) panel(R.id.participant_list_view)).getAdapter().getItemCount());
    assertEquals("Cy", name(2));
    assertEquals(View.VISIBLE, row(1).findViewById(R.id.host_badge).getVisibility());

    // A fourth, muted client is added to the same list and sent as a copy, filling the room to "(4
    // of 4)".
    ClientInfo dee = client(4, "Dee", false);
    dee.setClient_is_muted(true);
    clients.add(dee);
    core("processSharedStateClientList", ClientInfoList.getCPtr(new ClientInfoList(clients)));
    settle();
    assertEquals("(4 of 4)", ((TextView) panel(R.id.participant_count)).getText().toString());
    assertEquals("Dee", name(3));

    panel(R.id.participant_list_mute_all).performClick();
    assertTrue(Engine.calls.contains("muteAllParticipants"));

    // Tapping the action frame on the host's row opens no sheet.
    row(1).findViewById(R.id.participant_item_action_frame).performClick();
    settle();
    assertNull("no actions on the host", sheet());

    // For an unmuted non-host, the sheet names the client; its mute action sends muteParticipant
    // with the client id and closes the sheet.
    row(0).findViewById(R.id.participant_item_action_frame).performClick();
    settle();
    assertEquals("Ann", ((TextView) sheet().findViewById(R.id.participant_list_bottom_display_name)).getText().toString());
    sheet().findViewById(R.id.participant_list_bottom_mute_participant).performClick();
    settle();
    assertTrue(Engine.calls.contains("muteParticipant 1"));
    assertNull(sheet());

    // The muted client's sheet hides the mute action, and removing asks for confirmation: only the
    // positive button sends removeParticipantFromSession with id 4 and dismisses the dialog.
    row(3).findViewById(R.id.participant_item_action_frame).performClick();
    settle();
    assertEquals(View.GONE, sheet().findViewById(R.id.participant_list_bottom_mute_participant).getVisibility());
    sheet().findViewById(R.id.participant_list_bottom_remove_user).performClick();
    settle();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.dp_remove_participant_title), shadowOf(confirm).getTitle().toString());
    assertEquals("They will be removed from the session.", shadowOf(confirm).getMessage().toString());
    assertFalse(Engine.calls.contains("removeParticipantFromSession 4"));
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertTrue(Engine.calls.contains("removeParticipantFromSession 4"));
    assertFalse(confirm.isShowing());

    // A tap on a row that a new client list has just dropped does nothing.
    View dropped = row(3).findViewById(R.id.participant_item_action_frame);
    // The new list holds only three clients, so the row at position 3 is dropped; the view
    // captured above is tapped after the list changes.
    core("processSharedStateClientList", ClientInfoList.getCPtr(session(client(1, "Ann", false), client(2, "Bob", true), client(3, "Cy", false))));
    // The list has the new rows, while the dropped row still slides out.
    shadowOf(Looper.getMainLooper()).idle();
    dropped.performClick();
    settle();
    assertNull(sheet());

    // Ending the session removes the panel, leaving the modal container empty.
    panel(R.id.end_session_button).performClick();
    settle();
    assertEquals(0, modal().getChildCount());
  }

  @Test
  public void aRecreatedPlayerClosesTheActionSheetItCannotRestore() {
    session(client(1, "Ann", false), client(2, "Bob", true));
    openInSessionUi(true);
    core("setParticipantListVisibility", true);
    settle();
    // Row 0 is a non-host client, so its action frame opens the sheet.
    row(0).findViewById(R.id.participant_item_action_frame).performClick();
    settle();
    assertNotNull(sheet());
    // Recreating destroys the activity and builds a new one; its fragment manager must hold no
    // sheet, so the sheet is dropped, not restored.
    player.recreate();
    settle();
    assertNull(player.get().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
  }

  @Test
  public void theAvatarOpensThePanelAndAGuestHasNoHostActions() {
    session(client(1, "Ann", false), client(2, "Bob", true));
    openInSessionUi(false);
    // Without any visibility up-call, clicking the avatar container opens the panel.
    activity.findViewById(R.id.avatar_portrait_layout_container).performClick();
    settle();
    assertEquals(1, modal().getChildCount());
    // As a guest the mute-all action is hidden, and a row's action frame opens no sheet.
    assertEquals(View.GONE, panel(R.id.participant_list_mute_all).getVisibility());

    row(0).findViewById(R.id.participant_item_action_frame).performClick();
    settle();
    assertNull(sheet());
  }

  /**
   * The title and description are the texts the admission failure dialog is expected to show when
   * admission is not allowed.
   */
  static AtomWithParticipantList.WaitingRoomStatus status(boolean enabled, boolean allowAdmission, String title, String description) {
    AtomWithParticipantList.WaitingRoomStatus status = new AtomWithParticipantList.WaitingRoomStatus();
    status.setIs_waiting_room_enabled(enabled);
    status.setAllow_admission(allowAdmission);
    status.setAdmission_failure_dialog_title(title);
    status.setAdmission_failure_dialog_description(description);
    return status;
  }

  View waiting(int position) {
    return ((RecyclerView) panel(R.id.waiting_room)).findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void theHostAdmitsOrDeclinesFromTheWaitingRoomAsTheCoresStatusAllows() {
    session(client(1, "Ann", false), client(2, "Bob", true));
    // Waiting-room support and the status Engine holds are set before the atom opens; an enabled
    // status that allows admission shows the waiting-room layout with the switch on.
    Engine.waitingRoomSupported = true;
    AtomWithParticipantList.WaitingRoomStatus onConnect = status(true, true, "", "");
    Engine.waitingRoomStatus = AtomWithParticipantList.WaitingRoomStatus.getCPtr(onConnect);
    openInSessionUi(true);
    core("setParticipantListVisibility", true);
    settle();
    assertEquals(View.VISIBLE, panel(R.id.waiting_room_layout).getVisibility());
    SwitchCompat toggle = (SwitchCompat) panel(R.id.waiting_room_switch);
    assertTrue(toggle.isChecked());

    ClientInfo eve = client(5, "Eve", false);
    eve.setIs_waiting(true);
    ClientInfoList waitingClients = new ClientInfoList();
    waitingClients.add(eve);
    // The up-call returns true to the core, and the waiting client's row appears along with the
    // separator line.
    assertTrue((Boolean) core("processWaitingRoomClientListChanged", ClientInfoList.getCPtr(waitingClients)));
    settle();
    assertEquals("Eve", ((TextView) waiting(0).findViewById(R.id.display_name)).getText().toString());
    assertEquals(View.VISIBLE, panel(R.id.separator_line_waiting_room).getVisibility());

    // Accept and kick send admit and decline calls with client id 5; no new waiting list is sent,
    // so the row stays at position 0.
    waiting(0).findViewById(R.id.waiting_accept).performClick();
    assertTrue(Engine.calls.contains("admitParticipantFromWaitingRoom 5"));
    waiting(0).findViewById(R.id.waiting_kick).performClick();
    assertTrue(Engine.calls.contains("declineParticipantFromWaitingRoom 5"));

    // While someone waits, the host cannot switch the waiting room off by hand.
    toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    settle();
    AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.dp_waiting_room_toggle_alert_title), shadowOf(blocked).getTitle().toString());
    assertTrue(toggle.isChecked());

    // Clearing the calls makes the absence check below cover only this refused admission.
    Engine.calls.clear();
    // With admission not allowed, accepting shows a dialog with the status's own title and
    // description and sends no admit call.
    AtomWithParticipantList.WaitingRoomStatus full = status(true, false, "Room full", "No one else can join this session.");
    assertTrue((Boolean) core("processWaitingRoomStatusUpdate", AtomWithParticipantList.WaitingRoomStatus.getCPtr(full)));
    settle();
    waiting(0).findViewById(R.id.waiting_accept).performClick();
    settle();
    AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(refused.isShowing());
    assertEquals("Room full", shadowOf(refused).getTitle().toString());
    assertEquals("No one else can join this session.", shadowOf(refused).getMessage().toString());
    assertFalse(Engine.calls.contains("admitParticipantFromWaitingRoom 5"));

    // Turning the waiting room off dismisses the open failure dialog, unchecks the switch and
    // hides the waiting list, and the atom reports setWaitingRoomEnabled false to the core.
    AtomWithParticipantList.WaitingRoomStatus off = status(false, true, "", "");
    core("processWaitingRoomStatusUpdate", AtomWithParticipantList.WaitingRoomStatus.getCPtr(off));
    settle();
    assertFalse(refused.isShowing());
    assertFalse(toggle.isChecked());
    assertEquals(View.GONE, panel(R.id.waiting_room).getVisibility());
    assertTrue(Engine.calls.contains("setWaitingRoomEnabled false"));
  }
}
