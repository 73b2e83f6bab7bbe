/*
 * Static accessors that read three string constants from the native library through AtomSDKJNI.
 */
package com.lorlevik.daltonplayer.atomSDK;

class AtomSDK {
  public static String getKEmpty() {
    return AtomSDKJNI.kEmpty_get();
  }

  public static String getKFalse() {
    return AtomSDKJNI.kFalse_get();
  }

  public static String getKTrue() {
    return AtomSDKJNI.kTrue_get();
  }

}
