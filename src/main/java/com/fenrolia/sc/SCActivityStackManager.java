package com.fenrolia.sc;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's living activities, the most recently created on top. SCApplication pushes each
 * activity when it is created and pops it when it is destroyed.
 */
public class SCActivityStackManager {

    private final Stack<Activity> activityStack = new Stack<>();

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void pushActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶的 Activity，没有时为 null
     */
    public Activity topActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 栈中最上面的 clazz 类型的 Activity，没有时为 null
     */
    public <T extends Activity> T findActivity(Class<T> clazz) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (clazz.isInstance(activity)) {
                return clazz.cast(activity);
            }
        }
        return null;
    }
}
