package callbacks;

import org.json.JSONObject;

/**
 * Receives the subtitle service's download link for one subtitle, or null when the request failed.
 */
public interface SubtitleLinkAction {
    void onSubtitleLinkLoaded(JSONObject response);
}
