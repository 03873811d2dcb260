/*
 * Decides how the virtual activity manager launches activities: which existing task an intent
 * joins, what in that task is cleared, and whether the intent goes to a running activity instead
 * of starting a new one. Both entry points first call optimizeTasksLocked and normalize the launch
 * flags. They then pick a ReuseTarget from the flags, launch mode and document mode, and resolve
 * it to a TaskRecord. They return parameters for the caller's actual start call, or null when the
 * launch was handled here or cannot proceed.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import meta.core.helper.utils.ComponentUtils;
import meta.core.server.am.ActivityRecord;
import meta.core.server.am.ActivityStack;
import meta.core.server.am.TaskRecord;
import meta.core.server.am.VActivityManagerService;

public class MActivityStack extends ActivityStack
{
	public MActivityStack(VActivityManagerService service)
	{
		super(service);
	}

	private StartActivitiesParams buildStartActivitiesParams(IBinder resultTo, Intent[] intents, String[] resolvedTypes, Bundle opts)
	{
		StartActivitiesParams result = new StartActivitiesParams();
		result.resultTo=resultTo;
		result.intents=intents;
		result.resolvedTypes=resolvedTypes;
		result.options=opts;
		return result;
	}

	/**
	 * Uses the task's top activity as resultTo. Params are returned only when the task has a top
	 * activity and startActivityProcess for it returns non-null; otherwise the result is null. The
	 * params hold the intent passed in, not the value startActivityProcess returns here.
	 */
	private StartActivityParams buildStartActivityParams(TaskRecord mTask, Intent intent, ActivityInfo info, String resultWho, int requestCode, Bundle options, int userId)
	{
		ActivityRecord top = (!mTask.activities.isEmpty()) ? mTask.activities.get((mTask.activities.size() - 1)) : null;
		if (top != null && startActivityProcess(mTask.userId, top, intent, info, userId) != null) 
		{
			StartActivityParams result = new StartActivityParams();
			result.resultTo = top.token;
			result.intent = intent;
			result.resultWho = resultWho;
			result.requestCode=requestCode;
			result.options = options;
			return result;
		}
		return null;
	}

	/**
	 * Only the first intent and its ActivityInfo decide the task; all intents then go through
	 * startActivitiesProcess together. The result has a null resultTo when no task is chosen
	 * (MULTIPLE, or no matching task), and is null when the chosen task has no top activity.
	 */
	public StartActivitiesParams getStartActivitiesLockedParams(int mUserId, Intent[] intents, ActivityInfo[] infos, String[] strings, IBinder token, Bundle options, int userId)
	{
		optimizeTasksLocked();
		ReuseTarget reuseTarget = ReuseTarget.CURRENT;
		Intent intent = intents[0];
		ActivityInfo info = infos[0];

		ActivityRecord mSourceRecord = findActivityByToken(mUserId, token);
		TaskRecord mTask = null;

		// A singleInstance source keeps its task to itself, so anything it launches is pushed into
		// another task.
		if (mSourceRecord != null && mSourceRecord.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// CLEAR_TOP takes priority over REORDER_TO_FRONT, and CLEAR_TASK is kept only together
		// with NEW_TASK.
		if (containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP)) 
			removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		if (containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK) && !containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK))
			removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			switch (info.documentLaunchMode)
			{
				case ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING:
					reuseTarget = ReuseTarget.DOCUMENT;
					break;
				case ActivityInfo.DOCUMENT_LAUNCH_ALWAYS:
					reuseTarget = ReuseTarget.MULTIPLE;
					break;
				default:
					break;

			}
		}

		// A document-always MULTIPLE survives a plain NEW_TASK; only without it does NEW_TASK
		// switch to AFFINITY.
		if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK))
		{
			if (containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
			{
				reuseTarget = ReuseTarget.MULTIPLE;
			}
			else if (reuseTarget != ReuseTarget.MULTIPLE)
			{
				reuseTarget = ReuseTarget.AFFINITY;                      
			}
		}
		else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)
		{
			if (containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
			{
				reuseTarget = ReuseTarget.MULTIPLE;
			}
			else
			{
				reuseTarget = ReuseTarget.AFFINITY;
			}
		}

		// Without a source there is no current task, and the CURRENT branch below reads
		// mSourceRecord.task, so this falls back to the affinity task.
		if (mSourceRecord == null && reuseTarget == ReuseTarget.CURRENT)
		{
			reuseTarget = ReuseTarget.AFFINITY;
		}

		String affinity = ComponentUtils.getTaskAffinity(info);
		if (reuseTarget == ReuseTarget.AFFINITY) {
			mTask = findTaskByAffinityLocked(mUserId, affinity);
		} else if (reuseTarget == ReuseTarget.CURRENT) {
			mTask = mSourceRecord.task;
		} else if (reuseTarget == ReuseTarget.DOCUMENT) {
			mTask = findTaskByIntentLocked(mUserId, intent);
		}

		// Runs for every launch, whether or not a task was found.
		Intent[] results = startActivitiesProcess(mUserId, intents, infos, mSourceRecord, userId);

		if (mTask == null)
			return buildStartActivitiesParams(null, results, strings, options);

		ActivityRecord top = topActivityInTask(mTask);
		if (top == null)
			return null;
		else
			return buildStartActivitiesParams(top.token,results, strings, options);
	}

	/**
	 * Returns params only when a new activity must be started on top of an existing task. It
	 * returns null after starting in a new task, after delivering to the matching top activity,
	 * when bringing the task to the front is enough, or when startActivityProcess yields nothing.
	 */
	public StartActivityParams getStartActivityLockedParams(int mUserId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId)
	{
		optimizeTasksLocked();

		ActivityRecord mSourceRecord = findActivityByToken(mUserId, resultTo);
		TaskRecord mTask = (mSourceRecord != null) ? mSourceRecord.task : null;

		ReuseTarget reuseTarget = ReuseTarget.CURRENT;
		ClearTarget clearTarget = ClearTarget.NOTHING;

		// These three are read before the flags are normalized below. clearTask stays true even
		// when CLEAR_TASK is stripped for lacking NEW_TASK, and newTask does not see the NEW_TASK
		// added for a singleInstance source.
		boolean clearTop = containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		boolean clearTask = containFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
		boolean newTask = containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK);

		// Filling in the component lets the later comparisons with the task root and the top
		// activity work for implicit intents.
		if (intent.getComponent() == null)
			intent.setComponent(new ComponentName(info.packageName, info.name));

		if (mSourceRecord != null && mSourceRecord.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (clearTop)
		{
			removeFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			clearTarget = ClearTarget.TOP;
		}

		if (clearTask)
		{
			if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK))
			{
				clearTarget = ClearTarget.TASK;
			}
			else
			{
				removeFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
		}

		boolean singleTop = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			switch (info.documentLaunchMode)
			{
				case ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING:
					// Document-into-existing reuses the task that already holds this intent and
					// clears it.
					clearTarget = ClearTarget.TASK;
					reuseTarget = ReuseTarget.DOCUMENT;
					break;
				case ActivityInfo.DOCUMENT_LAUNCH_ALWAYS:
					reuseTarget = ReuseTarget.MULTIPLE;
					break;
				default:
					break;
			}
		}

		switch (info.launchMode)
		{
			//Single Top
			case ActivityInfo.LAUNCH_SINGLE_TOP:
				singleTop = true;
				if (containFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK))
				{
					if (containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
					{
						reuseTarget = ReuseTarget.MULTIPLE;
					}
					else
					{
						reuseTarget = ReuseTarget.AFFINITY;
					}
				}
				break;
			//Single Task
			case ActivityInfo.LAUNCH_SINGLE_TASK:
				// singleTask and singleInstance clear above the existing instance through
				// clearTarget TOP. clearTop is reset so that startTaskToFront can still apply and
				// the top is not force-marked.
				clearTop = false;
				clearTarget = ClearTarget.TOP;
				if (containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
				{
					reuseTarget = ReuseTarget.MULTIPLE;
				}
				else
				{
					reuseTarget = ReuseTarget.AFFINITY;
				}
				break;
			//Single Instance
			case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
				clearTarget = ClearTarget.TOP;
				reuseTarget = ReuseTarget.AFFINITY;
				clearTop = false;
				break;
			default:
				singleTop = containFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;
		}

		// With nothing else to clear, REORDER_TO_FRONT targets that one activity; CLEAR_TOP
		// removed this flag earlier, so the two never combine.
		if (clearTarget == ClearTarget.NOTHING && containFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
		{
			clearTarget = ClearTarget.SPEC_ACTIVITY;
		}

		// Falls back to the affinity task when there is no current task or NEW_TASK was requested,
		// unless MULTIPLE_TASK or document-always asks for a separate task.
		if ((mTask == null && reuseTarget == ReuseTarget.CURRENT) || (newTask && reuseTarget != ReuseTarget.MULTIPLE))
		{
			// Example: a standard activity launched with NEW_TASK and MULTIPLE_TASK still has
			// CURRENT here, so it becomes MULTIPLE and gets a new task; with NEW_TASK alone it
			// becomes AFFINITY.
			reuseTarget = reuseTarget == ReuseTarget.CURRENT && newTask
					&& containFlags(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK) ? ReuseTarget.MULTIPLE : ReuseTarget.AFFINITY;
		}

		// Google Play Games sign-in for a game package joins the affinity task
		if ("com.google.android.gms.games.SIGN_IN".equals(intent.getAction()) && !TextUtils.isEmpty(intent.getStringExtra("com.google.android.gms.games.GAME_PACKAGE_NAME")))
		{
			reuseTarget = ReuseTarget.AFFINITY;
		}

		String affinity = ComponentUtils.getTaskAffinity(info);

		switch (reuseTarget)
		{
			case CURRENT:
				// mTask is assigned by default.
				break;
			case AFFINITY:
				mTask = findTaskByAffinityLocked(mUserId, affinity);
				break;
			case DOCUMENT:
				mTask = findTaskByIntentLocked(mUserId, intent);
				break;
			// MULTIPLE always ends here with no task, so it launches into a new one.
			default:
				mTask = null;
				break;
		}

		if (mTask == null)
		{
			startActivityInNewTaskLocked(mUserId, intent, info, options, userId);
		}
		else
		{
			// The found task is moved to the front before any clearing or delivery.
			mAM.moveTaskToFront(mTask.taskId, 0);

			// When nothing is being cleared and the intent matches the task root's filter,
			// bringing the task forward is the whole launch and nothing new is started.
			boolean startTaskToFront = !clearTask
					&& !clearTop
					&& ComponentUtils.intentFilterEquals(intent, mTask.taskRoot);

			boolean delivered = false;
			boolean marked = false;

			// markTaskByClearTarget flags activities to finish. With a plain CLEAR_TOP and no
			// singleTop the top is marked too, so it is started again rather than given the
			// intent.
			if (clearTarget.deliverIntent || singleTop)
			{
				marked = markTaskByClearTarget(mTask, clearTarget, intent.getComponent());

				ActivityRecord top = topActivityInTask(mTask);

				if (clearTop && !singleTop && (top != null) && marked)
				{
					top.marked = true;
				}

				// A surviving top of the same component receives the intent instead of a new
				// instance being started.
				if ((top != null) && !top.marked && top.component.equals(intent.getComponent()))
				{
					deliverNewIntentLocked(mSourceRecord, top, intent);
					delivered = true;
				}
			}

			if (marked)
			{
				// Marked activities are finished only after delivery has been decided, under the
				// mHistory lock.
				synchronized (mHistory)
				{
					scheduleFinishMarkedActivityLocked();
				}
			}

			if (!startTaskToFront && !delivered)
			{
				Intent newIntent = startActivityProcess(mUserId, mSourceRecord, intent, info, userId);

				if (newIntent != null)
				{
					return buildStartActivityParams(mTask, newIntent, info, resultWho, requestCode, options, userId);
				}
			}
		}
		return null;
	}
}
