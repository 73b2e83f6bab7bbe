package com.vuforia.Chalk;

import android.os.AsyncTask;
import android.os.ConditionVariable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.lang.ref.WeakReference;

/**
 *  An AsyncTask that will send an event back to ReactNative once the given ConditionVariable is ready.
 *
 */
public class AsyncEventSender extends AsyncTask<Void, Void, Void> {
    /**
     * Held weakly so a pending task does not keep the React context alive.
     */
    private final transient WeakReference<ReactContext> contextRef;
    private final String eventName;
    private final WritableMap eventData;
    private final ConditionVariable readyCondition;

    /**
     * An async task which will send an event back to ReactNative once the given ConditionVariable is ready.
     *
     * @param context the React context the event is sent through.
     * @param eventName the RN side String event name.
     * @param eventData the args to send to RN
     * @param readyCondition the ConditionVariable that we will block on before sending the event back to RN.
     */
    public AsyncEventSender(ReactContext context, final String eventName, final WritableMap eventData, final ConditionVariable readyCondition) {
        this.contextRef = new WeakReference<>(context);
        this.eventName = eventName;
        this.eventData = eventData;
        this.readyCondition = readyCondition;
    }

    /**
     * Polls in 500 ms slices for at most 20 slices (10000 ms), checking cancellation between
     * slices. A slice that opens early still counts as a full 500 ms. A null condition sends at
     * once.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // Block while we wait for the ready condition if not null.
        // Check for cancellation after each block iteration.
        final int WAIT_INTERVAL_MS = 500;
        final int TIMEOUT_MS = 10000;
        long tsMillis = 0; // total sleep in milliseconds
        boolean isReady = false;
        if (this.getReadyCondition() != null) {
            while (!this.isCancelled() && !isReady && tsMillis < TIMEOUT_MS) {
                isReady = this.getReadyCondition().block(WAIT_INTERVAL_MS);
                tsMillis += WAIT_INTERVAL_MS;
            }
        }
        // Cancellation wins over both readiness and timeout, and nothing is sent.
        if (this.isCancelled()) {
            ChalkLogger.info("Sending event \"" + this.getEventName() + "\" was cancelled");
            return null;
        }

        ReactContext context = this.contextRef.get();
        if (context == null) {
            ChalkLogger.error("ReactContext was null while sending event \"" + this.getEventName() + "\". Ignoring event.");
            return null;
        }

        // After a timeout the event is still emitted.
        if (!isReady && tsMillis >= TIMEOUT_MS) {
            ChalkLogger.warning("Sending event \"" + this.getEventName() + "\" timed out. We will send the event anyway, but it may not be received.");
        }

        // Emitted from the background thread.
        context.getJSModule(RCTNativeAppEventEmitter.class).emit(this.getEventName(), this.getEventData());
        return null;
    }

    public String getEventName() {
        return eventName;
    }

    public ConditionVariable getReadyCondition() {
        return readyCondition;
    }

    public WritableMap getEventData() {
        return eventData;
    }
}
