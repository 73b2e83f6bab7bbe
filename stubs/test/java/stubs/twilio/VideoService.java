// Stand-in for the video service (Twilio's rooms in the cloud) and the SDK's native media library
// (video-android 7.10.2), neither of which runs here. It keeps the rooms of this process: a client
// that connects with a token the service issued joins the room by name, publishes the tracks of its
// connect options and subscribes to the others'; data messages, video frames and track
// enable/disable go to the other members, and room and participant events reach their listeners on
// the handler of the thread that asked, as the SDK delivers them. The Shadow* classes of this
// package are the SDK objects the video room uses, backed by this service.
package stubs.twilio;

import android.os.Handler;
import android.os.Looper;

import com.twilio.video.AudioCodec;
import com.twilio.video.ConnectOptions;
import com.twilio.video.EncodingParameters;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalDataTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.Room;
import com.twilio.video.TrackPriority;
import com.twilio.video.TwilioException;
import com.twilio.video.VideoCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.Instances;

public final class VideoService {
  private static final Map<String, String> identities = new HashMap<>();
  private static final Map<String, List<Member>> rooms = new HashMap<>();
  private static int nextSid;

  private VideoService() {}

  /** The application server's part: an access token with which the identity may join rooms. */
  public static synchronized String issueToken(String identity) {
    String token = UUID.randomUUID().toString();
    identities.put(token, identity);
    return token;
  }

  /** The members of a room, in the order they joined. */
  public static synchronized List<Member> members(String roomName) {
    return new ArrayList<>(rooms.getOrDefault(roomName, new ArrayList<>()));
  }

  static Handler callbackHandler() {
    return new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
  }

  static synchronized String sid(String prefix) {
    return prefix + (++nextSid);
  }

  private static <T> T call(Object target, String method) {
    return ReflectionHelpers.callInstanceMethod(target, method);
  }

  static <T> T construct(Class<T> type, Object... args) {
    ClassParameter<?>[] parameters = new ClassParameter<?>[args.length];
    for (int i = 0; i < args.length; i++) {
      Class<?> kind = args[i] instanceof Boolean ? boolean.class : args[i] instanceof Integer ? int.class
          : args[i] instanceof Long ? long.class : args[i] instanceof Double ? double.class : args[i].getClass();
      parameters[i] = ClassParameter.from(kind, args[i]);
    }
    return ReflectionHelpers.callConstructor(type, parameters);
  }

  static Room connect(ConnectOptions options, Room.Listener listener) {
    ShadowRoom shadow = new ShadowRoom();
    Room room = Instances.allocate(Room.class, shadow);
    Member member = new Member(room, options, listener);
    shadow.member = member;
    member.handler.post(() -> join(member));
    return room;
  }

  private static void join(Member member) {
    List<Member> others;
    synchronized (VideoService.class) {
      member.identity = identities.get(member.token);
      if (member.identity == null) {
        TwilioException error = construct(TwilioException.class,
            TwilioException.ACCESS_TOKEN_INVALID_EXCEPTION, "Invalid Access Token", "");
        member.state = Room.State.DISCONNECTED;
        member.listener.onConnectFailure(member.room, error);
        return;
      }
      List<Member> room = rooms.computeIfAbsent(member.roomName, name -> new ArrayList<>());
      others = new ArrayList<>(room);
      for (Member other : others) {
        member.see(other);
        other.see(member);
        RemoteParticipant participant = other.peers.get(member).participant;
        other.handler.post(() -> other.listener.onParticipantConnected(other.room, participant));
        other.subscribe(member);
      }
      room.add(member);
      member.state = Room.State.CONNECTED;
    }
    member.listener.onConnected(member.room);
    for (Member other : others) {
      member.subscribe(other);
    }
  }

  static synchronized void leave(Member member) {
    if (member.state == Room.State.DISCONNECTED) {
      return;
    }
    member.state = Room.State.DISCONNECTED;
    List<Member> room = rooms.get(member.roomName);
    room.remove(member);
    if (room.isEmpty()) {
      rooms.remove(member.roomName);
    }
    for (Member other : room) {
      Peer peer = other.peers.remove(member);
      member.peers.remove(other);
      other.handler.post(() -> other.listener.onParticipantDisconnected(other.room, peer.participant));
    }
    member.handler.post(() -> member.listener.onDisconnected(member.room, null));
  }

  /** The member that published a local track, or null while it is not published. */
  static synchronized Member publisher(Object localTrack) {
    for (List<Member> room : rooms.values()) {
      for (Member member : room) {
        if (member.audioTracks.contains(localTrack) || member.videoTracks.contains(localTrack)
            || member.dataTracks.contains(localTrack)) {
          return member;
        }
      }
    }
    return null;
  }

  /** The remote tracks (and their publications) through which the other members receive a local track. */
  static synchronized List<Remote> remotes(Object localTrack) {
    List<Remote> remotes = new ArrayList<>();
    Member publisher = publisher(localTrack);
    if (publisher != null) {
      for (Member other : rooms.get(publisher.roomName)) {
        Peer peer = other.peers.get(publisher);
        if (peer != null && peer.tracks.containsKey(localTrack)) {
          remotes.add(peer.tracks.get(localTrack));
        }
      }
    }
    return remotes;
  }

  /** A client connected (or connecting) to a room. */
  public static final class Member {
    final Room room;
    final Room.Listener listener;
    final Handler handler = callbackHandler();
    final String token;
    public final String roomName;
    public String identity;
    public final List<String> audioCodecs = new ArrayList<>();
    public final List<String> videoCodecs = new ArrayList<>();
    public final EncodingParameters encoding;
    final List<LocalAudioTrack> audioTracks;
    final List<LocalVideoTrack> videoTracks;
    final List<LocalDataTrack> dataTracks;
    final String sid = sid("PA");
    volatile Room.State state = Room.State.CONNECTING;
    /** How this member sees each other member of the room. */
    final Map<Member, Peer> peers = new LinkedHashMap<>();

    Member(Room room, ConnectOptions options, Room.Listener listener) {
      this.room = room;
      this.listener = listener;
      token = call(options, "getAccessToken");
      roomName = call(options, "getRoomName");
      // A client may connect with no tracks of a kind: the options then hold no list for it.
      audioTracks = Objects.requireNonNullElse(call(options, "getAudioTracks"), List.of());
      videoTracks = Objects.requireNonNullElse(call(options, "getVideoTracks"), List.of());
      dataTracks = Objects.requireNonNullElse(call(options, "getDataTracks"), List.of());
      encoding = call(options, "getEncodingParameters");
      for (AudioCodec codec : ReflectionHelpers.<List<AudioCodec>>getField(options, "preferredAudioCodecs")) {
        audioCodecs.add(codec.getName());
      }
      for (VideoCodec codec : ReflectionHelpers.<List<VideoCodec>>getField(options, "preferredVideoCodecs")) {
        videoCodecs.add(codec.getName());
      }
    }

    /** The codec the service encodes this member's video with: its first choice, else the default. */
    String videoCodec() {
      return videoCodecs.isEmpty() ? "VP8" : videoCodecs.get(0);
    }

    String audioCodec() {
      return audioCodecs.isEmpty() ? "opus" : audioCodecs.get(0);
    }

    List<RemoteParticipant> remoteParticipants() {
      List<RemoteParticipant> participants = new ArrayList<>();
      for (Peer peer : peers.values()) {
        participants.add(peer.participant);
      }
      return participants;
    }

    private void see(Member other) {
      Peer peer = new Peer();
      for (LocalAudioTrack track : other.audioTracks) {
        ShadowLocalAudioTrack local = Shadow.extract(track);
        peer.tracks.put(track, new Remote(Instances.allocate(RemoteAudioTrack.class, null),
            construct(RemoteAudioTrackPublication.class, true, local.enabled, local.sid, local.sid, TrackPriority.STANDARD)));
      }
      for (LocalVideoTrack track : other.videoTracks) {
        ShadowLocalVideoTrack local = Shadow.extract(track);
        ShadowRemoteVideoTrack remote = new ShadowRemoteVideoTrack();
        remote.codec = other.videoCodec();
        peer.tracks.put(track, new Remote(Instances.allocate(RemoteVideoTrack.class, remote),
            construct(RemoteVideoTrackPublication.class, true, local.enabled, local.sid, local.sid, TrackPriority.STANDARD)));
      }
      for (LocalDataTrack track : other.dataTracks) {
        ShadowLocalDataTrack local = Shadow.extract(track);
        ShadowRemoteDataTrack remote = new ShadowRemoteDataTrack();
        remote.track = Instances.allocate(RemoteDataTrack.class, remote);
        peer.tracks.put(track, new Remote(remote.track,
            construct(RemoteDataTrackPublication.class, true, true, local.sid, local.sid, TrackPriority.STANDARD)));
      }
      peers.put(other, peer);
    }

    /** Subscribes to each track the other member published, as the service does on joining. */
    private void subscribe(Member other) {
      Peer peer = peers.get(other);
      for (Remote remote : peer.tracks.values()) {
        handler.post(() -> {
          RemoteParticipant.Listener listener = peer.listener();
          if (listener == null) {
            return;
          }
          if (remote.track instanceof RemoteAudioTrack) {
            listener.onAudioTrackSubscribed(peer.participant, (RemoteAudioTrackPublication) remote.publication,
                (RemoteAudioTrack) remote.track);
          } else if (remote.track instanceof RemoteVideoTrack) {
            listener.onVideoTrackSubscribed(peer.participant, (RemoteVideoTrackPublication) remote.publication,
                (RemoteVideoTrack) remote.track);
          } else {
            listener.onDataTrackSubscribed(peer.participant, (RemoteDataTrackPublication) remote.publication,
                (RemoteDataTrack) remote.track);
          }
        });
      }
    }
  }

  /** Another member as one member sees it: a remote participant with the remote tracks it receives. */
  static final class Peer {
    final RemoteParticipant participant = Instances.allocate(RemoteParticipant.class, new ShadowRemoteParticipant());
    final Map<Object, Remote> tracks = new LinkedHashMap<>();

    RemoteParticipant.Listener listener() {
      return ((ShadowRemoteParticipant) Shadow.extract(participant)).listener;
    }

    /** Tells this participant's listener that a track it publishes was enabled or disabled. */
    void trackEnabled(Object localTrack, boolean enabled, Handler handler) {
      Remote remote = tracks.get(localTrack);
      ReflectionHelpers.callInstanceMethod(remote.publication, "setEnabled", ClassParameter.from(boolean.class, enabled));
      handler.post(() -> {
        RemoteParticipant.Listener listener = listener();
        if (listener == null) {
          return;
        }
        if (remote.track instanceof RemoteAudioTrack) {
          RemoteAudioTrackPublication publication = (RemoteAudioTrackPublication) remote.publication;
          if (enabled) {
            listener.onAudioTrackEnabled(participant, publication);
          } else {
            listener.onAudioTrackDisabled(participant, publication);
          }
        } else {
          RemoteVideoTrackPublication publication = (RemoteVideoTrackPublication) remote.publication;
          if (enabled) {
            listener.onVideoTrackEnabled(participant, publication);
          } else {
            listener.onVideoTrackDisabled(participant, publication);
          }
        }
      });
    }
  }

  /** A remote track and its publication. */
  static final class Remote {
    final Object track;
    final Object publication;

    Remote(Object track, Object publication) {
      this.track = track;
      this.publication = publication;
    }
  }

  /** Tells every member that receives the track that its publisher enabled or disabled it. */
  static synchronized void trackEnabled(Object localTrack, boolean enabled) {
    Member publisher = publisher(localTrack);
    if (publisher == null) {
      return;
    }
    for (Member other : rooms.get(publisher.roomName)) {
      Peer peer = other.peers.get(publisher);
      if (peer != null) {
        peer.trackEnabled(localTrack, enabled, other.handler);
      }
    }
  }
}
