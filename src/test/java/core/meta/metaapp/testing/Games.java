package core.meta.metaapp.testing;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bridge.base.BridgeCallback;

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

    /**
     * Progress events of a prepare, by name; complete() waits for onComplete.
     */
    public static class Progress implements BridgeCallback {
        private final CountDownLatch done = new CountDownLatch(1);
        public volatile Boolean success;
        public volatile float progress;

        @Override
        public Object on(String method, Object... args) {
            if ("onProgress".equals(method)) progress = (Float) args[0];
            if ("onComplete".equals(method)) {
                success = (Boolean) args[0];
                done.countDown();
            }
            return null;
        }

        /**
         * Waits for onComplete and gives its success; false when it did not come.
         */
        public boolean complete() throws InterruptedException {
            return done.await(30, TimeUnit.SECONDS) && success;
        }
    }
}
