/*
 * Holds the version code and name as compile-time constants.
 */
package meta.core;

@SuppressWarnings("all")
public class Build {
    public static final int VERSION_CODE = 180071009;
    public static final String VERSION_NAME = "V3.1.1";
}
