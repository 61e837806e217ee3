/*
 * Keeps one process-wide list of registered activities so they can all be finished at once.
 * Callers add and remove entries, and clearAllActivity finishes every one not already finishing,
 * then empties the list.
 */
package com.selvenor.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AbActivityManager {

    private static AbActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private AbActivityManager() {
    }

    public static synchronized AbActivityManager getInstance() {
        if (instance == null) {
            instance = new AbActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearAllActivity() {
        // Walks a copy, so changes to the list during the loop do not disturb iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
