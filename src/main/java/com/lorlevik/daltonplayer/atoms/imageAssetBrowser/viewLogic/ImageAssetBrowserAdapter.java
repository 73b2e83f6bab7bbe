/*
 * Binds ImageItems from an ImageItemListObservable into RecyclerView thumbnail cards and shares
 * the selected index with its creator through a MutableLiveData. Binding sets the current-item and
 * unviewed indicators, then either draws a cached bitmap or starts a sized load through the
 * display handler. A click writes the clicked position into the LiveData. The IndexObserver
 * registered in the constructor reacts by rebinding the old and new rows and marking the new item
 * viewed. shutdown must be called to unregister it, because observeForever is not tied to a
 * lifecycle.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.ImageItem;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.ImageItemListObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetDisplayHandler;

import java.util.Locale;

public class ImageAssetBrowserAdapter extends RecyclerView.Adapter<ImageAssetViewHolder> {
  //-----------------------------------------------------------------------------------------------------Member Variables
  private final int                  mGalleryImageWidth;
  /**
   * Read from the same dimension resource as the width, so thumbnails are requested square.
   */
  private final int                  mGalleryImageHeight;
  private final MutableLiveData<Integer> mSelectedImageItemIndex;
  private final ImageItemListObservable mImageItems;
  private final ImageAssetDisplayHandler mDisplayHandler;
  private final Observer<Integer> mIndexObserver = new IndexObserver();

  //---------------------------------------------------------------------------------------------------------Constructors
  public ImageAssetBrowserAdapter(ImageItemListObservable imageItems,
                                  Resources               res,
                                  ImageAssetDisplayHandler   displayHandler,
                                  MutableLiveData<Integer>     selectedImageItemIndex) {
    mImageItems            = imageItems;
    mDisplayHandler        = displayHandler;
    mSelectedImageItemIndex = selectedImageItemIndex;
    // observeForever keeps this observer registered until shutdown removes it.
    mSelectedImageItemIndex.observeForever(mIndexObserver);
    mGalleryImageWidth     = res.getDimensionPixelSize(R.dimen.dp_image_asset_browser_recycler_image_dimen);
    mGalleryImageHeight    = res.getDimensionPixelSize(R.dimen.dp_image_asset_browser_recycler_image_dimen);
  }

  //----------------------------------------------------------------------------------------------------------Public Methods
  @Override
  public int getItemCount() {
    // Assumes the observable's list is non-null; every bind and the observer index into it.
    return mImageItems.getValue().size();
  }

  @Override
  public void onBindViewHolder(@NonNull ImageAssetViewHolder holder, int position) {
    if (position < getItemCount() && position >= 0) {
      final Integer highlightedPosition = mSelectedImageItemIndex.getValue();
      ImageItem     current               = mImageItems.getValue().get(position);

      // With no index set yet, the current-asset indicator keeps whatever visibility the holder
      // already had.
      if(highlightedPosition != null) {
        holder.getCurrentAssetIndicator().setVisibility(highlightedPosition == position ? View.VISIBLE : View.GONE);
        // With selection 3, binding position 3 shows the indicator and marks the item viewed, so
        // the next line hides its unviewed indicator.
        if(highlightedPosition == position){
          current.hasBeenViewed = true;
        }
      }
      holder.getHasBeenViewedIndicator().setVisibility(current.hasBeenViewed ? View.GONE : View.VISIBLE);

      ImageView imageView   = holder.getImageView();
      TextView  numberView  = holder.getNumberView();

      Bitmap bitmap = current.bitmap;
      // Only items without a cached bitmap start a load, sized to the square gallery dimension.
      if(bitmap == null) {
          mDisplayHandler.setImageUriToView(current.uri, imageView, holder.getProgressBar(), mGalleryImageWidth, mGalleryImageHeight);
      } else {
        imageView.setImageBitmap(bitmap);
      }

      if (numberView != null)
          numberView.setText(String.format(Locale.getDefault(),"%d",current.idx + 1));

      holder.setOnClickListener(v -> {
        // Captures the position at bind time. setValue must run on the main thread, and it
        // triggers IndexObserver right away.
        mSelectedImageItemIndex.setValue(position);
      });
    }
  }

  @NonNull
  @Override
  public ImageAssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ImageAssetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_image_asset_browser_card, parent, false));
  }

  @Override
  public void onViewRecycled(@NonNull ImageAssetViewHolder holder) {
    // Cancels this holder's pending load, so a recycled view does not receive an image from its
    // earlier item.
    mDisplayHandler.cancelCurrentLoadOperation(holder.getImageView());
  }

  public void shutdown(){
    mSelectedImageItemIndex.removeObserver(mIndexObserver);
  }

  //--------------------------------------------------------------------------------------------------------Subclasses
  private final class IndexObserver implements Observer<Integer> {
      private int previouslySelected = -1;

      @Override
      public void onChanged(Integer newSelection) {
          // When the selection goes from 2 to 5, row 2 is rebound to drop its indicator,
          // previouslySelected becomes 5, and item 5 is marked viewed and rebound. A negative
          // selection refreshes only the old row.
          if (previouslySelected >= 0) {
              notifyItemChanged(previouslySelected);
          }
          previouslySelected = newSelection;
          if (newSelection >= 0) {
              mImageItems.getValue().get(newSelection).hasBeenViewed = true;
              notifyItemChanged(newSelection);
          }
      }
  }
}
