// Stand-in for com.ReactNativeBlobUtil.ReactNativeBlobUtil of the npm package react-native-blob-util
// (not served by any Maven registry). Only what this app calls: the module's constructor and its name.
package com.ReactNativeBlobUtil;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeBlobUtil extends ReactContextBaseJavaModule {
  public ReactNativeBlobUtil(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ReactNativeBlobUtil";
  }
}
