/*
 * Tests the content screen's share submenu, which lists ACTION_SEND text handlers ranked by how
 * often each was chosen. taker() builds handler entries that the tests register with the package
 * manager. openShare() opens the content screen on an entry, creates its options menu in a
 * MenuBuilder, moves the pager to item 1 and opens the share item. ActivityChooserModel.models is
 * cleared between openings so a fresh model must rebuild its ranking from the history file.
 */
package com.mivorio.dev417090.app403327;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import com.android.internal.view.menu.MenuBuilder;
import android.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static ResolveInfo taker(String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example." + label;
        info.activityInfo.name = "org.example." + label + ".Send";
        info.nonLocalizedLabel = label;
        return info;
    }

    /**
     * Set by openShare() and read afterwards to reach the share provider and its history file
     * name.
     */
    static RSSClassicContentActivity activity;

    static SubMenu openShare(long entryId) {
        activity = Robolectric.buildActivity(RSSClassicContentActivity.class,
                new Intent().putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, entryId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // Paging after the menu exists checks that the shared text follows the current page, so
        // entry Two is shared although the screen opened on One.
        activity.pager.setCurrentItem(1); // the shared entry follows the page
        menu.performIdentifierAction(R.id.share, 0);
        return menu.findItem(R.id.share).getSubMenu();
    }

    @Test
    public void shareSubMenuListsTakersMostChosenFirst() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, taker("Mail"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, taker("Chat"));
        long first = RssScreensTest.insert("One", "1", "one", 5, null);
        RssScreensTest.insert("Two", "2", "two", 10, null);
        // Clears the models kept from earlier tests so ranking starts from the history file alone.
        ActivityChooserModel.models.clear();

        SubMenu share = openShare(first);
        assertEquals(2, share.size());
        // With no choices made yet, the handlers appear in the order they were registered.
        assertEquals("Mail", share.getItem(0).getTitle().toString());
        assertEquals("Chat", share.getItem(1).getTitle().toString());
        // Item id 1 selects the second entry, Chat.
        share.performIdentifierAction(1, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.example.Chat.Send", started.getComponent().getClassName());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/Two"));

        // a new model reads the choice back from the history file
        ActivityChooserModel.models.clear();
        share = openShare(first);
        // One recorded choice is enough to rank Chat first.
        assertEquals("Chat", share.getItem(0).getTitle().toString());

        // a checkable that handles the choice leaves it unrecorded and starts nothing
        activity.shareProvider.checkable = () -> true;
        share.performIdentifierAction(1, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The history still holds only the one earlier choice.
        assertEquals(1, ActivityChooserModel.get(activity, activity.shareProvider.historyFileName).history.size());
    }
}
