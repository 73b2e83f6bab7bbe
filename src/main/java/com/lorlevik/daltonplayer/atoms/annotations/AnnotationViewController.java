/*
 * Inflates the annotation layout for a container and wires its AnnotationView to the runtime
 * services and the tap gesture view. The caller then attaches or detaches the layout with addUI
 * and removeUI, and forwards visibility, pending-annotation removal and deinitialization to the
 * view.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

final class AnnotationViewController {
  AnnotationViewController(
      final LayoutInflater layoutInflater,
      final ViewGroup container,
      RuntimeServices runtimeServices,
      View dpft) {
    this.container = container;
    // Not attached yet; addUI adds it to the container.
    layout = layoutInflater.inflate(R.layout.dp_annotation_view, container, false);

    annotationView = layout.findViewById(R.id.annotation_view);
    annotationView.setDaltonPlayerFragmentTapGestures(dpft);
    annotationView.setRuntimeService(runtimeServices);
  }

  void addUI() {
    container.addView(layout);

    isViewAdded = true;
  }

  void deinitialize() {
    // After this the view has no runtime services, so touch input needs setRuntimeService again.
    annotationView.deinitialize();
  }

  void removePendingAnnotation(final long annotationId) {
    annotationView.removePendingAnnotation(annotationId);
  }

  void removeUI() {
    container.removeView(layout);

    isViewAdded = false;
  }

  void setUIVisibility(final int visibility) {
    layout.setVisibility(visibility);
  }

  private final AnnotationView annotationView;
  private final View layout;
  private final ViewGroup container;

  private boolean isViewAdded;
}
