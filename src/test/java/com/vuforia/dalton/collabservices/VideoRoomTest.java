/*
 * Runs two TwilioVideoRoom clients in a room named afresh for each test instance, with tokens and
 * room membership coming from VideoService. What each room reports back is read from the
 * Robolectric shadow extracted for that room, which holds its statuses, messages, frames and
 * stats. Work posted to the main looper runs only when idle() drains it, so the tests call idle()
 * after connecting, after muting and after sending data messages. Frame pushes are checked without
 * idle(), so frames reach the other client during the push call itself.
 */
package com.vuforia.dalton.collabservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.collab.ShadowTwilioVideoRoom;
import stubs.twilio.VideoService;

/** The video room and its frame capturer as the collaboration library drives them, two clients in one room. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest {
  /**
   * Status bytes as the shadow records them; the tests compare them against lists of boxed Bytes.
   */
  private static final byte CONNECTED = 1;
  private static final byte CONNECTION_FAILED = 2;
  private static final byte PEER_ADDED_VIDEO = 4;
  private static final byte PEER_REMOVED_VIDEO = 5;
  private static final byte PEER_ADDED_AUDIO = 6;
  private static final byte PEER_REMOVED_AUDIO = 7;
  /**
   * A 32x24 frame: the NV21 buffer is 32*24*3/2 = 1152 bytes, 768 of luma followed by 384 of
   * interleaved chroma.
   */
  private static final int WIDTH = 32;
  private static final int HEIGHT = 24;

  /**
   * A new name for each test instance, so members(roomName) lists only the clients this test
   * joined.
   */
  private final String roomName = "room-" + UUID.randomUUID();

  /** A client as the library sets one up: stream format and tracks first, then the room. */
  private TwilioVideoRoom join(String identity) {
    return join(new TwilioVideoRoom(RuntimeEnvironment.getApplication()), identity);
  }

  /**
   * Stream format and local tracks are set before connecting; taking an existing room lets a
   * client that has left rejoin with the same object.
   */
  private TwilioVideoRoom join(TwilioVideoRoom room, String identity) {
    // The 15 here is the frame rate that appears later in the stats line as "@15".
    room.setVideoStreamProperties(WIDTH, HEIGHT, 15);
    room.enableLocalAudio(true);
    room.enableLocalVideo(true);
    room.enableLocalDataTrack();
    room.connectToVideoRoom(roomName, VideoService.issueToken(identity));
    // Connection callbacks are posted to the main looper, so they must be drained before the
    // caller reads statuses.
    idle();
    return room;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static ShadowTwilioVideoRoom nativeSide(TwilioVideoRoom room) {
    return Shadow.extract(room);
  }

  /** An NV21 frame: luma counting up, then V = 10 and U = 20 interleaved at half size. */
  private static byte[] nv21Frame() {
    // Luma byte i is cast down, so values wrap every 256 (i = 300 is stored as 44); chroma
    // alternates with V at even offsets and U at odd offsets, which is NV21's VU order.
    byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
    for (int i = 0; i < WIDTH * HEIGHT; i++) {
      frame[i] = (byte) i;
    }
    for (int i = WIDTH * HEIGHT; i < frame.length; i += 2) {
      frame[i] = 10;
      frame[i + 1] = 20;
    }
    return frame;
  }

  @Test
  public void connectsWithItsOptionsAndExchangesDataMessagesBothWays() {
    TwilioVideoRoom ann = join("ann");
    // Bob has neither camera nor microphone: he joins with his data track alone.
    TwilioVideoRoom bob = new TwilioVideoRoom(RuntimeEnvironment.getApplication());
    bob.enableLocalDataTrack();
    bob.connectToVideoRoom(roomName, VideoService.issueToken("bob"));
    idle();

    assertEquals(Collections.singletonList(CONNECTED), nativeSide(ann).statuses);
    assertEquals(Collections.singletonList(CONNECTED), nativeSide(bob).statuses);
    List<VideoService.Member> members = VideoService.members(roomName);
    assertEquals("ann", members.get(0).identity);
    // The first member is ann, and her record holds the codec order and the bitrate caps the
    // library set.
    assertEquals(Arrays.asList("H264", "VP8"), members.get(0).videoCodecs);
    assertEquals(Collections.singletonList("opus"), members.get(0).audioCodecs);
    assertEquals(16, members.get(0).encoding.maxAudioBitrate);
    assertEquals(1800, members.get(0).encoding.maxVideoBitrate);

    // Each send returns true while connected; the messages arrive only after the next idle().
    assertTrue(bob.sendTextDataMessage("hello"));
    assertTrue(bob.sendBinaryDataMessage(ByteBuffer.wrap(new byte[] {1, 2, 3})));
    assertTrue(ann.sendTextDataMessage("hi"));
    idle();
    assertEquals(Collections.singletonList("hello"), nativeSide(ann).textMessages);
    assertArrayEquals(new byte[] {1, 2, 3}, nativeSide(ann).binaryMessages.get(0));
    assertEquals(Collections.singletonList("hi"), nativeSide(bob).textMessages);
  }

  @Test
  public void framesPushedByNativeCodeReachTheOtherSideAsI420Planes() {
    TwilioVideoRoom ann = join("ann");
    TwilioVideoRoom bob = join("bob");

    // The NV21 input comes out as separate I420 planes: U is taken from the odd chroma bytes (20)
    // and V from the even ones (10).
    assertTrue(ann.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT));

    ShadowTwilioVideoRoom.Frame frame = nativeSide(bob).frames.get(0);
    assertEquals(WIDTH, frame.width);
    assertEquals(HEIGHT, frame.height);
    assertEquals(0, frame.rotation);
    // Only the first 768 luma bytes are compared, so a longer plane still passes.
    assertArrayEquals(Arrays.copyOf(nv21Frame(), WIDTH * HEIGHT), Arrays.copyOf(frame.y, WIDTH * HEIGHT));
    assertEquals(20, frame.u[0]);
    // Last V sample of the last chroma row: with HEIGHT/2 = 12 rows and WIDTH/2 = 16 columns, this
    // is strideV*11 + 15.
    assertEquals(10, frame.v[frame.strideV * (HEIGHT / 2 - 1) + WIDTH / 2 - 1]);
    // The sender does not receive its own frames.
    assertTrue(nativeSide(ann).frames.isEmpty());
  }

  @Test
  public void mutingAndUnmutingIsToldToTheOtherSide() {
    TwilioVideoRoom ann = join("ann");
    TwilioVideoRoom bob = join("bob");

    ann.enableLocalAudio(false);
    ann.enableLocalVideo(false);
    idle();
    ann.enableLocalAudio(true);
    ann.enableLocalVideo(true);
    idle();

    // Bob sees the changes in the order ann made them, audio before video both when muting and
    // when unmuting.
    assertEquals(Arrays.asList(CONNECTED, PEER_REMOVED_AUDIO, PEER_REMOVED_VIDEO, PEER_ADDED_AUDIO, PEER_ADDED_VIDEO),
        nativeSide(bob).statuses);
  }

  @Test
  public void statsGiveTheSentVideoAndTheCodecsInUse() {
    TwilioVideoRoom ann = join("ann");
    TwilioVideoRoom bob = join("bob");
    // Fifteen frames from each side, 66 ms apart on the shadow clock, about one second at 15 fps.
    for (int i = 0; i < 15; i++) {
      ann.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT);
      bob.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT);
      ShadowSystemClock.advanceBy(Duration.ofMillis(66));
    }

    ann.collectVideoRoomStatsAsync();
    idle();

    // Stats come as two lines: the capturer's size, frame rate and codec, then an info line with
    // the codecs in use.
    assertEquals(Arrays.asList("Capturer " + WIDTH + "x" + HEIGHT + "@15 H264", "Info: LA opusRV H264"),
        nativeSide(ann).stats);
  }

  @Test
  public void disconnectLeavesTheRoomAndStopsTheTraffic() {
    TwilioVideoRoom ann = join("ann");
    TwilioVideoRoom bob = join("bob");

    ann.disconnectVideoRoom();
    idle();

    // After leaving, text sends return false but a frame push still returns true; neither reaches
    // bob, and ann records no status beyond CONNECTED.
    assertFalse(ann.isConnectedToVideoRoom());
    assertEquals(1, VideoService.members(roomName).size());
    assertEquals("bob", VideoService.members(roomName).get(0).identity);
    assertFalse(ann.sendTextDataMessage("bye"));
    assertTrue(ann.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT));
    assertTrue(bob.sendTextDataMessage("still there?"));
    idle();
    assertTrue(nativeSide(ann).textMessages.isEmpty());
    assertTrue(nativeSide(bob).frames.isEmpty());
    assertEquals(Collections.singletonList(CONNECTED), nativeSide(ann).statuses);
  }

  @Test
  public void aClientThatLeftAndJoinsAgainSendsAndReceivesFramesAgain() {
    TwilioVideoRoom ann = join("ann");
    TwilioVideoRoom bob = join("bob");
    ann.disconnectVideoRoom();
    // Rejoining reuses the same object, so its stream format and tracks are set a second time.
    join(ann, "ann");

    assertTrue(ann.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT));
    assertTrue(bob.pushNewVideoFrame(ByteBuffer.wrap(nv21Frame()), WIDTH, HEIGHT));

    // Each side receives exactly one frame, from the other side's single push.
    assertEquals(1, nativeSide(bob).frames.size());
    assertEquals(1, nativeSide(ann).frames.size());
  }

  @Test
  public void connectWithATokenTheServiceDidNotIssueIsReportedAsFailed() {
    TwilioVideoRoom room = new TwilioVideoRoom(RuntimeEnvironment.getApplication());
    // A token that VideoService did not issue ends in CONNECTION_FAILED, and no member is added to
    // the room.
    room.connectToVideoRoom(roomName, "forged-token");
    idle();

    assertEquals(Collections.singletonList(CONNECTION_FAILED), nativeSide(room).statuses);
    assertFalse(room.isConnectedToVideoRoom());
    assertTrue(VideoService.members(roomName).isEmpty());
  }
}
