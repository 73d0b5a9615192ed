package ytv.fourk.models;

public class MovieInfo {
}
