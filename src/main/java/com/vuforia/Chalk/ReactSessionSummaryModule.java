/*
 * Bridges session summary data between JavaScript and Native under the module name
 * "SessionSummaryNative". It also manages the SessionSummary directory in app storage, emits a
 * cache-reset event to JavaScript, and shares session JPEG images through a system chooser using
 * FileProvider URIs. A single static instance is set by createInstance and returned by
 * getInstance. shareImages shares only paths that pass isValidSessionAssetPath.
 */
package com.vuforia.Chalk;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.util.ArrayList;

public class ReactSessionSummaryModule extends ReactContextBaseJavaModule {

    private static ReactSessionSummaryModule sReactSessionSummaryModule = null;
    private transient ReactContext mApplicationContext;

    private ReactSessionSummaryModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mApplicationContext = reactContext;
    }

    public static synchronized ReactSessionSummaryModule createInstance(ReactApplicationContext reactContext) {
        sReactSessionSummaryModule = new ReactSessionSummaryModule(reactContext);
        return sReactSessionSummaryModule;
    }

    public static ReactSessionSummaryModule getInstance() {
        return sReactSessionSummaryModule;
    }

    /**
     * Accepts a path only if it contains no "..", starts with the files directory followed by
     * "/SessionSummary/" or "/SessionDetails/", and ends with the case-sensitive ".jpg" or
     * ".jpeg". Example: "<files>/SessionSummary/a.jpg" passes, "<files>/SessionSummary/a.JPG"
     * fails, and "<files>/SessionDetails/../x.jpg" fails at the first check.
     */
    private boolean isValidSessionAssetPath(String pathStr) {
        if (pathStr.contains("..")) {
            return false;
        }

        String filesPath = mApplicationContext.getFilesDir().getPath();
        boolean isValidPath = (pathStr.startsWith(filesPath + "/SessionSummary/") || pathStr.startsWith(filesPath + "/SessionDetails/"));
        if (!isValidPath) {
            return false;
        }

        // Validate image file extension
        isValidPath = (pathStr.endsWith(".jpg") || pathStr.endsWith(".jpeg"));
        if (!isValidPath) {
            return false;
        }

        return true;
    }

    /**
     * Emits the event through RCTDeviceEventEmitter, with params as the payload, which may be
     * null.
     */
    private void sendEvent(ReactContext reactContext, String event, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event, params);
    }

    @ReactMethod
    public void addListener(String eventName) {
        // Required by React Native's event emitter.
    }

    /**
     * If the directory exists, each entry in it is deleted; a failed delete is logged and the loop
     * continues. File.delete fails on non-empty subdirectories, so those remain. If the directory
     * is absent it is created with mkdirs, and a creation failure is only logged.
     */
    public void createAndClearSessionSummaryDirectory() {
        String filesPath = mApplicationContext.getFilesDir().getAbsolutePath();
        File sessionSummaryDir = new File(filesPath + "/SessionSummary");
        if (sessionSummaryDir.exists()) {
            // Clear previous session summaries
            String[] allFiles = sessionSummaryDir.list();
            if (allFiles != null) {
                for (String next : allFiles) {
                    File thisFile = new File(sessionSummaryDir, next);
                    if (!thisFile.delete()) {
                        ChalkLogger.error("Cannot delete file " + next);
                    }
                }
            }
            String msg = "Cleared session summary folder " + sessionSummaryDir.getAbsolutePath();
            ChalkLogger.info(msg);
        } else {
            if (!sessionSummaryDir.mkdirs()) {
                String msg = "Cannot create session summary folder " + sessionSummaryDir.getAbsolutePath();
                ChalkLogger.info(msg);
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "SessionSummaryNative";
    }

    @ReactMethod
    public void getSessionSummary(Promise promise) {
        String sessionSummaryStr = Native.getSessionSummary();
        promise.resolve(sessionSummaryStr);
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // Required by React Native's event emitter.
    }

    /**
     * Tells JavaScript to drop its cached summary; the event carries no payload.
     */
    public void resetReactNativeSessionSummaryCache() {
        sendEvent(mApplicationContext, "sessionSummaryCacheResetEvent", null);
    }

    @ReactMethod
    public void resetSessionSummary() {
        Native.resetSessionSummary();
    }

    @ReactMethod
    public void setSessionSummary(String summaryData) {
        Native.setSessionSummary(summaryData);
    }

    /**
     * Expects a map with a "urls" array of objects, each holding a "path", and an optional "title"
     * used as the subject. The method returns without sharing when the array is missing or empty.
     * Entries with a null path, or whose file does not exist, are skipped.
     */
    @ReactMethod
    public void shareImages(ReadableMap data) {
        ReadableArray imageArray = data.hasKey("urls") ? data.getArray("urls") : null;
        if (imageArray == null || imageArray.size() == 0) {
            return;
        }

        String title = data.hasKey("title") ? data.getString("title") : "";

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> imageUris = new ArrayList<>();

        for (int i = 0; i < imageArray.size(); i++) {
            ReadableMap imageObj = imageArray.getMap(i);
            String path = imageObj.getString("path");
            if (path != null) {
                // One path outside the allowed folders or extensions cancels the whole share, so
                // no chooser is shown.
                if (!isValidSessionAssetPath(path)) {
                    return;
                }
                File file = new File(path);
                if (file.exists()) {
                    // The authority is the package name followed by ".provider". The READ_URI
                    // grant flag set above lets the receiving app open these content URIs.
                    Uri fileURI = FileProvider.getUriForFile(mApplicationContext, mApplicationContext.getPackageName() + ".provider", file);
                    imageUris.add(fileURI);
                }
            }
        }
        // The chooser still opens when every file was missing and the list is empty.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        Intent chooserIntent = Intent.createChooser(shareIntent, "");
        // NEW_TASK is needed because the chooser is started from the application context rather
        // than an activity.
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(chooserIntent);
    }
}
