package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {
    final Handler k = new Handler();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void a(Bitmap bitmap, int rotation, boolean reset) {
    }

    void a(float scale, float centerX, float centerY) {
    }

    void d(float dx, float dy) {
    }

    void c(float dx, float dy) {
    }

    RectF getCenter$70520eee() {
        return new RectF();
    }

    public float getScale() {
        return 1f;
    }

    public float getMaxZoom() {
        return 1f;
    }
}
