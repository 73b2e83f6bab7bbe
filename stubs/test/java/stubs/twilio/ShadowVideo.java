// Part of the video service stand-in (VideoService): Video.connect hands the connect options to the
// service, which answers the room's listener as the real service would.
package stubs.twilio;

import android.content.Context;

import com.twilio.video.ConnectOptions;
import com.twilio.video.Room;
import com.twilio.video.Video;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Video.class)
public class ShadowVideo {
  @Implementation
  protected static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
    return VideoService.connect(connectOptions, roomListener);
  }
}
