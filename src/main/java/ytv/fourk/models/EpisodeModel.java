/*
 * Holds one episode's fields exactly as they were filled, with no setters; the duration and image
 * sit in the nested EpisodeInfo. InfoSerie collects lists of these under season keys.
 */
package ytv.fourk.models;

import java.io.Serializable;

/**
 * One episode of a series, as the server's series info sends it.
 */
public class EpisodeModel implements Serializable {
    private String id;
    private String title;
    private String container_extension;
    private String stream_icon;
    private EpisodeInfo info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public EpisodeInfo getInfo() {
        return info;
    }

    /**
     * EpisodeInfo must be Serializable because info is a plain non-transient field. Serializing an
     * episode writes it too, and a non-Serializable type here would throw
     * NotSerializableException.
     */
    public static class EpisodeInfo implements Serializable {
        private String duration;
        private String movie_image;

        public String getDuration() {
            return duration;
        }

        public String getMovie_image() {
            return movie_image;
        }
    }
}
