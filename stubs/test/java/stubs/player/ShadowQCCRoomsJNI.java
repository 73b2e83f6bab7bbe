// Stand-in for the room panel atom's part of the player's native engine, behind the SWIG class
// QCCRoomsJNI (not in the repo): it creates the native room atom, makes up a new nine-digit
// quick connect code, and records what the panel tells it (join, leave, a property set), joining
// only a room whose code it made up, as the engine's connection would. Every other native keeps
// Robolectric's default.
package stubs.player;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoomsJNI")
public class ShadowQCCRoomsJNI {
  /** The rooms the engine has made up, by quick connect code. */
  static final Set<String> rooms = ConcurrentHashMap.newKeySet();

  @Implementation
  protected static long new_QCCRoom(long services, com.lorlevik.daltonplayer.atomSDK.RuntimeServices services_, String name) {
    return Engine.put(new Engine.Service(name));
  }

  @Implementation
  protected static long QCCRoom_SWIGUpcast(long room) {
    return room;
  }

  @Implementation
  protected static String QCCRoom_generateQuickConnectCode(long self, @ClassName("com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoom") Object self_) {
    String code = String.valueOf(ThreadLocalRandom.current().nextInt(100_000_000, 1_000_000_000));
    rooms.add(code);
    return code;
  }

  @Implementation
  protected static boolean QCCRoom_joinSession(long self, @ClassName("com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoom") Object self_, String roomId) {
    Engine.calls.add("joinSession " + roomId);
    return rooms.contains(roomId);
  }

  @Implementation
  protected static void QCCRoom_leaveSession(long self, @ClassName("com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoom") Object self_) {
    Engine.calls.add("leaveSession");
  }

  @Implementation
  protected static void QCCRoom_setSwigExplicitQCCRoom(long self, @ClassName("com.lorlevik.daltonplayer.atoms.qccRoom.QCCRoom") Object self_, String key, String value) {
    Engine.calls.add("set " + key + " " + value);
  }
}
