// Stand-in for the participant-list template's part of the player's native engine, behind the SWIG
// class ParticipantListJNI (not in the repo): client and waiting-room records and client lists
// (std::vector of structs, copied by value), the template's message texts, and an atom's answers
// about the session kept in Engine; what an atom tells the engine is recorded in Engine.calls.
// Every other native keeps Robolectric's default answer.
package stubs.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Client and waiting-room records are field-name maps in Engine's handle table, so the status
 * accessors reuse the client lookup and its defaults, and a client list is a list of such maps.
 * The session answers read Engine's host flag, environment, join link, client list and
 * waiting-room status, and a zero list or status handle gives an empty copy. copyClients copies
 * each record it keeps, dropping those with is_waiting set unless asked, while doGet returns the
 * stored map itself, so setters called through it change the list. A seven-character connect code
 * formats as groups of 3, 3 and 1 joined by the separator, "-" by default.
 */
@Implements(className = "com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantListJNI")
public class ShadowParticipantListJNI {
  private static final String ATOM = "com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList";
  private static final String CLIENT = ATOM + "$ClientInfo";
  private static final String STATUS = ATOM + "$WaitingRoomStatus";
  private static final String LIST = "com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList";

  @Implementation
  protected static long AtomWithParticipantList_SWIGUpcast(long self) {
    return self;
  }

  // A client record: its fields by name; a field never set has the struct's default.

  @Implementation
  protected static long new_AtomWithParticipantList_ClientInfo() {
    return Engine.put(new HashMap<String, Object>());
  }

  static Map<String, Object> client(long address) {
    return Engine.get(address);
  }

  private static String text(long client, String field) {
    return (String) client(client).getOrDefault(field, "");
  }

  private static boolean flag(long client, String field) {
    return (Boolean) client(client).getOrDefault(field, false);
  }

  @Implementation
  protected static int AtomWithParticipantList_ClientInfo_client_id_get(long self, @ClassName(CLIENT) Object self_) {
    return (Integer) client(self).getOrDefault("client_id", 0);
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_client_id_set(long self, @ClassName(CLIENT) Object self_, int value) {
    client(self).put("client_id", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_client_role_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "client_role");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_client_role_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("client_role", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_display_name_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "display_name");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_display_name_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("display_name", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_first_name_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "first_name");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_first_name_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("first_name", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_initials_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "initials");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_initials_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("initials", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_platform_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "platform");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_platform_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("platform", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_ClientInfo_local_unsupported_reason_get(long self, @ClassName(CLIENT) Object self_) {
    return text(self, "local_unsupported_reason");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_local_unsupported_reason_set(long self, @ClassName(CLIENT) Object self_, String value) {
    client(self).put("local_unsupported_reason", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_can_be_local_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "can_be_local");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_can_be_local_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("can_be_local", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_can_be_remote_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "can_be_remote");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_can_be_remote_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("can_be_remote", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_client_is_muted_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "client_is_muted");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_client_is_muted_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("client_is_muted", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_is_host_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "is_host");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_is_host_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("is_host", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_is_waiting_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "is_waiting");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_is_waiting_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("is_waiting", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_ClientInfo_role_is_locked_get(long self, @ClassName(CLIENT) Object self_) {
    return flag(self, "role_is_locked");
  }

  @Implementation
  protected static void AtomWithParticipantList_ClientInfo_role_is_locked_set(long self, @ClassName(CLIENT) Object self_, boolean value) {
    client(self).put("role_is_locked", value);
  }

  // A waiting-room status record, like a client record.

  @Implementation
  protected static long new_AtomWithParticipantList_WaitingRoomStatus() {
    return Engine.put(new HashMap<String, Object>());
  }

  @Implementation
  protected static boolean AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_get(long self, @ClassName(STATUS) Object self_) {
    return flag(self, "is_waiting_room_enabled");
  }

  @Implementation
  protected static void AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_set(long self, @ClassName(STATUS) Object self_, boolean value) {
    client(self).put("is_waiting_room_enabled", value);
  }

  @Implementation
  protected static boolean AtomWithParticipantList_WaitingRoomStatus_allow_admission_get(long self, @ClassName(STATUS) Object self_) {
    return flag(self, "allow_admission");
  }

  @Implementation
  protected static void AtomWithParticipantList_WaitingRoomStatus_allow_admission_set(long self, @ClassName(STATUS) Object self_, boolean value) {
    client(self).put("allow_admission", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_get(long self, @ClassName(STATUS) Object self_) {
    return text(self, "admission_failure_dialog_title");
  }

  @Implementation
  protected static void AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_set(long self, @ClassName(STATUS) Object self_, String value) {
    client(self).put("admission_failure_dialog_title", value);
  }

  @Implementation
  protected static String AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_get(long self, @ClassName(STATUS) Object self_) {
    return text(self, "admission_failure_dialog_description");
  }

  @Implementation
  protected static void AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_set(long self, @ClassName(STATUS) Object self_, String value) {
    client(self).put("admission_failure_dialog_description", value);
  }

  // A client list holds copies of the records added to it; get hands out a pointer into the list.

  /** A new list of copies of the clients' records; those in the waiting room only when asked for. */
  private static long copyClients(List<Map<String, Object>> clients, boolean includeWaiting) {
    List<Map<String, Object>> copy = new ArrayList<>();
    for (Map<String, Object> client : clients) {
      if (includeWaiting || !(Boolean) client.getOrDefault("is_waiting", false)) {
        copy.add(new HashMap<>(client));
      }
    }
    return Engine.put(copy);
  }

  @Implementation
  protected static long new_ClientInfoList__SWIG_0() {
    return Engine.put(new ArrayList<Map<String, Object>>());
  }

  @Implementation
  protected static long new_ClientInfoList__SWIG_1(long other, @ClassName(LIST) Object other_) {
    return copyClients(list(other), true);
  }

  static List<Map<String, Object>> list(long address) {
    return Engine.get(address);
  }

  @Implementation
  protected static int ClientInfoList_doSize(long self, @ClassName(LIST) Object self_) {
    return list(self).size();
  }

  @Implementation
  protected static boolean ClientInfoList_isEmpty(long self, @ClassName(LIST) Object self_) {
    return list(self).isEmpty();
  }

  @Implementation
  protected static void ClientInfoList_doAdd__SWIG_0(long self, @ClassName(LIST) Object self_, long client, @ClassName(CLIENT) Object client_) {
    list(self).add(new HashMap<>(client(client)));
  }

  @Implementation
  protected static long ClientInfoList_doGet(long self, @ClassName(LIST) Object self_, int index) {
    return Engine.put(list(self).get(index));
  }

  // What an atom with a participant list asks about the session.

  @Implementation
  protected static boolean AtomWithParticipantList_isHost(long self, @ClassName(ATOM) Object self_) {
    return Engine.host;
  }

  @Implementation
  protected static int AtomWithParticipantList_getMinimumUsersToStartSession(long self, @ClassName(ATOM) Object self_) {
    // The host may start a session alone (the "try it" mode).
    return 1;
  }

  @Implementation
  protected static String AtomWithParticipantList_getQCC(long self, @ClassName(ATOM) Object self_) {
    return Engine.environment.get(ShadowSessionLobbyJNI.SessionLobbyAtom_kConnectCode_get());
  }

  /** The connect code in groups of three, joined by the given separator. */
  @Implementation
  protected static String AtomWithParticipantList_getFormattedQCC__SWIG_0(long self, @ClassName(ATOM) Object self_, String separator) {
    String qcc = AtomWithParticipantList_getQCC(self, self_);
    StringBuilder formatted = new StringBuilder();
    for (int i = 0; i < qcc.length(); i += 3) {
      formatted.append(i == 0 ? "" : separator).append(qcc, i, Math.min(qcc.length(), i + 3));
    }
    return formatted.toString();
  }

  @Implementation
  protected static String AtomWithParticipantList_getFormattedQCC__SWIG_1(long self, @ClassName(ATOM) Object self_) {
    return AtomWithParticipantList_getFormattedQCC__SWIG_0(self, self_, "-");
  }

  @Implementation
  protected static String AtomWithParticipantList_getQCCJoinLinkURL(long self, @ClassName(ATOM) Object self_) {
    return Engine.joinLinkUrl;
  }

  @Implementation
  protected static boolean AtomWithParticipantList_isAnonymousUser(long self, @ClassName(ATOM) Object self_) {
    return Engine.anonymousUser;
  }

  @Implementation
  protected static String AtomWithParticipantList_getEndSessionMessage(long self, @ClassName(ATOM) Object self_) {
    return Engine.host ? ParticipantListMessageConstants_QCC_HOST_END_SESSION_MESSAGE_get()
        : ParticipantListMessageConstants_QCC_GUEST_END_SESSION_MESSAGE_get();
  }

  @Implementation
  protected static String AtomWithParticipantList_getEndSessionButtonTitle(long self, @ClassName(ATOM) Object self_) {
    return ParticipantListMessageConstants_QCC_END_SESSION_BUTTON_get();
  }

  @Implementation
  protected static String AtomWithParticipantList_getRemoveParticipantDialogMessage(long self, @ClassName(ATOM) Object self_) {
    return "They will be removed from the session.";
  }

  /** A copy of the session's clients; those in the waiting room only when asked for. */
  @Implementation
  protected static long AtomWithParticipantList_getCurrentClientInfoList__SWIG_0(long self, @ClassName(ATOM) Object self_, boolean includeWaiting) {
    return copyClients(Engine.clientList == 0 ? new ArrayList<>() : list(Engine.clientList), includeWaiting);
  }

  @Implementation
  protected static long AtomWithParticipantList_getCurrentClientInfoList__SWIG_1(long self, @ClassName(ATOM) Object self_) {
    return AtomWithParticipantList_getCurrentClientInfoList__SWIG_0(self, self_, false);
  }

  @Implementation
  protected static long AtomWithParticipantList_getAdmittedParticipantInfo(long self, @ClassName(ATOM) Object self_) {
    return AtomWithParticipantList_getCurrentClientInfoList__SWIG_0(self, self_, false);
  }

  /** A copy of the session's waiting-room status. */
  @Implementation
  protected static long AtomWithParticipantList_getWaitingRoomStatus(long self, @ClassName(ATOM) Object self_) {
    return Engine.put(Engine.waitingRoomStatus == 0 ? new HashMap<String, Object>() : new HashMap<>(client(Engine.waitingRoomStatus)));
  }

  // What an atom with a participant list tells the engine.

  @Implementation
  protected static void AtomWithParticipantList_lastSharedStateClientListUpdateFailed(long self, @ClassName(ATOM) Object self_) {
    Engine.calls.add("lastSharedStateClientListUpdateFailed");
  }

  @Implementation
  protected static void AtomWithParticipantList_admitParticipantFromWaitingRoom(long self, @ClassName(ATOM) Object self_, long clientId) {
    Engine.calls.add("admitParticipantFromWaitingRoom " + clientId);
  }

  @Implementation
  protected static void AtomWithParticipantList_declineParticipantFromWaitingRoom(long self, @ClassName(ATOM) Object self_, long clientId) {
    Engine.calls.add("declineParticipantFromWaitingRoom " + clientId);
  }

  @Implementation
  protected static void AtomWithParticipantList_setWaitingRoomEnabled(long self, @ClassName(ATOM) Object self_, boolean enabled) {
    Engine.calls.add("setWaitingRoomEnabled " + enabled);
  }

  @Implementation
  protected static void AtomWithParticipantList_enableAudio(long self, @ClassName(ATOM) Object self_, boolean enabled) {
    Engine.audioEnabled = enabled;
    Engine.calls.add("enableAudio " + enabled);
  }

  // The template's message texts.

  @Implementation
  protected static String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_TITLE_get() {
    return "Try it alone?";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_MESSAGE_get() {
    return "No one else has joined yet. Enter the session by yourself?";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_ENTER_get() {
    return "ENTER";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_CANCEL_get() {
    return "CANCEL";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_LEAVE_SESSION_BUTTON_TEST_ID_get() {
    return "participantList_leave-session_btn";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_END_SESSION_BUTTON_TEST_ID_get() {
    return "participantList_end-session_btn";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_CANCEL_BUTTON_TEST_ID_get() {
    return "participantList_cancel_btn";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_QCC_HOST_END_SESSION_MESSAGE_get() {
    return "Leave the session, or end it for everyone?";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_QCC_GUEST_END_SESSION_MESSAGE_get() {
    return "Leave the session?";
  }

  @Implementation
  protected static String ParticipantListMessageConstants_QCC_END_SESSION_BUTTON_get() {
    return "END SESSION";
  }
}
