/*
 * Loads the player's native libraries from the static initializer, so first use of the class is
 * enough to load them. Two dependency libraries load first. DaltonPlayerComponent then loads with
 * the thread's context class loader switched to this class's loader, and a few SDK wrapper
 * factories are exercised under that same loader. Any failure is logged and rethrown; load()
 * repeats the work only while the loaded flag is still false.
 */
package com.lorlevik.daltonplayer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lorlevik.daltonplayer.atomSDK.ActionExecutor;
import com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture;
import com.lorlevik.daltonplayer.atomSDK.CompletableVoidFuture;

import java9.util.concurrent.CompletableFuture;

/** This class handles loading the native libraries. */
public final class LibraryLoader {
    private static final String LOG_TAG = LibraryLoader.class.getSimpleName();

    private static boolean librariesLoaded = false;

    static {
        loadLibraries();
    }

    public static void load() {
        if (librariesLoaded) {
            return;
        }

        Log.e(LOG_TAG, "Library load was not triggered -- trying to force load now");

        loadLibraries();
    }

    private static void loadLibraries() {
        try {
            Log.d(LOG_TAG, "Loading native libraries...");

            logAndLoadLibrary("VuforiaEngine");
            logAndLoadLibrary("collab_services");

            // Temporarily set the context class loader to this classloader while loading the DaltonPlayer library.
            final Thread currentThread = Thread.currentThread();
            final ClassLoader originalContextClassLoader = currentThread.getContextClassLoader();

            try {
                // The loader stays switched for the component load and the wrapper calls below,
                // and the finally block restores the caller's loader even when loading throws.
                currentThread.setContextClassLoader(LibraryLoader.class.getClassLoader());

                logAndLoadLibrary("DaltonPlayerComponent");

                // The flag is set after the component library loads but before the wrapper calls,
                // so a failure there still leaves it true.
                librariesLoaded = true;

                preloadSelectSwigDirectors();
            } finally {
                currentThread.setContextClassLoader(originalContextClassLoader);
            }

            Log.d(LOG_TAG, "Native libraries loaded.");
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Failed to load native libraries", t);
            throw t;
        }
    }

    private static void logAndLoadLibrary(@NonNull String libName) {
        Log.d(LOG_TAG, "Loading "+libName+"...");

        System.loadLibrary(libName);
    }

    private static void preloadSelectSwigDirectors() {
        // Each factory is called once with trivial input: an already completed future, and a
        // direct executor running an empty task.
        CompletableStringFuture.fromCompletableFuture(CompletableFuture.completedFuture(""));
        CompletableVoidFuture.fromCompletableFuture(CompletableFuture.completedFuture(null));
        ActionExecutor.fromExecutor(Runnable::run).toExecutor().execute(() -> {});
    }
}
