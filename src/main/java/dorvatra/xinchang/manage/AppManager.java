/*
 * A process-wide singleton that holds a stack of activity references. Activities are pushed and
 * removed as they report in. The finish methods call finish on the matching entries and drop them
 * from the stack.
 */
package dorvatra.xinchang.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities; BaseActivity adds itself on create and leaves on destroy.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * References stay here until removeActivity or a finish method drops them.
     */
    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because matching entries are removed inside the loop; the class
        // must match exactly, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // finish only requests closing; the stack is cleared right after, before the activities
        // are destroyed.
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }
}
