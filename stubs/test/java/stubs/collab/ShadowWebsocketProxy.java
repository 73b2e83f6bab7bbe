// Stand-in for libcollab_services, the native collaboration library (not in the repo), on the side
// where it talks with WebsocketProxy: it gives the user agent and the packet buffers (from its
// buffer pool) that the proxy asks for, and keeps each callback as a line, in the order the proxy
// made them, for a test playing the library to wait on.
package stubs.collab;

import com.vuforia.dalton.collabservices.WebsocketProxy;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebsocketProxy.class)
public class ShadowWebsocketProxy {
  /** The library's user agent; empty when it has none. */
  public static String userAgent = "";
  public final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

  @Implementation
  protected String getUserAgentString() {
    return userAgent;
  }

  @Implementation
  protected ByteBuffer requestBufferOfSize(long bufferSizeRequired) {
    return ByteBuffer.allocateDirect((int) bufferSizeRequired);
  }

  @Implementation
  protected void onPacketReceived(short clientId, ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    calls.add("packet " + clientId + " " + new String(bytes, StandardCharsets.UTF_8));
  }

  @Implementation
  protected void uponConnect(short clientId) {
    calls.add("connect " + clientId);
  }

  @Implementation
  protected void uponStateChange(short clientId, byte newState) {
    calls.add("state " + clientId + " " + newState);
  }

  @Implementation
  protected void uponDisconnect(short clientId, byte reason) {
    calls.add("disconnect " + clientId + " " + reason);
  }

  @Implementation
  protected void uponFailedConnect(int httpFailureCode) {
    calls.add("failedConnect " + httpFailureCode);
  }
}
