package ytv.fourk.models;

/**
 * The subtitle service's download link for one subtitle.
 */
public class SubtitleLinkModel {
    private String link;

    public String getLink() {
        return link;
    }
}
