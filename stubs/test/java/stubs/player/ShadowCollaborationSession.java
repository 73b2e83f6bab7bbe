// Stand-in for the session-config request of libDaltonPlayerComponent (the player's native engine,
// not in the repo), which asks the session server for a connect code's config: it answers from
// the sessions the server knows (connect code -> config JSON), and with the server's
// "qcc_not_found" error for any other code.
package stubs.player;

import com.lorlevik.daltonplayer.CollaborationSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CollaborationSession.class)
public class ShadowCollaborationSession {
  public static final Map<String, String> sessions = new ConcurrentHashMap<>();

  @Implementation
  protected static String getSessionConfigAsJsonStr(String qccId, String authToken, String clientId) {
    return sessions.getOrDefault(qccId, "{\"error_code\":\"qcc_not_found\"}");
  }
}
