/*
 * Runnable that hands an already decoded drawable to the request's callback when the handler runs
 * it. A request without a callback is skipped.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.BitmapDrawable;

final class DrawableDeliveryTask implements Runnable {
    final LoadWorker worker;
    final LoadRequest request;
    final BitmapDrawable drawable;

    DrawableDeliveryTask(LoadWorker worker, LoadRequest request, BitmapDrawable drawable) {
        this.worker = worker;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
