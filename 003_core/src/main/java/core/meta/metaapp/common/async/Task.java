/*
 * Wraps a Callback so it runs at most once, routes any throw to a replaceable handler, then calls
 * a completion hook. waitFor records dependencies, and needWait is the only code that reads them
 * back. The owning group supplies the hook through whenDone and uses needWait and isRunning to
 * decide when to submit the task.
 */
package core.meta.metaapp.common.async;

import core.meta.metaapp.common.interfaces.Callback;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.interfaces.IVisitor;
import core.meta.metaapp.common.utils.Lazy;

import java.util.HashSet;
import java.util.Set;

public class Task implements IExecutable {
	private static final boolean DEBUG = false;

	private static final IVisitor<Throwable> DEFAULT_ERROR_HANDLER = Throwable::printStackTrace;

	private final String name;
	private final Callback runner;
	private volatile IVisitor<Throwable> throwableHandler;
	private volatile boolean done;
	private volatile boolean running;
	private volatile Callback allDoneCallback;
	final StackTraceElement caller;
	final Set<Task> waitingTasks;


	public Task(Callback runner) {
		this("task", runner);
	}


	public Task(String name, Callback runner) throws NullPointerException {
		if (name == null) {
			throw new NullPointerException("name can not be null");
		}
		if (runner == null) {
			throw new NullPointerException("runner can not be null");
		}

		this.name = name;
		this.runner = runner;
		this.done = false;
		this.running = false;
		// Captured at construction, so Async.execute(Task) records where the task was made rather
		// than where it was started.
		this.caller = Lazy.getStack(4);
		this.waitingTasks = new HashSet<>();
		this.throwableHandler = DEFAULT_ERROR_HANDLER;
	}


	public String getName() {
		return name;
	}


	public boolean isDone() {
		return done;
	}


	public boolean isRunning() {
		return running;
	}


	public Task handle(IVisitor<Throwable> handler) {
		throwableHandler = handler;
		return this;
	}


	public void waitFor(Task task) throws Throwable {
		if (task == this) {
			throw new Throwable("can not wait for task its self");
		}
		waitingTasks.add(task);
	}


	@Override
	public void run() {
		// The check and the set share one lock, so a task submitted twice runs its body only once,
		// and a finished task never runs again.
		synchronized(this) {
			if (running || done) return;
			running = true;
		}

		try {
			runner.run();
			debug("%s running success",name);
		} catch (Throwable e) {
			debug("%s running with error %s",name, e);
			// After handle(null), errors are silently dropped.
			if (throwableHandler != null) {
				try {
					throwableHandler.on(e);
				} catch (Throwable ee) {
					ee.printStackTrace();
				}
			}
		} finally {
			// done is set before the hook, even on failure, so when the group rechecks, dependent
			// tasks already see this one as finished.
			done = true;
			running = false;
			debug("%s running over",name);
			if (allDoneCallback != null) {
				try {
					allDoneCallback.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}


	void whenDone(Callback callback) {
		allDoneCallback = callback;
	}

	boolean needWait() {
		for (Task task : waitingTasks) {
			if (!task.isDone()) {
				return true;
			}
		}
		return false;
	}


	private void debug(String format, Object...args) {
		if (!DEBUG) return;
		System.out.println(String.format(format, args));
	}
}
