package com.lorlevik.daltonplayer;

import java.net.ProtocolException;
import java.net.URLConnection;

/**
 * Accept or prepare an instance of {@link java.net.HttpURLConnection} or {@link javax.net.ssl.HttpsURLConnection}.
 */
public interface URLConnectionConsumer {
    /**
     * Accept or prepare an instance of {@link java.net.HttpURLConnection} or {@link javax.net.ssl.HttpsURLConnection}.
     * 
     * @param connection the connection to accept
     * @throws ProtocolException if a protocol exception occurs
     */
    void accept(URLConnection connection) throws ProtocolException;
}
