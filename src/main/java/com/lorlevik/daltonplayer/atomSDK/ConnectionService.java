/*
 * Wraps a native connection-service object, reached through the static functions of AtomSDKJNI, so
 * Java code can join, leave and end sessions, manage participants, toggle audio, video and
 * bandwidth modes, and query session state. Each instance method passes the stored native address,
 * together with the wrapper itself, to one native function and converts the result: ints become
 * enum constants through swigToEnum, and native objects returned by value are wrapped in new
 * owning wrappers. Lifetime depends on the ownership flag: delete frees the native object only
 * when this wrapper owns it, and finalize calls delete. The nested enums map each constant to the
 * int the native side uses, and the nested result classes follow the same address-and-ownership
 * pattern as the outer class.
 */
package com.lorlevik.daltonplayer.atomSDK;

import java.math.BigInteger;

public class ConnectionService {
  /**
   * Native address of the wrapped object, held as a long; 0 means there is no object, either
   * because the wrapper came from a null reference or because delete has already run, and the
   * forwarding methods pass it on without checking.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete frees it only then, and otherwise
   * simply forgets the address and leaves the object's lifetime to its real owner.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without allocating anything; the caller decides whether this
   * wrapper takes ownership, and the constructor is protected, so only code in this package or a
   * subclass can create one.
   */
  protected ConnectionService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static, so a null wrapper can be turned into the address 0 rather than throwing when it is
   * passed on to native code.
   */
  protected static long getCPtr(ConnectionService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passing this alongside swigCPtr keeps the wrapper reachable for the whole native call, so the
   * finalizer cannot run delete and free the object in the middle of it; every forwarding method
   * below passes the same pair.
   */
  public void admitParticipantFromWaitingRoom(long clientID) {
    AtomSDKJNI.ConnectionService_admitParticipantFromWaitingRoom(
        swigCPtr, this, clientID);
  }

  public boolean areStillFrameAnnotationsEnabled() {
    return AtomSDKJNI.ConnectionService_areStillFrameAnnotationsEnabled(
        swigCPtr, this);
  }

  public void declineParticipantFromWaitingRoom(long clientID) {
    AtomSDKJNI.ConnectionService_declineParticipantFromWaitingRoom(
        swigCPtr, this, clientID);
  }

  /**
   * Synchronized, so a call from user code and one from the finalizer cannot both reach the native
   * free. For an owned wrapper, the first call frees the object and zeroes the address; a second
   * call finds the address already 0 and does nothing. After this, methods still pass the address
   * 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so no path through this method can free the
        // same object a second time.
        swigCMemOwn = false;
        AtomSDKJNI.delete_ConnectionService(swigCPtr);
      }
      // The address is zeroed even when the wrapper does not own the object, so a wrapper that
      // does not own its object also forgets the address and stops referring to it.
      swigCPtr = 0;
    }
  }

  public void devOnly_breakConnectionToServer() {
    AtomSDKJNI.ConnectionService_devOnly_breakConnectionToServer(
        swigCPtr, this);
  }

  public void emitImage2dAssetCreateEvent(boolean usable_image_area_updated) {
    AtomSDKJNI.ConnectionService_emitImage2dAssetCreateEvent(
        swigCPtr, this, usable_image_area_updated);
  }

  public void enableAudio(boolean audio_enabled) {
    AtomSDKJNI.ConnectionService_enableAudio(swigCPtr, this, audio_enabled);
  }

  public void enableLowBandwidthMode(boolean enable) {
    AtomSDKJNI.ConnectionService_enableLowBandwidthMode(
        swigCPtr, this, enable);
  }

  public void enableVideo(boolean video_enabled) {
    AtomSDKJNI.ConnectionService_enableVideo(swigCPtr, this, video_enabled);
  }

  public void endSession() {
    AtomSDKJNI.ConnectionService_endSession__SWIG_1(swigCPtr, this);
  }

  /**
   * The token is converted to its native address through getCPtr, where a null token becomes 0.
   * The token object is also passed, so it too stays reachable during the call.
   */
  public void endSession(CancellationToken cancellation_token) {
    AtomSDKJNI.ConnectionService_endSession__SWIG_0(
        swigCPtr, this, CancellationToken.getCPtr(cancellation_token), cancellation_token);
  }

  public void environmentTrackingAtom_notifySLAMGuidanceState(
      boolean start_tracking_phase, boolean is_relocalizing) {
    AtomSDKJNI.ConnectionService_environmentTrackingAtom_notifySLAMGuidanceState(
        swigCPtr, this, start_tracking_phase, is_relocalizing);
  }

  /**
   * Asks the native side to map the int, then looks the answer up with swigToEnum; a native result
   * that matches no constant makes swigToEnum throw IllegalArgumentException.
   */
  public EventType eventTypeFromInt(int value) {
    return EventType.swigToEnum(
        AtomSDKJNI.ConnectionService_eventTypeFromInt(swigCPtr, this, value));
  }

  /**
   * Lets garbage collection release an owned native object that nobody deleted; calling delete
   * explicitly frees it sooner and turns this call into a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The native call returns a result by value, and the wrapper is built with ownership true, so
   * the caller's CreateSessionResult frees that copy on delete or finalize. Callers then read
   * getStatus_code and getQcc from it.
   */
  public CreateSessionResult generateQuickConnectCode() {
    return new CreateSessionResult(
        AtomSDKJNI.ConnectionService_generateQuickConnectCode(swigCPtr, this), true);
  }

  public String getClientListAsJSON() {
    return AtomSDKJNI.ConnectionService_getClientListAsJSON(swigCPtr, this);
  }

  public String getClientRole() {
    return AtomSDKJNI.ConnectionService_getClientRole(swigCPtr, this);
  }

  public String getClientRoleFromSharedState() {
    return AtomSDKJNI.ConnectionService_getClientRoleFromSharedState(
        swigCPtr, this);
  }

  /**
   * The returned Float4 owns its native copy, so it stays valid after later calls on this service.
   */
  public Float4 getColorForUser(int clientId) {
    return new Float4(AtomSDKJNI.ConnectionService_getColorForUser(
        swigCPtr, this, clientId), true);
  }

  public String getErrorCode() {
    return AtomSDKJNI.ConnectionService_getErrorCode(swigCPtr, this);
  }

  public String getEventPublisherId() {
    return AtomSDKJNI.ConnectionService_getEventPublisherId(swigCPtr, this);
  }

  public String getForcedDisconnectReason() {
    return AtomSDKJNI.ConnectionService_getForcedDisconnectReason(
        swigCPtr, this);
  }

  public String getHostName() {
    return AtomSDKJNI.ConnectionService_getHostName(swigCPtr, this);
  }

  public String getHostRole() {
    return AtomSDKJNI.ConnectionService_getHostRole(swigCPtr, this);
  }

  public String getHostUUID() {
    return AtomSDKJNI.ConnectionService_getHostUUID(swigCPtr, this);
  }

  public int getLocalId() {
    return AtomSDKJNI.ConnectionService_getLocalId(swigCPtr, this);
  }

  public String getLocalUserDisplayName() {
    return AtomSDKJNI.ConnectionService_getLocalUserDisplayName(
        swigCPtr, this);
  }

  /**
   * Returned as a Java long, while the client ids used by getMyClientID and getLocalId are ints.
   */
  public long getMaxRoomParticipants() {
    return AtomSDKJNI.ConnectionService_getMaxRoomParticipants(swigCPtr, this);
  }

  public int getMyClientID() {
    return AtomSDKJNI.ConnectionService_getMyClientID(swigCPtr, this);
  }

  public int getNumPeerAudio() {
    return AtomSDKJNI.ConnectionService_getNumPeerAudio(swigCPtr, this);
  }

  public String getQCC() {
    return AtomSDKJNI.ConnectionService_getQCC(swigCPtr, this);
  }

  public String getQCCJoinLinkURL() {
    return AtomSDKJNI.ConnectionService_getQCCJoinLinkURL(swigCPtr, this);
  }

  public RemoteAssistanceSessionState getRemoteAssistanceState() {
    return RemoteAssistanceSessionState.swigToEnum(
        AtomSDKJNI.ConnectionService_getRemoteAssistanceState(
            swigCPtr, this));
  }

  /**
   * The count arrives as a BigInteger, so comparisons need compareTo rather than the primitive
   * operators, and converting to long can lose the high bits.
   */
  public BigInteger getSecondsSinceJoining() {
    return AtomSDKJNI.ConnectionService_getSecondsSinceJoining(swigCPtr, this);
  }

  public String getSessionId() {
    return AtomSDKJNI.ConnectionService_getSessionId(swigCPtr, this);
  }

  public String getSessionURLOfCurrentSession() {
    return AtomSDKJNI.ConnectionService_getSessionURLOfCurrentSession(
        swigCPtr, this);
  }

  /**
   * The native result is a pair held in an opaque wrapper that owns it (ownership true), so
   * deleting that wrapper frees the pair; the meaning and unit of timeout are decided on the
   * native side.
   */
  public SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t getStateUpdate(
      String json_state_update_key, long timeout) {
    return new SWIGTYPE_p_std__pairT_bool_std__shared_ptrT_nlohmann__json_const_t_t(
        AtomSDKJNI.ConnectionService_getStateUpdate(
            swigCPtr,
            this,
            json_state_update_key,
            timeout),
        true);
  }

  public String getTwilioToken() {
    return AtomSDKJNI.ConnectionService_getTwilioToken(swigCPtr, this);
  }

  /**
   * Like getStateUpdate, this returns an owning opaque wrapper around a native copy of the area.
   */
  public SWIGTYPE_p_std__arrayT_float_4_t getUsableImageArea() {
    return new SWIGTYPE_p_std__arrayT_float_4_t(
        AtomSDKJNI.ConnectionService_getUsableImageArea(swigCPtr, this), true);
  }

  public boolean isAnnotationInputEnabled() {
    return AtomSDKJNI.ConnectionService_isAnnotationInputEnabled(
        swigCPtr, this);
  }

  public boolean isAudioEnabled() {
    return AtomSDKJNI.ConnectionService_isAudioEnabled(swigCPtr, this);
  }

  public boolean isCameraAllowed() {
    return AtomSDKJNI.ConnectionService_isCameraAllowed(swigCPtr, this);
  }

  public boolean isClientRoleCorrect() {
    return AtomSDKJNI.ConnectionService_isClientRoleCorrect(swigCPtr, this);
  }

  public boolean isClosingSession() {
    return AtomSDKJNI.ConnectionService_isClosingSession(swigCPtr, this);
  }

  public boolean isConnectedToAtLeastOneOtherClient() {
    return AtomSDKJNI.ConnectionService_isConnectedToAtLeastOneOtherClient(
        swigCPtr, this);
  }

  public boolean isConnectedToSharedSession() {
    return AtomSDKJNI.ConnectionService_isConnectedToSharedSession(
        swigCPtr, this);
  }

  public boolean isCreatingQCCSession() {
    return AtomSDKJNI.ConnectionService_isCreatingQCCSession(swigCPtr, this);
  }

  public boolean isFlashlightON() {
    return AtomSDKJNI.ConnectionService_isFlashlightON(swigCPtr, this);
  }

  public boolean isForcedToDisconnect() {
    return AtomSDKJNI.ConnectionService_isForcedToDisconnect(swigCPtr, this);
  }

  public boolean isHost() {
    return AtomSDKJNI.ConnectionService_isHost(swigCPtr, this);
  }

  public boolean isLocalClientRealWear() {
    return AtomSDKJNI.ConnectionService_isLocalClientRealWear(swigCPtr, this);
  }

  public boolean isLocalSharingVideo() {
    return AtomSDKJNI.ConnectionService_isLocalSharingVideo(swigCPtr, this);
  }

  public boolean isLowBandwidthModeEnabled() {
    return AtomSDKJNI.ConnectionService_isLowBandwidthModeEnabled(
        swigCPtr, this);
  }

  public boolean isMyClientInWaitingRoom() {
    return AtomSDKJNI.ConnectionService_isMyClientInWaitingRoom(
        swigCPtr, this);
  }

  public boolean isP2PSession() {
    return AtomSDKJNI.ConnectionService_isP2PSession(swigCPtr, this);
  }

  public boolean isVideoEnabled() {
    return AtomSDKJNI.ConnectionService_isVideoEnabled(swigCPtr, this);
  }

  public boolean isWaitingRoomSupported() {
    return AtomSDKJNI.ConnectionService_isWaitingRoomSupported(
        swigCPtr, this);
  }

  /**
   * The overload without a token calls a separate native entry point rather than passing a null
   * token; both overloads return an owning JoinSessionResult whose status the caller reads through
   * getStatus_code.
   */
  public JoinSessionResult joinCurrentSession() {
    return new JoinSessionResult(
        AtomSDKJNI.ConnectionService_joinCurrentSession__SWIG_1(
            swigCPtr, this), true);
  }

  public JoinSessionResult joinCurrentSession(CancellationToken cancellation_token) {
    return new JoinSessionResult(
        AtomSDKJNI.ConnectionService_joinCurrentSession__SWIG_0(
            swigCPtr, this, CancellationToken.getCPtr(cancellation_token), cancellation_token),
        true);
  }

  /**
   * The session id string is handed to native code unchanged; the outcome is reported through the
   * returned result's status code, not through an exception raised here.
   */
  public JoinSessionResult joinSession(String session_id) {
    return new JoinSessionResult(
        AtomSDKJNI.ConnectionService_joinSession__SWIG_1(swigCPtr, this, session_id), true);
  }

  public JoinSessionResult joinSession(
      String session_id, CancellationToken cancellation_token) {
    return new JoinSessionResult(
        AtomSDKJNI.ConnectionService_joinSession__SWIG_0(
            swigCPtr, this, session_id, CancellationToken.getCPtr(cancellation_token), cancellation_token),
        true);
  }

  public void leaveSession() {
    AtomSDKJNI.ConnectionService_leaveSession__SWIG_1(swigCPtr, this);
  }

  public void leaveSession(CancellationToken cancellation_token) {
    AtomSDKJNI.ConnectionService_leaveSession__SWIG_0(
        swigCPtr, this, CancellationToken.getCPtr(cancellation_token), cancellation_token);
  }

  public void muteAllParticipants() {
    AtomSDKJNI.ConnectionService_muteAllParticipants(swigCPtr, this);
  }

  /**
   * The client id is a long here and in muteParticipant's sibling waiting-room methods, but an int
   * in removeParticipantFromSession and getColorForUser, so callers may need to widen or narrow
   * ids between these calls.
   */
  public void muteParticipant(long client_id) {
    AtomSDKJNI.ConnectionService_muteParticipant(swigCPtr, this, client_id);
  }

  /**
   * Only the constant's int value crosses to native code; a null event throws NullPointerException
   * in Java before any native call.
   */
  public void publishEvent(EventType event) {
    AtomSDKJNI.ConnectionService_publishEvent(swigCPtr, this, event.swigValue());
  }

  /**
   * The native side parses the string into an int, and swigToEnum maps it; a result outside 0 to 3
   * throws IllegalArgumentException.
   */
  public RemoteAssistanceSessionState remoteAssistanceSessionStateFromString(
      String state_as_string) {
    return RemoteAssistanceSessionState.swigToEnum(
        AtomSDKJNI.ConnectionService_remoteAssistanceSessionStateFromString(
            swigCPtr,
            this,
            state_as_string));
  }

  /**
   * A null state throws NullPointerException when swigValue is called, before the native call.
   */
  public String remoteAssistanceSessionStateToString(RemoteAssistanceSessionState state) {
    return AtomSDKJNI.ConnectionService_remoteAssistanceSessionStateToString(
        swigCPtr, this, state.swigValue());
  }

  public void removeParticipantFromSession(int client_id) {
    AtomSDKJNI.ConnectionService_removeParticipantFromSession(
        swigCPtr, this, client_id);
  }

  public void requestSnapshot() {
    AtomSDKJNI.ConnectionService_requestSnapshot(swigCPtr, this);
  }

  public void sendJoinSessionAnalytics() {
    AtomSDKJNI.ConnectionService_sendJoinSessionAnalytics(swigCPtr, this);
  }

  public boolean sendLogMessageToServer(String message) {
    return AtomSDKJNI.ConnectionService_sendLogMessageToServer(
        swigCPtr, this, message);
  }

  /**
   * The Image is passed both as its native address, where a null image becomes 0, and as an
   * object, so it stays reachable during the call.
   */
  public void sendStillFrameImage(Image image, ImageAssetType image_type) {
    AtomSDKJNI.ConnectionService_sendStillFrameImage__SWIG_0(
        swigCPtr, this, Image.getCPtr(image), image, image_type.swigValue());
  }

  /**
   * Sends raw bytes together with their width and height instead of a native Image; the array,
   * dimensions and type are forwarded unchanged.
   */
  public void sendStillFrameImage(byte[] imageArrayBuffer, int width, int height, ImageAssetType image_type) {
    AtomSDKJNI.ConnectionService_sendStillFrameImage__SWIG_1(
        swigCPtr,
        this,
        imageArrayBuffer,
        width,
        height,
        image_type.swigValue());
  }

  public void setAutoStreamVideo(boolean auto_stream_video) {
    AtomSDKJNI.ConnectionService_setAutoStreamVideo(
        swigCPtr, this, auto_stream_video);
  }

  public void setCameraAllow(boolean allow) {
    AtomSDKJNI.ConnectionService_setCameraAllow(swigCPtr, this, allow);
  }

  public boolean setClientLocal(int client_id) {
    return AtomSDKJNI.ConnectionService_setClientLocal(
        swigCPtr, this, client_id);
  }

  public void setDemoSessionMode(boolean is_demo_mode) {
    AtomSDKJNI.ConnectionService_setDemoSessionMode(
        swigCPtr, this, is_demo_mode);
  }

  public void setIsCreatingQCCSession(boolean value) {
    AtomSDKJNI.ConnectionService_setIsCreatingQCCSession(
        swigCPtr, this, value);
  }

  public void setQCC(String qcc_session_id) {
    AtomSDKJNI.ConnectionService_setQCC(swigCPtr, this, qcc_session_id);
  }

  /**
   * Takes an enum value and returns nothing, while the String overload below returns the native
   * call's boolean.
   */
  public void setRemoteAssistanceState(RemoteAssistanceSessionState remote_assistance_state) {
    AtomSDKJNI.ConnectionService_setRemoteAssistanceState__SWIG_0(
        swigCPtr, this, remote_assistance_state.swigValue());
  }

  public boolean setRemoteAssistanceState(String state) {
    return AtomSDKJNI.ConnectionService_setRemoteAssistanceState__SWIG_1(
        swigCPtr, this, state);
  }

  public void setWaitingRoomEnabled(boolean enable) {
    AtomSDKJNI.ConnectionService_setWaitingRoomEnabled(
        swigCPtr, this, enable);
  }

  /**
   * Changes only the ownership flag: setting it to false makes a later delete forget the address
   * without freeing, and setting it to true makes this wrapper responsible for freeing.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void updateMuteStatus(boolean is_local_muted) {
    AtomSDKJNI.ConnectionService_updateMuteStatus(
        swigCPtr, this, is_local_muted);
  }

  /**
   * Sends the constant's explicit value, for example ROTATION_90_DEG sends 2.
   */
  public void updateMyVideoRotation(VideoRotation rotation) {
    AtomSDKJNI.ConnectionService_updateMyVideoRotation(
        swigCPtr, this, rotation.swigValue());
  }

  /**
   * Values count up from the explicit INVALID(0), so each constant's value is its position:
   * CONNECTION_BROKEN is 1, SNAPSHOT_REQUESTED is 33, and INVALID_MAX is 34. Inserting a constant
   * in the middle shifts every later value and breaks agreement with the native ints.
   */
  public enum EventType {
    INVALID(0),
    CONNECTION_BROKEN,
    END_SESSION,
    LEAVE_SESSION,
    CLIENT_LEAVING_SESSION,
    TURN_FLASHLIGHT_ON,
    TURN_FLASHLIGHT_OFF,
    START_SHARING_VIDEO,
    STOP_SHARING_VIDEO,
    INVALID_SSS_PROTOCOL_VERSION_RECEIVED,
    FLASHLIGHT_SUPPORTED,
    FLASHLIGHT_NOT_SUPPORTED,
    CONNECTION_TO_SERVER_ESTABLISHED,
    CONNECTION_TO_SERVER_FAILED,
    CLIENT_LIST_UPDATED,
    VIDEO_ROTATION_UPDATED,
    FLASHLIGHT_SUPPORT_UPDATED,
    NETWORK_CONNECTION_OK,
    NETWORK_CONNECTION_POOR,
    NETWORK_CONNECTION_BROKEN_ATTEMPTING_TO_RECONNECT,
    NETWORK_CONNECTION_BROKEN_DROPPING_CONNECTION,
    LOW_BANDWIDTH_ON,
    LOW_BANDWIDTH_OFF,
    AV_STREAMING_PEER_ADDED_AUDIO,
    AV_STREAMING_PEER_REMOVED_AUDIO,
    IMAGE_ASSET_ARRIVED,
    IMAGE_ASSET_PROGRESS_UPDATED,
    IMAGE_ASSET_SENT,
    IMAGE2D_ASSET_CREATE,
    GALLERY_IMAGE_SELECTED,
    ENTER_UX_GUIDANCE_INIT_PHASE,
    EXIT_UX_GUIDANCE_INIT_PHASE,
    CLIENT_ROLE_LATE_SELECTED,
    SNAPSHOT_REQUESTED,
    INVALID_MAX;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Maps a native int back to a constant, and throws IllegalArgumentException when no constant
     * carries that value.
     */
    public static EventType swigToEnum(int swigValue) {
      EventType[] swigValues = EventType.class.getEnumConstants();
      // Fast path: when values equal positions, as they do in this enum, the value indexes the
      // array directly, so 3 returns LEAVE_SESSION without a scan; negative or too-large values
      // skip this path.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback linear scan for enums whose values do not line up with positions; for example, 35
      // fails both checks here and reaches the throw.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventType.class + " with value " + swigValue);
    }

    /**
     * Constant without an explicit value: it takes the counter and then advances it, so each
     * implicit constant is one more than the one before.
     */
    private EventType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Explicit value: it is stored as given, and the counter is reset to one past it, so the next
     * implicit constant continues from there.
     */
    private EventType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Alias of an existing constant: it copies that constant's value, and numbering resumes one
     * past it.
     */
    private EventType(EventType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Next implicit value for constants declared without one.
    private static class SwigNext {
      /**
       * Kept in a nested holder because an enum constructor may not use the enum's own
       * non-constant static fields; the counter starts at 0 and is shared by every constructor of
       * this enum.
       */
      private static int next = 0;
    }
  }

  /**
   * No explicit values, so the counter starting at 0 gives UNINITIALIZED 0, IN_LOBBY 1, PRE_SHARE
   * 2 and VIDEO_SHARE 3.
   */
  public enum RemoteAssistanceSessionState {
    UNINITIALIZED,
    IN_LOBBY,
    PRE_SHARE,
    VIDEO_SHARE;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as EventType: values 0 to 3 take the direct index, and anything else scans and
     * then throws.
     */
    public static RemoteAssistanceSessionState swigToEnum(int swigValue) {
      RemoteAssistanceSessionState[] swigValues = RemoteAssistanceSessionState.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RemoteAssistanceSessionState.class + " with value " + swigValue);
    }

    private RemoteAssistanceSessionState() {
      this.swigValue = SwigNext.next++;
    }

    private RemoteAssistanceSessionState(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private RemoteAssistanceSessionState(RemoteAssistanceSessionState swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Next implicit value for constants declared without one.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Result of generateQuickConnectCode, holding a code string and a status; its fields live in
   * native memory and are read and written only through native getters and setters.
   */
  public static class CreateSessionResult {
    private transient long swigCPtr;
    /**
     * Protected here rather than private, unlike in the outer class, so subclasses can change
     * ownership directly.
     */
    protected transient boolean swigCMemOwn;

    protected CreateSessionResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(CreateSessionResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_ConnectionService_CreateSessionResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    /**
     * Allocates a fresh native result and owns it, so delete or finalize frees it.
     */
    public CreateSessionResult() {
      this(AtomSDKJNI.new_ConnectionService_CreateSessionResult(), true);
    }

    /**
     * Writes straight into the native object; nothing is cached in Java, so getQcc always asks the
     * native side.
     */
    public void setQcc(String value) {
      AtomSDKJNI.ConnectionService_CreateSessionResult_qcc_set(swigCPtr, this, value);
    }

    public String getQcc() {
      return AtomSDKJNI.ConnectionService_CreateSessionResult_qcc_get(swigCPtr, this);
    }

    /**
     * Numbering gives UNINITIALIZED 0, ERROR_GENERIC 1, SUCCESS 2,
     * ERROR_NUMBER_OF_SESSIONS_EXCEEDED_MONTHLY_QUOTA 3 and
     * ERROR_CLIENT_VERSION_NO_LONGER_SUPPORTED 4. SUCCESS is 1 in the other StatusCode enums, so
     * raw ints must not be compared across these types.
     */
    public enum StatusCode {
      UNINITIALIZED(0),
      ERROR_GENERIC,
      SUCCESS,
      ERROR_NUMBER_OF_SESSIONS_EXCEEDED_MONTHLY_QUOTA,
      ERROR_CLIENT_VERSION_NO_LONGER_SUPPORTED;

      public final int swigValue() {
        return swigValue;
      }

      public static StatusCode swigToEnum(int swigValue) {
        StatusCode[] swigValues = StatusCode.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + StatusCode.class + " with value " + swigValue);
      }

      private StatusCode() {
        this.swigValue = SwigNext.next++;
      }

      private StatusCode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
      }

      private StatusCode(StatusCode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
      }

      private final int swigValue;

      // Next implicit value for constants declared without one.
      private static class SwigNext {
        private static int next = 0;
      }
    }

    /**
     * Stores only the int value; a null value throws NullPointerException before the native call.
     */
    public void setStatus_code(StatusCode value) {
      AtomSDKJNI.ConnectionService_CreateSessionResult_status_code_set(swigCPtr, this, value.swigValue());
    }

    /**
     * An int stored natively that matches none of the five constants makes swigToEnum throw.
     */
    public StatusCode getStatus_code() {
      return StatusCode.swigToEnum(AtomSDKJNI.ConnectionService_CreateSessionResult_status_code_get(swigCPtr, this));
    }

  }

  /**
   * Every constant carries an explicit value equal to its position, from 0 to 4, so swigToEnum
   * always takes the direct-index path for a valid value.
   */
  public enum VideoRotation {
    UNINITIALIZED(0),
    ROTATION_0_DEG(1),
    ROTATION_90_DEG(2),
    ROTATION_180_DEG(3),
    ROTATION_270_DEG(4);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * For example, 4 returns ROTATION_270_DEG directly, while 5 or -1 fails the range check, finds
     * no match in the scan, and throws.
     */
    public static VideoRotation swigToEnum(int swigValue) {
      VideoRotation[] swigValues = VideoRotation.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VideoRotation.class + " with value " + swigValue);
    }

    private VideoRotation() {
      this.swigValue = SwigNext.next++;
    }

    private VideoRotation(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private VideoRotation(VideoRotation swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Next implicit value for constants declared without one.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Returned by the joinSession and joinCurrentSession overloads, which wrap the native result
   * with ownership true.
   */
  public static class JoinSessionResult {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Public, unlike the other result wrappers, so any code can adopt a native address; passing
     * true makes this wrapper free it on delete.
     */
    public JoinSessionResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(JoinSessionResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_ConnectionService_JoinSessionResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    public JoinSessionResult() {
      this(AtomSDKJNI.new_ConnectionService_JoinSessionResult(), true);
    }

    /**
     * Numbering gives UNINITIALIZED 0, SUCCESS 1, ERROR_GENERIC 2 and
     * ERROR_CLIENT_VERSION_NO_LONGER_SUPPORTED 3.
     */
    public enum StatusCode {
      UNINITIALIZED(0),
      SUCCESS,
      ERROR_GENERIC,
      ERROR_CLIENT_VERSION_NO_LONGER_SUPPORTED;

      public final int swigValue() {
        return swigValue;
      }

      public static StatusCode swigToEnum(int swigValue) {
        StatusCode[] swigValues = StatusCode.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + StatusCode.class + " with value " + swigValue);
      }

      private StatusCode() {
        this.swigValue = SwigNext.next++;
      }

      private StatusCode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
      }

      private StatusCode(StatusCode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
      }

      private final int swigValue;

      // Next implicit value for constants declared without one.
      private static class SwigNext {
        private static int next = 0;
      }
    }

    /**
     * Reads the status from native memory on each call; a stored int outside 0 to 3 throws
     * IllegalArgumentException.
     */
    public StatusCode getStatus_code() {
      return StatusCode.swigToEnum(AtomSDKJNI.ConnectionService_JoinSessionResult_status_code_get(swigCPtr, this));
    }

    public void setStatus_code(StatusCode value) {
      AtomSDKJNI.ConnectionService_JoinSessionResult_status_code_set(swigCPtr, this, value.swigValue());
    }

  }

  /**
   * Uses the same wrapper pattern as the other results, but no method of the outer class returns
   * one; instances come from the no-argument constructor or from protected code that adopts an
   * address.
   */
  public static class GetSessionConfigResult {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GetSessionConfigResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(GetSessionConfigResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AtomSDKJNI.delete_ConnectionService_GetSessionConfigResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    /**
     * Allocates and owns a new native result, freed by delete or finalize.
     */
    public GetSessionConfigResult() {
      this(AtomSDKJNI.new_ConnectionService_GetSessionConfigResult(), true);
    }

    /**
     * Uses the same numbering as JoinSessionResult.StatusCode, 0 to 3, but it is a separate type,
     * so constants cannot be passed between the two.
     */
    public enum StatusCode {
      UNINITIALIZED(0),
      SUCCESS,
      ERROR_GENERIC,
      ERROR_CLIENT_VERSION_NO_LONGER_SUPPORTED;

      public final int swigValue() {
        return swigValue;
      }

      public static StatusCode swigToEnum(int swigValue) {
        StatusCode[] swigValues = StatusCode.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + StatusCode.class + " with value " + swigValue);
      }

      private StatusCode() {
        this.swigValue = SwigNext.next++;
      }

      private StatusCode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
      }

      private StatusCode(StatusCode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
      }

      private final int swigValue;

      // Next implicit value for constants declared without one.
      private static class SwigNext {
        private static int next = 0;
      }
    }

    /**
     * Converts the stored int with swigToEnum, so an unknown value throws rather than returning
     * null.
     */
    public StatusCode getStatus_code() {
      return StatusCode.swigToEnum(AtomSDKJNI.ConnectionService_GetSessionConfigResult_status_code_get(swigCPtr, this));
    }

    public void setStatus_code(StatusCode value) {
      AtomSDKJNI.ConnectionService_GetSessionConfigResult_status_code_set(swigCPtr, this, value.swigValue());
    }

  }

}
