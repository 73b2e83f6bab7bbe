// Stand-in for the session lobby atom's constants in libDaltonPlayerComponent (the player's native
// engine, not in the repo): the names of the connect-code and create-session parameters.
package stubs.player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyJNI")
public class ShadowSessionLobbyJNI {
  @Implementation
  protected static String SessionLobbyAtom_kConnectCode_get() {
    return "connect_code";
  }

  @Implementation
  protected static String SessionLobbyAtom_kCreateQCCSession_get() {
    return "create_qcc_session";
  }
}
