package ytv.fourk.models;

import com.google.gson.annotations.SerializedName;

import ytv.fourk.base.ContentType;

/**
 * A series, as the server's series list sends it (or as an M3U entry gives it); the favourite,
 * recent and resume fields are the app's own.
 */
public class SeriesModel extends BaseModel {
    private String series_id;
    @SerializedName("cover")
    private String stream_icon;
    @SerializedName("cover_big")
    private String image;
    private String plot;
    private String cast;
    private String director;
    // Never null: the series panel hides its genre row when it is empty.
    private String genre = "";
    private String releaseDate;
    private String rating = "";
    private String age;
    // when the server last changed it (seconds), for the latest-first order
    @SerializedName("last_modified")
    private String added;
    private int season_pos;
    private int episode_pos;

    public String getSeries_id() {
        return series_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    @Override
    public String getImage() {
        return image;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRating() {
        return rating;
    }

    public String getAge() {
        return age;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }

    @Override
    public ContentType getCategoryType() {
        return ContentType.SERIES;
    }
}
