/*
 * Uploads one file to the test server. start fills a SaveData request with the name, receive root,
 * length and SHA-1, and a Task sends it. The Task reads replies until the server sends the message
 * accept, then streams the file over the same socket while reporting progress to cb. It then
 * half-closes the output and reads replies until one is marked end. The result is true only when
 * that final message contains success; a closed connection, an end reply before accept, or any
 * error gives false.
 */
package core.meta.metaapp.common.test.server;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.test.server.base.Response;
import core.meta.metaapp.common.utils.Hash;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.io.FileInputStream;

public class UploadFile extends Client {

    public static boolean start(File toUploadFile, String name, String receiveRoot, ResponseHandler.Progress cb) {
        return start(SERVER_IP, SERVER_PORT, toUploadFile, name, receiveRoot, cb);
    }

    public static boolean start(String ip, int port, File toUploadFile, String name, String receiveRoot, ResponseHandler.Progress cb) {
        SaveData saveData = new SaveData();
        saveData.name = name;
        saveData.receiveRoot = receiveRoot;
        // The cast to int wraps for files longer than Integer.MAX_VALUE bytes, so the length sent
        // and the progress values are only meaningful below that size.
        saveData.fileLength = (int) toUploadFile.length();
        saveData.sha1 = Hash.SHA1.get(toUploadFile);
        return new Task() {

            @Override
            public Ser makeSender() {
                return saveData;
            }

            @Override
            public boolean onNext() throws Throwable {
                in = socket.getInputStream();
                Response response = getResponse(in);
                while (true) {
                    if (response == null) {
                        break;
                    }
                    if ("accept".equals(response.message)) {
                        Debug.logT(getClass().getName(), "start upload file");
                        FileInputStream fis = new FileInputStream(toUploadFile);
                        byte[] buffer = new byte[4096];
                        int byteRead = 0;
                        int rs = 0;

                        try {
                            while ((byteRead = fis.read(buffer)) != -1) {
                                out.write(buffer, 0, byteRead);
                                rs += byteRead;
                                // Progress is the fraction of bytes sent so far: for example, 8192
                                // of 10000 gives 0.8192. An empty file skips this loop, so cb is
                                // not called.
                                cb.on(rs / (float) saveData.fileLength);
                            }
                            out.flush();
                        } finally {
                            Lazy.close(fis);
                        }
                        // Shuts down only the sending side. This tells the server the file data
                        // has ended while replies can still be read.
                        socket.shutdownOutput();

                        response = getResponse(in);
                        while (true) {
                            if (response == null) {
                                break;
                            }
                            Debug.logT(getClass().getName(), response.message);
                            if (response.end) {
                                return response.message.contains("success");
                            }
                            response = getResponse(in);
                        }
                        break;
                    }
                    Debug.logT(getClass().getName(), response.message);

                    if (response.end) {
                        break;
                    }
                    response = getResponse(in);
                }
                return false;
            }
        }.go(ip, port);
    }
}
