package com.lorlevik.daltonplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.lorlevik.daltonplayer.atomSDK.StringSet;
import com.lorlevik.daltonplayer.core.ExternalEventServiceWrapper;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A thin wrapper around an instance of ExternalEventService presenting an SDK binding-independent API.
 *
 * This also manages the service binding lifecycle, meaning, the underlying service
 * will stay bound until unregisterService is called on the wrapper.
 */
public final class ExternalEventServiceNativeWrapper extends ExternalEventServiceWrapper {
    private static final String LOG_TAG = ExternalEventServiceNativeWrapper.class.getSimpleName();

    /**
     * Converts to the SDK set type. A null input gives an empty set.
     */
    private StringSet set2StringSet(Set<String> from) {
        StringSet to = new StringSet();
        if (from != null)
            to.addAll(from);
        return to;
    }


    @Override
    public StringSet getRegisteredEventTags() {
        // While unbound, no tags are reported.
        return set2StringSet(mExternalEventServiceIsBound.get() ? mExternalEventService.getExternalEvents() : null);
    }

    @Override
    public void triggerExternalEvent(String eventTag, String eventData) {
        // Events triggered while unbound are dropped with no error.
        if (mExternalEventServiceIsBound.get())
            mExternalEventService.triggerExternalEvent(eventTag, eventData);
    }

    // Non-API
    private ExternalEventService mExternalEventService = null;

    // ------------------------------------------
    // Service binding handling:

    private final AtomicBoolean mExternalEventServiceIsBound = new AtomicBoolean(false);
    private final AtomicBoolean mExternalEventServiceBindRequested = new AtomicBoolean(false);

    /**
     * Blocks until onServiceConnected marks the service bound, or no bind is requested any more (a
     * withdrawn bind gets no connection callback). Connection callbacks arrive on the main thread,
     * so calling this there would never return. It waits in 100 ms slices and re-checks the flags
     * each time. An interrupt does not end the wait.
     */
    public void awaitServiceBinding() {
        synchronized(mExternalEventServiceIsBound) {
            while (!mExternalEventServiceIsBound.get() && mExternalEventServiceBindRequested.get())
                try {
                    mExternalEventServiceIsBound.wait(100);
                } catch(InterruptedException e) {
                    continue;
                }
        }
    }

    @MainThread
    public boolean registerService(Context android_app_context) {
        // BIND_AUTO_CREATE starts the service if it is not running. A true result means binding is
        // under way, not that it has finished.
        boolean requested = android_app_context.bindService(
                new Intent(android_app_context, ExternalEventService.class),
                mExternalServiceConnection,
                Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
        if (requested)
            mExternalEventServiceBindRequested.set(true);
        return requested;
    }

    @WorkerThread
    public boolean registerServiceBlocking(Context android_app_context) {
        // When bindService fails no connection callback will come, so waiting here would block
        // forever.
        if (!registerService(android_app_context))
            return false;

        awaitServiceBinding();
        return true;
    }

    @MainThread
    public void unregisterService(Context android_app_context) {
        if (mExternalEventServiceBindRequested.getAndSet(false))
            android_app_context.unbindService(mExternalServiceConnection);
        // Clearing the flag makes later calls report no tags and drop events.
        mExternalEventServiceIsBound.set(false);
    }

    private ServiceConnection mExternalServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder binder) {
            Log.i(LOG_TAG, "Binding to External Event Service");

            final ExternalEventService.ServiceBinder _binder = (ExternalEventService.ServiceBinder) binder;
            // The service reference is stored before the atomic flag is set. A thread that sees
            // the flag as true therefore also sees the reference.
            mExternalEventService = _binder.getService();

            // The flag is set and notified under the same monitor awaitServiceBinding waits on, so
            // a waiter cannot miss the change between its check and its wait.
            synchronized(mExternalEventServiceIsBound) {
                mExternalEventServiceIsBound.set(true);
                mExternalEventServiceIsBound.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            Log.i(LOG_TAG, "Unbinding from External Event Service");

            // The stale service reference is kept; every use is gated on the flag.
            synchronized(mExternalEventServiceIsBound) {
                mExternalEventServiceIsBound.set(false);
                mExternalEventServiceIsBound.notifyAll();
            }
        }
    };
}
