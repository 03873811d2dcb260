/*
 * Runs a set of tasks through Async in dependency order. start rejects wait cycles, then submits
 * every task whose awaited tasks are done. Each completion reruns that check on the finishing
 * thread.
 */
package core.meta.metaapp.common.async;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TaskGroup {
	private final Set<Task> tasks = new HashSet<>();
	private final Object checkLock = new Object();

	
	/**
	 * An empty group counts as done. Finished tasks leave the set in executeCheck, so both hold
	 * checkLock.
	 */
	public boolean isDone() {
		synchronized (checkLock) {
			for (Task task : tasks) {
				if (!task.isDone()) {
					return false;
				}
			}
			return true;
		}
	}
	

	public void add(Task... tasks) {
		Collections.addAll(this.tasks, tasks);
	}


	private void executeCheck() {
		synchronized (checkLock) {
			Iterator<Task> iter = tasks.iterator();
			while (iter.hasNext()) {
				Task curr = iter.next();
				if (curr.isDone()) {
					iter.remove();
					continue;
				}
				// Running tasks are skipped. A task that was submitted but has not yet started may
				// be submitted again, and Task.run ignores the repeat.
				if (curr.needWait() || curr.isRunning()) {
					continue;
				}
				Async.execute(curr);
			}
		}
	}


	private void deadWaitCheck() throws Throwable {
		final Set<Task> set = new HashSet<>();
		for (Task task : tasks) {
			set.clear();
			deadWaitCheckFor(task, set);

		}
	}


	// set holds the tasks on the current wait path
	private void deadWaitCheckFor(Task task, Set<Task> set) throws Throwable {
		// Depth-first walk. The starting task is not put in set, but a cycle through it is still
		// caught one step later, when a node repeats: for A→B→A, B is found twice.
		for (Task waitTask : task.waitingTasks) {
			if (set.contains(waitTask)) {
				throw new Throwable("<dead wait> "+waitTask.getName()+" is a loop-wait task node");
			}
			set.add(waitTask);
			deadWaitCheckFor(waitTask, set);
			set.remove(waitTask);
		}
	}


	public void start() throws Throwable {
		deadWaitCheck();
		for (Task task : tasks) {
			task.whenDone(this::executeCheck);
		}
		executeCheck();
	}
}
