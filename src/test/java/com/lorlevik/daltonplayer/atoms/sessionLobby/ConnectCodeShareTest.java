/*
 * Tests sharing the connect code from the session lobby. Each test sets the stub engine's session
 * id, brand, join link and user kind, opens the lobby through LobbyDriver, and opens the share
 * sheet with the share button. From there the tests check the share chooser and its texts, the
 * clipboard, the e-mail option for anonymous users, and the e-mail invite with its directory
 * search, chips and sending. Bottom sheets are found by fragment tag, and a sheet that is not
 * shown reads as null.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.lorlevik.daltonplayer.PlayerTest;
import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.emailBottomSheet.EmailChip;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** Sharing the connect code from the lobby: share sheet, clipboard and the e-mail invite. */
@RunWith(RobolectricTestRunner.class)
public class ConnectCodeShareTest {
  /**
   * Drives the lobby atom and player for every test here; the same instance serves the whole test.
   */
  final LobbyDriver lobby = new LobbyDriver();

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  void openShareActions(boolean anonymous) {
    // These values feed the texts checked below: the brand "Acme" and the link that ends in
    // 123456789.
    Engine.sessionId = "session-42";
    Engine.brandName = "Acme";
    Engine.joinLinkUrl = "https://join.test/123456789";
    Engine.anonymousUser = anonymous;
    // The true argument is the same one LeaveSessionTest uses to open the lobby as the host.
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    lobby.view(R.id.share_button).performClick();
    lobby.settle();
  }

  /**
   * Returns the content view of the dialog fragment shown under a tag, or null when none is shown.
   */
  View sheet(String tag) {
    DialogFragment sheet = (DialogFragment) lobby.activity.getSupportFragmentManager().findFragmentByTag(tag);
    // requireDialog throws when the fragment has no dialog, so only a found fragment is asked for
    // one.
    return sheet == null ? null : sheet.requireDialog().findViewById(android.R.id.content);
  }

  View shareSheet() {
    return sheet("ShareActionsBottomSheetDialog");
  }

  @Test
  public void theConnectCodeGoesToTheShareSheetAndTheClipboard() {
    openShareActions(false);
    ResolveInfo messaging = new ResolveInfo();
    messaging.activityInfo = new ActivityInfo();
    messaging.activityInfo.packageName = "org.example.messaging";
    messaging.activityInfo.name = "Compose";
    // Registers an app that answers plain-text sends, so the share can name it in its replacement
    // extras.
    shadowOf(lobby.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messaging);
    // The code 123456789 is written in groups as 123-456-789, and the join link is appended after
    // the sentence.
    String text = "Join my Acme session! Click the link or enter the Connect Code 123-456-789 in the app. https://join.test/123456789";

    shareSheet().findViewById(R.id.bottom_sheet_share).performClick();
    lobby.settle();
    // The share opens a chooser that wraps the actual send intent.
    Intent chooser = shadowOf(lobby.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("Acme Connect Code 123-456-789", share.getStringExtra(Intent.EXTRA_SUBJECT));
    // For the registered app the subject is replaced with an empty string, so only that app gets
    // the message without a subject.
    assertEquals("", chooser.getBundleExtra(Intent.EXTRA_REPLACEMENT_EXTRAS).getBundle("org.example.messaging").getString(Intent.EXTRA_SUBJECT));
    // Choosing an action closes the share sheet.
    assertNull(shareSheet());

    // The sheet is opened again, since the last choice closed it.
    lobby.view(R.id.share_button).performClick();
    lobby.settle();
    shareSheet().findViewById(R.id.bottom_sheet_copy).performClick();
    lobby.settle();
    ClipboardManager clipboard = (ClipboardManager) lobby.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clipboard gets the same text as the share, labelled like the share's subject.
    assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Acme Connect Code 123-456-789", clipboard.getPrimaryClip().getDescription().getLabel().toString());
  }

  @Test
  public void anAnonymousUserCannotInviteByEmail() {
    openShareActions(true);
    // The e-mail option is hidden, not just disabled, for an anonymous user.
    assertEquals(View.GONE, shareSheet().findViewById(R.id.bottom_sheet_email).getVisibility());
  }

  @Test
  public void theEmailOptionOpensTheInvite() {
    openShareActions(false);
    shareSheet().findViewById(R.id.bottom_sheet_email).performClick();
    lobby.settle();
    assertNull(shareSheet());
    // Choosing e-mail closes the share sheet and opens the invite with its input field.
    assertNotNull(sheet("EmailInviteBottomSheetDialog").findViewById(R.id.email_invite_input));

    // A recreated player closes the invite, whose handler and callback it cannot restore.
    lobby.player.recreate();
    lobby.settle();
    // After recreation no invite fragment exists at all, so none is restored to a broken state.
    assertNull(lobby.player.get().getSupportFragmentManager().findFragmentByTag("EmailInviteBottomSheetDialog"));
  }

  @Test
  public void theInviteIsSentToTheAddressesChosenFromTheDirectoryOrTyped() {
    // Each directory row is first name, last name and address.
    Engine.directory.add(new String[] {"Ann", "Lee", "ann@acme.test"});
    Engine.directory.add(new String[] {"Bob", "Ray", "bob@acme.test"});
    openShareActions(false);
    shareSheet().findViewById(R.id.bottom_sheet_email).performClick();
    lobby.settle();
    View invite = sheet("EmailInviteBottomSheetDialog");
    EditText input = invite.findViewById(R.id.email_invite_input);
    RecyclerView found = invite.findViewById(R.id.email_invite_filter_list);
    ChipGroup chips = invite.findViewById(R.id.email_chip_group);

    input.setText("lee");
    // Typing "lee" queries the directory with that text; only Ann Lee matches, by last name.
    PlayerTest.waitFor(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
    assertTrue(Engine.calls.contains("queryUsersFromCompanyDirectory lee"));
    assertEquals("ann@acme.test", ((TextView) found.getChildAt(0).findViewById(R.id.email_text)).getText().toString());
    found.getChildAt(0).performClick();
    PlayerTest.waitFor(() -> chips.getChildCount() == 1);
    // A chosen directory entry becomes a chip labelled with the full name.
    assertEquals("Ann Lee", ((EmailChip) chips.getChildAt(0)).getText().toString());
    // Choosing an entry clears the input for the next address.
    assertEquals("", input.getText().toString());

    input.setText("carl@");
    lobby.settle();
    // An address typed and confirmed with Done is checked first; "carl@" is refused with a visible
    // message and adds no chip.
    input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    lobby.settle();
    // The chip count stays at 1, so the invalid address was not added.
    assertEquals(View.VISIBLE, invite.findViewById(R.id.email_invite_invalid_input_message).getVisibility());
    assertEquals(1, chips.getChildCount());

    input.setText("carl@acme.test");
    lobby.settle();
    input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // A valid typed address becomes the second chip and hides the message.
    PlayerTest.waitFor(() -> chips.getChildCount() == 2);
    assertEquals(View.GONE, invite.findViewById(R.id.email_invite_invalid_input_message).getVisibility());

    invite.findViewById(R.id.email_invite_send).performClick();
    PlayerTest.waitFor(() -> Engine.calls.stream().anyMatch(call -> call.startsWith("sendConnectCodeSessionInvite")));
    // The invite carries the session id, the code and the addresses in chip order, both the
    // directory one and the typed one.
    assertTrue(Engine.calls.toString(),
        Engine.calls.contains("sendConnectCodeSessionInvite session-42 123456789 [ann@acme.test, carl@acme.test]"));
    // Sending closes the invite sheet.
    assertNull(sheet("EmailInviteBottomSheetDialog"));
  }

  @Test
  public void aDirectoryAnswerThatComesAfterANewerOneIsDropped() throws InterruptedException {
    Engine.directory.add(new String[] {"Ann", "Lee", "ann@acme.test"});
    Engine.directory.add(new String[] {"Dan", "Ames", "dan@acme.test"});
    CountDownLatch slow = new CountDownLatch(1);
    // The answer to the query "a" is held back until the latch is released.
    Engine.slowDirectoryQueries.put("a", slow);
    openShareActions(false);
    shareSheet().findViewById(R.id.bottom_sheet_email).performClick();
    lobby.settle();
    View invite = sheet("EmailInviteBottomSheetDialog");
    EditText input = invite.findViewById(R.id.email_invite_input);
    RecyclerView found = invite.findViewById(R.id.email_invite_filter_list);

    input.setText("a");
    PlayerTest.waitFor(() -> Engine.calls.contains("queryUsersFromCompanyDirectory a"));
    // The newer query "ann" is typed while the answer for "a" is still held back.
    input.setText("ann");
    // Only Ann Lee matches "ann", so one result is listed.
    PlayerTest.waitFor(() -> found.getAdapter().getItemCount() == 1);

    slow.countDown();
    // The test sleeps to let the late answer for "a" arrive, which would list both people if it
    // were used.
    Thread.sleep(200);
    lobby.settle();
    // The list still shows only the answer to the newer query.
    assertEquals(1, found.getAdapter().getItemCount());
    assertEquals("ann@acme.test", ((TextView) found.getChildAt(0).findViewById(R.id.email_text)).getText().toString());
  }
}
