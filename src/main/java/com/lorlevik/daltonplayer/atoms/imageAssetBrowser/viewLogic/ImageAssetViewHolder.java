/*
 * Holds the child views of one browser card, looked up by id once in the constructor so that each
 * bind reuses them. The package-private getters give the adapter these views, and the click
 * listener is set on the card's root view.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;

@SuppressWarnings("WeakerAccess")
public class ImageAssetViewHolder extends RecyclerView.ViewHolder {
    //-----------------------------------------------------------------------------------------------------Member Variables
    private final ImageView mImageView;
    private final TextView  mNumberView;
    private final View      mHighlightView;
    private final View      mHasBeenViewedIndicator;
    private final View      mProgressBar;
    private final View      mItemView;

    //---------------------------------------------------------------------------------------------------------Constructors
    public ImageAssetViewHolder(View itemView) {
        super(itemView);
        mItemView               = itemView;
        mImageView              = itemView.findViewById(R.id.dp_image_asset_view);
        // Clips the image to the view's outline, so the thumbnail takes the outline's shape rather
        // than drawing as a plain rectangle.
        mImageView.setClipToOutline(true);
        // May be null if the layout has no such id; the adapter checks for null before setting the
        // text.
        mNumberView             = itemView.findViewById(R.id.dp_image_asset_number);
        mHighlightView          = itemView.findViewById(R.id.dp_image_current_asset_indicator);
        mHasBeenViewedIndicator = itemView.findViewById(R.id.dp_image_unviewed_asset_indicator);
        mProgressBar            = itemView.findViewById(R.id.dp_image_asset_progress_bar);
    }

    View getCurrentAssetIndicator() {return mHighlightView;}

    View getHasBeenViewedIndicator() {return mHasBeenViewedIndicator;}

    ImageView getImageView() {
        return mImageView;
    }

    View getProgressBar() {return mProgressBar;}

    TextView getNumberView() {return mNumberView;}

    /**
     * Sets the listener on the whole card. Each bind replaces the previous listener, because a
     * view holds only one click listener.
     */
    void setOnClickListener(View.OnClickListener listener) {
        this.mItemView.setOnClickListener(listener);
    }
}
