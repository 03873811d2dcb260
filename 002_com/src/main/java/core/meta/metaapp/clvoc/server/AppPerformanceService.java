/*
 * Writes timing and failure markers for named actions to the Debug log, each prefixed with the app
 * name set by startApp and ending with a millisecond timestamp after the ### separator. Callers
 * bracket work with actionBegin and actionEnd, mark points in between with actionNode, and report
 * exceptions with actionFailed. The shared instance holds only the current app name, so calls
 * before startApp are tagged <not set>.
 */
package core.meta.metaapp.clvoc.server;

import core.meta.metaapp.clvoc.interfaces.IAppPerformance;
import core.meta.metaapp.debug.Debug;

import meta.core.helper.utils.Singleton;

public class AppPerformanceService extends IAppPerformance.Stub {

    public static final String TAG = "shaheapp_log:";
    public static final String OVER = "shahe_log_over";
    public static final String SEPARATOR = "###";
    private String currentAppName = "<not set>";
	protected final static Singleton<AppPerformanceService> serviceHolder = new Singleton<AppPerformanceService>() {
		@Override
		protected AppPerformanceService create() {
			return new AppPerformanceService();
		}
	};
	
	public static AppPerformanceService get() {
		return serviceHolder.get();
	}
	
	@Override
	public void startApp(String name) {
		currentAppName = name;
	}

	@Override
	public void appStartOver() {
		Debug.logS(currentAppName + "_" + OVER);
	}
	
	@Override
	public void actionBegin(String action) {
		// With app name game and action Load, the line reads game_shaheapp_log:Load[begin]###
		// followed by the current time in milliseconds.
		Debug.logS(currentAppName + "_" + TAG + action + "[begin]" + SEPARATOR + System.currentTimeMillis());
	}

	@Override
	public void actionNode(String action) {
		Debug.logS(currentAppName + "_" + TAG + action + "[node]" + SEPARATOR + System.currentTimeMillis());
	}

	@Override
	public void actionFailed(String action, Throwable t) {
		// Flattens the throwable and every stack frame into one string, with frames joined by !!!,
		// so the whole trace fits in a single log entry.
		StackTraceElement [] stackTraceElementS = t.getStackTrace();
		String exceptionInfo = t.toString();
		for(int i = 0;i < stackTraceElementS.length;++i){
			StackTraceElement se = stackTraceElementS[i];
			exceptionInfo += "!!!" + se.getFileName() + " : " + se.getClassName() + " : " + se.getMethodName() + " : " + se.getLineNumber();
		}
		Debug.logS(currentAppName + "_" + TAG + action + "[" + exceptionInfo + "]" + SEPARATOR + System.currentTimeMillis());
	}

	@Override
	public void actionEnd(String action) {
		Debug.logS(currentAppName + "_" + TAG + action + "[end]" + SEPARATOR + System.currentTimeMillis());
	}
}
