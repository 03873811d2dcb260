/*
 * Client base for a socket protocol with a test server. A Task connects to SERVER_IP and
 * SERVER_PORT, sends four header bytes followed by the serialized request that makeSender returns,
 * then hands control to onNext to read replies. getResponse turns each length-prefixed frame read
 * by Helper.getSerBytes into a Response. The socket and both streams are closed as soon as onNext
 * returns or throws, so a subclass must do all its reading and writing inside onNext.
 */
package core.meta.metaapp.common.test.server;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.test.server.base.Helper;
import core.meta.metaapp.common.test.server.base.Response;
import core.meta.metaapp.common.utils.Lazy;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class Client {
    // The settings metaapp.testserver.host and .port point tests and runs at a local server.
    protected static String SERVER_IP = System.getProperty("metaapp.testserver.host", "203.0.113.10");
    protected static int SERVER_PORT = Integer.getInteger("metaapp.testserver.port", 8233);

    /**
     * Returns null when no complete frame could be read, which callers treat as the end of the
     * reply stream. An empty frame gives a Response with end false and no message.
     */
    protected static Response getResponse(InputStream in) {
        byte[] buffer = Helper.getSerBytes(in);
        if (buffer != null) {
            if (buffer.length > 0) {
                return new Response(new ByteArray(buffer));
            } else {
                Response response = new Response();
                response.end = false;
                response.message = null;
                return response;
            }
        }
        return null;
    }

    public static class ResponseHandler {
        public static abstract class Message {
            public abstract void on(boolean end, String message);
        }

        public static abstract class Progress {
            public abstract void on(float p);
        }
    }

    protected static abstract class Task {
        protected Socket socket = null;
        protected OutputStream out = null;
        protected InputStream in = null;

        public abstract Ser makeSender();

        public abstract boolean onNext() throws Throwable;

        /**
         * Any Throwable, including a 30-second read timeout, is printed and becomes false.
         * Otherwise the result is whatever onNext returns.
         */
        public boolean go(String ip, int port) {
            try {
                Debug.logT(getClass().getName(), "try connect to", ip, port);
                socket = new Socket(ip, port);
                socket.setSoTimeout(30000);
                out = socket.getOutputStream();
                out.write(Constant.Version.CDN_MANAGER[0]);
                out.write(Constant.Version.CDN_MANAGER[1]);
                out.write(Constant.Version.CDN_MANAGER[2]);
                out.write(Constant.Version.CDN_MANAGER[3]);
                out.flush();
                out.write(makeSender().serialize());
                out.flush();
                return onNext();
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                Lazy.close(socket, out, in);
            }
            return false;
        }

        public void go() {
            go(SERVER_IP, SERVER_PORT);
        }
    }
}
