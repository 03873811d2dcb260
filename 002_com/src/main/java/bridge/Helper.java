package bridge;

import java.io.FileInputStream;

/**
 * Facts about the running process for the bridge's log lines.
 */
public class Helper {

    private static volatile String processName;

    /**
     * The process name, read once from /proc/self/cmdline; "unknown" where that can not be read.
     */
    public static String getProcessName() {
        if (processName == null) {
            try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                byte[] buffer = new byte[256];
                int length = Math.max(0, in.read(buffer));
                int end = 0;
                while (end < length && buffer[end] != 0) {
                    end++;
                }
                processName = new String(buffer, 0, end).trim();
            } catch (Throwable e) {
                processName = "unknown";
            }
        }
        return processName;
    }
}
