/*
 * Robolectric tests of the chalk in-session UI atom when the player runs as on a RealWear headset.
 * Each test first calls startAtom, which opens the player, sets the Engine's screen state and
 * drives the atom through its initialize, start and activate up-calls. The tests then act as the
 * user through clicks, the back dispatcher, faked head-orientation sensor events and camera
 * results. Each test checks the views and the calls the Engine records. Because activity and atom
 * are filled in only by startAtom, no test may touch them before calling it.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubs.player.Engine;

/** The in-session UI atom on a RealWear headset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTest.OnARealWearHeadset.class, instrumentedPackages = "realwear.headset")
public class RealWearInSessionTest {

  /**
   * Set by startAtom; null until a test calls it.
   */
  DaltonPlayerActivity activity;
  ChalkInSessionUIAtom atom;

  /**
   * Registers a game rotation vector sensor before each test, so getDefaultSensor in headTurned
   * returns a sensor and the atom has one it can listen to.
   */
  @Before
  public void theHeadsetsOrientationSensor() {
    shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
  }

  @After
  public void forgetThePlayer() {
    // The tests write and read the Engine's static state directly, so it is reset after each test
    // to keep it from carrying into the next one.
    Engine.reset();
  }

  static SensorManager sensorManager() {
    return (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
  }

  void startAtom(Intent intent) {
    activity = PlayerTest.openPlayer(intent).get();
    assertTrue(DPUtilities.isOnRealWearDevice());
    // Set before the atom is created and started, and the first test's check that pre_share_layout
    // is shown depends on it.
    Engine.screenState = RemoteAssistanceScreen.PRE_SHARE;
    atom = Engine.createAtom(InSessionCallScreenTest.ATOM, "chalkInSessionUI_1");
    // Calls the static director up-calls by name in lifecycle order, for example
    // SwigDirector_ChalkInSessionUIAtom_initialize, and hands each one the new atom.
    for (String upCall : new String[] {"initialize", "start", "activateAtom"}) {
      Engine.callStatic(ChalkInSessionUIJNI.class.getName(), "SwigDirector_ChalkInSessionUIAtom_" + upCall, atom);
    }
    // The condition is already true, so this call only lets the player settle before the test goes
    // on; the tests repeat it after each action.
    PlayerTest.waitFor(() -> true);
  }

  View view(int id) {
    return activity.findViewById(id);
  }

  /** The views under root whose text or content description holds the words, as the voice engine finds them. */
  static List<View> find(View root, String words) {
    // Pre-order depth-first walk that matches substrings; the root counts too, each view is added
    // at most once, and an empty list means nothing matched.
    List<View> found = new ArrayList<>();
    if ((root instanceof TextView && ((TextView) root).getText().toString().contains(words))
        || (root.getContentDescription() != null && root.getContentDescription().toString().contains(words))) {
      found.add(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(find(((ViewGroup) root).getChildAt(i), words));
      }
    }
    return found;
  }

  /** The headset's rotation vector after turning the head by yaw radians from upright. */
  static SensorEvent headTurned(double yaw) {
    // A zero yaw gives {a, 0, 0, a} with a about 0.7071, a quarter turn about x, which these tests
    // take as upright; a yaw of -0.1 gives about {0.7062, -0.0353, -0.0353, 0.7062}, and c²+s²=1
    // keeps the result unit length.
    double a = Math.sqrt(0.5);
    double s = Math.sin(yaw / 2);
    double c = Math.cos(yaw / 2);
    return SensorEventBuilder.newBuilder(sensorManager().getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR),
        new float[] {(float) (c * a), (float) (s * a), (float) (a * s), (float) (c * a)}).build();
  }

  @Test
  public void menuWithVoiceCommandsScrollsAsTheHeadTurns() {
    startAtom(PlayerTest.sessionIntent());
    assertTrue(view(R.id.pre_share_layout).isShown());
    View nonModal = view(R.id.dalton_player_fragment_non_modal_2d_ui);

    view(R.id.menu_button).performClick();
    PlayerTest.waitFor(() -> true);
    RecyclerView buttons = (RecyclerView) view(R.id.menu_buttons);
    assertTrue(buttons.isShown());
    assertEquals(View.INVISIBLE, nonModal.getVisibility());
    assertEquals(1, find(buttons, "On (unmuted)").size());

    // Turning the head to the right scrolls the menu's buttons.
    ShadowSensorManager sensors = shadowOf(sensorManager());
    // The first event at zero yaw comes before the -0.1 radian turn; the assertion's message is
    // the offset itself, so a failure shows how far the menu scrolled.
    sensors.sendSensorEventToListeners(headTurned(0));
    sensors.sendSensorEventToListeners(headTurned(-0.1));
    PlayerTest.waitFor(() -> true);
    assertTrue(String.valueOf(buttons.computeHorizontalScrollOffset()), buttons.computeHorizontalScrollOffset() > 0);

    // "Microphone off", said to the headset, mutes.
    List<View> command = find(activity.getWindow().getDecorView(), "hf_commands:Microphone off,Mic off|hf_no_overlay");
    assertFalse(command.isEmpty());
    command.get(0).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(Engine.calls.toString(), Engine.calls.contains("updateMuteStatus true"));
    assertEquals(1, find(buttons, "Off (muted)").size());

    // Back closes the menu and lets the sensors go.
    activity.getOnBackPressedDispatcher().onBackPressed();
    PlayerTest.waitFor(() -> true);
    assertFalse(buttons.isShown());
    assertEquals(View.VISIBLE, nonModal.getVisibility());
    // With no listeners left, the closed menu no longer reacts to head movement.
    assertTrue(sensors.getListeners().isEmpty());
    assertTrue(view(R.id.status_mic_off).isShown());
  }

  @Test
  public void thermalPhotoIsSentToTheSessionAsAStillFrame() throws Exception {
    startAtom(PlayerTest.sessionIntent());

    view(R.id.thermal_photo_button).performClick();
    PlayerTest.waitFor(() -> true);
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertNotNull(request);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
    assertEquals("thermal", request.intent.getStringExtra("rw_camera_mode"));

    // The headset's camera saves a thermal picture where it was asked to.
    Uri picture = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // Builds a real 4x3 PNG and serves it at the URI the capture request named, so the atom reads
    // the picture back through its content resolver.
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    PlayerTest.waitFor(() -> true);

    // Video goes on, then the picture goes out as RGB bytes with its size.
    int video = Engine.calls.indexOf("ConnectionService.enableVideo true");
    // enableVideo must be the second-to-last recorded call, which leaves the still frame as the
    // very last one.
    assertTrue(Engine.calls.toString(), video >= 0 && video == Engine.calls.size() - 2);
    Matcher sent = Pattern.compile("sendStillFrameImage (\\d+) (\\d+)x(\\d+) STILL_FRAME_ANNOTATIONS").matcher(Engine.calls.get(video + 1));
    assertTrue(Engine.calls.toString(), sent.matches());
    // The byte count must equal 3 bytes per pixel times width times height; if the 4x3 picture is
    // sent unscaled that is 3*4*3 = 36.
    assertEquals(Integer.parseInt(sent.group(1)), 3 * Integer.parseInt(sent.group(2)) * Integer.parseInt(sent.group(3)));
    // The picture is not kept on the headset.
    try (Cursor row = activity.getContentResolver().query(picture, null, null, null, null)) {
      assertEquals(0, row.getCount());
    }
  }

  @Test
  public void aSecondSharerOnAHeadsetIsTurnedAway() {
    startAtom(InSessionCallScreenTest.remoteSessionIntent());
    // With the remote-session intent a dialog is already showing once startAtom returns, and
    // confirming it finishes the activity.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    PlayerTest.waitFor(() -> true);
    assertTrue(activity.isFinishing());
  }
}
