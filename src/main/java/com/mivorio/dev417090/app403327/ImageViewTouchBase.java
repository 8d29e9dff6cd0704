/*
 * Draws a bitmap through a matrix made of two parts: baseMatrix fits the rotated bitmap centred in
 * the view, suppMatrix adds zoom and pan, and getImageViewMatrix joins them into the matrix the
 * ImageView draws with. showBitmap rebuilds the base part, waiting for the first layout when the
 * view has no size yet. zoomTo, panBy and moveBy change only the supp part and then clamp it with
 * getCenter, so the photo never leaves a gap it could fill. getScale reads the zoom from
 * suppMatrix alone, so 1 means fitted whatever the bitmap's size.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view drawn through a matrix: the base matrix fits the bitmap to the view, the supp
 * matrix holds the zoom and pan on top of it.
 */
public abstract class ImageViewTouchBase extends ImageView {
    /** Fits the (rotated) bitmap into the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** Zoom and pan. */
    private final Matrix suppMatrix = new Matrix();
    /** baseMatrix then suppMatrix, as handed to the ImageView. */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale so it allocates nothing per call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Starts with no bitmap, so getBitmapRect returns null and getCenter moves nothing until
     * showBitmap runs.
     */
    private RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
    private float maxZoom = 1f;
    /** A bitmap set before the view had a size, shown at the first layout. */
    private Runnable onLayoutRunnable;
    /** Runs the zoom and fling animations. */
    final Handler handler = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cleared before it runs, so a stored call runs only once.
        Runnable r = onLayoutRunnable;
        if (r != null) {
            onLayoutRunnable = null;
            r.run();
        } else if (changed && bitmapDisplayed.bitmap != null) {
            // Refit to the new size, keeping the zoom.
            showBitmap(bitmapDisplayed.bitmap, bitmapDisplayed.getRotation(), false);
        }
    }

    /**
     * Shows the bitmap fitted to the view; reset also drops the zoom and pan. Waits for the first
     * layout if the view has no size yet.
     */
    void showBitmap(Bitmap bitmap, int rotation, boolean reset) {
        // Before the first layout the width is 0 and the fit cannot be computed, so the call is
        // stored for onLayout to replay; a later call made before layout replaces the stored one.
        if (getWidth() <= 0) {
            onLayoutRunnable = new ImageLayoutRunnable(this, new RotatedBitmap(bitmap, rotation), reset);
            return;
        }
        bitmapDisplayed = new RotatedBitmap(bitmap, rotation);
        setImageBitmap(bitmap);
        float width = getWidth();
        float height = getHeight();
        float w = bitmapDisplayed.rotatedWidth;
        float h = bitmapDisplayed.rotatedHeight;
        // A 2000×1000 bitmap in a 1000×1000 view gives a fit of min(0.5, 1) = 0.5 and a maxZoom of
        // 8, so at full zoom one bitmap pixel covers 4 screen pixels; a small bitmap whose fit is
        // above 4 gets a maxZoom of 1.
        float fit = Math.min(width / w, height / h);
        baseMatrix.reset();
        // The order matters: centre the bitmap on the origin, rotate it about that point, scale
        // it, then move its centre to the view's centre; rotating before centring would swing it
        // about a corner.
        baseMatrix.postTranslate(-bitmapDisplayed.width / 2f, -bitmapDisplayed.height / 2f);
        baseMatrix.postRotate(rotation);
        baseMatrix.postScale(fit, fit);
        baseMatrix.postTranslate(width / 2f, height / 2f);
        // Up to four times the bitmap's own pixel size.
        maxZoom = Math.max(1f, 4f / fit);
        if (reset) {
            // Without reset, the old zoom and pan stay on top of the new fit, which is how
            // onLayout's refit keeps the zoom.
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to scale about (centerX, centerY), then keeps the photo within the view. */
    void zoomTo(float scale, float centerX, float centerY) {
        // Dividing by the current zoom lands exactly on scale: going from 2 to 3 posts a factor of
        // 1.5.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        // A zero pan only clamps the photo and redraws it.
        panBy(0f, 0f);
    }

    /** Pans by (dx, dy), no further than the photo's edges. */
    void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        // getCenter already sees the moved matrix, so the second translate corrects whatever gap
        // the pan opened.
        RectF center = getCenter();
        suppMatrix.postTranslate(center.left, center.top);
        setImageMatrix(getImageViewMatrix());
    }

    /** Pans by (dx, dy). */
    void moveBy(float dx, float dy) {
        panBy(dx, dy);
    }

    /**
     * The move (left, top) that centres the photo on each side where it is smaller than the view
     * and brings its edges to the view's edges where it is larger.
     */
    RectF getCenter() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return new RectF();
        }
        return new RectF(centerDelta(rect.left, rect.right, getWidth()),
                centerDelta(rect.top, rect.bottom, getHeight()), 0f, 0f);
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            // Smaller than the view, so it is centred: a 600-wide photo starting at 100 in a
            // 1000-wide view gives (1000 - 600) / 2 - 100 = 100.
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            // Larger than the view with a gap at the start: a left edge at 50 gives -50.
            return -start;
        } else if (end < size) {
            // Larger than the view with a gap at the end: a right edge at 900 in a 1000-wide view
            // gives +100.
            return size - end;
        }
        return 0f;
    }

    /** The bitmap's bounds on the view, or null without a bitmap. */
    RectF getBitmapRect() {
        if (bitmapDisplayed.bitmap == null) {
            return null;
        }
        // Starts from the unrotated size; the matrix's rotate step turns the rect so it matches
        // what is drawn.
        RectF rect = new RectF(0, 0, bitmapDisplayed.width, bitmapDisplayed.height);
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    private Matrix getImageViewMatrix() {
        // The one shared displayMatrix is rebuilt on each call, so callers must use the result
        // before calling again.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The zoom held in the supp matrix; 1 is fitted. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale; suppMatrix receives only uniform scales and translations in this
        // class, so that value is the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return maxZoom;
    }
}
