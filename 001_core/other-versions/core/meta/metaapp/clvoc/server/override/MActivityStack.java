/*
 * Decides for an activity launch whether to reuse an existing task or open a new one, and returns
 * the parameters needed for the real start. The single-start path turns intent flags, the caller's
 * launch mode and the target's launch and document modes into a reuse target and a clear target.
 * It finds a task, brings it to the front, clears it or delivers to its top, and starts the
 * activity only if neither happened. The multi-start path applies a reduced set of these rules to
 * the first intent only.
 */
package core.meta.metaapp.clvoc.server.override;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.server.client.start.StartActivitiesParams;
import core.meta.metaapp.clvoc.server.client.start.StartActivityParams;
import core.meta.metaapp.snitch.Service;

import meta.core.helper.utils.ComponentUtils;
import meta.core.server.am.ActivityRecord;
import meta.core.server.am.ActivityStack;
import meta.core.server.am.TaskRecord;
import meta.core.server.am.VActivityManagerService;

public class MActivityStack extends ActivityStack {
    public MActivityStack(VActivityManagerService service) {
        super(service);
    }

    /**
     * Only activities whose process name has no colon are reported to Service.snitchXStart. Any
     * throwable from that call is printed and swallowed, so the launch always continues into the
     * superclass.
     */
    @Override
    protected Intent startActivityProcess(int userId, ActivityRecord sourceRecord, Intent intent, ActivityInfo info, int vpid) {
        try {
            if (!info.processName.contains(":")) {
                Service.snitchXStart(intent);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return super.startActivityProcess(userId, sourceRecord, intent, info, vpid);
    }
    /**
     * Returns parameters for a new task or for starting on top of a reused task. It returns null
     * when the intent went to a matching top activity, when it fully matched the task root, or
     * when startActivityProcess gave no intent.
     */
    public StartActivityParams getStartActivityLockedParams(int userId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options,
                                                            String resultWho, int requestCode, int vpid) {
        optimizeTasksLocked();
        ActivityRecord sourceRecord = findActivityByToken(userId, resultTo);
        TaskRecord sourceTask = null;
        if (sourceRecord != null) {
            sourceTask = sourceRecord.task;
        }
        // These defaults reuse the caller's task and clear nothing. The checks below only
        // overwrite them.
        ReuseTarget reuseTarget = ReuseTarget.CURRENT;
        ClearTarget clearTarget = ClearTarget.NOTHING;

        // whether a matching top activity may receive the intent directly
        boolean taskOnHome = false;
        // These three are read from the intent as passed in. The NEW_TASK added just below for a
        // single-instance caller does not change newTask, but later containFlags calls do see it.
        boolean clearTop = containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boolean clearTask = containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        boolean newTask = containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        // Setting an explicit component lets the later top-activity comparison and marking match
        // by name.
        if (intent.getComponent() == null) {
            intent.setComponent(new ComponentName(info.packageName, info.name));
        }

        // A single-instance caller cannot share its task, so the launch is forced into a new one.
        if (sourceRecord != null
                && sourceRecord.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP wins over REORDER_TO_FRONT: the reorder flag is removed from the intent
        // itself.
        if (clearTop) {
            removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            clearTarget = ClearTarget.TOP;
        }
        // CLEAR_TASK counts only together with NEW_TASK, which may have just been added. Without
        // NEW_TASK the flag is dropped from the intent.
        if (clearTask) {
            if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                clearTarget = ClearTarget.TASK;
            } else {
                removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        // From Lollipop on, INTO_EXISTING looks the task up by intent and clears it whole, while
        // ALWAYS asks for a separate task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (info.documentLaunchMode) {
                case ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING:
                    clearTarget = ClearTarget.TASK;
                    reuseTarget = ReuseTarget.DOCUMENT;
                    break;
                case ActivityInfo.DOCUMENT_LAUNCH_ALWAYS:
                    reuseTarget = ReuseTarget.MULTIPLE;
                    break;
            }
        }
        // singleTask and singleInstance reset clearTop to false, so fullyMatch and top marking
        // treat them as not clear-top. singleTop with NEW_TASK overrides any document choice made
        // above.
        switch (info.launchMode) {
            case ActivityInfo.LAUNCH_SINGLE_TOP:
                if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                    reuseTarget = containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
                }
                taskOnHome = true;
                break;
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                clearTarget = ClearTarget.TOP;
                reuseTarget = containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
                clearTop = false;
                break;
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                clearTarget = ClearTarget.TOP;
                reuseTarget = ReuseTarget.AFFINITY;
                clearTop = false;
                break;
            default:
                taskOnHome = containFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
        }
        // REORDER_TO_FRONT applies only when no clear target was chosen. It then targets the
        // intent's component.
        if ((clearTarget == ClearTarget.NOTHING) && containFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) {
            clearTarget = ClearTarget.SPEC_ACTIVITY;
        }

        // Without a source task there is nothing current to reuse, so the lookup falls back to
        // affinity. An explicit NEW_TASK does the same, unless MULTIPLE_TASK or document-always
        // asks for a separate task.
        if ((sourceTask == null && reuseTarget == ReuseTarget.CURRENT)
                || (newTask && reuseTarget != ReuseTarget.MULTIPLE)) {
            // For example, a standard launch with no flags and no source task has CURRENT and
            // becomes AFFINITY. NEW_TASK with MULTIPLE_TASK in standard mode becomes MULTIPLE.
            // NEW_TASK alone becomes AFFINITY.
            reuseTarget = reuseTarget == ReuseTarget.CURRENT && newTask
                    && containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
        }

        // An intent with this action and a non-empty package-name extra is always looked up by
        // affinity, overriding MULTIPLE or DOCUMENT.
        if("com.google.android.gms.games.SIGN_IN".equals(intent.getAction())) {
            String pkg_name=intent.getStringExtra("com.google.android.gms.games.GAME_PACKAGE_NAME");
            if(!TextUtils.isEmpty(pkg_name)){
                reuseTarget=ReuseTarget.AFFINITY;
            }
        }

        // MULTIPLE matches no case, so affinityTask stays null and the launch goes to a new task.
        String affinity = ComponentUtils.getTaskAffinity(info);
        TaskRecord affinityTask = null;
        switch (reuseTarget) {
            case AFFINITY:
                affinityTask = findTaskByAffinityLocked(userId, affinity);
                break;
            case DOCUMENT:
                affinityTask = findTaskByIntentLocked(userId, intent);
                break;
            case CURRENT:
                affinityTask = sourceTask;
                break;
        }

        if (affinityTask == null) {
            return getStartActivityInNewTaskLockedParams(userId, intent, info, options, vpid);
        }
        // The found task is moved to the front before any clearing. fullyMatch holds when no clear
        // flag was given and the intent equals the task's root intent; then nothing new is
        // started.
        mAM.moveTaskToFront(affinityTask.taskId, 0);
        boolean fullyMatch = !clearTask && !clearTop
                && ComponentUtils.isSameIntent(intent, affinityTask.taskRoot);
        boolean finished = false;
        boolean deliveredToTop = false;

        // With clearTop outside single-top mode, a clear that finished activities also marks the
        // top record. That record is finished too instead of receiving the intent.
        if (clearTarget.deliverIntent || taskOnHome) {
            finished = markTaskByClearTarget(affinityTask, clearTarget, intent.getComponent());
            ActivityRecord topRecord = topActivityInTask(affinityTask);
            if (clearTop && !taskOnHome && topRecord != null && finished) {
                topRecord.marked = true;
            }

            // Only an unmarked top record with the same component receives the intent, and then no
            // new activity is started.
            if (topRecord != null
                    && !topRecord.marked
                    && topRecord.component.equals(intent.getComponent())) {
                deliverNewIntentLocked(sourceRecord, topRecord, intent);
                deliveredToTop = true;
            }
        }
        if (finished) {
            // Marked activities are finished while holding the history lock.
            synchronized (mHistory) {
                scheduleFinishMarkedActivityLocked();
            }
        }
        // Otherwise the activity is started on top of the reused task, and its last activity
        // becomes resultTo.
        if (!fullyMatch && !deliveredToTop) {
            Intent destIntent = startActivityProcess(userId, sourceRecord, intent, info, vpid);
            if (destIntent != null) {
                return getStartActivityParams(affinityTask, destIntent, info, resultWho, requestCode,
                        options, vpid);
            }
        }
        return null;
    }


    /**
     * Marks the target for a new, separate task that is reset if needed. resultTo, resultWho and
     * requestCode stay unset, and the method returns null when startActivityProcess yields no
     * intent.
     */
    private StartActivityParams getStartActivityInNewTaskLockedParams(int userId, Intent intent, ActivityInfo info, Bundle options, int vpid) {
        Intent destIntent = startActivityProcess(userId, null, intent, info, vpid);
        if (destIntent != null) {
            destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            destIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            destIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                destIntent.addFlags(524288);
            } else {
                destIntent.addFlags(524288);
            }
            StartActivityParams params = new StartActivityParams();
            params.destIntent = destIntent;
            params.options = options;
            return params;
        }
        return null;
    }

    /**
     * Only the first intent and its info choose the task. No clearing and no delivery to a top
     * activity happen, and every intent is converted by startActivitiesProcess before the task
     * check.
     */
    public StartActivitiesParams getStartActivitiesLockedParams(int userId, Intent[] intents, ActivityInfo[] infos, String[] resolvedTypes, IBinder resultTo, Bundle options, int vpid) {
        optimizeTasksLocked();
        ReuseTarget reuseTarget = ReuseTarget.CURRENT;
        Intent intent = intents[0];
        ActivityInfo info = infos[0];
        ActivityRecord sourceRecord = findActivityByToken(userId, resultTo);
        if (sourceRecord != null
                && sourceRecord.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
            removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK)
                && !containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
            removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (info.documentLaunchMode) {
                case ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING:
                    reuseTarget = ReuseTarget.DOCUMENT;
                    break;
                case ActivityInfo.DOCUMENT_LAUNCH_ALWAYS:
                    reuseTarget = ReuseTarget.MULTIPLE;
                    break;
            }
        }
        // NEW_TASK or singleTask overrides any document choice: MULTIPLE_TASK gives MULTIPLE,
        // otherwise AFFINITY.
        if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK)) {
            boolean multipleTask = containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            reuseTarget = multipleTask ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
        } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            boolean multipleTask = containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            reuseTarget = multipleTask ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
        }

        // Without a caller record, CURRENT has no task to use. The fallback also stops
        // sourceRecord.task being read on null below.
        if (sourceRecord == null && reuseTarget == ReuseTarget.CURRENT) {
            reuseTarget = ReuseTarget.AFFINITY;
        }
        String affinity = ComponentUtils.getTaskAffinity(info);
        TaskRecord reuseTask = null;
        if (reuseTarget == ReuseTarget.AFFINITY) {
            reuseTask = findTaskByAffinityLocked(userId, affinity);
        } else if (reuseTarget == ReuseTarget.CURRENT) {
            reuseTask = sourceRecord.task;
        } else if (reuseTarget == ReuseTarget.DOCUMENT) {
            reuseTask = findTaskByIntentLocked(userId, intent);
        }

        Intent[] destIntents = startActivitiesProcess(userId, intents, infos, sourceRecord, vpid);
        // A null resultTo starts the batch without an anchor activity. A reused task with no
        // activities makes the method return null.
        if (reuseTask == null) {
            return getStartActivitiesParams(null, destIntents, resolvedTypes, options);
        } else {
            ActivityRecord topRecord = topActivityInTask(reuseTask);
            if (topRecord != null) {
                return getStartActivitiesParams(topRecord.token, destIntents, resolvedTypes, options);
            } else {
                return null;
            }
        }
    }
    /**
     * The last entry of the activity list is the top. An empty task yields null, and the intent
     * from startActivityProcess decides only success, because params.intent keeps the target
     * passed in.
     */
    private StartActivityParams getStartActivityParams(TaskRecord task, Intent target, ActivityInfo info, String resultWho, int requestCode, Bundle options, int vpid) {
        ActivityRecord topRecord = task.activities.isEmpty() ? null : task.activities.get(task.activities.size() - 1);
        if (topRecord == null) {
            return null;
        }
        Intent intent = startActivityProcess(task.userId, topRecord, target, info, vpid);
        if (intent != null) {
            StartActivityParams params = new StartActivityParams();
            params.resultTo = topRecord.token;
            params.intent = target;
            params.resultWho = resultWho;
            params.requestCode = requestCode;
            params.options = options;
            return params;
        }
        return null;
    }

    private StartActivitiesParams getStartActivitiesParams(IBinder resultTo, Intent[] intent, String[] resolvedTypes, Bundle options) {
        StartActivitiesParams params = new StartActivitiesParams();
        params.resultTo = resultTo;
        params.intents = intent;
        params.resolvedTypes = resolvedTypes;
        params.options = options;
        return params;
    }
}
