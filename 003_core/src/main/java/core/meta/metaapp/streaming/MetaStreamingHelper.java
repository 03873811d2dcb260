/*
 * Reads an installed streaming package's base URL from the baseUrl= line of streaming_base.ini in
 * its app directory, returning null when the file or the line is absent.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.clvoc.env.MEnvironment;
import core.meta.metaapp.common.file.FileIO;

import java.io.File;
import java.util.List;

@SuppressWarnings("ALL")
public class MetaStreamingHelper {

    public static String getBaseUrl(String packageName) {
        File baseInfo = new File(MEnvironment.getDataAppPackageDirectoryNoCreate(packageName), "streaming_base.ini");
        if (!baseInfo.exists()) {
            return null;
        }
        List<String> list = FileIO.toStrings(baseInfo);
        for (String line : list) {
            if (line.startsWith("baseUrl=")) {
                // The first matching line wins, and the result is the trimmed text after the first
                // '=' up to any second '='.
                return line.split("=")[1].trim();
            }
        }
        return null;
    }
}
