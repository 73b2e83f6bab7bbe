/*
 * Drives the bottom thumbnail drawer: a horizontal RecyclerView of session images that moves
 * between Expanded, Collapsed and Hidden by translationY. SETUP and NEW_ITEM list updates reach
 * the adapter as insertions, and each insertion smooth-scrolls to the last item. Changes to the
 * shared selected index centre that item. Clicking the panel, or empty space in the recycler,
 * toggles expanded and collapsed unless the drawer is hidden or locked. All movement goes through
 * animateGallery, which records the requested state, cancels an unfinished animation and returns
 * the new animation's future.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevik.daltonplayer.R;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.ImageItemListObservable;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.systemWrappers.ImageAssetDisplayHandler;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic.DrawerAnimatorUtility;
import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.viewLogic.ImageAssetBrowserAdapter;

import java.util.concurrent.Executor;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

final class ImageAssetDrawerViewController {

    private static final String LOG_TAG = "ImageAssetDrawerViewController";
    private final View mGalleryPanel;
    private final float mCollapsedDrawerTranslation;
    private final float mDrawerHeight;
    private final ImageAssetBrowserAdapter mRecyclerAdapter;
    private final Runnable mRemoveSelectedImageIndexObserver;
    private final View mCaret;
    private final Supplier<Integer> mNumberOfSessionImages;
    private final RecyclerView.AdapterDataObserver mRecyclerAdapterObserver;
    /**
     * The target of the latest request, which may not be reached yet; used to skip duplicate
     * requests and to pick the toggle direction.
     */
    private DrawerState mLastRequestedDrawerState = DrawerState.Hidden;
    private java9.util.concurrent.CompletableFuture<Void> mCurrentGalleryAnimation;
    /**
     * On a down event over empty recycler space, forwards a click to the panel and intercepts it;
     * touches on thumbnails pass through. When locked the panel is not clickable, so nothing is
     * intercepted.
     */
    RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View itemFound = view.findChildViewUnder(event.getX(), event.getY());
                if (itemFound == null && mGalleryPanel.isClickable()) {
                    mGalleryPanel.performClick();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean isDisallowed) {
        }
    };

    ImageAssetDrawerViewController(View imageAssetDrawerContainer,
                                   final Executor mainThreadExecutor,
                                   final ImageItemListObservable sessionImageList,
                                   ImageAssetDisplayHandler imageAssetDisplayHandler,
                                   MutableLiveData<Integer> selectedImage) {
        mGalleryPanel = imageAssetDrawerContainer;
        // Clicks while hidden are ignored, so toggleDrawer never reaches its error branch from
        // here.
        mGalleryPanel.setOnClickListener(view -> {
            if (mLastRequestedDrawerState != DrawerState.Hidden) {
                toggleDrawer();
            }
        });
        mCaret = mGalleryPanel.findViewById(R.id.dp_image_asset_browser_caret);
        Context context = imageAssetDrawerContainer.getContext();
        Resources resources = context.getResources();
        RecyclerView imageRecycler = mGalleryPanel.findViewById(R.id.dp_image_asset_browser_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // One scroller instance is reused for every scroll request.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.addOnItemTouchListener(mOnItemTouchListener);

        final Consumer<Integer> scrollToPositionConsumer = position -> {
            // Negative values such as -1 (selection cleared) cause no scroll.
            if (position < 0) {
                return;
            }

            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        };

        // Keep the registered observer so the same instance can be removed later
        final Observer<Integer> scrollToPositionObserver = scrollToPositionConsumer::accept;
        selectedImage.observeForever(scrollToPositionObserver);

        mRemoveSelectedImageIndexObserver = () -> selectedImage.removeObserver(scrollToPositionObserver);

        mRecyclerAdapter = new ImageAssetBrowserAdapter(sessionImageList, resources, imageAssetDisplayHandler, selectedImage);

        // SETUP reports the whole list as inserted at 0. NEW_ITEM reports the last index, so a
        // list of size 5 inserts at 4. Other update types are not forwarded.
        sessionImageList.addConsumer(update -> {
            switch (update.type) {
                case SETUP:
                    mRecyclerAdapter.notifyItemRangeInserted(0, update.items.size());
                    break;
                case NEW_ITEM:
                    mRecyclerAdapter.notifyItemInserted(update.items.size() - 1);
                    break;
            }
        });

        // Read by resetDrawerUI to choose between Expanded and Hidden.
        mNumberOfSessionImages = () -> sessionImageList.getValue().size();
        imageRecycler.setAdapter(mRecyclerAdapter);

        mRecyclerAdapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Posted to the main executor; the item count is read when the task runs, so it
                // targets the last item at that time.
                mainThreadExecutor.execute(() -> scrollToPositionConsumer.accept(mRecyclerAdapter.getItemCount() - 1));
            }
        };

        mRecyclerAdapter.registerAdapterDataObserver(mRecyclerAdapterObserver);

        mDrawerHeight = resources.getDimension(R.dimen.dp_image_asset_drawer_height);
        mCollapsedDrawerTranslation = resources.getDimension(R.dimen.dp_image_asset_drawer_partially_closed_travel);

        // Starts pushed down by the full drawer height, matching the initial Hidden state.
        mGalleryPanel.setTranslationY(mDrawerHeight);
    }

    /**
     * A repeated request returns an already-completed future, so chained steps run at once.
     * Cancelling the previous future completes it with a CancellationException, so thenRun stages
     * a caller chained onto it do not run.
     */
    private java9.util.concurrent.CompletableFuture<Void> animateGallery(final DrawerState requestedState) {
        if (mLastRequestedDrawerState.equals(requestedState)) {
            return java9.util.concurrent.CompletableFuture.completedFuture(null);
        }

        mLastRequestedDrawerState = requestedState;
        if (mCurrentGalleryAnimation != null && !mCurrentGalleryAnimation.isDone()) {
            mCurrentGalleryAnimation.cancel(true);
        }
        // The caret points down when expanded and up when collapsed or hidden.
        int caretDrawable = requestedState == DrawerState.Expanded ? R.drawable.dp_image_asset_browser_caret_down : R.drawable.dp_image_asset_browser_caret_up;
        mCaret.setBackground(ContextCompat.getDrawable(mGalleryPanel.getContext(), caretDrawable));
        boolean willHideGallery = requestedState == DrawerState.Hidden;

        mCurrentGalleryAnimation = DrawerAnimatorUtility.animateView(mGalleryPanel, getTranslateY(requestedState), willHideGallery);
        return mCurrentGalleryAnimation;
    }

    
    /**
     * 0 shows the drawer fully, the collapsed travel shows it partly, and the full height moves it
     * out of view.
     */
    private float getTranslateY(DrawerState drawerState) {
        switch (drawerState) {
            case Collapsed:
                return mCollapsedDrawerTranslation;
            case Expanded:
                return 0;
            default:
                return mDrawerHeight;
        }
    }

    /**
     * Flips between Expanded and Collapsed; from Hidden it only logs and returns.
     */
    private void toggleDrawer() {
        DrawerState newState;
        switch (mLastRequestedDrawerState) {
            case Expanded:
                newState = DrawerState.Collapsed;
                break;
            case Collapsed:
                newState = DrawerState.Expanded;
                break;
            default:
                Log.e(LOG_TAG, "Drawer should not be toggled during hidden state. Drawer should be reset first!");
                return;
        }
        animateGallery(newState);
    }

    public java9.util.concurrent.CompletableFuture<Void> hide() {
        return animateGallery(DrawerState.Hidden);
    }

    /**
     * With 0 images the drawer hides; with 3 it expands, including from a collapsed position.
     */
    public void resetDrawerUI() {
        animateGallery(mNumberOfSessionImages.get() > 0 ? DrawerState.Expanded : DrawerState.Hidden);
    }

    /**
     * Hiding the caret and making the panel unclickable stops both panel clicks and the recycler's
     * empty-space check from toggling the drawer.
     */
    public void setGalleryLocked(boolean locked) {
        if (locked) {
            mCaret.setVisibility(View.INVISIBLE);
            mGalleryPanel.setClickable(false);
        } else {
            mCaret.setVisibility(View.VISIBLE);
            mGalleryPanel.setClickable(true);
        }
    }

    public void shutdown() {
        if (mRecyclerAdapterObserver != null) {
            mRecyclerAdapter.unregisterAdapterDataObserver(mRecyclerAdapterObserver);
        }

        mRecyclerAdapter.shutdown();
        // Removes the same scroll observer instance registered in the constructor.
        mRemoveSelectedImageIndexObserver.run();
    }

    private enum DrawerState {Expanded, Collapsed, Hidden}

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns centres: a box spanning 0–1000 (centre 500) and a view spanning 100–300
            // (centre 200) give a shift of 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Every smooth scroll takes a fixed 300 ms, whatever the distance.
            return 300;
        }
    }
}
