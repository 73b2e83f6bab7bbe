// Part of the video service stand-in (VideoService): a received data track; its messages reach the
// listener on the handler of the thread that set it, as in the SDK.
package stubs.twilio;

import android.os.Handler;

import com.twilio.video.RemoteDataTrack;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RemoteDataTrack.class)
public class ShadowRemoteDataTrack {
  RemoteDataTrack track;
  private RemoteDataTrack.Listener listener;
  private Handler handler;

  @Implementation
  protected synchronized void setListener(RemoteDataTrack.Listener listener) {
    this.listener = listener;
    handler = VideoService.callbackHandler();
  }

  void deliver(String message) {
    deliver(target -> target.onMessage(track, message));
  }

  void deliver(ByteBuffer message) {
    deliver(target -> target.onMessage(track, message));
  }

  private synchronized void deliver(Consumer<RemoteDataTrack.Listener> message) {
    if (listener != null) {
      RemoteDataTrack.Listener target = listener;
      handler.post(() -> message.accept(target));
    }
  }
}
