// Part of the video service stand-in (VideoService): a received video track; the publisher's frames
// reach its sinks as they are captured.
package stubs.twilio;

import com.twilio.video.RemoteVideoTrack;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

@Implements(RemoteVideoTrack.class)
public class ShadowRemoteVideoTrack {
  final FrameMeter meter = new FrameMeter();
  String codec;
  private final List<VideoSink> sinks = new ArrayList<>();

  @Implementation
  protected synchronized void addSink(VideoSink videoSink) {
    sinks.add(videoSink);
  }

  void deliver(VideoFrame frame) {
    meter.count(frame);
    List<VideoSink> targets;
    synchronized (this) {
      targets = new ArrayList<>(sinks);
    }
    for (VideoSink sink : targets) {
      sink.onFrame(frame);
    }
  }
}
