/*
 * Shows a large view of the selected image and hides the view when the selection clears. Each
 * selection bumps a generation counter. The main-thread steps that follow compare against it and
 * drop out if a newer selection arrived meanwhile. These steps either load the bitmap from the URI
 * through the display handler or set a bitmap already held, then write the 1-based index label and
 * show the view. configureLayout picks width-driven or height-driven wrap sizing by comparing the
 * image's aspect ratio to the container's.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.SelectedImageItemObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetDisplayHandler;

import java.util.Locale;
import java.util.concurrent.Executor;

import java9.util.concurrent.CompletableFuture;

public class ImageAssetDetailViewController {
	private final View mDetailView;
	/**
	 * -1 means not yet measured; the first configureLayout call fills it from the container's
	 * measured size, and later calls reuse that value.
	 */
	private float mPreviewAvailableAspectRatio = -1;
	/**
	 * Counts selection changes so that work for an earlier selection can tell it is no longer
	 * current.
	 */
	private int mSelectionGeneration;

	public ImageAssetDetailViewController(View detailViewContainer,
	                                      Runnable onClose,
	                                      SelectedImageItemObservable imageItemObservable,
	                                      ImageAssetDisplayHandler imageAssetDisplayHandler,
	                                      final Executor mainThreadExecutor) {
		mDetailView = detailViewContainer;

		mDetailView.findViewById(R.id.close_button)
		           .setOnClickListener(view -> onClose.run());

		ImageView imageView = mDetailView.findViewById(R.id.image_detail_view);
		TextView indexLabel = mDetailView.findViewById(R.id.image_asset_id);
		View progressSpinner = mDetailView.findViewById(R.id.dp_image_asset_detail_progress);

		imageItemObservable.addConsumer(selectedImageItem -> {
			// Incremented here on each change; the queued main-executor tasks compare their
			// captured value against the current one.
			final int generation = ++mSelectionGeneration;
			if (selectedImageItem != null) {
				CompletableFuture future;
				if (selectedImageItem.bitmap == null) {
					// No bitmap in memory: the display handler loads the URI into imageView, using
					// the spinner, and passes configureLayout as the bitmap callback.
					future = imageAssetDisplayHandler.setImageUriToViewWithBitmapCallback(selectedImageItem.uri,
					                                                                      imageView,
					                                                                      progressSpinner,
					                                                                      this::configureLayout);
				} else {
					future = CompletableFuture.runAsync(() -> {
						if (generation != mSelectionGeneration) {
							return;
						}
						configureLayout(selectedImageItem.bitmap);
						imageView.setImageBitmap(selectedImageItem.bitmap);
					}, mainThreadExecutor);
				}
				future.thenRunAsync(() -> {
					if (generation != mSelectionGeneration) {
						return;
					}
					// Displays idx plus one, so idx 0 shows "1".
					indexLabel.setText(String.format(Locale.getDefault(), "%d", selectedImageItem.idx + 1L));
					mDetailView.setVisibility(View.VISIBLE);
				}, mainThreadExecutor);
			} else {
				// Hidden at once; the generation bump above makes pending tasks of the earlier
				// selection return, so they cannot show it again.
				mDetailView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Example: a 1000x500 container gives 2.0. A 1920x1080 image (about 1.78) gets height 0 and
	 * wrapped width. A 3000x1000 image (3.0) gets wrapped height and width 0. If the mode is
	 * unchanged, it returns early without calling setLayoutParams.
	 */
	private void configureLayout(Bitmap bitmap) {
		ViewGroup.LayoutParams params = mDetailView.getLayoutParams();
		float imageAspectRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
		if (mPreviewAvailableAspectRatio == -1) {
			mPreviewAvailableAspectRatio = mDetailView.getMeasuredWidth() * 1f / mDetailView.getMeasuredHeight();
		}

		if (imageAspectRatio > mPreviewAvailableAspectRatio) {
			if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				return;
			}
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = 0;
		} else {
			if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				return;
			}
			params.height = 0;
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		mDetailView.setLayoutParams(params);
	}
}
