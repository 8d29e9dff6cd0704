package com.mivorio.dev417090.app403327;

import android.support.v4.app.Fragment;

public final class PhotoViewerFragment extends Fragment {
    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean overlayVisible, int overlayStyle) {
        return new PhotoViewerFragment();
    }
}
