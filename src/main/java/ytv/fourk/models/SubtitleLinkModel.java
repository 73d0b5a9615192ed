package ytv.fourk.models;

public class SubtitleLinkModel {
}
