/*
 * Stand-in for the movie metadata services (outside code that can't be had): the cast of a movie,
 * the movies of a cast member and a movie's subtitles, answered on 127.0.0.1 from a small data
 * file (metadata.json: each movie by its TMDB id with its title, poster and subtitle files, and
 * each person with the TMDB ids of the movies they play in).
 *
 * Addresses (the app's cast_url, credits_url, subtitle_url and subtitle_link_url settings point
 * at the first four; each ends in an id):
 *   GET cast/T             {"cast": [{"id", "name", "profile_path"}]}: the people playing in movie T
 *   GET credits/P          {"cast": [{"id", "title", "poster_path"}]}: the movies of person P
 *   GET subtitles/T        {"data": [{"id", "attributes": {"language"}}]}: the subtitles of movie T
 *   GET subtitles/link/S   {"link": "<address>subtitles/file/S.srt"}: where subtitle S is
 *   GET subtitles/file/S.srt   the SRT text of subtitle S
 * An unknown id gives 404.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MetadataServer extends DataFileServer {
    private final Gson gson = new Gson();

    /** Loads the data file and starts answering on 127.0.0.1:port (0 picks a free port). */
    public MetadataServer(int port, String dataFile) throws IOException {
        super(port, dataFile);
        http.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String id = path[path.length - 1];
        JsonObject answer = new JsonObject();
        String body = null;
        if (path.length == 3 && path[1].equals("file") && subtitle(id.replace(".srt", "")) != null) {
            body = subtitle(id.replace(".srt", "")).get("srt").getAsString();
            answer = null;
        } else if (path.length == 2 && path[0].equals("cast")) {
            answer.add("cast", cast(id));
        } else if (path.length == 2 && path[0].equals("credits")) {
            answer.add("cast", credits(id));
        } else if (path.length == 2 && path[0].equals("subtitles") && data.getAsJsonObject("movies").has(id)) {
            answer.add("data", subtitles(id));
        } else if (path.length == 3 && path[1].equals("link") && subtitle(id) != null) {
            answer.addProperty("link", address() + "subtitles/file/" + id + ".srt");
        } else {
            answer = null;
        }
        byte[] bytes = (answer != null ? gson.toJson(answer) : body != null ? body : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body != null ? "application/x-subrip" : "application/json");
        exchange.sendResponseHeaders(answer != null || body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray cast(String tmdbId) {
        JsonArray cast = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("people")) {
            JsonObject person = element.getAsJsonObject();
            if (person.getAsJsonArray("movies").contains(gson.toJsonTree(tmdbId))) {
                JsonObject member = new JsonObject();
                member.add("id", person.get("id"));
                member.add("name", person.get("name"));
                member.add("profile_path", person.get("profile_path"));
                cast.add(member);
            }
        }
        return cast;
    }

    private JsonArray credits(String personId) {
        JsonArray credits = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("people")) {
            JsonObject person = element.getAsJsonObject();
            if (!person.get("id").getAsString().equals(personId)) {
                continue;
            }
            for (JsonElement tmdbId : person.getAsJsonArray("movies")) {
                JsonObject movie = data.getAsJsonObject("movies").getAsJsonObject(tmdbId.getAsString());
                JsonObject credit = new JsonObject();
                credit.add("id", tmdbId);
                credit.add("title", movie.get("title"));
                credit.add("poster_path", movie.get("poster_path"));
                credits.add(credit);
            }
        }
        return credits;
    }

    private JsonArray subtitles(String tmdbId) {
        JsonArray subtitles = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("movies").getAsJsonObject(tmdbId).getAsJsonArray("subtitles")) {
            JsonObject subtitle = element.getAsJsonObject();
            JsonObject attributes = new JsonObject();
            attributes.add("language", subtitle.get("language"));
            JsonObject entry = new JsonObject();
            entry.add("id", subtitle.get("id"));
            entry.add("attributes", attributes);
            subtitles.add(entry);
        }
        return subtitles;
    }

    private JsonObject subtitle(String subtitleId) {
        for (Map.Entry<String, JsonElement> movie : data.getAsJsonObject("movies").entrySet()) {
            for (JsonElement element : movie.getValue().getAsJsonObject().getAsJsonArray("subtitles")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(subtitleId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
