/*
 * Tests the image asset browser atom in a Robolectric-run player, driving it the way the core
 * would. Each test starts the atom through the stub engine, feeds it still images or director
 * up-calls, and checks the saved PNG files, the thumbnail list, the chime and the strings the atom
 * sends back through Engine.calls. The chime player is registered and watched in the setup so that
 * the chime can play and be checked. The main looper is advanced by hand after each step, so the
 * tests decide when posted UI work runs. Engine.reset after each test clears the stub state.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.PixelFormat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.player.Engine;
import stubs.player.ShadowAtomSDKJNI;

/** The image asset browser on a phone, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class ImageAssetBrowserTest {
  /**
   * Fully qualified name of the JNI class that the up-calls in core are routed through.
   */
  static final String JNI = "com.lorlevik.daltonplayer.atoms.imageAssetBrowser.ImageAssetBrowserAtomJNI";

  private DaltonPlayerActivity activity;
  private ImageAssetBrowser atom;
  /**
   * Cache folder holding one subfolder per session, each with the imageAsset-<id>.png files; the
   * running session's folder is 123456789.
   */
  private File sessions;
  /**
   * Every MediaPlayer created during a test, in creation order, so a test can count chime plays
   * and read each player's shadow state.
   */
  private final List<MediaPlayer> chimes = new ArrayList<>();

  @Before
  public void openThePlayer() {
    // openPlayer returns a controller; get gives the live activity the atom attaches its views to.
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    // Only a reference to the folder is made here; the atom itself creates and fills it.
    sessions = new File(activity.getCacheDir(), "iabSessions");
    // Robolectric's shadow player refuses to prepare a data source it has no media info for, so
    // the chime resource is registered with a 500 ms duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/"
        + R.raw.chime_new_image_alert), new ShadowMediaPlayer.MediaInfo(500, 0));
    // Collects the players as they are created, before any test code sees them.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> chimes.add(player));
  }

  @After
  public void forgetThePlayer() {
    // Clears the stub engine's calls, flags and directory so no test sees another's state.
    Engine.reset();
  }

  /** The core creates, starts, activates and shows the browser. */
  static ImageAssetBrowser startAtom() {
    // The second argument is the instance name the atom is created under.
    ImageAssetBrowser atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.imageAssetBrowser.ImageAssetBrowserAndroid", "imageAssetBrowser_1");
    assertTrue(atom.initialize());
    assertTrue(atom.start());
    // The atom is activated before it is made visible, the order the core follows.
    core(atom, "activateAtom");
    core(atom, "setAtomVisible", true);
    return atom;
  }

  /** A director up-call of the core to the atom. */
  static void core(ImageAssetBrowser atom, String method, Object... args) {
    // The up-call name is the director prefix plus the method, so "receiveImage" becomes
    // SwigDirector_ImageAssetBrowser_receiveImage.
    Engine.upcall(JNI, "SwigDirector_ImageAssetBrowser_" + method, atom, args);
    // Idling for zero runs the main-thread tasks already due, so UI updates posted by the up-call
    // are done when core returns.
    idle(0);
  }

  private void core(String method, Object... args) {
    core(atom, method, args);
  }

  static void idle(long millis) {
    // Moves the paused main looper's clock forward and runs every task that falls due, including
    // delayed ones.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** A 2x1 still image from the core, in the given format. */
  static ShadowAtomSDKJNI.StillImage still(PixelFormat format) {
    // Width 2, height 1, in the caller's format; tests use it to check how the atom treats each
    // format.
    return new ShadowAtomSDKJNI.StillImage(new byte[] {(byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0, 0, 0}, 2, 1, format);
  }

  private RecyclerView thumbnails() {
    return activity.findViewById(R.id.dp_image_asset_browser_recycler);
  }

  private void receive(long id) {
    ShadowAtomSDKJNI.StillImage image = still(PixelFormat.RGB888);
    // The image is passed by its native pointer along with its asset id.
    core("receiveImage", image.pointer(), id);
    // The image being deleted and its PNG existing both happen off the main thread, so this polls
    // until both hold; receive(5) waits for 123456789/imageAsset-5.png.
    PlayerTest.waitFor(() -> image.deleted && new File(sessions, "123456789/imageAsset-" + id + ".png").isFile());
    // Gives the list update and the chime, which are posted to the main thread, a second to run.
    idle(1000);
  }

  private TextView number(int position) {
    // Reads the number label of the card at an adapter position; it fails if the card has no view
    // holder bound yet.
    return thumbnails().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dp_image_asset_number);
  }

  @Test
  public void receivedImageIsSavedNumberedAndListedWithTheChime() {
    atom = startAtom();

    receive(0);
    // The atom reports each image it accepts back to the core by its id.
    assertTrue(Engine.calls.contains("receiveImage 0"));
    assertTrue(new File(sessions, "123456789/imageAsset-0.png").length() > 0);
    assertEquals(1, thumbnails().getAdapter().getItemCount());
    // Cards show the asset id plus one, so id 0 is shown as "1".
    assertEquals("1", number(0).getText().toString());
    assertEquals(1, chimes.size());
    // END is the state a shadow player reaches once released, so the chime both played and freed
    // its player.
    assertEquals("the chime played and was released", ShadowMediaPlayer.State.END, shadowOf(chimes.get(0)).getState());
    // A received image makes the drawer with the thumbnails visible.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dp_image_asset_drawer_container).getVisibility());
  }

  @Test
  public void otherPixelFormatsAndImagesWithoutStillFrameAnnotationsAreRefused() throws InterruptedException {
    atom = startAtom();
    ShadowAtomSDKJNI.StillImage rgba = still(PixelFormat.RGBA8888);
    // RGBA8888 reaches the atom, which reports it to the core but saves nothing for it.
    core("receiveImage", rgba.pointer(), 5L);
    // With still frame annotations off, an image is not even reported to the core.
    Engine.stillFrameAnnotationsEnabled = false;
    ShadowAtomSDKJNI.StillImage unwanted = still(PixelFormat.RGB888);
    core("receiveImage", unwanted.pointer(), 6L);
    // There is no file to wait for on refusal, so the test sleeps to let any background save
    // finish before it checks that none happened.
    Thread.sleep(200);
    idle(1000);
    assertTrue(Engine.calls.contains("receiveImage 5"));
    // The check on id 6 passes only because the flag was cleared before that image was sent.
    assertFalse(Engine.calls.contains("receiveImage 6"));
    assertTrue(rgba.deleted && unwanted.deleted);
    assertEquals(0, thumbnails().getAdapter().getItemCount());
    String[] saved = new File(sessions, "123456789").list();
    // list returns null while the session folder does not exist yet, which counts as no saved
    // images.
    assertEquals(0, saved == null ? 0 : saved.length);
  }

  @Test
  public void activationRestoresTheSessionsImagesAndRemovesOtherSessions() throws IOException {
    File session = new File(sessions, "123456789");
    File other = new File(sessions, "987654321");
    // Two sessions are laid out before the atom starts: the current one and one it must remove.
    assertTrue(session.mkdirs() && other.mkdirs());
    Files.write(new File(session, "imageAsset-3.png").toPath(), new byte[] {1});
    Files.write(new File(session, "imageAsset-1.png").toPath(), new byte[] {1});
    Files.write(new File(other, "imageAsset-0.png").toPath(), new byte[] {1});

    atom = startAtom();
    // Restoring and removing run in the background, so the test polls for both.
    PlayerTest.waitFor(() -> thumbnails().getAdapter().getItemCount() == 2 && !other.exists());
    idle(1000);
    // Restored images are sorted by id and numbered id plus one: imageAsset-1 becomes "2" and
    // imageAsset-3 becomes "4", whatever order the files were written in.
    assertEquals("2", number(0).getText().toString());
    assertEquals("4", number(1).getText().toString());
    // Restored images count as already viewed, so their unviewed marker is hidden.
    assertEquals(View.GONE, thumbnails().findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());

    // New images keep their own ids after restored ones: id 7 is the third card and is shown as
    // "8".
    receive(7);
    assertEquals("8", number(2).getText().toString());
  }

  private View card(int position) {
    return thumbnails().findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void browserShowsAndHidesBrowsesAndOpensAnImageInDetail() {
    atom = startAtom();
    receive(0);
    receive(1);
    View drawer = activity.findViewById(R.id.dp_image_asset_drawer_container);
    // A translation of zero is the expanded drawer; clicks toggle it.
    assertEquals(0, drawer.getTranslationY(), 0);
    drawer.performClick();
    idle(1000);
    // Collapsing slides the drawer down, so its translation turns positive.
    assertTrue("collapsed", drawer.getTranslationY() > 0);
    drawer.performClick();
    idle(1000);
    assertEquals("expanded", 0, drawer.getTranslationY(), 0);

    // Newly received images start with the unviewed marker shown.
    assertEquals(View.VISIBLE, card(1).findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());
    card(1).performClick();
    View detail = activity.findViewById(R.id.dp_image_asset_detail_container);
    PlayerTest.waitFor(() -> detail.getVisibility() == View.VISIBLE);
    assertEquals("2", ((TextView) activity.findViewById(R.id.image_asset_id)).getText().toString());
    // Opening card 1 tells the core the asset id that was selected.
    assertTrue(Engine.calls.toString(), Engine.calls.contains("uiSelectedImage 1"));
    idle(1000);
    assertEquals(View.GONE, card(1).findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());
    // The open image gets the current marker, while card 0, never opened, keeps its unviewed
    // marker.
    assertEquals(View.VISIBLE, card(1).findViewById(R.id.dp_image_current_asset_indicator).getVisibility());
    assertEquals(View.VISIBLE, card(0).findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());

    activity.findViewById(R.id.close_button).performClick();
    idle(1000);
    assertEquals(View.GONE, detail.getVisibility());
    // Closing the detail tells the core that no image is selected, as id -1.
    assertTrue(Engine.calls.contains("uiSelectedImage -1"));

    core("setAtomVisible", false);
    // Hiding the atom takes its views out of the activity, so the list cannot be found; showing it
    // puts them back.
    assertNull(thumbnails());
    core("setAtomVisible", true);
    assertNotNull(thumbnails());
  }

  @Test
  public void annotatedImageIsSentOrDiscardedWithTheSendButtonAsTheCoreSays() {
    atom = startAtom();
    receive(0);
    View annotation = activity.findViewById(R.id.dp_image_asset_annotation_drawer);
    View drawer = activity.findViewById(R.id.dp_image_asset_drawer_container);
    View send = activity.findViewById(R.id.sfa_send);

    // The create event opens the annotation drawer and hides the browser's drawer as INVISIBLE
    // while annotating.
    core("processImage2dAssetCreateEvent", false);
    idle(1000);
    assertEquals(View.VISIBLE, annotation.getVisibility());
    assertEquals(0, annotation.getTranslationY(), 0);
    // The pause button is hidden for the time of the annotation.
    assertEquals(View.INVISIBLE, drawer.getVisibility());
    assertTrue(Engine.calls.toString(), Engine.calls.contains("set pauseButtonVisible false"));
    // The core decides whether sending is allowed; the button follows each call.
    core("setSendButtonEnabled", false);
    assertFalse(send.isEnabled());
    core("setSendButtonEnabled", true);
    assertTrue(send.isEnabled());

    // Sending asks the core to send the snapshot, closes the annotation and brings back the drawer
    // and the pause button, with no cancel.
    send.performClick();
    idle(1000);
    assertTrue(Engine.calls.contains("sendSnapshotAsImageAsset"));
    assertEquals(View.INVISIBLE, annotation.getVisibility());
    assertEquals(View.VISIBLE, drawer.getVisibility());
    assertTrue(Engine.calls.contains("set pauseButtonVisible true"));
    assertFalse(Engine.calls.contains("cancelImageAsset"));

    // A second create event reopens the annotation so the cancel path can be checked.
    core("processImage2dAssetCreateEvent", false);
    idle(1000);
    activity.findViewById(R.id.sfa_cancel).performClick();
    idle(1000);
    assertTrue(Engine.calls.contains("cancelImageAsset"));
    assertEquals(View.INVISIBLE, annotation.getVisibility());
  }

  @Test
  public void stopRemovesTheObserversAndDeletesTheTempFileOfAFailedWrite() throws IOException {
    atom = startAtom();
    receive(0);
    // The session already holds a folder where image 3 would go, so its write fails.
    File blocked = new File(sessions, "123456789/imageAsset-3.png");
    // A folder in place of the PNG makes the final write of image 3 fail after its temp file has
    // been made.
    assertTrue(blocked.mkdirs());
    Files.write(new File(blocked, "x").toPath(), new byte[] {1});
    core("receiveImage", still(PixelFormat.RGB888).pointer(), 3L);
    // The card for image 3 is listed even though its PNG could not be written.
    PlayerTest.waitFor(() -> thumbnails().getAdapter().getItemCount() == 2);
    // The last recorded call is "createTempFile " followed by the path, so cutting off the prefix
    // gives the temp file.
    String created = Engine.calls.get(Engine.calls.size() - 1);
    File temp = new File(created.substring("createTempFile ".length()));
    idle(1000);
    // The failed write leaves its temp file in place until the atom stops.
    assertTrue(temp.exists());

    // Stopping deletes that leftover temp file, which happens in the background.
    assertTrue(atom.stop());
    PlayerTest.waitFor(() -> !temp.exists());
    // After stop the card's click observer is gone, so no selection reaches the core.
    card(0).performClick();
    idle(1000);
    assertFalse(Engine.calls.toString(), Engine.calls.contains("uiSelectedImage 0"));

    // Started again, the browser takes new images.
    assertTrue(atom.start());
    // A restarted atom needs activating and showing again, in the same order as startAtom.
    core("activateAtom");
    core("setAtomVisible", true);
    receive(4);
    // Deinitialize ends the atom's life after the restart, and must succeed too.
    assertTrue(atom.deinitialize());
  }
}
