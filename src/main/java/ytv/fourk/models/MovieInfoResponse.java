package ytv.fourk.models;

public class MovieInfoResponse {
}
