/*
 * Fixed record of one load: the loader, the asset path (stored as url) and the callback to notify.
 */
package com.mivorio.dev417090.app403327;

final class LoadRequest {
    public LoadRequest(ImageLoader loader, String assetPath, DrawableCallback drawableCallback) {
        this.loader =loader;
        this.url = assetPath;
        this.callback =drawableCallback;
    }
    final ImageLoader loader;
    final String url;
    final DrawableCallback callback;
}
