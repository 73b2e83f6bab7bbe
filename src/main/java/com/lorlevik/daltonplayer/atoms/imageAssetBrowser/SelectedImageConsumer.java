package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import function.ChalkAppSettings;

/**
 * Passes the selected index to the browser. The argument must be a non-null Integer, or the cast
 * or unboxing throws.
 */
public final class SelectedImageConsumer implements ChalkAppSettings {
    public final ImageAssetBrowserAndroid browser;

    public SelectedImageConsumer(ImageAssetBrowserAndroid browser) {
        this.browser = browser;
    }

    @Override
    public final void accept(Object object) {
        Integer integer = (Integer) object;
        browser.uiSelectedImage(integer.intValue());
    }
}
