/*
 * Tests the room panel atom inside a running player. The test creates and starts the atom through
 * the stub engine, then drives the panel with clicks: a failed join with an empty code, creating a
 * room, joining it, leaving, and hiding and showing the panel. Each step is checked against the
 * status text and colour, the calls the atom records in Engine.calls, and the panel's position.
 * Stopping the atom must remove the panel from the activity.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** The room panel atom, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class QCCRoomTest {

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  @Test
  public void panelCreatesJoinsLeavesMinimisesAndGoesOnStop() {
    // The player must be open before the atom is created, since the panel is added to its views.
    DaltonPlayerActivity activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    // The second argument is the instance name the atom is created under.
    QCCRoomAndroid atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoomAndroid", "qccRoom_1");
    assertTrue(atom.initialize());
    assertTrue(atom.start());

    ViewGroup container = activity.findViewById(R.id.dalton_player_fragment_atom_2d_uis);
    TextView status = activity.findViewById(R.id.connection_status);
    EditText roomName = activity.findViewById(R.id.room_name);
    Button hide = activity.findViewById(R.id.hide_button);
    // A new panel starts disconnected, with its status in red.
    assertEquals("Not connected.", status.getText().toString());
    assertEquals(Color.RED, status.getCurrentTextColor());

    // No room has the empty code: the join fails and the panel stays not connected.
    activity.findViewById(R.id.button_join).performClick();
    // The join is recorded with an empty code, the text after "joinSession ", and the status stays
    // disconnected.
    PlayerTest.waitFor(() -> Engine.calls.contains("joinSession ") && status.getText().toString().equals("Not connected."));
    assertFalse(Engine.calls.contains("set connected true"));

    activity.findViewById(R.id.button_create_room).performClick();
    // Creating a room fills the room name field in the background, so the test polls for it.
    PlayerTest.waitFor(() -> roomName.getText().length() > 0);
    String code = roomName.getText().toString();
    // A created room code is exactly nine digits.
    assertTrue(code, code.matches("\\d{9}"));

    activity.findViewById(R.id.button_join).performClick();
    // Joining with the code that was filled in turns the status green and tells the core the panel
    // is connected.
    PlayerTest.waitFor(() -> status.getText().toString().equals("Connected."));
    assertEquals(Color.GREEN, status.getCurrentTextColor());
    assertTrue(Engine.calls.toString(), Engine.calls.contains("joinSession " + code));
    assertTrue(Engine.calls.toString(), Engine.calls.contains("set connected true"));

    activity.findViewById(R.id.button_disconnect).performClick();
    // Disconnecting asks the core to leave and resets the status text.
    PlayerTest.waitFor(() -> status.getText().toString().equals("Not connected."));
    assertTrue(Engine.calls.toString(), Engine.calls.contains("leaveSession"));

    View panel = activity.findViewById(R.id.qcc_room);
    // The shown position is kept to compare the hidden and restored positions with it.
    float shownAt = panel.getY();
    hide.performClick();
    // Hiding slides the panel down and relabels the button "Show".
    PlayerTest.waitFor(() -> hide.getText().toString().equals("Show") && panel.getY() > shownAt);
    // The panel moves down by its height less the button's, so the button stays in view: with a
    // 300 px panel and a 48 px button it moves 252 px, within 1 px.
    assertEquals(shownAt + panel.getLayoutParams().height - hide.getMeasuredHeight(), panel.getY(), 1);
    hide.performClick();
    // Showing relabels the button "Hide" and brings the panel back exactly to where it was.
    PlayerTest.waitFor(() -> hide.getText().toString().equals("Hide") && panel.getY() == shownAt);

    assertTrue(atom.stop());
    // Stopping removes the panel, leaving the atom container empty.
    assertNull(activity.findViewById(R.id.qcc_room));
    assertEquals(0, container.getChildCount());
  }
}
