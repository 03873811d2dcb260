/*
 * Holds the action strings for broadcasts about process restarts and activity status.
 */
package core.meta.metaapp.G.constant;

import core.meta.metaapp.G.Constant;

public class BroadcastFilter extends Constant {

    public static final String PROCESS_X_RESTART = "core.meta.metaapp.PROCESS_X_RESTART";

    // 广播过滤器
    public static final String ACTIVITY_BROADCAST_FILTER = "core.meta.metaapp.ACTIVITY_STATUS";
}
