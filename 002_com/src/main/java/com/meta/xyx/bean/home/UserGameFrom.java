/*
 * Names five fixed string labels, prefixed USED_, that callers pass as exact text, so changing a
 * value changes what every caller sends or compares.
 */
package com.meta.xyx.bean.home;

public class UserGameFrom {
    public static final String USED_SCRATCHER = "scratcher";
    public static final String USED_LIBRARY = "library";
    public static final String USED_FLOATBALL = "floatball";
    public static final String USED_TEAROOM = "tearoom";
    public static final String USED_DISTRIBUDE = "distribude";
}
