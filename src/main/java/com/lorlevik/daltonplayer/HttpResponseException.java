/*
 * Checked IOException carrying the URL, HTTP status code and status message of a failed HTTP
 * response, with getMessage rendering all three.
 */
package com.lorlevik.daltonplayer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpResponseException extends IOException {
    private static final String LOG_TAG = HttpResponseException.class.getSimpleName();

    public final URL url;
    public final int httpResponseCode;
    public final String httpResponseMessage;

    /**
     * Reads the URL and message from the connection; if the message lookup throws, it is logged
     * and stored as null, so construction does not fail for that reason.
     */
    HttpResponseException(@NonNull HttpURLConnection connection, int httpResponseCode) {
        this(connection.getURL(), httpResponseCode, getResponseMessage(connection));
    }

    private HttpResponseException(@NonNull URL url, int httpResponseCode, @Nullable String httpResponseMessage) {
        this.url = url;
        this.httpResponseCode = httpResponseCode;
        this.httpResponseMessage = httpResponseMessage;
    }

    private static @Nullable String getResponseMessage(@NonNull HttpURLConnection connection) {
        try {
            return connection.getResponseMessage();
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to get response message", e);
            return null;
        }
    }

    @Override
    public String getMessage() {
        // For example, code 404 with message Not Found renders "..., httpResponseCode=404,
        // httpResponseMessage=Not Found"; a missing message prints as null.
        return String.format("url=%s, httpResponseCode=%s, httpResponseMessage=%s", url, httpResponseCode, httpResponseMessage);
    }
}
