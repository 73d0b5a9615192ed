package callbacks;

import org.json.JSONObject;

/**
 * Receives the subtitle service's list of subtitles for a movie, or null when the request failed.
 */
public interface SubtitleListCallback {
    void onSubtitlesLoaded(JSONObject response);
}
