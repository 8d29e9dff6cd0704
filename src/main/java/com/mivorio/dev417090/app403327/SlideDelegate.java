/*
 * Lets a panel reset its fallback choice and show it within a parent view.
 */
package com.mivorio.dev417090.app403327;

import android.view.View;

/**
 * Picks the network that a slide-in panel falls back to.
 */
public interface SlideDelegate {
    void resetFallbackIndex();

    void showFallbackNetwork(View contentParent);
}
