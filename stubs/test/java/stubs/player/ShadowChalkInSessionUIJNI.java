// Stand-in for the in-session UI atom's part of the player's native engine, behind the SWIG class
// ChalkInSessionUIJNI (not in the repo): the atom's native object, which the engine initializes
// and activates, and its answer about this client's part in the session kept in Engine. Every
// other native keeps Robolectric's default answer.
package stubs.player;

import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIJNI")
public class ShadowChalkInSessionUIJNI {
  private static final String ATOM = "com.lorlevik.daltonplayer.atoms.chalkInSessionUI.ChalkInSessionUIAtom";

  // Participant list: the in-session UI atom's native object, one pointer for each of its base classes.

  @Implementation
  protected static long new_ChalkInSessionUIAtom(long services, RuntimeServices services_, String name) {
    return Engine.put(new Engine.Service(name));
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
  protected static void ChalkInSessionUIAtom_activateAtomSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.add(self);
  }

  @Implementation
  protected static void ChalkInSessionUIAtom_deactivateAtomSwigExplicitChalkInSessionUIAtom(long self, @ClassName(ATOM) Object self_) {
    Engine.activeAtoms.remove(self);
  }

  @Implementation
  protected static boolean ChalkInSessionUIAtom_isHost(long self, @ClassName(ATOM) Object self_) {
    return Engine.host;
  }
}
