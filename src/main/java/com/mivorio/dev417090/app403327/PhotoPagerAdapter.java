/*
 * Supplies the pager with one PhotoViewerFragment per entry in the gallery's photo file array.
 * Each fragment is built from the matching file name, title and caption, plus the content's
 * overlay visibility and style. instantiateItem records each page's fragment by position as a weak
 * reference so that getFragment can return a live page, and destroyItem clears it. The three
 * string arrays are read from the content's resources on each call.
 */
package com.mivorio.dev417090.app403327;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    final Gallery48451_Content content;
    /**
     * Weak references don't keep fragments alive. Cleared entries stay in the map, so getFragment
     * returns null for destroyed or collected pages.
     */
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(Gallery48451_Content contentFragment,
                             FragmentManager fm) {
        super(fm);
        this.content = contentFragment;
    }

    public final Fragment getFragment(int position) {
        WeakReference<Fragment> w = fragments.get(position);
        return w != null ? w.get() : null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference<Fragment> weakRef = fragments.get(position);
        if (weakRef != null)
            weakRef.clear();
    }

    @Override
    public final int getCount() {
        Resources resources = content.getResources();
        // The page count is the length of the file-name array, so the title and caption arrays
        // need at least as many entries, or getItem throws an index error.
        return resources.getStringArray(R.array.Gallery48451_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
        Resources resources = content.getResources();

        if (resources != null) {
            String[] fileNames = resources.getStringArray(R.array.Gallery48451_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery48451_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery48451_photo_captions);
            if (fileNames != null && titles != null && captions != null) {
                // Paths are relative to a fixed gallery folder; for example, file "a.jpg" becomes
                // "Gallery48451/gallery_403327_417090_48451/a.jpg".
                String path = "Gallery48451/gallery_403327_417090_48451/" + fileNames[position];
                fragment = PhotoViewerFragment.newInstance(path,
                				 titles[position],
                				 captions[position],
                				 content.overlayVisible,
                				 content.overlayStyle);
            }
            else {
                fragment = null;
            }
        }
        else {
            fragment = null;
        }
        
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object != null) {
            // The cast expects the PhotoViewerFragment that getItem creates. Any older reference
            // for the same position is cleared before it is replaced.
            PhotoViewerFragment fragment = (PhotoViewerFragment)object;
            WeakReference<Fragment> oldWeakRef = fragments.get(position);
            if (oldWeakRef != null)
                oldWeakRef.clear();
            fragments.put(position, new WeakReference<Fragment>(fragment));
        }
        return object;
    }

}
