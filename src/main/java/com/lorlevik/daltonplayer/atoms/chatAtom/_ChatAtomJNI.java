/*
 * Declares the static native entry points for ChatAtom, MessageList, Message and MessageCache.
 * Each entry point takes a native handle, usually followed by its Java wrapper. The static
 * initializer must run before any of them can be called, and every wrapper reaches it by calling
 * into this class. The static SwigDirector_ methods run the other way: native code calls them to
 * invoke the Java overrides on a ChatAtom. They first turn raw handles and ints into Java wrapper
 * objects.
 */
package com.lorlevik.daltonplayer.atoms.chatAtom;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.Action;
import com.lorlevik.daltonplayer.atomSDK.AtomWithRemoteAssistanceSessionState;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import java.math.BigInteger;

class _ChatAtomJNI {
  static {
    // The library has to be loaded before swig_module_init, which is itself native.
    LibraryLoader.load();
    swig_module_init();
  }

  /**
   * The ChatAtom constructor takes a RuntimeServices handle and wrapper plus a string, and returns
   * the new native handle.
   */
  public final static native long new_ChatAtom(long jarg1, RuntimeServices jarg1_, String jarg2);
  public final static native void ChatAtom_set(long jarg1, ChatAtom jarg1_, String jarg2, String jarg3);
  public final static native void ChatAtom_activateAtom(long jarg1, ChatAtom jarg1_);
  /**
   * Most ChatAtom operations come in two forms, plain and SwigExplicitChatAtom, each with the same
   * parameters.
   */
  public final static native void ChatAtom_activateAtomSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_deactivateAtom(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_deactivateAtomSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_initialize(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_initializeSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_start(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_startSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_stop(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_stopSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_setAtomVisible(long jarg1, ChatAtom jarg1_, boolean jarg2);
  public final static native void ChatAtom_setAtomVisibleSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_, boolean jarg2);
  public final static native boolean ChatAtom_isAtomVisible(long jarg1, ChatAtom jarg1_);
  public final static native boolean ChatAtom_isAtomVisibleSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  /**
   * Handles come first and wrappers second for each of the ChatAtom, MessageList and Action
   * arguments.
   */
  public final static native void ChatAtom_renderMessages(long jarg1, ChatAtom jarg1_, long jarg2, MessageList jarg2_, long jarg3, Action jarg3_);
  public final static native void ChatAtom_renderMessagesSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_, long jarg2, MessageList jarg2_, long jarg3, Action jarg3_);
  public final static native void ChatAtom_renderMessagesFromCache(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_sendMessage(long jarg1, ChatAtom jarg1_, String jarg2);
  public final static native void ChatAtom_onRenderFinish(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_playNotificationSound(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_playNotificationSoundSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_onSessionStateUpdate(long jarg1, ChatAtom jarg1_);
  public final static native void ChatAtom_onSessionStateUpdateSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_);
  /**
   * The state travels as an int rather than as the AtomWithRemoteAssistanceSessionState.State
   * enum.
   */
  public final static native boolean ChatAtom_shouldAtomBeEnabled(long jarg1, ChatAtom jarg1_, int jarg2);
  public final static native boolean ChatAtom_shouldAtomBeEnabledSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_, int jarg2);
  public final static native void ChatAtom_setSwigExplicitChatAtom(long jarg1, ChatAtom jarg1_, String jarg2, String jarg3);
  public final static native String ChatAtom_getUnSupportedUsersMessage(long jarg1, ChatAtom jarg1_);
  public final static native void delete_ChatAtom(long jarg1);
  /**
   * Links a Java ChatAtom to the native handle cptr so that the SwigDirector_ callbacks below can
   * reach it; the boolean flags are passed through unchanged.
   */
  public final static native void ChatAtom_director_connect(ChatAtom obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ChatAtom_change_ownership(ChatAtom obj, long cptr, boolean take_or_release);
  public final static native long ChatAtom_SWIGUpcast(long jarg1);
  /**
   * The three MessageList constructors correspond to the empty, copy and count-plus-value Java
   * constructors.
   */
  public final static native long new_MessageList__SWIG_0();
  public final static native long new_MessageList__SWIG_1(long jarg1, MessageList jarg1_);
  /**
   * capacity and reserve use long, while indexes and the size use int.
   */
  public final static native long MessageList_capacity(long jarg1, MessageList jarg1_);
  public final static native void MessageList_reserve(long jarg1, MessageList jarg1_, long jarg2);
  public final static native boolean MessageList_isEmpty(long jarg1, MessageList jarg1_);
  public final static native void MessageList_clear(long jarg1, MessageList jarg1_);
  public final static native void MessageList_doAdd__SWIG_0(long jarg1, MessageList jarg1_, long jarg2, Message jarg2_);
  public final static native void MessageList_doAdd__SWIG_1(long jarg1, MessageList jarg1_, int jarg2, long jarg3, Message jarg3_);
  public final static native long MessageList_doRemove(long jarg1, MessageList jarg1_, int jarg2);
  public final static native long MessageList_doGet(long jarg1, MessageList jarg1_, int jarg2);
  public final static native long MessageList_doSet(long jarg1, MessageList jarg1_, int jarg2, long jarg3, Message jarg3_);
  public final static native int MessageList_doSize(long jarg1, MessageList jarg1_);
  public final static native long new_MessageList__SWIG_2(int jarg1, long jarg2, Message jarg2_);
  public final static native void MessageList_doRemoveRange(long jarg1, MessageList jarg1_, int jarg2, int jarg3);
  /**
   * Called only from MessageList.delete, and only while that wrapper owns the native list.
   */
  public final static native void delete_MessageList(long jarg1);
  /**
   * Time is passed as a BigInteger both when constructing a Message and in its time accessors.
   */
  public final static native long new_Message__SWIG_0(String jarg1, String jarg2, String jarg3, BigInteger jarg4, boolean jarg5, String jarg6);
  public final static native void Message_uuid_set(long jarg1, Message jarg1_, String jarg2);
  public final static native String Message_uuid_get(long jarg1, Message jarg1_);
  public final static native void Message_author_set(long jarg1, Message jarg1_, String jarg2);
  public final static native String Message_author_get(long jarg1, Message jarg1_);
  public final static native void Message_content_set(long jarg1, Message jarg1_, String jarg2);
  public final static native String Message_content_get(long jarg1, Message jarg1_);
  public final static native void Message_time_set(long jarg1, Message jarg1_, BigInteger jarg2);
  public final static native BigInteger Message_time_get(long jarg1, Message jarg1_);
  public final static native void Message_isCurrentUser_set(long jarg1, Message jarg1_, boolean jarg2);
  public final static native boolean Message_isCurrentUser_get(long jarg1, Message jarg1_);
  public final static native void Message_authorInitials_set(long jarg1, Message jarg1_, String jarg2);
  public final static native String Message_authorInitials_get(long jarg1, Message jarg1_);
  public final static native long new_Message__SWIG_1();
  public final static native void delete_Message(long jarg1);
  public final static native long new_MessageCache();
  /**
   * Takes the same kinds of fields as the Message constructor, minus its final string.
   */
  public final static native void MessageCache_addOrUpdateMessage(long jarg1, MessageCache jarg1_, String jarg2, String jarg3, String jarg4, BigInteger jarg5, boolean jarg6);
  /**
   * Returns a raw handle; the caller has to wrap it.
   */
  public final static native long MessageCache_getMessages(long jarg1, MessageCache jarg1_);
  public final static native void MessageCache_signalReady(long jarg1, MessageCache jarg1_);
  public final static native void MessageCache_waitUntilReady(long jarg1, MessageCache jarg1_);
  public final static native void delete_MessageCache(long jarg1);

  /**
   * Each SwigDirector_ method forwards straight to the matching method on the given ChatAtom and
   * returns its result unchanged.
   */
  public static void SwigDirector_ChatAtom_activateAtom(ChatAtom self) {
    self.activateAtom();
  }

  public static void SwigDirector_ChatAtom_deactivateAtom(ChatAtom self) {
    self.deactivateAtom();
  }

  public static boolean SwigDirector_ChatAtom_deinitialize(ChatAtom self) {
    return self.deinitialize();
  }

  public static boolean SwigDirector_ChatAtom_initialize(ChatAtom self) {
    return self.initialize();
  }

  public static void SwigDirector_ChatAtom_onSessionStateUpdate(ChatAtom self) {
    self.onSessionStateUpdate();
  }

  public static void SwigDirector_ChatAtom_playNotificationSound(ChatAtom self) {
    self.playNotificationSound();
  }

  public static boolean SwigDirector_ChatAtom_resume(ChatAtom self) {
    return self.resume();
  }

  public static void SwigDirector_ChatAtom_renderPerFrame(ChatAtom self) {
    self.renderPerFrame();
  }

  public static boolean SwigDirector_ChatAtom_start(ChatAtom self) {
    return self.start();
  }

  public static boolean SwigDirector_ChatAtom_stop(ChatAtom self) {
    return self.stop();
  }

  public static boolean SwigDirector_ChatAtom_suspend(ChatAtom self) {
    return self.suspend();
  }

  public static void SwigDirector_ChatAtom_updatePerFrame(ChatAtom self) {
    self.updatePerFrame();
  }

  public static String SwigDirector_ChatAtom_getResult(ChatAtom self) {
    return self.getResult();
  }

  public static boolean SwigDirector_ChatAtom_isAtomVisible(ChatAtom self) {
    return self.isAtomVisible();
  }

  public static void SwigDirector_ChatAtom_setAtomVisible(ChatAtom self, boolean visible) {
    self.setAtomVisible(visible);
  }

  public static boolean SwigDirector_ChatAtom_shouldAtomBeEnabled(ChatAtom self, int lastState) {
    // swigToEnum turns the native int back into the Java State enum before the override sees it.
    return self.shouldAtomBeEnabled(AtomWithRemoteAssistanceSessionState.State.swigToEnum(lastState));
  }

  public static void SwigDirector_ChatAtom_renderMessages(ChatAtom self, long messages, long onRendered) {
    // A 0 messages handle reaches the override as null. Otherwise the MessageList is created as
    // owner, so its delete frees the native list. The Action is always wrapped as owner, even when
    // onRendered is 0.
    self.renderMessages((messages == 0)?null:new MessageList(messages, true), new Action(onRendered, true));
  }

  public static void SwigDirector_ChatAtom_set(ChatAtom self, String key, String value) {
    self.set(key, value);
  }

  public static String SwigDirector_ChatAtom_get(ChatAtom self, String key) {
    return self.get(key);
  }

  /**
   * Invoked once from the static initializer, right after the library is loaded.
   */
  private final static native void swig_module_init();
}
