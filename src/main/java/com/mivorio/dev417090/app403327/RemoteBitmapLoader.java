/*
 * Downloads and decodes an image from a URL in one blocking call. A malformed URL, an I/O failure
 * or undecodable data yields null, and both streams are closed afterwards.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class RemoteBitmapLoader
{
    public static Bitmap load(String url) {
        return decodeUrl(url);
    }

    private static Bitmap decodeUrl(String url) {
        Bitmap bitmap = null;

        InputStream inputStream = null;
        FullySkippingInputStream fsis = null;
        try {
            URL imageUrl = new URL(url);

            URLConnection connection = imageUrl.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();

            // BitmapFactory may skip over parts of the stream. The wrapper makes each skip cover
            // the full requested count unless the stream ends.
            fsis = new FullySkippingInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(fsis);
        } catch (MalformedURLException e) {
            bitmap = null;
        } catch (IOException e) {
            bitmap = null;
        } finally {
            // Errors on close are ignored, so they cannot replace the result.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fsis != null)
                    fsis.close();
            } catch (IOException e) {
            }
        }

        return bitmap;
    }

    private static final String TAG = RemoteBitmapLoader.class.getName();
}
