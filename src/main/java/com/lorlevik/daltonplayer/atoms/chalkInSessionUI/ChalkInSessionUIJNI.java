/*
 * Declares the native entry points that Java wrappers in this package use to reach a native
 * in-session UI atom, its message texts and key strings, a contact user record with email and
 * phone sub-records, and two record list containers. Constant getters and constructors take no
 * handle. Most other downcalls receive the native object's address as a long, usually followed by
 * the Java wrapper it belongs to. In the other direction, native code calls the static
 * SwigDirector_ methods with a Java atom, and each one forwards to the instance method of the same
 * name, turning raw ints and addresses into Java types on the way. None of it works until the
 * static block has loaded the library and run module setup.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.view.Surface;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ClientInfoList;

/**
 * The class has default access and no instance members, so only code in this package can reach
 * these natives. Every method is static, and none is bound to a native symbol until the static
 * block at the bottom has run.
 */
class ChalkInSessionUIJNI {
    /**
     * Each _get accessor with no arguments crosses into native code on every call and returns a
     * fresh Java String. Nothing is cached on the Java side, so a caller that needs the value
     * often should keep it in a field rather than call repeatedly.
     */
    public final static native String ChalkInSessionUIAtom_k_ConnectionBroken_get();

    /**
     * No atom handle is passed, so the publisher id can be read before any atom has been
     * constructed.
     */
    public final static native String ChalkInSessionUIAtom_getEventPublisherId();

    /**
     * These message accessors have no matching setters in this class. Java can read the texts but
     * has no way to change them.
     */
    public final static native String ChalkMessageConstants_FEATURE_NOT_AVAILABLE_FOR_EVAL_get();

    public final static native String ChalkMessageConstants_FLASHLIGHT_NOT_SUPPORTED_LOCAL_ALERT_get();

    public final static native String ChalkMessageConstants_FLASHLIGHT_NOT_SUPPORTED_REMOTE_ALERT_get();

    public final static native String ChalkMessageConstants_TOAST_PRE_SHARE_REMOTE_get();

    public final static native String ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_get();

    /**
     * The _FMT_MARKER getters are read separately from the messages they relate to. Any
     * substitution that uses them is done by whoever calls these getters, since nothing in this
     * class combines strings.
     */
    public final static native String ChalkMessageConstants_TOAST_PRE_SHARE_REMOTE_FMT_MARKER_get();

    public final static native String ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_FMT_MARKER_get();

    public final static native String ChalkMessageConstants_STRING_REPLACEMENT_MARKER_get();

    public final static native String ChalkMessageConstants_TOAST_SLAM_GUIDE_VIEW_get();

    public final static native String ChalkMessageConstants_TOAST_PRE_SHARE_LOCAL_NO_CAMERA_get();

    public final static native String ChalkMessageConstants_ANNOTATIONS_NOT_SUPPORTED_ALERT_get();

    public final static native String ChalkMessageConstants_ANNOTATIONS_NOT_SUPPORTED_TOAST_get();

    public final static native String ChalkMessageConstants_TOAST_CAN_SEND_ANNOTATED_IMAGES_get();

    public final static native String ChalkMessageConstants_TOAST_CAN_RECEIVE_ANNOTATED_IMAGES_get();

    public final static native String ChalkMessageConstants_TOAST_AUDIO_VIDEO_ONLY_get();

    public final static native String ChalkMessageConstants_PRE_SHARE_BUTTON_TEXT_get();

    public final static native String ChalkMessageConstants_DEMO_SESSION_PRE_SHARE_BUTTON_TEXT_get();

    public final static native String ChalkMessageConstants_SLAM_INIT_SUCCESS_get();

    public final static native String ChalkMessageConstants_PARTNER_OUTDATED_CHALK_VERSION_get();

    /**
     * Like the message getters, these read values held by the atom type itself rather than by an
     * instance, which is why no handle is passed.
     */
    public final static native String ChalkInSessionUIAtom_kClientColor_get();

    public final static native String ChalkInSessionUIAtom_kSS_CameraAllow_get();

    public final static native String ChalkInSessionUIAtom_kSS_SessionId_get();

    public final static native String ChalkInSessionUIAtom_kSS_EvalTimeUp_get();

    public final static native String ChalkInSessionUIAtom_kSS_ShouldShowSessionRating_get();

    public final static native String ChalkInSessionUIAtom_kSS_DemoSession_get();

    public final static native String ChalkInSessionUIAtom_kSS_UndoAnnotationsTooltipDismissed_get();

    /**
     * Returns the address of a newly created native atom. The RuntimeServices argument travels
     * both as its native address and as its Java wrapper. Native memory obtained here is released
     * only through delete_ChalkInSessionUIAtom, which the garbage collector never calls by itself.
     */
    public final static native long new_ChalkInSessionUIAtom(long jarg1, RuntimeServices jarg1_, String jarg2);

    /**
     * The three list constructors differ only by argument: none, another list, or an int with a
     * record. The numeric suffix just keeps the overloads apart. Each returns a raw address that
     * must later reach delete_EmailRecordList.
     */
    public final static native long new_EmailRecordList__SWIG_0();

    public final static native long new_EmailRecordList__SWIG_1(long jarg1, EmailRecordList jarg1_);

    /**
     * The int argument crosses into native code as a plain int. A negative value is not rejected
     * on this side, so any bounds check belongs in the Java list wrapper.
     */
    public final static native long new_EmailRecordList__SWIG_2(int jarg1, long jarg2, User.EmailRecord jarg2_);

    /**
     * capacity returns a long while doSize returns an int, and reserve takes a long. A wrapper
     * comparing size with capacity must widen the int first, and must not narrow capacity to int
     * without handling values above Integer.MAX_VALUE.
     */
    public final static native long EmailRecordList_capacity(long jarg1, EmailRecordList jarg1_);

    public final static native void EmailRecordList_reserve(long jarg1, EmailRecordList jarg1_, long jarg2);

    /**
     * isEmpty and clear take only the list itself. Clearing does not free the list, which still
     * needs delete_EmailRecordList.
     */
    public final static native boolean EmailRecordList_isEmpty(long jarg1, EmailRecordList jarg1_);

    public final static native void EmailRecordList_clear(long jarg1, EmailRecordList jarg1_);

    /**
     * The __SWIG_0 overload takes only a record, while __SWIG_1 also takes an int position.
     * Positions pass through unchecked here, so validating them against doSize is the wrapper's
     * job.
     */
    public final static native void EmailRecordList_doAdd__SWIG_0(long jarg1, EmailRecordList jarg1_, long jarg2, User.EmailRecord jarg2_);

    public final static native void EmailRecordList_doAdd__SWIG_1(long jarg1, EmailRecordList jarg1_, int jarg2, long jarg3, User.EmailRecord jarg3_);

    /**
     * doRemove, doGet and doSet all return a long rather than a record object. The Java caller
     * must wrap that value itself before using it as a User.EmailRecord.
     */
    public final static native long EmailRecordList_doRemove(long jarg1, EmailRecordList jarg1_, int jarg2);

    public final static native long EmailRecordList_doGet(long jarg1, EmailRecordList jarg1_, int jarg2);

    public final static native long EmailRecordList_doSet(long jarg1, EmailRecordList jarg1_, int jarg2, long jarg3, User.EmailRecord jarg3_);

    /**
     * doSize returns an int, which matches Java list sizes directly and is what a wrapper should
     * report as its size.
     */
    public final static native int EmailRecordList_doSize(long jarg1, EmailRecordList jarg1_);

    /**
     * Takes two int positions. Nothing on this side orders or bounds them, so the caller must pass
     * a sensible range.
     */
    public final static native void EmailRecordList_doRemoveRange(long jarg1, EmailRecordList jarg1_, int jarg2, int jarg3);

    /**
     * Only the address is passed, not the Java wrapper, so this can run from a cleanup path after
     * the wrapper has cleared its own fields. It must be called at most once for any given
     * address.
     */
    public final static native void delete_EmailRecordList(long jarg1);

    /**
     * The phone record list mirrors the email record list call for call. The same rules on int
     * positions, the long capacity and single deletion apply.
     */
    public final static native long new_PhoneRecordList__SWIG_0();

    public final static native long new_PhoneRecordList__SWIG_1(long jarg1, PhoneRecordList jarg1_);

    public final static native long new_PhoneRecordList__SWIG_2(int jarg1, long jarg2, User.PhoneRecord jarg2_);

    public final static native long PhoneRecordList_capacity(long jarg1, PhoneRecordList jarg1_);

    public final static native void PhoneRecordList_reserve(long jarg1, PhoneRecordList jarg1_, long jarg2);

    public final static native boolean PhoneRecordList_isEmpty(long jarg1, PhoneRecordList jarg1_);

    public final static native void PhoneRecordList_clear(long jarg1, PhoneRecordList jarg1_);

    /**
     * As with the email list, __SWIG_0 takes just the record and __SWIG_1 adds an int position
     * that is not checked here.
     */
    public final static native void PhoneRecordList_doAdd__SWIG_0(long jarg1, PhoneRecordList jarg1_, long jarg2, User.PhoneRecord jarg2_);

    public final static native void PhoneRecordList_doAdd__SWIG_1(long jarg1, PhoneRecordList jarg1_, int jarg2, long jarg3, User.PhoneRecord jarg3_);

    /**
     * Returns a long rather than a User.PhoneRecord, so the caller wraps it before use.
     */
    public final static native long PhoneRecordList_doRemove(long jarg1, PhoneRecordList jarg1_, int jarg2);

    public final static native long PhoneRecordList_doGet(long jarg1, PhoneRecordList jarg1_, int jarg2);

    public final static native long PhoneRecordList_doSet(long jarg1, PhoneRecordList jarg1_, int jarg2, long jarg3, User.PhoneRecord jarg3_);

    public final static native int PhoneRecordList_doSize(long jarg1, PhoneRecordList jarg1_);

    public final static native void PhoneRecordList_doRemoveRange(long jarg1, PhoneRecordList jarg1_, int jarg2, int jarg3);

    /**
     * Frees the native phone list. It must be called at most once for any given address.
     */
    public final static native void delete_PhoneRecordList(long jarg1);

    /**
     * Creates an empty native email record and returns its address. The field setters below fill
     * it in afterwards.
     */
    public final static native long new_User_EmailRecord();

    public final static native void User_EmailRecord_chalk_uuid_set(long jarg1, User.EmailRecord jarg1_, String jarg2);

    public final static native String User_EmailRecord_chalk_uuid_get(long jarg1, User.EmailRecord jarg1_);

    /**
     * The accurate-as-of field is an int in both directions, so any value wider than 32 bits
     * cannot pass through these accessors unchanged.
     */
    public final static native int User_EmailRecord_chalk_uuid_info_accurate_as_of_get(long jarg1, User.EmailRecord jarg1_);

    public final static native void User_EmailRecord_chalk_uuid_info_accurate_as_of_set(long jarg1, User.EmailRecord jarg1_, int jarg2);

    public final static native void User_EmailRecord_label_set(long jarg1, User.EmailRecord jarg1_, String jarg2);

    public final static native String User_EmailRecord_label_get(long jarg1, User.EmailRecord jarg1_);

    public final static native void User_EmailRecord_email_address_set(long jarg1, User.EmailRecord jarg1_, String jarg2);

    public final static native String User_EmailRecord_email_address_get(long jarg1, User.EmailRecord jarg1_);

    /**
     * Frees a native email record. If a record has been passed to a list or to
     * User_addEmailAddress, the caller must know which side now owns it before calling this.
     */
    public final static native void delete_User_EmailRecord(long jarg1);

    /**
     * Phone records mirror email records field for field, except that they store a phone number
     * instead of an address.
     */
    public final static native long new_User_PhoneRecord();

    public final static native void User_PhoneRecord_chalk_uuid_set(long jarg1, User.PhoneRecord jarg1_, String jarg2);

    public final static native String User_PhoneRecord_chalk_uuid_get(long jarg1, User.PhoneRecord jarg1_);

    public final static native int User_PhoneRecord_chalk_uuid_info_accurate_as_of_get(long jarg1, User.PhoneRecord jarg1_);

    public final static native void User_PhoneRecord_chalk_uuid_info_accurate_as_of_set(long jarg1, User.PhoneRecord jarg1_, int jarg2);

    public final static native void User_PhoneRecord_label_set(long jarg1, User.PhoneRecord jarg1_, String jarg2);

    public final static native String User_PhoneRecord_label_get(long jarg1, User.PhoneRecord jarg1_);

    public final static native void User_PhoneRecord_phone_number_set(long jarg1, User.PhoneRecord jarg1_, String jarg2);

    public final static native String User_PhoneRecord_phone_number_get(long jarg1, User.PhoneRecord jarg1_);

    /**
     * Frees a native phone record. It must be called at most once for any given address.
     */
    public final static native void delete_User_PhoneRecord(long jarg1);

    /**
     * __SWIG_0 builds a user from one String and __SWIG_1 builds an empty one. Either way the
     * result is a raw address that later reaches delete_User.
     */
    public final static native long new_User__SWIG_0(String jarg1);

    public final static native long new_User__SWIG_1();

    public final static native void User_setChalkUuid(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getChalkUuid(long jarg1, User jarg1_);

    /**
     * The status can be set from either an int or a String, but getInviteStatus returns only an
     * int. Any mapping from the String form is therefore done on the native side.
     */
    public final static native void User_setInviteStatus__SWIG_0(long jarg1, User jarg1_, int jarg2);

    public final static native void User_setInviteStatus__SWIG_1(long jarg1, User jarg1_, String jarg2);

    public final static native int User_getInviteStatus(long jarg1, User jarg1_);

    /**
     * The last-invited value is an int both ways, so it carries at most 32 bits.
     */
    public final static native void User_setLastInvited(long jarg1, User jarg1_, int jarg2);

    public final static native int User_getLastInvited(long jarg1, User jarg1_);

    public final static native void User_setHasThumbnail(long jarg1, User jarg1_, boolean jarg2);

    public final static native boolean User_hasThumbnail(long jarg1, User jarg1_);

    public final static native void User_setRawContactId(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getRawContactId(long jarg1, User jarg1_);

    public final static native void User_setGivenName(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getGivenName(long jarg1, User jarg1_);

    public final static native void User_setMiddleName(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getMiddleName(long jarg1, User jarg1_);

    public final static native void User_setFamilyName(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getFamilyName(long jarg1, User jarg1_);

    /**
     * There is no matching setter in this class, so Java cannot assign the last initial directly.
     */
    public final static native String User_getLastInitial(long jarg1, User jarg1_);

    public final static native void User_setCompanyName(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getCompanyName(long jarg1, User jarg1_);

    public final static native void User_setJobTitle(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getJobTitle(long jarg1, User jarg1_);

    /**
     * Organization metadata passes through as one opaque String. This class does not parse it.
     */
    public final static native void User_setOrganizationMetadata(long jarg1, User jarg1_, String jarg2);

    public final static native String User_getOrganizationMetadata(long jarg1, User jarg1_);

    /**
     * Both adders take a record as address plus wrapper. User has no getter or remover for these
     * records in this class, so from Java they can only be added.
     */
    public final static native void User_addEmailAddress(long jarg1, User jarg1_, long jarg2, User.EmailRecord jarg2_);

    public final static native void User_addPhoneNumber(long jarg1, User jarg1_, long jarg2, User.PhoneRecord jarg2_);

    /**
     * Frees the native user. It must be called at most once for any given address.
     */
    public final static native void delete_User(long jarg1);

    /**
     * The message texts are read through static getters, so an instance made here carries no state
     * that those getters use.
     */
    public final static native long new_ChalkMessageConstants();

    public final static native void delete_ChalkMessageConstants(long jarg1);

    /**
     * Many atom methods come in pairs. The plain entry dispatches normally and may reach a Java
     * override through the director. The SwigExplicit twin names the native class's own version,
     * which a Java override calls to delegate to the base behaviour without recursing into itself.
     */
    public final static native boolean ChalkInSessionUIAtom_initialize(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_initializeSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_stop(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_stopSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * get and set exchange String keys and values. Both are overridable: the director upcalls
     * further down route them to Java.
     */
    public final static native String ChalkInSessionUIAtom_get(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2);

    public final static native String ChalkInSessionUIAtom_getSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2);

    public final static native void ChalkInSessionUIAtom_set(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2, String jarg3);

    public final static native void ChalkInSessionUIAtom_setSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2, String jarg3);

    /**
     * The session state crosses as an int here. The matching upcall converts it back with
     * swigToEnum.
     */
    public final static native boolean ChalkInSessionUIAtom_shouldAtomBeEnabled(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native boolean ChalkInSessionUIAtom_shouldAtomBeEnabledSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native void ChalkInSessionUIAtom_onSessionStateUpdate(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_onSessionStateUpdateSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processClientListUpdatedEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processClientListUpdatedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Event handlers from here on take a single boolean or long payload and come with explicit
     * twins, so each one can be overridden in Java.
     */
    public final static native void ChalkInSessionUIAtom_processMuteStatus(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processMuteStatusSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processLowBandwidthEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processLowBandwidthEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * This method has no explicit twin and no director upcall, so a Java call always runs the
     * native implementation.
     */
    public final static native void ChalkInSessionUIAtom_toggleAnnotationRendering(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * Each touch phase of the undo control is a separate entry point with no twin. The native side
     * sees down, cancel and up-inside as distinct calls.
     */
    public final static native void ChalkInSessionUIAtom_undoAnnotations_TouchDown(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_undoAnnotations_TouchCancel(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_undoAnnotations_TouchUpInside(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The boolean payload reaches native code as is. The Java override receives the same value
     * through its upcall.
     */
    public final static native void ChalkInSessionUIAtom_processImage2dAssetCreateEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processImage2dAssetCreateEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processImageAssetArrivedEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processImageAssetArrivedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The gallery selection arrives as an int index. It is not range-checked on this side.
     */
    public final static native void ChalkInSessionUIAtom_processGalleryImageSelectedEvent(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native void ChalkInSessionUIAtom_processGalleryImageSelectedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    /**
     * Flashlight support is passed as a long, not a boolean, so more than two values can cross
     * here.
     */
    public final static native void ChalkInSessionUIAtom_processFlashlightSupportEvent(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2);

    public final static native void ChalkInSessionUIAtom_processFlashlightSupportEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2);

    public final static native void ChalkInSessionUIAtom_processFlashModeEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processFlashModeEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processAVPeerAudioEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processAVPeerAudioEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processFrozenFrameChangedEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processFrozenFrameChangedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processLiveViewVisibilityChangedEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processLiveViewVisibilityChangedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processEnableVideoEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processEnableVideoEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * Rotation is passed as a long, and the upcall hands the same long to Java unchanged.
     */
    public final static native void ChalkInSessionUIAtom_processVideoRotationUpdatedEvent(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2);

    public final static native void ChalkInSessionUIAtom_processVideoRotationUpdatedEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2);

    public final static native void ChalkInSessionUIAtom_onScreenStateUpdate(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_onScreenStateUpdateSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processNetworkStatusEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processNetworkStatusEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_processSnapshotTakenEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processSnapshotTakenEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Takes a PubSubService.Event as address plus wrapper. It has no explicit twin and no upcall,
     * so Java cannot override it.
     */
    public final static native void ChalkInSessionUIAtom_processEvent(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2, PubSubService.Event jarg2_);

    public final static native void ChalkInSessionUIAtom_processEndSessionEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processEndSessionEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processLeaveSessionEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_processLeaveSessionEventSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_activateAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_activateAtomSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_deactivateAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_deactivateAtomSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The IfActive variant has no twin and no upcall. Only the plain setter can be overridden in
     * Java.
     */
    public final static native void ChalkInSessionUIAtom_setSessionCountdownVisibility(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_setSessionCountdownVisibilityIfActive(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_setDemandDrawingButtonVisibility(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_setDemandDrawingButtonVisibilitySwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_setParticipantListVisibility(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_setParticipantListVisibilitySwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showAnnotationUndoButton(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showAnnotationUndoButtonSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showChatNotificationBadges(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showChatNotificationBadgesSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * showSnapshotButtonIfEntitled likewise has no twin or upcall, while showSnapshotButton has
     * both.
     */
    public final static native void ChalkInSessionUIAtom_showSnapshotButton(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showSnapshotButtonIfEntitled(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_showSnapshotButtonSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * Takes the duration as an int, and the upcall passes that same int to Java.
     */
    public final static native void ChalkInSessionUIAtom_startUndoAllAnnotationsTimerForDurationOf(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native void ChalkInSessionUIAtom_startUndoAllAnnotationsTimerForDurationOfSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native void ChalkInSessionUIAtom_stopUndoAllAnnotationsProgressBarTimer(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_stopUndoAllAnnotationsProgressBarTimerSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The setter takes no value, so Java can only mark the tooltip dismissed, never undo it. The
     * getter reports the current flag.
     */
    public final static native void ChalkInSessionUIAtom_setUndoAnnotationsTooltipDismissed(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_getUndoAnnotationsTooltipDismissed(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * __SWIG_0 takes an extra boolean and __SWIG_1 omits it. The colour itself crosses as a Float4
     * address plus wrapper.
     */
    public final static native void ChalkInSessionUIAtom_setMyColor__SWIG_0(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2, Float4 jarg2_, boolean jarg3);

    public final static native void ChalkInSessionUIAtom_setMyColor__SWIG_1(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2, Float4 jarg2_);

    /**
     * Returns a long rather than a Float4, so the caller wraps the address before reading the
     * colour.
     */
    public final static native long ChalkInSessionUIAtom_getMyColor(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native long ChalkInSessionUIAtom_getColorForUser(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    /**
     * Both converters are static and take no atom handle. ARGB goes in as an int and comes back as
     * a long, while the reverse takes a Float4 and returns an int.
     */
    public final static native long ChalkInSessionUIAtom_convertARGBToAtomSDKColor(int jarg1);

    public final static native int ChalkInSessionUIAtom_convertAtomSDKColorToARGB(long jarg1, Float4 jarg1_);

    public final static native void ChalkInSessionUIAtom_activateDiagnosticsOSD(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_removeAllMyAnnotations(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_clearAnnotations(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * setCameraAllow and isCameraAllowed form a read-write pair over one boolean.
     */
    public final static native void ChalkInSessionUIAtom_setCameraAllow(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native boolean ChalkInSessionUIAtom_isCameraAllowed(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isFlashSupported(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isFlashlightON(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isSLAMDemanded(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_notifyNoLiveAnnotations(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2);

    public final static native void ChalkInSessionUIAtom_checkFlashSupport(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_checkFlashSupportSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Returns a boolean result to the caller, unlike the void flash notifications below.
     */
    public final static native boolean ChalkInSessionUIAtom_setCameraFlashMode(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * The memory warning level goes in as an int and a boolean comes back.
     */
    public final static native boolean ChalkInSessionUIAtom_processMemoryWarning(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native boolean ChalkInSessionUIAtom_isLocalSharingVideo(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isHost(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isConnectedToAtLeastOneOtherClient(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isWaitingRoomSupported(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_notifyRemoteAssistanceAtomsLeavingSession(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_hasPictureInPicture(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Setup is the only picture-in-picture call that takes an android Surface and two ints. The
     * start, stop and remove calls take only the atom.
     */
    public final static native void ChalkInSessionUIAtom_setupPictureInPicture(long jarg1, ChalkInSessionUIAtom jarg1_, Surface jarg2, int jarg3, int jarg4);

    public final static native void ChalkInSessionUIAtom_startPictureInPicture(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_stopPictureInPicture(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_removePictureInPicture(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_showPreShareToastMessage(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_withdrawPreShareToastMessage(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_requestDPShutdown(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Takes two Strings that pass through unchanged.
     */
    public final static native void ChalkInSessionUIAtom_updateShutdownState(long jarg1, ChalkInSessionUIAtom jarg1_, String jarg2, String jarg3);

    public final static native void ChalkInSessionUIAtom_updateMemoryStats(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_startMemoryProfiler(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * markEarlyLowMemoryStartTime takes no value. isEarlyLowMemory reports a boolean computed on
     * the native side.
     */
    public final static native void ChalkInSessionUIAtom_markEarlyLowMemoryStartTime(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isEarlyLowMemory(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isAudioEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isVideoEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isLowBandwidthModeEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Each enable call takes the desired boolean state. The matching is...Enabled getter reads it
     * back.
     */
    public final static native void ChalkInSessionUIAtom_enableAudio(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_enableVideoAndShowFallbackModeMessageIfApplicable(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_enableLowBandwidthMode(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_leaveSession(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_endSession(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_notifySLAMDemanded(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_dismissActiveDialog(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_dismissActiveDialogSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isOSDAllowed(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isAVOnlySession(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isReticleEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isSLAMOnDemandEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isPointCloudEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_shouldDemandDrawingButtonBeVisible(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native boolean ChalkInSessionUIAtom_isChatPostGAImprovementsEnabled(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * getResult has an explicit twin and an upcall, so a Java override can replace the result
     * string.
     */
    public final static native String ChalkInSessionUIAtom_getResult(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native String ChalkInSessionUIAtom_getResultSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The limit is returned in whole minutes as an int. startSessionTimer below takes two ints.
     */
    public final static native int ChalkInSessionUIAtom_getSessionLimitMinutes(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_onClickedFreezeButton(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_onClickedViewLiveVideoButton(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_startSessionTimer(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2, int jarg3);

    public final static native void ChalkInSessionUIAtom_onAnnotationModeChanged(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_onAnnotationModeChangedSwigExplicitChalkInSessionUIAtom(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_updateMuteStatus(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_updateMuteStatusUI(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * The countdown value is an int, and the same int reaches the Java override through its
     * upcall.
     */
    public final static native void ChalkInSessionUIAtom_updateSessionCountdown(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native void ChalkInSessionUIAtom_openChat(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_updateFlashSupportUI(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_setFlashSupport(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    public final static native void ChalkInSessionUIAtom_withdrawAllNotifications(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native String ChalkInSessionUIAtom_getQCC(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native String ChalkInSessionUIAtom_getQCCJoinLinkURL(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native String ChalkInSessionUIAtom_getLocalUserFirstName(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * getColorForIndex returns an address and getIndexForColor takes a Float4. A round trip from
     * index to colour and back therefore goes through a wrapped Float4.
     */
    public final static native int ChalkInSessionUIAtom_getNumberOfColors(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native long ChalkInSessionUIAtom_getColorForIndex(long jarg1, ChalkInSessionUIAtom jarg1_, int jarg2);

    public final static native int ChalkInSessionUIAtom_getIndexForColor(long jarg1, ChalkInSessionUIAtom jarg1_, long jarg2, Float4 jarg2_);

    public final static native long ChalkInSessionUIAtom_getDefaultChalkYellowColor(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Returns a long even though counts elsewhere here are ints, so a wrapper narrowing it must
     * handle large values.
     */
    public final static native long ChalkInSessionUIAtom_getMaxRoomParticipants(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native String ChalkInSessionUIAtom_getFlashlightNotSupportedMessage(long jarg1, ChalkInSessionUIAtom jarg1_);

    /**
     * Both return ints read from the native atom's current session state.
     */
    public final static native int ChalkInSessionUIAtom_getNumPeerAudio(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native int ChalkInSessionUIAtom_getOtherUserClientID(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_requestSnapshot(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_publishCameraFlashSupportedEvent(long jarg1, ChalkInSessionUIAtom jarg1_);

    public final static native void ChalkInSessionUIAtom_publishCameraFlashModeEvent(long jarg1, ChalkInSessionUIAtom jarg1_, boolean jarg2);

    /**
     * Takes and returns a raw address with no Java object, so a wrapper can compute the address
     * its base type uses before any base wrapper exists.
     */
    public final static native long ChalkInSessionUIAtom_SWIGUpcast(long jarg1);

    /**
     * Frees the native atom. It must be called at most once for any given address.
     */
    public final static native void delete_ChalkInSessionUIAtom(long jarg1);

    /**
     * Takes the Java object first, then its address, then a boolean choosing whether to take or
     * release ownership.
     */
    public final static native void ChalkInSessionUIAtom_change_ownership(ChalkInSessionUIAtom obj, long cptr, boolean take_or_release);

    /**
     * Connects a Java atom to its native counterpart. Until this runs for an object, native code
     * has no Java object to pass as jself to the upcalls below. The two booleans pass through to
     * native code as is.
     */
    public final static native void ChalkInSessionUIAtom_director_connect(ChalkInSessionUIAtom obj, long cptr, boolean mem_own, boolean weak_global);

    // Upcalls from the native director into the Java atom.

    public static boolean SwigDirector_ChalkInSessionUIAtom_initialize(ChalkInSessionUIAtom jself) {
        // The Java override's boolean goes straight back to native code. If it throws, the
        // exception is left pending for the native caller.
        return jself.initialize();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_deinitialize(ChalkInSessionUIAtom jself) {
        // As with initialize, the boolean result returns unchanged to the native caller.
        return jself.deinitialize();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_start(ChalkInSessionUIAtom jself) {
        // Start, stop, suspend and resume all return the override's boolean unmodified.
        return jself.start();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_stop(ChalkInSessionUIAtom jself) {
        return jself.stop();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_suspend(ChalkInSessionUIAtom jself) {
        return jself.suspend();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_resume(ChalkInSessionUIAtom jself) {
        return jself.resume();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_updatePerFrame(ChalkInSessionUIAtom jself) {
        // The per-frame upcalls return nothing, so native code learns nothing from them beyond
        // their completion.
        jself.updatePerFrame();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_renderPerFrame(ChalkInSessionUIAtom jself) {
        jself.renderPerFrame();
    }

    public static String SwigDirector_ChalkInSessionUIAtom_get(ChalkInSessionUIAtom jself, String key) {
        // The Java get receives the native key unchanged, and whatever String it returns goes back
        // across.
        return jself.get(key);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_set(ChalkInSessionUIAtom jself, String key, String value) {
        // Forwards the key and value as received. Nothing is returned to native code.
        jself.set(key, value);
    }

    public static String SwigDirector_ChalkInSessionUIAtom_getResult(ChalkInSessionUIAtom jself) {
        // The String built in Java goes back to native code as the atom's result.
        return jself.getResult();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_onSharedStateChanged(ChalkInSessionUIAtom jself) {
        jself.onSharedStateChanged();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_shouldAtomBeEnabled(ChalkInSessionUIAtom jself, int state) {
        // Native code sends the state as an int. swigToEnum maps it to a State constant before the
        // Java method sees it.
        return jself.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(state));
    }

    public static void SwigDirector_ChalkInSessionUIAtom_onSessionStateUpdate(ChalkInSessionUIAtom jself) {
        jself.onSessionStateUpdate();
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_processSharedStateClientList(ChalkInSessionUIAtom jself, long clientList) {
        // The long is a native list address, not a Java object, so it is wrapped in a
        // ClientInfoList before the override sees it. The true passed with it is a constructor
        // flag of ClientInfoList.
        return jself.processSharedStateClientList(new ClientInfoList(clientList, true));
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_processWaitingRoomClientListChanged(ChalkInSessionUIAtom jself, long clientList) {
        // The waiting-room list arrives as an address too and is wrapped the same way, including
        // the true flag.
        return jself.processWaitingRoomClientListChanged(new ClientInfoList(clientList, true));
    }

    public static boolean SwigDirector_ChalkInSessionUIAtom_processWaitingRoomStatusUpdate(ChalkInSessionUIAtom jself, long status) {
        // The status address is wrapped in a WaitingRoomStatus with the same true flag before the
        // Java method sees it.
        return jself.processWaitingRoomStatusUpdate(new AtomWithParticipantList.WaitingRoomStatus(status, true));
    }

    public static void SwigDirector_ChalkInSessionUIAtom_playAudioForNewUserInWaitingRoom(ChalkInSessionUIAtom jself) {
        jself.playAudioForNewUserInWaitingRoom();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processClientListUpdatedEvent(ChalkInSessionUIAtom jself) {
        jself.processClientListUpdatedEvent();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processMuteStatus(ChalkInSessionUIAtom jself, boolean muted) {
        jself.processMuteStatus(muted);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processLowBandwidthEvent(ChalkInSessionUIAtom jself, boolean enabled) {
        jself.processLowBandwidthEvent(enabled);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processImage2dAssetCreateEvent(ChalkInSessionUIAtom jself, boolean created) {
        jself.processImage2dAssetCreateEvent(created);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processImageAssetArrivedEvent(ChalkInSessionUIAtom jself) {
        jself.processImageAssetArrivedEvent();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processGalleryImageSelectedEvent(ChalkInSessionUIAtom jself, int index) {
        // The gallery index is forwarded as received, without range checking.
        jself.processGalleryImageSelectedEvent(index);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processFlashlightSupportEvent(ChalkInSessionUIAtom jself, long support) {
        // The long support value passes through unchanged, as in the downcall.
        jself.processFlashlightSupportEvent(support);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processFlashModeEvent(ChalkInSessionUIAtom jself, boolean on) {
        jself.processFlashModeEvent(on);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processAVPeerAudioEvent(ChalkInSessionUIAtom jself, boolean enabled) {
        jself.processAVPeerAudioEvent(enabled);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processFrozenFrameChangedEvent(ChalkInSessionUIAtom jself, boolean frozen) {
        jself.processFrozenFrameChangedEvent(frozen);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processLiveViewVisibilityChangedEvent(ChalkInSessionUIAtom jself, boolean visible) {
        jself.processLiveViewVisibilityChangedEvent(visible);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processEnableVideoEvent(ChalkInSessionUIAtom jself, boolean enabled) {
        jself.processEnableVideoEvent(enabled);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processVideoRotationUpdatedEvent(ChalkInSessionUIAtom jself, long rotation) {
        // The rotation stays a long all the way to the Java override.
        jself.processVideoRotationUpdatedEvent(rotation);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_onScreenStateUpdate(ChalkInSessionUIAtom jself) {
        jself.onScreenStateUpdate();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processNetworkStatusEvent(ChalkInSessionUIAtom jself, boolean connected) {
        jself.processNetworkStatusEvent(connected);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processSnapshotTakenEvent(ChalkInSessionUIAtom jself) {
        jself.processSnapshotTakenEvent();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processEndSessionEvent(ChalkInSessionUIAtom jself) {
        jself.processEndSessionEvent();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_processLeaveSessionEvent(ChalkInSessionUIAtom jself) {
        jself.processLeaveSessionEvent();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_activateAtom(ChalkInSessionUIAtom jself) {
        jself.activateAtom();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_deactivateAtom(ChalkInSessionUIAtom jself) {
        jself.deactivateAtom();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_setSessionCountdownVisibility(ChalkInSessionUIAtom jself, boolean visible) {
        jself.setSessionCountdownVisibility(visible);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_setDemandDrawingButtonVisibility(ChalkInSessionUIAtom jself, boolean visible) {
        jself.setDemandDrawingButtonVisibility(visible);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_setParticipantListVisibility(ChalkInSessionUIAtom jself, boolean visible) {
        jself.setParticipantListVisibility(visible);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_showAnnotationUndoButton(ChalkInSessionUIAtom jself, boolean show) {
        jself.showAnnotationUndoButton(show);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_showChatNotificationBadges(ChalkInSessionUIAtom jself, boolean show) {
        jself.showChatNotificationBadges(show);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_showSnapshotButton(ChalkInSessionUIAtom jself, boolean show) {
        jself.showSnapshotButton(show);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_startUndoAllAnnotationsTimerForDurationOf(ChalkInSessionUIAtom jself, int duration) {
        // The int duration reaches the Java override unchanged.
        jself.startUndoAllAnnotationsTimerForDurationOf(duration);
    }

    public static void SwigDirector_ChalkInSessionUIAtom_stopUndoAllAnnotationsProgressBarTimer(ChalkInSessionUIAtom jself) {
        jself.stopUndoAllAnnotationsProgressBarTimer();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_checkFlashSupport(ChalkInSessionUIAtom jself) {
        jself.checkFlashSupport();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_dismissActiveDialog(ChalkInSessionUIAtom jself) {
        jself.dismissActiveDialog();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_onAnnotationModeChanged(ChalkInSessionUIAtom jself) {
        jself.onAnnotationModeChanged();
    }

    public static void SwigDirector_ChalkInSessionUIAtom_updateSessionCountdown(ChalkInSessionUIAtom jself, int remaining) {
        // The remaining count is forwarded as the same int that native code sent.
        jself.updateSessionCountdown(remaining);
    }

    static {
        // The library has to be loaded first. swig_module_init is itself native, and calling it
        // before its library is loaded would throw UnsatisfiedLinkError, failing class
        // initialization.
        LibraryLoader.load();
        // Runs once, when the class is initialized, so module setup finishes before any other
        // native method here can be called.
        swig_module_init();
    }

    /**
     * Private, so only the static block above can call it.
     */
    private final static native void swig_module_init();
}
