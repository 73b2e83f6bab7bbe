// Stand-in for the session lobby atom's part of the player's native engine, behind the SWIG class
// SessionLobbyJNI (not in the repo): the names of the environment keys that the lobby reads and
// the lobby's message texts, as the engine defines them; the lobby atom's native object, which the
// engine activates and asks about the session kept in Engine; and what the atom tells the engine,
// recorded in Engine.calls. Every other native keeps Robolectric's default answer.
package stubs.player;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyJNI")
public class ShadowSessionLobbyJNI {
  private static final String ATOM = "com.lorlevik.daltonplayer.atoms.sessionLobby.SessionLobbyAtom";

  @Implementation
  protected static String SessionLobbyAtom_kConnectCode_get() {
    return "connect_code";
  }

  @Implementation
  protected static String SessionLobbyAtom_kCreateQCCSession_get() {
    return "create_qcc_session";
  }

  // The lobby atom's native object: one pointer, the same for each of its base classes.

  @Implementation
  protected static long new_SessionLobbyAtom(long services, RuntimeServices services_, String name) {
    return Engine.put(new Engine.Service(name));
  }

  @Implementation
  protected static long SessionLobbyAtom_SWIGUpcast(long self) {
    return self;
  }

  @Implementation
  protected static boolean SessionLobbyAtom_initializeSwigExplicitSessionLobbyAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static boolean SessionLobbyAtom_stopSwigExplicitSessionLobbyAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static void SessionLobbyAtom_activateAtomSwigExplicitSessionLobbyAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.add(self);
  }

  @Implementation
  protected static void SessionLobbyAtom_deactivateAtomSwigExplicitSessionLobbyAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.remove(self);
  }

  // What the lobby asks about the session.

  @Implementation
  protected static boolean SessionLobbyAtom_isAudioEnabled(long self, @ClassName(ATOM) Object self_) {
    return Engine.audioEnabled;
  }

  @Implementation
  protected static long SessionLobbyAtom_getMaxRoomParticipants(long self, @ClassName(ATOM) Object self_) {
    return Engine.maxRoomParticipants;
  }

  @Implementation
  protected static String SessionLobbyAtom_getForcedDisconnectReason(long self, @ClassName(ATOM) Object self_) {
    return Engine.forcedDisconnectReason;
  }

  @Implementation
  protected static boolean SessionLobbyAtom_isClientRoleCorrect(long self, @ClassName(ATOM) Object self_) {
    return ShadowAtomSDKJNI.ConnectionService_isClientRoleCorrect(0, null);
  }

  // What the lobby tells the engine.

  @Implementation
  protected static void SessionLobbyAtom_updateMuteStatus(long self, @ClassName(ATOM) Object self_, boolean muted) {
    Engine.calls.add("updateMuteStatus " + muted);
  }

  @Implementation
  protected static void SessionLobbyAtom_presetCameraAllow(long self, @ClassName(ATOM) Object self_, boolean allow) {
    Engine.calls.add("presetCameraAllow " + allow);
  }

  @Implementation
  protected static boolean SessionLobbyAtom_setClientLocal(long self, @ClassName(ATOM) Object self_, int clientId) {
    Engine.calls.add("setClientLocal " + clientId);
    return true;
  }

  @Implementation
  protected static void SessionLobbyAtom_endSession(long self, @ClassName(ATOM) Object self_) {
    Engine.calls.add("endSession");
  }

  @Implementation
  protected static void SessionLobbyAtom_leaveSession(long self, @ClassName(ATOM) Object self_) {
    Engine.calls.add("leaveSession");
  }

  @Implementation
  protected static void SessionLobbyAtom_notifyRemoteAssistanceAtomsLeavingSession(long self, @ClassName(ATOM) Object self_) {
    Engine.calls.add("notifyRemoteAssistanceAtomsLeavingSession");
  }

  @Implementation
  protected static void SessionLobbyAtom_withdrawAllNotifications(long self, @ClassName(ATOM) Object self_) {
    Engine.calls.add("withdrawAllNotifications");
  }

  /** The atom asks the engine to shut the player down, which the engine does through its platform. */
  @Implementation
  protected static void SessionLobbyAtom_requestDPShutdown(long self, @ClassName(ATOM) Object self_) {
    ShadowAtomSDKJNI.Platform2DUIService_requestDPShutdown(0, null);
  }

  // The engine's message texts.

  @Implementation
  protected static String SessionMessageConstants_APP_UPDATE_REQUIRED_TITLE_get() {
    return "Update required";
  }

  @Implementation
  protected static String SessionMessageConstants_APP_UPDATE_REQUIRED_MSG_get() {
    return "Please update the app to join this session.";
  }

  @Implementation
  protected static String SessionMessageConstants_JOIN_QCC_SESSION_FAIL_TITLE_get() {
    return "Unable to join";
  }

  @Implementation
  protected static String SessionMessageConstants_JOIN_QCC_SESSION_FAIL_MSG_get() {
    return "The session could not be joined.";
  }

  @Implementation
  protected static String SessionMessageConstants_CREATE_QCC_SESSION_FAIL_TITLE_get() {
    return "Unable to start";
  }

  @Implementation
  protected static String SessionMessageConstants_CREATE_QCC_SESSION_FAIL_MSG_get() {
    return "The session could not be created.";
  }

  @Implementation
  protected static String SessionMessageConstants_SESSION_QUOTA_EXCEEDED_MSG_get() {
    return "Your session quota is used up.";
  }

  @Implementation
  protected static String SessionMessageConstants_SESSION_EXPIRED_MSG_get() {
    return "This session has expired.";
  }

  @Implementation
  protected static String SessionMessageConstants_SESSION_CLOSED_MSG_get() {
    return "This session has been closed.";
  }
}
