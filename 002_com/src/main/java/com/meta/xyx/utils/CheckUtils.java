package com.meta.xyx.utils;

import java.util.Collection;

public class CheckUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean checkNonNull(Object object) {
        return object != null;
    }
}
