package com.mivorio.dev417090.app403327;

/**
 * Defers base.showBitmap with the bitmap, its rotation and the reset flag until run.
 */
final class ImageLayoutRunnable implements Runnable {

    final ImageViewTouchBase base;
    final RotatedBitmap state;
    final boolean reset;

    ImageLayoutRunnable(ImageViewTouchBase base, RotatedBitmap state,
                        boolean reset) {
        this.base = base;
        this.state = state;
        this.reset = reset;
    }

    @Override
    public void run() {
        base.showBitmap(state.bitmap, state.getRotation(),
                reset);
    }

}
