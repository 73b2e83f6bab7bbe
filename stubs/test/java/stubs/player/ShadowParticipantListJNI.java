// Stand-in for the participant-list template's part of the player's native engine, behind the
// SWIG class ParticipantListJNI (not in the repo): the base pointer of an atom with a participant
// list, and the texts of the end-session dialog as the engine gives them. Every other native keeps
// Robolectric's default answer.
package stubs.player;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.ParticipantListJNI")
public class ShadowParticipantListJNI {

  private static final String ATOM = "com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist.AtomWithParticipantList";

  @Implementation
  protected static long AtomWithParticipantList_SWIGUpcast(long self) {
    return self;
  }

  @Implementation
  protected static String AtomWithParticipantList_getEndSessionMessage(long self, @ClassName(ATOM) Object self_) {
    return "Leave the session?";
  }

  @Implementation
  protected static String AtomWithParticipantList_getEndSessionButtonTitle(long self, @ClassName(ATOM) Object self_) {
    return "END SESSION FOR ALL";
  }
}
