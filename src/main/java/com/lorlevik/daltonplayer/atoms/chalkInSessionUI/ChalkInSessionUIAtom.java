/*
 * Exposes a native remote-assistance session UI atom to Java: the annotation chalk colours, audio,
 * video, camera flash, snapshots, picture-in-picture, session countdown and a key/value store.
 * Every method forwards to a ChalkInSessionUIJNI function, passing the native address in swigCPtr
 * together with this object. Overridable hooks pick between a virtual native call and a base-only
 * call based on the runtime class. This lets native code reach Java subclass overrides without
 * looping back. Lifetime rests on swigCPtr and the inherited swigCMemOwn flag: delete frees the
 * native object once, only while it is owned, and then leaves the pointer at 0.
 */
package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.view.Surface;

import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomSDK.PubSubService;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;
import com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList;

/**
 * Extends the participant-list atom wrapper, so it also holds a base-class view of the same native
 * object, handed to super in the protected constructor.
 */
public class ChalkInSessionUIAtom extends AtomWithParticipantList {
  /**
   * The four STATS_ constants are distinct single bits (8, 1, 2, 4), so they can be ORed together
   * without overlap; for example STATS_BASIC_DEVICE | STATS_MEMORY gives 5, and all four together
   * give 15.
   */
  public static final int STATS_BASIC_CV = 8;
  public static final int STATS_BASIC_DEVICE = 1;
  public static final int STATS_BASIC_IN_CALL = 2;
  public static final int STATS_MEMORY = 4;
  /**
   * Native address of the wrapped object, typed as this class rather than as the base. It is 0
   * once delete has run. It is transient, so Java serialization never writes it out.
   */
  private transient long swigCPtr;

  /**
   * The superclass gets the address after SWIG's upcast, which can differ from cPtr when the
   * native type has more than one base. This class keeps the original cPtr, so each level passes
   * the address its own native functions expect. cMemoryOwn decides whether delete later frees the
   * native object.
   */
  protected ChalkInSessionUIAtom(long cPtr, boolean cMemoryOwn) {
    super(ChalkInSessionUIJNI.ChalkInSessionUIAtom_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Turns a null wrapper into address 0 so callers can hand native code a plain long without a
   * separate null check.
   */
  protected static long getCPtr(ChalkInSessionUIAtom obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even if no one called delete. The zero check in delete keeps a later finalize from
   * freeing it twice.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer thread and an explicit caller cannot both pass the zero check
   * and free the same native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete runs. Any path that comes back into delete
      // during destruction then finds swigCMemOwn false and skips the free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ChalkInSessionUIJNI.delete_ChalkInSessionUIAtom(swigCPtr);
      }
      // Zeroed even when the object was not owned, so this wrapper stops pointing at memory that
      // something else may free.
      swigCPtr = 0;
    }
    // Always reached, including on a second call, so the base wrapper releases its own pointer
    // whatever state this level is in.
    super.delete();
  }

  /**
   * Creates the native object from the runtime services pointer and argid, and marks it as owned
   * by this wrapper. The director link is made only after this() has stored swigCPtr, because the
   * link needs that address. From then on, native virtual calls can reach overrides in a Java
   * subclass.
   */
  public ChalkInSessionUIAtom(RuntimeServices runtimeServices, String argid) {
    this(ChalkInSessionUIJNI.new_ChalkInSessionUIAtom(RuntimeServices.getCPtr(runtimeServices), runtimeServices, argid), true);
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Used when the native side drops its link to this Java object. Ownership is cleared first, so
   * the delete that follows only zeroes the pointers and does not free native memory this wrapper
   * no longer controls.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete no longer frees the native object, and the native side is told of the
   * change through change_ownership. Some other owner must then destroy it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_change_ownership(this, swigCPtr, false);
  }

  /**
   * The reverse of swigReleaseOwnership: delete will free the native object again, and the native
   * side is told that Java now owns it.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_change_ownership(this, swigCPtr, true);
  }

  /**
   * Shows the dispatch split used by every overridable method below. If the runtime class is
   * exactly ChalkInSessionUIAtom, the virtual native function runs. For a subclass, the
   * SwigExplicit variant runs only the native base body. For example, a subclass override that
   * calls super.onScreenStateUpdate() would otherwise be routed by the virtual native call
   * straight back to that same Java override, recursing without end.
   */
  protected void onScreenStateUpdate() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_onScreenStateUpdate(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_onScreenStateUpdateSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  @Override
  protected void onSessionStateUpdate() {
    // Overrides the session-state hook of a superclass and uses the same split, so a further
    // subclass can override it again safely.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_onSessionStateUpdate(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_onSessionStateUpdateSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void processClientListUpdatedEvent() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processClientListUpdatedEvent(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processClientListUpdatedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void processMuteStatus(boolean value) {
    // The boolean is passed through unchanged on both branches of the split; the Java side applies
    // no interpretation to it.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processMuteStatus(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processMuteStatusSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processAVPeerAudioEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processAVPeerAudioEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processAVPeerAudioEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processEnableVideoEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processEnableVideoEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processEnableVideoEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processImageAssetArrivedEvent() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processImageAssetArrivedEvent(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processImageAssetArrivedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void processLeaveSessionEvent() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLeaveSessionEvent(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLeaveSessionEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void processEndSessionEvent() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processEndSessionEvent(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processEndSessionEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void processFrozenFrameChangedEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFrozenFrameChangedEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFrozenFrameChangedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processImage2dAssetCreateEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processImage2dAssetCreateEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processImage2dAssetCreateEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processNetworkStatusEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processNetworkStatusEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processNetworkStatusEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  protected void processSnapshotTakenEvent() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processSnapshotTakenEvent(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processSnapshotTakenEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  /**
   * The interaction id is forwarded as given; no range or sign check happens in Java.
   */
  protected void processGalleryImageSelectedEvent(int clientInteractionId) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processGalleryImageSelectedEvent(swigCPtr, this, clientInteractionId); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processGalleryImageSelectedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, clientInteractionId);
  }

  protected void processLiveViewVisibilityChangedEvent(boolean value) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLiveViewVisibilityChangedEvent(swigCPtr, this, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLiveViewVisibilityChangedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, value);
  }

  /**
   * The rotation is passed as a Java long, unchanged and with no wrap-around applied, so 450
   * reaches native code as 450, not 90.
   */
  protected void processVideoRotationUpdatedEvent(long rotationDegrees) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processVideoRotationUpdatedEvent(swigCPtr, this, rotationDegrees); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processVideoRotationUpdatedEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, rotationDegrees);
  }

  protected void processLowBandwidthEvent(boolean enabled) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLowBandwidthEvent(swigCPtr, this, enabled); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processLowBandwidthEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, enabled);
  }

  /**
   * Takes the support flag as a long rather than a boolean and forwards it as is. Any
   * nonzero-versus-zero reading happens on the native side.
   */
  protected void processFlashlightSupportEvent(long isSupported) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFlashlightSupportEvent(swigCPtr, this, isSupported); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFlashlightSupportEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, isSupported);
  }

  protected void processFlashModeEvent(boolean enabled) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFlashModeEvent(swigCPtr, this, enabled); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_processFlashModeEventSwigExplicitChalkInSessionUIAtom(swigCPtr, this, enabled);
  }

  /**
   * Has no dispatch split, so it calls the same native function whatever the runtime class. The
   * boolean it returns comes straight from native code.
   */
  public boolean setCameraFlashMode(boolean enable) {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_setCameraFlashMode(swigCPtr, this, enable);
  }

  public boolean isFlashlightON() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isFlashlightON(swigCPtr, this);
  }

  /**
   * Sets the stored flash-support flag through native code; isFlashSupported reads it back the
   * same way.
   */
  public void setFlashSupport(boolean enable) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setFlashSupport(swigCPtr, this, enable);
  }

  public boolean isFlashSupported() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isFlashSupported(swigCPtr, this);
  }

  @Override
  protected void activateAtom() {
    // Activation and deactivation override superclass hooks and use the split, so subclasses can
    // extend them and still call super.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_activateAtom(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_activateAtomSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  @Override
  protected void deactivateAtom() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_deactivateAtom(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_deactivateAtomSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  protected void setDemandDrawingButtonVisibility(boolean visible) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_setDemandDrawingButtonVisibility(swigCPtr, this, visible); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_setDemandDrawingButtonVisibilitySwigExplicitChalkInSessionUIAtom(swigCPtr, this, visible);
  }

  @Override
  public void setParticipantListVisibility(boolean visible) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_setParticipantListVisibility(swigCPtr, this, visible); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_setParticipantListVisibilitySwigExplicitChalkInSessionUIAtom(swigCPtr, this, visible);
  }

  protected void showAnnotationUndoButton(boolean show) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_showAnnotationUndoButton(swigCPtr, this, show); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_showAnnotationUndoButtonSwigExplicitChalkInSessionUIAtom(swigCPtr, this, show);
  }

  protected void showSnapshotButton(boolean show) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_showSnapshotButton(swigCPtr, this, show); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_showSnapshotButtonSwigExplicitChalkInSessionUIAtom(swigCPtr, this, show);
  }

  /**
   * Unlike showSnapshotButton just above, this variant has no split and always calls its own
   * native function directly.
   */
  protected void showSnapshotButtonIfEntitled(boolean show) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_showSnapshotButtonIfEntitled(swigCPtr, this, show);
  }

  /**
   * Value-returning form of the split: a ternary picks the virtual or the explicit native getter,
   * and the native result string is returned as is.
   */
  public String get(String key) {
    return (getClass() == ChalkInSessionUIAtom.class) ? ChalkInSessionUIJNI.ChalkInSessionUIAtom_get(swigCPtr, this, key) : ChalkInSessionUIJNI.ChalkInSessionUIAtom_getSwigExplicitChalkInSessionUIAtom(swigCPtr, this, key);
  }

  public void set(String key, String value) {
    // Writes a key/value pair through the same split, so a subclass can intercept storage and
    // still reach the base behaviour through super.set.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_set(swigCPtr, this, key, value); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_setSwigExplicitChalkInSessionUIAtom(swigCPtr, this, key, value);
  }

  public boolean isCameraAllowed() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isCameraAllowed(swigCPtr, this);
  }

  @Override
  public long getMaxRoomParticipants() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getMaxRoomParticipants(swigCPtr, this);
  }

  @Override
  public boolean isHost() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isHost(swigCPtr, this);
  }

  protected void setSessionCountdownVisibility(boolean visibility) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setSessionCountdownVisibility(swigCPtr, this, visibility);
  }

  /**
   * A separate native entry from the protected setSessionCountdownVisibility. The Java side adds
   * no activity check of its own.
   */
  public void setSessionCountdownVisibilityIfActive(boolean visibility) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setSessionCountdownVisibilityIfActive(swigCPtr, this, visibility);
  }

  public int getSessionLimitMinutes() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getSessionLimitMinutes(swigCPtr, this);
  }

  public boolean isAVOnlySession() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isAVOnlySession(swigCPtr, this);
  }

  /**
   * These static getters each fetch a constant string from native code on every call; nothing is
   * cached in Java.
   */
  public static String getKSS_EvalTimeUp() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_EvalTimeUp_get();
  }

  public static String getKSS_ShouldShowSessionRating() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_ShouldShowSessionRating_get();
  }

  public static String getKSS_CameraAllow() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_CameraAllow_get();
  }

  public static String getKSS_UndoAnnotationsTooltipDismissed() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_UndoAnnotationsTooltipDismissed_get();
  }

  public static String getKSS_DemoSession() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_DemoSession_get();
  }

  public static String getKSS_SessionId() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kSS_SessionId_get();
  }

  public static String getK_ConnectionBroken() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_k_ConnectionBroken_get();
  }

  public static String getKClientColor() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_kClientColor_get();
  }

  /**
   * Static, so no instance is needed. The returned native pointer is wrapped in a new Float4
   * marked as owning, so that Float4 is responsible for freeing it. The input is a packed ARGB
   * int, 8 bits per channel.
   */
  public static Float4 convertARGBToAtomSDKColor(int argb) {
    return new Float4(ChalkInSessionUIJNI.ChalkInSessionUIAtom_convertARGBToAtomSDKColor(argb), true);
  }

  /**
   * Passes the Float4 both as its native address and as the object itself, for the native
   * converter.
   */
  public static int convertAtomSDKColorToARGB(Float4 c) {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_convertAtomSDKColorToARGB(Float4.getCPtr(c), c);
  }

  /**
   * The two setMyColor overloads reach different native entry points; the one-argument form sends
   * no saveInPrefs value at all.
   */
  public void setMyColor(Float4 color, boolean saveInPrefs) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setMyColor__SWIG_0(swigCPtr, this, Float4.getCPtr(color), color, saveInPrefs);
  }

  public void setMyColor(Float4 color) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setMyColor__SWIG_1(swigCPtr, this, Float4.getCPtr(color), color);
  }

  /**
   * Each call builds a new owning Float4 around the native result, so two calls give two distinct
   * Java objects.
   */
  public Float4 getMyColor() {
    return new Float4(ChalkInSessionUIJNI.ChalkInSessionUIAtom_getMyColor(swigCPtr, this), true);
  }

  public int getIndexForColor(Float4 c) {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getIndexForColor(swigCPtr, this, Float4.getCPtr(c), c);
  }

  public Float4 getColorForIndex(int i) {
    return new Float4(ChalkInSessionUIJNI.ChalkInSessionUIAtom_getColorForIndex(swigCPtr, this, i), true);
  }

  /**
   * The client id is forwarded unchanged, and the colour comes back in a new owning Float4.
   */
  public Float4 getColorForUser(int clientID) {
    return new Float4(ChalkInSessionUIJNI.ChalkInSessionUIAtom_getColorForUser(swigCPtr, this, clientID), true);
  }

  public int getOtherUserClientID() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getOtherUserClientID(swigCPtr, this);
  }

  public int getNumberOfColors() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getNumberOfColors(swigCPtr, this);
  }

  public boolean isOSDAllowed() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isOSDAllowed(swigCPtr, this);
  }

  public void activateDiagnosticsOSD(boolean activate) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_activateDiagnosticsOSD(swigCPtr, this, activate);
  }

  public boolean isEarlyLowMemory() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isEarlyLowMemory(swigCPtr, this);
  }

  public boolean isSLAMDemanded() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isSLAMDemanded(swigCPtr, this);
  }

  public boolean isChatPostGAImprovementsEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isChatPostGAImprovementsEnabled(swigCPtr, this);
  }

  /**
   * The enum is converted to its native integer through swigValue, so passing null throws
   * NullPointerException before any native call.
   */
  public boolean processMemoryWarning(MemoryWarningMessage whichMemoryStat) {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_processMemoryWarning(swigCPtr, this, whichMemoryStat.swigValue());
  }

  /**
   * Static and takes no native pointer, so it can be called before any instance exists.
   */
  public static String getEventPublisherId() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getEventPublisherId();
  }

  public boolean isAudioEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isAudioEnabled(swigCPtr, this);
  }

  public void enableAudio(boolean audioEnabled) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_enableAudio(swigCPtr, this, audioEnabled);
  }

  public int getNumPeerAudio() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getNumPeerAudio(swigCPtr, this);
  }

  public boolean isReticleEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isReticleEnabled(swigCPtr, this);
  }

  public boolean isVideoEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isVideoEnabled(swigCPtr, this);
  }

  public void enableLowBandwidthMode(boolean enableLowBandwidthMode) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_enableLowBandwidthMode(swigCPtr, this, enableLowBandwidthMode);
  }

  public void enableVideoAndShowFallbackModeMessageIfApplicable(boolean enabled) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_enableVideoAndShowFallbackModeMessageIfApplicable(swigCPtr, this, enabled);
  }

  public boolean isLowBandwidthModeEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isLowBandwidthModeEnabled(swigCPtr, this);
  }

  /**
   * Minutes and seconds are passed as separate ints with no normalisation in Java, so (1, 90)
   * reaches native code as given rather than as (2, 30).
   */
  public void startSessionTimer(int minutes, int seconds) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_startSessionTimer(swigCPtr, this, minutes, seconds);
  }

  /**
   * The remaining-seconds count is forwarded unchanged on each call; the Java side keeps no
   * countdown state.
   */
  public void updateSessionCountdown(int secondsRemaining) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateSessionCountdown(swigCPtr, this, secondsRemaining);
  }

  public void updateMuteStatus(boolean muteStatus) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateMuteStatus(swigCPtr, this, muteStatus);
  }

  public void setCameraAllow(boolean allow) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setCameraAllow(swigCPtr, this, allow);
  }

  public void setUndoAnnotationsTooltipDismissed() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setUndoAnnotationsTooltipDismissed(swigCPtr, this);
  }

  public boolean getUndoAnnotationsTooltipDismissed() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getUndoAnnotationsTooltipDismissed(swigCPtr, this);
  }

  public Float4 getDefaultChalkYellowColor() {
    return new Float4(ChalkInSessionUIJNI.ChalkInSessionUIAtom_getDefaultChalkYellowColor(swigCPtr, this), true);
  }

  /**
   * Both strings are forwarded as given, with no null or empty check here.
   */
  public void updateShutdownState(String sourceSessionId, String errorCode) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateShutdownState(swigCPtr, this, sourceSessionId, errorCode);
  }

  protected void dismissActiveDialog() {
    // Dialog dismissal uses the split so that a subclass managing its own dialogs can override it.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_dismissActiveDialog(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_dismissActiveDialogSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  public void requestSnapshot() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_requestSnapshot(swigCPtr, this);
  }

  public void checkFlashSupport() {
    // Public but still split, so native callers and Java callers both reach a subclass override.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_checkFlashSupport(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_checkFlashSupportSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  public boolean hasPictureInPicture() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_hasPictureInPicture(swigCPtr, this);
  }

  public void startPictureInPicture() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_startPictureInPicture(swigCPtr, this);
  }

  public void stopPictureInPicture() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_stopPictureInPicture(swigCPtr, this);
  }

  public void removePictureInPicture() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_removePictureInPicture(swigCPtr, this);
  }

  /**
   * The Android Surface is passed as a Java object, not as a native address, together with the
   * width and height.
   */
  public void setupPictureInPicture(Surface surfaceToTransform, int width, int height) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_setupPictureInPicture(swigCPtr, this, surfaceToTransform, width, height);
  }

  @Override
  protected boolean shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State sessionState) {
    return (getClass() == ChalkInSessionUIAtom.class) ? ChalkInSessionUIJNI.ChalkInSessionUIAtom_shouldAtomBeEnabled(swigCPtr, this, sessionState.swigValue()) : ChalkInSessionUIJNI.ChalkInSessionUIAtom_shouldAtomBeEnabledSwigExplicitChalkInSessionUIAtom(swigCPtr, this, sessionState.swigValue());
  }

  @Override
  public boolean initialize() {
    return (getClass() == ChalkInSessionUIAtom.class) ? ChalkInSessionUIJNI.ChalkInSessionUIAtom_initialize(swigCPtr, this) : ChalkInSessionUIJNI.ChalkInSessionUIAtom_initializeSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  @Override
  public boolean stop() {
    return (getClass() == ChalkInSessionUIAtom.class) ? ChalkInSessionUIJNI.ChalkInSessionUIAtom_stop(swigCPtr, this) : ChalkInSessionUIJNI.ChalkInSessionUIAtom_stopSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  @Override
  public String getResult() {
    return (getClass() == ChalkInSessionUIAtom.class) ? ChalkInSessionUIJNI.ChalkInSessionUIAtom_getResult(swigCPtr, this) : ChalkInSessionUIJNI.ChalkInSessionUIAtom_getResultSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  /**
   * The duration is forwarded unchanged; its unit is decided by the native timer.
   */
  protected void startUndoAllAnnotationsTimerForDurationOf(int duration) {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_startUndoAllAnnotationsTimerForDurationOf(swigCPtr, this, duration); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_startUndoAllAnnotationsTimerForDurationOfSwigExplicitChalkInSessionUIAtom(swigCPtr, this, duration);
  }

  /**
   * Stops the undo-all progress timer started by startUndoAllAnnotationsTimerForDurationOf, using
   * the same split.
   */
  protected void stopUndoAllAnnotationsProgressBarTimer() {
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_stopUndoAllAnnotationsProgressBarTimer(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_stopUndoAllAnnotationsProgressBarTimerSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  @Override
  public void leaveSession() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_leaveSession(swigCPtr, this);
  }

  @Override
  public void endSession() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_endSession(swigCPtr, this);
  }

  @Override
  public void requestDPShutdown() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_requestDPShutdown(swigCPtr, this);
  }

  @Override
  public void withdrawAllNotifications() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_withdrawAllNotifications(swigCPtr, this);
  }

  protected void showChatNotificationBadges(boolean enabled) {
    // Badge visibility uses the split so that subclasses can change how badges are shown.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_showChatNotificationBadges(swigCPtr, this, enabled); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_showChatNotificationBadgesSwigExplicitChalkInSessionUIAtom(swigCPtr, this, enabled);
  }

  public void updateFlashSupportUI() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateFlashSupportUI(swigCPtr, this);
  }

  public void updateMuteStatusUI() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateMuteStatusUI(swigCPtr, this);
  }

  public void showPreShareToastMessage() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_showPreShareToastMessage(swigCPtr, this);
  }

  public void withdrawPreShareToastMessage() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_withdrawPreShareToastMessage(swigCPtr, this);
  }

  /**
   * The live-video and freeze button handlers each forward one click to its own native function
   * and pass no arguments.
   */
  public  void onClickedViewLiveVideoButton() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_onClickedViewLiveVideoButton(swigCPtr, this);
  }

  public  void onClickedFreezeButton() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_onClickedFreezeButton(swigCPtr, this);
  }

  public void startMemoryProfiler() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_startMemoryProfiler(swigCPtr, this);
  }

  public  void updateMemoryStats() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_updateMemoryStats(swigCPtr, this);
  }

  public  void removeAllMyAnnotations() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_removeAllMyAnnotations(swigCPtr, this);
  }

  /**
   * The three undo-button handlers forward the touch-down, touch-up-inside and touch-cancel phases
   * separately, leaving any hold timing to native code.
   */
  public void undoAnnotations_TouchDown() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_undoAnnotations_TouchDown(swigCPtr, this);
  }

  public void undoAnnotations_TouchUpInside() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_undoAnnotations_TouchUpInside(swigCPtr, this);
  }

  public void undoAnnotations_TouchCancel() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_undoAnnotations_TouchCancel(swigCPtr, this);
  }

  public void onAnnotationModeChanged() {
    // Annotation-mode changes go through the split, so a subclass override still receives the
    // event from native code.
    if (getClass() == ChalkInSessionUIAtom.class) ChalkInSessionUIJNI.ChalkInSessionUIAtom_onAnnotationModeChanged(swigCPtr, this); else ChalkInSessionUIJNI.ChalkInSessionUIAtom_onAnnotationModeChangedSwigExplicitChalkInSessionUIAtom(swigCPtr, this);
  }

  public void clearAnnotations() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_clearAnnotations(swigCPtr, this);
  }

  public void toggleAnnotationRendering(boolean enable) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_toggleAnnotationRendering(swigCPtr, this, enable);
  }

  public boolean shouldDemandDrawingButtonBeVisible() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_shouldDemandDrawingButtonBeVisible(swigCPtr, this);
  }

  /**
   * The annotation XML string is handed over unparsed; Java does no validation.
   */
  public void notifyNoLiveAnnotations(String annotationDataXml) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_notifyNoLiveAnnotations(swigCPtr, this, annotationDataXml);
  }

  public void notifySLAMDemanded() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_notifySLAMDemanded(swigCPtr, this);
  }

  public boolean isSLAMOnDemandEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isSLAMOnDemandEnabled(swigCPtr, this);
  }

  public boolean isLocalSharingVideo() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isLocalSharingVideo(swigCPtr, this);
  }

  /**
   * A plain query answered by native code on each call; nothing is cached in the wrapper.
   */
  public boolean isConnectedToAtLeastOneOtherClient() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isConnectedToAtLeastOneOtherClient(swigCPtr, this);
  }

  public boolean isWaitingRoomSupported() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isWaitingRoomSupported(swigCPtr, this);
  }

  public String getQCC() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getQCC(swigCPtr, this);
  }

  /**
   * Returns the native string unchanged; the Java side builds no part of it.
   */
  public String getQCCJoinLinkURL() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getQCCJoinLinkURL(swigCPtr, this);
  }

  public void openChat() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_openChat(swigCPtr, this);
  }

  public void markEarlyLowMemoryStartTime() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_markEarlyLowMemoryStartTime(swigCPtr, this);
  }

  /**
   * The flash support and flash mode publishers mirror the processFlashlightSupportEvent and
   * processFlashModeEvent handlers above.
   */
  public void publishCameraFlashSupportedEvent() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_publishCameraFlashSupportedEvent(swigCPtr, this);
  }

  public void publishCameraFlashModeEvent(boolean enabled) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_publishCameraFlashModeEvent(swigCPtr, this, enabled);
  }

  public boolean isPointCloudEnabled() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_isPointCloudEnabled(swigCPtr, this);
  }

  public String getFlashlightNotSupportedMessage() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getFlashlightNotSupportedMessage(swigCPtr, this);
  }

  /**
   * Forwards the leaving notice to native code with no arguments.
   */
  public void notifyRemoteAssistanceAtomsLeavingSession() {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_notifyRemoteAssistanceAtomsLeavingSession(swigCPtr, this);
  }

  public String getLocalUserFirstName() {
    return ChalkInSessionUIJNI.ChalkInSessionUIAtom_getLocalUserFirstName(swigCPtr, this);
  }

  /**
   * Passes the event both as its native address and as the Java object. The event is handled
   * synchronously inside this call.
   */
  public void processEvent(PubSubService.Event eventReceived) {
    ChalkInSessionUIJNI.ChalkInSessionUIAtom_processEvent(swigCPtr, this, PubSubService.Event.getCPtr(eventReceived), eventReceived);
  }

}
