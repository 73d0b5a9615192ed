package ytv.fourk.models;

public class EPGChannel {
}
