package bridge.base;

import android.content.Context;

import com.meta.xyx.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * What the host knows about the core library it loaded.
 */
public class CoreBridge {

    /**
     * The core library of a hot update: lib.code/&lt;version&gt;/lib/libmeta-core.so, the version
     * named by the "version=" line of lib.code/current.ini. Null when there is none.
     */
    public static String getMetaCoreSoPath() {
        Context context = App.attachBaseContext;
        File dir = new File(context.getApplicationInfo().dataDir, "lib.code");
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "current.ini")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.startsWith("version=")) continue;
                File so = new File(dir, line.substring("version=".length()) + "/lib/libmeta-core.so");
                return so.exists() ? so.getAbsolutePath() : null;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
