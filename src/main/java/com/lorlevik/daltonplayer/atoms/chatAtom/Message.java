/*
 * Wraps one native chat message record in a Java handle: the constructors obtain a native pointer,
 * each getter and setter passes that pointer to a JNI call for one field, and delete or finalize
 * releases it once.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom;

import java.math.BigInteger;

public class Message {
  /**
   * Native address of the record; it is zero after delete, and getCPtr also returns zero for a
   * null Message.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record; both public constructors set it.
   */
  protected transient boolean swigCMemOwn;

  protected Message(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Message() {
    this(_ChatAtomJNI.new_Message__SWIG_1(), true);
  }

  public Message(String author, String authorInitials, String content, BigInteger time, boolean is_current_user, String uuid) {
    this(_ChatAtomJNI.new_Message__SWIG_0(author, authorInitials, content, time, is_current_user, uuid), true);
  }

  protected static long getCPtr(Message obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and safe to repeat: a second call finds the pointer already zero and does
   * nothing, and clearing the flag first means the native free runs at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        _ChatAtomJNI.delete_Message(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs delete when the object is collected without an explicit call.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public String getAuthor() {
    return _ChatAtomJNI.Message_author_get(swigCPtr, this);
  }

  public String getAuthorInitials() {
    return _ChatAtomJNI.Message_authorInitials_get(swigCPtr, this);
  }

  public String getContent() {
    return _ChatAtomJNI.Message_content_get(swigCPtr, this);
  }

  public boolean getIsCurrentUser() {
    return _ChatAtomJNI.Message_isCurrentUser_get(swigCPtr, this);
  }

  public BigInteger getTime() {
    return _ChatAtomJNI.Message_time_get(swigCPtr, this);
  }

  public String getUuid() {
    return _ChatAtomJNI.Message_uuid_get(swigCPtr, this);
  }

  public void setAuthor(String value) {
    _ChatAtomJNI.Message_author_set(swigCPtr, this, value);
  }

  public void setAuthorInitials(String value) {
    _ChatAtomJNI.Message_authorInitials_set(swigCPtr, this, value);
  }

  public void setContent(String value) {
    _ChatAtomJNI.Message_content_set(swigCPtr, this, value);
  }

  public void setIsCurrentUser(boolean value) {
    _ChatAtomJNI.Message_isCurrentUser_set(swigCPtr, this, value);
  }

  public void setTime(BigInteger value) {
    _ChatAtomJNI.Message_time_set(swigCPtr, this, value);
  }

  public void setUuid(String value) {
    _ChatAtomJNI.Message_uuid_set(swigCPtr, this, value);
  }

}
