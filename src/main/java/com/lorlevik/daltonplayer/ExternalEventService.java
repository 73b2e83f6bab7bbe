package com.lorlevik.daltonplayer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The ExternalEventService is a local bound service that can be used for triggering
 * External Events in the DaltonPlayer via a bound ServiceConnection.
 * The binder in onBind returns our local service instance, which
 * provides the capability to register the supported external event names/tags and to
 * trigger the external events with an arbitrary string data payload.
 * Events are fire-and-forget (no responses).
 */
public class ExternalEventService extends Service {
    private static final String LOG_TAG = ExternalEventService.class.getSimpleName();

    /**
     * Clients receive this service object directly from the binder, not a proxy.
     */
    public class ServiceBinder extends Binder {
        public ExternalEventService getService() {
            return ExternalEventService.this;
        }
    }
    private final IBinder mBinder = new ServiceBinder();

    public interface Listener {
        void onExternalEvent(@NonNull String data);
    }

    private Map<String, Listener> mEvents = Collections.emptyMap();

    // These methods are synchronized on this instance; the registered map is only ever replaced,
    // never modified in place, and the listener is invoked while holding the lock.
    public synchronized void triggerExternalEvent(@NonNull String eventTag, @NonNull String data) {
        // Tags that are not in the registered map are ignored.
        if (!mEvents.containsKey(eventTag))
            return;

        mEvents.get(eventTag).onExternalEvent(data);
    }

    public synchronized Set<String> getExternalEvents() {
        return mEvents.keySet();
    }

    /**
     * Replaces the whole registration, so previously registered listeners stop receiving events.
     * The caller's map is stored as given.
     */
    public synchronized void registerExternalEvents(@NonNull Map<String, Listener> events) {
        mEvents = events;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
