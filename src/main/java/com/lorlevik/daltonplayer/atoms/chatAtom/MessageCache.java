/*
 * Holds chat messages in a native cache reached through JNI: messages are added or updated one at
 * a time and read back as a MessageList, and signalReady and waitUntilReady are passed on to
 * native code as a pair.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom;

import java.math.BigInteger;

public class MessageCache {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MessageCache(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public MessageCache() {
    this(_ChatAtomJNI.new_MessageCache(), true);
  }

  protected static long getCPtr(MessageCache obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Takes each field separately, with no uuid, unlike the six-argument Message constructor.
   */
  public void addOrUpdateMessage(String user, String initial, String content, BigInteger time, boolean is_current_user) {
    _ChatAtomJNI.MessageCache_addOrUpdateMessage(swigCPtr, this, user, initial, content, time, is_current_user);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        _ChatAtomJNI.delete_MessageCache(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public MessageList getMessages() {
    long cPtr = _ChatAtomJNI.MessageCache_getMessages(swigCPtr, this);
    // A zero pointer becomes null; otherwise the list owns its native memory, so the caller
    // deletes it or leaves it to finalization.
    return (cPtr == 0) ? null : new MessageList(cPtr, true);
  }

  public void signalReady() {
    _ChatAtomJNI.MessageCache_signalReady(swigCPtr, this);
  }

  public void waitUntilReady() {
    _ChatAtomJNI.MessageCache_waitUntilReady(swigCPtr, this);
  }

}
