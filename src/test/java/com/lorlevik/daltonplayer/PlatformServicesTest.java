/*
 * Tests that drive the player's platform delegates through callDelegate, the same entry the engine
 * uses, after opening the player with a session intent. Before each test an HTTPS MockWebServer
 * starts. Its dispatcher records each non-CONNECT request and answers it from the responses map,
 * keyed by Host header plus path. A ProxySelector sends every ".example" host to that server, and
 * the default HTTPS socket factory trusts the held certificate, so real-looking URLs reach it over
 * TLS. Teardown restores both JVM-wide settings, clears the response cache and resets the engine.
 */
package com.lorlevik.daltonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static stubs.player.ShadowAtomSDKJNI.callDelegate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlevik.daltonplayer.atomSDK.CancellationToken;
import com.lorlevik.daltonplayer.atomSDK.CompletableStringFuture;
import com.lorlevik.daltonplayer.atomSDK.CompletableStringMapFuture;
import com.lorlevik.daltonplayer.atomSDK.HttpHeaderProvider;
import com.lorlevik.daltonplayer.atomSDK.StringMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ResponseCache;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.player.Engine;

/**
 * The platform services that the engine calls on CppJavaDelegates in the running player. HTTP
 * goes to a server on this machine's loopback that serves the allowed content hosts: the JVM
 * reaches them through it as through a proxy, over TLS with a certificate made for them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
  /**
   * One certificate names all three hosts, so the server can present it after a CONNECT to any of
   * them. Because elsewhere.example is included, the redirect test checks that the player declines
   * the redirect, not that a handshake fails.
   */
  private static final HeldCertificate CONTENT_HOSTS = new HeldCertificate.Builder()
      .addSubjectAlternativeName("content.example")
      .addSubjectAlternativeName("cdn.content.example")
      .addSubjectAlternativeName("elsewhere.example")
      .build();

  /**
   * JUnit makes a new instance for each test method, so each test gets its own server, response
   * map and request list.
   */
  private final MockWebServer server = new MockWebServer();
  /** What the server answers, by host and path. */
  private final Map<String, MockResponse> responses = new ConcurrentHashMap<>();
  /** What reached the server, by host and path (CONNECTs left out). */
  private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());
  /**
   * ProxySelector and the default HTTPS socket factory are process-wide statics, so the previous
   * values are kept and restored after each test.
   */
  private ProxySelector previousProxySelector;
  private SSLSocketFactory previousSocketFactory;

  @Before
  public void serveTheContentHosts() throws IOException {
    // Passing true makes the server act as a tunnelling proxy: it expects a plain CONNECT first
    // and speaks TLS only after answering it.
    server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CONTENT_HOSTS).build().sslSocketFactory(), true);
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // A CONNECT only opens the tunnel. It is left out of requests so that counts cover content
        // requests alone, and the request that follows arrives over TLS with the real Host.
        if ("CONNECT".equals(request.getMethod())) {
          return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        requests.add(request);
        // Any host and path without an entry gets 404, which the error-code test relies on for
        // missing.png.
        MockResponse response = responses.get(hostAndPath(request));
        return response != null ? response : new MockResponse().setResponseCode(404);
      }

      // The server consults peek, not dispatch, to decide when the tunnel ends. Reporting
      // UPGRADE_TO_SSL_AT_END makes it switch the socket to TLS once the CONNECT is answered.
      @Override
      public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
      }
    });
    server.start();
    // A new process: no HTTP cache installed yet (the player installs its own in this test's cache folder).
    ResponseCache.setDefault(null);

    previousProxySelector = ProxySelector.getDefault();
    ProxySelector.setDefault(new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        // Only the content hosts go through the server as an HTTP proxy. Any other host, such as
        // the server's own loopback URL in the refused-URL test, is reached directly.
        return uri.getHost().endsWith(".example")
            ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort())))
            : List.of(Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress address, IOException e) {
      }
    });
    previousSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    // Trusting only the held certificate lets HttpsURLConnection accept the server's certificate
    // for the content hosts.
    HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
        .addTrustedCertificate(CONTENT_HOSTS.certificate()).build().sslSocketFactory());
  }

  @After
  public void stopServingAndForgetThePlayer() throws IOException {
    HttpsURLConnection.setDefaultSSLSocketFactory(previousSocketFactory);
    ProxySelector.setDefault(previousProxySelector);
    server.shutdown();
    // Removes the player's HTTP cache so the next test's player installs a fresh one.
    ResponseCache.setDefault(null);
    Engine.reset();
  }

  private static String hostAndPath(RecordedRequest request) {
    // Yields keys such as "content.example/experience.json". Over HTTPS on the default port, the
    // Host header holds just the name.
    return request.getHeader("Host") + request.getPath();
  }

  private static String read(InputStream in) throws IOException {
    // Closing the stream even when reading fails. The whole body is read as UTF-8.
    try (InputStream stream = in) {
      return Okio.buffer(Okio.source(stream)).readUtf8();
    }
  }

  private static Buffer gzip(String text) throws IOException {
    Buffer compressed = new Buffer();
    // Closing the sink writes the gzip trailer; without it the body would be an incomplete gzip
    // stream.
    try (BufferedSink sink = Okio.buffer(new GzipSink(compressed))) {
      sink.writeUtf8(text);
    }
    return compressed;
  }

  /** Opens a connection as the engine does, with the header provider it keeps for the player. */
  private static URLConnection openConnection(String url, long[] lastModified) {
    // lastModified is an out-parameter: a one-element array whose first slot the delegate fills
    // from the response, or null when the caller does not need it.
    return (URLConnection) callDelegate("openConnection", url,
        new HttpHeaderProvider(Engine.httpHeaderProvider, false), CancellationToken.newInstance(), lastModified);
  }

  /** A host's header provider, named in the player's intent: a bearer token from its bundle. */
  public static final class BearerHeaders implements HttpHeaderProvider.Intf {
    private final String token;

    /**
     * The player builds this class by name from its intent, passing the activity and the intent's
     * header bundle.
     */
    public BearerHeaders(Activity activity, Bundle bundle) {
      token = bundle.getString("token");
    }

    @Override
    public CompletableStringMapFuture call(String url) {
      StringMap headers = new StringMap();
      headers.put("Authorization", "Bearer " + token);
      // An already completed future, so the headers are available as soon as the connection asks
      // for them.
      return CompletableStringMapFuture.completedFuture(headers);
    }
  }

  @Test
  public void engineGetsTheApplicationsContextFilesTempFilesMemoryAndSha1() throws Exception {
    DaltonPlayerActivity activity = PlayerTest.openPlayer(PlayerTest.sessionIntent()).get();
    Context application = activity.getApplicationContext();
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // The shadowed ActivityManager reports exactly this figure, so the delegate's answer can be
    // compared for equality.
    memory.availMem = 512L * 1024 * 1024;
    shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

    assertSame(application, callDelegate("getApplicationContext"));
    assertSame(application.getAssets(), callDelegate("getAssetManager"));
    assertEquals(application.getFilesDir().toString(), callDelegate("getFilesDir"));
    assertEquals(512L * 1024 * 1024, callDelegate("getAvailableMemoryInBytes"));
    assertTrue((long) callDelegate("getUsedMemoryInKb") > 0);
    // getSha1 returns the lowercase hex SHA-1 of the buffer's bytes; the expected value is the
    // digest of "abc".
    assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
        callDelegate("getSha1", ByteBuffer.wrap("abc".getBytes(StandardCharsets.US_ASCII))));

    // A one-element array lets the callback set the result. waitFor idles the main looper until
    // the callback has run.
    String[] tempDirectory = new String[1];
    ((CompletableStringFuture) callDelegate("getTempDirectory")).onSuccessNoResult(directory -> tempDirectory[0] = directory);
    PlayerTest.waitFor(() -> tempDirectory[0] != null);
    assertTrue(tempDirectory[0], new File(tempDirectory[0]).isDirectory());

    // A name with characters a file name may not hold is made safe, one for one.
    File tempFile = new File((String) callDelegate("createTempFile", "snap shot/", ".png", tempDirectory[0]));
    assertTrue(tempFile.isFile());
    assertEquals(tempDirectory[0], tempFile.getParent());
    assertTrue(tempFile.getName(), tempFile.getName().startsWith("snap_shot_") && tempFile.getName().endsWith(".png"));
  }

  @Test
  public void openConnectionFollowsAllowedRedirectsWithTheHostsHeadersAndReadsGzip() throws Exception {
    Intent intent = PlayerTest.sessionIntent();
    Bundle headerBundle = new Bundle();
    headerBundle.putString("token", "t0k3n");
    // Only the class name travels in the intent; the bundle goes alongside it and reaches the
    // provider's constructor.
    intent.putExtra(DaltonPlayerActivity.EXTRA_HTTP_HEADER_PROVIDER, BearerHeaders.class.getName());
    intent.putExtra(DaltonPlayerActivity.EXTRA_HTTP_HEADER_PROVIDER_BUNDLE, headerBundle);
    PlayerTest.openPlayer(intent);
    // The redirect goes to cdn.content.example, an allowed host, so it is followed.
    responses.put("content.example/experience.json", new MockResponse().setResponseCode(302)
        .setHeader("Location", "https://cdn.content.example/v2/experience.json"));
    Buffer body = gzip("{\"atoms\":[]}");
    // The size is read before the buffer is handed to the response, because the server consumes
    // the buffer when it sends it.
    long compressedLength = body.size();
    responses.put("cdn.content.example/v2/experience.json", new MockResponse()
        .setHeader("Content-Encoding", "gzip")
        .setHeader("Last-Modified", "Tue, 15 Dec 2026 10:00:00 GMT")
        .setBody(body));

    long[] lastModified = {0};
    URLConnection connection = openConnection("https://content.example/experience.json", lastModified);

    assertEquals("https://cdn.content.example/v2/experience.json", connection.getURL().toString());
    // The content length is the compressed size on the wire, while the input stream below yields
    // the decoded text.
    assertEquals(compressedLength, callDelegate("getContentLength", connection));
    assertEquals("{\"atoms\":[]}", read((InputStream) callDelegate("getInputStream", connection)));
    // The Last-Modified header, parsed into milliseconds since the epoch.
    assertEquals(1797328800000L, lastModified[0]);
    // Two requests, the 302 and the final one, and each must carry the provider's header, an
    // explicit gzip Accept-Encoding and the player's User-Agent.
    assertEquals(2, requests.size());
    for (RecordedRequest request : requests) {
      assertEquals("Bearer t0k3n", request.getHeader("Authorization"));
      assertEquals("gzip", request.getHeader("Accept-Encoding"));
      assertTrue(request.getHeader("User-Agent"), request.getHeader("User-Agent").contains("DaltonPlayer/1.1.1"));
    }
  }

  /** The HTTP code of the error that reading the connection's body fails with. */
  private static int httpErrorCode(URLConnection connection) {
    // fail throws an AssertionError, which the IllegalStateException catch does not take, so it
    // propagates. The return -1 only satisfies the compiler.
    try {
      callDelegate("getInputStream", connection);
      fail("the body of an error was read from " + connection.getURL());
      return -1;
    } catch (IllegalStateException e) {
      // The delegate wraps the HttpResponseException in an IllegalStateException, and the code
      // comes from that cause.
      return ((HttpResponseException) e.getCause()).httpResponseCode;
    }
  }

  @Test
  public void refusedUrlsStayRefusedAndHttpErrorsCarryTheirCode() throws Exception {
    PlayerTest.openPlayer(PlayerTest.sessionIntent());
    responses.put("content.example/moved.png", new MockResponse().setResponseCode(301)
        .setHeader("Location", "https://elsewhere.example/moved.png").setBody("Moved"));

    // Not https to the content hosts: never opened.
    assertNull(openConnection(server.url("/moved.png").toString(), null));
    assertNull(openConnection("https://content.example/moved.png?size=large", null));
    // Both were refused before any connection, so the server recorded nothing.
    assertEquals(0, requests.size());

    // A redirect out of the allowed hosts is not followed.
    URLConnection moved = openConnection("https://content.example/moved.png", null);
    // The connection stays at the original URL, and reading its body reports the 301 itself.
    assertEquals("https://content.example/moved.png", moved.getURL().toString());
    assertEquals(301, httpErrorCode(moved));

    assertEquals(404, httpErrorCode(openConnection("https://content.example/missing.png", null)));
    // Exactly these two reached the server, in this order.
    assertEquals(List.of("content.example/moved.png", "content.example/missing.png"),
        requests.stream().map(PlatformServicesTest::hostAndPath).collect(Collectors.toList()));
  }

  @Test
  public void aResponseTheServerLetsBeCachedComesFromThePlayersHttpCache() throws Exception {
    PlayerTest.openPlayer(PlayerTest.sessionIntent());
    responses.put("content.example/logo.png", new MockResponse()
        .setHeader("Cache-Control", "max-age=600")
        .setBody("logo"));

    // read closes the stream after the whole body, so the cache can store the response before the
    // second request.
    assertEquals("logo", read((InputStream) callDelegate("getInputStream", openConnection("https://content.example/logo.png", null))));
    assertEquals("logo", read((InputStream) callDelegate("getInputStream", openConnection("https://content.example/logo.png", null))));

    // The max-age=600 response is served from the cache the second time, so only one request
    // reached the server.
    assertEquals(1, requests.size());
  }
}
