/*
 * Holds a fixed set of package-name strings, filled once by the static initializer; ItemSet wraps
 * a HashSet, so a name added twice is stored once.
 */
package com.meta.dexloader.core;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AllowedPackages {

    public static final ItemSet<String> allowedPackages = new ItemSet<>();

    static {
        ItemSet.addAll(allowedPackages, new String[]{"com.mediocre.commute"});
        ItemSet.addAll(allowedPackages, new String[]{"com.mediocre.smashhit"});
        ItemSet.addAll(allowedPackages, new String[]{"com.mediocre.pinout", "com.tencent.tmgp.xsqs"});
        ItemSet.addAll(allowedPackages, new String[]{"com.pdragon.aa"});
    }

    public static class ItemSet<T> {
        public Set<T> items = new HashSet<>();

        /**
         * Raw types let any Object array be added; each element goes into the set as is.
         */
        public static void addAll(ItemSet itemSet, Object[] items) {
            itemSet.items.addAll(Arrays.asList(items));
        }
    }
}
