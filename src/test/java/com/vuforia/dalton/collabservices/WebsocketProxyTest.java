/*
 * Runs WebsocketProxy against a MockWebServer on loopback that upgrades the connection to a
 * WebSocket. The library's entry points connectToServer, send and disconnectFromServerAsync are
 * called by reflection. Callbacks to native code land as strings in the shadow's calls queue and
 * carry the proxy id 7, given to the constructor. The server listener records what it hears in
 * serverHeard and hands its socket over through serverSockets. Tests take each value from these
 * queues with a 10-second timeout, so a missing event fails the test instead of hanging it.
 */
package com.vuforia.dalton.collabservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.collab.ShadowWebsocketProxy;

/** The WebSocket transport as the collaboration library drives it, against a WebSocket server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class WebsocketProxyTest {
  private final MockWebServer server = new MockWebServer();
  private final BlockingQueue<String> serverHeard = new LinkedBlockingQueue<>();
  private final BlockingQueue<WebSocket> serverSockets = new LinkedBlockingQueue<>();
  /**
   * Holds the server's reader while it stalls. It is released in teardown, so a test that fails
   * mid-stall does not leave that thread blocked.
   */
  private final CountDownLatch serverMayRead = new CountDownLatch(1);
  /**
   * Written by the test thread and read on the server's listener thread.
   */
  private volatile boolean serverStallsOnFirstMessage;
  private final WebsocketProxy proxy = new WebsocketProxy((short) 7);
  private final ShadowWebsocketProxy nativeSide = Shadow.extract(proxy);

  /** The server end: records what it hears and answers a close with the same code. */
  private final WebSocketListener serverListener = new WebSocketListener() {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      serverSockets.add(webSocket);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
      serverHeard.add("binary " + bytes.utf8());
      if (serverStallsOnFirstMessage) {
        try {
          // Blocking the reader stops the server from consuming data, so the client's outgoing
          // data backs up.
          serverMayRead.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      serverHeard.add("closing " + code + " " + reason);
      // Closing with the same code completes the close handshake from the server side.
      webSocket.close(code, null);
    }
  };

  @Before
  public void startServer() throws Exception {
    server.start();
  }

  @After
  public void stopServer() throws Exception {
    serverMayRead.countDown();
    // userAgent is static, so it is reset to keep one test's value from leaking into the next.
    ShadowWebsocketProxy.userAgent = "";
    server.shutdown();
  }

  /** The library's call to connect, through JNI. */
  private void connect() {
    // The false argument shows up on the upgrade request as the header "Reconnection: false".
    ReflectionHelpers.callInstanceMethod(proxy, "connectToServer",
        ClassParameter.from(String.class, "ws://" + server.getHostName() + ":" + server.getPort() + "/collab"),
        ClassParameter.from(boolean.class, false));
  }

  private void send(byte[] message) {
    ReflectionHelpers.callInstanceMethod(proxy, "send", ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(message)));
  }

  private String nextNativeCall() throws InterruptedException {
    // poll returns null on timeout, so a missing callback fails the assertEquals.
    return nativeSide.calls.poll(10, TimeUnit.SECONDS);
  }

  private WebSocket connectToUpgradingServer() throws InterruptedException {
    // The upgrade response must be queued before connecting, since MockWebServer answers requests
    // in queue order.
    server.enqueue(new MockResponse().withWebSocketUpgrade(serverListener));
    connect();
    assertEquals("connect 7", nextNativeCall());
    assertEquals("state 7 1", nextNativeCall());
    return serverSockets.poll(10, TimeUnit.SECONDS);
  }

  @Test
  public void connectsExchangesBinaryMessagesAndCloses() throws Exception {
    ShadowWebsocketProxy.userAgent = "CollabClient/2.0";
    WebSocket serverSocket = connectToUpgradingServer();
    RecordedRequest upgrade = server.takeRequest(10, TimeUnit.SECONDS);
    assertEquals("CollabClient/2.0", upgrade.getHeader("User-Agent"));
    assertEquals("false", upgrade.getHeader("Reconnection"));

    serverSocket.send(ByteString.encodeUtf8("from server"));
    assertEquals("packet 7 from server", nextNativeCall());
    send("from client".getBytes(StandardCharsets.UTF_8));
    assertEquals("binary from client", serverHeard.poll(10, TimeUnit.SECONDS));

    ReflectionHelpers.callInstanceMethod(proxy, "disconnectFromServerAsync");
    // A client-initiated close uses 1000, normal closure, with an empty reason, hence the trailing
    // space.
    assertEquals("closing 1000 ", serverHeard.poll(10, TimeUnit.SECONDS));
    assertEquals("state 7 5", nextNativeCall());
    assertEquals("disconnect 7 5", nextNativeCall());
  }

  @Test
  public void textMessageClosesTheConnectionAsUnsupportedDataAndIsReportedBroken() throws Exception {
    connectToUpgradingServer().send("text");

    // An incoming text frame makes the client close with 1003, unsupported data, and report the
    // same state and disconnect code as a failed connection.
    assertEquals("closing 1003 Client only responds to BINARY packets!", serverHeard.poll(10, TimeUnit.SECONDS));
    assertEquals("state 7 4", nextNativeCall());
    assertEquals("disconnect 7 4", nextNativeCall());
  }

  @Test
  public void refusedUpgradeIsReportedAsAFailedConnectWithItsHttpCode() throws Exception {
    // A plain 403 instead of an upgrade is reported once, with that HTTP status.
    server.enqueue(new MockResponse().setResponseCode(403));
    connect();

    assertEquals("failedConnect 403", nextNativeCall());
  }

  @Test
  public void failureOfABackedUpConnectionIsReportedAsADisconnect() throws Exception {
    serverStallsOnFirstMessage = true;
    connectToUpgradingServer();
    byte[] chunk = new byte[64 * 1024];
    // At most 240 chunks of 64 KiB, 15 MiB in all, sent until native code is told state 2.
    for (int i = 0; i < 240 && !nativeSide.calls.contains("state 7 2"); i++) {
      send(chunk);
    }
    assertTrue(nativeSide.calls.remove("state 7 2"));
    // Clearing the queue leaves only the callbacks that come after the shutdown.
    nativeSide.calls.clear();

    // The shutdown runs on its own thread, so the test thread can take the first callback before
    // it releases the stalled reader.
    Thread shutdown = new Thread(() -> {
      try {
        server.shutdown();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    shutdown.start();
    String first = nextNativeCall();
    serverMayRead.countDown();
    shutdown.join();

    assertEquals("state 7 4", first);
    assertEquals("disconnect 7 4", nextNativeCall());
  }
}
