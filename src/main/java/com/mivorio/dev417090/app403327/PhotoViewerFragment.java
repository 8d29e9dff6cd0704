/*
 * Builds one photo page from its arguments: the title, caption, overlay colour and visibility go
 * to the sliding panel, and the photo view gets a page controller tied to the pager. Tapping the
 * photo flips the panel and stores the new state on the hosting Gallery48451_Content, whose pager
 * listener applies it to pages as they are selected. The bitmap comes from the activity's
 * imageLoader, at once when it is cached, otherwise by way of PhotoViewBitmapTarget.
 */
package com.mivorio.dev417090.app403327;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo pager: the zoomable photo with its title and caption on a sliding panel.
 */
public final class PhotoViewerFragment extends Fragment {
    PhotoPagerImageView imageView;
    SlidingPanel panel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean overlayVisible, int overlayStyle) {
        // The values go into the arguments, so they survive when the system recreates the
        // fragment.
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("overlay_visible", overlayVisible);
        args.putInt("overlay_style", overlayStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Inflated with attachToRoot false, because the pager adds the page view itself.
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        panel = (SlidingPanel) view.findViewById(R.id.overlay_panel);
        panel.setBackgroundColor(args.getInt("overlay_style"));
        panel.setOpen(args.getBoolean("overlay_visible"), false);

        imageView = (PhotoPagerImageView) view.findViewById(R.id.photo);
        // The container is cast to PhotoViewPager, so this page must be created inside one.
        PhotoPageController controller = new PhotoPageController((PhotoViewPager) container);
        controller.setImageView(imageView);
        imageView.pageController = controller;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pages made from now on follow the tapped one.
                Gallery48451_Content content = (Gallery48451_Content) getActivity();
                // The new state inverts what the panel shows now, not the stored flag, so a page
                // that is out of step with the flag still toggles visibly.
                content.overlayVisible = !panel.isOpen();
                panel.setOpen(content.overlayVisible, true);
            }
        });

        // The tag holds the path until the bitmap arrives.
        String path = args.getString("path");
        imageView.setTag(path);
        PhotoViewBitmapTarget target = new PhotoViewBitmapTarget(imageView, path);
        // The host must be a Gallery48451_Content whose imageLoader is already set, as its
        // onCreate does before the adapter.
        BitmapDrawable cached = ((Gallery48451_Content) getActivity()).imageLoader.loadDrawable(path, target);
        if (cached != null) {
            // A cached drawable goes through the same target right away, so both paths show the
            // photo the same way.
            target.onDrawableLoaded(cached);
        }
        return view;
    }
}
