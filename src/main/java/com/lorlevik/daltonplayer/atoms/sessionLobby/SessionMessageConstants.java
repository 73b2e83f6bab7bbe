/*
 * Exposes a fixed set of session lobby message and title strings that live on the native side.
 * Each static getter reads its string through SessionLobbyJNI on every call, and nothing is cached
 * in Java. The getters need no instance. An instance matters only for the native object it owns:
 * the public constructor allocates one and marks it owned, and delete releases it once, whether
 * called directly or from finalize.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

public class SessionMessageConstants {
  /**
   * Address of the native object; it is 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native object; when false, something else frees it.
   */
  protected transient boolean swigCMemOwn;

  protected SessionMessageConstants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can hand a null straight to a native call.
   */
  protected static long getCPtr(SessionMessageConstants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Can be called repeatedly: the first call zeroes the address, so later calls, including the one
   * from finalize, do nothing. It is synchronized so two threads cannot both free the same native
   * object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SessionLobbyJNI.delete_SessionMessageConstants(swigCPtr);
      }
      // The address is zeroed even when the object was not owned, so the wrapper stops referring
      // to memory it never freed.
      swigCPtr = 0;
    }
  }

  public SessionMessageConstants() {
    // Ownership is true because this wrapper created the native object.
    this(SessionLobbyJNI.new_SessionMessageConstants(), true);
  }

  /**
   * Like every getter below, this crosses into native code each time it is called; keep the result
   * if it is read often.
   */
  public static String getSTRING_REPLACEMENT_MARKER() {
    return SessionLobbyJNI.SessionMessageConstants_STRING_REPLACEMENT_MARKER_get();
  }

  public static String getNETWORK_BUSY_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_NETWORK_BUSY_MSG_get();
  }

  public static String getNETWORK_BUSY_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_NETWORK_BUSY_TITLE_get();
  }

  public static String getAPP_UPDATE_REQUIRED_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_APP_UPDATE_REQUIRED_MSG_get();
  }

  public static String getAPP_UPDATE_REQUIRED_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_APP_UPDATE_REQUIRED_TITLE_get();
  }

  public static String getSESSION_FULL_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_FULL_MSG_get();
  }

  public static String getSESSION_FULL_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_FULL_TITLE_get();
  }

  public static String getSESSION_EXPIRED_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_EXPIRED_MSG_get();
  }

  public static String getSESSION_CLOSED_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_CLOSED_MSG_get();
  }

  public static String getSESSION_ENDED_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_ENDED_TITLE_get();
  }

  public static String getSESSION_QUOTA_EXCEEDED_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_SESSION_QUOTA_EXCEEDED_MSG_get();
  }

  public static String getLEAVING_SESSION_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_LEAVING_SESSION_TITLE_get();
  }

  public static String getJOIN_QCC_SESSION_FAIL_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_JOIN_QCC_SESSION_FAIL_MSG_get();
  }

  public static String getJOIN_QCC_SESSION_FAIL_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_JOIN_QCC_SESSION_FAIL_TITLE_get();
  }

  public static String getCREATE_QCC_SESSION_FAIL_MSG() {
    return SessionLobbyJNI.SessionMessageConstants_CREATE_QCC_SESSION_FAIL_MSG_get();
  }

  public static String getCREATE_QCC_SESSION_FAIL_TITLE() {
    return SessionLobbyJNI.SessionMessageConstants_CREATE_QCC_SESSION_FAIL_TITLE_get();
  }

}
