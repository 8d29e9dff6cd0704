/*
 * Per-cell holder stored as a grid view's tag, so a recycled cell finds its thumbnail without
 * findViewById.
 */
package com.mivorio.dev417090.app403327;

import android.widget.ImageView;

final class GridViewHolder {
    ImageView thumbnail = null;
}
