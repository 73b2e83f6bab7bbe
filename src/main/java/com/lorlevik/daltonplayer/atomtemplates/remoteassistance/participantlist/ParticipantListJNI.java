/*
 * Declares the native entry points that let Java wrappers drive a native participant-list atom and
 * its value types, and the static callbacks native code uses to call back into Java. Most native
 * methods take a raw address as a long, usually followed by the Java wrapper that holds that
 * address. Construction goes through the new_ methods, which return an address. Accessors,
 * operations and list functions then use that address, and the matching delete_ method frees it.
 * The static methods at the end go the other way: native code calls them with a Java object, and
 * each one forwards to the overridable method of that object, converting raw addresses or enum
 * integers into Java types first.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomSDK.StringVector;

/**
 * Package-private holder with only static members, so it is reachable only from wrapper classes in
 * this package. All state lives in native memory behind the long addresses passed in and out.
 */
class ParticipantListJNI {

	/**
	 * Runs once, when the JVM first initializes this class. That happens before any of the native
	 * methods below can be invoked through it.
	 */
	static
	{
		// The native library must be loaded before any native method of this class is called,
		// including the one on the next line. Otherwise the JVM cannot link the call and throws
		// UnsatisfiedLinkError.
		LibraryLoader.load();
		// The first native call made through this class. It depends on the load above having
		// finished.
		swig_module_init();
	}
	/**
	 * The only atom-level method here that does not take an atom address. It receives just a
	 * color's address and its Float4 wrapper, so its answer depends only on the color passed in.
	 */
	public final static native boolean AtomWithParticipantList_colorReceivesAltIndicator(long jarg1, Float4 jarg2);
	/**
	 * Allocates a native ClientInfo and returns its address. That address is what the _get and
	 * _set accessors below expect as their first argument, until
	 * delete_AtomWithParticipantList_ClientInfo frees it.
	 */
	public final static native long new_AtomWithParticipantList_ClientInfo();
	/**
	 * Each ClientInfo field has a _get and a _set pair. Both take the struct's address and its
	 * wrapper, and the setter adds the new value as its last argument.
	 */
	public final static native boolean AtomWithParticipantList_ClientInfo_can_be_local_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_can_be_local_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	public final static native boolean AtomWithParticipantList_ClientInfo_can_be_remote_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_can_be_remote_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	/**
	 * client_id is carried as a Java int.
	 */
	public final static native int AtomWithParticipantList_ClientInfo_client_id_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_client_id_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, int jarg2);
	public final static native boolean AtomWithParticipantList_ClientInfo_client_is_muted_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_client_is_muted_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	public final static native String AtomWithParticipantList_ClientInfo_client_role_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_client_role_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	/**
	 * Unlike the other fields, color comes back as an address and not as a value, and the setter
	 * takes the source color's address plus its Float4 wrapper.
	 */
	public final static native long AtomWithParticipantList_ClientInfo_color_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_color_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, long jarg2, Float4 jarg2_);
	public final static native String AtomWithParticipantList_ClientInfo_display_name_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_display_name_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	/**
	 * Frees the struct at the given address. Any later accessor call with that address would touch
	 * freed memory, so the wrapper must stop using it afterwards.
	 */
	public final static native void delete_AtomWithParticipantList_ClientInfo(long jarg1);
	public final static native String AtomWithParticipantList_ClientInfo_first_name_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_first_name_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	public final static native String AtomWithParticipantList_ClientInfo_initials_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_initials_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	public final static native boolean AtomWithParticipantList_ClientInfo_is_host_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_is_host_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	public final static native boolean AtomWithParticipantList_ClientInfo_is_waiting_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_is_waiting_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	public final static native String AtomWithParticipantList_ClientInfo_local_unsupported_reason_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_local_unsupported_reason_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	public final static native String AtomWithParticipantList_ClientInfo_platform_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_platform_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, String jarg2);
	public final static native boolean AtomWithParticipantList_ClientInfo_role_is_locked_get(long jarg1, AtomWithParticipantList.ClientInfo jarg1_);
	public final static native void AtomWithParticipantList_ClientInfo_role_is_locked_set(long jarg1, AtomWithParticipantList.ClientInfo jarg1_, boolean jarg2);
	/**
	 * ClientMuteStatus follows the same allocate, access and delete pattern as ClientInfo, with
	 * only an id and a muted flag.
	 */
	public final static native long new_AtomWithParticipantList_ClientMuteStatus();
	public final static native int AtomWithParticipantList_ClientMuteStatus_client_id_get(long jarg1, AtomWithParticipantList.ClientMuteStatus jarg1_);
	public final static native void AtomWithParticipantList_ClientMuteStatus_client_id_set(long jarg1, AtomWithParticipantList.ClientMuteStatus jarg1_, int jarg2);
	public final static native void delete_AtomWithParticipantList_ClientMuteStatus(long jarg1);
	public final static native boolean AtomWithParticipantList_ClientMuteStatus_is_muted_get(long jarg1, AtomWithParticipantList.ClientMuteStatus jarg1_);
	public final static native void AtomWithParticipantList_ClientMuteStatus_is_muted_set(long jarg1, AtomWithParticipantList.ClientMuteStatus jarg1_, boolean jarg2);
	/**
	 * WaitingRoomStatus follows the same pattern and holds the two admission-failure dialog
	 * strings and two boolean flags.
	 */
	public final static native long new_AtomWithParticipantList_WaitingRoomStatus();
	public final static native String AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_get(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_);
	public final static native void AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_description_set(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_, String jarg2);
	public final static native String AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_get(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_);
	public final static native void AtomWithParticipantList_WaitingRoomStatus_admission_failure_dialog_title_set(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_, String jarg2);
	public final static native boolean AtomWithParticipantList_WaitingRoomStatus_allow_admission_get(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_);
	public final static native void AtomWithParticipantList_WaitingRoomStatus_allow_admission_set(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_, boolean jarg2);
	public final static native void delete_AtomWithParticipantList_WaitingRoomStatus(long jarg1);
	public final static native boolean AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_get(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_);
	public final static native void AtomWithParticipantList_WaitingRoomStatus_is_waiting_room_enabled_set(long jarg1, AtomWithParticipantList.WaitingRoomStatus jarg1_, boolean jarg2);
	/**
	 * Builds the native atom from a RuntimeServices address and its wrapper, plus a string, and
	 * returns the new atom's address.
	 */
	public final static native long new_AtomWithParticipantList(long jarg1, RuntimeServices jarg1_, String jarg2);
	public final static native void delete_AtomWithParticipantList(long jarg1);
	/**
	 * take_or_release selects the direction in which ownership of the native object passes between
	 * the Java wrapper and native code.
	 */
	public final static native void AtomWithParticipantList_change_ownership(AtomWithParticipantList obj, long cPtr, boolean take_or_release);
	/**
	 * Links the native object at cPtr to the Java object obj, so that later virtual calls on the
	 * native side can reach the Java methods. mem_own and weak_global tell it whether Java owns
	 * the memory and whether a weak global reference is used.
	 */
	public final static native void AtomWithParticipantList_director_connect(AtomWithParticipantList obj, long cPtr, boolean mem_own, boolean weak_global);
	/**
	 * Methods that Java may override come in pairs. The plain entry dispatches virtually, and the
	 * SwigExplicit entry runs the native class's own implementation, so a Java override can call
	 * its base version without dispatching back into itself.
	 */
	public final static native void AtomWithParticipantList_activateAtom(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_activateAtomSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * Admit and decline both identify the participant by a long argument. This differs from
	 * ClientInfo.client_id, which is an int.
	 */
	public final static native void AtomWithParticipantList_admitParticipantFromWaitingRoom(long jarg1, AtomWithParticipantList jarg1_, long jarg2);
	public final static native void AtomWithParticipantList_declineParticipantFromWaitingRoom(long jarg1, AtomWithParticipantList jarg1_, long jarg2);
	public final static native void AtomWithParticipantList_deactivateAtom(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_deactivateAtomSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_enableAudio(long jarg1, AtomWithParticipantList jarg1_, boolean jarg2);
	public final static native void AtomWithParticipantList_endSession(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * Returns an address, not a Java object; the caller has to wrap it.
	 */
	public final static native long AtomWithParticipantList_getAdmittedParticipantInfo(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getEndSessionButtonTitle(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getEndSessionMessage(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * The numbered suffixes separate overloads. _SWIG_0 takes an extra boolean, and _SWIG_1 takes
	 * no arguments beyond the atom itself.
	 */
	public final static native long AtomWithParticipantList_getCurrentClientInfoList__SWIG_0(long jarg1, AtomWithParticipantList jarg1_, boolean jarg2);
	public final static native long AtomWithParticipantList_getCurrentClientInfoList__SWIG_1(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * The maximum participant count comes back as a long, while the minimum user count on the next
	 * line is an int.
	 */
	public final static native long AtomWithParticipantList_getMaxRoomParticipants(long jarg1, AtomWithParticipantList jarg1_);
	public final static native int AtomWithParticipantList_getMinimumUsersToStartSession(long jarg1, AtomWithParticipantList jarg1_);
	public final static native int AtomWithParticipantList_getNumPeerAudio(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getOtherUserDisplayName(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getOtherUserInitials(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getQCC(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getQCCJoinLinkURL(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * getFormattedQCC has two overloads as well. _SWIG_0 takes a string argument and _SWIG_1 takes
	 * none.
	 */
	public final static native String AtomWithParticipantList_getFormattedQCC__SWIG_0(long jarg1, AtomWithParticipantList jarg1_, String jarg2);
	public final static native String AtomWithParticipantList_getFormattedQCC__SWIG_1(long jarg1, AtomWithParticipantList jarg1_);
	public final static native String AtomWithParticipantList_getRemoveParticipantDialogMessage(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * Returns the address of a WaitingRoomStatus.
	 * SwigDirector_AtomWithParticipantList_processWaitingRoomStatusUpdate wraps such an address in
	 * the same Java type.
	 */
	public final static native long AtomWithParticipantList_getWaitingRoomStatus(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_initialize(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_initializeSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isAnonymousUser(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isAudioEnabled(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isHost(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isInDemoSessionMode(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isP2PSession(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_isWaitingRoomEnabled(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * One of several notification-style calls with no arguments beyond the atom and no return
	 * value. Its outcome is visible only through later state queries.
	 */
	public final static native void AtomWithParticipantList_lastSharedStateClientListUpdateFailed(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_leaveSession(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_muteAllParticipants(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_muteParticipant(long jarg1, AtomWithParticipantList jarg1_, long jarg2);
	public final static native void AtomWithParticipantList_notifyRemoteAssistanceAtomsLeavingSession(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_onSessionStateUpdate(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_onSessionStateUpdateSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_onSharedStateChanged(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_onSharedStateChangedSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_playAudioForNewUserInWaitingRoom(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_playAudioForNewUserInWaitingRoomSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * The process* hooks take a list address plus its Java wrapper and return a boolean. Each has
	 * a SwigExplicit twin, so an overriding class can still reach the native default.
	 */
	public final static native boolean AtomWithParticipantList_processSharedStateClientList(long jarg1, AtomWithParticipantList jarg1_, long jarg2, ClientInfoList jarg2_);
	public final static native boolean AtomWithParticipantList_processSharedStateClientListSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_, long jarg2, ClientInfoList jarg2_);
	public final static native boolean AtomWithParticipantList_processWaitingRoomClientListChanged(long jarg1, AtomWithParticipantList jarg1_, long jarg2, ClientInfoList jarg2_);
	public final static native boolean AtomWithParticipantList_processWaitingRoomClientListChangedSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_, long jarg2, ClientInfoList jarg2_);
	public final static native boolean AtomWithParticipantList_processWaitingRoomStatusUpdate(long jarg1, AtomWithParticipantList jarg1_, long jarg2, AtomWithParticipantList.WaitingRoomStatus jarg2_);
	public final static native boolean AtomWithParticipantList_processWaitingRoomStatusUpdateSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_, long jarg2, AtomWithParticipantList.WaitingRoomStatus jarg2_);
	/**
	 * Takes one string and returns a string; both cross the boundary as Java Strings.
	 */
	public final static native String AtomWithParticipantList_queryUsersFromCompanyDirectory(long jarg1, AtomWithParticipantList jarg1_, String jarg2);
	public final static native void AtomWithParticipantList_removeParticipant(long jarg1, AtomWithParticipantList jarg1_, long jarg2);
	public final static native void AtomWithParticipantList_removeParticipantFromSession(long jarg1, AtomWithParticipantList jarg1_, long jarg2);
	public final static native void AtomWithParticipantList_requestDPShutdown(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * The recipients are passed as a native StringVector, given by address and wrapper, rather
	 * than a Java collection.
	 */
	public final static native void AtomWithParticipantList_sendConnectCodeSessionInviteEmail(long jarg1, AtomWithParticipantList jarg1_, long jarg2, StringVector jarg2_);
	/**
	 * Takes an int, the same type as ClientInfo.client_id.
	 */
	public final static native boolean AtomWithParticipantList_setClientLocal(long jarg1, AtomWithParticipantList jarg1_, int jarg2);
	public final static native void AtomWithParticipantList_setParticipantListVisibility(long jarg1, AtomWithParticipantList jarg1_, boolean jarg2);
	public final static native void AtomWithParticipantList_setWaitingRoomEnabled(long jarg1, AtomWithParticipantList jarg1_, boolean jarg2);
	/**
	 * The session state crosses the boundary as a plain int. The matching callback below turns
	 * that int back into a State enum with swigToEnum before calling Java.
	 */
	public final static native boolean AtomWithParticipantList_shouldAtomBeEnabled(long jarg1, AtomWithParticipantList jarg1_, int jarg2);
	public final static native boolean AtomWithParticipantList_shouldAtomBeEnabledSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_, int jarg2);
	public final static native boolean AtomWithParticipantList_stop(long jarg1, AtomWithParticipantList jarg1_);
	public final static native boolean AtomWithParticipantList_stopSwigExplicitAtomWithParticipantList(long jarg1, AtomWithParticipantList jarg1_);
	public final static native void AtomWithParticipantList_updateMuteStatus(long jarg1, AtomWithParticipantList jarg1_, boolean jarg2);
	public final static native void AtomWithParticipantList_withdrawAllNotifications(long jarg1, AtomWithParticipantList jarg1_);
	/**
	 * Converts an AtomWithParticipantList address into the address of its native base class.
	 * Base-class wrappers need this form when the same object is handed to them.
	 */
	public final static native long AtomWithParticipantList_SWIGUpcast(long jarg1);
	/**
	 * Three constructors: _SWIG_0 makes an empty list, _SWIG_1 copies the list at the given
	 * address, and _SWIG_2 takes an int count and one ClientInfo.
	 */
	public final static native long new_ClientInfoList__SWIG_0();
	public final static native long new_ClientInfoList__SWIG_1(long jarg1, ClientInfoList jarg1_);
	public final static native long new_ClientInfoList__SWIG_2(int jarg1, long jarg2, AtomWithParticipantList.ClientInfo jarg2_);
	/**
	 * capacity and reserve use long sizes, while doSize and the index arguments use int.
	 */
	public final static native long ClientInfoList_capacity(long jarg1, ClientInfoList jarg1_);
	/**
	 * _SWIG_0 appends an element, and _SWIG_1 takes an extra int index ahead of the element; both
	 * pass the element's address and wrapper.
	 */
	public final static native void ClientInfoList_doAdd__SWIG_0(long jarg1, ClientInfoList jarg1_, long jarg2, AtomWithParticipantList.ClientInfo jarg2_);
	public final static native void ClientInfoList_doAdd__SWIG_1(long jarg1, ClientInfoList jarg1_, int jarg2, long jarg3, AtomWithParticipantList.ClientInfo jarg3_);
	/**
	 * doGet, doRemove and doSet all return an element address as a long, which the list wrapper
	 * must turn into a ClientInfo itself.
	 */
	public final static native long ClientInfoList_doGet(long jarg1, ClientInfoList jarg1_, int jarg2);
	public final static native long ClientInfoList_doRemove(long jarg1, ClientInfoList jarg1_, int jarg2);
	/**
	 * Removes elements between two int positions in a single native call.
	 */
	public final static native void ClientInfoList_doRemoveRange(long jarg1, ClientInfoList jarg1_, int jarg2, int jarg3);
	public final static native long ClientInfoList_doSet(long jarg1, ClientInfoList jarg1_, int jarg2, long jarg3, AtomWithParticipantList.ClientInfo jarg3_);
	public final static native int ClientInfoList_doSize(long jarg1, ClientInfoList jarg1_);
	public final static native boolean ClientInfoList_isEmpty(long jarg1, ClientInfoList jarg1_);
	public final static native void ClientInfoList_reserve(long jarg1, ClientInfoList jarg1_, long jarg2);
	public final static native void ClientInfoList_clear(long jarg1, ClientInfoList jarg1_);
	/**
	 * Frees the native list at the given address, and any list operation after this would use
	 * freed memory.
	 */
	public final static native void delete_ClientInfoList(long jarg1);
	/**
	 * ClientMuteStatusList mirrors ClientInfoList one-to-one, with ClientMuteStatus as its element
	 * type.
	 */
	public final static native long new_ClientMuteStatusList__SWIG_0();
	public final static native long new_ClientMuteStatusList__SWIG_1(long jarg1, ClientMuteStatusList jarg1_);
	public final static native long new_ClientMuteStatusList__SWIG_2(int jarg1, long jarg2, AtomWithParticipantList.ClientMuteStatus jarg2_);
	public final static native long ClientMuteStatusList_capacity(long jarg1, ClientMuteStatusList jarg1_);
	public final static native void ClientMuteStatusList_doAdd__SWIG_0(long jarg1, ClientMuteStatusList jarg1_, long jarg2, AtomWithParticipantList.ClientMuteStatus jarg2_);
	public final static native void ClientMuteStatusList_doAdd__SWIG_1(long jarg1, ClientMuteStatusList jarg1_, int jarg2, long jarg3, AtomWithParticipantList.ClientMuteStatus jarg3_);
	public final static native long ClientMuteStatusList_doGet(long jarg1, ClientMuteStatusList jarg1_, int jarg2);
	public final static native long ClientMuteStatusList_doRemove(long jarg1, ClientMuteStatusList jarg1_, int jarg2);
	public final static native void ClientMuteStatusList_doRemoveRange(long jarg1, ClientMuteStatusList jarg1_, int jarg2, int jarg3);
	public final static native long ClientMuteStatusList_doSet(long jarg1, ClientMuteStatusList jarg1_, int jarg2, long jarg3, AtomWithParticipantList.ClientMuteStatus jarg3_);
	public final static native int ClientMuteStatusList_doSize(long jarg1, ClientMuteStatusList jarg1_);
	public final static native boolean ClientMuteStatusList_isEmpty(long jarg1, ClientMuteStatusList jarg1_);
	public final static native void ClientMuteStatusList_reserve(long jarg1, ClientMuteStatusList jarg1_, long jarg2);
	public final static native void ClientMuteStatusList_clear(long jarg1, ClientMuteStatusList jarg1_);
	public final static native void delete_ClientMuteStatusList(long jarg1);
	/**
	 * Each constant is read with its own static getter that takes no address, so it can be read
	 * without creating a ParticipantListMessageConstants instance.
	 */
	public final static native String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_TITLE_get();
	public final static native String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_MESSAGE_get();
	public final static native String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_ENTER_get();
	public final static native String ParticipantListMessageConstants_SINGLE_ENTER_SESSION_CANCEL_get();
	public final static native String ParticipantListMessageConstants_LEAVE_SESSION_BUTTON_TEST_ID_get();
	public final static native String ParticipantListMessageConstants_END_SESSION_BUTTON_TEST_ID_get();
	public final static native String ParticipantListMessageConstants_CANCEL_BUTTON_TEST_ID_get();
	public final static native String ParticipantListMessageConstants_QCC_HOST_END_SESSION_MESSAGE_get();
	public final static native String ParticipantListMessageConstants_QCC_END_SESSION_BUTTON_get();
	public final static native String ParticipantListMessageConstants_QCC_GUEST_END_SESSION_MESSAGE_get();
	/**
	 * Although its values are reached through the static getters above,
	 * ParticipantListMessageConstants still has a native constructor and destructor pair.
	 */
	public final static native long new_ParticipantListMessageConstants();
	public final static native void delete_ParticipantListMessageConstants(long jarg1);
	/**
	 * Native code calls these static methods to reach a Java override. Each one receives the Java
	 * object as self and calls that object's method directly.
	 */
	public static void SwigDirector_AtomWithParticipantList_activateAtom(AtomWithParticipantList self) {
		self.activateAtom();
	}

	public static void SwigDirector_AtomWithParticipantList_deactivateAtom(AtomWithParticipantList self) {
		self.deactivateAtom();
	}

	/**
	 * The callbacks that return a boolean pass the Java result straight back to the native caller.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_deinitialize(AtomWithParticipantList self) {
		return self.deinitialize();
	}

	/**
	 * Returns whatever string the Java get method produces for the given key.
	 */
	public static String SwigDirector_AtomWithParticipantList_get(AtomWithParticipantList self, String key) {
		return self.get(key);
	}

	/**
	 * getResult takes no key and hands back the Java method's string as it is.
	 */
	public static String SwigDirector_AtomWithParticipantList_getResult(AtomWithParticipantList self) {
		return self.getResult();
	}

	/**
	 * initialize is exposed both here, for native code calling Java, and above, as native methods
	 * with a SwigExplicit twin for Java calling the native side.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_initialize(AtomWithParticipantList self) {
		return self.initialize();
	}

	/**
	 * Goes through the same two-way path as initialize: native code reaches the Java override
	 * here, and the Java side can still call the native default through the SwigExplicit entry
	 * above.
	 */
	public static void SwigDirector_AtomWithParticipantList_onSessionStateUpdate(AtomWithParticipantList self) {
		self.onSessionStateUpdate();
	}

	public static void SwigDirector_AtomWithParticipantList_onSharedStateChanged(AtomWithParticipantList self) {
		self.onSharedStateChanged();
	}

	/**
	 * Has no arguments and returns nothing, so the Java override can only act through self.
	 */
	public static void SwigDirector_AtomWithParticipantList_playAudioForNewUserInWaitingRoom(AtomWithParticipantList self) {
		self.playAudioForNewUserInWaitingRoom();
	}

	/**
	 * The list arrives as a raw address and is wrapped in a ClientInfoList before the Java method
	 * sees it. The true flag passed to the constructor is the same one the other wrapping
	 * callbacks use.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_processSharedStateClientList(AtomWithParticipantList self, long sharedStateClientList) {
		return self.processSharedStateClientList(new ClientInfoList(sharedStateClientList, true));
	}

	/**
	 * Handled the same way as the shared-state list above: the waiting-room list address is
	 * wrapped in a ClientInfoList before dispatch.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_processWaitingRoomClientListChanged(AtomWithParticipantList self, long waitingRoomClientList) {
		return self.processWaitingRoomClientListChanged(new ClientInfoList(waitingRoomClientList, true));
	}

	/**
	 * Wraps the incoming status address in the nested WaitingRoomStatus type, the same type
	 * returned from getWaitingRoomStatus.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_processWaitingRoomStatusUpdate(AtomWithParticipantList self, long status) {
		return self.processWaitingRoomStatusUpdate(new AtomWithParticipantList.WaitingRoomStatus(status, true));
	}

	/**
	 * A per-frame hook. Native code calls it repeatedly, so the Java override runs on every call.
	 */
	public static void SwigDirector_AtomWithParticipantList_renderPerFrame(AtomWithParticipantList self) {
		self.renderPerFrame();
	}

	/**
	 * resume and suspend each return the override's boolean to native code unchanged.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_resume(AtomWithParticipantList self) {
		return self.resume();
	}

	/**
	 * The value arrives as a string that the parameter name marks as JSON, and it is passed
	 * through without any parsing here.
	 */
	public static void SwigDirector_AtomWithParticipantList_set(AtomWithParticipantList self, String key, String jsonValue) {
		self.set(key, jsonValue);
	}

	/**
	 * The boolean is forwarded to the Java override as is. The native method of the same name
	 * above lets Java push the value the other way.
	 */
	public static void SwigDirector_AtomWithParticipantList_setParticipantListVisibility(AtomWithParticipantList self, boolean visible) {
		self.setParticipantListVisibility(visible);
	}

	/**
	 * Converts the native enum integer into the Java State before dispatch, which is the reverse
	 * of the int passed by shouldAtomBeEnabled above.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_shouldAtomBeEnabled(AtomWithParticipantList self, int state) {
		return self.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state));
	}

	/**
	 * start and stop each return the override's result as their boolean reply to native code.
	 */
	public static boolean SwigDirector_AtomWithParticipantList_start(AtomWithParticipantList self) {
		return self.start();
	}

	public static boolean SwigDirector_AtomWithParticipantList_stop(AtomWithParticipantList self) {
		return self.stop();
	}

	public static boolean SwigDirector_AtomWithParticipantList_suspend(AtomWithParticipantList self) {
		return self.suspend();
	}

	/**
	 * Second per-frame hook, forwarded just like renderPerFrame.
	 */
	public static void SwigDirector_AtomWithParticipantList_updatePerFrame(AtomWithParticipantList self) {
		self.updatePerFrame();
	}

	/**
	 * Private, so only the static initializer of this class calls it.
	 */
	private final static native void swig_module_init();
}
