package ytv.fourk.models;

/**
 * The server's VOD info answer.
 */
public class MovieInfoResponse {
    private MovieInfo info;

    public MovieInfo getInfo() {
        return info;
    }
}
