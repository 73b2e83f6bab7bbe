/*
 * Forwards each accepted value, cast to Integer, to the browser's uiSelectedImage as an int; a
 * non-Integer throws ClassCastException.
 */
package com.lorlevik.daltonplayer.atoms.imageAssetBrowser;

import java9.util.function.Consumer;

public final class SelectedImageConsumer implements Consumer {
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
