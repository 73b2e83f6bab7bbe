/*
 * Drives the room panel: it inflates the layout, listens to four buttons, and runs each click on a
 * new background thread so that native calls such as joining a session stay off the main thread.
 * Every view change is posted back to the main looper. mJoining is checked and set under the
 * object's lock so only one join runs at a time, and it is cleared when that join succeeds or
 * fails. mViewMinimized is read and written only inside main-thread runnables.
 */
package com.lorlevik.daltonplayer.atoms.qccRoom;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlevik.daltonplayer.R;

final class QCCRoomViewController implements View.OnClickListener {
    private static final String LOG_TAG = QCCRoomAndroid.class.getSimpleName();

    private static final String CONNECTED = "Connected.";
    private static final String CONNECTING = "Connecting...";
    private static final String NOT_CONNECTED = "Not connected.";

    private static final int CONNECTED_COLOR = Color.GREEN;
    private static final int CONNECTING_COLOR = Color.BLUE;
    private static final int NOT_CONNECTED_COLOR = Color.RED;

    @NonNull private final QCCRoomAndroid atom;
    @NonNull private final ViewGroup container;
    @NonNull private final View view;

    /**
     * Volatile because the join worker thread clears it while click threads read it under the
     * lock.
     */
    private volatile boolean mJoining;
    /**
     * Only touched on the main thread inside hidePressed's runnable.
     */
    private boolean mViewMinimized;

    QCCRoomViewController(QCCRoomAndroid atom, LayoutInflater Inflator, ViewGroup container) {
        this.atom = atom;
        this.container = container;

        // Set up the view.
        this.view = Inflator.inflate(R.layout.dp_qcc_room_panel, container, false);

        // Set up buttons.
        ((Button)this.view.findViewById(R.id.button_create_room)).setOnClickListener(this);
        ((Button)this.view.findViewById(R.id.button_disconnect)).setOnClickListener(this);
        ((Button)this.view.findViewById(R.id.button_join)).setOnClickListener(this);
        ((Button)this.view.findViewById(R.id.hide_button)).setOnClickListener(this);

        // Set up connection status text.
        TextView connectionStatusView = this.view.findViewById(R.id.connection_status);
        // The panel starts in the same state that disconnectPressed restores.
        connectionStatusView.setText(NOT_CONNECTED);
        connectionStatusView.setTextColor(NOT_CONNECTED_COLOR);
    }

    /**
     * Runs on the join worker thread after a successful join; the flag is cleared before the
     * attribute is published.
     */
    private void connectionComplete() {
        // Reset joining trigger.
        mJoining = false;

        // Create session attribute.
        atom.set("connected", "true");
    }

    private void createRoomPressed() {
        // Create unique room name.
        String newRoomName = atom.generateQuickConnectCode();

        // The code is fetched on the click thread, while the EditText is written on the main
        // thread, where views must be touched.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            EditText roomNameView = view.findViewById(R.id.room_name);
            roomNameView.setText(newRoomName);
        });
    }

    private void disconnectPressed() {
        // The native leave runs on the click thread, and the status text is reset afterwards on
        // the main thread.
        atom.leaveSession();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            TextView connectionStatusView = view.findViewById(R.id.connection_status);
            connectionStatusView.setText(NOT_CONNECTED);
            connectionStatusView.setTextColor(NOT_CONNECTED_COLOR);
        });
    }

    private void hidePressed() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            View roomPanel = view.findViewById(R.id.qcc_room);
            Button hideButton = view.findViewById(R.id.hide_button);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)roomPanel.getLayoutParams();
            // The offset is recomputed on each press; with a panel height of 300 and a measured
            // button height of 60, the panel slides 240 down to minimize and 240 back up to
            // restore.
            int yoffset = params.height - hideButton.getMeasuredHeight();
            if (mViewMinimized)
            {
                roomPanel.animate().y(roomPanel.getY() - yoffset).setDuration(100).start();
                hideButton.setText("Hide");
            } else {
                roomPanel.animate().y(roomPanel.getY() + yoffset).setDuration(100).start();
                hideButton.setText("Show");
            }
            // The toggle flips right after the animation starts, so a second press reverses the
            // direction just taken.
            mViewMinimized = !mViewMinimized;
        });
    }

    private void joinPressed() {
        // The lock makes check-and-set atomic across click threads, so a second rapid tap on Join
        // only logs a warning and returns.
        synchronized (this) {
            if (mJoining) {
                // Can't try to join multiple rooms at the same time.
                Log.w(LOG_TAG, "Already trying to join room...");
                return;
            }

            // Set joining trigger.
            mJoining = true;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Update text to indicate that connection is in progress.
            TextView connectionStatusView = view.findViewById(R.id.connection_status);
            connectionStatusView.setText(CONNECTING);
            connectionStatusView.setTextColor(CONNECTING_COLOR);

            // We need these on the main thread.
            String roomName = ((EditText)view.findViewById(R.id.room_name)).getText().toString();

            // Now try to join room on background thread.
            new Thread(() -> {
                // roomName and connectionStatusView were captured on the main thread, and this
                // worker touches the view only through posted runnables.
                Log.i(LOG_TAG, "Attempting to join session " + roomName + "...");
                // Blocks this worker thread until the native join reports success or failure.
                boolean connected = atom.joinSession(roomName);
                Runnable runnable;
                if (connected) {
                    connectionComplete();
                    runnable = () -> {
                        connectionStatusView.setText(CONNECTED);
                        connectionStatusView.setTextColor(CONNECTED_COLOR);
                    };
                } else {
                    // A failed join clears the flag so that Join can be tried again.
                    mJoining = false;
                    runnable = () -> {
                        connectionStatusView.setText(NOT_CONNECTED);
                        connectionStatusView.setTextColor(NOT_CONNECTED_COLOR);
                    };
                }
                // The result is applied on the main thread through the same looper handler.
                handler.post(runnable);
            }).start();
        });
    }

    private void onButtonClicked(int buttonID) {
        // Ids that match none of the four buttons are ignored.
        if (buttonID == R.id.button_disconnect)
            disconnectPressed();
        else if (buttonID == R.id.button_create_room)
            createRoomPressed();
        else if (buttonID == R.id.button_join)
            joinPressed();
        else if (buttonID == R.id.hide_button)
            hidePressed();
    }

    void addUI() {
        // The view was inflated without a parent, so this works once; calling it again before
        // removeUI makes addView throw because the view already has a parent.
        container.addView(view);
    }

    @Override
    public void onClick(View v) {
        int buttonID = v.getId();
        // Each click gets its own thread, so onButtonClicked and every native call it makes run
        // off the main thread.
        new Thread(() -> onButtonClicked(buttonID)).start();
    }

    void removeUI() {
        container.removeView(view);
    }
}
