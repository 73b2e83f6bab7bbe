/*
 * Binds the session lobby atom's Java proxy to its native implementation through JNI, in both
 * directions. The native declarations let Java call into the native object, passing the raw object
 * address together with the Java proxy. The static SwigDirector_ methods run the other way,
 * letting native code invoke overridable Java methods on a SessionLobbyAtom. The class also
 * exposes native string constants and the constructor, destructor and upcast for the native
 * object. Its static initialiser loads the native library and then initialises the module, so
 * every native member depends on that order having completed.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

/**
 * Package-private, so only classes in this package reach these raw entry points; every member is
 * static and the class holds no instance state.
 */
class SessionLobbyJNI {
  /**
   * Changes whether the native side or the Java proxy obj is treated as owning the native object
   * at cPtr, with take_or_release choosing which way ownership moves.
   */
  public final static native void SessionLobbyAtom_change_ownership(SessionLobbyAtom obj, long cPtr, boolean take_or_release);
  /**
   * Attaches the Java proxy to the native director object so that virtual calls made in native
   * code are routed back through the SwigDirector_ methods below; the two flags carry the
   * memory-ownership and director settings for that link.
   */
  public final static native void SessionLobbyAtom_director_connect(SessionLobbyAtom obj, long cPtr, boolean swigCMemOwnBase, boolean director);
  /**
   * Each instance call takes the native address in jarg1 plus the proxy itself in jarg1_; passing
   * the proxy keeps it reachable for the length of the call, so it cannot be collected and its
   * native object freed partway through.
   */
  public final static native void SessionLobbyAtom_activateAtom(long jarg1, SessionLobbyAtom jarg1_);
  /**
   * The SwigExplicit twin calls the base native implementation directly rather than through
   * virtual dispatch, so a Java override of activateAtom can reach the native behaviour without
   * the director looping back into that same override.
   */
  public final static native void SessionLobbyAtom_activateAtomSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_deactivateAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_deactivateAtomSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_onScreenStateUpdate(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_onScreenStateUpdateSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_initialize(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_initializeSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_stop(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_stopSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getResult(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getResultSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  /**
   * The state enum crosses JNI as an int; the director callback for this method rebuilds it with
   * State.swigToEnum, so both sides must use the same numeric values for each state.
   */
  public final static native boolean SessionLobbyAtom_shouldAtomBeEnabled(long jarg1, SessionLobbyAtom jarg1_, int jarg2);
  public final static native boolean SessionLobbyAtom_shouldAtomBeEnabledSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_, int jarg2);
  public final static native void SessionLobbyAtom_onSessionStateUpdate(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_onSessionStateUpdateSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_setParticipantListVisibility(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native void SessionLobbyAtom_setParticipantListVisibilitySwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native void SessionLobbyAtom_processAppUpdateRequired(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processAppUpdateRequiredSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processInvalidSSSProtocolVersionReceived(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processInvalidSSSProtocolVersionReceivedSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processClientListUpdatedEvent(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processClientListUpdatedEventSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processConnectionToServerEstablished(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processConnectionToServerEstablishedSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processAVPeerAudioEvent(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native void SessionLobbyAtom_processAVPeerAudioEventSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native void SessionLobbyAtom_processConnectionToServerFailed(long jarg1, SessionLobbyAtom jarg1_, String jarg2, String jarg3);
  public final static native void SessionLobbyAtom_processConnectionToServerFailedSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_, String jarg2, String jarg3);
  /**
   * The end-session event has two native overloads told apart by suffix: __SWIG_0 takes two
   * strings and __SWIG_1 takes one, and each has both an explicit and a virtual form.
   */
  public final static native void SessionLobbyAtom_processEndSessionEventSwigExplicitSessionLobbyAtom__SWIG_0(long jarg1, SessionLobbyAtom jarg1_, String jarg2, String jarg3);
  public final static native void SessionLobbyAtom_processEndSessionEventSwigExplicitSessionLobbyAtom__SWIG_1(long jarg1, SessionLobbyAtom jarg1_, String jarg2);
  public final static native void SessionLobbyAtom_processEndSessionEvent__SWIG_0(long jarg1, SessionLobbyAtom jarg1_, String jarg2, String jarg3);
  public final static native void SessionLobbyAtom_processEndSessionEvent__SWIG_1(long jarg1, SessionLobbyAtom jarg1_, String jarg2);
  public final static native boolean SessionLobbyAtom_isLowBandwidthModeEnabled(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_presetCameraAllow(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native boolean SessionLobbyAtom_setClientLocal(long jarg1, SessionLobbyAtom jarg1_, int jarg2);
  public final static native void SessionLobbyAtom_onSharedStateChanged(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_onSharedStateChangedSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  /**
   * Object arguments follow the same doubled pattern: the native address in jarg2 and the
   * ClientInfoList proxy in jarg2_, the proxy keeping the list reachable while native code reads
   * it.
   */
  public final static native boolean SessionLobbyAtom_processSharedStateClientList(long jarg1, SessionLobbyAtom jarg1_, long jarg2, ClientInfoList jarg2_);
  public final static native boolean SessionLobbyAtom_processSharedStateClientListSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_, long jarg2, ClientInfoList jarg2_);
  public final static native void SessionLobbyAtom_processSharedStateClientList_platform(long jarg1, SessionLobbyAtom jarg1_, long jarg2, ClientInfoList jarg2_);
  public final static native void SessionLobbyAtom_updateMuteStatus(long jarg1, SessionLobbyAtom jarg1_, boolean jarg2);
  public final static native void SessionLobbyAtom_processEvent(long jarg1, SessionLobbyAtom jarg1_, long jarg2, PubSubService.Event jarg2_);
  public final static native void SessionLobbyAtom_notifyUserIsInvited(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_requestDPShutdown(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_updateShutdownState(long jarg1, SessionLobbyAtom jarg1_, String jarg2, String jarg3);
  public final static native void SessionLobbyAtom_endSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_leaveSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native int SessionLobbyAtom_createQCCSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isClientRoleCorrect(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isAudioEnabled(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getOtherUserFirstName(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getOtherUserLastName(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getOtherUserDisplayName(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isForcedToDisconnect(long jarg1, SessionLobbyAtom jarg1_);
  public final static native String SessionLobbyAtom_getForcedDisconnectReason(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_wasConnectionSuccessful(long jarg1, SessionLobbyAtom jarg1_);
  public final static native long SessionLobbyAtom_joinSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isCreatingQCCSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isClosingSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isConnectedToSharedSession(long jarg1, SessionLobbyAtom jarg1_);
  public final static native boolean SessionLobbyAtom_isConnectedToAtLeastOneOtherClient(long jarg1, SessionLobbyAtom jarg1_);
  public final static native long SessionLobbyAtom_getMaxRoomParticipants(long jarg1, SessionLobbyAtom jarg1_);
  public final static native int SessionLobbyAtom_getNumPeerAudio(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_withdrawAllNotifications(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processJoinQCCSessionFailedEvent(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processJoinQCCSessionFailedEventSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processCreateQCCSessionFailedEvent(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processCreateQCCSessionFailedEventSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processCreateQCCSessionQuotaExceededEvent(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_processCreateQCCSessionQuotaExceededEventSwigExplicitSessionLobbyAtom(long jarg1, SessionLobbyAtom jarg1_);
  public final static native void SessionLobbyAtom_notifyRemoteAssistanceAtomsLeavingSession(long jarg1, SessionLobbyAtom jarg1_);
  /**
   * Converts a SessionLobbyAtom address into the address of its native base class, which can
   * differ from the derived address under C++ multiple inheritance, so base-class proxies must
   * hold the converted value rather than the original.
   */
  public final static native long SessionLobbyAtom_SWIGUpcast(long jarg1);
  /**
   * Frees the native object at jarg1; once this returns, that address must not be passed to any
   * other method here.
   */
  public final static native void delete_SessionLobbyAtom(long jarg1);
  /**
   * Constructs a native SessionLobbyAtom from the runtime services address and proxy plus a
   * string, and returns the new object's address, which is later released through
   * delete_SessionLobbyAtom.
   */
  public final static native long new_SessionLobbyAtom(long jarg1, RuntimeServices jarg1_, String jarg2);
  /**
   * Each _get entry reads a native string constant and returns it as a Java String on every call.
   */
  public final static native String SessionLobbyAtom_kInviteeInfo_get();
  public final static native String SessionLobbyAtom_kConnectCode_get();
  public final static native String SessionLobbyAtom_kCreateQCCSession_get();
  public final static native String SessionLobbyAtom_k_ConnectionBroken_get();
  /**
   * The message constants belong to a separate native type; their strings are fetched the same
   * way, and that type has its own constructor and destructor at the end of this list.
   */
  public final static native String SessionMessageConstants_SESSION_FULL_TITLE_get();
  public final static native String SessionMessageConstants_SESSION_FULL_MSG_get();
  public final static native String SessionMessageConstants_JOIN_QCC_SESSION_FAIL_TITLE_get();
  public final static native String SessionMessageConstants_JOIN_QCC_SESSION_FAIL_MSG_get();
  public final static native String SessionMessageConstants_CREATE_QCC_SESSION_FAIL_TITLE_get();
  public final static native String SessionMessageConstants_CREATE_QCC_SESSION_FAIL_MSG_get();
  public final static native String SessionMessageConstants_SESSION_ENDED_TITLE_get();
  public final static native String SessionMessageConstants_LEAVING_SESSION_TITLE_get();
  public final static native String SessionMessageConstants_APP_UPDATE_REQUIRED_TITLE_get();
  public final static native String SessionMessageConstants_APP_UPDATE_REQUIRED_MSG_get();
  public final static native String SessionMessageConstants_NETWORK_BUSY_TITLE_get();
  public final static native String SessionMessageConstants_NETWORK_BUSY_MSG_get();
  public final static native String SessionMessageConstants_SESSION_QUOTA_EXCEEDED_MSG_get();
  public final static native String SessionMessageConstants_SESSION_EXPIRED_MSG_get();
  public final static native String SessionMessageConstants_SESSION_CLOSED_MSG_get();
  public final static native String SessionMessageConstants_STRING_REPLACEMENT_MARKER_get();
  /**
   * Pairs with new_SessionMessageConstants: each address from the constructor should be released
   * exactly once through this call.
   */
  public final static native void delete_SessionMessageConstants(long jarg1);
  public final static native long new_SessionMessageConstants();

  /**
   * Director callbacks: when a virtual method of the native object runs, native code calls one of
   * these static methods, and each forwards to the matching Java method on self, so any Java
   * subclass override is what executes.
   */
  public static void SwigDirector_SessionLobbyAtom_updatePerFrame(SessionLobbyAtom self) {
    self.updatePerFrame();
  }

  public static void SwigDirector_SessionLobbyAtom_renderPerFrame(SessionLobbyAtom self) {
    self.renderPerFrame();
  }

  public static void SwigDirector_SessionLobbyAtom_activateAtom(SessionLobbyAtom self) {
    self.activateAtom();
  }

  public static void SwigDirector_SessionLobbyAtom_deactivateAtom(SessionLobbyAtom self) {
    self.deactivateAtom();
  }

  public static boolean SwigDirector_SessionLobbyAtom_deinitialize(SessionLobbyAtom self) {
    return self.deinitialize();
  }

  public static void SwigDirector_SessionLobbyAtom_onSessionStateUpdate(SessionLobbyAtom self) {
    self.onSessionStateUpdate();
  }

  /**
   * Key and value strings pass straight through to the Java set, and get returns the Java result
   * unchanged to native code.
   */
  public static void SwigDirector_SessionLobbyAtom_set(SessionLobbyAtom self, String jarg2, String jarg3) {
    self.set(jarg2, jarg3);
  }

  public static String SwigDirector_SessionLobbyAtom_get(SessionLobbyAtom self, String jarg2) {
    return self.get(jarg2);
  }

  public static boolean SwigDirector_SessionLobbyAtom_initialize(SessionLobbyAtom self) {
    return self.initialize();
  }

  public static boolean SwigDirector_SessionLobbyAtom_resume(SessionLobbyAtom self) {
    return self.resume();
  }

  public static boolean SwigDirector_SessionLobbyAtom_stop(SessionLobbyAtom self) {
    return self.stop();
  }

  public static boolean SwigDirector_SessionLobbyAtom_suspend(SessionLobbyAtom self) {
    return self.suspend();
  }

  public static boolean SwigDirector_SessionLobbyAtom_start(SessionLobbyAtom self) {
    return self.start();
  }

  public static String SwigDirector_SessionLobbyAtom_getResult(SessionLobbyAtom self) {
    return self.getResult();
  }

  /**
   * Rebuilds the state enum from its int form before dispatching to the Java method.
   */
  public static boolean SwigDirector_SessionLobbyAtom_shouldAtomBeEnabled(SessionLobbyAtom self, int jarg2) {
    return self.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(jarg2));
  }

  public static void SwigDirector_SessionLobbyAtom_setParticipantListVisibility(SessionLobbyAtom self, boolean jarg2) {
    self.setParticipantListVisibility(jarg2);
  }

  public static void SwigDirector_SessionLobbyAtom_processClientListUpdatedEvent(SessionLobbyAtom self) {
    self.processClientListUpdatedEvent();
  }

  public static void SwigDirector_SessionLobbyAtom_processConnectionToServerEstablished(SessionLobbyAtom self) {
    self.processConnectionToServerEstablished();
  }

  public static void SwigDirector_SessionLobbyAtom_onScreenStateUpdate(SessionLobbyAtom self) {
    self.onScreenStateUpdate();
  }

  public static void SwigDirector_SessionLobbyAtom_processAVPeerAudioEvent(SessionLobbyAtom self, boolean jarg2) {
    self.processAVPeerAudioEvent(jarg2);
  }

  public static void SwigDirector_SessionLobbyAtom_processAppUpdateRequired(SessionLobbyAtom self) {
    self.processAppUpdateRequired();
  }

  public static void SwigDirector_SessionLobbyAtom_processConnectionToServerFailed(SessionLobbyAtom self, String jarg2, String jarg3) {
    self.processConnectionToServerFailed(jarg2, jarg3);
  }

  /**
   * Both overload entry points land on the Java processEndSessionEvent, with Java overload
   * resolution picking the two-string or one-string form by argument count.
   */
  public static void SwigDirector_SessionLobbyAtom_processEndSessionEvent__SWIG_0(SessionLobbyAtom self, String jarg2, String jarg3) {
    self.processEndSessionEvent(jarg2, jarg3);
  }

  public static void SwigDirector_SessionLobbyAtom_processEndSessionEvent__SWIG_1(SessionLobbyAtom self, String jarg2) {
    self.processEndSessionEvent(jarg2);
  }

  public static void SwigDirector_SessionLobbyAtom_processInvalidSSSProtocolVersionReceived(SessionLobbyAtom self) {
    self.processInvalidSSSProtocolVersionReceived();
  }

  public static void SwigDirector_SessionLobbyAtom_processJoinQCCSessionFailedEvent(SessionLobbyAtom self) {
    self.processJoinQCCSessionFailedEvent();
  }

  public static void SwigDirector_SessionLobbyAtom_processCreateQCCSessionFailedEvent(SessionLobbyAtom self) {
    self.processCreateQCCSessionFailedEvent();
  }

  public static void SwigDirector_SessionLobbyAtom_processCreateQCCSessionQuotaExceededEvent(SessionLobbyAtom self) {
    self.processCreateQCCSessionQuotaExceededEvent();
  }

  /**
   * Native objects arrive as raw addresses, and each callback wraps the address in a new proxy,
   * passing true as the second constructor argument; two callbacks for the same native list
   * therefore yield distinct Java objects, so identity comparison across calls does not work.
   */
  public static boolean SwigDirector_SessionLobbyAtom_processWaitingRoomStatusUpdate(SessionLobbyAtom self, long jarg2) {
    return self.processWaitingRoomStatusUpdate(new AtomWithParticipantList.WaitingRoomStatus(jarg2, true));
  }

  public static boolean SwigDirector_SessionLobbyAtom_processWaitingRoomClientListChanged(SessionLobbyAtom self, long jarg2) {
    return self.processWaitingRoomClientListChanged(new ClientInfoList(jarg2, true));
  }

  public static void SwigDirector_SessionLobbyAtom_playAudioForNewUserInWaitingRoom(SessionLobbyAtom self) {
    self.playAudioForNewUserInWaitingRoom();
  }

  public static boolean SwigDirector_SessionLobbyAtom_processSharedStateClientList(SessionLobbyAtom self, long jarg2) {
    return self.processSharedStateClientList(new ClientInfoList(jarg2, true));
  }

  public static void SwigDirector_SessionLobbyAtom_processSharedStateClientList_platform(SessionLobbyAtom self, long jarg2) {
    self.processSharedStateClientList_platform(new ClientInfoList(jarg2, true));
  }

  public static void SwigDirector_SessionLobbyAtom_onSharedStateChanged(SessionLobbyAtom self) {
    self.onSharedStateChanged();
  }

  /**
   * Native-side module initialisation, called once from the static block below.
   */
  private final static native void swig_module_init();
  static {
    // The library must be loaded before swig_module_init or any other native method here can be
    // linked; with the two calls reversed, class initialisation would fail with an
    // UnsatisfiedLinkError.
    LibraryLoader.load();
    swig_module_init();
  }
}
