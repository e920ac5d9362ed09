package com.quaronia.easywifi.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in of the download server of the speed test, on loopback: GET /download?size=N&rate=R
 * sends N bytes (default 4 MiB) at about R bytes a second (default: as fast as loopback goes), in
 * chunks as a real download arrives.
 */
public class FileServer {
    private final HttpServer server;

    public FileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/download", exchange -> {
            long size = 4L << 20;
            long rate = 0;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("size=")) size = Long.parseLong(pair.substring(5));
                if (pair.startsWith("rate=")) rate = Long.parseLong(pair.substring(5));
            }
            exchange.sendResponseHeaders(200, size);
            byte[] chunk = new byte[16 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long sent = 0; sent < size; sent += chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, size - sent));
                    if (rate > 0) {
                        Thread.sleep(chunk.length * 1000L / rate);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
    }

    /** The URL of a download of size bytes at rate bytes a second, 0 for no limit (setting easywifi.speedtest.url). */
    public String url(long size, long rate) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/download?size=" + size + "&rate=" + rate;
    }

    public void stop() {
        server.stop(0);
    }
}
