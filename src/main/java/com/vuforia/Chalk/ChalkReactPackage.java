package com.vuforia.Chalk;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChalkReactPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    // Modules are registered in list order, and each factory gets the same React context.
    modules.add(ReactCallInitModule.createInstance(reactContext));
    modules.add(ReactLoginModule.createInstance(reactContext));
    modules.add(ReactPermissionModule.createInstance(reactContext));
    modules.add(ReactContactManagementModule.createInstance(reactContext));
    modules.add(new ReactMessageComposerModule(reactContext));
    modules.add(ReactSessionSummaryModule.createInstance(reactContext));

    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // The package adds no native UI components.
    return Collections.emptyList();
  }
}
