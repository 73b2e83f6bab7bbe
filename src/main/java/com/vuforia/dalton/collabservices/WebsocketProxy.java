package com.vuforia.dalton.collabservices;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Proxies websocket messages between the C++ and OkHttp's Websocket class
 * and routes up/down messages between the C++ and remote clients
 */
public class WebsocketProxy extends WebSocketListener {
    // Constants
    private static final String TAG = "WebsocketProxy";  // For logging
    /**
     * One client per proxy; its dispatcher executor is shut down on disconnect or break, so a
     * proxy is not reused after that.
     */
    private OkHttpClient mOkHttp;  // Networking
    private WebSocket mWebsocket;  // HTTP/TCP websocket

    /**
     * Passed unchanged to every native callback so the native side can tell which remote client an
     * event belongs to.
     */
    private short mClientId = -1;  // ID of the remote client this websocket corresponds to

    /**
     * These byte values are passed as-is through uponStateChange and uponDisconnect, so
     * renumbering them changes what the native side receives.
     */
    private static final byte CONNECTION_STATE_NOT_CONNECTED_YET = 0;
    private static final byte CONNECTION_STATE_CONNECTED = 1;
    private static final byte CONNECTION_STATE_BACKED_UP = 2;
    private static final byte CONNECTION_STATE_PROBLEMATIC = 3;
    private static final byte CONNECTION_STATE_BROKEN = 4;
    private static final byte CONNECTION_STATE_CLOSED = 5;

    /**
     * 5 * 1024 = 5120 bytes of queued, unsent data.
     */
    private static final int TOLERABLE_BUFFERED_AMOUNT = 5 * 1024;  // Bytewise
    private static final int WEBSOCKET_SHUTDOWN_NORMAL = 1000;
    private static final int WEBSOCKET_SHUTDOWN_BAD_DATA = 1003;
    private byte mConnectionState = CONNECTION_STATE_NOT_CONNECTED_YET;


    /**
     *  Creates a proxy for the given client id.
     */
    public WebsocketProxy(short remoteClientId) {
        mOkHttp = new OkHttpClient();
        this.mClientId = remoteClientId;
    }


    /**
     * Attempts to connect to the remote websocket server.
     */
    private void connectToServer(String connectURL, boolean isResumingSession) {
        Log.i(TAG, "Attempting to connect to: " + connectURL);
        Request.Builder requestBuilder = new Request.Builder().url(connectURL);

        // Set the user-agent header if native code provided one
        String userAgent = getUserAgentString();
        // An empty string means no User-Agent header is added.
        if (!userAgent.equals("")) {
            requestBuilder.addHeader("User-Agent", userAgent);
        }

        // Tag our initial connection correctly depending on whether we're reconnecting
        requestBuilder.addHeader("Reconnection", isResumingSession ? "true" : "false");

        // Create the socket
        mWebsocket = mOkHttp.newWebSocket(requestBuilder.build(), this);
    }


    /**
     * Dispatches a request to close the connection to the server.
     * This is handled async. Will eventually result in a onClosed callback.
     */
    private void disconnectFromServerAsync() {
        // Don't bother if don't have it open
        if (!isConnectedToServer()) {
            Log.w(TAG, "Disconnect requested in unconnected state!  Ignoring.");
            return;
        }

        Log.i(TAG, "Asynchronously disconnecting from server");
        // The state is not changed here; it changes when onClosed or onFailure arrives.
        mWebsocket.close(WEBSOCKET_SHUTDOWN_NORMAL, null);

        // Stop the dispatcher from accepting new work; running tasks still finish.
        mOkHttp.dispatcher().executorService().shutdown();
    }


    /**
     * Breaks the connection to the server immediately.
     */
    private void breakConnectionToServer() {
        Log.i(TAG, "Breaking connection to server...");
        mWebsocket.cancel();
        mOkHttp.dispatcher().executorService().shutdown();
    }


    /**
     * Returns if currently sending/receiving messages to the remote client
     */
    private boolean isConnectedToServer() {
        // NOT_CONNECTED_YET, BROKEN and CLOSED all count as not connected.
        return ((mConnectionState == CONNECTION_STATE_CONNECTED) || (mConnectionState == CONNECTION_STATE_PROBLEMATIC) || (mConnectionState == CONNECTION_STATE_BACKED_UP));
    }


    /**
     * Sends a message through the network.
     * Buffer's contract is that it's good until this
     * function returns, then can be deleted or reused.
     */
    private void send(ByteBuffer p_msg) {

        // Calculate current allowable buffered amount
        long currentThreshold = TOLERABLE_BUFFERED_AMOUNT;
        // Raises the threshold for messages larger than the tolerance, so one large message alone
        // does not mark the link as backed up. Example: an 8000-byte capacity gives 8000 + 5120 =
        // 13120. This uses capacity, not remaining bytes.
        if (p_msg.capacity() > currentThreshold) {
            currentThreshold = p_msg.capacity() + TOLERABLE_BUFFERED_AMOUNT;
        }

        // Send the message in the background
        mWebsocket.send(ByteString.of(p_msg));

        // Check if there's too much backlog to send the message
        if ((mConnectionState != CONNECTION_STATE_BACKED_UP) && (mWebsocket.queueSize() > currentThreshold)) {
            mConnectionState = CONNECTION_STATE_BACKED_UP;
            uponStateChange(mClientId, CONNECTION_STATE_BACKED_UP);
        }
        else if ((mConnectionState == CONNECTION_STATE_BACKED_UP) && (mWebsocket.queueSize() <= TOLERABLE_BUFFERED_AMOUNT)) {
            mConnectionState = CONNECTION_STATE_CONNECTED;
            uponStateChange(mClientId, CONNECTION_STATE_CONNECTED);
        }
    }


    // -----------------------------------------------------------------------
    // Native Calls
    // -----------------------------------------------------------------------
    private native String getUserAgentString();
    private native void onPacketReceived(short p_clientId, ByteBuffer p_buffer);
    private native void uponDisconnect(short p_clientId, byte p_reason);
    private native void uponFailedConnect(int httpFailureCode);
    private native void uponConnect(short mrp_clientId);
    private native void uponStateChange(short clientId, byte newState);
    private native ByteBuffer requestBufferOfSize(long bufferSizeRequired);


    // -----------------------------------------------------------------------
    // WebSocket Override Callbacks
    // -----------------------------------------------------------------------
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.i(TAG, "Opened websocket Connection!");
        // uponConnect fires before the state change is reported.
        mConnectionState = CONNECTION_STATE_CONNECTED;
        uponConnect(mClientId);
        uponStateChange(mClientId, mConnectionState);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.i(TAG, "Closing websocket connection...");

        // Return shutting down code
        mWebsocket.close(WEBSOCKET_SHUTDOWN_NORMAL, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.i(TAG, "Closed websocket Connection!");
        // Only code 1000 counts as a clean close; any other code is reported as BROKEN.
        mConnectionState = (code == WEBSOCKET_SHUTDOWN_NORMAL) ? CONNECTION_STATE_CLOSED : CONNECTION_STATE_BROKEN;
        uponStateChange(mClientId, mConnectionState);
        // The disconnect reason is the state byte set above.
        uponDisconnect(mClientId, mConnectionState);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e(TAG, "Got error w/ websocket connection!  " + t + ", resp? " + (response != null ? response : "NULL"));
        // Trying to connect
        if (!isConnectedToServer()) {
            // Parse the code if we got one
            int failureCode = -1;
            if (response != null) {
                // failureCode stays -1 when there was no HTTP response, for example when the
                // socket could not be opened.
                failureCode = response.code();
            }

            // Notify
            mConnectionState = CONNECTION_STATE_BROKEN;
            uponFailedConnect(failureCode);
        }
        else {
            mConnectionState = CONNECTION_STATE_BROKEN;
            uponStateChange(mClientId, mConnectionState);
            uponDisconnect(mClientId, mConnectionState);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.e(TAG, "WebsocketProxy ERROR! Got STRING websocket message, size: " + text.length());
        // Text frames are rejected by closing with 1003, the WebSocket code for unsupported data.
        mWebsocket.close(WEBSOCKET_SHUTDOWN_BAD_DATA, "Client only responds to BINARY packets!");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Transfer data to java's ByteBuffer mainly because it's used in the C++ also, and it has
        // easy way to construct internal array (which is what's on the C++ side)
        ByteBuffer temp = requestBufferOfSize((long)bytes.size());
        // A null buffer drops this packet; the connection stays open.
        if (temp == null) {
            Log.e(TAG, "WebsocketProxy got a null buffer from SerializationBufferPool!");
            return;
        }
        temp.put(bytes.toByteArray());
        ((Buffer) temp).rewind();

        // Notify listeners
        onPacketReceived(mClientId, temp);
    }
}
