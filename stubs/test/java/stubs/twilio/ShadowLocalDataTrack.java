// Part of the video service stand-in (VideoService): a local data track; what is sent reaches the
// members that receive it.
package stubs.twilio;

import android.content.Context;

import com.twilio.video.DataTrackOptions;
import com.twilio.video.LocalDataTrack;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import stubs.Instances;

/**
 * Delivers each sent message to every receiving member VideoService lists, each getting its own
 * buffer copy, the caller's position untouched; sending after release throws
 * IllegalStateException.
 */
@Implements(LocalDataTrack.class)
public class ShadowLocalDataTrack {
  final String sid = VideoService.sid("MT");
  private LocalDataTrack track;
  private volatile boolean released;

  @Implementation
  protected static LocalDataTrack create(Context context, DataTrackOptions dataTrackOptions) {
    ShadowLocalDataTrack shadow = new ShadowLocalDataTrack();
    shadow.track = Instances.allocate(LocalDataTrack.class, shadow);
    return shadow.track;
  }

  @Implementation
  protected void send(String message) {
    check();
    for (VideoService.Remote remote : VideoService.remotes(track)) {
      ((ShadowRemoteDataTrack) Shadow.extract(remote.track)).deliver(message);
    }
  }

  @Implementation
  protected void send(ByteBuffer messageBuffer) {
    check();
    byte[] bytes = new byte[messageBuffer.remaining()];
    messageBuffer.duplicate().get(bytes);
    for (VideoService.Remote remote : VideoService.remotes(track)) {
      ((ShadowRemoteDataTrack) Shadow.extract(remote.track)).deliver(ByteBuffer.wrap(bytes.clone()));
    }
  }

  private void check() {
    if (released) {
      throw new IllegalStateException("Cannot send message after data track is released");
    }
  }

  @Implementation
  protected void release() {
    released = true;
  }
}
