package com.meta.p4n.d8r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meta.plugin.downloader.export.DownloadFactory;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.loader.MetaPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloader's rules: queue order and stop, and the hash check. */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {

    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();
    private final List<String> ends = Collections.synchronizedList(new ArrayList<>());
    private CountDownLatch done;

    @Before
    public void init() {
        MetaPlugin.init(RuntimeEnvironment.getApplication());
    }

    private void add(IDownloadQueue queue, String url, String name, int priority) throws Exception {
        DownloadFactory.newDownloadTaskBuilder().url(url).saveFile(new File(dir, name)).setQueue(queue, name, priority)
                .whenComplete((succeeded, interrupted, cause, code) -> {
                    ends.add(name + (succeeded ? "" : interrupted ? " stopped" : " failed"));
                    done.countDown();
                }).build().startAsync();
    }

    @Test
    public void queueRunsTheHighestPriorityNextAndDropsAStoppedOne() throws Exception {
        RangeServer server = new RangeServer(new byte[]{1, 2, 3});
        CountDownLatch release = new CountDownLatch(1);
        server.server.createContext("/slow", exchange -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(404, -1);
        });
        String base = "http://127.0.0.1:" + server.server.getAddress().getPort();
        done = new CountDownLatch(4);
        IDownloadQueue queue = DownloadFactory.newDownloadQueue();
        add(queue, base + "/slow", "a", 9);
        add(queue, server.url, "b", 1);
        add(queue, server.url, "c", 5);
        add(queue, server.url, "d", 3);
        queue.stop("d");
        release.countDown();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        server.server.stop(0);
        assertEquals(List.of("d stopped", "a failed", "c", "b"), ends);
    }

    @Test
    public void aWrongHashFailsTheDownload() throws Exception {
        RangeServer server = new RangeServer(new byte[]{1, 2, 3});
        try {
            DownloadFactory.newDownloadTaskBuilder().verifyHash("NOPE", "00");
            fail();
        } catch (VerifyHashException expected) {
        }
        done = new CountDownLatch(1);
        Throwable[] cause = new Throwable[1];
        File file = new File(dir, "hashed");
        DownloadFactory.newDownloadTaskBuilder().url(server.url).saveFile(file).verifyHash("SHA1", "0000000000000000000000000000000000000000")
                .whenComplete((succeeded, interrupted, e, code) -> {
                    cause[0] = e;
                    done.countDown();
                }).build().startAsync();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        server.server.stop(0);
        assertTrue(cause[0] instanceof VerifyHashException);
        assertFalse(file.exists());
    }
}
