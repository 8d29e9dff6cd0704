/*
 * Decodes an image stream at reduced resolution in two passes. The first pass reads only the
 * bounds. It then picks a power-of-two sample size so the result fits the requested size, capped
 * by maxWidth and maxHeight. Finally it resets the stream and decodes the pixels.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

    /**
     * A value of zero or less means no limit is set, and calculateSampleSize then uses 1024.
     */
    static int maxWidth;
    static int maxHeight;

    private static int calculateSampleSize(BitmapFactory.Options options,
    		int requestedWidth, int requestedHeight) {
        int sampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;
        
        int maxTextureWidth  = maxWidth > 0  ? maxWidth  : 1024;
        int maxTextureHeight = maxHeight > 0 ? maxHeight : 1024;
        
        requestedWidth = requestedWidth > maxTextureWidth ?
        		maxTextureWidth : requestedWidth;
        requestedHeight = requestedHeight > maxTextureHeight ?
        		maxTextureHeight : requestedHeight;
        
        // The size doubles until both sides fit. For a 3000x2000 image and a limit of 1024, size 2
        // gives 1500x1000 (still too wide), and size 4 gives 750x500, so the result is 4.
        while (height / sampleSize > requestedHeight ||
        		width / sampleSize > requestedWidth) {
        	sampleSize *= 2;
        }

        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(final InputStream is) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        
        options.inSampleSize = BitmapSampler.calculateSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
        	// The second decode needs the stream back at its start. If reset fails, the error is
        	// only logged and decoding goes on from the stream's current position.
        	is.reset();
	    }
	    catch (IOException e) {
	    	Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
	    }
        return BitmapFactory.decodeStream(is, null, options);
    }
}
