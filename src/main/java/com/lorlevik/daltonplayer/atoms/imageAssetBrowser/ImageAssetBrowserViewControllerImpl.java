/*
 * Wires the image browser's drawer, detail and annotation controllers to one shared selected-index
 * LiveData and the session image list. Setting an index of 0 or more locks the gallery: the index
 * observer tints the root, resets and locks the drawer, and the root touch listener then consumes
 * touches. Writing -1, which the detail view's close button does, unlocks it again. Draw mode
 * swaps the drawer for the annotation drawer and hides the pause button. Send or discard leaves
 * draw mode again. shutdown removes the forever-registered index observer and stops the drawer and
 * the selected-item observable.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.ImageItemListObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.SelectedImageItemObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetDisplayHandler;

import java.util.concurrent.Executor;

import java9.util.function.Consumer;

public class ImageAssetBrowserViewControllerImpl implements ImageAssetBrowserViewController {
	/**
	 * Written to mSelectedImageIndex to clear the selection; the index observer treats any
	 * negative value as unlocked.
	 */
	private final static int kResetImageAssetIndex = -1;
	private final ImageAssetAnnotationViewController mImageAssetAnnotationViewController;
	private final ImageAssetDrawerViewController mImageAssetDrawerViewController;
	private SelectedImageItemObservable mSelectedImageItemObservable;
	/**
	 * Mirrors whether mSelectedImageIndex holds a value of 0 or more; the root touch listener
	 * returns it to decide whether touches are consumed.
	 */
	private boolean mGalleryLocked = false;
	private final Consumer<Boolean> mSetPauseButtonVisible;
	/**
	 * Shared by the selected-item observable, the drawer (which scrolls to it and hands it to its
	 * adapter) and the detail view's close action; -1 means nothing is selected.
	 */
	private final MutableLiveData<Integer> mSelectedImageIndex = new MutableLiveData<>(-1);
	private final Observer<Integer> mSelectedImageIndexObserver;
	/**
	 * While true, session list updates leave the drawer alone, so a new image does not bring the
	 * drawer back over the annotation drawer.
	 */
	private boolean mDrawMode = false;
	private boolean mDetailMode = false;

	public ImageAssetBrowserViewControllerImpl(View root,
	                                           final ImageItemListObservable sessionImageList,
	                                           ImageAssetDisplayHandler imageAssetDisplayHandler,
	                                           final Executor mainThreadExecutor,
	                                           final Consumer<Integer> onSelectedImage,
	                                           Runnable onSend, Runnable onDiscard,
	                                           Consumer<Boolean> setPauseButtonVisible) {
		mSetPauseButtonVisible = setPauseButtonVisible;
		mSelectedImageItemObservable = new SelectedImageItemObservable(sessionImageList, mSelectedImageIndex);

		mImageAssetDrawerViewController = new ImageAssetDrawerViewController(root.findViewById(R.id.dp_image_asset_drawer_container),
		                                                                     mainThreadExecutor,
		                                                                     sessionImageList,
		                                                                     imageAssetDisplayHandler,
		                                                                     mSelectedImageIndex);

		// The close action writes -1, which unlocks the gallery through the index observer below.
		final ImageAssetDetailViewController imageAssetDetailViewController = new ImageAssetDetailViewController(
				root.findViewById(R.id.dp_image_asset_detail_container),
				() -> mSelectedImageIndex.setValue(kResetImageAssetIndex),
				mSelectedImageItemObservable,
				imageAssetDisplayHandler,
				mainThreadExecutor
		);

		// Each action runs its caller callback first, then posts setDrawMode(false) to the main
		// executor so the animation calls it makes run on the main thread.
		mImageAssetAnnotationViewController = new ImageAssetAnnotationViewController((ViewGroup) root.findViewById(R.id.dp_image_asset_annotation_drawer),
		                                                                             () -> {
			                                                                             onSend.run();
			                                                                             mainThreadExecutor.execute(
					                                                                             () -> setDrawMode(false)
			                                                                             );
		                                                                             },
		                                                                             () -> {
			                                                                             onDiscard.run();
			                                                                             mainThreadExecutor.execute(
					                                                                             () -> setDrawMode(false)
			                                                                             );
		                                                                             }
		);

		final Context context = root.getContext();
		final int modalEffectColor = context.getResources().getColor(R.color.dp_modal_effect_color, context.getTheme());
		// The listener reports single taps as handled, so onTouchEvent returns true for a
		// recognised tap, which the root listener turns into performClick.
		final GestureDetector gestureDetector = new GestureDetector(context, new OnClickGestureListener());

		// performClick runs whether or not the gallery is locked; only the value returned depends
		// on mGalleryLocked.
		root.setOnTouchListener((view, event) -> {
			if (gestureDetector.onTouchEvent(event)) {
				view.performClick();
			}
			// Consume touch events while the gallery is locked
			return mGalleryLocked;
		});

		// Each list update re-evaluates the drawer: expanded when images exist, hidden when the
		// list is empty, except while drawing.
		sessionImageList.addConsumer(update -> {
			if (!mDrawMode) {
				mImageAssetDrawerViewController.resetDrawerUI();
			}
		});

		// Reports the selected item's index to the caller, or -1 when the selection clears to
		// null.
		mSelectedImageItemObservable.addConsumer(item -> onSelectedImage.accept(item == null ? -1 : (int) item.idx));

		// Reacts only to lock transitions: selecting 3 and then 5 both mean locked, so the second
		// change returns here without resetting the drawer again.
		mSelectedImageIndexObserver = integer -> {
			boolean newGalleryLockedValue = integer >= 0;
			if (newGalleryLockedValue == mGalleryLocked) {
				return;
			}

			mGalleryLocked = newGalleryLockedValue;
			// A background of 0 is fully transparent, removing the modal tint on unlock.
			mainThreadExecutor.execute(() -> {
				root.setBackgroundColor(mGalleryLocked ? modalEffectColor : 0);
				mImageAssetDrawerViewController.resetDrawerUI();
				mImageAssetDrawerViewController.setGalleryLocked(mGalleryLocked);
			});
		};
		// observeForever has no lifecycle owner, so this observer stays registered until shutdown
		// removes it.
		mSelectedImageIndex.observeForever(mSelectedImageIndexObserver);
	}

	@Override
	public void deinitialize() {
		mSelectedImageItemObservable = null;
	}

	/**
	 * A repeated value is ignored. Entering hides the drawer, then slides the annotation drawer
	 * in, then hides the pause button. Leaving reverses this and resets the drawer. Each thenRun
	 * waits only for the future before it, so the pause button change follows the call to
	 * animateDrawer, not the end of its animation.
	 */
	public void setDrawMode(boolean enabled) {
		if (enabled == mDrawMode) {
			return;
		}
		mDrawMode = enabled;

		if (enabled) {
			mImageAssetDrawerViewController.hide()
			                               .thenRun(() -> mImageAssetAnnotationViewController.animateDrawer(true))
			                               .thenRun(() -> mSetPauseButtonVisible.accept(false));
		} else {
			mImageAssetAnnotationViewController.animateDrawer(false)
			                                   .thenRun(mImageAssetDrawerViewController::resetDrawerUI)
			                                   .thenRun(() -> mSetPauseButtonVisible.accept(true));
		}
	}

	public void setSendButtonEnabled(boolean enabled) {
		mImageAssetAnnotationViewController.setSendButtonEnabled(enabled);
	}

	@Override
	public void shutdown() {
		// Removes the same observer instance registered in the constructor.
		mSelectedImageIndex.removeObserver(mSelectedImageIndexObserver);
		mImageAssetDrawerViewController.shutdown();
		mSelectedImageItemObservable.stop();
	}

	/**
	 * Overrides only the single-tap callbacks. Every other gesture keeps the default result.
	 */
	private static class OnClickGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent motionEvent) {
			// This becomes onTouchEvent's result for the tap's up event, which makes the root
			// listener call performClick.
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
			return true;
		}
	}
}
