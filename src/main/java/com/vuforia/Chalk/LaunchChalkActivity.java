/*
 * Trampoline launcher that forwards its original extras to the startup activity action within this
 * package, unless native code reports a call in progress, and finishes itself in both cases.
 */
package com.vuforia.Chalk;

import android.content.Intent;
import android.os.Bundle;

public class LaunchChalkActivity extends BaseLoggingActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (Native.isMakingORInCall()) {
      finish();
      return;
    }

    Intent launcher = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY");
    launcher.setPackage(ChalkApplication.getInstance().getApplicationContext().getPackageName());
    if (isTaskRoot()) {
      launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    launcher.putExtras(getIntent());
    this.startActivity(launcher);
    finish();
  }
}
