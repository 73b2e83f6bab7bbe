// Part of the video service stand-in (VideoService): measures a video track's frames for its stats,
// the size of the last frame and the frames in the second up to it.
package stubs.twilio;

import com.twilio.video.VideoDimensions;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import tvi.webrtc.VideoFrame;

final class FrameMeter {
  private final Deque<Long> timestamps = new ArrayDeque<>();
  private VideoDimensions dimensions = new VideoDimensions(0, 0);

  synchronized void count(VideoFrame frame) {
    dimensions = new VideoDimensions(frame.getRotatedWidth(), frame.getRotatedHeight());
    timestamps.addLast(frame.getTimestampNs());
    while (timestamps.getFirst() <= frame.getTimestampNs() - TimeUnit.SECONDS.toNanos(1)) {
      timestamps.removeFirst();
    }
  }

  synchronized VideoDimensions dimensions() {
    return dimensions;
  }

  synchronized int frameRate() {
    return timestamps.size();
  }
}
