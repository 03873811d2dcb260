/*
 * Holds three mutable static boolean flags, each false at startup, that other code reads and sets.
 */
package core.meta.metaapp.hqyH;

//是否使用原机数据
public class GlobalFlags {
    public static boolean useOriginalDevice = false;

    public static boolean isWeChatActive = false;

    public static boolean isActiveWeChatH = false;
}
