/*
 * Turns a selected-index LiveData into notifications of the selected image: on each index change
 * it reads the item at that position from the list observable and notifies observers with it, or
 * with null for a negative index. The constructor registers with observeForever, so the
 * registration outlives any lifecycle until stop removes it.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.utilities.SimpleObservable;

/**
 * Notifies observers of the currently selected image item, or null if no image is selected.
 */
public class SelectedImageItemObservable extends SimpleObservable<ImageItem> {
    private final ImageItemListObservable mImageItemListObservable;
    private final LiveData<Integer> mSelectedImageIndex;
    private final Observer<Integer> mSelectedImageIndexObserver;

    public SelectedImageItemObservable(ImageItemListObservable imageItemListObservable,
                                       LiveData<Integer> selectedImageIndex) {
        super();
        mSelectedImageIndex = selectedImageIndex;
        mImageItemListObservable = imageItemListObservable;
        // Kept in a field so that stop can remove this same observer instance.
        mSelectedImageIndexObserver = idx -> {
            notifyObservers(idx >= 0 ? mImageItemListObservable.getValue().get(idx) : null);
        };
        mSelectedImageIndex.observeForever(mSelectedImageIndexObserver);
    }

    public void stop() {
        mSelectedImageIndex.removeObserver(mSelectedImageIndexObserver);
    }
}
