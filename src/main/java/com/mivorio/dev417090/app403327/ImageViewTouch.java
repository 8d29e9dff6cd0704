package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    float c = 1f;
    boolean f;
    int e;
    PinchDetector t;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        t = new PinchDetector(context, new ImageViewScaleListener(this));
    }

    float a(float scale, float maxZoom) {
        return scale;
    }

    void a(float scale, float centerX, float centerY, int durationMs) {
    }

    void e(float velocityX, float velocityY) {
    }

    static void e() {
    }
}
