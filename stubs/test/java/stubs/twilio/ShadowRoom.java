// Part of the video service stand-in (VideoService): a room as its client holds it.
package stubs.twilio;

import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalAudioTrackStats;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.LocalVideoTrackStats;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.RemoteVideoTrackStats;
import com.twilio.video.Room;
import com.twilio.video.StatsListener;
import com.twilio.video.StatsReport;
import com.twilio.video.VideoDimensions;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Room.class)
public class ShadowRoom {
  VideoService.Member member;

  @Implementation
  protected Room.State getState() {
    return member.state;
  }

  @Implementation
  protected List<RemoteParticipant> getRemoteParticipants() {
    synchronized (VideoService.class) {
      return member.remoteParticipants();
    }
  }

  @Implementation
  protected void disconnect() {
    VideoService.leave(member);
  }

  /** One report for the room's media connection: the tracks it sends and the video it receives. */
  @Implementation
  protected void getStats(StatsListener statsListener) {
    if (member.state == Room.State.DISCONNECTED) {
      return;
    }
    // Unlike the SDK, whose report carries measured values, this report fixes loss, byte, packet
    // and level counters at zero and the SSRC as empty; only the frame size and frame rate come
    // from the frame meters.
    StatsReport report = VideoService.construct(StatsReport.class, VideoService.sid("PC"));
    double now = System.currentTimeMillis();
    synchronized (VideoService.class) {
      for (LocalAudioTrack track : member.audioTracks) {
        ShadowLocalAudioTrack local = Shadow.extract(track);
        add(report, "addLocalAudioTrackStats", VideoService.construct(LocalAudioTrackStats.class,
            local.sid, 0, member.audioCodec(), "", now, 0L, 0, 0L, 0, 0));
      }
      for (LocalVideoTrack track : member.videoTracks) {
        ShadowLocalVideoTrack local = Shadow.extract(track);
        VideoDimensions sent = local.meter.dimensions();
        int frameRate = local.meter.frameRate();
        add(report, "addLocalVideoTrackStats", VideoService.construct(LocalVideoTrackStats.class,
            local.sid, 0, member.videoCodec(), "", now, 0L, 0, 0L, sent, sent, frameRate, frameRate));
      }
      for (VideoService.Peer peer : member.peers.values()) {
        for (VideoService.Remote remote : peer.tracks.values()) {
          if (remote.track instanceof RemoteVideoTrack) {
            ShadowRemoteVideoTrack received = Shadow.extract(remote.track);
            add(report, "addVideoTrackStats", VideoService.construct(RemoteVideoTrackStats.class,
                ((RemoteVideoTrackPublication) remote.publication).getTrackSid(), 0, received.codec, "", now, 0L, 0,
                received.meter.dimensions(), received.meter.frameRate()));
          }
        }
      }
    }
    VideoService.callbackHandler().post(() -> statsListener.onStats(Collections.singletonList(report)));
  }

  private static void add(StatsReport report, String method, Object stats) {
    ReflectionHelpers.callInstanceMethod(report, method, ClassParameter.from(stats.getClass(), stats));
  }
}
