/*
 * Fills the action bar's share sub-menu from an ActivityChooserModel looked up by context and
 * history file name. setShareIntent installs the policy and the intent on that model.
 * onPrepareSubMenu then rebuilds one item per listed activity each time the sub-menu opens. Both
 * methods look the model up by the same historyFileName, so changing the field between the two
 * calls points them at different histories.
 */
package com.mivorio.dev417090.app403327;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

/**
 * A sub-menu of the activities that can take the share intent, most chosen first.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    /** The file among the app's files that keeps the history of choices. */
    String historyFileName = "share_history.txt";
    Checkable checkable;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        ActivityChooserModel model = ActivityChooserModel.get(context, historyFileName);
        model.setActivityChooserPolicy(new ShareActionCheck(this));
        model.setIntent(shareIntent);
    }

    @Override
    public View onCreateActionView() {
        // No inline view is offered; the provider works only through the sub-menu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * One item per activity of the model; the item id is the activity's index there.
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The sub-menu is rebuilt on every opening, so without clearing it first, items from
        // earlier openings would pile up.
        subMenu.clear();
        ActivityChooserModel model = ActivityChooserModel.get(context, historyFileName);
        PackageManager packageManager = context.getPackageManager();
        MenuItem.OnMenuItemClickListener listener = new ShareMenuClickListener(this);
        // The activity count is read on every pass, so the items follow whatever the model lists
        // at this moment, in its order.
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo activity = model.getActivity(i);
            // Using i as both id and order keeps the menu in the model's order. Label and icon are
            // loaded from the package manager on each preparation, not cached.
            subMenu.add(0, i, i, activity.loadLabel(packageManager)).setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(listener);
        }
    }
}
