// Stand-in for the environment-tracking template's part of the player's native engine, behind the
// SWIG class EnvironmentTrackingTemplateJNI (not in the repo). The base atom's start sets up its
// view (the virtual initializeInternal, which the Android atoms hand to their view controller);
// what the view tells the engine (pause, give up, reset and resume, dialog and button visibility,
// reset SLAM) is recorded; the default guidance UX comes from the experience (Engine). Every
// other native keeps Robolectric's default answer.
package stubs.player;

import com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.AtomWithEnvironmentTracking;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atomtemplates.environmentaltracking.atomWithEnvironmentTracking.EnvironmentTrackingTemplateJNI")
public class ShadowEnvironmentTrackingTemplateJNI {

  @Implementation
  protected static boolean AtomWithEnvironmentTracking_initializeSwigExplicitAtomWithEnvironmentTracking(long self, AtomWithEnvironmentTracking self_) {
    return true;
  }

  @Implementation
  protected static boolean AtomWithEnvironmentTracking_startSwigExplicitAtomWithEnvironmentTracking(long self, AtomWithEnvironmentTracking self_) {
    // A virtual call: it reaches the Java override through the atom's director.
    return self_.initializeInternal();
  }

  @Implementation
  protected static boolean AtomWithEnvironmentTracking_stopSwigExplicitAtomWithEnvironmentTracking(long self, AtomWithEnvironmentTracking self_) {
    return true;
  }

  @Implementation
  protected static String AtomWithEnvironmentTracking_getDefaultGuidanceUx(long self, AtomWithEnvironmentTracking self_) {
    return Engine.defaultGuidanceUx;
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_pauseSLAMInitialization(long self, AtomWithEnvironmentTracking self_) {
    Engine.calls.add("pauseSLAMInitialization");
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_giveUpSLAMInitialization(long self, AtomWithEnvironmentTracking self_) {
    Engine.calls.add("giveUpSLAMInitialization");
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_resetAndResumeSLAMInitialization(long self, AtomWithEnvironmentTracking self_) {
    Engine.calls.add("resetAndResumeSLAMInitialization");
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_notifySkipDialogDisplayed(long self, AtomWithEnvironmentTracking self_) {
    Engine.calls.add("notifySkipDialogDisplayed");
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_setRelocalizationButtonsVisibility(long self, AtomWithEnvironmentTracking self_, boolean visible) {
    Engine.calls.add("setRelocalizationButtonsVisibility " + visible);
  }

  @Implementation
  protected static void AtomWithEnvironmentTracking_notifyRelocalizationActionVisibility(long self, AtomWithEnvironmentTracking self_, boolean visible) {
    Engine.calls.add("notifyRelocalizationActionVisibility " + visible);
  }

  @Implementation
  protected static boolean AtomWithEnvironmentTracking_resetSLAM(long self, AtomWithEnvironmentTracking self_) {
    Engine.calls.add("resetSLAM");
    return true;
  }
}
