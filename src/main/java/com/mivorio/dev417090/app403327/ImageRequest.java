/*
 * Pairs an image URL with the callback to notify and its owning loader.
 */
package com.mivorio.dev417090.app403327;

final class ImageRequest {

    final AsyncImageLoader loader;
    public String url;
    public DrawableCallback2 callback;

    ImageRequest(AsyncImageLoader loader) {
        this.loader = loader;
    }

}
