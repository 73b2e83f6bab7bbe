/*
 * Bridges native code to the Android video SDK: it builds local audio, video and data tracks,
 * joins one room, and forwards room events, remote data messages and remote video frames to native
 * methods. Callers enable the tracks they want and then call connectToVideoRoom, which publishes
 * only the tracks that exist at that moment. Frames pushed through pushNewVideoFrame reach the
 * custom capturer only while a room is live. The listener factories chain: the room listener
 * attaches a participant listener, which attaches a data listener and a video sink to each
 * subscribed track. A shared atomic flag, set while a disconnect runs, gates status updates and
 * data messages into native code, and remote video frames are gated by the frame processor's own
 * flag.
 */
package com.vuforia.dalton.collabservices;

import android.content.Context;
import android.util.Log;

import com.twilio.video.AudioOptions;
import com.twilio.video.ConnectOptions;
import com.twilio.video.DataTrackOptions;
import com.twilio.video.EncodingParameters;
import com.twilio.video.H264Codec;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalAudioTrackStats;
import com.twilio.video.LocalDataTrack;
import com.twilio.video.LocalParticipant;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.LocalVideoTrackStats;
import com.twilio.video.LogLevel;
import com.twilio.video.OpusCodec;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.RemoteVideoTrackStats;
import com.twilio.video.Room;
import com.twilio.video.StatsListener;
import com.twilio.video.StatsReport;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;
import com.twilio.video.Vp8Codec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

/**
 * Holds at most one room at a time, tracked by mVideoRoom, plus one local track of each kind; the
 * capturer and mContext outlive a disconnect, while the tracks and room handle are cleared by it.
 */
public class TwilioVideoRoom {

    // Log tag
    private static final String TAG = "TwilioAndroidSDK";

    // Video Room Handles
    private Context mContext = null;
    /**
     * Non-null from connectToVideoRoom until disconnectVideoRoom, whatever the room's actual
     * state, so a room that dropped on its own still blocks a new connect until
     * disconnectVideoRoom runs.
     */
    private Room mVideoRoom = null;
    /**
     * Never assigned in the shown code, so it stays null.
     */
    private LocalParticipant mLocalParticipant = null;
    /**
     * Created lazily by enableLocalAudio; it is published only if it exists before
     * connectToVideoRoom builds its options.
     */
    private LocalAudioTrack mLocalAudioTrack = null;
    private LocalVideoTrack mLocalVideoTrack = null;
    private LocalDataTrack mLocalDataTrack = null;
    /**
     * Read only by enableLocalDataTrack, so it must be set through setP2PSession before the data
     * track is created to have any effect.
     */
    private boolean mIsP2PRoom = false;

    // Custom Video Capturer
    private FrameBufferCapturer mCustomVideoCapturer = null;

    // Custom IncomingVideoFrame Processor
    private IncomingVideoFrameProcessor mVideoFrameProcessor = null;

    // Set if Disconnect Video Room has been started
    private AtomicBoolean mIsDisconnectVideoRoomStarted = new AtomicBoolean(false);

    // Maintain simple constants
    private static final int MAX_AUDIO_BITRATE_KBPS = 16;
    /**
     * Passed to EncodingParameters as the audio and video caps, in that argument order.
     */
    private static final int MAX_VIDEO_BITRATE_KBPS = 1800;

    // AV Streaming Status constants
    private static final byte AVSTREAMING_STATUS_UNDEFINED = 0;
    /**
     * These byte codes are exactly what onAVStreamingStatusUpdate receives, so renumbering one
     * changes what native code is told.
     */
    private static final byte AVSTREAMING_STATUS_CONNECTED = 1;
    private static final byte AVSTREAMING_STATUS_CONNECTION_FAILED = 2;
    private static final byte AVSTREAMING_STATUS_DISCONNECTED = 3;
    private static final byte AVSTREAMING_STATUS_PEER_ADDED_VIDEO = 4;
    private static final byte AVSTREAMING_STATUS_PEER_REMOVED_VIDEO = 5;
    private static final byte AVSTREAMING_STATUS_PEER_ADDED_AUDIO = 6;
    private static final byte AVSTREAMING_STATUS_PEER_REMOVED_AUDIO = 7;
    private static final byte AVSTREAMING_STATUS_VIDEO_RESOLUTION_NORMAL = 8;
    private static final byte AVSTREAMING_STATUS_VIDEO_RESOLUTION_POOR = 9;

    /**
     * Creates the capturer once for the object's lifetime and a first frame processor; the
     * processor is replaced on a later connect because disconnectVideoRoom discards it.
     */
    public TwilioVideoRoom(Context context)
    {
        mContext = context;
        mCustomVideoCapturer = new FrameBufferCapturer();
        mVideoFrameProcessor = new IncomingVideoFrameProcessor();

        Log.d(TAG, "TwilioVideoRoom Init done");
    }

    /**
     * Releases and nulls each local track so the next enable call creates a fresh one instead of
     * toggling a released track; each null check makes repeated calls harmless.
     */
    private void clearRoomMedia()
    {
        if (mLocalDataTrack != null)
        {
            mLocalDataTrack.release();
            mLocalDataTrack = null;
        }

        if (mLocalVideoTrack != null)
        {
            mLocalVideoTrack.release();
            mLocalVideoTrack = null;
        }

        if (mLocalAudioTrack != null)
        {
            mLocalAudioTrack.release();
            mLocalAudioTrack = null;
        }

        // The context is kept with the room object, so connect or enable calls after this point
        // still pass it to the SDK.

        Log.d(TAG,  "clearRoomMedia done");
    }

    /**
     * Builds the options used when the local audio track is first created; later enable calls
     * reuse the existing track and never pass these options again.
     */
    private AudioOptions enableAudioEchoCancellation()
    {
        return new AudioOptions.Builder()
            .echoCancellation(true)
            .noiseSuppression(true)
            .autoGainControl(true)
            .build();
    }

    /**
     * Implemented in native code; each Java callback below funnels into one of these, most through
     * the disconnect flag check.
     */
    private native void onAVStreamingStatusUpdate(byte avStreamingStatus);
    private native void onTwilioSDKTextMessageReceived(String message);
    private native void onTwilioSDKBinaryMessageReceived(byte[] message);

    private native void onTwilioSDKVideoFrameReceived(ByteBuffer buffY, ByteBuffer buffU, ByteBuffer buffV, int width,
                                                      int height, int rotation, int strideY, int strideU, int strideV);
    private native void processCapturerStats(int width, int height, int frameRate, String codecType);

    private native void processGenericStats(String tag, String status);

    /**
     * Drops the update while a disconnect is in progress. Because disconnectVideoRoom sets the
     * flag before calling disconnect, the DISCONNECTED status from its own onDisconnected callback
     * is not forwarded; a room that drops without that call still reports it.
     */
    private void postAVStreamingStatusUpdate(byte newStatus)
    {
        if (!mIsDisconnectVideoRoomStarted.get())
        {
            onAVStreamingStatusUpdate(newStatus);
        }
    }

    /**
     * A new listener is made for each subscribed data track; all of them share the disconnect flag
     * of this object.
     */
    private RemoteDataTrack.Listener remoteDataTrackListener()
    {
        return new RemoteDataTrack.Listener()
        {

            @Override
            public void onMessage(RemoteDataTrack remoteDataTrack, ByteBuffer message)
            {
                // Only array-backed buffers are forwarded, and the whole backing array is passed
                // as it is. The else branch is also taken while a disconnect is in progress, so
                // the error line is logged then too.
                if (message.hasArray() && !mIsDisconnectVideoRoomStarted.get()) {
                    onTwilioSDKBinaryMessageReceived(message.array());
                }
                else
                {
                    Log.e(TAG, "Unexpected message format of incoming binary message from data channel.");
                }
            }

            @Override
            public void onMessage(RemoteDataTrack remoteDataTrack, String message)
            {
                Log.d(TAG, "Received data channel string message: " + message);

                if(!mIsDisconnectVideoRoomStarted.get())
                    onTwilioSDKTextMessageReceived(message);
            }
        };
    }

    /**
     * One listener per remote participant; enable and disable events of remote audio and video
     * become status codes, and subscriptions attach the data listener or video sink.
     */
    private RemoteParticipant.Listener remoteParticipantListener()
    {
        return new RemoteParticipant.Listener()
        {
            // Audio Events
            @Override
            public void onAudioTrackDisabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onAudioTrackDisabled");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_PEER_REMOVED_AUDIO);
            }

            @Override
            public void onAudioTrackEnabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onAudioTrackEnabled");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_PEER_ADDED_AUDIO);
            }

            @Override
            public void onAudioTrackPublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onAudioTrackPublished");
            }

            @Override
            public void onAudioTrackSubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack
                    remoteAudioTrack)
            {
                Log.d(TAG, "remoteParticipantListener onAudioTrackSubscribed");
            }

            @Override
            public void onAudioTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication,
                                                       TwilioException twilioException)
            {
            }

            @Override
            public void onAudioTrackUnpublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication)
            {
            }

            @Override
            public void onAudioTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack
                    remoteAudioTrack)
            {
            }

            // DataTrack Events
            @Override
            public void onDataTrackPublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onDataTrackPublished");
            }

            @Override
            public void onDataTrackSubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack
                    remoteDataTrack)
            {
                Log.d(TAG, "remoteParticipantListener onDataTrackSubscribed");
                // Without this listener, messages from this remote track never reach native code.
                remoteDataTrack.setListener(remoteDataTrackListener());
            }

            @Override
            public void onDataTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication,
                                                      TwilioException twilioException)
            {
            }

            @Override
            public void onDataTrackUnpublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onDataTrackUnpublished");
            }

            @Override
            public void onDataTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack
                    remoteDataTrack)
            {
            }

            // Video Events
            @Override
            public void onVideoTrackDisabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackDisabled");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_PEER_REMOVED_VIDEO);
            }

            @Override
            public void onVideoTrackEnabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackEnabled");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_PEER_ADDED_VIDEO);
            }

            @Override
            public void onVideoTrackPublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackPublished");
            }

            @Override
            public void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack
                    remoteVideoTrack)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackSubscribed");
                // The sink captures whichever processor is current at subscription time; after a
                // disconnect that processor is stopped, so the sink forwards nothing even if it
                // keeps receiving frames.
                remoteVideoTrack.addSink(new RemoteVideoFrameSink(mVideoFrameProcessor));
            }

            @Override
            public void onVideoTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication,
                                                       TwilioException twilioException)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackSubscriptionFailed");
            }

            @Override
            public void onVideoTrackUnpublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackUnpublished");
            }

            @Override
            public void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack
                    remoteVideoTrack)
            {
                Log.d(TAG, "remoteParticipantListener onVideoTrackUnsubscribed");
            }
        };
    }

    /**
     * Both onConnected and onParticipantConnected attach participant listeners: the first covers
     * participants already in the room, the second those who join later, so every participant's
     * tracks get handled.
     */
    private Room.Listener roomListener()
    {
        return new Room.Listener()
        {
            @Override
            public void onConnectFailure(Room room, TwilioException twilioException)
            {
                Log.d(TAG, "cbRoomListener onConnectFailure to Video Room");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_CONNECTION_FAILED);
            }

            @Override
            public void onConnected(Room room)
            {
                Log.d(TAG, "cbRoomListener Connected to Video Room");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_CONNECTED);

                // Participants present at connect time produce no onParticipantConnected callback,
                // so without this loop their tracks would never get a sink or data listener.
                for (RemoteParticipant participant : room.getRemoteParticipants())
                {
                    Log.d(TAG, "cbRoomListener set remoteParticipantListener");
                    participant.setListener(remoteParticipantListener());
                }
            }

            @Override
            public void onDisconnected(Room room, TwilioException twilioException)
            {
                Log.d(TAG,  "cbRoomListener onDisconnected to Video Room");
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_DISCONNECTED);
            }

            @Override
            public void onParticipantConnected(Room room, RemoteParticipant remoteParticipant)
            {
                Log.d(TAG,  "cbRoomListener onParticipantConnected to room");
                remoteParticipant.setListener(remoteParticipantListener());
            }

            @Override
            public void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant)
            {
                Log.d(TAG,  "cbRoomListener onParticipantConnected to room");
            }

            @Override
            public void onReconnected(Room room)
            {
                Log.d(TAG, "cbRoomListener onReconnected to Video Room");
                // A recovered connection reports CONNECTED again; onReconnecting below posts
                // nothing, so native code sees no status change while reconnection is attempted.
                postAVStreamingStatusUpdate(AVSTREAMING_STATUS_CONNECTED);
            }

            @Override
            public void onReconnecting(Room room, TwilioException e)
            {
                Log.d(TAG, "cbRoomListener onReconnecting to Video Room");
            }

            @Override
            public void onRecordingStarted(Room room)
            {
                Log.d(TAG, "cbRoomListener onRecordingStarted");
            }

            @Override
            public void onRecordingStopped(Room room)
            {
                Log.d(TAG,  "cbRoomListener onRecordingStopped");
            }
        };


    }

    /**
     * Does nothing with no room; otherwise the SDK delivers reports to onStats later. These native
     * calls are not gated by the disconnect flag.
     */
    public void collectVideoRoomStatsAsync()
    {
        if (mVideoRoom != null) {
            mVideoRoom.getStats(new StatsListener() {
                @Override
                public void onStats(List<StatsReport> statsReports) {
                    for (StatsReport report : statsReports) {
                        for (LocalVideoTrackStats stats : report.getLocalVideoTrackStats()) {
                            int width = stats.dimensions.width;
                            int height = stats.dimensions.height;
                            int frameRate = stats.frameRate;
                            String codecType = stats.codec;

                            // Called once per local video track entry in each report, not once per
                            // report.
                            processCapturerStats(width, height, frameRate, codecType);
                        }

                        // Built per report with no separator between entries: one local audio
                        // codec A and one remote video codec B give "LA ARV B". An empty string
                        // means neither kind of track was present and nothing is sent.
                        String codecInfo = "";
                        for (LocalAudioTrackStats stats : report.getLocalAudioTrackStats()) {
                            String codecType = stats.codec;
                            codecInfo += "LA " + codecType;
                        }
                        for (RemoteVideoTrackStats stats : report.getRemoteVideoTrackStats()) {
                            String codecType = stats.codec;
                            codecInfo += "RV " + codecType;
                        }

                        if (codecInfo.length() > 0)
                        {
                            processGenericStats("Info", codecInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Tracks must be enabled before this call to be published; tracks created afterwards are not
     * added by this code.
     */
    public void connectToVideoRoom(String videoRoomId, String videoAccessToken)
    {
        // Also returns while an earlier room object is still held, even if that room has already
        // disconnected on its own.
        if ((mVideoRoom != null))
        {
            //Already connected
            return;
        }

        // The processor is null after disconnectVideoRoom, so a reconnect needs a fresh, enabled
        // processor for new video sinks.
        if (mVideoFrameProcessor == null)
        {
            mVideoFrameProcessor = new IncomingVideoFrameProcessor();
        }

        ConnectOptions.Builder builder = new ConnectOptions.Builder(videoAccessToken).roomName(videoRoomId);

        if (mLocalAudioTrack != null)
        {
            builder.audioTracks(Collections.singletonList(mLocalAudioTrack));
        }

        if (mLocalVideoTrack != null)
        {
            Log.d(TAG,  "connectToVideoRoom localVideoTrack is enabled");
            builder.videoTracks(Collections.singletonList(mLocalVideoTrack));
        }

        if (mLocalDataTrack != null)
        {
            builder.dataTracks(Collections.singletonList(mLocalDataTrack));
        }

        // Codec lists are in preference order, H264 ahead of VP8.
        builder.preferVideoCodecs(Arrays.asList(new H264Codec(), new Vp8Codec()));
        builder.preferAudioCodecs(Collections.singletonList(new OpusCodec()));
        builder.encodingParameters(new EncodingParameters(MAX_AUDIO_BITRATE_KBPS, MAX_VIDEO_BITRATE_KBPS));
        builder.enableInsights(false);

        // Cleared before connecting so callbacks from the new room reach native code; if it stayed
        // set from the last disconnect, every status update and message would be dropped.
        mIsDisconnectVideoRoomStarted.set(false);
        // Connecting is asynchronous: the handle is stored at once, but the result arrives later
        // through roomListener, so isConnectedToVideoRoom is false right after this call.
        mVideoRoom = Video.connect(mContext, builder.build(), roomListener());

        Log.d( TAG, "connectToVideoRoom Done RoomID:" + videoRoomId);
    }

    /**
     * Order matters: the flag and processor stop come first so no status, message or frame reaches
     * native code during teardown; the capture is stopped next, then the room is disconnected and
     * the local tracks are released last.
     */
    public void disconnectVideoRoom()
    {
        mIsDisconnectVideoRoomStarted.set(true);
        if (mVideoFrameProcessor != null)
        {
            mVideoFrameProcessor.stop();
        }
        mCustomVideoCapturer.stopCapture();

        if (mVideoRoom != null)
        {
            mVideoRoom.disconnect();
        }
        // Nulled even when it was already null, which lets connectToVideoRoom accept a new connect
        // and makes pushNewVideoFrame and the send methods stop at once.
        mVideoRoom = null;
        mVideoFrameProcessor = null;

        // wait a short time before clearing room media
        try {
            // Blocks the calling thread for about half a second, so calling this on the UI thread
            // stalls it that long; an interruption is only logged and teardown continues.
            Thread.sleep(510);
        }
        catch (Exception e)
        {
            Log.d(TAG, "Exception ", e);
        }

        // This releases the local tracks. mContext is kept for enable* calls made after a disconnect.
        clearRoomMedia();
    }

    /**
     * The first call creates the track in the given state; later calls only toggle it. A track
     * created while connected is not published by this class.
     */
    public void enableLocalAudio(boolean enable)
    {
        if (mLocalAudioTrack == null)
        {
            AudioOptions audioOptions = enableAudioEchoCancellation();
            mLocalAudioTrack = LocalAudioTrack.create(mContext, enable, audioOptions);
        }
        else
        {
            mLocalAudioTrack.enable(enable);
        }
    }

    /**
     * Created once; the packet-lifetime option is fixed at creation, so a later setP2PSession does
     * not change an existing track.
     */
    public void enableLocalDataTrack()
    {
        if (mLocalDataTrack != null)
        {
            // We have enabled the data track already.
            // No need to enable again.
            return;
        }

        final int maxP2PRetransmissions = 1000;
        final int maxSFURetransmissions = 500;

        // P2P rooms get 1000 and SFU rooms 500, chosen by the flag as it stands when the track is
        // built.
        int maxPacketLifeTime = mIsP2PRoom ? maxP2PRetransmissions :  maxSFURetransmissions;
        DataTrackOptions localDataOptions = (new DataTrackOptions.Builder()).maxPacketLifeTime(maxPacketLifeTime).build();
        mLocalDataTrack = LocalDataTrack.create(mContext, localDataOptions);
    }

    /**
     * Static so it holds only the processor, not this object; the processor itself calls back into
     * the enclosing instance.
     */
    private static class RemoteVideoFrameSink implements VideoSink {

        IncomingVideoFrameProcessor processor;

        RemoteVideoFrameSink(IncomingVideoFrameProcessor p)
        {
            processor = p;
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            Log.d(TAG, "onFrame Received WxH=" + videoFrame.getRotatedWidth() + "x" + videoFrame.getRotatedHeight());
            if (processor != null)
            {
                processor.processFrame(videoFrame);
            }
        }
    }

    /**
     * Inner class because processFrame calls the native frame method on the enclosing object.
     */
    private class IncomingVideoFrameProcessor
    {
        /**
         * Starts true; stop sets it false for good, since nothing here sets it back, so a stopped
         * processor is replaced instead of reused.
         */
        private AtomicBoolean enabled = new AtomicBoolean(true);

        public void processFrame(VideoFrame frame)
        {
            if (enabled.get())
            {
                // toI420 yields a buffer that is released below, so native code must finish with
                // the Y, U and V buffers before the call returns.
                VideoFrame.I420Buffer i420Buffer = frame.getBuffer().toI420();

                // Send the ByteBuffers directly by invoking a JNI native method
                onTwilioSDKVideoFrameReceived(
                        i420Buffer.getDataY(), i420Buffer.getDataU(), i420Buffer.getDataV(),
                        frame.getRotatedWidth(), frame.getRotatedHeight(),
                        frame.getRotation(),
                        i420Buffer.getStrideY(), i420Buffer.getStrideU(), i420Buffer.getStrideV());

                i420Buffer.release();
            }
        }

        public void stop() {
            Log.d(TAG, "stop IncomingVideoFrameProcessor");
            enabled.set(false);
        }
    }

    /**
     * The track is bound to the shared custom capturer, which is the only way frames from
     * pushNewVideoFrame enter the room.
     */
    public void enableLocalVideo(boolean enable)
    {
        if (mLocalVideoTrack == null)
        {
            mLocalVideoTrack = LocalVideoTrack.create(mContext, enable, mCustomVideoCapturer);
            Log.d(TAG, "enableLocalVideo Created Local Video Track"+enable);
        }
        else
        {
            mLocalVideoTrack.enable(enable);
            Log.d(TAG, "LocalVideo Track is"+enable);
        }

    }

    public boolean pushNewVideoFrame(ByteBuffer capturedFrame, int width, int height)
    {
        // Read once into a local so the null check and getState act on the same room even if
        // disconnectVideoRoom nulls the field meanwhile.
        final Room room = mVideoRoom;
        if ((room != null) && (room.getState() != Room.State.DISCONNECTED))
            return mCustomVideoCapturer.pushFrame(capturedFrame, width, height);

        // True here does not mean the frame was sent. A frame that arrives with no live room is
        // silently dropped.
        return true;
    }

    public boolean sendTextDataMessage(String textMessage)
    {
        // Requires both a data track and a CONNECTED room; during reconnection or before the
        // connect callback this returns false without sending.
        if ((mLocalDataTrack == null) || !isConnectedToVideoRoom())
        {
            Log.e(TAG, "sendTextDataMessage returned false");
            return false;
        }

        mLocalDataTrack.send(textMessage);
        return true;
    }

    public boolean sendBinaryDataMessage(ByteBuffer msg)
    {
        // Same preconditions as sendTextDataMessage; the buffer is handed to the track as is.
        if ((mLocalDataTrack == null) || !isConnectedToVideoRoom())
        {
            Log.e(TAG, "sendBinaryDataMessage returned false");
            return false;
        }

        mLocalDataTrack.send(msg);
        return true;
    }

    public void enableTwilioLogging()
    {
        // The SDK log level is set through a static call, so it applies to the whole SDK, not just
        // this room, and nothing here lowers it again.
        Video.setLogLevel(LogLevel.TRACE);
    }

    public boolean isConnectedToVideoRoom()
    {
        // Only the CONNECTED state counts; a held room that is connecting, reconnecting or
        // disconnected returns false.
        return mVideoRoom != null && (mVideoRoom.getState() == Room.State.CONNECTED);
    }

    /**
     * Affects only a data track created after this call by enableLocalDataTrack.
     */
    public void setP2PSession(boolean b) {
        mIsP2PRoom = b;
    }

    public void setVideoStreamProperties(int width, int height, int frameRate)
    {
        // The capturer is kept across a disconnect, so properties set before the next connect apply.
        mCustomVideoCapturer.setStreamProperties(width, height, frameRate);
    }
};
