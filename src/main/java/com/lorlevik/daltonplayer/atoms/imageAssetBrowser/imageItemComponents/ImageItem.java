/*
 * Holds one received image, identified by its sequence index, either as an in-memory bitmap or as
 * a URI string, plus whether it has been viewed.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class ImageItem {
    public final long idx;
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public String uri;
    public boolean hasBeenViewed = false;

    public ImageItem(long idx, @Nullable Bitmap bitmap) {
        this.idx = idx;
        this.bitmap = bitmap;
    }

    /**
     * Leaves bitmap null, for images that exist only as a stored URI.
     */
    public ImageItem(long idx, String uri, boolean hasBeenViewed) {
        this.idx = idx;
        this.uri = uri;
        this.hasBeenViewed = hasBeenViewed;
    }

    public long getIdx() {
        return this.idx;
    }
}
