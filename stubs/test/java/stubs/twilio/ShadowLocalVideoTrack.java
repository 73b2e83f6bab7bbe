// Part of the video service stand-in (VideoService): a local video track fed by a capturer. As the
// SDK does, it starts the capturer in the capturer's own format and takes its frames as the video
// source; while enabled, each frame goes to the members that receive the track.
package stubs.twilio;

import android.content.Context;

import com.twilio.video.LocalVideoTrack;
import com.twilio.video.VideoFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.VideoCapturer;
import tvi.webrtc.VideoFrame;

import stubs.Instances;

@Implements(LocalVideoTrack.class)
public class ShadowLocalVideoTrack {
  final String sid = VideoService.sid("MT");
  final FrameMeter meter = new FrameMeter();
  volatile boolean enabled;
  volatile boolean released;
  private LocalVideoTrack track;
  private VideoCapturer capturer;

  @Implementation
  protected static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer) {
    ShadowLocalVideoTrack shadow = new ShadowLocalVideoTrack();
    shadow.enabled = enabled;
    shadow.capturer = videoCapturer;
    VideoFormat format = ((com.twilio.video.VideoCapturer) videoCapturer).getCaptureFormat();
    shadow.track = Instances.allocate(LocalVideoTrack.class, shadow);
    videoCapturer.initialize(null, context, shadow.new Source());
    videoCapturer.startCapture(format.dimensions.width, format.dimensions.height, format.framerate);
    return shadow.track;
  }

  @Implementation
  protected void enable(boolean enable) {
    if (!released && enable != enabled) {
      enabled = enable;
      VideoService.trackEnabled(track, enable);
    }
  }

  @Implementation
  protected void release() {
    if (!released) {
      released = true;
      try {
        capturer.stopCapture();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      capturer.dispose();
    }
  }

  @Implementation
  protected boolean isReleased() {
    return released;
  }

  /** The video source: the capturer's observer. */
  private final class Source implements CapturerObserver {
    @Override
    public void onCapturerStarted(boolean success) {}

    @Override
    public void onCapturerStopped() {}

    @Override
    public void onFrameCaptured(VideoFrame frame) {
      if (!enabled || released) {
        return;
      }
      meter.count(frame);
      for (VideoService.Remote remote : VideoService.remotes(track)) {
        ((ShadowRemoteVideoTrack) Shadow.extract(remote.track)).deliver(frame);
      }
    }
  }
}
