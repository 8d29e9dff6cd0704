/*
 * Base for the app's activities, adding work to their lifecycle callbacks. onCreate starts
 * analytics and records the screen under the subclass's simple name, and onStart, onResume and
 * onPause forward to AdManager. homeBehavior, which each subclass passes in, decides through
 * HomeUpHelper whether the action bar's home button shows as up and finishes the activity.
 */
package com.mivorio.dev417090.app403327;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * What every screen of the app shares: analytics, the ad providers' lifecycle and home-as-up.
 */
public abstract class ScreenActivity extends SherlockFragmentActivity {
    private final String homeBehavior;
    private final HomeUpHelper homeUpHelper = new HomeUpHelper();

    protected ScreenActivity(String homeBehavior) {
        this.homeBehavior = homeBehavior;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs on every screen's create and gets the application context, which outlives the
        // activity.
        AnalyticsManager.getInstance().init(getApplicationContext());
        AnalyticsManager.getInstance().trackScreen(getClass().getSimpleName());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After setContentView, so that a drawer in the layout is found.
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeUpHelper.shouldUseHomeAsUp(this, homeBehavior));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Uses the same check as onPostCreate, so a home tap finishes the activity only where the
        // up arrow is shown.
        if (item.getItemId() == android.R.id.home && homeUpHelper.shouldUseHomeAsUp(this, homeBehavior)) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume's order.
        AdManager.onActivityPause(this);
        super.onPause();
    }
}
