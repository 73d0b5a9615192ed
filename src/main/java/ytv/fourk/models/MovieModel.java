package ytv.fourk.models;

public class MovieModel {
}
