/*
 * Records a bitmap with a rotation in degrees and derives the width and height of the rotated
 * bounding box. The constructor sets rotation before calling setBitmap because computeSize reads
 * it.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int height;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int width;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // The remainder keeps the sign, so -90 stays -90 and 450 becomes 90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            computeSize();
        }
    }

    final void computeSize() {
        Matrix matrix = new Matrix();
        int halfWidth = this.width / 2;
        matrix.preTranslate(-halfWidth, -(this.height / 2));
        matrix.postRotate(this.rotation);
        matrix.postTranslate(halfWidth, halfWidth);
        RectF rectF = new RectF(0.0f, 0.0f, this.width, this.height);
        matrix.mapRect(rectF);
        // Example: 400 by 300 at 90 degrees gives 300 by 400; at 45 degrees the 494.97 width
        // truncates to 494.
        this.rotatedWidth = (int) rectF.width();
        this.rotatedHeight = (int) rectF.height();
    }
}
