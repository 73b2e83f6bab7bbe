/*
 * Starts a background thread named DaltonPlayer-Preload that initializes the activity, fragment
 * and manager classes and then loads the native libraries; preload returns at once without waiting
 * for it.
 */
package com.lorlevik.daltonplayer;

import android.util.Log;

import com.lorlevik.daltonplayer.core.DaltonPlayerManager;

final public class Preloader {
    public static void preload() {
        final Thread preloadThread = new Thread(() -> {
            final String logTag = Preloader.class.getSimpleName();

            Log.d(logTag, "Starting DaltonPlayer pre-load...");

            Class<?>[] classesToPreload = new Class<?>[] {
                    DaltonPlayerActivity.class,
                    DaltonPlayerFragment.class,
                    DaltonPlayerManager.class,
            };

            for (Class<?> c : classesToPreload) {
                try {
                    // forName runs static initializers, and a class that fails is logged while the
                    // loop moves on to the next.
                    Class.forName(c.getName());
                } catch (Throwable throwable) {
                    Log.e(logTag, "Failed to preload " + c, throwable);
                }
            }

            // First access here also runs LibraryLoader's static initializer.
            LibraryLoader.load();

            Log.d(logTag, "DaltonPlayer pre-load complete.");
        }, "DaltonPlayer-Preload");

        preloadThread.start();
    }
}
