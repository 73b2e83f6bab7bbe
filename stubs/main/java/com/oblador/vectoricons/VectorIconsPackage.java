// Stand-in for com.oblador.vectoricons.VectorIconsPackage of the npm package react-native-vector-icons.
// A stand-in (no registry serves it as a Maven artifact) with only what this app calls: a ReactPackage
// with a no-arg constructor that adds no native modules and no view managers.
package com.oblador.vectoricons;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class VectorIconsPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
