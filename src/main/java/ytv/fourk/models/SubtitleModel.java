package ytv.fourk.models;

public class SubtitleModel {
}
