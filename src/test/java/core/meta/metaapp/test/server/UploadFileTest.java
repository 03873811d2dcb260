package core.meta.metaapp.test.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.test.server.base.Helper;
import core.meta.metaapp.test.server.base.Response;
import core.meta.metaapp.utils.Hash;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The analysis upload: UploadFile sends the file's name, folder, length and SHA-1, waits for
 * "accept" and streams the file to the upload server that the metaapp.upload.* settings name (a
 * loopback server here).
 */
public class UploadFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileReachesTheUploadServer() throws Exception {
        File file = tmp.newFile("zip.inf");
        byte[] content = "segments of base.apk".getBytes("UTF-8");
        Files.write(file.toPath(), content);
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        CompletableFuture<Object[]> got = CompletableFuture.supplyAsync(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                SaveData data = new SaveData(new ByteArray(Helper.getSerBytes(in)));
                out.write(response("accept", false));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                int read;
                while ((read = in.read(buff)) != -1) {
                    bytes.write(buff, 0, read);
                }
                out.write(response("saved", true));
                return new Object[]{data, bytes.toByteArray()};
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        System.setProperty("metaapp.upload.host", "127.0.0.1");
        System.setProperty("metaapp.upload.port", String.valueOf(server.getLocalPort()));
        final float[] progress = {0};
        try {
            UploadFile.start(file, "5f2b", "apk.zip.inf/com.example.game", new Client.ResponseHandler.Progress() {
                @Override
                public void on(float value) {
                    progress[0] = value;
                }
            });
            Object[] result = got.get(10, TimeUnit.SECONDS);
            SaveData data = (SaveData) result[0];
            assertEquals("5f2b", data.name);
            assertEquals("apk.zip.inf/com.example.game", data.receiveRoot);
            assertEquals(Hash.hash(Hash.SHA1, file), data.sha1);
            assertArrayEquals(content, (byte[]) result[1]);
            assertEquals(1f, progress[0], 0f);
        } finally {
            server.close();
        }
    }

    private static byte[] response(String message, boolean end) {
        Response response = new Response();
        response.message = message;
        response.end = end;
        return response.serialize();
    }
}
