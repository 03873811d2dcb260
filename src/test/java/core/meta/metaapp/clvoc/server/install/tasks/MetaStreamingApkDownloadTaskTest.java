package core.meta.metaapp.clvoc.server.install.tasks;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.serialize.item.AppInfo;
import core.meta.metaapp.streaming.MetaStreamingApk;
import core.meta.metaapp.testing.Games;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetaStreamingApkDownloadTaskTest {

    /**
     * Appends the chunk's data to the meta file and its "[pos,size,type,crc,0,size]" to segments.
     */
    private static void chunk(ByteArrayOutputStream meta, StringBuilder segments, int type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        segments.append(String.format("[%d,%d,%d,%d,0,%d]", meta.size(), data.length, type, (int) crc.getValue(), data.length));
        meta.write(data, 0, data.length);
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int code, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void downloadsAndInstallsStreamingPackage() throws Throwable {
        MetaCore core = Games.startCore();
        String pkg = "com.example.game3";
        byte[] apk;
        try (InputStream in = Games.class.getResourceAsStream("/apk/game3.apk")) {
            apk = in.readAllBytes();
        }
        ByteArrayOutputStream hole = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(hole)) {
            zip.putNextEntry(new ZipEntry("base.apk"));
            zip.write(apk);
        }
        ByteArrayOutputStream meta = new ByteArrayOutputStream();
        StringBuilder segments = new StringBuilder();
        chunk(meta, segments, 2, apk);
        chunk(meta, segments, 3, hole.toByteArray());
        chunk(meta, segments, 4, new byte[]{1, 2});
        chunk(meta, segments, 5, new byte[]{2, 1});
        chunk(meta, segments, 6, new byte[]{3});
        byte[] metaBytes = meta.toByteArray();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/streaming/info/getListV1", exchange -> answer(exchange, 200, ("[\"" + pkg + "\"]").getBytes()));
        server.createContext("/streaming/info/getInfoV1", exchange -> answer(exchange, 200, ("{\"success\":true,\"version\":\"9\",\"packageName\":\"" + pkg
                + "\",\"metaUrl\":\"" + base + "/meta\",\"baseUrl\":\"" + base + "/base.apk\",\"metaSize\":" + metaBytes.length
                + ",\"baseSize\":" + apk.length + ",\"segments\":\"" + segments + "\",\"icons\":\"[]\"}").getBytes()));
        server.createContext("/meta", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring("bytes=".length()).split("-");
            int from = Integer.parseInt(range[0]), to = Integer.parseInt(range[1]);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + metaBytes.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(metaBytes, from, part, 0, part.length);
            answer(exchange, 206, part);
        });
        server.start();
        try {
            core.initUrl(new Intent().putExtra(MetaCore.EXTRA_STREAMING_INFO_URL, base + "/streaming/info"));
            MetaStreamingApk.syncAutoGetList();
            AppInfo info = new AppInfo();
            info.packageName = pkg;
            info.apkUrl = null;

            Games.Progress progress = new Games.Progress();
            core.prepareApp(info, progress, 0);

            assertTrue(progress.complete());
            assertTrue(core.isAppInstalled(pkg));
            assertTrue(core.isStreamingApk(pkg));
        } finally {
            server.stop(0);
        }
    }
}
