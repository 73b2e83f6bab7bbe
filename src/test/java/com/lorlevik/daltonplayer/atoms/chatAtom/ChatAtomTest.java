/*
 * Robolectric tests of the chat atom inside a running player. Before each test the player is
 * opened with a session intent and the atom is created, initialized, started and activated.
 * Messages and the unsupported-users text are set up front through the Engine's static fields. The
 * tests then open the chat sheet the way the core does and check the messages listed, sending,
 * closing, the timed banner, behaviour after recreation and the notification sound.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.DaltonPlayerActivity;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

import stubs.player.Engine;
import stubs.player.ShadowChatAtomJNI;

/** The chat atom, created by the core in the running player. */
@RunWith(RobolectricTestRunner.class)
public class ChatAtomTest {
  /**
   * The controller is kept, not just its activity, so a test can recreate the player.
   */
  private ActivityController<DaltonPlayerActivity> player;
  private DaltonPlayerActivity activity;
  private ChatAtomAndroid atom;

  @Before
  public void startTheChatAtom() {
    player = PlayerTest.openPlayer(PlayerTest.sessionIntent());
    activity = player.get();
    atom = Engine.createAtom("com.lorlevik.daltonplayer.atoms.chatAtom.ChatAtomAndroid", "chat_1");
    assertTrue(atom.initialize());
    assertTrue(atom.start());
    atom.activateAtom();
  }

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  @Test
  public void chatSheetShowsTheSessionsMessagesSendsAndCloses() {
    // Added before the sheet opens, so the first list the sheet shows already holds this message.
    Engine.chatMessages.add(new ShadowChatAtomJNI.Message("Ann Lee", "AL", "Can you see the valve?", false));

    Dialog sheet = open();
    RecyclerView list = sheet.findViewById(R.id.message_list);
    PlayerTest.waitFor(() -> list.getChildCount() == 1);
    View other = list.getChildAt(0);
    assertEquals("Ann Lee", other.<TextView>findViewById(R.id.author).getText().toString());
    assertEquals("AL", other.<TextView>findViewById(R.id.author_initials).getText().toString());
    assertEquals("Can you see the valve?", other.<TextView>findViewById(R.id.content).getText().toString());

    EditText input = sheet.findViewById(R.id.input);
    ImageButton send = sheet.findViewById(R.id.send_button);
    // Input made only of spaces leaves send disabled, so blank text counts as empty.
    input.setText("   ");
    assertFalse(send.isEnabled());
    input.setText("Turning it now");
    assertTrue(send.isEnabled());
    ShadowView.clickOn(send);
    assertTrue(Engine.calls.contains("sendMessage Turning it now"));
    // A successful send clears the input, and the empty input disables the button again.
    assertEquals("", input.getText().toString());
    assertFalse(send.isEnabled());
    // The sent message shows in the chat as the user's own.
    PlayerTest.waitFor(() -> list.getChildCount() == 2);
    View own = list.getChildAt(1);
    assertEquals("Turning it now", own.<TextView>findViewById(R.id.content).getText().toString());
    // A message from the user has no author view, unlike another participant's message.
    assertNull(own.findViewById(R.id.author));
    ShadowView.clickOn(sheet.findViewById(R.id.close_button));
    // Runs the queued main-thread work so the dismissal has taken effect before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(sheet.isShowing());
    assertFalse(atom.isAtomVisible());
  }

  @Test
  public void unsupportedUsersBannerShowsForFiveSeconds() {
    Engine.chatUnsupportedUsersMessage = "Bob's app cannot show chat messages";
    TextView banner = open().findViewById(R.id.notification_banner);
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals("Bob's app cannot show chat messages", banner.getText().toString());
    // Moving the clock forward five seconds hides the banner as INVISIBLE, so the space it takes
    // stays in the layout.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(View.INVISIBLE, banner.getVisibility());
  }

  @Test
  public void aRecreatedPlayerClosesTheChatSheetItCannotRestore() {
    open();
    player.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    // The recreated activity's fragment manager holds no chat fragment under the tag, so the sheet
    // was not restored.
    assertNull(player.get().getSupportFragmentManager().findFragmentByTag(ChatAtomViewController.TAG));
  }

  @Test
  public void newMessageChimes() {
    List<MediaPlayer> played = new ArrayList<>();
    // ShadowMediaPlayer needs media info for any data source it is given; this one supplies a 500
    // ms duration with no preparation delay to every source.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(player));
    atom.playNotificationSound();
    assertEquals(1, played.size());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(played.get(0)).getState());
  }

  /** The core opens the chat sheet. */
  private Dialog open() {
    atom.setAtomVisible(true);
    PlayerTest.waitFor(atom::isAtomVisible);
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatAtomViewController.TAG);
    assertNotNull(sheet);
    return sheet.requireDialog();
  }
}
