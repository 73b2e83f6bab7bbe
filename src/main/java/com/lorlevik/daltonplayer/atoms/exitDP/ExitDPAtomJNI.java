/*
 * Declares the native entry points for ExitDP and loads the native library in a static block
 * before any of them can run. The static SwigDirector_ExitDP_* methods are the callbacks the
 * native side uses to invoke the Java object's overridable methods. Each one forwards to the
 * method on self, so overrides such as ExitDPAndroid.exitDaltonPlayer run when native code calls
 * them.
 */
package com.lorlevik.daltonplayer.atoms.exitDP;

import com.lorlevik.daltonplayer.LibraryLoader;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

class ExitDPAtomJNI {
  /**
   * Takes both the RuntimeServices pointer and the Java object, and returns the address of the new
   * native object.
   */
  public final static native long new_ExitDP(long jarg1, RuntimeServices jarg1_, String jarg2);
  public final static native void delete_ExitDP(long jarg1);
  public final static native long ExitDP_SWIGUpcast(long jarg1);
  public final static native boolean ExitDP_exitDaltonPlayer(long jarg1, ExitDP jarg1_);
  /**
   * Binds obj to the native object at cptr so the callbacks below can reach it.
   */
  public final static native void ExitDP_director_connect(ExitDP obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ExitDP_change_ownership(ExitDP obj, long cptr, boolean take_or_release);

  public final static boolean SwigDirector_ExitDP_deinitialize(ExitDP self) {
    return self.deinitialize();
  }

  public final static boolean SwigDirector_ExitDP_exitDaltonPlayer(ExitDP self) {
    return self.exitDaltonPlayer();
  }

  public final static String SwigDirector_ExitDP_get(ExitDP self, String key) {
    return self.get(key);
  }

  public final static String SwigDirector_ExitDP_getResult(ExitDP self) {
    return self.getResult();
  }

  public final static boolean SwigDirector_ExitDP_initialize(ExitDP self) {
    return self.initialize();
  }

  public final static void SwigDirector_ExitDP_renderPerFrame(ExitDP self) {
    self.renderPerFrame();
  }

  public final static boolean SwigDirector_ExitDP_resume(ExitDP self) {
    return self.resume();
  }

  public final static void SwigDirector_ExitDP_set(ExitDP self, String key, String value) {
    self.set(key, value);
  }

  public final static boolean SwigDirector_ExitDP_start(ExitDP self) {
    return self.start();
  }

  public final static boolean SwigDirector_ExitDP_stop(ExitDP self) {
    return self.stop();
  }

  public final static boolean SwigDirector_ExitDP_suspend(ExitDP self) {
    return self.suspend();
  }

  public final static void SwigDirector_ExitDP_updatePerFrame(ExitDP self) {
    self.updatePerFrame();
  }

  private final static native void swig_module_init();
  static {
    // The library must load before swig_module_init, which is itself a native method.
    LibraryLoader.load();
    swig_module_init();
  }}
