// Stand-in for the session summary atom's part of the player's native engine, behind the SWIG class
// SessionSummaryJNI (not in the repo): the name of the summary folder, as the engine defines it
// (the app shares summary images only from files/SessionSummary), and the parent path the atom
// tells the engine, recorded in Engine.calls. Every other native keeps Robolectric's default answer.
package stubs.player;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.sessionSummary.SessionSummaryJNI")
public class ShadowSessionSummaryJNI {

  @Implementation
  protected static String SessionSummaryAtom_getDirectoryName(long self,
      @ClassName("com.lorlevik.daltonplayer.atoms.sessionSummary.SessionSummaryAtom") Object self_) {
    return "SessionSummary";
  }

  @Implementation
  protected static void SessionSummaryAtom_setSessionSummaryParentPath(long self,
      @ClassName("com.lorlevik.daltonplayer.atoms.sessionSummary.SessionSummaryAtom") Object self_, String path) {
    Engine.calls.add("setSessionSummaryParentPath " + path);
  }
}
