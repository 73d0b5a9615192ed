package ytv.fourk.models;

public class EpisodeModel {
}
