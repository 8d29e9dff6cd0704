/*
 * An input filter whose skip keeps going until n bytes are passed or the stream ends. When the
 * wrapped stream's skip returns zero, it falls back to reading single bytes.
 */
package com.mivorio.dev417090.app403327;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream
{
    public FullySkippingInputStream(InputStream in)
    {
        super(in);
    }

    public final long skip(long n) throws IOException
    {
        long totalBytesSkipped = 0L;
        while (totalBytesSkipped < n) {
            long bytesSkipped = in.skip(n - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                // The wrapped stream refused to skip; consume a single byte instead.
                if (read() < 0) {
                    break;
                }
                bytesSkipped = 1L;
            }

            totalBytesSkipped += bytesSkipped;
        }

        // The result is less than n only at end of stream. A zero or negative n returns 0 without
        // touching the stream.
        return totalBytesSkipped;
    }
}
