/*
 * Android view that records touch input as annotation vertices, draws the stroke in progress and
 * submits finished strokes to the annotations service. A single tap becomes a one-point marker
 * pin. Other events go through handleNonGestureEvent, which collects vertices on down and move and
 * submits a polyline on up or cancel. Each accepted polyline is kept as a pending path and drawn
 * for about 3 seconds, with a delayed invalidate queued so it disappears. setRuntimeService must
 * be called before touch input, since onTouchEvent reads runtimeServices directly.
 */
package com.lorlevik.daltonplayer.atoms.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.lorlevik.daltonplayer.atomSDK.AnnotationInput;
import com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertex;
import com.lorlevik.daltonplayer.atomSDK.AnnotationInputVertexVector;
import com.lorlevik.daltonplayer.atomSDK.AnnotationType;
import com.lorlevik.daltonplayer.atomSDK.AnnotationsService;
import com.lorlevik.daltonplayer.atomSDK.Float4;
import com.lorlevik.daltonplayer.atomSDK.RuntimeServices;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AnnotationView extends View {

  public AnnotationView(final Context context, final AttributeSet attributeSet) {
    super(context, attributeSet);

    // Initialize the drawPaint parameters:

    drawPaint.setAntiAlias(true);    //smooth edges
    drawPaint.setStrokeWidth(10F);   //width of the line
    drawPaint.setStyle(Paint.Style.STROKE); //draw only the outline.
    drawPaint.setStrokeJoin(Paint.Join.ROUND); //used with paths.
    drawPaint.setStrokeCap(Paint.Cap.ROUND);       //used with paths.

    // The detector sees every event before handleNonGestureEvent does.
    gestureDetector = new GestureDetectorCompat(context, new GestureTap());
  }

  class GestureTap extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(final MotionEvent event) {

      // The tap's up event is not added as a vertex, and generatePendingAnnotation trims the
      // stroke to its first point.
      processActionUpMotionEvent(event, AnnotationType.MARKERPIN);
      return true;
    }
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Public interface.
  //
  /////////////////////////////////////////////////////////////////////

  void deinitialize() {
    runtimeServices = null;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Cancels each queued delayed invalidate. Nulling the handler stops generatePendingAnnotation
    // from queuing more.
    synchronized (pendingAnnotationCallbacks) {
      for (final Runnable runnable : pendingAnnotationCallbacks) {
        pendingAnnotationHandler.removeCallbacks(runnable);
      }

      pendingAnnotationHandler = null;
    }
  }

  @Override
  protected void onDraw(final Canvas canvas) {

    //"drawPath" is the path where the annotation input itself is drawn.

    synchronized (pendingAnnotations) {
      final long now = System.currentTimeMillis();

      for (final Iterator<Map.Entry<Long, PendingAnnotation>> iter = pendingAnnotations.entrySet().iterator();
           iter.hasNext(); ) {
        final PendingAnnotation ann = iter.next().getValue();

        // Pending paths older than 3000 ms are dropped before drawing; one added at 1000 goes at
        // the first draw after 4000.
        if (ann.lastTimestamp < now - 3000) {
          iter.remove();
        }
      }

      for (final Map.Entry<Long, PendingAnnotation> entry : pendingAnnotations.entrySet()) {
        canvas.drawPath(entry.getValue().path, drawPaint);
      }
    }

    synchronized (drawPathLock) {
      // The stroke in progress is drawn last, on top of pending paths.
      canvas.drawPath(drawPath, drawPaint);
    }
  }

  @Override
  public boolean onTouchEvent(final MotionEvent ev) {

    // Returning false leaves the event to views underneath.
    if (!runtimeServices.getAnnotationsService().isAnnotationInputEnabled()) {
      return false;
    }

    // handleNonGestureEvent runs only when the detector did not consume the event; an action it
    // ignores is also left unconsumed.
    if (!gestureDetector.onTouchEvent(ev)) {
      if (!handleNonGestureEvent(ev)) {
        return false;
      }
    }

    // The path is rebuilt and redrawn after every handled event.
    regeneratePath();
    invalidate();

    return true; // done with the event.
  }

  @Override
  public boolean performClick() {
    super.performClick();

    return true;
  }

  public long processAnnotationInput(final AnnotationType annotationType) {

    long id = AnnotationsService.kInvalidAnnotationId;

    synchronized (annotationVertices) {
      // No vertices means nothing to submit, so the invalid id comes back.
      if (annotationVertices.isEmpty()) {
        return id;
      }

      // Uses the creation context fetched on the last touch down.

      final AnnotationInputVertexVector vecOfVertices = new AnnotationInputVertexVector(annotationVertices);
      final AnnotationInput annotationInput = new AnnotationInput();
      annotationInput.setVertices(vecOfVertices);
      // Context id from the last successful ACTION_DOWN.
      annotationInput.setCreationContextId(creationContextId);
      annotationInput.setType(annotationType);

      if (runtimeServices.getAnnotationsService().getAnnotationMode() == AnnotationsService.AnnotationMode.SFA_MODE) {
        // In still-frame mode the id stays invalid, so generatePendingAnnotation forwards the
        // event to the tap gesture view.
        runtimeServices.getAnnotationsService().addStillFrameAnnotation(annotationInput);
      } else {
        id = runtimeServices.getAnnotationsService().tryToAddAnnotation(annotationInput);
      }
    }

    return id;
  }

  void regeneratePath() {
    final Path path = new Path();

    synchronized (annotationVertices) {
      // Four or more vertices give a smoothed curve. With v0..v5: moveTo v0, then a cubic through
      // v1,v2 to mid(v2,v3), then through v3,v4 to mid(v4,v5). The curve ends at a midpoint, and
      // with five vertices v4 is left out.
      if (annotationVertices.size() > 3) {

        path.moveTo(annotationVertices.get(0).getX(), annotationVertices.get(0).getY());

        PointF mid2;
        AnnotationInputVertex p1 = annotationVertices.get(1);
        for (int i = 0; i < annotationVertices.size() - 3; i += 2) {
          final AnnotationInputVertex p3 = annotationVertices.get(i + 3);
          final AnnotationInputVertex p2 = annotationVertices.get(i + 2);
          mid2 = new PointF((p2.getX() + p3.getX()) / 2, (p2.getY() + p3.getY()) / 2);
          path.cubicTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), mid2.x, mid2.y);
          p1 = p3;
        }
      } else if (annotationVertices.size() > 1) {

        path.moveTo(annotationVertices.get(0).getX(), annotationVertices.get(0).getY());

        for (int i = 1; i < annotationVertices.size(); i++) {
          path.lineTo(annotationVertices.get(i).getX(), annotationVertices.get(i).getY());
        }
      }

      // Lock order here is annotationVertices, then drawPathLock.
      synchronized (drawPathLock) {
        drawPath = path;
      }
    }
  }

  public void removePendingAnnotation(final long annotationId) {
    synchronized (pendingAnnotations) {
      pendingAnnotations.remove(annotationId);
      // Remembered so that, if removal arrives before generatePendingAnnotation stores this id,
      // the path is not stored afterwards.
      lastRemovedAnnotation = annotationId;

      // postInvalidate can be called off the UI thread.
      postInvalidate();
    }
  }

  public void resetAnnotationInProgress() {
    synchronized (drawPathLock) {
      drawPath.reset();
    }

    synchronized (annotationVertices) {
      annotationVertices.clear();
      annotationInProgress = false;
    }
  }

  private void generatePendingAnnotation(MotionEvent ev, AnnotationType annotationType) {
    // Nothing happens unless an ACTION_DOWN started a stroke that has not since been reset.
    if (!annotationInProgress)
      return;

    //If the annotation type is Markerpin, we only want one point.
    if (annotationType == AnnotationType.MARKERPIN) {
      // Keeps only the first vertex, recorded at touch down.
      annotationVertices.subList(1, annotationVertices.size()).clear();
    }

    final long newAnnotationId = processAnnotationInput(annotationType);

    if (newAnnotationId != AnnotationsService.kInvalidAnnotationId) {
      switch (annotationType) {
        // Only polylines get a pending path; marker pins are only submitted.
        case POLYLINE: {
          final PendingAnnotation pendingAnnotation = new PendingAnnotation();
          synchronized (drawPathLock) {
            // Copied because drawPath is reset at the end of this method.
            pendingAnnotation.path = new Path(drawPath);
          }
          pendingAnnotation.lastTimestamp = System.currentTimeMillis();

          synchronized (pendingAnnotations) {
            if (lastRemovedAnnotation != newAnnotationId)
              pendingAnnotations.put(newAnnotationId, pendingAnnotation);
          }

          synchronized (pendingAnnotationCallbacks) {
            if (pendingAnnotationHandler != null) {
              final Runnable invalidateRunnable = this::postInvalidate;

              // Fires 3010 ms later, just after the 3000 ms expiry, so onDraw removes the path.
              // Only posted runnables are recorded for cancellation.
              if (pendingAnnotationHandler.postDelayed(invalidateRunnable, 3000 + 10)) {
                pendingAnnotationCallbacks.add(invalidateRunnable);
              }
            }
          }

          break;
        }
      }
    } else {
      // Forward the event to the tap gestures view when no annotation was added:
      daltonPlayerFragmentTapGestures.dispatchTouchEvent(ev);
    }

    resetAnnotationInProgress();
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Private Implementation.
  //
  /////////////////////////////////////////////////////////////////////

  private boolean handleNonGestureEvent(final MotionEvent event) {
    // A vertex is built for every event, timestamped in milliseconds.
    final AnnotationInputVertex vertex = new AnnotationInputVertex();
    vertex.setX(event.getX());
    vertex.setY(event.getY());
    // Timestamp in milliseconds.
    vertex.setTimestamp(BigInteger.valueOf(System.currentTimeMillis()));

    // ACTION_MASK strips the pointer index so multi-touch actions match their cases.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:

        creationContextId = runtimeServices.getAnnotationsService().createAnnotationContext();
        // The event is consumed but no stroke starts, so later moves are ignored and up does
        // nothing here.
        if (creationContextId == AnnotationsService.kInvalidCreationContextId) {
          return true;
        }

        runtimeServices.getAnnotationsService().processTouchDownEvent();

        // Clears any earlier stroke before starting a new one.
        resetAnnotationInProgress();

        annotationInProgress = true;
        // Only moves from this pointer extend the stroke.
        annotationPointerId = event.getPointerId(0);

        synchronized (annotationVertices) {
          final Float4 color = runtimeServices.getAnnotationsService().getAnnotationColor();
          // Color components from 0 to 1 are scaled and truncated, e.g. 0.5 becomes 127.
          drawPaint.setARGB(
              (int) (255 * color.a()),
              (int) (255 * color.r()),
              (int) (255 * color.g()),
              (int) (255 * color.b()));
          annotationVertices.add(vertex);
        }

        break;
      case MotionEvent.ACTION_UP:  // intentional fall-through
      case MotionEvent.ACTION_CANCEL:
        // Up and cancel both submit the stroke as a polyline.
        processActionUpMotionEvent(event, AnnotationType.POLYLINE);
        break;
      case MotionEvent.ACTION_MOVE:
        if (!annotationInProgress) {
          break;
        }

        if (event.getPointerId(0) != annotationPointerId) {
          // Having more than one touch point active at a time means that
          // the annotation in progress is now invalid, so reset:
          resetAnnotationInProgress();
          break;
        }

        synchronized (annotationVertices) {
          annotationVertices.add(vertex);
        }

        break;

      case MotionEvent.ACTION_POINTER_DOWN: {
        // A second finger cancels the stroke.
        resetAnnotationInProgress();
        break;
      }

      default:
        return false;
    }

    return true;
  }

  private void processActionUpMotionEvent(MotionEvent ev, AnnotationType annotationType) {
    generatePendingAnnotation(ev, annotationType);
    // The service is told of touch up even when nothing was submitted.
    runtimeServices.getAnnotationsService().processTouchUpEvent();
    performClick();
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Member Variables.
  //
  /////////////////////////////////////////////////////////////////////

  private final Paint drawPaint = new Paint();          //to hold the drawing characteristics.

  /**
   * Vertices of the stroke in progress; the list is also the lock for them.
   */
  private final ArrayList<AnnotationInputVertex> annotationVertices = new ArrayList<>();

  private boolean annotationInProgress = false;
  private int annotationPointerId;

  /**
   * Guards drawPath, which is replaced or reset while onDraw reads it.
   */
  private final Object drawPathLock = new Object();
  private Path drawPath = new Path();              // hold current track/path being drawn.

  /**
   * Path of a submitted polyline and the time in milliseconds it was stored.
   */
  static class PendingAnnotation {
    Path path;
    Long lastTimestamp;
  }

  /**
   * Keyed by annotation id; the map is its own lock.
   */
  private final HashMap<Long, PendingAnnotation> pendingAnnotations = new HashMap<>();
  private final ArrayList<Runnable> pendingAnnotationCallbacks = new ArrayList<>();
  /**
   * Tied to the looper of the thread that constructs the view.
   */
  private Handler pendingAnnotationHandler = new Handler();

  private long creationContextId = AnnotationsService.kInvalidCreationContextId;
  private long lastRemovedAnnotation = AnnotationsService.kInvalidAnnotationId;

  private GestureDetectorCompat gestureDetector;

  private View daltonPlayerFragmentTapGestures;

  public void setDaltonPlayerFragmentTapGestures(View dpft) {
    daltonPlayerFragmentTapGestures = dpft;
  }

  private RuntimeServices runtimeServices;
  public void setRuntimeService(RuntimeServices runtimeServices) {
    this.runtimeServices = runtimeServices;
  }
}
