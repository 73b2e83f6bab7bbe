// Stand-in for the AR service behind ArCoreApk (Google Play Services for AR, a part of the device):
// the served library keeps its answers in a process-wide instance that no test can reset, so here
// they come from the device as each test has it: whether it can run AR, and which version of the
// ARCore app its package manager holds against the one the app's manifest asks for. An install
// request opens the library's InstallActivity; coming back without the app installed is the
// user's refusal.
package stubs.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.InstallActivity;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ArCoreApk.class)
public class ShadowArCoreApk {
  private static final String AR_CORE = "com.google.ar.core";
  public static boolean deviceCapable = true;

  @Implementation
  protected static ArCoreApk getInstance() {
    return Shadow.newInstanceOf(ArCoreApk.class);
  }

  @Implementation
  protected ArCoreApk.Availability checkAvailability(Context context) {
    if (!deviceCapable) {
      return ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }
    PackageManager packageManager = context.getPackageManager();
    try {
      long installed = packageManager.getPackageInfo(AR_CORE, 0).getLongVersionCode();
      int required = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
          .metaData.getInt("com.google.ar.core.min_apk_version");
      return installed < required ? ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD
          : ArCoreApk.Availability.SUPPORTED_INSTALLED;
    } catch (PackageManager.NameNotFoundException e) {
      return ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED;
    }
  }

  @Implementation
  protected ArCoreApk.InstallStatus requestInstall(Activity activity, boolean userRequestedInstall,
      ArCoreApk.InstallBehavior installBehavior, ArCoreApk.UserMessageType messageType)
      throws UnavailableDeviceNotCompatibleException, UnavailableUserDeclinedInstallationException {
    ArCoreApk.Availability availability = checkAvailability(activity);
    if (availability == ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE) {
      throw new UnavailableDeviceNotCompatibleException();
    }
    if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
      return ArCoreApk.InstallStatus.INSTALLED;
    }
    if (!userRequestedInstall) {
      throw new UnavailableUserDeclinedInstallationException();
    }
    activity.startActivity(new Intent(activity, InstallActivity.class));
    return ArCoreApk.InstallStatus.INSTALL_REQUESTED;
  }
}
