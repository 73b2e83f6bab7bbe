/*
 * Robolectric tests of the environment-tracking atoms in a running player. Before each test the V1
 * atom is created and started. core stands in for the engine side by calling the atom's director
 * methods, then lets the main looper run. The tests click the guidance, skip, timeout and
 * relocalization views, advance the looper clock so delayed steps finish, and check both view
 * visibility and the Engine's recorded calls. One test runs over both V1 and V2 to check that stop
 * removes the overlay and start adds it back.
 */
package com.lorlevik.daltonplayer.atoms.environmentTracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.PixelFormat;
import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.AtomWithEnvironmentTracking;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.player.Engine;
import stubs.player.ShadowAtomSDKJNI;

/** The environment-tracking atoms, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTrackingTest {
  /**
   * Full class names that Engine.createAtom uses to build each atom version.
   */
  private static final String V1 = "com.lorlevik.daltonplayer.atoms.environmentTracking.EnvironmentTrackingAtomAndroid";
  private static final String V2 = "com.lorlevik.daltonplayer.atoms.environmentTrackingV2.EnvironmentTrackingAtomAndroidV2";

  private DaltonPlayerActivity activity;
  private AtomWithEnvironmentTracking atom;

  @Before
  public void startTheAtom() {
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    atom = startAtom(V1);
  }

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  private static AtomWithEnvironmentTracking startAtom(String className) {
    AtomWithEnvironmentTracking atom = Engine.createAtom(className, "environmentTracking_1");
    assertTrue(atom.initialize());
    assertTrue(atom.start());
    atom.activateAtom();
    return atom;
  }

  /** A director up-call of the core to the V1 atom. */
  private void core(String method, Object... args) {
    // Sends the call to the V1 atom held in the field, then runs the main-thread work due now, so
    // its effects are visible straight away.
    Engine.upcall("com.lorlevik.daltonplayer.atoms.environmentTracking.EnvironmentTrackingJNI", "SwigDirector_EnvironmentTrackingAtom_" + method, atom, args);
    idle(0);
  }

  private static void idle(long millis) {
    // Advances the main looper clock by millis and runs every task that falls due in that time; a
    // value of 0 runs only the tasks already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private <T extends View> T view(int id) {
    return activity.findViewById(id);
  }

  @Test
  public void guidanceLoopsUntilSkippedAndTheSkipDialogGivesUpOrTriesAgain() {
    // The overlay is the guidance layout's parent, and setEnvironmentTrackingViewVisibility is
    // what shows or hides it.
    View overlay = (View) view(R.id.user_guidance_layout).getParent();
    core("setEnvironmentTrackingViewVisibility", true);
    core("setSLAMGuideViewVisibility", true, false);
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertEquals(View.VISIBLE, view(R.id.user_guidance_layout).getVisibility());
    ImageView animation = view(R.id.user_guidance_animation_v2);
    assertTrue("the looping guidance animation", animation.getDrawable() instanceof AnimatedVectorDrawable);
    assertTrue(view(R.id.user_guidance_skip_slam_init).isEnabled());

    // The click only pauses SLAM initialization; the dialog appears only when the core calls
    // openSkipSLAMInitDialog next.
    view(R.id.user_guidance_skip_slam_init).performClick();
    assertTrue(Engine.calls.toString(), Engine.calls.contains("pauseSLAMInitialization"));
    core("openSkipSLAMInitDialog");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Sorry that didn't work out!", shadowOf(dialog).getTitle().toString());
    assertEquals(View.GONE, view(R.id.user_guidance_layout).getVisibility());
    assertTrue(Engine.calls.contains("notifySkipDialogDisplayed"));
    // The positive button gives up on initialization and does not reset it.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(0);
    assertTrue(Engine.calls.contains("giveUpSLAMInitialization"));
    assertFalse(Engine.calls.contains("resetAndResumeSLAMInitialization"));

    core("openSkipSLAMInitDialog");
    // The negative button resets and resumes initialization, which brings the guidance layout
    // back.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle(0);
    assertTrue(Engine.calls.contains("resetAndResumeSLAMInitialization"));
    assertEquals(View.VISIBLE, view(R.id.user_guidance_layout).getVisibility());

    core("setEnvironmentTrackingViewVisibility", false);
    assertEquals(View.GONE, overlay.getVisibility());
  }

  @Test
  public void timeoutScreenGivesUpOrTriesAgain() {
    View timeout = view(R.id.env_tracking_timeout_layout);
    core("setSLAMGuideViewVisibility", true, false);
    core("showSLAMTimeoutScreen");
    assertEquals(View.VISIBLE, timeout.getVisibility());
    assertEquals(View.GONE, view(R.id.user_guidance_layout).getVisibility());

    view(R.id.timeout_use_image_annotations).performClick();
    // Clicks on the timeout screen take effect only after delayed work runs, so the clock is moved
    // 500 ms past each one.
    idle(500);
    assertTrue(Engine.calls.contains("giveUpSLAMInitialization"));
    assertEquals(View.GONE, timeout.getVisibility());

    core("showSLAMTimeoutScreen");
    idle(500);
    view(R.id.timeout_try_again).performClick();
    idle(500);
    assertTrue(Engine.calls.contains("resetAndResumeSLAMInitialization"));
    assertEquals(View.GONE, timeout.getVisibility());
  }

  @Test
  public void relocalizationGuideShowsTheKeyframeThenGoesBackOrStartsAgain() {
    // A 4x2 red keyframe, as the tracker hands it over.
    byte[] pixels = new byte[4 * 2 * 3];
    for (int i = 0; i < pixels.length; i += 3) {
      pixels[i] = (byte) 0xFF;
    }
    Engine.relocalizationImage = new ShadowAtomSDKJNI.StillImage(pixels, 4, 2, PixelFormat.RGB888);
    View guide = view(R.id.relocalization_layout);
    View choices = view(R.id.relocalization_layout_2);

    core("setRelocalizationGuideVisibility", true, true);
    assertEquals(View.VISIBLE, guide.getVisibility());
    Bitmap keyframe = ((BitmapDrawable) ((ImageView) view(R.id.relocalization_keyframe_image)).getDrawable()).getBitmap();
    // The 4x2 input comes back 2 wide and 4 high, so the shown keyframe is turned a quarter.
    assertEquals("turned a quarter", 2, keyframe.getWidth());
    assertEquals(4, keyframe.getHeight());

    view(R.id.relocalization_close_layout).performClick();
    idle(900);
    assertEquals(View.GONE, guide.getVisibility());
    assertEquals(View.VISIBLE, choices.getVisibility());
    // Annotation rendering must be switched off before the relocalization actions are announced.
    assertTrue(Engine.calls.toString(), Engine.calls.indexOf("toggleAnnotationRendering false") < Engine.calls.indexOf("notifyRelocalizationActionVisibility true"));
    assertTrue(Engine.calls.contains("setRelocalizationButtonsVisibility true"));

    view(R.id.relocalization_go_back_button).performClick();
    // Going back takes longer to settle than closing, so the clock moves 2500 ms here against 900
    // ms after the close.
    idle(2500);
    assertEquals(View.VISIBLE, guide.getVisibility());
    assertEquals(View.INVISIBLE, choices.getVisibility());
    assertTrue(Engine.calls.contains("toggleAnnotationRendering true"));
    assertTrue(Engine.calls.contains("notifyRelocalizationActionVisibility false"));
    assertFalse(Engine.calls.contains("resetSLAM"));

    view(R.id.relocalization_close_layout).performClick();
    idle(900);
    view(R.id.relocalization_start_again_button).performClick();
    idle(500);
    assertEquals(View.INVISIBLE, choices.getVisibility());
    assertEquals(View.GONE, guide.getVisibility());
    assertTrue(Engine.calls.contains("resetSLAM"));
  }

  @Test
  public void stopDetachesTheOverlaySoASecondStartShowsOne() {
    // V1 is stopped at the end of its pass, so when V2 starts the container again holds exactly
    // one child; each assertion names the class so a failure shows which version broke.
    for (String className : new String[] {V1, V2}) {
      ViewGroup container = activity.findViewById(R.id.dalton_player_fragment_atom_2d_uis);
      AtomWithEnvironmentTracking tracking = className.equals(V1) ? atom : startAtom(className);
      assertEquals(1, container.getChildCount());
      assertTrue(tracking.stop());
      assertEquals(className, 0, container.getChildCount());
      assertTrue(tracking.start());
      assertEquals(className, 1, container.getChildCount());
      assertTrue(tracking.stop());
    }
  }

  @Test
  public void relocalizationGuideStaysHiddenWithoutAnRgbKeyframe() {
    // With no relocalization image set, the guide stays hidden even though the core asks to show
    // it.
    core("setRelocalizationGuideVisibility", true, true);
    assertEquals(View.GONE, view(R.id.relocalization_layout).getVisibility());

    // A keyframe in RGBA8888 is rejected too, so only RGB888 fills the guide, and the image view
    // is left with no drawable.
    Engine.relocalizationImage = new ShadowAtomSDKJNI.StillImage(new byte[4 * 2 * 4], 4, 2, PixelFormat.RGBA8888);
    core("setRelocalizationGuideVisibility", true, true);
    assertEquals(View.GONE, view(R.id.relocalization_layout).getVisibility());
    assertNull(((ImageView) view(R.id.relocalization_keyframe_image)).getDrawable());
  }
}
