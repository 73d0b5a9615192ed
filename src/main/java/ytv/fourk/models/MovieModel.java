package ytv.fourk.models;

import com.google.gson.annotations.SerializedName;

import ytv.fourk.base.ContentType;

/**
 * A movie, as the server's VOD stream list sends it (or as an M3U entry gives it); the favourite,
 * recent and resume fields are the app's own.
 */
public class MovieModel extends BaseModel {
    private String stream_id;
    private String stream_icon;
    @SerializedName("container_extension")
    private String extension;
    private String tmdb_id;
    // when the server added it (seconds), for the latest-first order
    private String added;
    // watched share in percent and the saved position in milliseconds
    private int pro;
    private long time;

    public String getStream_id() {
        return stream_id;
    }

    public String getStreamIcon() {
        return stream_icon;
    }

    public void setStreamIcon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getExtension() {
        return extension;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public ContentType getCategoryType() {
        return ContentType.VOD;
    }

    @Override
    public String getImage() {
        return stream_icon;
    }
}
