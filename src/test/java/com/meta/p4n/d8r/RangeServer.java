package com.meta.p4n.d8r;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

/** A loopback server for tests that answers GET with the given bytes, honouring "Range: bytes=a-b". */
public class RangeServer {
    public final HttpServer server;
    public final String url;

    public RangeServer(byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int begin = 0, end = body.length - 1;
            if (range != null) {
                String[] parts = range.substring("bytes=".length()).split("-");
                begin = Integer.parseInt(parts[0]);
                end = Math.min(end, Integer.parseInt(parts[1]));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + begin + "-" + end + "/" + body.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, end - begin + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(Arrays.copyOfRange(body, begin, end + 1));
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }
}
