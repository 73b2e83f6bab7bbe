/*
 * Java proxy for a native session lobby atom: each instance holds the address of its native object
 * in swigCPtr, and methods forward to SessionLobbyJNI with that address and this object. The
 * public constructor creates the native object and owns it, then connects the director so native
 * code can call back into the overridable methods. Overridable callbacks check getClass(): an
 * exact SessionLobbyAtom calls the native virtual entry, while a subclass calls the explicit base
 * entry, so a subclass's super call runs the native base code instead of dispatching back into
 * Java. delete frees an owned native object once, then lets the parent release its own part.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.ConnectionService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

public class SessionLobbyAtom extends AtomWithParticipantList {
  /**
   * Address of the native SessionLobbyAtom, reset to 0 by delete. Being transient, it is skipped
   * by Java serialization.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native pointer. The parent receives the upcast address, which points at the
   * base-class part of the same native object, while this class keeps the original address.
   * cMemoryOwn decides whether delete frees the native object.
   */
  protected SessionLobbyAtom(long cPtr, boolean cMemoryOwn) {
    super(SessionLobbyJNI.SessionLobbyAtom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public SessionLobbyAtom(RuntimeServices runtimeServices, String name) {
    this(SessionLobbyJNI.new_SessionLobbyAtom(RuntimeServices.getCPtr(runtimeServices), runtimeServices, name), true);
    // The director is connected only after this(...) has stored swigCPtr, because the connect call
    // needs that address.
    SessionLobbyJNI.SessionLobbyAtom_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(SessionLobbyAtom obj) {
    // A null atom maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * These four getters read native string constants on each call rather than caching them in Java
   * fields.
   */
  public static String getKConnectCode() {
    return SessionLobbyJNI.SessionLobbyAtom_kConnectCode_get();
  }

  public static String getKCreateQCCSession() {
    return SessionLobbyJNI.SessionLobbyAtom_kCreateQCCSession_get();
  }

  public static String getKInviteeInfo() {
    return SessionLobbyJNI.SessionLobbyAtom_kInviteeInfo_get();
  }

  public static String getK_ConnectionBroken() {
    return SessionLobbyJNI.SessionLobbyAtom_k_ConnectionBroken_get();
  }

  protected void activateAtom() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_activateAtom(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_activateAtomSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public com.lorlevik.daltonplayer.atomSDK.ConnectionService.CreateSessionResult.StatusCode createQCCSession() {
    // The native status integer is mapped back to the Java enum through swigToEnum.
    return com.lorlevik.daltonplayer.atomSDK.ConnectionService.CreateSessionResult.StatusCode.swigToEnum(SessionLobbyJNI.SessionLobbyAtom_createQCCSession(swigCPtr, this));
  }

  protected void deactivateAtom() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_deactivateAtom(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_deactivateAtomSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both reach the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a repeated call cannot free the same
        // object twice.
        swigCMemOwn = false;
        SessionLobbyJNI.delete_SessionLobbyAtom(swigCPtr);
      }
      // The pointer is zeroed even when it was not owned, so a second delete skips straight to the
      // parent.
      swigCPtr = 0;
    }
    // The parent releases its own state after this class has dropped its pointer.
    super.delete();
  }

  public void endSession() {
    SessionLobbyJNI.SessionLobbyAtom_endSession(swigCPtr, this);
  }

  protected void finalize() {
    // When the object is garbage-collected, this frees an owned native object that was never
    // deleted explicitly.
    delete();
  }

  public String getForcedDisconnectReason() {
    return SessionLobbyJNI.SessionLobbyAtom_getForcedDisconnectReason(swigCPtr, this);
  }

  public long getMaxRoomParticipants() {
    return SessionLobbyJNI.SessionLobbyAtom_getMaxRoomParticipants(swigCPtr, this);
  }

  public int getNumPeerAudio() {
    return SessionLobbyJNI.SessionLobbyAtom_getNumPeerAudio(swigCPtr, this);
  }

  public String getOtherUserDisplayName() {
    return SessionLobbyJNI.SessionLobbyAtom_getOtherUserDisplayName(swigCPtr, this);
  }

  public String getOtherUserFirstName() {
    return SessionLobbyJNI.SessionLobbyAtom_getOtherUserFirstName(swigCPtr, this);
  }

  public String getOtherUserLastName() {
    return SessionLobbyJNI.SessionLobbyAtom_getOtherUserLastName(swigCPtr, this);
  }

  public String getResult() {
    return (getClass() == SessionLobbyAtom.class) ? SessionLobbyJNI.SessionLobbyAtom_getResult(swigCPtr, this) : SessionLobbyJNI.SessionLobbyAtom_getResultSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public boolean initialize() {
    return (getClass() == SessionLobbyAtom.class) ? SessionLobbyJNI.SessionLobbyAtom_initialize(swigCPtr, this) : SessionLobbyJNI.SessionLobbyAtom_initializeSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public boolean isAudioEnabled() {
    return SessionLobbyJNI.SessionLobbyAtom_isAudioEnabled(swigCPtr, this);
  }

  public boolean isClientRoleCorrect() {
    return SessionLobbyJNI.SessionLobbyAtom_isClientRoleCorrect(swigCPtr, this);
  }

  public boolean isClosingSession() {
    return SessionLobbyJNI.SessionLobbyAtom_isClosingSession(swigCPtr, this);
  }

  public boolean isConnectedToAtLeastOneOtherClient() {
    return SessionLobbyJNI.SessionLobbyAtom_isConnectedToAtLeastOneOtherClient(swigCPtr, this);
  }

  public boolean isConnectedToSharedSession() {
    return SessionLobbyJNI.SessionLobbyAtom_isConnectedToSharedSession(swigCPtr, this);
  }

  public boolean isCreatingQCCSession() {
    return SessionLobbyJNI.SessionLobbyAtom_isCreatingQCCSession(swigCPtr, this);
  }

  public boolean isForcedToDisconnect() {
    return SessionLobbyJNI.SessionLobbyAtom_isForcedToDisconnect(swigCPtr, this);
  }

  public boolean isLowBandwidthModeEnabled() {
    return SessionLobbyJNI.SessionLobbyAtom_isLowBandwidthModeEnabled(swigCPtr, this);
  }

  public ConnectionService.JoinSessionResult joinSession() {
    // The true flag is the same ownership flag this class's own constructor receives for an object
    // it owns.
    return new ConnectionService.JoinSessionResult(SessionLobbyJNI.SessionLobbyAtom_joinSession(swigCPtr, this), true);
  }

  public void leaveSession() {
    SessionLobbyJNI.SessionLobbyAtom_leaveSession(swigCPtr, this);
  }

  public void notifyRemoteAssistanceAtomsLeavingSession() {
    SessionLobbyJNI.SessionLobbyAtom_notifyRemoteAssistanceAtomsLeavingSession(swigCPtr, this);
  }

  public void notifyUserIsInvited() {
    SessionLobbyJNI.SessionLobbyAtom_notifyUserIsInvited(swigCPtr, this);
  }

  protected void onScreenStateUpdate() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_onScreenStateUpdate(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_onScreenStateUpdateSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void onSessionStateUpdate() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_onSessionStateUpdate(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_onSessionStateUpdateSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public void onSharedStateChanged() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_onSharedStateChanged(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_onSharedStateChangedSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public void presetCameraAllow(boolean cameraAllow) {
    SessionLobbyJNI.SessionLobbyAtom_presetCameraAllow(swigCPtr, this, cameraAllow);
  }

  protected void processAVPeerAudioEvent(boolean isPeerAudioOn) {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processAVPeerAudioEvent(swigCPtr, this, isPeerAudioOn); else SessionLobbyJNI.SessionLobbyAtom_processAVPeerAudioEventSwigExplicitSessionLobbyAtom(swigCPtr, this, isPeerAudioOn);
  }

  protected void processAppUpdateRequired() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processAppUpdateRequired(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processAppUpdateRequiredSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processClientListUpdatedEvent() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processClientListUpdatedEvent(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processClientListUpdatedEventSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processConnectionToServerEstablished() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processConnectionToServerEstablished(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processConnectionToServerEstablishedSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processConnectionToServerFailed(String details, String userInfo) {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processConnectionToServerFailed(swigCPtr, this, details, userInfo); else SessionLobbyJNI.SessionLobbyAtom_processConnectionToServerFailedSwigExplicitSessionLobbyAtom(swigCPtr, this, details, userInfo);
  }

  protected void processCreateQCCSessionFailedEvent() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processCreateQCCSessionFailedEvent(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processCreateQCCSessionFailedEventSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processCreateQCCSessionQuotaExceededEvent() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processCreateQCCSessionQuotaExceededEvent(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processCreateQCCSessionQuotaExceededEventSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processEndSessionEvent(String endReason) {
    // __SWIG_1 is the one-argument overload. SessionLobbyAtomAndroid overrides only the
    // two-argument form below.
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processEndSessionEvent__SWIG_1(swigCPtr, this, endReason); else SessionLobbyJNI.SessionLobbyAtom_processEndSessionEventSwigExplicitSessionLobbyAtom__SWIG_1(swigCPtr, this, endReason);
  }

  protected void processEndSessionEvent(String endReason, String sessionCode) {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processEndSessionEvent__SWIG_0(swigCPtr, this, endReason, sessionCode); else SessionLobbyJNI.SessionLobbyAtom_processEndSessionEventSwigExplicitSessionLobbyAtom__SWIG_0(swigCPtr, this, endReason, sessionCode);
  }

  public void processEvent(com.lorlevik.daltonplayer.atomSDK.PubSubService.Event event) {
    SessionLobbyJNI.SessionLobbyAtom_processEvent(swigCPtr, this, com.lorlevik.daltonplayer.atomSDK.PubSubService.Event.getCPtr(event), event);
  }

  protected void processInvalidSSSProtocolVersionReceived() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processInvalidSSSProtocolVersionReceived(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processInvalidSSSProtocolVersionReceivedSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void processJoinQCCSessionFailedEvent() {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_processJoinQCCSessionFailedEvent(swigCPtr, this); else SessionLobbyJNI.SessionLobbyAtom_processJoinQCCSessionFailedEventSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  public boolean processSharedStateClientList(ClientInfoList clientInfoList) {
    return (getClass() == SessionLobbyAtom.class) ? SessionLobbyJNI.SessionLobbyAtom_processSharedStateClientList(swigCPtr, this, ClientInfoList.getCPtr(clientInfoList), clientInfoList) : SessionLobbyJNI.SessionLobbyAtom_processSharedStateClientListSwigExplicitSessionLobbyAtom(swigCPtr, this, ClientInfoList.getCPtr(clientInfoList), clientInfoList);
  }

  /**
   * Not dispatched by class: it always calls the same native entry. SessionLobbyAtomAndroid
   * overrides it to show the list.
   */
  protected void processSharedStateClientList_platform(ClientInfoList clientInfoList) {
    SessionLobbyJNI.SessionLobbyAtom_processSharedStateClientList_platform(swigCPtr, this, ClientInfoList.getCPtr(clientInfoList), clientInfoList);
  }

  public void requestDPShutdown() {
    SessionLobbyJNI.SessionLobbyAtom_requestDPShutdown(swigCPtr, this);
  }

  public boolean setClientLocal(int clientId) {
    return SessionLobbyJNI.SessionLobbyAtom_setClientLocal(swigCPtr, this, clientId);
  }

  protected void setParticipantListVisibility(boolean isVisible) {
    if (getClass() == SessionLobbyAtom.class) SessionLobbyJNI.SessionLobbyAtom_setParticipantListVisibility(swigCPtr, this, isVisible); else SessionLobbyJNI.SessionLobbyAtom_setParticipantListVisibilitySwigExplicitSessionLobbyAtom(swigCPtr, this, isVisible);
  }

  protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State state) {
    // The enum is passed to native code as its integer swigValue. A null state throws
    // NullPointerException before any native call.
    return (getClass() == SessionLobbyAtom.class) ? SessionLobbyJNI.SessionLobbyAtom_shouldAtomBeEnabled(swigCPtr, this, state.swigValue()) : SessionLobbyJNI.SessionLobbyAtom_shouldAtomBeEnabledSwigExplicitSessionLobbyAtom(swigCPtr, this, state.swigValue());
  }

  public boolean stop() {
    return (getClass() == SessionLobbyAtom.class) ? SessionLobbyJNI.SessionLobbyAtom_stop(swigCPtr, this) : SessionLobbyJNI.SessionLobbyAtom_stopSwigExplicitSessionLobbyAtom(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop the pointer without freeing the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // Java stops freeing the native object, and the native side is told about the change.
    // swigTakeOwnership below is the reverse.
    swigCMemOwn = false;
    SessionLobbyJNI.SessionLobbyAtom_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SessionLobbyJNI.SessionLobbyAtom_change_ownership(this, swigCPtr, true);
  }

  public void updateMuteStatus(boolean isMuted) {
    SessionLobbyJNI.SessionLobbyAtom_updateMuteStatus(swigCPtr, this, isMuted);
  }

  public void updateShutdownState(String details, String userInfo) {
    SessionLobbyJNI.SessionLobbyAtom_updateShutdownState(swigCPtr, this, details, userInfo);
  }

  public boolean wasConnectionSuccessful() {
    return SessionLobbyJNI.SessionLobbyAtom_wasConnectionSuccessful(swigCPtr, this);
  }

  public void withdrawAllNotifications() {
    SessionLobbyJNI.SessionLobbyAtom_withdrawAllNotifications(swigCPtr, this);
  }

}
