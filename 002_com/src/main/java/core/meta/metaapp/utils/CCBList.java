/*
 * Keeps a static set of IP strings that can be added to and looked up by exact match.
 */
package core.meta.metaapp.utils;

import java.util.HashSet;

public class CCBList {
    private static HashSet<String> bList = new HashSet<>();
    public static void fillBList(String dataSource) {}
    public static void addToBList(String ip){bList.add(ip);}
    public static boolean isInBList(String ip){return bList.contains(ip);}
}
