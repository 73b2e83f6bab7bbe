package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents;

import com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.utilities.SimpleObservable;

import util.Pair;

import java.util.List;

/**
 * Abstract class to support observing for changes to a list of {@link ImageItem} instances.
 */
public abstract class ImageItemListObservable extends SimpleObservable<Pair<List<ImageItem>, SessionDirectoryListObservable.UpdateType>> {
    /**
     * @return unmodifiable list of items
     */
    public abstract List<ImageItem> getValue();
}
