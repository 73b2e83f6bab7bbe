package com.lorlevik.daltonplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.lorlevik.daltonplayer";
  public static final String BUILD_TYPE = "release";
  public static final String VUFORIA_ENGINE_LOGGING_OPTION = "Public";
  public static final String DALTONPLAYER_LOGGING_OPTION = "OFF";
  public static final String VUFORIA_ENGINE_VERSION = "Production";
  public static final String VUFORIA_ENGINE_API = "NG";
  public static final String VERSION_NAME = "1.1.1";
}
