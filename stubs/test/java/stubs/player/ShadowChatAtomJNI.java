// Stand-in for the chat atom's part of the player's native engine, behind the SWIG class
// _ChatAtomJNI (not in the repo). The engine keeps the session's messages (Engine.chatMessages)
// and renders them through the atom's renderMessages up-call as a MessageList; it is told each
// message the user sends (recorded in Engine.calls), keeps it as the user's own and renders the
// messages again; it gives the unsupported-users banner text
// (Engine.chatUnsupportedUsersMessage). The chat atom's own initialize, start and stop succeed, as
// the base atom's do. Every other native keeps Robolectric's default answer.
package stubs.player;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.chatAtom._ChatAtomJNI")
public class ShadowChatAtomJNI {
  private static final String JNI = "com.lorlevik.daltonplayer.atoms.chatAtom._ChatAtomJNI";
  private static final String ATOM = "com.lorlevik.daltonplayer.atoms.chatAtom.ChatAtom";
  private static final String LIST = "com.lorlevik.daltonplayer.atoms.chatAtom.MessageList";
  private static final String MESSAGE = "com.lorlevik.daltonplayer.atoms.chatAtom.Message";

  /** A chat message as the engine keeps it. */
  public static final class Message {
    final String author;
    final String authorInitials;
    final String content;
    final boolean isCurrentUser;

    public Message(String author, String authorInitials, String content, boolean isCurrentUser) {
      this.author = author;
      this.authorInitials = authorInitials;
      this.content = content;
      this.isCurrentUser = isCurrentUser;
    }
  }

  @Implementation
  protected static boolean ChatAtom_initializeSwigExplicitChatAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static boolean ChatAtom_startSwigExplicitChatAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static boolean ChatAtom_stopSwigExplicitChatAtom(long self, @ClassName(ATOM) Object self_) {
    return true;
  }

  @Implementation
  protected static String ChatAtom_getUnSupportedUsersMessage(long self, @ClassName(ATOM) Object self_) {
    return Engine.chatUnsupportedUsersMessage;
  }

  /** Keeps a sent message among the session's as the user's own and renders them again. */
  @Implementation
  protected static void ChatAtom_sendMessage(long self, @ClassName(ATOM) Object self_, String message) {
    Engine.calls.add("sendMessage " + message);
    Engine.chatMessages.add(new Message("", "", message, true));
    ChatAtom_renderMessagesFromCache(self, self_);
  }

  /** Renders the cached messages through the atom's up-call; the engine needs nothing when done. */
  @Implementation
  protected static void ChatAtom_renderMessagesFromCache(long self, @ClassName(ATOM) Object self_) {
    List<Message> messages;
    synchronized (Engine.chatMessages) {
      messages = new ArrayList<>(Engine.chatMessages);
    }
    Engine.callStatic(JNI, "SwigDirector_ChatAtom_renderMessages", self_, Engine.put(messages), Engine.put(null));
  }

  @Implementation
  protected static int MessageList_doSize(long self, @ClassName(LIST) Object self_) {
    List<Message> messages = Engine.get(self);
    return messages.size();
  }

  @Implementation
  protected static long MessageList_doGet(long self, @ClassName(LIST) Object self_, int index) {
    List<Message> messages = Engine.get(self);
    return Engine.put(messages.get(index));
  }

  @Implementation
  protected static String Message_author_get(long self, @ClassName(MESSAGE) Object self_) {
    return message(self).author;
  }

  @Implementation
  protected static String Message_authorInitials_get(long self, @ClassName(MESSAGE) Object self_) {
    return message(self).authorInitials;
  }

  @Implementation
  protected static String Message_content_get(long self, @ClassName(MESSAGE) Object self_) {
    return message(self).content;
  }

  @Implementation
  protected static boolean Message_isCurrentUser_get(long self, @ClassName(MESSAGE) Object self_) {
    return message(self).isCurrentUser;
  }

  private static Message message(long address) {
    return Engine.get(address);
  }
}
