/*
 * A process-wide java.net ResponseCache that forwards lookups and stores to an Android
 * HttpResponseCache kept in the "http" folder of the app cache directory. install() is guarded by
 * a static lock and only ever grows the cache size: a smaller request than the installed size is a
 * no-op, and a larger one replaces the wrapped cache. put() refuses responses from requests whose
 * User-Agent contains ExoPlayer as a whole word, unless the response code is a redirect. When
 * verbose mode is on, get and put log their inputs and outcomes, with Authorization request header
 * values masked.
 */
package com.lorlevik.daltonplayer;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A drop-in replacement for {@link HttpResponseCache}, that allows us to call
 * {@link #install(Context, long)} and support multiple libraries that want caching.
 */
public final class WrappedHttpResponseCache extends ResponseCache {
    /**
     * 23 characters, the length limit for Android log tags on older API levels.
     */
    private static final String LOG_TAG = "WrappedHttpResponseCach";

    /**
     * Uses word boundaries and find(), so ExoPlayer can appear anywhere in the User-Agent as a
     * separate word, as in "App (ExoPlayer)".
     */
    private static final Pattern exoPlayerUserAgentPattern = Pattern.compile("\\bExoPlayer\\b");
    private static final Object installLock = new Object();
    /**
     * -1 means no cache has been installed by this class yet; otherwise it is the size of the last
     * successful install.
     */
    private static long previousHttpCacheSize = -1;
    private static boolean verbose = false;

    /**
     * The delegate for every get and put; install() also reaches into it when swapping caches.
     */
    @NonNull private final HttpResponseCache httpResponseCache;

    private WrappedHttpResponseCache(@NonNull HttpResponseCache httpResponseCache) {
        this.httpResponseCache = httpResponseCache;
    }

    private static String getRequestMethod(URLConnection urlConnection) {
        return urlConnection instanceof HttpURLConnection
                ? ((HttpURLConnection) urlConnection).getRequestMethod() : "N/A";
    }

    /**
     * Returns 0 for a non-HTTP connection and -1 when reading the code throws, instead of
     * propagating the exception.
     */
    private static int getResponseCode(URLConnection urlConnection) {
        try {
            return urlConnection instanceof HttpURLConnection
                    ? ((HttpURLConnection) urlConnection).getResponseCode() : 0;
        } catch (IOException e) {
            Log.w(LOG_TAG, "getResponseCode() failed", e);
            return -1;
        }
    }

    /**
     * String form for logs: "N/A" for non-HTTP connections and "?" when reading the code fails.
     */
    private static String getResponseCodeString(URLConnection urlConnection) {
        try {
            return urlConnection instanceof HttpURLConnection
                    ? Integer.toString(((HttpURLConnection) urlConnection).getResponseCode())
                    : "N/A";
        } catch (IOException e) {
            Log.w(LOG_TAG, "getResponseCodeString() failed", e);
            return "?";
        }
    }

    /**
     * Caches API responses. This method conditionally installs a
     * {@link WrappedHttpResponseCache} if no HTTP cache has been installed, or if the caller is trying to
     * install a larger HTTP cache. Broadly: this method enforces {@code max(previousHttpCacheSize,
     * httpCacheSize)}.
     *
     * @param context The parent application's context.
     * @param httpCacheSize The size of the installed HTTP cache.
     */
    public static void install(@NonNull Context context, long httpCacheSize) {
        synchronized (installLock) {
            try {
                ResponseCache previous = ResponseCache.getDefault();
                if (previous instanceof WrappedHttpResponseCache) {
                    // For example, with 10 MB installed, a request for 5 MB or 10 MB returns here
                    // and leaves the cache untouched.
                    if (previousHttpCacheSize >= httpCacheSize) {
                        Log.d(LOG_TAG, "Cache of requested size already installed");
                        return;
                    } else {
                        Log.d(LOG_TAG, "Previously installed instance was smaller than requested sizes");
                    }
                } else if (previousHttpCacheSize >= 0) {
                    // Another ResponseCache has become the default since our install; it is
                    // replaced below at no less than the earlier size.
                    Log.d(LOG_TAG, "Something replaced our previously installed instance");
                } else if (previous != null) {
                    Log.d(LOG_TAG, "Replacing some other ResponseCache");
                }

                // Keeps the larger size, so if 10 MB was installed before and something else then
                // took over, a 5 MB request rebuilds the cache at 10 MB.
                if (previousHttpCacheSize > httpCacheSize)
                    httpCacheSize = previousHttpCacheSize;

                File cacheDir = new File(context.getCacheDir(), "http");
                // The second exists() check covers the case where mkdirs() fails because another
                // thread or process created the folder at the same moment.
                if (!cacheDir.exists() && !cacheDir.mkdirs() && !cacheDir.exists()) {
                    throw new IOException("Could not create " + cacheDir);
                }
                if (previous instanceof WrappedHttpResponseCache) {
                    // Exposing the wrapped cache lets HttpResponseCache.install close it before
                    // opening the larger one.
                    ResponseCache.setDefault(((WrappedHttpResponseCache) previous).httpResponseCache);
                }
                HttpResponseCache httpResponseCache = HttpResponseCache.install(cacheDir, httpCacheSize);
                WrappedHttpResponseCache wrappedHttpResponseCache =
                        new WrappedHttpResponseCache(httpResponseCache);
                Log.d(LOG_TAG, "Created new cache of size " + httpCacheSize);
                ResponseCache.setDefault(wrappedHttpResponseCache);
                // Recorded only after setDefault succeeds, so a failed install leaves the earlier
                // size in place.
                previousHttpCacheSize = httpCacheSize;
                Log.d(LOG_TAG, "HTTP cache installed");
            } catch (Throwable t) {
                // Any failure is logged and swallowed, so the caller continues without the new
                // cache.
                Log.e(LOG_TAG, "Failed to install HTTP cache", t);
            }
        }
    }

    /**
     * True only for a request with a User-Agent matching the ExoPlayer pattern whose response code
     * is not a redirect; put() uses this to skip caching.
     */
    private static boolean isExoPlayerNonRedirect(URLConnection urlConnection) {
        String userAgent = urlConnection.getRequestProperty("User-Agent");
        if (userAgent == null)
            return false;

        if (!exoPlayerUserAgentPattern.matcher(userAgent).find())
            return false;

        // Of ExoPlayer requests, only redirect responses are cached
        return !DPUtilities.isRedirectResponseCode(getResponseCode(urlConnection));
    }

    /**
     * Turns on or off verbose logging for this class. In verbose mode, not only are all
     * {@link ResponseCache} calls logged, but the request and response are logged for the
     * {@link #put(URI, URLConnection)} method. This additional information enables further debugging
     * of the HTTP headers and a better understanding of what cached requests are being used in lieu of
     * original requests.
     *
     * @param value the new verbose flag
     */
    public static void setVerbose(boolean value) {
        verbose = value;
    }

    private static String toSanitizedString(@Nullable Map<String, List<String>> map) {
        if (map == null) {
            return "null";
        }

        Iterator<Map.Entry<String, List<String>>> i = map.entrySet().iterator();
        if (!i.hasNext())
            return "{}";

        StringBuilder sb = new StringBuilder(256);
        sb.append('{');
        // The loop exits through the return once the iterator has no next entry; the empty map was
        // already handled, so the first next() call always has an entry.
        while (true) {
            Map.Entry<String, List<String>> e = i.next();
            String key = e.getKey();
            sb.append(key);
            sb.append('=');
            sb.append("Authorization".equalsIgnoreCase(key) ? "SECURED_INFORMATION" : e.getValue());
            if (!i.hasNext()) {
                return sb.append('}').toString();
            }
            sb.append(',').append(' ');
        }
    }

    private CacheResponse verboseGet(@NonNull URI uri,
                                     @NonNull String requestMethod,
                                     @NonNull Map<String, List<String>> requestHeaders)
            throws IOException {
        try {
            // A hit is logged at debug level with the response headers, a miss at verbose level,
            // and an exception at warn level before it is rethrown unchanged.
            CacheResponse response = httpResponseCache.get(uri, requestMethod, requestHeaders);

            if (response != null) {
                Log.d(LOG_TAG,
                        String.format("get(%s, %s, %s): FOUND (responseHeaders=%s)",
                                uri, requestMethod, toSanitizedString(requestHeaders),
                                response.getHeaders()));
            } else {
                Log.v(LOG_TAG, String.format("get(%s, %s, %s): not found",
                        uri, requestMethod, toSanitizedString(requestHeaders)));
            }

            return response;
        } catch (Throwable e) {
            Log.w(LOG_TAG, String.format("get(%s, %s, %s): failed",
                    uri, requestMethod, toSanitizedString(requestHeaders)), e);
            throw e;
        }
    }

    private CacheRequest verbosePut(@NonNull URI uri, @NonNull URLConnection urlConnection) throws IOException {
        try {
            CacheRequest request = httpResponseCache.put(uri, urlConnection);

            // The log level shows the outcome: DEBUG when the response is stored and VERBOSE when
            // the delegate declines it.
            Log.println(request != null ? Log.DEBUG : Log.VERBOSE, LOG_TAG,
                    String.format("put(%s, {method=%s, requestHeaders=%s, responseCode=%s, responseHeaders=%s}): %s",
                            uri, getRequestMethod(urlConnection),
                            toSanitizedString(urlConnection.getRequestProperties()),
                            getResponseCodeString(urlConnection),
                            urlConnection.getHeaderFields(),
                            request != null ? "CACHING" : "not caching"));

            return request;
        } catch (Throwable e) {
            Log.w(LOG_TAG,
                    String.format("put(%s, {method=%s, requestHeaders=%s, responseCode=%s, responseHeaders=%s}): failed",
                            uri, getRequestMethod(urlConnection),
                            toSanitizedString(urlConnection.getRequestProperties()),
                            getResponseCodeString(urlConnection),
                            urlConnection.getHeaderFields()), e);
            // Rethrown after logging so the connection sees the same failure it would get without
            // verbose mode.
            throw e;
        }
    }

    @Nullable
    @Override
    public CacheResponse get(@NonNull URI uri,
                             @NonNull String requestMethod,
                             @NonNull Map<String, List<String>> requestHeaders)
            throws IOException {
        // Lookups are never filtered; only the amount of logging depends on the verbose flag.
        return verbose ? verboseGet(uri, requestMethod, requestHeaders)
                : httpResponseCache.get(uri, requestMethod, requestHeaders);
    }

    @Nullable
    @Override
    public CacheRequest put(@NonNull URI uri, @NonNull URLConnection urlConnection) throws IOException {
        if (isExoPlayerNonRedirect(urlConnection)) {
            if (verbose) {
                Log.d(LOG_TAG, String.format(
                        "Not caching ExoPlayer request: uri=%s, method=%s, requestHeaders=%s, "
                            + "responseCode=%s, responseHeaders=%s",
                        uri, getRequestMethod(urlConnection),
                        toSanitizedString(urlConnection.getRequestProperties()),
                        getResponseCodeString(urlConnection),
                        urlConnection.getHeaderFields()));
            }
            // Returning null tells the URL connection not to store this response.
            return null;
        }
        return verbose ? verbosePut(uri, urlConnection)
                : httpResponseCache.put(uri, urlConnection);
    }
}
