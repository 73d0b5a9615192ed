/*
 * Stand-in for an Xtream-style catalogue server (outside code that can't be had): answers the
 * app's player API, an M3U playlist and the stream addresses on 127.0.0.1, from a small data file
 * (catalogue.json: the account, the categories, streams, VOD and series info, and each channel's
 * programmes as minutes from the server's start).
 *
 * Addresses (base = address(), e.g. http://127.0.0.1:8080/):
 *   GET or POST (form) player_api.php?username=U&password=P[&action=A]; a wrong account gives
 *   {"user_info": {"auth": 0}}. Actions:
 *     (none)                          the account: {"user_info": {..., "auth": 1}, "server_info": {...}}
 *     get_live_categories, get_vod_categories, get_series_categories     [{category_id, category_name, parent_id}]
 *     get_live_streams, get_vod_streams, get_series [&category_id=C]     the streams (as in the data file)
 *     get_vod_info&vod_id=V           {"info": {...}, "movie_data": {...}}
 *     get_series_info&series_id=S     {"info": {...}, "seasons": [...], "episodes": {"1": [...]}}
 *     get_short_epg&stream_id=I[&limit=N]   {"epg_listings": [...]}: the programme on now and the next ones
 *     get_simple_data_table&stream_id=I     {"epg_listings": [...]}: all of them, with now_playing and has_archive
 *     (EPG titles and descriptions are Base64, times in seconds and as "yyyy-MM-dd HH:mm:ss" UTC)
 *   get.php?username=U&password=P     the M3U playlist: live channels, movies and series episodes
 *   live/U/P/I.ts, movie/U/P/I.ext, series/U/P/I.ext, timeshift/U/P/...   the media file
 *   live/U/P/I.m3u8                   an HLS media playlist of one segment, I.m4s: the media file's
 *                                     samples as fragmented MP4 (HLS segments can't be WAV)
 * The media file is a 440 Hz tone as 8 kHz 16-bit mono WAV: one second long, or as many seconds as
 * a VOD stream's or a series episode's "media_seconds" in the data file says.
 *
 * Start it in a test: new server.CatalogueServer(0, "stubs/server/catalogue.json"), then
 * address(), user(), password(); stop() ends it. main(port, dataFile) runs it alone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class CatalogueServer extends DataFileServer {
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final long startSeconds = System.currentTimeMillis() / 1000L;
    private final Map<Integer, byte[]> media = new HashMap<>();

    /** Loads the data file and starts answering on 127.0.0.1:port (0 picks a free port). */
    public CatalogueServer(int port, String dataFile) throws IOException {
        super(port, dataFile);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        CatalogueServer server = new CatalogueServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        System.out.println(server.address());
    }

    /** The M3U playlist's address for the data file's account. */
    public String playlistAddress() {
        return address() + "get.php?username=" + user() + "&password=" + password() + "&type=m3u_plus&output=ts";
    }

    public String user() {
        return data.getAsJsonObject("user").get("username").getAsString();
    }

    public String password() {
        return data.getAsJsonObject("user").get("password").getAsString();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            if (path[0].equals("player_api.php")) {
                send(exchange, 200, "application/json", gson.toJson(playerApi(params)).getBytes(StandardCharsets.UTF_8));
            } else if (path[0].equals("get.php") && account(params.get("username"), params.get("password"))) {
                send(exchange, 200, "audio/x-mpegurl", playlist().getBytes(StandardCharsets.UTF_8));
            } else if (path.length >= 4 && (path[0].equals("live") || path[0].equals("movie") || path[0].equals("series")
                    || path[0].equals("timeshift")) && account(path[1], path[2])) {
                if (path[3].endsWith(".m3u8")) {
                    send(exchange, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\n"
                            + path[3].replace(".m3u8", ".m4s") + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
                } else if (path[3].endsWith(".m4s")) {
                    send(exchange, 200, "audio/mp4", segment(media(path[0], path[3].split("\\.")[0])));
                } else {
                    send(exchange, 200, "audio/wav", media(path[0], path[3].split("\\.")[0]));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement playerApi(Map<String, String> params) {
        if (!account(params.get("username"), params.get("password"))) {
            JsonObject denied = new JsonObject();
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            denied.add("user_info", userInfo);
            return denied;
        }
        String action = params.get("action");
        if (action == null) {
            JsonObject userInfo = data.getAsJsonObject("user").deepCopy();
            userInfo.addProperty("auth", 1);
            JsonObject serverInfo = new JsonObject();
            serverInfo.addProperty("url", "127.0.0.1");
            serverInfo.addProperty("port", String.valueOf(http.getAddress().getPort()));
            serverInfo.addProperty("server_protocol", "http");
            serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000L);
            JsonObject account = new JsonObject();
            account.add("user_info", userInfo);
            account.add("server_info", serverInfo);
            return account;
        }
        switch (action) {
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                return data.get(action.substring(4));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                return streams(action.equals("get_series") ? "series" : action.substring(4), params.get("category_id"));
            case "get_vod_info":
                return orEmpty(data.getAsJsonObject("vod_info").get(String.valueOf(params.get("vod_id"))));
            case "get_series_info":
                return orEmpty(data.getAsJsonObject("series_info").get(String.valueOf(params.get("series_id"))));
            case "get_short_epg":
                return epg(params.get("stream_id"), params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 4, true);
            case "get_simple_data_table":
                return epg(params.get("stream_id"), Integer.MAX_VALUE, false);
            default:
                return new JsonArray();
        }
    }

    private JsonArray streams(String key, String categoryId) {
        JsonArray streams = new JsonArray();
        for (JsonElement stream : data.getAsJsonArray(key)) {
            if (categoryId == null || categoryId.equals(stream.getAsJsonObject().get("category_id").getAsString())) {
                streams.add(stream);
            }
        }
        return streams;
    }

    private static JsonElement orEmpty(JsonElement element) {
        return element != null ? element : new JsonObject();
    }

    // A channel's programmes: for the short EPG the one on now and the next ones, else all with their flags
    private JsonObject epg(String streamId, int limit, boolean upcomingOnly) {
        JsonArray listings = new JsonArray();
        JsonArray programmes = data.getAsJsonObject("epg").getAsJsonArray(String.valueOf(streamId));
        boolean archive = false;
        for (JsonElement stream : data.getAsJsonArray("live_streams")) {
            if (stream.getAsJsonObject().get("stream_id").getAsString().equals(streamId)) {
                archive = stream.getAsJsonObject().get("tv_archive").getAsInt() == 1;
            }
        }
        long now = System.currentTimeMillis() / 1000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        int id = 0;
        for (JsonElement element : programmes != null ? programmes : new JsonArray()) {
            JsonObject programme = element.getAsJsonObject();
            long start = startSeconds + programme.get("start_minutes").getAsLong() * 60L;
            long stop = start + programme.get("length_minutes").getAsLong() * 60L;
            id++;
            if ((upcomingOnly && stop <= now) || listings.size() >= limit) {
                continue;
            }
            JsonObject listing = new JsonObject();
            listing.addProperty("id", streamId + id);
            listing.addProperty("epg_id", streamId);
            listing.addProperty("title", base64(programme.get("title").getAsString()));
            listing.addProperty("lang", "en");
            listing.addProperty("start", format.format(new Date(start * 1000L)));
            listing.addProperty("end", format.format(new Date(stop * 1000L)));
            listing.addProperty("description", base64(programme.get("description").getAsString()));
            listing.addProperty("channel_id", streamId);
            listing.addProperty("start_timestamp", String.valueOf(start));
            listing.addProperty("stop_timestamp", String.valueOf(stop));
            if (!upcomingOnly) {
                listing.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                listing.addProperty("has_archive", archive && start <= now ? 1 : 0);
            }
            listings.add(listing);
        }
        JsonObject epg = new JsonObject();
        epg.add("epg_listings", listings);
        return epg;
    }

    // #EXTINF lines with the group as group-title; movies and series episodes by their own paths
    private String playlist() {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        String account = user() + "/" + password() + "/";
        for (JsonElement element : data.getAsJsonArray("live_streams")) {
            JsonObject stream = element.getAsJsonObject();
            entry(m3u, stream.get("name").getAsString(), stream.get("stream_icon").getAsString(),
                    stream.get("category_name").getAsString(), "live/" + account + stream.get("stream_id").getAsString() + ".ts");
        }
        for (JsonElement element : data.getAsJsonArray("vod_streams")) {
            JsonObject stream = element.getAsJsonObject();
            entry(m3u, stream.get("name").getAsString(), stream.get("stream_icon").getAsString(),
                    stream.get("category_name").getAsString(), "movie/" + account + stream.get("stream_id").getAsString()
                            + "." + stream.get("container_extension").getAsString());
        }
        for (JsonElement element : data.getAsJsonArray("series")) {
            JsonObject series = element.getAsJsonObject();
            JsonObject info = data.getAsJsonObject("series_info").getAsJsonObject(series.get("series_id").getAsString());
            for (Map.Entry<String, JsonElement> season : info.getAsJsonObject("episodes").entrySet()) {
                for (JsonElement episodeElement : season.getValue().getAsJsonArray()) {
                    JsonObject episode = episodeElement.getAsJsonObject();
                    entry(m3u, episode.get("title").getAsString(), series.get("cover").getAsString(),
                            series.get("category_name").getAsString(), "series/" + account + episode.get("id").getAsString()
                                    + "." + episode.get("container_extension").getAsString());
                }
            }
        }
        return m3u.toString();
    }

    private void entry(StringBuilder m3u, String name, String logo, String group, String path) {
        m3u.append("#EXTINF:-1 tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append("\",").append(name).append('\n')
                .append(address()).append(path).append('\n');
    }

    private boolean account(String username, String password) {
        return user().equals(username) && password().equals(password);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The media of a movie's stream id or a series episode's id: as long as its media_seconds, else
    // (and for the other streams) one second
    private synchronized byte[] media(String kind, String id) {
        JsonArray items = new JsonArray();
        if (kind.equals("movie")) {
            items = data.getAsJsonArray("vod_streams");
        } else if (kind.equals("series")) {
            for (Map.Entry<String, JsonElement> series : data.getAsJsonObject("series_info").entrySet()) {
                for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                    items.addAll(season.getValue().getAsJsonArray());
                }
            }
        }
        int seconds = 1;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(kind.equals("movie") ? "stream_id" : "id").getAsString().equals(id) && item.has("media_seconds")) {
                seconds = item.get("media_seconds").getAsInt();
            }
        }
        return media.computeIfAbsent(seconds, CatalogueServer::tone);
    }

    // The WAV's samples as one fragmented MP4 segment: a 'sowt' (16-bit little-endian PCM) track in
    // fragments of 800 samples, as an HLS media playlist's segment
    private static byte[] segment(byte[] wav) {
        byte[] moov = box("moov", box("mvhd", 0, 0, 0, 8000, 0), box("trak", box("tkhd", 0, 0, 0, 1, new byte[68]),
                box("mdia", box("mdhd", 0, 0, 0, 8000, 0, 0x55C40000), box("hdlr", 0, 0, "soun", 0, 0, 0, new byte[1]),
                        box("minf", box("stbl", box("stsd", 0, 1, box("sowt", 0, 1, 0, 0, (1 << 16) | 16, 0, 8000 << 16)),
                                box("stsz", 0, 0, 0))))), box("mvex", box("trex", 0, 1, 1, 800, 1600, 0)));
        byte[] moof = box("moof", box("mfhd", 0, 1), box("traf", box("tfhd", 0x020000, 1), box("trun", 1, (wav.length - 44) / 1600, 0)));
        ByteBuffer.wrap(moof).putInt(moof.length - 4, moof.length + 8); // the trun's data offset: the mdat's samples
        return box("", box("ftyp", "isom", 0, "isom"), moov, moof, box("mdat", Arrays.copyOfRange(wav, 44, wav.length)));
    }

    // An MP4 box of the type (none: the parts alone) holding the parts: ints, four-letter codes and bytes
    private static byte[] box(String type, Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            byte[] bytes = part instanceof Integer ? ByteBuffer.allocate(4).putInt((Integer) part).array()
                    : part instanceof String ? ((String) part).getBytes(StandardCharsets.US_ASCII) : (byte[]) part;
            out.write(bytes, 0, bytes.length);
        }
        byte[] body = out.toByteArray();
        return type.isEmpty() ? body : ByteBuffer.allocate(8 + body.length).putInt(8 + body.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(body).array();
    }

    // A 440 Hz tone: 8 kHz, 16-bit, mono PCM in a WAV file
    private static byte[] tone(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return wav.array();
    }
}
