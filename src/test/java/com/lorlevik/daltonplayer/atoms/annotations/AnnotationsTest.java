/*
 * Runs the annotations atom inside an opened player. Setup sets Engine's annotation input and
 * mode, has Engine create the atom, starts it and waits for its view to show. Each test sends
 * touch events through the window's decor view, then checks the ordered core calls that
 * Engine.calls records and what the annotation view draws onto a Robolectric ShadowCanvas.
 * Engine.reset afterwards clears the static Engine state that every test shares.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.Atom;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import stubs.player.Engine;
import stubs.player.ShadowChalkInSessionUIJNI;

/** The annotations atom, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationsTest {
  private DaltonPlayerActivity activity;
  private AnnotationsAtom atom;

  @Before
  public void startTheAnnotationsAtom() {
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    // The atom gets these values from Engine; the pass-through test switches annotationMode to
    // UNKNOWN after the atom has started and still changes the outcome of a tap.
    Engine.annotationInputEnabled = true;
    Engine.annotationMode = AnnotationsService.AnnotationMode.AR_MODE;
    atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.annotations.AnnotationsAtomAndroid", "annotations_1");
    // initialize and start report success as booleans, so a failed setup stops here instead of
    // surfacing later as missing calls.
    assertTrue(atom.initialize());
    assertTrue(atom.start());
    atom.activateAtom();
    // The view is shown by work posted to the main thread, so the test waits for it before
    // touching.
    PlayerTest.waitFor(() -> activity.findViewById(R.id.annotation_view).isShown());
  }

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  @Test
  public void strokeIsSentDrawnInTheChosenColourUntilTheCoreRemovesIt() {
    // The user picks the palette's second colour on the in-session screen the core runs alongside.
    Engine.screenState = RemoteAssistanceScreen.VIDEO_SHARE;
    Atom ui = Engine.createAtom("com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtomAndroid", "chalkInSessionUI_1");
    // The in-session UI atom gets the same initialize, start and activateAtom up-calls, in that
    // order, that the core sends; its palette is what picks the stroke colour.
    for (String upcall : List.of("initialize", "start", "activateAtom")) {
      Engine.upcall("com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIJNI", "SwigDirector_ChalkInSessionUIAtom_" + upcall, ui);
    }
    PlayerTest.waitFor(() -> activity.findViewById(R.id.color_palette) != null);
    activity.findViewById(R.id.color_button).performClick();
    GridView palette = activity.findViewById(R.id.color_palette);
    // Position 1 is the palette's second entry, so the stroke should be painted with PALETTE[1].
    palette.performItemClick(null, 1, palette.getAdapter().getItemId(1));

    // Five events: a down at (100,100), three moves and an up at (500,300); the expected POLYLINE
    // holds the four points of the down and the moves, not the up point.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 200, 150);
    touch(MotionEvent.ACTION_MOVE, 300, 200);
    touch(MotionEvent.ACTION_MOVE, 400, 250);
    touch(MotionEvent.ACTION_UP, 500, 300);

    assertEquals(Arrays.asList("processTouchDownEvent",
        "tryToAddAnnotation POLYLINE (100,100) (200,150) (300,200) (400,250)", "processTouchUpEvent"), annotationCalls());
    // The touches went to the stroke, so no click is passed through to the player.
    assertFalse(Engine.calls.contains("onClickedInView"));
    ShadowCanvas pending = draw();
    assertEquals(2, pending.getPathPaintHistoryCount());   // the pending stroke, then the (empty) stroke in progress
    assertFalse(pending.getDrawnPath(0).isEmpty());
    assertEquals(ShadowChalkInSessionUIJNI.PALETTE[1], pending.getDrawnPathPaint(0).getColor());

    // The stroke's id is the second the engine gave out, after its creation context.
    Engine.callStatic("com.lorlevik.daltonplayer.atoms.annotations.AnnotationsJNI",
        "SwigDirector_AnnotationsAtom_processRemovePendingAnnotationEvent", atom, 2L);
    // With the pending stroke removed, only the empty stroke in progress is drawn, so the count
    // drops from 2 to 1.
    assertEquals(1, draw().getPathPaintHistoryCount());
  }

  @Test
  public void tapDropsAMarkerPin() {
    // A down and an up at the same point with no move between them is a tap, which in AR_MODE is
    // expected to add a MARKERPIN there.
    touch(MotionEvent.ACTION_DOWN, 120, 340);
    touch(MotionEvent.ACTION_UP, 120, 340);

    assertEquals(Arrays.asList("processTouchDownEvent", "tryToAddAnnotation MARKERPIN (120,340)", "processTouchUpEvent"),
        annotationCalls());
    assertFalse(Engine.calls.contains("onClickedInView"));
  }

  @Test
  public void tapThatMakesNoAnnotationPassesThroughToThePlayer() {
    Engine.annotationMode = AnnotationsService.AnnotationMode.UNKNOWN;   // nothing tracked to anchor to
    touch(MotionEvent.ACTION_DOWN, 120, 340);
    touch(MotionEvent.ACTION_UP, 120, 340);

    // Passing the call list as the message shows what the core did receive if the assertion fails.
    assertTrue(Engine.calls.toString(), Engine.calls.contains("onClickedInView"));
    // Only the empty stroke in progress is drawn; no annotation is pending.
    assertEquals(1, draw().getPathPaintHistoryCount());
  }

  /** A finger on the screen, as the OS delivers it to the player's window. */
  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both the current uptime, and the meta state is 0.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    activity.getWindow().getDecorView().dispatchTouchEvent(event);
    // The event is recycled only once dispatch has finished with it.
    event.recycle();
  }

  private ShadowCanvas draw() {
    View view = activity.findViewById(R.id.annotation_view);
    // A bitmap of the view's own size gives the canvas a target; the shadow then records each path
    // and paint drawn rather than pixels.
    Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
    view.draw(canvas);
    return shadowOf(canvas);
  }

  private static List<String> annotationCalls() {
    // The filter keeps the calls in order and drops each one that starts with neither processTouch
    // nor tryToAdd, so unrelated engine calls don't upset the list comparisons.
    return Engine.calls.stream().filter(call -> call.startsWith("processTouch") || call.startsWith("tryToAdd")).toList();
  }
}
