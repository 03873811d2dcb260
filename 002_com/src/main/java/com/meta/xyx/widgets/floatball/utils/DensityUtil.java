package com.meta.xyx.widgets.floatball.utils;

/** dp to pixels for the floating ball's views; see {@link com.meta.xyx.utils.DensityUtil}. */
public class DensityUtil extends com.meta.xyx.utils.DensityUtil {
}
