/*
 * Draws a divider line under each visible RecyclerView row except the row at the last adapter
 * position. The constructor reads the divider drawable from the theme's list divider attribute,
 * and setDrawable keeps this class's copy in step with the parent's. onDraw hands off to
 * drawVertical, which clips to padding when needed and paints each divider inside the bottom edge
 * of a child's decorated bounds.
 */
package com.lorlevik.daltonplayer.atoms.sessionLobby;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecorationWithoutLastRow extends DividerItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Stays null if the theme defines no list divider; onDraw then draws nothing.
     */
    private Drawable mDivider;
    /**
     * Reused for every child to avoid allocating during each draw pass.
     */
    private final Rect mBounds = new Rect();

    public DividerItemDecorationWithoutLastRow(Context context) {
        super(context, DividerItemDecoration.VERTICAL);

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;
        // Clipping keeps dividers out of the padding area when children are clipped to it.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int itemCount;

        RecyclerView.Adapter recyclerViewAdapter = parent.getAdapter();
        // With no adapter, child indexes stand in for positions, so the last attached child is
        // skipped.
        if (recyclerViewAdapter == null) {
            itemCount = parent.getChildCount();
        }
        else {
            itemCount = recyclerViewAdapter.getItemCount();
        }

        // The last row gets no divider
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children are indexed by attached position; each is matched to its adapter position
            // to find the last row.
            final View child = parent.getChildAt(i);
            if (child == null) {
                break;
            }
            final int position = recyclerViewAdapter == null ? i : parent.getChildAdapterPosition(child);
            // With 5 items, itemCount - 1 is 4, so only the child at adapter position 4 is
            // skipped.
            if (position == itemCount - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY makes the divider follow rows that are being animated.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // A bottom of 200 and an intrinsic height of 2 give a divider spanning 198 to 200.
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && mDivider != null) {
            drawVertical(c, parent);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        // Updating the local copy is needed because drawing reads mDivider, not the parent's
        // drawable.
        this.mDivider = drawable;
    }
}
