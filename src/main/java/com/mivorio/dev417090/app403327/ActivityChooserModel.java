/*
 * Lists the activities that resolve an intent and orders them by how often each component appears
 * in a history of past choices kept in one file. get hands out one shared model per history file
 * name, and the constructor reads that file once, so every later get for the same name reuses the
 * loaded history. setIntent must run before getActivity or chooseActivity, since it fills the
 * activity list from the package manager. chooseActivity appends the chosen component to the
 * in-memory history and to the file, then re-sorts so the new count takes effect at once.
 */
package com.mivorio.dev417090.app403327;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The activities that resolve an intent, weighted by how often each was chosen before. The
 * history is kept in a file among the app's files, one chosen component per line.
 */
public final class ActivityChooserModel {
    /** One model per history file name. */
    static final HashMap<String, ActivityChooserModel> models = new HashMap<String, ActivityChooserModel>();

    /**
     * The application context, as get passes it, so a cached model never keeps an activity alive.
     */
    final Context context;
    final String historyFileName;
    Intent intent;
    ChooseActivityPolicy policy;
    /** ResolveWeight entries, highest weight first. */
    final ArrayList<ResolveWeight> activities = new ArrayList<ResolveWeight>();
    /** Flattened component names of past choices, oldest first. */
    final ArrayList<String> history = new ArrayList<String>();

    private ActivityChooserModel(Context context, String historyFileName) {
        this.context = context;
        this.historyFileName = historyFileName;
        try {
            // A missing file makes openFileInput throw FileNotFoundException, which is an
            // IOException, so a first run lands in the catch with an empty history.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(historyFileName)));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    history.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // no history yet
        }
    }

    public static ActivityChooserModel get(Context context, String historyFileName) {
        // Locked so that two threads asking for the same name cannot each build and store their
        // own model.
        synchronized (models) {
            ActivityChooserModel model = models.get(historyFileName);
            if (model == null) {
                model = new ActivityChooserModel(context.getApplicationContext(), historyFileName);
                models.put(historyFileName, model);
            }
            return model;
        }
    }

    void setActivityChooserPolicy(ChooseActivityPolicy policy) {
        this.policy = policy;
    }

    void setIntent(Intent intent) {
        this.intent = intent;
        // Cleared first, so a second setIntent replaces the list instead of adding to it; an
        // intent that nothing resolves leaves it empty.
        activities.clear();
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            activities.add(new ResolveWeight(this, resolveInfo));
        }
        sortActivities();
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(int index) {
        return activities.get(index).resolveInfo;
    }

    /**
     * A copy of the intent aimed at the activity at index, its choice recorded; null when the
     * policy handles the choice.
     */
    public Intent chooseActivity(int index) {
        // getActivity throws IndexOutOfBoundsException for an index outside 0 to
        // getActivityCount() - 1.
        ActivityInfo info = getActivity(index).activityInfo;
        ComponentName component = new ComponentName(info.packageName, info.name);
        // The stored intent is copied, so setting the component here leaves the intent used by
        // later calls untouched.
        Intent choice = new Intent(intent);
        choice.setComponent(component);
        // When the policy claims the choice, nothing is recorded and the order stays as it was.
        if (policy != null && policy.onChooseActivity()) {
            return null;
        }
        history.add(component.flattenToString());
        try {
            // MODE_APPEND adds one line per choice, the same one-line-per-entry format the
            // constructor reads back.
            OutputStream out = context.openFileOutput(historyFileName, Context.MODE_APPEND);
            try {
                out.write((component.flattenToString() + "\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the choice still counts while the app runs
        }
        // The raised count can move the chosen activity up, so an index a caller held before this
        // call may now name a different activity.
        sortActivities();
        return choice;
    }

    /** Weighs each activity by its count of past choices; ties keep the resolver's order. */
    private void sortActivities() {
        for (ResolveWeight resolveWeight : activities) {
            ActivityInfo info = resolveWeight.resolveInfo.activityInfo;
            // Each activity rescans the whole history; with history [a, b, a], the activity for a
            // weighs 2, the one for b weighs 1 and any other weighs 0.
            resolveWeight.weight = Collections.frequency(history,
                    new ComponentName(info.packageName, info.name).flattenToString());
        }
        Collections.sort(activities);
    }
}
