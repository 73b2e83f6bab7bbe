// Stand-in for the session-config request of the player's native library behind
// CollaborationSession.getSessionConfigAsJsonStr (not in the repo): it answers with the session
// server's JSON for a connect code, from the sessions the test serves, and with the server's
// "qcc_not_found" error for any other code.
package stubs.player;

import com.lorlevik.daltonplayer.CollaborationSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CollaborationSession.class)
public class ShadowCollaborationSession {
  public static final Map<String, String> serverSessions = new ConcurrentHashMap<>();

  @Implementation
  protected static String getSessionConfigAsJsonStr(String qccId, String authToken, String clientId) {
    return serverSessions.getOrDefault(qccId, "{\"error_code\":\"qcc_not_found\"}");
  }
}
