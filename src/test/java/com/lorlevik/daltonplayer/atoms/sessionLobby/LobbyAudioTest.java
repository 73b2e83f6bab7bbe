/*
 * Tests the lobby's microphone muting and the call's audio output. The mute button, a transient
 * loss of audio focus and its return change the microphone, and the tests check the calls the atom
 * records in Engine.calls and the button's drawable. Broadcasts for a wired headset and for a
 * Bluetooth headset change the output, which is read back from the shadow AudioManager.
 * LobbyDriver opens the lobby as the host in each test.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.RemoteAssistanceScreen;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/** Muting in the lobby and the call's audio output. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAudioTest {
  final LobbyDriver lobby = new LobbyDriver();

  @After
  public void forgetThePlayer() {
    Engine.reset();
  }

  /**
   * The activity's AudioManager, which the tests read and which Robolectric shadows.
   */
  AudioManager audio() {
    return (AudioManager) lobby.activity.getSystemService(Context.AUDIO_SERVICE);
  }

  /**
   * Sends the broadcast to the receivers the player registered and lets them run.
   */
  void broadcast(Intent intent) {
    lobby.activity.sendBroadcast(intent);
    lobby.settle();
  }

  @Test
  public void theMuteButtonMutesTheMicrophoneAndTellsTheCore() {
    lobby.open(true);
    lobby.screen(RemoteAssistanceScreen.IN_LOBBY, State.IN_LOBBY);
    ImageView mute = (ImageView) lobby.view(R.id.lobby_mute_button);
    // On opening, the lobby reports the microphone as not muted.
    assertTrue(Engine.calls.contains("updateMuteStatus false"));

    // Muting asks the core to disable audio and reports the mute, and the button switches to its
    // "on" drawable.
    mute.performClick();
    assertTrue(Engine.calls.contains("enableAudio false"));
    assertTrue(Engine.calls.contains("updateMuteStatus true"));
    assertEquals(R.drawable.dp_lobby_mute_button_on, shadowOf(mute.getDrawable()).getCreatedFromResId());
    // The call puts the device in communication mode.
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio().getMode());

    mute.performClick();
    // Unmuting enables audio first and reports the status last, so the order of the last two calls
    // is checked.
    assertEquals("enableAudio true", Engine.calls.get(Engine.calls.size() - 2));
    assertEquals("updateMuteStatus false", Engine.calls.get(Engine.calls.size() - 1));
    assertEquals(R.drawable.dp_lobby_mute_button_off, shadowOf(mute.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void aTransientLossOfAudioFocusMutesAndItsReturnRestoresWhatTheAtomHolds() {
    lobby.open(true);
    AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio()).getLastAudioFocusRequest().listener;

    // A transient loss mutes and leaves the engine's audio disabled.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    assertEquals("updateMuteStatus true", Engine.calls.get(Engine.calls.size() - 1));
    assertFalse(Engine.audioEnabled);

    // The flag is set to enabled while the focus is away, to stand for what the atom holds when
    // focus comes back.
    Engine.audioEnabled = true;
    // The returning focus restores that state, so audio is enabled and the status reported as
    // unmuted.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    lobby.settle();
    assertTrue(Engine.calls.contains("enableAudio true"));
    assertEquals("updateMuteStatus false", Engine.calls.get(Engine.calls.size() - 1));

    // With nothing changed while the focus was away, its return unmutes again.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    // The loss and return that come straight after, with nothing changed between, again end
    // unmuted.
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    lobby.settle();
    assertTrue(Engine.audioEnabled);
    assertEquals("updateMuteStatus false", Engine.calls.get(Engine.calls.size() - 1));
  }

  @Test
  public void theOutputFollowsTheWiredHeadsetAndBluetooth() {
    lobby.open(true);
    // With nothing plugged in, audio goes to the speaker.
    assertTrue(audio().isSpeakerphoneOn());

    // A headset plug with state 1 turns the speaker off; state 0, when it is unplugged, turns it
    // on again.
    broadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
    assertFalse(audio().isSpeakerphoneOn());

    broadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
    assertTrue(audio().isSpeakerphoneOn());

    // A connected Bluetooth headset takes the audio over SCO instead of the speaker.
    broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
    assertFalse(audio().isSpeakerphoneOn());
    assertTrue(audio().isBluetoothScoOn());

    // When it disconnects, SCO stops and the speaker is used again.
    broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
    assertTrue(audio().isSpeakerphoneOn());
    assertFalse(audio().isBluetoothScoOn());
  }
}
