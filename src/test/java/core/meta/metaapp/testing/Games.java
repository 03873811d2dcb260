package core.meta.metaapp.testing;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import meta.core.server.am.VActivityManagerService;
import meta.core.server.pm.PackageCacheManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Test games (signed APKs of com.example.game and game2 with a launcher activity) and
 * the host's start of the core.
 */
public class Games {

    /**
     * Starts the core on this test's application. The engine lives in static state, which
     * outlives a test: what an earlier test installed or started is dropped.
     */
    public static MetaCore startCore() {
        MetaCore.get().startup(RuntimeEnvironment.getApplication());
        PackageCacheManager.PACKAGE_CACHE.clear();
        VActivityManagerService.get().killAllApps();
        return MetaCore.get();
    }

    public static File copy(String name, File dir) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        try (InputStream in = Games.class.getResourceAsStream("/apk/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
