package core.meta.metaapp.common.test.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.test.server.base.Helper;
import core.meta.metaapp.common.test.server.base.Response;
import core.meta.metaapp.common.utils.Hash;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void reply(OutputStream out, String message, boolean end) throws Exception {
        Response response = new Response();
        response.message = message;
        response.end = end;
        out.write(response.serialize());
        out.flush();
    }

    /**
     * A test server that takes the upload as the test server of the core does: version bytes,
     * the file's description, "accept", the bytes, then a final answer on their SHA-1.
     */
    @Test
    public void uploadsFileToTestServer() throws Exception {
        File file = tmp.newFile("sequence.bytes");
        Files.write(file.toPath(), "segments of a streaming apk".getBytes());
        AtomicReference<SaveData> received = new AtomicReference<>();
        AtomicReference<byte[]> version = new AtomicReference<>(new byte[4]), content = new AtomicReference<>();
        try (ServerSocket server = new ServerSocket(0)) {
            Thread serverThread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    new DataInputStream(in).readFully(version.get());
                    SaveData data = new SaveData(new ByteArray(Helper.getSerBytes(in)));
                    received.set(data);
                    reply(socket.getOutputStream(), "accept", false);
                    byte[] bytes = new byte[data.fileLength];
                    new DataInputStream(in).readFully(bytes);
                    content.set(bytes);
                    File saved = new File(tmp.getRoot(), "saved");
                    Files.write(saved.toPath(), bytes);
                    reply(socket.getOutputStream(), data.sha1.equals(Hash.SHA1.get(saved)) ? "save success" : "sha1 differs", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            serverThread.start();
            float[] progress = new float[1];
            boolean ok = UploadFile.start("127.0.0.1", server.getLocalPort(), file, "sequence.bytes", "com.example.game", new Client.ResponseHandler.Progress() {
                @Override
                public void on(float p) {
                    progress[0] = p;
                }
            });
            serverThread.join(10000);
            assertTrue(ok);
            assertEquals(1f, progress[0], 0f);
        }
        assertArrayEquals(new byte[]{1, 0, 102, 35}, version.get());
        assertEquals("com.example.game", received.get().receiveRoot);
        assertArrayEquals(Files.readAllBytes(file.toPath()), content.get());
    }
}
