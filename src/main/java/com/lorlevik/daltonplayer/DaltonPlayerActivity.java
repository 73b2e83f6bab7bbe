/*
 * Hosts a DaltonPlayerFragment in a full activity and turns the launch intent into fragment
 * arguments and window settings. The static block fixes the extra keys: the shared ones are the
 * fragment's own argument keys, and the rest are prefixed with the fragment's package name. When a
 * DaltonPlayerFragment attaches, onAttachFragment copies the intent's extras and data URI into its
 * arguments. onCreate inflates the layout and then applies optional window flags and orientation.
 * The fragment reports back through setDaltonPlayerResult, which becomes this activity's RESULT_OK
 * result.
 */
package com.lorlevik.daltonplayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Objects;

public class DaltonPlayerActivity extends AppCompatActivity implements DaltonPlayerFragment.DaltonPlayerResultSink {
    private static final String LOG_TAG = DaltonPlayerActivity.class.getSimpleName();

    private static final Package PACKAGE;
    private static final String PACKAGE_NAME;

    // Args shared with DaltonPlayerFragment.
    public static final String EXTRA_CLIENT_ROLE;
    public static final String EXTRA_EXPERIENCE;
    public static final String EXTRA_HTTP_HEADER_PROVIDER;
    public static final String EXTRA_HTTP_HEADER_PROVIDER_BUNDLE;
    public static final String EXTRA_REQUEST_ALL_PERMISSIONS;
    public static final String EXTRA_ENVIRONMENT_PARAMS;
    public static final String EXTRA_LOADING_BACKGROUND_COLOR;

    // DaltonPlayerActivity-specific args and result data.
    public static final String EXTRA_WINDOW_FLAGS;
    public static final String EXTRA_REQUESTED_ORIENTATION;
    public static final String RESULT_EXTRA_DALTON_PLAYER_RESULT;

    static {
        PACKAGE = DaltonPlayerFragment.class.getPackage();
        // getPackage may return null, and the empty fallback then makes the keys below start with
        // a dot, e.g. ".windowFlags".
        PACKAGE_NAME = (PACKAGE != null) ? PACKAGE.getName() : "";
        // These are the same strings as the fragment's ARG keys, so a caller filling the intent
        // uses exactly the names the fragment reads from its arguments.
        EXTRA_CLIENT_ROLE = DaltonPlayerFragment.ARG_CLIENT_ROLE;
        EXTRA_EXPERIENCE = DaltonPlayerFragment.ARG_EXPERIENCE;
        EXTRA_HTTP_HEADER_PROVIDER = DaltonPlayerFragment.ARG_HTTP_HEADER_PROVIDER;
        EXTRA_HTTP_HEADER_PROVIDER_BUNDLE = DaltonPlayerFragment.ARG_HTTP_HEADER_PROVIDER_BUNDLE;
        EXTRA_REQUEST_ALL_PERMISSIONS = DaltonPlayerFragment.ARG_REQUEST_ALL_PERMISSIONS;
        EXTRA_ENVIRONMENT_PARAMS = DaltonPlayerFragment.ARG_ENVIRONMENT_PARAMS;
        EXTRA_LOADING_BACKGROUND_COLOR = DaltonPlayerFragment.ARG_LOADING_BACKGROUND_COLOR;

        // The fragment sits in com.lorlevik.daltonplayer, so this yields
        // "com.lorlevik.daltonplayer.windowFlags"; the result key likewise ends in
        // ".shutdownState".
        EXTRA_WINDOW_FLAGS = PACKAGE_NAME + ".windowFlags";
        EXTRA_REQUESTED_ORIENTATION = PACKAGE_NAME + ".requestedOrientation";
        RESULT_EXTRA_DALTON_PLAYER_RESULT = PACKAGE_NAME + ".shutdownState";
    }

    public DaltonPlayerActivity() {
        Log.d(LOG_TAG, "New instance constructed");
    }

    @Override
    public void finish() {
        Log.d(LOG_TAG, "finish called");
        super.finish();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Log.d(LOG_TAG, "onAttachFragment");

        super.onAttachFragment(fragment);

        // Other fragments get only the default handling, and a null intent leaves the fragment's
        // arguments untouched.
        if (fragment instanceof DaltonPlayerFragment) {
            Intent intent = getIntent();
            if (intent != null) {
                DaltonPlayerFragment daltonPlayerFragment = (DaltonPlayerFragment) fragment;
                Bundle args = daltonPlayerFragment.getArguments();
                // Existing arguments are kept and extended; only the keys written below are
                // overwritten.
                if (args == null) {
                    args = new Bundle();
                    daltonPlayerFragment.setArguments(args);
                }

                // A missing extra stores null here, replacing any value the fragment was created
                // with under the same key.
                args.putString(DaltonPlayerFragment.ARG_CLIENT_ROLE, intent.getStringExtra(EXTRA_CLIENT_ROLE));
                args.putString(DaltonPlayerFragment.ARG_EXPERIENCE, intent.getStringExtra(EXTRA_EXPERIENCE));
                // The intent's data URI travels as a string, and an intent without data gives
                // null.
                args.putString(DaltonPlayerFragment.ARG_EXPERIENCE_URI, Objects.toString(intent.getData(), null));
                args.putString(DaltonPlayerFragment.ARG_HTTP_HEADER_PROVIDER, intent.getStringExtra(EXTRA_HTTP_HEADER_PROVIDER));
                args.putBundle(DaltonPlayerFragment.ARG_HTTP_HEADER_PROVIDER_BUNDLE, intent.getBundleExtra(EXTRA_HTTP_HEADER_PROVIDER_BUNDLE));
                args.putBoolean(DaltonPlayerFragment.ARG_REQUEST_ALL_PERMISSIONS, intent.getBooleanExtra(EXTRA_REQUEST_ALL_PERMISSIONS, false));

                // The color is written only when the extra is present, so without it the key stays
                // absent rather than set to transparent.
                if (intent.hasExtra(EXTRA_LOADING_BACKGROUND_COLOR)) {
                    args.putInt(DaltonPlayerFragment.ARG_LOADING_BACKGROUND_COLOR, intent.getIntExtra(EXTRA_LOADING_BACKGROUND_COLOR, Color.TRANSPARENT));
                }

                args.putSerializable(DaltonPlayerFragment.ARG_ENVIRONMENT_PARAMS, intent.getSerializableExtra(EXTRA_ENVIRONMENT_PARAMS));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dp_activity_dalton_player);

        Intent intent = getIntent();

        // Flags are ORed into the window's current flags rather than replacing them, and no extra
        // means no change.
        if (intent.hasExtra(EXTRA_WINDOW_FLAGS)) {
            getWindow().addFlags(intent.getIntExtra(EXTRA_WINDOW_FLAGS, 0));
        }

        if (intent.hasExtra(EXTRA_REQUESTED_ORIENTATION)) {
            setRequestedOrientation(intent.getIntExtra(EXTRA_REQUESTED_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        }
    }

    @Override
    public void setDaltonPlayerResult(String daltonPlayerResult) {
        Log.d(LOG_TAG, "setDaltonPlayerResult called with result: "+daltonPlayerResult);

        // Each call replaces the previous result, so the one set last before the activity finishes
        // is delivered, always with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_DALTON_PLAYER_RESULT, daltonPlayerResult);
        setResult(RESULT_OK, intent);
    }
}
