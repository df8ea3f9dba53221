/*
 * Counts started activities across the app to tell foreground from background. init registers one
 * shared instance for the activity lifecycle callbacks. onActivityStarted and onActivityStopped
 * move startedCount, and only its 0→1 and 1→0 changes notify the listeners, in the order they were
 * added. The other callbacks do nothing.
 */
package com.garmelor.employee.home.common.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;

    /**
     * Iterating a copy-on-write list works on a snapshot, so a listener can add another listener
     * while being notified without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
     * Because the next activity starts before the previous one stops, switching screens never
     * passes through 0.
     */
    private int startedCount = 0;

    public static Foreground init(Application application) {
        // Later calls return the first instance and ignore their argument, so the callbacks are
        // registered once and the counts are not doubled.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * init must have been called first.
     */
    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised, call init(Application) first");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // Duplicates are not checked; a listener added twice is notified twice.
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the change from 0 to 1 notifies; going from 1 to 2 is silent.
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
