/*
 * Keeps an ordered list of live Activity objects in one shared instance. Code can finish them by
 * object, by simple class name, all at once, or all but one. Callers register each activity with
 * addActivity. The remove methods drop matching entries and finish them, while the finishAll
 * methods only call finish and leave the entries in the list.
 */
package com.garmelor.basecore.threeplatform;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {
    private static ActivityManager instance = new ActivityManager();

    /**
     * Insertion order is kept, so the last element is the most recently added activity, which
     * popActivity relies on.
     */
    private List<Activity> mLists = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        return instance;
    }

    /**
     * 返回当前Activity数量和类名
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("共有Activity = ").append(mLists.size()).append("个").append("\n");
        for (Activity activity : mLists) {
            sb.append(activity.getClass().getName()).append("\n");
        }
        return sb.toString();
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            mLists.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Only a registered activity is finished, so passing an unlisted one does nothing.
            if (mLists.contains(activity)) {
                mLists.remove(activity);
                activity.finish();
            }
        }
    }

    public void removeActivity (String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            // The iterator allows removal during the loop. Every activity whose simple class name
            // matches is removed and finished, not just the first.
            Iterator<Activity> iterator = mLists.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().getSimpleName().equals(activityName)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public Activity getActivity(String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            for (Activity activity : mLists) {
                // Returns the first registered activity whose simple class name matches.
                if (activity.getClass().getSimpleName().equals(activityName)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void popActivity() {
        // On an empty list the index is -1, and get throws IndexOutOfBoundsException.
        Activity activity = mLists.get(mLists.size() - 1);
        removeActivity(activity);
    }

    public int getNum() {
        return mLists.size();
    }

    public void finishAllActivity() {
        for (Activity activity : mLists) {
            activity.finish();
        }
    }

    public void finishAllActivityWithout(String skipActivity) {
        // An empty or null name makes this a no-op rather than finishing everything.
        if (TextUtils.isEmpty(skipActivity)) {
            return;
        }
        for (Activity activity : mLists) {
            if (!activity.getClass().getSimpleName().equals(skipActivity)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivityWithout(Activity skipActivity) {
        if (skipActivity == null) {
            return;
        }
        for (Activity activity : mLists) {
            // Compares by identity, so only this exact object is spared.
            if (activity != skipActivity) {
                activity.finish();
            }
        }
    }
}
