/*
 * Android subclass that attaches an annotation view controller to the player's fragment.
 * initialize() runs the native initialize, finds the atom UI container and the tap-gesture view,
 * builds the controller, then adds its UI hidden. activateAtom() and deactivateAtom() later show
 * or hide that UI on the main thread, stop() removes it, and deinitialize() tears the controller
 * down and releases runtimeServices. stop(), deinitialize() and the pending-annotation handler
 * expect initialize() to have set the controller.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

final class AnnotationsAtomAndroid extends AnnotationsAtom {
  private RuntimeServices runtimeServices;
  private AnnotationViewController annotationViewController;

  AnnotationsAtomAndroid(RuntimeServices runtimeServices, String atomName) {
    super(runtimeServices, atomName);
    this.runtimeServices = runtimeServices;
  }

  @Override
  protected void activateAtom() {
    // Posted to the main-thread executor because Android views are changed on that thread. The
    // native base implementation is not called.
    runtimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> {
      // Read once into a local, so the null check and the call use the same reference. If the
      // field is null, the task does nothing.
      AnnotationViewController controller = annotationViewController;
      if (controller != null) {
        controller.setUIVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  protected void deactivateAtom() {
    runtimeServices.getSystemService().getMainThreadExecutor().toExecutor().execute(() -> {
      AnnotationViewController controller = annotationViewController;
      if (controller != null) {
        controller.setUIVisibility(View.GONE);
      }
    });
  }

  @Override
  public boolean deinitialize() {
    // The controller is torn down before runtimeServices is released, and the base class finishes
    // last.
    annotationViewController.deinitialize();
    annotationViewController = null;
    runtimeServices.delete();
    runtimeServices = null;
    return super.deinitialize();
  }

  @Override
  public boolean initialize() {
    // Native initialization runs first. Any failure returns false with no controller built.
    if (!super.initialize()) {
      return false;
    }
    Fragment fragment = runtimeServices.getPlatform2DUIService().getPlatform2DUIRootComponent();
    if (fragment == null) {
      return false;
    }
    // Both views are looked up in the root fragment's view. A missing id returns false, while
    // requireView() throws if the fragment has no view.
    ViewGroup container = fragment.requireView().findViewById(R.id.dalton_player_fragment_atom_2d_uis);
    if (container == null) {
      return false;
    }
    View touchView = fragment.requireView().findViewById(R.id.dalton_player_tap_gestures);
    if (touchView == null) {
      return false;
    }
    annotationViewController = new AnnotationViewController(fragment.getLayoutInflater(), container, runtimeServices, touchView);
    annotationViewController.addUI();
    // Stays hidden until activateAtom() makes it visible.
    annotationViewController.setUIVisibility(View.GONE);
    return true;
  }

  @Override
  protected void processRemovePendingAnnotationEvent(long id) {
      // Handled only on the Java side; the native base handler is not called.
      annotationViewController.removePendingAnnotation(id);
  }

  @Override
  public boolean stop() {
    // The UI is removed only when the base stop succeeds.
    if (!super.stop()) {
      return false;
    }
    annotationViewController.removeUI();
    return true;
  }
}
