/*
 * On a menu click, fetches the ActivityChooserModel for the provider's context and history file,
 * chooses an activity by the item's id, and starts the returned intent if there is one. It always
 * returns true, consuming the click.
 */
package com.mivorio.dev417090.app403327;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent launchIntent = ActivityChooserModel.get(this.provider.context, this.provider.historyFileName).chooseActivity(item.getItemId());
        if (launchIntent != null) {
            this.provider.context.startActivity(launchIntent);
        }
        return true;
    }
}
