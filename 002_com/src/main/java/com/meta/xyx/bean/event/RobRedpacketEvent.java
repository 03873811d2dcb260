/*
 * Wraps one integer event code, meant to be one of the five public constants 0 to 4, and exposes
 * it read-only through getEvent, with -1 meaning no valid code.
 */
package com.meta.xyx.bean.event;

import com.meituan.robust.ChangeQuickRedirect;

public class RobRedpacketEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int START_ROB = 0;
    public static int STOP_ROB = 1;
    public static int START_WECAHT = 2;
    public static int CAPTURED_REDPACKET = 3;
    public static int SHARED_REDPACKET = 4;
    private int mEvent = -1;

    public RobRedpacketEvent() {
        this.mEvent = -1;
    }

    /**
     * Only 0 through 4 are kept and any other value, such as 5 or -2, is stored as -1; the range
     * test uses literals rather than the non-final constants.
     */
    public RobRedpacketEvent(int event) {
        if (0 <= event && event < 5) {
            mEvent = event;
        } else {
            mEvent = -1;
        }
    }

    public int getEvent() {
        return mEvent;
    }
}
