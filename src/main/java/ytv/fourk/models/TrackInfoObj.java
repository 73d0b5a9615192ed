package ytv.fourk.models;

public class TrackInfoObj {
}
