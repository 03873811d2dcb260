/*
 * Tests whether an entry name has both the given prefix and suffix.
 */
package core.meta.metaapp.clvoc.server.install;

public class ApkFilter {
    static boolean match(String entry,String prefix,String suffix){
        return entry.startsWith(prefix) && entry.endsWith(suffix);
    }
}
