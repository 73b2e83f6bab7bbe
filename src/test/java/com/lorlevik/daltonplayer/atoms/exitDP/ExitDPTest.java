/*
 * Robolectric test of the exit-button atom in a running player. Once the atom is created,
 * initialized and started, clicking its button must request a shutdown from the core and finish
 * the activity with RESULT_OK. The result extra is JSON whose experience object holds an entry
 * keyed by the atom's id.
 */
package com.lorlevik.daltonplayer.atoms.exitDP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** The exit button atom, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class ExitDPTest {

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  @Test
  public void exitButtonShutsThePlayerDownWithItsResult() throws Exception {
    DaltonPlayerActivity activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    ExitDP atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.exitDP.ExitDPAndroid", "exitDP_1");
    assertTrue(atom.initialize());
    assertTrue(atom.start());

    Button exit = activity.findViewById(R.id.dalton_player_fragment_atom_2d_uis).findViewById(R.id.button_exit);
    assertTrue(exit.isShown());
    exit.performClick();
    PlayerTest.waitFor(activity::isFinishing);

    assertTrue(Engine.calls.contains("requestDPShutdown"));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    String result = shadowOf(activity).getResultIntent().getStringExtra(DaltonPlayerActivity.RESULT_EXTRA_DALTON_PLAYER_RESULT);
    // The atom's id "exitDP_1" appears as a key in the experience object of the JSON the player
    // returns.
    assertTrue(result, new JSONObject(result).getJSONObject("experience").has("exitDP_1"));
  }
}
