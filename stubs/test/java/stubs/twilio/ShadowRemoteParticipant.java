// Part of the video service stand-in (VideoService): another member of the room, whose listener the
// service calls with its track events.
package stubs.twilio;

import com.twilio.video.RemoteParticipant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RemoteParticipant.class)
public class ShadowRemoteParticipant {
  volatile RemoteParticipant.Listener listener;

  @Implementation
  protected void setListener(RemoteParticipant.Listener listener) {
    this.listener = listener;
  }
}
