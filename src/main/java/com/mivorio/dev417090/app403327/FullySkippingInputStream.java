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

    /**
     * Returns less than n only when the end of the stream is reached. A value of n that is zero or
     * less returns 0.
     */
    public final long skip(long n) throws IOException
    {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n - m);
            if (_m == 0L) {
                // The wrapped stream refused to skip; consume a single byte instead.
                if (read() < 0) {
                    break;
                }
                _m = 1L;
            }

            m += _m;
        }

        return m;
    }
}
