package com.quaronia.easywifi.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in of the download server of the speed test, on loopback: GET /download?size=N sends N
 * bytes (default 4 MiB), written in chunks as a real download arrives.
 */
public class FileServer {
    private final HttpServer server;

    public FileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            long size = query != null && query.startsWith("size=")
                    ? Long.parseLong(query.substring(5)) : 4L << 20;
            exchange.sendResponseHeaders(200, size);
            byte[] chunk = new byte[16 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long sent = 0; sent < size; sent += chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, size - sent));
                }
            }
        });
        server.start();
    }

    /** The URL of a download of size bytes (setting easywifi.speedtest.url). */
    public String url(long size) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/download?size=" + size;
    }

    public void stop() {
        server.stop(0);
    }
}
