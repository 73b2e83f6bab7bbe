/*
 * Holds one process-wide ReactInstanceManager that loads the bundled JS asset with developer
 * support off and registers the app's own and third-party packages. Building the static instance
 * at class initialization creates the first manager. After clearReactInstanceManager sets it to
 * null, getReactInstanceManager builds a new one on its next call.
 */
package com.vuforia.Chalk;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import reactaddon.AddonReactPackage;
import reactpackage.ReactBlobPackage;
import reactplugin.PluginReactPackage;

public class ReactInstanceHolder {
  /**
   * Exists only so the constructor runs when the class loads and builds the manager. This class
   * does not otherwise use it.
   */
  private static ReactInstanceHolder instance = new ReactInstanceHolder();
  private static ReactInstanceManager reactInstanceManager = null;

  private ReactInstanceHolder() {
    buildReactInstanceManager();
  }

  private static void buildReactInstanceManager() {
    // The current activity is read from ArCoreReactActivity at build time, and the manager starts
    // in the RESUMED state. JS comes from the index.android.bundle asset rather than a dev server.
    reactInstanceManager = ReactInstanceManager.builder()
            .setApplication(ChalkApplication.getInstance())
            .setCurrentActivity(ArCoreReactActivity.getInstance())
            .addPackage(new MainReactPackage())
            .addPackage(new ChalkReactPackage())
            .addPackage(new AddonReactPackage())
            .addPackage(new RNDeviceInfo())
            .addPackage(new VectorIconsPackage())
            .addPackage(new PluginReactPackage())
            .addPackage(new RNCWebViewPackage())
            .addPackage(new AsyncStoragePackage())
            .addPackage(new RNGestureHandlerPackage())
            .addPackage(new RNScreensPackage())
            .addPackage(new SafeAreaContextPackage())
            .addPackage(new ReactBlobPackage())
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .setBundleAssetName("index.android.bundle")
            .setJSMainModulePath("index.android")
            .build();
  }

  public static ReactInstanceManager getReactInstanceManager() {
    if (reactInstanceManager == null) {
      buildReactInstanceManager();
    }
    return reactInstanceManager;
  }

  public static void clearReactInstanceManager() {
    // Drops only the reference, so the next getReactInstanceManager call builds a fresh manager.
    reactInstanceManager = null;
  }
}
