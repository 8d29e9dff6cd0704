/*
 * Shows the message as a short toast, using the service as the context. Toast needs a Looper
 * thread, so post this runnable to one.
 */
package com.mivorio.dev417090.app403327;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
