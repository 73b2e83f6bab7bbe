// Stand-in for the session lobby atom's part of the player's native engine, behind the SWIG class
// SessionLobbyJNI (not in the repo): the names of the environment keys that the lobby reads, as
// the engine defines them. Every other native keeps Robolectric's default answer.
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
