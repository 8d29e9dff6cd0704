package com.mivorio.dev417090.app403327;

final class ImageViewScaleListener implements ScaleGestureListener {

    final ImageViewTouch touch;

    ImageViewScaleListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    @Override
    public final boolean onScale(float scale, float centerX, float centerY) {

        touch.f = true;

        // The pinch factor multiplies touch.c and is clamped to 0.9..getMaxZoom(). For example, 2
        // x 1.5 = 3, capped at max zoom.
        float targetScale = touch.c * scale;

        targetScale = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));

        touch.a(targetScale, centerX, centerY);
        touch.c = Math.min(touch.getMaxZoom(),
                Math.max(targetScale, 0.9f));
        touch.e = 1;
        touch.invalidate();

        return true;
    }
}
