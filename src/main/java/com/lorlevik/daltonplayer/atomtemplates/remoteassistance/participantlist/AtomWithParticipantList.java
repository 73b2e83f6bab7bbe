/*
 * Exposes a native participant-list atom to Java through ParticipantListJNI, where each call
 * passes the native address held in swigCPtr together with the wrapper itself. Overridable hooks
 * such as initialize, stop, onSessionStateUpdate and the process methods check the runtime class.
 * A direct instance calls the dispatching native entry. A subclass calls an explicit base entry,
 * so native code can reach its overrides while super calls still run the base behaviour. Native
 * memory is freed by delete, either called directly or from finalize, but only while the wrapper
 * owns it; swigReleaseOwnership and swigTakeOwnership move that ownership. The nested
 * WaitingRoomStatus, ClientMuteStatus and ClientInfo classes use the same pointer-and-ownership
 * pattern for plain native records whose fields are read and written through get and set pairs.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.StringVector;

/**
 * <p>Atoms can inherit from {@code AtomWithParticipantList} to be notified of session-wide events such as
 * client joins and departures.</p>
 */
public class AtomWithParticipantList extends AtomWithRemoteAssistanceSessionState {
  /**
   * Native address of this object as this class's type; 0 once deleted. Transient because a raw
   * address means nothing after Java serialization. The base class keeps its own copy of the
   * upcast address, which need not equal this one, so delete must clear both.
   */
  private transient long swigCPtr;
  public AtomWithParticipantList(long cPtr, boolean cMemoryOwn) {
    // The upcast converts the address to the base type before the base constructor receives it
    // along with the ownership flag; this class keeps the unconverted address for its own native
    // calls.
    super(ParticipantListJNI.AtomWithParticipantList_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public AtomWithParticipantList(RuntimeServices services, String name) {
    // Allocates a new native atom and wraps it with ownership, so delete or finalize will free it.
    this(ParticipantListJNI.new_AtomWithParticipantList(RuntimeServices.getCPtr(services), services, name), true);
    // Runs only after this(...) has set swigCPtr, linking this Java object to the native one so
    // native calls to overridable methods can reach a subclass's overrides; without it only the
    // native base behaviour would run.
    ParticipantListJNI.AtomWithParticipantList_director_connect(this, swigCPtr, true, true);
  }

  public static boolean colorReceivesAltIndicator(Float4 i) {
    // Static check that needs no atom instance; both the raw address and the Float4 wrapper are
    // passed, and a null color is sent as address 0.
    return ParticipantListJNI.AtomWithParticipantList_colorReceivesAltIndicator(Float4.getCPtr(i), i);
  }

  public static long getCPtr(AtomWithParticipantList obj) {
    // A null wrapper maps to address 0 instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  // Subclasses use the explicit base implementation so the native side doesn't dispatch back into the override.
  protected void activateAtom() {
    // Worked case: a subclass overrides activateAtom and calls super.activateAtom(). There
    // getClass() is the subclass, so the explicit entry runs the base native code. The dispatching
    // entry would instead call the subclass override again and recurse.
    if (getClass() == AtomWithParticipantList.class) ParticipantListJNI.AtomWithParticipantList_activateAtom(swigCPtr, this);
    else ParticipantListJNI.AtomWithParticipantList_activateAtomSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }

  
  /**
   *
   * @param clientId ID of the client to admit
   */
  public void admitParticipantFromWaitingRoom(long clientId) {
    // Forwards the client ID unchanged; this method does not check whether that client is actually
    // waiting.
    ParticipantListJNI.AtomWithParticipantList_admitParticipantFromWaitingRoom(swigCPtr, this, clientId);
  }


  protected void deactivateAtom() {
    // Same runtime-class test as activateAtom: a direct instance of this class takes the
    // dispatching entry, and any subclass takes the explicit one.
    if (getClass() == AtomWithParticipantList.class) ParticipantListJNI.AtomWithParticipantList_deactivateAtom(swigCPtr, this);
    else ParticipantListJNI.AtomWithParticipantList_deactivateAtomSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }

  
  /**
   *
   * @param clientId ID of the client to decline
   */
  public void declineParticipantFromWaitingRoom(long clientId) {
    ParticipantListJNI.AtomWithParticipantList_declineParticipantFromWaitingRoom(swigCPtr, this, clientId);
  }

  /**
   * Synchronized so an explicit call and the finalizer thread cannot both free the native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees native memory; a non-owning one just forgets the address.
      if (swigCMemOwn) {
        // Cleared before the native free so the flag never claims ownership of memory that has
        // been released.
        swigCMemOwn = false;
        ParticipantListJNI.delete_AtomWithParticipantList(swigCPtr);
      }
      // Zeroing the address turns later delete calls into no-ops; other methods called after this
      // pass address 0 to native code.
      swigCPtr = 0;
    }
    // Lets the base class clear its own copy of the upcast address; the ownership flag is already
    // false by now, so the base sees a non-owning wrapper.
    super.delete();
  }

  /**
   *
   * @param enabled If <TT>true</TT>, audio will be enabled
   */
  public void enableAudio(boolean enabled) {
    ParticipantListJNI.AtomWithParticipantList_enableAudio(swigCPtr, this, enabled);
  }

  public void endSession() {
    ParticipantListJNI.AtomWithParticipantList_endSession(swigCPtr, this);
  }

  protected void finalize() {
    // Runs on the garbage collector's finalizer thread if delete was never called; calling delete
    // directly releases native memory sooner and more predictably.
    delete();
  }

  
  /**
   *
   * @return The admitted participants
   */
  public ClientInfoList getAdmittedParticipantInfo() {
    // The list wrapper is created with ownership, so freeing the native list rests with that
    // wrapper, not with this atom.
    return new ClientInfoList(ParticipantListJNI.AtomWithParticipantList_getAdmittedParticipantInfo(swigCPtr, this), true);
  }

  /**
   *
   * @return A copy of the list of clients in the current session
   */
  public ClientInfoList getCurrentClientInfoList() {
    // Calls the no-argument native overload; the one-argument form below lets the caller choose
    // whether non-admitted participants are included.
    return new ClientInfoList(ParticipantListJNI.AtomWithParticipantList_getCurrentClientInfoList__SWIG_1(swigCPtr, this), true);
  }


  /**
   *
   * @param include Flag that indicates whether or not we should include non-admitted participants in the list
   * @return A copy of the list of clients in the current session
   */
  public ClientInfoList getCurrentClientInfoList(boolean include) {
    // Each call returns a fresh owning wrapper, so repeated calls give separate Java objects, each
    // responsible for its own native list.
    return new ClientInfoList(ParticipantListJNI.AtomWithParticipantList_getCurrentClientInfoList__SWIG_0(swigCPtr, this, include), true);
  }


  public String getEndSessionButtonTitle() {
    return ParticipantListJNI.AtomWithParticipantList_getEndSessionButtonTitle(swigCPtr, this);
  }


  public String getEndSessionMessage() {
    return ParticipantListJNI.AtomWithParticipantList_getEndSessionMessage(swigCPtr, this);
  }


  /**
   *
   * @return The QCC in the default format
   */
  public String getFormattedQCC() {
    // Uses the native default mask; the overload below takes a caller-supplied mask instead.
    return ParticipantListJNI.AtomWithParticipantList_getFormattedQCC__SWIG_1(swigCPtr, this);
  }

  /**
   *
   * @param regex_string format mask for the QCC
   * @return QCC format specified by the given regex string <TT>regex_string</TT>.
   */
  public String getFormattedQCC(String regex_string) {
    return ParticipantListJNI.AtomWithParticipantList_getFormattedQCC__SWIG_0(swigCPtr, this, regex_string);
  }


  public long getMaxRoomParticipants() {
    return ParticipantListJNI.AtomWithParticipantList_getMaxRoomParticipants(swigCPtr, this);
  }


  public int getMinimumUsersToStartSession() {
    return ParticipantListJNI.AtomWithParticipantList_getMinimumUsersToStartSession(swigCPtr, this);
  }


  public int getNumPeerAudio() {
    return ParticipantListJNI.AtomWithParticipantList_getNumPeerAudio(swigCPtr, this);
  }


  public String getOtherUserDisplayName() {
    return ParticipantListJNI.AtomWithParticipantList_getOtherUserDisplayName(swigCPtr, this);
  }


  public String getOtherUserInitials() {
    return ParticipantListJNI.AtomWithParticipantList_getOtherUserInitials(swigCPtr, this);
  }


  public String getQCC() {
    return ParticipantListJNI.AtomWithParticipantList_getQCC(swigCPtr, this);
  }

  /**
   *
   * @return QCC join URL to be used when inviting participants
   */
  public String getQCCJoinLinkURL() {
    return ParticipantListJNI.AtomWithParticipantList_getQCCJoinLinkURL(swigCPtr, this);
  }

  /**
   *
   * @return A localized string describing warning that the selected participant will be removed from session
   */
  public String getRemoveParticipantDialogMessage() {
    return ParticipantListJNI.AtomWithParticipantList_getRemoveParticipantDialogMessage(swigCPtr, this);
  }

  
  /**
   *
   * @return The current waiting room status
   */
  public WaitingRoomStatus getWaitingRoomStatus() {
    // Returns an owning WaitingRoomStatus whose fields are read through native getters, so read
    // them before calling its delete, which sets its address to 0.
    return new WaitingRoomStatus(ParticipantListJNI.AtomWithParticipantList_getWaitingRoomStatus(swigCPtr, this), true);
  }

  
  /**
   *
   * @return <TT>True</TT> if initialized successfully and <TT>False</TT> otherwise.
   */
  public boolean initialize() {
    // Same dispatch choice as activateAtom; the boolean comes straight from whichever native entry
    // runs.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_initialize(swigCPtr, this) : ParticipantListJNI.AtomWithParticipantList_initializeSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }


  /**
   *
   * @return Whether the user is an anonymous user
   */
  public boolean isAnonymousUser() {
    return ParticipantListJNI.AtomWithParticipantList_isAnonymousUser(swigCPtr, this);
  }


  /**
   *
   * @return If audio is enabled for the remote assistance session
   */
  public boolean isAudioEnabled() {
    return ParticipantListJNI.AtomWithParticipantList_isAudioEnabled(swigCPtr, this);
  }


  /**
   *
   * @return <TT>true</TT> if this client is the session host and <TT>false</TT> otherwise.
   */
  public boolean isHost() {
    return ParticipantListJNI.AtomWithParticipantList_isHost(swigCPtr, this);
  }


  public boolean isInDemoSessionMode() {
    return ParticipantListJNI.AtomWithParticipantList_isInDemoSessionMode(swigCPtr, this);
  }


  /**
   *
   * @return <TT>true</TT> if the session is Peer to Peer.
   */
  public boolean isP2PSession() {
    return ParticipantListJNI.AtomWithParticipantList_isP2PSession(swigCPtr, this);
  }

  
  /**
   *
   * @return <TT>true</TT> if waiting room is enabled and <TT>false</TT> otherwise
   */
  public boolean isWaitingRoomEnabled() {
    return ParticipantListJNI.AtomWithParticipantList_isWaitingRoomEnabled(swigCPtr, this);
  }


  /**
   * Hook for when updating the client list from the shared state fails.
   */
  protected void lastSharedStateClientListUpdateFailed() {
    // Unlike the hooks that test getClass(), this always calls the same native entry whatever the
    // runtime class.
    ParticipantListJNI.AtomWithParticipantList_lastSharedStateClientListUpdateFailed(swigCPtr, this);
  }


  public void leaveSession() {
    ParticipantListJNI.AtomWithParticipantList_leaveSession(swigCPtr, this);
  }


  /**
   * <p>Mutes all participants.</p>
   */
  public void muteAllParticipants() {
    ParticipantListJNI.AtomWithParticipantList_muteAllParticipants(swigCPtr, this);
  }


  /**
   * <p>Mutes the participant with the supplied client ID.</p>
   *
   * @param client_id The ID of the client to mute
   */
  public void muteParticipant(long client_id) {
    ParticipantListJNI.AtomWithParticipantList_muteParticipant(swigCPtr, this, client_id);
  }


  public void notifyRemoteAssistanceAtomsLeavingSession() {
    ParticipantListJNI.AtomWithParticipantList_notifyRemoteAssistanceAtomsLeavingSession(swigCPtr, this);
  }


  protected void onSessionStateUpdate() {
    // A subclass override that calls super reaches the explicit base entry, so the base session
    // handling runs without re-entering the override.
    if (getClass() == AtomWithParticipantList.class) ParticipantListJNI.AtomWithParticipantList_onSessionStateUpdate(swigCPtr, this);
    else ParticipantListJNI.AtomWithParticipantList_onSessionStateUpdateSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }


  public void onSharedStateChanged() {
    // Same dispatch rule as onSessionStateUpdate, but public, so code outside the class hierarchy
    // can trigger shared-state handling directly.
    if (getClass() == AtomWithParticipantList.class) ParticipantListJNI.AtomWithParticipantList_onSharedStateChanged(swigCPtr, this);
    else ParticipantListJNI.AtomWithParticipantList_onSharedStateChangedSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }


  public void playAudioForNewUserInWaitingRoom() {
      // Overridable so a subclass can replace this behaviour; a direct instance of this class uses
      // the dispatching entry.
      if (getClass() == AtomWithParticipantList.class) ParticipantListJNI.AtomWithParticipantList_playAudioForNewUserInWaitingRoom(swigCPtr, this);
      else ParticipantListJNI.AtomWithParticipantList_playAudioForNewUserInWaitingRoomSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }


  /**
   *
   * @param the_new_client_info The client list from the shared state
   * @return boolean success or failure to complete
   */
  public boolean processSharedStateClientList(ClientInfoList the_new_client_info) {
    // The list travels as its native address plus the wrapper, and a null list becomes address 0.
    // This call does not change the Java wrapper's ownership flag.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_processSharedStateClientList(swigCPtr, this, ClientInfoList.getCPtr(the_new_client_info), the_new_client_info) : ParticipantListJNI.AtomWithParticipantList_processSharedStateClientListSwigExplicitAtomWithParticipantList(swigCPtr, this, ClientInfoList.getCPtr(the_new_client_info), the_new_client_info);
  }

  
  /**
   *
   * @param new_client_list A ClientInfoList object
   * @return boolean success or failure to complete
   */
  public boolean processWaitingRoomClientListChanged(ClientInfoList new_client_list) {
    // Same argument passing and runtime-class dispatch as processSharedStateClientList, applied to
    // the waiting-room list.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_processWaitingRoomClientListChanged(swigCPtr, this, ClientInfoList.getCPtr(new_client_list), new_client_list) : ParticipantListJNI.AtomWithParticipantList_processWaitingRoomClientListChangedSwigExplicitAtomWithParticipantList(swigCPtr, this, ClientInfoList.getCPtr(new_client_list), new_client_list);
  }

  
  /**
   *
   * @param waitingRoomStatus object of waiting room status data model
   * @return boolean success or failure to complete
   */
  public boolean processWaitingRoomStatusUpdate(WaitingRoomStatus waitingRoomStatus) {
    // The status travels by native address, and a null status becomes 0; the dispatch rule matches
    // the other process methods.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_processWaitingRoomStatusUpdate(swigCPtr, this, WaitingRoomStatus.getCPtr(waitingRoomStatus), waitingRoomStatus) : ParticipantListJNI.AtomWithParticipantList_processWaitingRoomStatusUpdateSwigExplicitAtomWithParticipantList(swigCPtr, this, WaitingRoomStatus.getCPtr(waitingRoomStatus), waitingRoomStatus);
  }

  
  /**
   *
   * @param keyword_string String query to use to retrieve users corresponding to it
   * @return The matching users
   */
  public String queryUsersFromCompanyDirectory(String keyword_string) {
    // The matches come back as one String rather than a list, so any structure inside it is set by
    // the native side.
    return ParticipantListJNI.AtomWithParticipantList_queryUsersFromCompanyDirectory(swigCPtr, this, keyword_string);
  }


  /**
   *
   * @param client_id The ID of the client to remove
   */
  public void removeParticipant(long client_id) {
    ParticipantListJNI.AtomWithParticipantList_removeParticipant(swigCPtr, this, client_id);
  }

  /**
   *
   * @param client_id The ID of the client to remove from the currently active session
   */
  public void removeParticipantFromSession(long client_id) {
    // A separate native entry from removeParticipant, although both take only the client ID.
    ParticipantListJNI.AtomWithParticipantList_removeParticipantFromSession(swigCPtr, this, client_id);
  }

  /**
   * <p>Requests that the DP shut down.</p>
   */
  public void requestDPShutdown() {
    ParticipantListJNI.AtomWithParticipantList_requestDPShutdown(swigCPtr, this);
  }

  /**
   *
   * @param emails The addresses to send the QCC invite to
   */
  public void sendConnectCodeSessionInviteEmail(StringVector emails) {
    // The address list is passed by its native address; a null StringVector becomes 0.
    ParticipantListJNI.AtomWithParticipantList_sendConnectCodeSessionInviteEmail(swigCPtr, this, StringVector.getCPtr(emails), emails);
  }

  /**
   *
   * @param client_id The ID of the client in this application
   * @return If successfully sets this client to be set as local
   */
  public boolean setClientLocal(int client_id) {
    // Takes an int ID, matching ClientInfo.getClient_id, while the mute and remove methods take
    // long; an int widens to long without loss, so the same ID can be passed to both.
    return ParticipantListJNI.AtomWithParticipantList_setClientLocal(swigCPtr, this, client_id);
  }


  /**
   * <p>Sets participant list visibility.</p>
   *
   * @param is_visible - whether the participant list is visible
   */
  protected void setParticipantListVisibility(boolean is_visible) {
    ParticipantListJNI.AtomWithParticipantList_setParticipantListVisibility(swigCPtr, this, is_visible);
  }

  
  /**
   *
   * @param is_enabled If <TT>true</TT>, the waiting room is enabled, and <TT>false</TT> otherwise
   */
  public void setWaitingRoomEnabled(boolean is_enabled) {
    ParticipantListJNI.AtomWithParticipantList_setWaitingRoomEnabled(swigCPtr, this, is_enabled);
  }


  /**
   * Convenience function used for basing atom enabled on session state.
   *
   * @param state The session state to check.
   * @return Whether the session state corresponds to the atom being enabled.
   */
  protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State state) {
    // state.swigValue() converts the enum to its native integer before the call, so a null state
    // throws NullPointerException before any native code runs.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_shouldAtomBeEnabled(swigCPtr, this, state.swigValue()) : ParticipantListJNI.AtomWithParticipantList_shouldAtomBeEnabledSwigExplicitAtomWithParticipantList(swigCPtr, this, state.swigValue());
  }


  /**
   *
   * @return Whether or not this atom finished stopping successfully.
   */
  public boolean stop() {
    // Same runtime-class dispatch as initialize.
    return getClass() == AtomWithParticipantList.class ? ParticipantListJNI.AtomWithParticipantList_stop(swigCPtr, this) : ParticipantListJNI.AtomWithParticipantList_stopSwigExplicitAtomWithParticipantList(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first makes the following delete forget the address without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this the Java wrapper will not free the native object, and change_ownership informs
    // the native side of the switch.
    ParticipantListJNI.AtomWithParticipantList_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // From now on delete and finalize free the native object; the Java flag and the native notice
    // are set together so the two sides agree.
    swigCMemOwn = true;
    ParticipantListJNI.AtomWithParticipantList_change_ownership(this, swigCPtr, true);
  }

  
  /**
   *
   * @param is_muted Whether this client should be considered muted
   */
  public void updateMuteStatus(boolean is_muted) {
    ParticipantListJNI.AtomWithParticipantList_updateMuteStatus(swigCPtr, this, is_muted);
  }


  public void withdrawAllNotifications() {
    ParticipantListJNI.AtomWithParticipantList_withdrawAllNotifications(swigCPtr, this);
  }


  /**
   * Wrapper for a native waiting-room status record. It has no wrapper superclass, so its delete
   * frees only this record and makes no super call.
   */
  public static class WaitingRoomStatus {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native address; when cMemoryOwn is true this wrapper frees it on delete
     * or finalize.
     */
    public WaitingRoomStatus(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }


    
    public WaitingRoomStatus() {
      // Allocates a fresh native record that this wrapper owns.
      this(ParticipantListJNI.new_AtomWithParticipantList_WaitingRoomStatus(), true);
    }

    public static long getCPtr(WaitingRoomStatus obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Same sequence as the outer delete: free only when owned, clear the flag before freeing, then
     * zero the address.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ParticipantListJNI.delete_AtomWithParticipantList_WaitingRoomStatus(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    
    public String getAdmission_failure_dialog_description() {
      // Each getter reads the native field on every call; nothing is cached on the Java side.
      return ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_get(swigCPtr, this);
    }

    
    public String getAdmission_failure_dialog_title() {
      return ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_get(swigCPtr, this);
    }

    
    public boolean getAllow_admission() {
      return ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_allow_admission_get(swigCPtr, this);
    }

    
    public boolean getIs_waiting_room_enabled() {
      return ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_get(swigCPtr, this);
    }

    
    public void setAdmission_failure_dialog_description(String admission_failure_dialog_description) {
      // Setters write straight into the native record, so a later getter call on the same record
      // sees the new value.
      ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_set(swigCPtr, this, admission_failure_dialog_description);
    }

    
    public void setAdmission_failure_dialog_title(String admission_failure_dialog_title) {
      ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_set(swigCPtr, this, admission_failure_dialog_title);
    }

    
    public void setAllow_admission(boolean allow_admission) {
      ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_allow_admission_set(swigCPtr, this, allow_admission);
    }

    
    public void setIs_waiting_room_enabled(boolean is_waiting_room_enabled) {
      ParticipantListJNI.AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_set(swigCPtr, this, is_waiting_room_enabled);
    }

  }
  /**
   * Native record pairing a client ID with a mute flag, under the same ownership rules as
   * WaitingRoomStatus.
   */
  public static class ClientMuteStatus {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ClientMuteStatus(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }


    public ClientMuteStatus() {
      this(ParticipantListJNI.new_AtomWithParticipantList_ClientMuteStatus(), true);
    }

    public static long getCPtr(ClientMuteStatus obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ParticipantListJNI.delete_AtomWithParticipantList_ClientMuteStatus(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    
    public int getClient_id() {
      // The ID is an int here, as in ClientInfo.
      return ParticipantListJNI.AtomWithParticipantList_ClientMuteStatus_client_id_get(swigCPtr, this);
    }

    
    public boolean getIs_muted() {
      return ParticipantListJNI.AtomWithParticipantList_ClientMuteStatus_is_muted_get(swigCPtr, this);
    }

    
    public void setClient_id(int client_id) {
      ParticipantListJNI.AtomWithParticipantList_ClientMuteStatus_client_id_set(swigCPtr, this, client_id);
    }

    
    public void setIs_muted(boolean is_muted) {
      ParticipantListJNI.AtomWithParticipantList_ClientMuteStatus_is_muted_set(swigCPtr, this, is_muted);
    }

  }
  /**
   * Per-participant native record; each getter or setter maps to a single native field, with no
   * Java-side copy.
   */
  public static class ClientInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ClientInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }


    public ClientInfo() {
      this(ParticipantListJNI.new_AtomWithParticipantList_ClientInfo(), true);
    }

    public static long getCPtr(ClientInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ParticipantListJNI.delete_AtomWithParticipantList_ClientInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    public void setCan_be_local(boolean can_be_local){
      // Writes go directly to the native record; nothing is buffered in Java.
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_can_be_local_set(swigCPtr, this, can_be_local);
    }
    public void setCan_be_remote(boolean can_be_remote){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_can_be_remote_set(swigCPtr, this, can_be_remote);
    }
    public void setClient_id(int client_id){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_id_set(swigCPtr, this, client_id);
    }
    public void setClient_is_muted(boolean client_is_muted){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_is_muted_set(swigCPtr, this, client_is_muted);
    }
    public void setClient_role(String client_role){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_role_set(swigCPtr, this, client_role);
    }
    public void setRole_is_locked(boolean role_is_locked){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_role_is_locked_set(swigCPtr, this, role_is_locked);
    }
    public void setColor(Float4 color){
      // The color is passed by native address; a null Float4 becomes 0.
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_color_set(swigCPtr, this, Float4.getCPtr(color), color);
    }
    public void setDisplay_name(String display_name){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_display_name_set(swigCPtr, this, display_name);
    }
    public void setFirst_name(String first_name){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_first_name_set(swigCPtr, this, first_name);
    }
    public void setInitials(String initials){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_initials_set(swigCPtr, this, initials);
    }
    public void setIs_host(boolean is_host){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_is_host_set(swigCPtr, this, is_host);
    }
    public void setIs_waiting(boolean is_waiting){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_is_waiting_set(swigCPtr, this, is_waiting);
    }
    public void setLocal_unsupported_reason(String local_unsupported_reason){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_local_unsupported_reason_set(swigCPtr, this, local_unsupported_reason);
    }
    public void setPlatform(String platform){
      ParticipantListJNI.AtomWithParticipantList_ClientInfo_platform_set(swigCPtr, this, platform);
    }
    public boolean getRole_is_locked(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_role_is_locked_get(swigCPtr, this);
    }

    public Float4 getColor(){
      // Reads the address of the native color field rather than a copy of its values.
      long cPtr = ParticipantListJNI.AtomWithParticipantList_ClientInfo_color_get(swigCPtr, this);
      // A 0 address yields null. Otherwise the Float4 is created without ownership, so deleting it
      // never frees the color; use it only while this ClientInfo is still alive.
      return (cPtr == 0) ? null : new Float4(cPtr, false);
    }

    public boolean getIs_host(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_is_host_get(swigCPtr, this);
    }

    public String getInitials(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_initials_get(swigCPtr, this);
    }

    public String getFirst_name(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_first_name_get(swigCPtr, this);
    }

    public String getDisplay_name(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_display_name_get(swigCPtr, this);
    }

    public String getClient_role(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_role_get(swigCPtr, this);
    }

    public boolean getCan_be_remote(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_can_be_remote_get(swigCPtr, this);
    }

    public boolean getCan_be_local(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_can_be_local_get(swigCPtr, this);
    }
    public boolean getIs_waiting(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_is_waiting_get(swigCPtr, this);
    }
    public String getLocal_unsupported_reason(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_local_unsupported_reason_get(swigCPtr, this);
    }
    public String getPlatform(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_platform_get(swigCPtr, this);
    }
    public int getClient_id(){
      // An int ID, which setClientLocal accepts directly.
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_id_get(swigCPtr, this);
    }

    public boolean getClient_is_muted(){
      return ParticipantListJNI.AtomWithParticipantList_ClientInfo_client_is_muted_get(swigCPtr, this);
    }
  }
}
