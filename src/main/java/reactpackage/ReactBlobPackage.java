/*
 * Registers one native module with React Native: createModuleInfos describes a module named
 * "ReactNativeBlobUtil" so the framework can list it, and getModule builds a new
 * ReactNativeBlobUtil instance when that same name is requested.
 */
package reactpackage;

import com.ReactNativeBlobUtil.ReactNativeBlobUtil;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class ReactBlobPackage extends TurboReactPackage {
  private static Map<String, ReactModuleInfo> createModuleInfos() {
    final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
    // The map key, module name and class name all use the same string that getModule compares
    // against.
    moduleInfos.put(
        "ReactNativeBlobUtil",
        new ReactModuleInfo(
          "ReactNativeBlobUtil",
          "ReactNativeBlobUtil",
              false, // canOverrideExistingModule
              false, // needsEagerInit
              true, // hasConstants
              false, // isCxxModule
              false // isTurboModule
      ));
    return moduleInfos;
  }

  @Override
  public NativeModule getModule(String name, ReactApplicationContext reactContext) {
    if (name.equals("ReactNativeBlobUtil")) {
      return new ReactNativeBlobUtil(reactContext);
    } else {
      // Any other name yields null, meaning this package supplies no module by that name.
      return null;
    }
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Each call to the returned provider builds a fresh map; nothing is cached between calls.
    return () -> createModuleInfos();
  }
}
