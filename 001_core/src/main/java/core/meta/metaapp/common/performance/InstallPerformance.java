/*
 * Labels for installation stages, each prefixed with "InstallPerformance|". UNZIP_BASE_APK holds
 * "UNZIP_INSTALL_FILE" and UNZIP_SO_LIB holds "UNZIP_SO_FILE", so a search by value must use those
 * strings.
 */
package core.meta.metaapp.common.performance;

public class InstallPerformance {
    private static final String TAG = "InstallPerformance|";
    public static final String MOVE_APK = TAG + "MOVE_APK";
    public static final String PARSE_APK = TAG + "PARSE_APK";
    public static final String PARSE_SIG = TAG + "PARSE_SIG";
    public static final String UNPACK_SO = TAG + "UNPACK_SO";
    public static final String UNZIP_BASE_APK = TAG + "UNZIP_INSTALL_FILE";
    public static final String UNZIP_SO_LIB = TAG + "UNZIP_SO_FILE";
    public static final String DEX_TO_ODEX = TAG + "DEX_TO_ODEX";
    public static final String DEX_TO_OAT = TAG + "DEX_TO_OAT";
    public static final String INSTALL = TAG + "INSTALL";
}
