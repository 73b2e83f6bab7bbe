package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlevik.daltonplayer.DPUtilities;
import com.lorlevik.daltonplayer.R;

/**
 * Handles the visibility and layout of the 2D modal ui panels.
 */
public class TwoDimModalUiViewController {
  private static final String LOG_TAG = TwoDimModalUiViewController.class.getSimpleName();

  private final ViewGroup m2dModalUiView;

  private final ViewGroup mRootLayout;
  /**
   * A single LayoutParams instance is shared by the root layout and the backdrop.
   */
  private final RelativeLayout.LayoutParams mMatchParentLayoutParams = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  protected final View mModalView;
  /**
   * Tracks whether mRootLayout is in the parent, so add and remove stay paired and the same view
   * is never added twice.
   */
  private Boolean mViewAdded = false;

  public TwoDimModalUiViewController(ViewGroup modalViewParent, int viewToAddLayoutId) {
    m2dModalUiView = modalViewParent;
    Context context = modalViewParent.getContext();
    // Root layout containing the modal dialog and backdrop.
    mRootLayout = new RelativeLayout(context);
    mRootLayout.setLayoutParams(mMatchParentLayoutParams);
    // Modal view of the popup.
    mModalView = LayoutInflater.from(context).inflate(viewToAddLayoutId, mRootLayout, false);
    // The translucent backdrop for the modal.  Place it in the layout on the bottom.
    addFadedBackdropViewToLayout(mRootLayout);
    // Add the modal view to the root layout.
    mRootLayout.addView(mModalView);
    if (DPUtilities.isUsingTabletUI(context)) {
      // We are showing the tablet UI, reduce the size of the popup.
      RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) mModalView.getLayoutParams());
      layoutParams.width = (int) context.getResources()
        .getDimension(R.dimen.dp_lobby_tablet_width);
      layoutParams.height = (int) context.getResources()
        .getDimension(R.dimen.dp_lobby_tablet_height);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      layoutParams.setMargins(0, 0, 0, 0);
      mModalView.setLayoutParams(layoutParams);
      // Update background for tablet UI
      mModalView.setBackgroundResource(R.drawable.dp_rounded_rectangle_r12);
    }
  }

  /**
   * Creates a clickable, translucent view that covers the entire root layout and adds it to the root layout.
   */
  private void addFadedBackdropViewToLayout(ViewGroup containerView) {
    RelativeLayout backDropView = new RelativeLayout(containerView.getContext());
    backDropView.setLayoutParams(mMatchParentLayoutParams);
    backDropView.setBackgroundColor(Color.parseColor("#80000000")); // 50% opaque black
    // Clickable so taps on the backdrop are consumed and never reach views behind the modal.
    backDropView.setClickable(true);
    mRootLayout.addView(backDropView);
  }

  /**
   * Idempotent: repeated calls with the same value neither add nor remove. With no parent it does
   * nothing and mViewAdded is left unchanged.
   */
  private void attachToScreen(boolean addModalUiToScreen) {
    if (m2dModalUiView == null) {
      return;
    }
    if (addModalUiToScreen && !mViewAdded) {
      m2dModalUiView.addView(mRootLayout);
    } else if (!addModalUiToScreen && mViewAdded) {
      m2dModalUiView.removeView(mRootLayout);
    }
    mViewAdded = addModalUiToScreen;
  }

  /**
   * Set the visibility of the panel. If false then removes the view from the parent.
   */
  public void setVisibility(boolean visible) {
    attachToScreen(visible);
  }
}
