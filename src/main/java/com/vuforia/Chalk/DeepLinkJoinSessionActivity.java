/*
 * Trampoline activity for deep links. It closes at once if native code reports a call in progress.
 * Otherwise it maps the link host to a DeepLinkType and starts the app's startup activity through
 * its action within this package, passing the original extras plus the type and the link. It
 * finishes in every case.
 */
package com.vuforia.Chalk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DeepLinkJoinSessionActivity extends BaseLoggingActivity {
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    if (Native.isMakingORInCall()) {
      finish();
      return;
    }

    ArCoreReactActivity.DeepLinkType deepType;

    Intent intent = getIntent();
    Uri deepLink = intent.getData();
    if (deepLink == null) {
      ChalkLogger.error("Unhandled intent received through deep link. This should not happen! (Deeplink is null)");
    } else {
      String deeplinkHost = deepLink.getHost();
      // A null host is replaced by "", because switching on a null String would throw
      // NullPointerException, so a host-less link falls through to Undefined.
      switch (deeplinkHost == null ? "" : deeplinkHost) {
        case "setcloudenvironment":
          deepType = ArCoreReactActivity.DeepLinkType.SoftConfigure;
          break;
        case "createsession":
        // Both hosts map to the same type; MessagingService builds its join-alert links with the
        // joinsession host.
        case "joinsession":
          deepType = ArCoreReactActivity.DeepLinkType.Qcc;
          break;
        default:
          deepType = ArCoreReactActivity.DeepLinkType.Undefined;
          break;
      }

      String packageName = ChalkApplication.getInstance().getApplicationContext().getPackageName();
      Intent startApp = new Intent("com.vuforia.Chalk.REACT_STARTUP_ACTIVITY");
      startApp.setPackage(packageName);
      // The incoming extras are copied first, so the deepLinkType and link values set afterwards
      // replace any incoming extras with the same names.
      startApp.putExtras(getIntent());
      startApp.putExtra("deepLinkType", deepType);
      startApp.putExtra("link", deepLink);
      if (isTaskRoot()) {
        startApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      this.startActivity(startApp);
    }


    // This is reached after either branch, so a link with no data also closes the activity without
    // starting anything.
    finish();
  }
}
