// Stand-in for libcollab_services, the native collaboration library (not in the repo), on the side
// where it hears from TwilioVideoRoom: each native keeps what the room told it (statuses, data
// messages, copies of the video frames' planes, stats), per room, as the library would take it in.
package stubs.collab;

import com.vuforia.dalton.collabservices.TwilioVideoRoom;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TwilioVideoRoom.class)
public class ShadowTwilioVideoRoom {
  public final List<Byte> statuses = Collections.synchronizedList(new ArrayList<>());
  public final List<String> textMessages = Collections.synchronizedList(new ArrayList<>());
  public final List<byte[]> binaryMessages = Collections.synchronizedList(new ArrayList<>());
  public final List<Frame> frames = Collections.synchronizedList(new ArrayList<>());
  public final List<String> stats = Collections.synchronizedList(new ArrayList<>());

  /** A received video frame as the library copies it before the call returns. */
  public static final class Frame {
    public final byte[] y;
    public final byte[] u;
    public final byte[] v;
    public final int width;
    public final int height;
    public final int rotation;
    public final int strideY;
    public final int strideU;
    public final int strideV;

    Frame(byte[] y, byte[] u, byte[] v, int width, int height, int rotation, int strideY, int strideU, int strideV) {
      this.y = y;
      this.u = u;
      this.v = v;
      this.width = width;
      this.height = height;
      this.rotation = rotation;
      this.strideY = strideY;
      this.strideU = strideU;
      this.strideV = strideV;
    }
  }

  private static byte[] copy(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.duplicate().get(bytes);
    return bytes;
  }

  @Implementation
  protected void onAVStreamingStatusUpdate(byte avStreamingStatus) {
    statuses.add(avStreamingStatus);
  }

  @Implementation
  protected void onTwilioSDKTextMessageReceived(String message) {
    textMessages.add(message);
  }

  @Implementation
  protected void onTwilioSDKBinaryMessageReceived(byte[] message) {
    binaryMessages.add(message.clone());
  }

  @Implementation
  protected void onTwilioSDKVideoFrameReceived(ByteBuffer buffY, ByteBuffer buffU, ByteBuffer buffV, int width,
      int height, int rotation, int strideY, int strideU, int strideV) {
    frames.add(new Frame(copy(buffY), copy(buffU), copy(buffV), width, height, rotation, strideY, strideU, strideV));
  }

  @Implementation
  protected void processCapturerStats(int width, int height, int frameRate, String codecType) {
    stats.add("Capturer " + width + "x" + height + "@" + frameRate + " " + codecType);
  }

  @Implementation
  protected void processGenericStats(String tag, String status) {
    stats.add(tag + ": " + status);
  }
}
