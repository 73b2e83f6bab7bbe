/*
 * Base activity that passes lifecycle, back-button, activity-result and permission-result events
 * to the shared React Native instance manager and the permission module. It also turns the
 * application's enabled flag off on pause and back on on resume. Where ReactInstanceHolder returns
 * null, most of these hooks fall back to the plain activity behaviour.
 */
package com.vuforia.Chalk;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public abstract class ChalkReactActivity extends BaseLoggingActivity implements DefaultHardwareBackBtnHandler {

  @Override
  public void invokeDefaultOnBackPressed() {
    // React calls this when JS does not handle back, so it goes straight to the platform handler
    // and skips the override below, which would send the event back into React.
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (ReactInstanceHolder.getReactInstanceManager() != null)
      ReactInstanceHolder.getReactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
    // Passes empty arrays, so a permission promise waiting on this request code is settled as denied.
    if (ReactPermissionModule.getInstance() != null)
      ReactPermissionModule.getInstance().handleRequestPermissionResult(requestCode, new String[0], new int[0]);
  }

  @Override
  public void onBackPressed() {
    if (ReactInstanceHolder.getReactInstanceManager() != null) {
      ReactInstanceHolder.getReactInstanceManager().onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passes null in place of savedInstanceState, so no saved activity or fragment state is
    // restored and the screen always starts fresh.
    super.onCreate(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (ReactInstanceHolder.getReactInstanceManager() != null) {
      ReactInstanceHolder.getReactInstanceManager().onHostDestroy(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The flag is cleared before React pauses, and onResume sets it only after React resumes.
    ChalkApplication.getInstance().setEnabled(false);
    if (ReactInstanceHolder.getReactInstanceManager() != null) {
      ReactInstanceHolder.getReactInstanceManager().onHostPause(this);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ReactPermissionModule.getInstance().handleRequestPermissionResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (ReactInstanceHolder.getReactInstanceManager() != null) {
      ReactInstanceHolder.getReactInstanceManager().onHostResume(this, this);
    }
    ChalkApplication.getInstance().setEnabled(true);
  }
}
