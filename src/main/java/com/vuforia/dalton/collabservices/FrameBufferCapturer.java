package com.vuforia.dalton.collabservices;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.twilio.video.VideoCapturer;
import com.twilio.video.VideoDimensions;
import com.twilio.video.VideoFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.NV21Buffer;
import tvi.webrtc.SurfaceTextureHelper;
import tvi.webrtc.VideoFrame;

/**
 * A video capturer fed from outside.
 * Uses a frame buffer to pull in bytes to send out of the phone. uses a ByteBuffer object to pass into
 * Native video frame.
 */
public class FrameBufferCapturer implements VideoCapturer {

    /**
     * pushFrame delivers nothing unless started is true and an observer is set.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private volatile CapturerObserver observer = null;

    // These should be set by startCapture
    private int captureWidth = 1280;
    private int captureHeight = 720;
    private int captureFramerate = 30;

    // Set by setStreamProperties and reported by getCaptureFormat
    private int formatWidth = 1280;
    private int formatHeight = 720;
    private int formatFramerate = 30;

    // Pushes an NV21 frame to the observer; returns whether it was delivered
    public boolean pushFrame(ByteBuffer frameBuffer, int width, int height) {
        // early return cases.
        final CapturerObserver currentObserver = observer;
        if (!started.get() || currentObserver == null) {
            return false;
        }
        // Timestamp in nanoseconds with millisecond resolution, counted from boot and including
        // deep sleep. Example: 1500 ms gives 1,500,000,000 ns.
        long realTime = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());

        // Push onto the observer.
        if(frameBuffer.hasRemaining()) {
            // Get a readable array of Bytes.
            byte[] buffer = new byte[frameBuffer.remaining()];
            frameBuffer.get(buffer);
            // copy to NV21.
            NV21Buffer nv21Buffer = new NV21Buffer(buffer, width, height, null);
            // create a frame.
            VideoFrame frame = new VideoFrame(nv21Buffer, 0, realTime);
            // Send off this frame to the observer.
            currentObserver.onFrameCaptured(frame);
            // release the buffer.
            nv21Buffer.release();
            return true;
        }
        else {
            // log the frame empty buffer.
            Log.d("TwilioVideoCapturer", "pushNewVideoFrame failed as frameBuffer was empty");
            return false;
        }
    }

    // Part of the VideoCapturer interface
    @Override
    public void startCapture(int width, int height, int fps) {
        // fps is ignored here. getCaptureFormat reports only what setStreamProperties stored.
        started.set(true);
        this.captureWidth = width;
        this.captureHeight = height;
        Log.d("TwilioVideoCapturer", "startCapture called with width = " + width + "Height = " + height + "framerate " + fps);
    }

    /**
     * Changes only the format that getCaptureFormat reports; pushed frames are not scaled or
     * checked against it.
     */
    public void setStreamProperties(int width, int height, int fps) {
        Log.d("TwilioVideoCapturer", "setVideoStreamProperties called with " + width + " " + height + " FPS" + fps);
        this.formatWidth = width;
        this.formatHeight = height;
        this.formatFramerate = fps;
    }

    @Override
    public void stopCapture() {
        started.set(false);
        Log.d("TwilioVideoCapturer", "stopCapture called");
    }

    @Override
    public boolean isScreencast() {
        Log.d("TwilioVideoCapturer", "isScreencast called");
        // Not a screencast.
        return false;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        Log.d("TwilioVideoCapturer", "initialize called");
        this.observer = capturerObserver;
    }

    /**
     * Releases the observer.
     */
    @Override
    public void dispose() {
        // After this, pushFrame returns false until initialize supplies a new observer.
        observer = null;
        Log.d("TwilioVideoCapturer", "dispose called");
    }

    /**
     * Returns the capture format set by {@link #setStreamProperties}.
     */
    @Override
    public VideoFormat getCaptureFormat() {
        VideoDimensions dims = new VideoDimensions(formatWidth, formatHeight);
        Log.d("TwilioVideoCapturer", "getCaptureFormat w="+formatWidth+" h="+formatHeight);
        return new VideoFormat(dims, formatFramerate);
    }
}
