// Stand-in for the in-session UI atom's part of the player's native engine, behind the SWIG class
// ChalkInSessionUIJNI (not in the repo): the native atom's state (active or not, video, flashlight,
// low bandwidth, its properties) that the Java atom reads back, the session facts that a test sets
// as the session's state (flashlight support, ...; this client's audio and whether it is the host
// are the session's, kept in Engine), and a record in Engine.calls of what the atom tells the core.
// The colour picked from the palette becomes the annotations service's colour (Engine.annotationColor).
// Every other native keeps Robolectric's default answer.
package stubs.player;

import android.graphics.Color;

import com.lorlevik.daltonplayer.atoms.chalkInSessionUI.MemoryWarningMessage;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these static methods in place of the named JNI class's natives, so the Java
 * atom under test works against plain Java values. Each atom pointer is a handle from Engine.put,
 * and state turns it back into its InSessionUI. Getters return that record's fields, or Engine's
 * shared host and audio flags. The colour natives return Engine handles for the palette's ARGB
 * ints. getIndexForColor maps such a handle back to its palette slot, or gives -1 when the colour
 * is not in the palette, and setMyColor stores that slot.
 */
@Implements(className = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIJNI")
public class ShadowChalkInSessionUIJNI {

  /** What the engine keeps for one native in-session UI atom. */
  public static final class InSessionUI {
    public final Map<String, String> properties = new HashMap<>();
    public boolean videoEnabled;
    public boolean lowBandwidth;
    public boolean flashOn;
    public boolean pictureInPicture;
    public boolean undoTooltipDismissed;
    /** My annotation colour, as an index into the palette. */
    public int myColor;
    // The session's facts, set by a test.
    public boolean flashSupported;
    public boolean pointCloudEnabled;
    public boolean diagnosticsAllowed;
    public boolean reticleEnabled;
    /** Whether the core warns the user of the memory pressure it is told of. */
    public boolean memoryWarning;
  }

  /** The engine's annotation colours (ARGB); the first is the default yellow. */
  public static final int[] PALETTE = {0xFFFFD60A, 0xFFFF3B30, 0xFF0A84FF, 0xFF30D158};

  private static final String ATOM = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtom";

  /** The engine's state behind an atom's pointer. */
  public static InSessionUI state(long atom) {
    return Engine.get(atom);
  }

  private static void tell(String call) {
    Engine.calls.add(call);
  }

  @Implementation
  protected static long new_ChalkInSessionUIAtom(long services, @ClassName("com.lorlevik.daltonplayer.atomSDK.RuntimeServices") Object services_, String id) {
    return Engine.put(new InSessionUI());
  }

  @Implementation
  protected static long ChalkInSessionUIAtom_SWIGUpcast(long self) {
    return self;
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_initializeSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_stopSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_activateAtomSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.add(self);
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_deactivateAtomSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.remove(self);
  }

  @Implementation
  protected static String ChalkInSessionUIAtom_getSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_, String key) {
    return state(self).properties.getOrDefault(key, "");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_setSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_, String key, String value) {
    state(self).properties.put(key, value);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isHost(long self, @ClassName(ATOM) Object self_) {
    return Engine.host;
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isAudioEnabled(long self, @ClassName(ATOM) Object self_) {
    return Engine.audioEnabled;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_enableAudio(long self, @ClassName(ATOM) Object self_, boolean enabled) {
    Engine.audioEnabled = enabled;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_updateMuteStatus(long self, @ClassName(ATOM) Object self_, boolean muted) {
    tell("updateMuteStatus " + muted);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isVideoEnabled(long self, @ClassName(ATOM) Object self_) {
    return state(self).videoEnabled;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_enableVideoAndShowFallbackModeMessageIfApplicable(long self, @ClassName(ATOM) Object self_, boolean enabled) {
    state(self).videoEnabled = enabled;
    tell("enableVideo " + enabled);
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_showPreShareToastMessage(long self, @ClassName(ATOM) Object self_) {
    tell("showPreShareToastMessage");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_withdrawPreShareToastMessage(long self, @ClassName(ATOM) Object self_) {
    tell("withdrawPreShareToastMessage");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_toggleAnnotationRendering(long self, @ClassName(ATOM) Object self_, boolean enable) {
    tell("toggleAnnotationRendering " + enable);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isFlashSupported(long self, @ClassName(ATOM) Object self_) {
    return state(self).flashSupported;
  }

  @Implementation
  protected static String ChalkInSessionUIAtom_getFlashlightNotSupportedMessage(long self, @ClassName(ATOM) Object self_) {
    return "Flashlight is not supported on this device.";
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isFlashlightON(long self, @ClassName(ATOM) Object self_) {
    return state(self).flashOn;
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_setCameraFlashMode(long self, @ClassName(ATOM) Object self_, boolean enable) {
    InSessionUI state = state(self);
    state.flashOn = enable && state.flashSupported;
    return state.flashSupported;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_publishCameraFlashModeEvent(long self, @ClassName(ATOM) Object self_, boolean enabled) {
    tell("publishCameraFlashModeEvent " + enabled);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isLowBandwidthModeEnabled(long self, @ClassName(ATOM) Object self_) {
    return state(self).lowBandwidth;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_enableLowBandwidthMode(long self, @ClassName(ATOM) Object self_, boolean enable) {
    state(self).lowBandwidth = enable;
    tell("enableLowBandwidthMode " + enable);
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_onClickedFreezeButton(long self, @ClassName(ATOM) Object self_) {
    tell("onClickedFreezeButton");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_onClickedViewLiveVideoButton(long self, @ClassName(ATOM) Object self_) {
    tell("onClickedViewLiveVideoButton");
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_hasPictureInPicture(long self, @ClassName(ATOM) Object self_) {
    return state(self).pictureInPicture;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_setupPictureInPicture(long self, @ClassName(ATOM) Object self_, android.view.Surface surface, int width, int height) {
    state(self).pictureInPicture = true;
    tell("setupPictureInPicture");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_startPictureInPicture(long self, @ClassName(ATOM) Object self_) {
    tell("startPictureInPicture");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_stopPictureInPicture(long self, @ClassName(ATOM) Object self_) {
    tell("stopPictureInPicture");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_removePictureInPicture(long self, @ClassName(ATOM) Object self_) {
    state(self).pictureInPicture = false;
    tell("removePictureInPicture");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_processFlashlightSupportEventSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_, long cameraSupportBitmask) {
    state(self).flashSupported = cameraSupportBitmask != 0;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_leaveSession(long self, @ClassName(ATOM) Object self_) {
    tell("leaveSession");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_endSession(long self, @ClassName(ATOM) Object self_) {
    tell("endSession");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_notifyRemoteAssistanceAtomsLeavingSession(long self, @ClassName(ATOM) Object self_) {
    tell("notifyRemoteAssistanceAtomsLeavingSession");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_undoAnnotations_TouchDown(long self, @ClassName(ATOM) Object self_) {
    tell("undoAnnotations_TouchDown");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_undoAnnotations_TouchUpInside(long self, @ClassName(ATOM) Object self_) {
    tell("undoAnnotations_TouchUpInside");
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_getUndoAnnotationsTooltipDismissed(long self, @ClassName(ATOM) Object self_) {
    return state(self).undoTooltipDismissed;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_setUndoAnnotationsTooltipDismissed(long self, @ClassName(ATOM) Object self_) {
    state(self).undoTooltipDismissed = true;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_removeAllMyAnnotations(long self, @ClassName(ATOM) Object self_) {
    tell("removeAllMyAnnotations");
  }

  // Colours: a Float4 pointer that the engine hands out stands for an ARGB colour.

  @Implementation
  protected static int ChalkInSessionUIAtom_getNumberOfColors(long self, @ClassName(ATOM) Object self_) {
    return PALETTE.length;
  }

  @Implementation
  protected static long ChalkInSessionUIAtom_getColorForIndex(long self, @ClassName(ATOM) Object self_, int index) {
    return Engine.put(PALETTE[index]);
  }

  @Implementation
  protected static long ChalkInSessionUIAtom_getDefaultChalkYellowColor(long self, @ClassName(ATOM) Object self_) {
    return Engine.put(PALETTE[0]);
  }

  @Implementation
  protected static long ChalkInSessionUIAtom_getMyColor(long self, @ClassName(ATOM) Object self_) {
    return Engine.put(PALETTE[state(self).myColor]);
  }

  @Implementation
  protected static int ChalkInSessionUIAtom_getIndexForColor(long self, @ClassName(ATOM) Object self_, long color, @ClassName("com.lorlevik.daltonplayer.atomSDK.Float4") Object color_) {
    int argb = ChalkInSessionUIAtom_convertAtomSDKColorToARGB(color, color_);
    for (int i = 0; i < PALETTE.length; i++) {
      if (PALETTE[i] == argb) {
        return i;
      }
    }
    return -1;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_setMyColor__SWIG_1(long self, @ClassName(ATOM) Object self_, long color, @ClassName("com.lorlevik.daltonplayer.atomSDK.Float4") Object color_) {
    InSessionUI state = state(self);
    state.myColor = ChalkInSessionUIAtom_getIndexForColor(self, self_, color, color_);
    // My annotations are drawn in my colour.
    Engine.annotationColor = Color.valueOf(PALETTE[state.myColor]).getComponents();
  }

  @Implementation
  protected static int ChalkInSessionUIAtom_convertAtomSDKColorToARGB(long color, @ClassName("com.lorlevik.daltonplayer.atomSDK.Float4") Object color_) {
    Integer argb = Engine.get(color);
    return argb == null ? 0 : argb;
  }

  @Implementation
  protected static long ChalkInSessionUIAtom_convertARGBToAtomSDKColor(int argb) {
    return Engine.put(argb);
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_openChat(long self, @ClassName(ATOM) Object self_) {
    tell("openChat");
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_requestSnapshot(long self, @ClassName(ATOM) Object self_) {
    tell("requestSnapshot");
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isPointCloudEnabled(long self, @ClassName(ATOM) Object self_) {
    return state(self).pointCloudEnabled;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_notifySLAMDemanded(long self, @ClassName(ATOM) Object self_) {
    tell("notifySLAMDemanded");
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isOSDAllowed(long self, @ClassName(ATOM) Object self_) {
    return state(self).diagnosticsAllowed;
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_activateDiagnosticsOSD(long self, @ClassName(ATOM) Object self_, boolean activate) {
    tell("activateDiagnosticsOSD " + activate);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_processMemoryWarning(long self, @ClassName(ATOM) Object self_, int memoryWarning) {
    tell("processMemoryWarning " + MemoryWarningMessage.swigToEnum(memoryWarning));
    return state(self).memoryWarning;
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isReticleEnabled(long self, @ClassName(ATOM) Object self_) {
    return state(self).reticleEnabled;
  }
}
