/*
 * Tracks open activities in a process-wide stack, newest on top, so code can find, finish,
 * recreate or close screens without holding references. A second list gathers activities that
 * closeDestroyAct later finishes together. Both collections are static and are created by the
 * private constructor, which getInstance runs lazily. The instance methods therefore find them
 * non-null, while the static getActivity checks for null because it can run before any instance
 * exists. Callers add and remove entries through addActivity and removeActivity; finishing an
 * activity here does not take it off the stack.
 */
package com.meta.xyx.base;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.utils.LogUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

public class ActivityCollector {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Insertion order: index 0 is the oldest activity and lastElement the most recently added.
   */
  private static Stack<Activity> activityStack;
  private static ActivityCollector instance;
  /**
   * Activities marked with addDestroyAct; emptied after closeDestroyAct finishes them.
   */
  private static LinkedList<Activity> destroyActivities;

  private ActivityCollector() {
    if (activityStack == null) {
      activityStack = new Stack();
    }
    if (destroyActivities == null) {
      destroyActivities = new LinkedList<>();
    }
  }

  public static Activity getActivity(Class<?> cls) {
    if (PatchProxy.isSupport(new Object[]{cls}, null, changeQuickRedirect, true, 473, new Class[]{Class.class}, Activity.class)) {
      return (Activity) PatchProxy.accessDispatch(new Object[]{cls}, null, changeQuickRedirect, true, 473, new Class[]{Class.class}, Activity.class);
    }
    if (activityStack == null) {
      return null;
    }
    Iterator it = activityStack.iterator();
    while (it.hasNext()) {
      Activity activity = (Activity) it.next();
      // Exact class match, so a subclass of cls is not found; iteration starts at index 0, so the
      // oldest match is returned.
      if (activity.getClass().equals(cls)) {
        return activity;
      }
    }
    return null;
  }

  public static ActivityCollector getInstance() {
    if (instance == null) {
      instance = new ActivityCollector();
    }
    return instance;
  }

  public void AppExit(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 474, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 474, new Class[]{Context.class}, Void.TYPE);
      return;
    }
    try {
      // Activities are finished before the process is killed; any exception is logged and reported
      // instead of thrown.
      finishAllActivity();
      Process.killProcess(Process.myPid());
      System.exit(0);
    } catch (Exception e) {
      LogUtil.e(e);
      PublicInterfaceDataManager.sendException(e, ActivityCollector.class.getSimpleName());
    }
  }

  public void addActivity(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 463, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 463, new Class[]{Activity.class}, Void.TYPE);
      return;
    }
    if (activityStack == null) {
      activityStack = new Stack();
    }
    // Duplicates are not checked, so an activity added twice needs two removeActivity calls to
    // clear it.
    activityStack.add(activity);
  }

  public void addDestroyAct(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 465, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 465, new Class[]{Activity.class}, Void.TYPE);
    } else {
      destroyActivities.add(activity);
    }
  }

  public void closeDestroyAct() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 467, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 467, null, Void.TYPE);
    } else if (destroyActivities != null) {
      Iterator it = destroyActivities.iterator();
      while (it.hasNext()) {
        Activity next = (Activity) it.next();
        // Activities already finishing are skipped so finish is not called twice; the list is then
        // emptied so a later call starts fresh.
        if (!next.isFinishing()) {
          next.finish();
        }
      }
      destroyActivities.clear();
    }
  }

  @Nullable
  public Activity currentActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 468, null, Activity.class)) {
      return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 468, null, Activity.class);
    } else if (activityStack == null || activityStack.isEmpty()) {
      return null;
    } else {
      // The top of the stack, meaning the latest addActivity entry not yet removed; null when
      // nothing is tracked.
      return activityStack.lastElement();
    }
  }

  public void finishActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 469, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 469, null, Void.TYPE);
      return;
    }
    // Stack.lastElement throws NoSuchElementException on an empty stack, so at least one activity
    // must be tracked.
    finishActivity(activityStack.lastElement());
  }

  public void finishAllActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 472, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 472, null, Void.TYPE);
      return;
    }
    // Looping over the size read up front works because finishActivity only calls finish and
    // leaves the stack unchanged; clearing afterwards empties the stack at once, although the
    // activities are destroyed later.
    int size = activityStack.size();
    for (int i = 0; i < size; i++) {
      if (activityStack.get(i) != null) {
        finishActivity(activityStack.get(i));
      }
    }
    activityStack.clear();
  }

  public void refreshAllActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 462, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 462, null, Void.TYPE);
      return;
    }
    // Calls recreate on every tracked activity, oldest first.
    Iterator it = activityStack.iterator();
    while (it.hasNext()) {
      ((Activity) it.next()).recreate();
    }
  }

  public void removeActivity(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 464, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 464, new Class[]{Activity.class}, Void.TYPE);
    } else {
      // Stack.remove drops only the first occurrence and does nothing if the activity is absent.
      activityStack.remove(activity);
    }
  }

  public void removeDestroyAct(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 466, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 466, new Class[]{Activity.class}, Void.TYPE);
    } else if (destroyActivities != null) {
      destroyActivities.remove(activity);
    }
  }

  public void finishActivity(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 470, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{activity}, this, changeQuickRedirect, false, 470, new Class[]{Activity.class}, Void.TYPE);
    } else if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }

  public void finishActivity(Class<?> cls) {
    if (PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, 471, new Class[]{Class.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{cls}, this, changeQuickRedirect, false, 471, new Class[]{Class.class}, Void.TYPE);
      return;
    }
    Iterator it = activityStack.iterator();
    while (it.hasNext()) {
      Activity activity = (Activity) it.next();
      // Only the oldest exact-class match is finished; later instances of the same class stay
      // open.
      if (activity.getClass().equals(cls)) {
        finishActivity(activity);
        return;
      }
    }
  }
}
