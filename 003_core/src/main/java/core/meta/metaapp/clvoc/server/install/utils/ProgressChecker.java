/*
 * Detects a stalled task: after the startup grace period, isTimeout reports true once progress has
 * not risen by more than 0.000001 for longer than timeout.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import core.meta.metaapp.common.utils.Lazy;

public class ProgressChecker {

    public final long startWait, timeout, startTime;
    public long lastTime;
    public float lastProgress;

    public ProgressChecker(long startWaitSec, long timeoutSec){
        startWait = 1000 * startWaitSec;
        timeout = 1000 * timeoutSec;
        startTime = Lazy.time();
        // Stall time counts from the end of the grace period, so with a 5 s wait and a 10 s
        // timeout, no progress times out after 15 s.
        lastTime = startTime + startWait;
        lastProgress = 0;
    }

    public boolean isTimeout(float progress){
        long time = Lazy.time();
        if((time - startTime) < startWait){
            return false;
        }
        if((progress - lastProgress) > 0.000001F){
            lastProgress = progress;
            lastTime = time;
            return false;
        }
        return (time - lastTime) > timeout;
    }
}
