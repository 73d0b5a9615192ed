package ytv.fourk.models;

import java.util.List;
import java.util.Map;

/**
 * The server's series info: the series details, its seasons and their episodes (by season number,
 * in the server's order).
 */
public class InfoSerie {
    private SerieDetails info;
    private List<Season> seasons;
    private Map<String, List<EpisodeModel>> episodes;

    public SerieDetails getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public Map<String, List<EpisodeModel>> getEpisodes() {
        return episodes;
    }

    public static class SerieDetails {
        private List<String> backdrop_path;

        public List<String> getBackdrop_path() {
            return backdrop_path;
        }
    }
}
