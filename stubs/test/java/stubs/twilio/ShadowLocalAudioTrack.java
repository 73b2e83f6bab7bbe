// Part of the video service stand-in (VideoService): a local microphone track; enabling or disabling
// it is told to the members that receive it.
package stubs.twilio;

import android.content.Context;

import com.twilio.video.AudioOptions;
import com.twilio.video.LocalAudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.Instances;

@Implements(LocalAudioTrack.class)
public class ShadowLocalAudioTrack {
  final String sid = VideoService.sid("MT");
  private LocalAudioTrack track;
  volatile boolean enabled;
  volatile boolean released;

  @Implementation
  protected static LocalAudioTrack create(Context context, boolean enabled, AudioOptions audioOptions) {
    ShadowLocalAudioTrack shadow = new ShadowLocalAudioTrack();
    shadow.enabled = enabled;
    shadow.track = Instances.allocate(LocalAudioTrack.class, shadow);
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
    released = true;
  }

  @Implementation
  protected boolean isReleased() {
    return released;
  }
}
