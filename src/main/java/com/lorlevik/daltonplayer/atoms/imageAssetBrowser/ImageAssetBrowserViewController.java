package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

/**
 * Representation of display objects owned by {@link ImageAssetBrowser}
 */
public interface ImageAssetBrowserViewController {

    /**
     * Called by ImageAssetBrowser to shut down the view controller when it is stopped
     */
    void shutdown();

    /**
     * Called by ImageAssetBrowser to deinit the view controller
     */
    void deinitialize();
}
