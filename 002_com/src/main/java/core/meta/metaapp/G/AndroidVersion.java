/*
 * Short aliases for Android API levels 21, 23, 24 and 26; V8 is a literal rather than a Build
 * constant.
 */
package core.meta.metaapp.G;

import android.os.Build;

public class AndroidVersion {
    public static final int V5 = Build.VERSION_CODES.LOLLIPOP;  //21
    public static final int V6 = Build.VERSION_CODES.M;  //23
    public static final int V7 = Build.VERSION_CODES.N;  //24
    public static final int V8 = 26;

}
