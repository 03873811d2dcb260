package com.meta.xyx.utils;

/** The games with a travel log, under the name the home and download code use; see {@link com.meta.xyx.youji.YoujiUtil}. */
public class YoujiUtil extends com.meta.xyx.youji.YoujiUtil {
}
