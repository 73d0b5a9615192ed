package ytv.fourk.models;

import java.util.List;

/**
 * The server's series info: the series details and its seasons.
 */
public class InfoSerie {
    private SerieDetails info;
    private List<Season> seasons;

    public SerieDetails getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public static class SerieDetails {
        private List<String> backdrop_path;

        public List<String> getBackdrop_path() {
            return backdrop_path;
        }
    }
}
