/*
 * Checks the session summary atom's directory up-call: the first call creates a SessionSummary
 * folder under the app's files directory, and a later call empties it again. Every call also
 * reports the files directory, the folder's parent, to the core. The atom is initialized and
 * started directly before these up-calls.
 */
package com.lorlevik.daltonplayer.atoms.sessionSummary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** The session summary atom, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class SessionSummaryTest {

  @After
  public void forgetThePlayer() {
    // Engine keeps its recorded calls in static state, so without this reset the frequency counts
    // below would include calls from other tests.
    Engine.reset();
  }

  @Test
  public void summaryFolderIsCreatedThenEmptiedAndItsParentToldToTheCore() throws Exception {
    DaltonPlayerActivity activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    SessionSummaryAtom atom = Engine.createAtom(
        "com.lorlevik.daltonplayer.atoms.sessionSummary.SessionSummaryAtomAndroid", "sessionsummary_1");
    atom.initialize();
    atom.start();
    File files = activity.getFilesDir();
    File folder = new File(files, "SessionSummary");

    createAndClear(atom);
    assertTrue(folder.isDirectory());
    // One report after the first up-call and two after the second show the parent path goes to the
    // core on every up-call, not only once per atom.
    assertEquals(1, Collections.frequency(Engine.calls, "setSessionSummaryParentPath " + files.getAbsolutePath()));

    // A snapshot left from the last session goes.
    assertTrue(new File(folder, "snapshot_1.jpg").createNewFile());
    createAndClear(atom);
    // Comparing against an empty array also requires the folder to still exist, since a missing
    // folder would list null and fail.
    assertArrayEquals(new String[0], folder.list());
    assertEquals(2, Collections.frequency(Engine.calls, "setSessionSummaryParentPath " + files.getAbsolutePath()));
  }

  /** The core's up-call. */
  private static void createAndClear(SessionSummaryAtom atom) {
    // Goes through the JNI class's static director entry point, as the core does, instead of
    // calling the atom's method directly.
    Engine.callStatic("com.lorlevik.daltonplayer.atoms.sessionSummary.SessionSummaryJNI",
        "SwigDirector_SessionSummaryAtom_createAndClearSessionSummaryDirectory", atom);
  }
}
