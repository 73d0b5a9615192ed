/*
 * Stand-in for the app's portal (outside code that can't be had): keeps each device's playlists
 * and parental password and answers the app's portal requests on 127.0.0.1. The newest app
 * version and a new device's parental password come from a small data file (portal.json).
 *
 * Protocol (what the app sends and reads): a POST to the portal address with the JSON body
 * {"data": Base64(request JSON)} (tls.platform.HashUtil.encodeJson); the six request tokens come
 * as the headers X-Token-1 .. X-Token-6. The request JSON always names the device
 * (mac_address, app_type, version) and, by its other fields, asks for one change:
 *   parent_control                                      -> set the parental password
 *   playlist_name, playlist_url, username, password     -> add a playlist
 *   the same with playlist_id                           -> edit that playlist
 *   playlist_id alone                                   -> delete that playlist
 *   none of them                                        -> only the app info
 * Every answer is the device's app info (ytv.fourk.models.AppInfoModel):
 *   {"parent_control": "...", "version": "...", "urls": [{"id", "name", "url", "username",
 *    "password", "is_protected"}]}
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalServer extends DataFileServer {
    private final Gson gson = new Gson();
    private final Map<String, Device> devices = new HashMap<>();
    private int lastId;

    /** One device, keyed by its MAC address. */
    private static final class Device {
        String parent_control;
        final List<Map<String, String>> urls = new ArrayList<>();
    }

    /** Loads the data file and starts answering on 127.0.0.1:port, where the app's portal setting points. */
    public PortalServer(int port, String dataFile) throws IOException {
        super(port, dataFile);
        http.start();
    }

    /** Gives the device a playlist, as the portal's own manage page would; returns its id. */
    public synchronized String addPlaylist(String mac, String name, String url, String username,
                                           String password, boolean isProtected) {
        Map<String, String> playlist = new LinkedHashMap<>();
        playlist.put("id", String.valueOf(++lastId));
        playlist.put("is_protected", isProtected ? "1" : "0");
        fill(playlist, name, url, username, password);
        device(mac).urls.add(playlist);
        return playlist.get("id");
    }

    /** The device's playlists as the portal keeps them (id, name, url, username, password, is_protected). */
    public synchronized List<Map<String, String>> playlists(String mac) {
        return new ArrayList<>(device(mac).urls);
    }

    /** The device's parental password as the portal keeps it. */
    public synchronized String parentControl(String mac) {
        return device(mac).parent_control;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            String json = new String(Base64.getDecoder().decode(body.get("data").getAsString()), StandardCharsets.UTF_8);
            answer = answer(gson.fromJson(json, JsonObject.class));
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(JsonObject request) {
        Device device = device(request.get("mac_address").getAsString());
        if (request.has("parent_control")) {
            device.parent_control = request.get("parent_control").getAsString();
        } else if (request.has("playlist_name")) {
            Map<String, String> playlist;
            if (request.has("playlist_id")) {
                playlist = find(device, request.get("playlist_id").getAsString());
            } else {
                playlist = new LinkedHashMap<>();
                playlist.put("id", String.valueOf(++lastId));
                playlist.put("is_protected", "0");
                device.urls.add(playlist);
            }
            // A protected playlist is changed only on the manage page, never by the app.
            if (playlist != null && !"1".equals(playlist.get("is_protected"))) {
                fill(playlist, text(request, "playlist_name"), text(request, "playlist_url"),
                        text(request, "username"), text(request, "password"));
            }
        } else if (request.has("playlist_id")) {
            device.urls.remove(find(device, request.get("playlist_id").getAsString()));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("parent_control", device.parent_control);
        info.put("version", data.get("version").getAsString());
        info.put("urls", device.urls);
        return gson.toJson(info);
    }

    private Device device(String mac) {
        Device device = devices.get(mac);
        if (device == null) {
            device = new Device();
            device.parent_control = data.get("parent_control").getAsString();
            devices.put(mac, device);
        }
        return device;
    }

    private static Map<String, String> find(Device device, String id) {
        for (Map<String, String> playlist : device.urls) {
            if (playlist.get("id").equals(id)) return playlist;
        }
        return null;
    }

    private static void fill(Map<String, String> playlist, String name, String url, String username, String password) {
        playlist.put("name", name);
        playlist.put("url", url);
        playlist.put("username", username);
        playlist.put("password", password);
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) ? request.get(key).getAsString() : "";
    }
}
