/*
 * Runs work on one shared cached thread pool and keeps a registry of what is currently running.
 * Each public entry point captures a stack frame on the calling thread and ends in execute0.
 * execute0 adds an ExecuteInfo to the watcher set, runs the work, calls the optional throwable and
 * finally hooks, then removes the entry. loop, later and tick first wrap the work in a repeating,
 * delayed or timed body. The watcher set is shared by all pool threads and guarded by locking on
 * the set itself.
 */
package core.meta.metaapp.common.async;

import android.os.SystemClock;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.interfaces.IExecutable;
import core.meta.metaapp.common.interfaces.IUpdate;
import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.utils.Lazy;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Async {
	private static final String TAG = "Async";
	/**
	 * A cached pool starts threads as needed, so every long loop or tick body holds its own thread
	 * for its whole run.
	 */
	private static final Executor executor = Executors.newCachedThreadPool();
	private static final IInterrupt NEVER_INTERRUPT = () -> false;
	private static final long showLifeThreshold = 60;
	private static final Set<ExecuteInfo> watcher = new HashSet<>();
	private static long showLastTime = 0;
	private static final int CALLER_INDEX = 4;


	public static void loop(IExecutable executable) {
		// Captured before the hand-off, because the body later runs on a pool thread with a
		// different stack.
		StackTraceElement caller = Lazy.getStack(CALLER_INDEX);
		loop0(caller, executable, NEVER_INTERRUPT);
	}


	public static void loop(IExecutable executable, IInterrupt interrupt) {
		StackTraceElement caller = Lazy.getStack(CALLER_INDEX);
		loop0(caller, executable, interrupt);
	}


	private static void loop0(StackTraceElement caller,
							  IExecutable executable, IInterrupt interrupt) {
		execute0(() -> {
			// The do-while runs the body at least once, even if interrupt is already true. A throw
			// is printed and the loop goes on, so with NEVER_INTERRUPT it never ends.
			do {
				try {
					executable.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} while (!interrupt.isInterrupt());
		}, caller);
	}


	public static void later(long delay, TimeUnit timeUnit, IExecutable executable) {
		StackTraceElement caller = Lazy.getStack(CALLER_INDEX);

		long _start = Lazy.time();
		long _delay = timeUnit.toMillis(delay);
		executor.execute(() -> {
			// Time spent queued counts toward the delay: a 500 ms delay after 200 ms queued sleeps
			// 300 ms, and if the delay has already passed the work runs at once. The work enters
			// the watcher only after this wait.
			long timeToWait = _delay - (Lazy.time() - _start);
			if (timeToWait > 0) {
				SystemClock.sleep(timeToWait);
			}
			execute0(executable, caller);
		});
	}


	public static void tick(
			long interval, TimeUnit intervalTimeUnit,
			IUpdate updater) {
		StackTraceElement caller = Lazy.getStack(CALLER_INDEX);
		tick0(caller, -1, TimeUnit.SECONDS, interval, intervalTimeUnit, updater);
	}


	public static void tick(
			long duration, TimeUnit durationTimeUnit,
			long interval, TimeUnit intervalTimeUnit,
			IUpdate updater
	) {
		StackTraceElement caller = Lazy.getStack(CALLER_INDEX);
		tick0(caller, duration, durationTimeUnit, interval, intervalTimeUnit, updater);
	}


	private static void tick0(
			StackTraceElement caller,
			long duration, TimeUnit durationTimeUnit,
			long interval, TimeUnit intervalTimeUnit,
			IUpdate updater
	) {
		long _duration = durationTimeUnit.toMillis(duration);
		long _interval = intervalTimeUnit.toMillis(interval);
		long _start = Lazy.time();

		execute0(
				() -> {
					long curr = Lazy.time();
					long elapsed = curr - _start;
					// last starts at _start, so the first delta is just the lag before the body
					// began; both values are passed to the updater in seconds.
					long last = _start;
					while (true) {
						updater.on((curr - last) / 1000.00d, elapsed / 1000.00d);
						last = curr;

						// Sleeps to the next multiple of the interval counted from _start, so
						// updater cost does not cause drift. With interval 1000 and the updater
						// returning at 1030, the wait is 1000 - 30 = 970, waking at 2000.
						long timeToWait = _interval - ((Lazy.time() - _start) % _interval);
						if (timeToWait > 0) {
							SystemClock.sleep(timeToWait);
						}

						elapsed = (curr = Lazy.time()) - _start;

						// a negative duration ticks forever
						if (elapsed >= _duration && duration >= 0) {
							break;
						}
					}
				},
				caller
		);
	}


	public static void execute(Task task) {
		execute0(task, task.caller);
	}


	public static void execute(IExecutable executor) {
		execute0(executor, Lazy.getStack(CALLER_INDEX));
	}


	private static void showThreadAliveWhichRunTooMuchTime() {
		long currTime = Lazy.time();
		// Runs at most once per 1000 units of Lazy.time. Callers hold the watcher lock, which both
		// the loop over watcher and the showLastTime update rely on.
		if (currTime - showLastTime < 1000) return;
		showLastTime = currTime;

		for (ExecuteInfo inf : watcher) {
			if (inf.getLife() < showLifeThreshold) continue;
			Debug.logT(TAG, "alive", inf);
		}
	}


	public static String getCurrentThreadInfo() {
		synchronized (watcher) {
			Thread curr = Thread.currentThread();
			for (ExecuteInfo info : watcher) {
				// Matches by thread id, so this only finds an entry when called from inside a body
				// running under execute0.
				if (info.id == curr.getId()) {
					return info.toString();
				}
			}
		}
		return null;
	}


	public static long howLongDidIExecuted() {
		synchronized (watcher) {
			Thread curr = Thread.currentThread();
			for (ExecuteInfo info : watcher) {
				if (info.id == curr.getId()) {
					return info.getLife();
				}
			}
		}
		return -1;
	}


	private static void execute0(IExecutable executable, StackTraceElement caller) {
		executor.execute(() -> {
			final ExecuteInfo info = new ExecuteInfo(Thread.currentThread(), caller);
			try {
				synchronized (watcher) {
					Debug.logT(TAG, "---------------------------------");
					showThreadAliveWhichRunTooMuchTime();

					watcher.add(info);

					Debug.logT(TAG, "after start", info, "async size is", watcher.size());
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {
				executable.run();
			} catch (Throwable e) {
				// Errors are dropped unless the executable also implements WithThrowable; a throw
				// from handle is only printed.
				if (executable instanceof IExecutable.WithThrowable) {
					try {
						((IExecutable.WithThrowable) executable).handle(e);
					} catch (Throwable ee) {
						ee.printStackTrace();
					}

				}
			} finally {
				if (executable instanceof IExecutable.WithFinally) {
					try {
						((IExecutable.WithFinally) executable).over();
					} catch (Throwable ee) {
						ee.printStackTrace();
					}
				}

				// In finally, so the entry is removed even when the body or the over hook throws.
				synchronized (watcher) {
					watcher.remove(info);
					Debug.logT(TAG, "after remove", info, "async size is", watcher.size());
				}
			}
		});
	}
}
