package utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens open in the current session (weakly, so a destroyed one is not kept alive).
 */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Tracks the activity; with finishOthers the screens tracked so far are finished and dropped.
     */
    public synchronized void addActivity(Activity activity, boolean finishOthers) {
        if (finishOthers) {
            for (WeakReference<Activity> ref : activities) {
                Activity other = ref.get();
                // Skips entries already collected and the activity being added, so re-adding an
                // already tracked screen does not finish it.
                if (other != null && other != activity) {
                    other.finish();
                }
            }
            // Every earlier entry is dropped, so the new activity becomes the only one tracked.
            activities.clear();
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Stops tracking every screen of that class (and those already collected).
     */
    public synchronized void removeActivity(Class<? extends Activity> activityClass) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            // The class must match exactly, so subclasses of activityClass stay tracked.
            if (activity == null || activity.getClass() == activityClass) {
                it.remove();
            }
        }
    }
}
