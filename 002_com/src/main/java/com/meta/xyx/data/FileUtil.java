package com.meta.xyx.data;

/** The file helpers under the name the data code uses; see {@link com.meta.xyx.utils.FileUtil}. */
public class FileUtil extends com.meta.xyx.utils.FileUtil {
}
