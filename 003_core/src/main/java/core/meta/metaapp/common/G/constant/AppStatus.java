package core.meta.metaapp.common.G.constant;

/**
 * Bits of AppInfo.status; a status may hold several of them.
 */
public class AppStatus {
    public static final int NOT_SET = 0x0;
    public static final int REMOTE = 0x40;
}
