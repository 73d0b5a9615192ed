/*
 * Holds the VOD details that MovieInfoResponse carries under info, as read-only fields. Everything
 * is a String except the list of backdrop paths.
 */
package ytv.fourk.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The details part of the server's VOD info.
 */
public class MovieInfo {
    /**
     * SerializedName lets a camelCase field take a snake_case JSON key; without it, Gson would
     * look for a key spelled like the field.
     */
    @SerializedName("backdrop_path")
    private List<String> backdropPath;
    @SerializedName("cover_big")
    private String coverBig;
    @SerializedName("movie_image")
    private String movieImage;
    /**
     * These fields have no annotation, so each JSON key must match the field name exactly,
     * including the all-lowercase releasedate.
     */
    private String plot;
    private String genre;
    private String releasedate;
    private String duration;
    private String age;
    private String rating;
    private String actors;
    private String director;
    /**
     * The mpaa_rating key goes into ratingMpaa and is kept apart from rating above, so each getter
     * returns its own key's value.
     */
    @SerializedName("mpaa_rating")
    private String ratingMpaa;

    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getPlot() {
        return plot;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getDuration() {
        return duration;
    }

    public String getAge() {
        return age;
    }

    public String getRating() {
        return rating;
    }

    public String getActors() {
        return actors;
    }

    public String getDirector() {
        return director;
    }

    public String getRatingMpaa() {
        return ratingMpaa;
    }
}
