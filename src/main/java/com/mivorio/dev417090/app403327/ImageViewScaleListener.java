package com.mivorio.dev417090.app403327;

final class ImageViewScaleListener implements ScaleGestureListener {

    final ImageViewTouch touch;

    ImageViewScaleListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    @Override
    public final boolean onScale(float scale, float centerX, float centerY) {

        touch.pinched = true;

        // The pinch factor multiplies touch.currentScaleFactor and is clamped to 0.9..getMaxZoom().
        // For example, 2 x 1.5 = 3, capped at max zoom.
        float targetScale = touch.currentScaleFactor * scale;

        targetScale = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));

        touch.zoomTo(targetScale, centerX, centerY);
        touch.currentScaleFactor = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));
        touch.doubleTapDirection = 1;
        touch.invalidate();

        return true;
    }
}
