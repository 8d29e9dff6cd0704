package com.mivorio.dev417090.app403327;

/**
 * Defers base.a with the bitmap, its rotation and the animate flag until run.
 */
final class ImageLayoutRunnable implements Runnable {

    final ImageViewTouchBase base;
    final RotatedBitmap state;
    final boolean animate;

    ImageLayoutRunnable(ImageViewTouchBase base, RotatedBitmap state,
                        boolean animate) {
        this.base = base;
        this.state = state;
        this.animate = animate;
    }

    @Override
    public void run() {
        base.a(state.bitmap, state.getRotation(),
                animate);
    }

}
