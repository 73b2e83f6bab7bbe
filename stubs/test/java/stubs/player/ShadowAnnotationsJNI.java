// Stand-in for the annotations atom's part of the player's native engine, behind the SWIG class
// AnnotationsJNI (not in the repo): the atom's own initialize and stop succeed, as the base atom's
// do. The drawing goes to the annotations service (ShadowAtomSDKJNI). Every other native keeps
// Robolectric's default answer.
package stubs.player;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.annotations.AnnotationsJNI")
public class ShadowAnnotationsJNI {
  private static final String ATOM = "com.lorlevik.daltonplayer.atoms.annotations.AnnotationsAtom";

  @Implementation
  protected static boolean AnnotationsAtom_initializeSwigExplicitAnnotationsAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static boolean AnnotationsAtom_stopSwigExplicitAnnotationsAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }
}
