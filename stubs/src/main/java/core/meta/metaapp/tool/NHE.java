package core.meta.metaapp.tool;

import android.os.Process;

/**
 * Stand-in for the native exit of a process: ends this process.
 */
public class NHE {

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
