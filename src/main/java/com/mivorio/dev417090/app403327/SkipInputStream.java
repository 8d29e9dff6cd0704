/*
 * Wraps a stream so that skip keeps going until n bytes are passed or the end of the stream is
 * reached.
 */
package com.mivorio.dev417090.app403327;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipInputStream extends FilterInputStream {
    public SkipInputStream(InputStream in) {
        super(in);
    }

    // Skips the full count, reading single bytes when the wrapped stream skips none.
    @Override
    public final long skip(long n) throws IOException {
        long totalBytesSkipped = 0L;
        while (totalBytesSkipped < n) {
            long bytesSkipped = this.in.skip(n - totalBytesSkipped);
            // A zero skip need not mean end of stream, so one byte is read to tell the two apart.
            // An n at or below zero returns 0.
            if (bytesSkipped == 0) {
                // read() here goes through FilterInputStream to the wrapped stream. A result of -1
                // ends the loop, so the total can fall short of n only at end of stream.
                if (read() < 0) {
                    break;
                }
                bytesSkipped = 1;
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
