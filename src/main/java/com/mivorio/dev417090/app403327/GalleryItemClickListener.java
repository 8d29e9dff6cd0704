/*
 * Opens the gallery content activity, found by name through reflection, and passes the tapped
 * position as the index_position extra. FLAG_ACTIVITY_CLEAR_TOP clears activities above an
 * existing instance. If the class is not found, the tap does nothing.
 */
package com.mivorio.dev417090.app403327;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    GalleryItemClickListener(Gallery48451 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Class contentActivityClass = Class
                    .forName("com.mivorio.dev417090.app403327.Gallery48451_Content");
            Intent intent = new Intent(gallery, contentActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }

    final Gallery48451 gallery;
}
