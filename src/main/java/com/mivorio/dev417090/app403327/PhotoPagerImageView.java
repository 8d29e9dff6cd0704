package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public final class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImageBitmapReset(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
