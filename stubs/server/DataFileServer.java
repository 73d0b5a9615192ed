/*
 * The common part of the stand-in servers in stubs/server: a small data file read at start, and an
 * HTTP server on 127.0.0.1 that hands every request to the subclass, which starts it once it is set up.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

abstract class DataFileServer implements HttpHandler {
    final JsonObject data;
    final HttpServer http;

    /** Loads the data file and makes the server for 127.0.0.1:port (0 picks a free port). */
    DataFileServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
    }

    /** The server's address, e.g. http://127.0.0.1:8090/ */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }
}
