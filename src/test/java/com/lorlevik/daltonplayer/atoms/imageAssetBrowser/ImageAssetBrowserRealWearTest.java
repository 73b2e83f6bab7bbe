/*
 * Robolectric tests of the image asset browser when the player runs as on a RealWear headset.
 * Images reach the atom through receiveImage calls from the core. receive waits until the image is
 * freed, the gallery has grown by one and one more temp file has been created. The tests check
 * paging buttons, the invisible voice-command views, the detail view, and that the numbers and
 * viewed marks stored in the cache survive when a new atom is started.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.PixelFormat;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.player.Engine;
import stubs.player.ShadowAtomSDKJNI;

/** The image asset browser on a RealWear headset, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PlayerTest.OnARealWearHeadset.class, instrumentedPackages = "realwear.headset")
public class ImageAssetBrowserRealWearTest {
  private DaltonPlayerActivity activity;
  private ImageAssetBrowser atom;

  @Before
  public void openThePlayerOnTheHeadset() {
    activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    assertTrue(DPUtilities.isOnRealWearDevice());
  }

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /**
   * Forwards to the shared helper using the current atom field, so a test must assign atom first.
   */
  private void core(String method, Object... args) {
    ImageAssetBrowserTest.core(atom, method, args);
  }

  private RecyclerView gallery() {
    return activity.findViewById(R.id.dp_image_asset_browser_recycler);
  }

  private void receive(long id) {
    // The count is taken before the call, so the wait below looks for exactly one new item and
    // exactly one new createTempFile call per image.
    int before = gallery().getAdapter().getItemCount();
    ShadowAtomSDKJNI.StillImage image = ImageAssetBrowserTest.still(PixelFormat.RGB888);
    core("receiveImage", image.pointer(), id);
    PlayerTest.waitFor(() -> image.deleted && gallery().getAdapter().getItemCount() == before + 1
        && Engine.calls.stream().filter(call -> call.startsWith("createTempFile")).count() == before + 1);
    ImageAssetBrowserTest.idle(1000);
  }

  /** The transparent "open item" views that the headset's voice commands click. */
  private ViewGroup voiceViews() {
    // The voice views are the last child of the panel's parent, one per gallery item.
    ViewGroup browser = (ViewGroup) activity.findViewById(R.id.dp_image_asset_browser_panel).getParent();
    return (ViewGroup) browser.getChildAt(browser.getChildCount() - 1);
  }

  private TextView number(int position) {
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
    // only works for items on screen.
    return gallery().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dp_image_asset_number);
  }

  @Test
  public void galleryPagesVoiceViewsAndDetailView() {
    atom = ImageAssetBrowserTest.startAtom();
    // Eight images with ids 0 to 7, enough for the gallery to need paging.
    for (long id = 0; id < 8; id++) {
      receive(id);
    }
    View browser = (View) activity.findViewById(R.id.dp_image_asset_browser_panel).getParent();
    assertEquals(View.VISIBLE, browser.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dp_image_asset_browser_panel).getVisibility());
    assertEquals("New image received", ((TextView) activity.findViewById(R.id.dp_image_asset_browser_new_image)).getText().toString());
    // Scrolled to the newest image: the page to the left, none to the right.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dp_page_left_button).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.dp_page_right_button).getVisibility());
    assertEquals(8, voiceViews().getChildCount());
    // The voice view at index 2 says "Open 3", a number one higher than the index.
    assertEquals("Open 3|hf_no_overlay", voiceViews().getChildAt(2).getContentDescription().toString());

    voiceViews().getChildAt(2).performClick();
    View detail = activity.findViewById(R.id.dp_image_asset_detail_view);
    PlayerTest.waitFor(() -> detail.isShown());
    ImageAssetBrowserTest.idle(1000);
    assertEquals("3", ((TextView) activity.findViewById(R.id.dp_image_asset_detail_number)).getText().toString());
    assertTrue(Engine.calls.toString(), Engine.calls.contains("set inDetailMode true"));
    // The core is told the zero-based position 2, while the detail view shows the number 3.
    assertTrue(Engine.calls.contains("uiSelectedImage 2"));
    assertEquals(View.GONE, gallery().findViewHolderForAdapterPosition(2).itemView
        .findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());

    activity.findViewById(R.id.dp_image_asset_detail_close_bar).performClick();
    ImageAssetBrowserTest.idle(1000);
    assertEquals(View.GONE, ((View) detail.getParent()).getVisibility());
    assertTrue(Engine.calls.contains("set inDetailMode false"));
    // Closing the detail view resets the selection to -1.
    assertTrue(Engine.calls.contains("uiSelectedImage -1"));
  }

  @Test
  public void sessionImagesComeBackWithTheirNumberAndViewedMark() {
    atom = ImageAssetBrowserTest.startAtom();
    receive(4);
    receive(5);
    // Id 4 sits at position 0 and shows as "5"; id 5 shows as "6".
    assertEquals("5", number(0).getText().toString());
    gallery().findViewHolderForAdapterPosition(0).itemView.performClick();
    // Opening position 0 writes a marker file named after its id, imageAsset-4.viewed, and later
    // starts use it to show the image as viewed.
    PlayerTest.waitFor(() -> new File(activity.getCacheDir(), "iabSessions/123456789/imageAsset-4.viewed").exists());
    assertTrue(atom.stop());
    assertTrue(atom.deinitialize());

    // A new atom rebuilds the gallery from the cache: both images keep their numbers, and only the
    // one opened earlier loses its unviewed indicator.
    atom = ImageAssetBrowserTest.startAtom();
    PlayerTest.waitFor(() -> gallery().getAdapter().getItemCount() == 2);
    ImageAssetBrowserTest.idle(1000);
    assertEquals("5", number(0).getText().toString());
    assertEquals("6", number(1).getText().toString());
    assertEquals(View.GONE, gallery().findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());
    assertEquals(View.VISIBLE, gallery().findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.dp_image_unviewed_asset_indicator).getVisibility());
  }
}
