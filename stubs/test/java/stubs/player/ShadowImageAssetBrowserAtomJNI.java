// Stand-in for the image asset browser atom's part of the player's native engine, behind the SWIG
// class ImageAssetBrowserAtomJNI (not in the repo). The base atom starts and stops; on a received
// still image it plays the new-image chime through the atom's director; what the browser tells it
// (the selected image, send or cancel of the annotated image) is recorded. Every other native
// keeps Robolectric's default answer.
package stubs.player;

import com.lorlevik.daltonplayer.atomSDK.Image;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.ImageAssetBrowser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorlevik.daltonplayer.atoms.imageAssetBrowser.ImageAssetBrowserAtomJNI")
public class ShadowImageAssetBrowserAtomJNI {
  private static final String JNI = "com.lorlevik.daltonplayer.atoms.imageAssetBrowser.ImageAssetBrowserAtomJNI";

  @Implementation
  protected static boolean ImageAssetBrowser_initializeSwigExplicitImageAssetBrowser(long self, ImageAssetBrowser self_) {
    return true;
  }

  @Implementation
  protected static boolean ImageAssetBrowser_startSwigExplicitImageAssetBrowser(long self, ImageAssetBrowser self_) {
    return true;
  }

  @Implementation
  protected static boolean ImageAssetBrowser_stopSwigExplicitImageAssetBrowser(long self, ImageAssetBrowser self_) {
    return true;
  }

  @Implementation
  protected static void ImageAssetBrowser_receiveImageSwigExplicitImageAssetBrowser(long self, ImageAssetBrowser self_, long image, Image image_, long id) {
    Engine.calls.add("receiveImage " + id);
    Engine.callStatic(JNI, "SwigDirector_ImageAssetBrowser_playNewImageNotificationSound", self_);
  }

  @Implementation
  protected static void ImageAssetBrowser_uiSelectedImage(long self, ImageAssetBrowser self_, long id) {
    Engine.calls.add("uiSelectedImage " + id);
  }

  @Implementation
  protected static void ImageAssetBrowser_sendSnapshotAsImageAsset(long self, ImageAssetBrowser self_) {
    Engine.calls.add("sendSnapshotAsImageAsset");
  }

  @Implementation
  protected static void ImageAssetBrowser_cancelImageAsset(long self, ImageAssetBrowser self_) {
    Engine.calls.add("cancelImageAsset");
  }
}
