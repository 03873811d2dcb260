/*
 * Holds three process-wide boolean switches, all false until something assigns them.
 */
package core.meta.metaapp.flags;

public class GlobalFlags {
    public static boolean useOriginalDevice = false;
    public static boolean isWeChatActive = false;
    public static boolean isActiveWeChatH = false;
}
